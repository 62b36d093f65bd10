/*
 * Removes each conversation kept on the device, deleting its messages before the conversation
 * itself.
 */
package com.lanvalix.md.chat.utils;

import android.content.Context;

import com.lanvalix.model.po.ConversationPO;
import com.lanvalix.model.store.ConversationStore;
import com.lanvalix.model.store.MessageStore;

/**
 * The chats kept on the device.
 */
public class ChatDataUtils {

    /**
     * Deletes every conversation and its messages.
     */
    public static void clearChatData(Context context) {
        for (ConversationPO conversation : ConversationStore.INSTANCE.getConversationPOList()) {
            // Messages are deleted first, by convId, so none stay tied to a conversation that has
            // already been removed.
            MessageStore.getInstance().deleteConvMsgs(conversation.convId);
            ConversationStore.INSTANCE.deleteConversation(conversation.convId);
        }
    }
}

/*
 * Checks the on-device stores: conversations and their unread counts, message lists, conversation
 * settings, relation counts and chat background fallback. Messages enter through the received
 * helper, which stores the message and then moves its conversation up. Conversation changes are
 * collected from the bus while the test instance is registered.
 */
package com.lanvalix.core;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.model.ConversationChangedEvent;
import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.model.service.ConvSettingService;
import com.lanvalix.model.service.ImageBgStoreService;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.service.MessageServiceWrapper;
import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.message.ConvType;
import com.lanvalix.model.vo.newmsg.MsgEntity;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.relation.RelationVO;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Conversations, messages and relations kept on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    /**
     * Each bus event is kept as "TYPE:convId", in arrival order.
     */
    private final List<String> changes = new ArrayList<>();

    @Subscribe
    public void onConversationChanged(ConversationChangedEvent event) {
        changes.add(event.eventType + ":" + event.convId);
    }

    /**
     * fromId equals convId, so each message comes from the conversation's partner.
     */
    private static MsgEntity received(ConvType type, long convId, String msgId, int seq) {
        MsgEntity msg = new MsgEntity();
        msg.convId = convId;
        msg.msgId = msgId;
        msg.seq = seq;
        msg.fromId = convId;
        msg.content = "hi " + seq;
        msg.direction = MsgEntity.DIRECTION_RECV;
        // The message is stored first, then its conversation is updated with it as the latest.
        NewMessageService.getInstance().updateSendChatMessage(msg);
        NewMessageService.getInstance().updateChildTop(type, convId, msg, "test");
        return msg;
    }

    @Test
    public void conversationsCountUnreadAndTheirChangesReachTheBus() {
        EventBus.register(this);
        MessageServiceWrapper wrapper = MessageServiceWrapper.getInstance();
        NewMessageService service = NewMessageService.getInstance();

        received(ConvType.SINGLE, 7, "a", 1);
        received(ConvType.SINGLE, 7, "b", 2);
        received(ConvType.SINGLE, 8, "c", 1);
        received(ConvType.STRANGER, 9, "d", 1);
        // The message count is 2 + 1 + 1 = 4 across all conversations, including the stranger one.
        assertEquals(4, service.getConvHasUnread());
        assertEquals(1, service.getConvHasStrangerUnread());
        // This counts conversations with unread messages (7, 8 and 9), not messages.
        assertEquals(3, wrapper.getUnreadConversation());

        // a conversation on screen takes no unread count and is read when opened
        service.onResumeChatActivity(7);
        // While conversation 7 is on screen, its earlier unread messages are cleared and the new
        // one adds nothing.
        received(ConvType.SINGLE, 7, "e", 3);
        assertEquals(0, service.getConversation(7).getUnreadCount());
        // Pausing is needed so that later messages to 7 count as unread again.
        service.onPauseChatActivity();

        CopyOnWriteArrayList<Long> top = new CopyOnWriteArrayList<>();
        service.initTopConvIndexList(top);
        // The stranger conversation 9 is left out of this list.
        assertEquals(Arrays.asList(7L, 8L), top);
        CopyOnWriteArrayList<String> chat = new CopyOnWriteArrayList<>();
        wrapper.initChatIndexList(7, chat);
        // Message ids come back in the order the messages were received.
        assertEquals(Arrays.asList("a", "b", "e"), chat);
        assertEquals("hi 2", wrapper.getMsgEntity(7, "b").content);

        ConvSettingService.setRemind(8, false);
        assertFalse(ConvSettingService.isRemind(8));

        wrapper.deleteConversation(7);
        assertNull(wrapper.getConversation(7));
        // Deleting a conversation also removes its messages, so "a" is no longer found by id
        // alone.
        assertNull(wrapper.getMsgEntity("a"));
        assertEquals("INSERT:7", changes.get(0));
        assertEquals("DELETE:7", changes.get(changes.size() - 1));
        EventBus.unregister(this);
    }

    @Test
    public void followCountComesFromTheStoredRelations() {
        RelationService.setRelationVOList(Arrays.asList(new RelationVO(1, RelationType.FAVORITE),
                new RelationVO(2, RelationType.FRIEND), new RelationVO(3, RelationType.BLOCK)));
        // Favorite and friend relations count, and the block does not, so the count is 2.
        assertEquals(2, RelationService.getRelationCount());

        RelationService.setRelationVO(new RelationVO(1, RelationType.NORMAL));
        // The count is taken again here, after user 1 changed to NORMAL, and drops to 1.
        RelationService.initRelationCount();
        assertEquals(1, RelationService.getRelationCount());
        assertEquals(RelationType.BLOCK, RelationService.getRelationType(3));
        assertEquals(RelationType.NORMAL, RelationService.getRelationType(1));

        // Clearing removes the stored relations, so the count is 0.
        RelationService.clear();
        assertEquals(0, RelationService.getRelationCount());
    }

    @Test
    public void chatBackgroundFallsBackToMineThenToTheDefault() {
        MeService.clear();
        // After clearing the current user, uid 5 is saved as the user's own, so 5 is the "mine"
        // fallback.
        UserPref.saveUID(5);
        // Neither conversation 42 nor user 5 has a background yet, so the default is returned.
        assertEquals("DEFAULT_BG_CHAT", ImageBgStoreService.getChatBg(42));
        ImageBgStoreService.setChatBg(5, "bg-me");
        // A background stored for user 5 applies to every conversation without one of its own.
        assertEquals("bg-me", ImageBgStoreService.getChatBg(42));
        ImageBgStoreService.setChatBg(42, "bg-42");
        assertEquals("bg-42", ImageBgStoreService.getChatBg(42));
    }
}

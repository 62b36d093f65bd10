/*
 * Keeps the current user's conversations and chat messages in the device database through
 * ConversationStore and MessageStore. It also caches in loadedMessages every message that a chat
 * screen has paged in or that the user has sent. Chat screens call onResumeChatActivity and
 * onPauseChatActivity so that chattingConvId names the conversation on screen, and updateChildTop
 * reads it to decide whether a received message adds to the unread count. The index lists owned by
 * the screens are filled in place: message ids oldest first by seq, and conversation ids newest
 * first by update time.
 */
package com.lanvalix.model.service;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.po.ConversationPO;
import com.lanvalix.model.store.ConversationStore;
import com.lanvalix.model.store.MessageStore;
import com.lanvalix.model.vo.message.ConvSettings;
import com.lanvalix.model.vo.message.ConvType;
import com.lanvalix.model.vo.message.ConvVO;
import com.lanvalix.model.vo.newmsg.MsgEntity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The conversations and chat messages of the current user, kept in the device stores
 * (ConversationStore, MessageStore), with the messages a chat screen has loaded held in memory.
 * Messages here are stored and listed; handing them to the chat server is not part of this class.
 */
public class NewMessageService implements NewMessageServiceDelegate {

    /**
     * Number of message ids fetched per page by initChatIndexList and historyChatIndexList.
     */
    private static final int PAGE_SIZE = 20;

    private static final NewMessageService instance = new NewMessageService();

    /**
     * Keyed by msgId only, although the database keys messages by conversation and id. For that
     * reason the two-argument getMsgEntity checks convId.
     */
    private final Map<String, MsgEntity> loadedMessages = new ConcurrentHashMap<>();
    /**
     * 0 means no chat screen is showing. The field is volatile so that a value set by the screen
     * is seen by any thread calling isThisConv.
     */
    private volatile long chattingConvId;

    public static NewMessageService getInstance() {
        return instance;
    }

    private ConversationStore convStore() {
        return ConversationStore.INSTANCE;
    }

    private MessageStore msgStore() {
        return MessageStore.getInstance();
    }

    @Override
    public ConvVO getConversation(long convId) {
        ConversationPO po = convStore().getConversationPO(convId);
        return Utils.isNull(po) ? null : toConvVO(po);
    }

    @Override
    public void updateConvVO(ConvVO convVO) {
        convStore().saveConversationPO(toConversationPO(convVO));
    }

    @Override
    public void removeConversation(long convId, boolean removeChat) {
        // The conversation row is deleted first; when removeChat is false, its messages stay in
        // the message table.
        convStore().deleteConversation(convId);
        if (removeChat) {
            removeAllChatMessage(convId);
        }
    }

    @Override
    public boolean isThisConv(long convId) {
        return chattingConvId == convId;
    }

    @Override
    public void onPauseChatActivity() {
        chattingConvId = 0;
    }

    /**
     * The conversation is now on screen: its messages count as read.
     */
    @Override
    public void onResumeChatActivity(long convId) {
        chattingConvId = convId;
        updateConvToZero(convId);
    }

    @Override
    public boolean isConvHasUnread() {
        return getConvHasUnread() > 0;
    }

    /**
     * Unread messages of every conversation but the one given (the one being chatted in).
     */
    @Override
    public int getConvHasUnreadChatting(long convId) {
        int unread = 0;
        for (ConversationPO po : convStore().getConversationPOList()) {
            if (po.convId != convId) {
                unread += po.unreadCount;
            }
        }
        return unread;
    }

    @Override
    public int getConvHasUnread() {
        // Passing 0, the value that means no conversation is on screen, sums every conversation
        // whose id is not 0.
        return getConvHasUnreadChatting(0);
    }

    /**
     * Unread messages of the stranger conversations.
     */
    public int getConvHasStrangerUnread() {
        int unread = 0;
        for (ConversationPO po : convStore().getConversationPOList()) {
            if (isStranger(ConvType.valueOf(po.convType))) {
                unread += po.unreadCount;
            }
        }
        return unread;
    }

    @Override
    public int getLastSeq(long convId, ConvType convType) {
        // Only convId is used; convType does not affect the result.
        return msgStore().getLastSeq(convId);
    }

    public MsgEntity getMsgEntity(String msgId) {
        MsgEntity msg = loadedMessages.get(msgId);
        // Looks in memory first, then in the database by id alone, which can match a row in any
        // conversation.
        return Utils.isNull(msg) ? msgStore().getMsg(msgId) : msg;
    }

    public MsgEntity getMsgEntity(long convId, String msgId) {
        MsgEntity msg = loadedMessages.get(msgId);
        // A cached entry from another conversation with the same id is ignored, and the store is
        // asked for this conversation's row.
        return Utils.isNotNull(msg) && msg.convId == convId ? msg : msgStore().getMsg(convId, msgId);
    }

    @Override
    public void removeChatMessage(long convId, String msgId, boolean removeDataBase) {
        // The message is dropped from memory even when removeDataBase is false, so the next lookup
        // reads the stored row.
        loadedMessages.remove(msgId);
        if (removeDataBase) {
            msgStore().deleteMsg(convId, msgId);
        }
    }

    @Override
    public void removeAllChatMessage(long convId) {
        // Removing during iteration is allowed on a ConcurrentHashMap view; entries added
        // meanwhile may or may not be seen.
        for (MsgEntity msg : loadedMessages.values()) {
            if (msg.convId == convId) {
                loadedMessages.remove(msg.msgId);
            }
        }
        msgStore().deleteConvMsgs(convId);
    }

    /**
     * Forgets the loaded messages; the stored ones stay.
     */
    @Override
    public void clearAllChatMessage() {
        loadedMessages.clear();
    }

    /**
     * Puts the page of messages before the first listed one at the front of the list.
     */
    @Override
    public void historyChatIndexList(long convId, CopyOnWriteArrayList<String> chatIndexList) {
        // With an empty list the page starts above every seq, which gives the latest messages;
        // otherwise the page ends just before the first listed message. For example, if the first
        // listed seq is 41, up to PAGE_SIZE messages with seq below 41 are loaded and placed ahead
        // of it.
        int beforeSeq = Integer.MAX_VALUE;
        if (!chatIndexList.isEmpty()) {
            MsgEntity first = getMsgEntity(convId, chatIndexList.get(0));
            if (Utils.isNotNull(first)) {
                beforeSeq = first.seq;
            }
        }
        chatIndexList.addAll(0, loadPage(convId, beforeSeq));
    }

    /**
     * Fills the list with the ids of the conversation's latest messages, oldest first.
     */
    @Override
    public void initChatIndexList(long convId, CopyOnWriteArrayList<String> chatIndexList) {
        chatIndexList.clear();
        chatIndexList.addAll(loadPage(convId, Integer.MAX_VALUE));
    }

    private List<String> loadPage(long convId, int beforeSeq) {
        // Each id's message is also read and cached, so later getMsgEntity calls hit memory. Ids
        // whose row cannot be read are still returned.
        List<String> ids = msgStore().getMsgIds(convId, beforeSeq, PAGE_SIZE);
        for (String id : ids) {
            MsgEntity msg = msgStore().getMsg(convId, id);
            if (Utils.isNotNull(msg)) {
                loadedMessages.put(id, msg);
            }
        }
        return ids;
    }

    /**
     * Stores the message as sent by the current user and brings its conversation to the top.
     */
    @Override
    public void sendChatMessage(ConvType chatType, MsgEntity entity, String fromTag) {
        // Forced to the send direction so that updateChildTop never counts it as unread.
        entity.direction = MsgEntity.DIRECTION_SEND;
        if (entity.seq == 0) {
            // A zero seq is replaced by one past the highest stored seq, e.g. 7 when the
            // conversation's last is 6, so the message sorts last in the pages.
            entity.seq = msgStore().getLastSeq(entity.convId) + 1;
        }
        if (entity.timestamp == 0) {
            entity.timestamp = System.currentTimeMillis();
        }
        updateSendChatMessage(entity);
        updateChildTop(chatType, entity.convId, entity, fromTag);
    }

    @Override
    public void updateSendChatMessage(MsgEntity newMsg) {
        // The message is cached as well as saved, replacing any earlier entry with the same id;
        // the save overwrites a stored row with the same conversation and id.
        loadedMessages.put(newMsg.msgId, newMsg);
        msgStore().saveMsg(newMsg);
    }

    @Override
    public void updateAllConvToZero() {
        for (ConversationPO po : convStore().getConversationPOList()) {
            // Rows already at zero are not saved again, so listeners hear only of real changes.
            if (po.unreadCount != 0) {
                po.unreadCount = 0;
                convStore().saveConversationPO(po);
            }
        }
    }

    @Override
    public void updateConvToZero(long convId) {
        setUnread(convId, 0);
    }

    @Override
    public void updateConvMarkToUnread(long convId) {
        ConversationPO po = convStore().getConversationPO(convId);
        // Only a fully read conversation is marked. A count already above 0 is left as it is
        // rather than lowered to 1.
        if (Utils.isNotNull(po) && po.unreadCount == 0) {
            setUnread(convId, 1);
        }
    }

    private void setUnread(long convId, int unread) {
        ConversationPO po = convStore().getConversationPO(convId);
        // Missing conversations are ignored. Saving only on a change avoids sending the listeners
        // an UPDATE event for nothing.
        if (Utils.isNotNull(po) && po.unreadCount != unread) {
            po.unreadCount = unread;
            convStore().saveConversationPO(po);
        }
    }

    /**
     * Ids of the conversations other than stranger ones, newest first.
     */
    @Override
    public void initTopConvIndexList(CopyOnWriteArrayList<Long> topConvIndexList) {
        initConvIndexList(topConvIndexList, false);
    }

    /**
     * Ids of the stranger conversations, newest first.
     */
    @Override
    public void initStrangerConvIndexList(CopyOnWriteArrayList<Long> strangerIndexList) {
        initConvIndexList(strangerIndexList, true);
    }

    private void initConvIndexList(CopyOnWriteArrayList<Long> list, boolean stranger) {
        list.clear();
        for (ConversationPO po : convStore().getConversationPOList()) {
            // Order follows getConversationPOList, newest update time first; the boolean picks
            // which side of the stranger split is kept.
            if (isStranger(ConvType.valueOf(po.convType)) == stranger) {
                list.add(po.convId);
            }
        }
    }

    private static boolean isStranger(ConvType convType) {
        return ConvType.STRANGER == convType || ConvType.STRANGER_SINGLE == convType;
    }

    @Override
    public void moveChildToTop(long convId) {
        ConversationPO po = convStore().getConversationPO(convId);
        if (Utils.isNotNull(po)) {
            po.updateTime = System.currentTimeMillis();
            convStore().saveConversationPO(po);
        }
    }

    /**
     * Makes the message the conversation's last one (creating the conversation), brings it to the
     * top and counts a received message as unread unless that conversation is on screen.
     */
    @Override
    public void updateChildTop(ConvType chatType, long convId, MsgEntity newMsg, String fromTag) {
        ConversationPO po = convStore().getConversationPO(convId);
        if (Utils.isNull(po)) {
            po = new ConversationPO();
            po.convId = convId;
            // A new conversation without a type defaults to SINGLE, and its other fields keep
            // their initial values until set below.
            po.convType = Utils.isNull(chatType) ? ConvType.SINGLE.value() : chatType.value();
        }
        // max keeps the time from moving backwards when a stored update time is ahead of the
        // device clock; e.g. with 1000 stored and a clock reading of 900, the time stays at 1000.
        po.updateTime = Math.max(System.currentTimeMillis(), po.updateTime);
        if (Utils.isNotNull(newMsg)) {
            po.lastMsgId = newMsg.msgId;
            po.lastMsgContent = newMsg.content;
            if (MsgEntity.DIRECTION_RECV == newMsg.direction && !isThisConv(convId)) {
                po.unreadCount++;
            }
        }
        // One save covers both a new and an existing row, and the store reports INSERT or UPDATE
        // to match.
        convStore().saveConversationPO(po);
    }

    private static ConvVO toConvVO(ConversationPO po) {
        ConvVO convVO = new ConvVO(po.convId, ConvType.valueOf(po.convType));
        convVO.setConvSettings(new ConvSettings(po.remind));
        convVO.setUnreadCount(po.unreadCount);
        convVO.setUpdateTime(po.updateTime);
        convVO.setLastMsgId(po.lastMsgId);
        convVO.setLastMsgContent(po.lastMsgContent);
        return convVO;
    }

    private static ConversationPO toConversationPO(ConvVO convVO) {
        ConversationPO po = new ConversationPO();
        po.convId = convVO.getConvId();
        // A null type is stored as SINGLE and null settings as remind on, so the row always gets
        // both columns set.
        po.convType = (Utils.isNull(convVO.getConvType()) ? ConvType.SINGLE : convVO.getConvType()).value();
        po.remind = Utils.isNull(convVO.getConvSettings()) || convVO.getConvSettings().isRemind();
        po.unreadCount = convVO.getUnreadCount();
        po.updateTime = convVO.getUpdateTime();
        po.lastMsgId = convVO.getLastMsgId();
        po.lastMsgContent = convVO.getLastMsgContent();
        return po;
    }
}

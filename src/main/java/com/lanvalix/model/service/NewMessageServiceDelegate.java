/*
 * Declares the conversation and message operations a message service offers: removing and reading
 * conversations, counting unread ones, sending, updating and removing chat messages, working with
 * index lists, and moving conversations to the top. Conversations are addressed by a long id and
 * messages by a String id. Index lists are passed as CopyOnWriteArrayList instances, holding
 * String entries for chat lists and Long entries for top and stranger conversation lists.
 */
package com.lanvalix.model.service;

import com.lanvalix.model.vo.message.ConvType;
import com.lanvalix.model.vo.message.ConvVO;
import com.lanvalix.model.vo.newmsg.MsgEntity;

import java.util.concurrent.CopyOnWriteArrayList;

public interface NewMessageServiceDelegate {
	void removeConversation(long convId, boolean removeChat);

	boolean isThisConv(long convId);

	ConvVO getConversation(long convId);

	void onPauseChatActivity();

	void onResumeChatActivity(long convId);

	boolean isConvHasUnread();

	int getConvHasUnreadChatting(long convId);

	int getConvHasUnread();

	int getLastSeq(long convId, ConvType convType);

	void removeChatMessage(long convId, String msgId, boolean removeDataBase);

	void removeAllChatMessage(long convId);

	void clearAllChatMessage();

	void historyChatIndexList(long convId, CopyOnWriteArrayList<String> chatIndexList);

	void sendChatMessage(ConvType chatType, MsgEntity entity, String fromTag);

	void updateAllConvToZero();

	void updateConvToZero(long convId);

	void updateConvMarkToUnread(long convId);

	void initTopConvIndexList(CopyOnWriteArrayList<Long> topConvIndexList);

	void initStrangerConvIndexList(CopyOnWriteArrayList<Long> strangerIndexList);

	void initChatIndexList(long convId, CopyOnWriteArrayList<String> chatIndexList);

	void updateSendChatMessage(MsgEntity newMsg);

	void moveChildToTop(long convId);

	void updateChildTop(ConvType chatType, long convId, MsgEntity newMsg, String fromTag);

	void updateConvVO(ConvVO convVO);
}

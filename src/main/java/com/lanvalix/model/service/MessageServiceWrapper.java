/*
 * Gives a single shared entry point for conversation and message operations, most of which forward
 * directly to NewMessageService or ConversationStore. On creation the instance registers itself as
 * a change listener on ConversationStore and reposts each change as a ConversationChangedEvent on
 * EventBus. startService and stopService separately register and unregister the instance with
 * EventBus.
 */
package com.lanvalix.model.service;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.model.ConversationChangedEvent;
import com.lanvalix.model.po.ConversationPO;
import com.lanvalix.model.store.BaseStoreUtils;
import com.lanvalix.model.store.ConversationStore;
import com.lanvalix.model.store.MessageStore;
import com.lanvalix.model.vo.message.ConvVO;
import com.lanvalix.model.vo.newmsg.MsgEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageServiceWrapper implements ConversationStore.OnConversationChangedListener {
	private static volatile MessageServiceWrapper instance;
	private boolean isBusRegist;
	
	private ConversationStore convStore;
	private MessageStore msgStore;
	private NewMessageService messageService;
	
	/**
	 * The store listener is added once here, so it lasts as long as the singleton; stopService
	 * does not remove it.
	 */
	private MessageServiceWrapper() {
		convStore = ConversationStore.INSTANCE;
		convStore.addOnConversationChangedListener(this);
		msgStore = MessageStore.getInstance();
		messageService = NewMessageService.getInstance();
	}

	public static MessageServiceWrapper getInstance() {
		// Double-checked locking: the volatile field lets the unlocked first check see a fully
		// built instance, and the lock keeps two threads from creating two instances.
		if (instance == null) {
			synchronized (MessageServiceWrapper.class) {
				if (instance == null) {
					instance = new MessageServiceWrapper();
				}
			}
		}
		return instance;
	}
	
	public void removeChatMessage(long convId, String msgId) {
		messageService.removeChatMessage(convId, msgId, false);
	}
	
	public MsgEntity getMsgEntity(String val) {
		return messageService.getMsgEntity(val);
	}
	
	public MsgEntity getMsgEntity(long convId, String msgId) {
		return messageService.getMsgEntity(convId, msgId);
	}
	
	public void initChatIndexList(long convId, CopyOnWriteArrayList<String> chatIndexList) {
		messageService.initChatIndexList(convId, chatIndexList);
	}
	
	public List<ConversationPO> getConversationPOList() {
		return convStore.getConversationPOList();
	}
	
	public int getUnreadConversation() {
		return convStore.getUnreadConversation();
	}
	
	public void deleteConversation(final long convId) {
		messageService.removeConversation(convId, true);
	}
	
	public void updateConvToZero(final long convId) {
		messageService.updateConvToZero(convId);
	}
	
	public ConvVO getConversation(long convId){
		return messageService.getConversation(convId);
	}
	
	public synchronized void stopService(){
		// isBusRegist keeps register and unregister from being called twice in a row. Both methods
		// are synchronized, so the flag and the EventBus call change together.
		if(isBusRegist){
			EventBus.unregister(this);
		}
		isBusRegist=false;
	}
	
	public synchronized void startService(){
		if(!isBusRegist){
			EventBus.register(this);
		}
		isBusRegist=true;
	}

	@Override
	public void onConversationChanged(BaseStoreUtils.StoreEventType eventType, long convId) {
		// Turns each store event into a bus event carrying the same event type and conversation
		// id.
		EventBus.post(new ConversationChangedEvent(eventType, convId));
	}

}

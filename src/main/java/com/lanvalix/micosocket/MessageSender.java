/*
 * Sends one chat message over the socket from a shared instance. sendText creates a MsgEntity,
 * stores it through NewMessageService, and starts the socket request carrying the same msgId and
 * text. It returns the same entity object to the caller, and it does so before any reply arrives.
 * Both reply callbacks go through onSent, which later changes that same returned object.
 */
package com.lanvalix.micosocket;

import com.lanvalix.model.protobuf.PbMessage;
import com.lanvalix.model.protobuf.convert.Pb2Javabean;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.model.vo.newmsg.MsgEntity;
import com.lanvalix.model.vo.newmsg.TalkType;

import java.util.UUID;

import syncbox.micosocket.ConnectionsManager;
import syncbox.micosocket.sdk.tcp.listener.OnSendMessageListener;

/**
 * Sends the user's chat messages over the socket (command 2307). A message is kept in its
 * conversation at once, as sending; the server's answer marks it sent, or failed.
 */
public class MessageSender {

    private static final MessageSender INSTANCE = new MessageSender();

    public static MessageSender getInstance() {
        return INSTANCE;
    }

    /**
     * Sends text to the user or group toId.
     */
    public MsgEntity sendText(TalkType talkType, long toId, String text) {
        final MsgEntity entity = new MsgEntity();
        entity.convId = toId;
        // A random UUID serves as the message id, and the request sets the same value, linking the
        // stored entity to what is sent.
        entity.msgId = UUID.randomUUID().toString();
        entity.fromId = MeService.getMeUid();
        entity.content = text;
        entity.status = MsgEntity.STATUS_SENDING;
        NewMessageService.getInstance().sendChatMessage(talkType.getConvType(), entity, "MessageSender");

        PbMessage.TalkMsgReq req = PbMessage.TalkMsgReq.newBuilder().setTalkType(talkType.value())
                .setToId(toId).setMsgId(entity.msgId).setContent(text).build();
        ConnectionsManager.getInstance().with(2307).buffer(req.toByteArray())
                .loadSendListener(new OnSendMessageListener() {
                    @Override
                    public void onSuccess(byte[] data) {
                        PbMessage.TalkMsgRsp rsp = Pb2Javabean.parse(PbMessage.TalkMsgRsp.parser(), data);
                        // A reply that fails to parse gives rsp null, and a head that is not a
                        // success also counts as failed; both end in STATUS_FAILED, like a send
                        // failure.
                        onSent(entity, rsp != null && Pb2Javabean.isSuccess(rsp.getRspHead()));
                    }

                    @Override
                    public void onSendFailed(int errorCode) {
                        onSent(entity, false);
                    }
                }).start();
        return entity;
    }

    /**
     * Sets the final status on the shared entity before asking the service to update it, so the
     * update sees the new status.
     */
    private static void onSent(MsgEntity entity, boolean sent) {
        entity.status = sent ? MsgEntity.STATUS_SENT : MsgEntity.STATUS_FAILED;
        NewMessageService.getInstance().updateSendChatMessage(entity);
    }
}

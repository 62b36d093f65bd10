/*
 * Builds the gift requests from a room identity and sends them over the socket. The list reply
 * goes to RoomGiftListHandler and the send reply to SendGiftHandler, each built with the caller's
 * tag.
 */
package com.lanvalix.live.service;

import com.lanvalix.micosocket.live.RoomGiftListHandler;
import com.lanvalix.micosocket.live.SendGiftHandler;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.convert.LiveJavaBean2Pb;
import com.lanvalix.model.vo.live.LiveGiftInfo;
import com.lanvalix.model.vo.live.RoomIdentityEntity;

import syncbox.micosocket.ConnectionsManager;

/**
 * The room's gifts over the socket: the gift panel's list (1827) and sending one (1829).
 */
public class LiveGiftRequests {

    public static void requestGiftList(Object tag, RoomIdentityEntity identity) {
        PbLive.RoomGiftListReq req = PbLive.RoomGiftListReq.newBuilder()
                .setIdentity(LiveJavaBean2Pb.toRoomIdentity(identity)).build();
        ConnectionsManager.getInstance().with(1827).buffer(req.toByteArray())
                .loadSendListener(new RoomGiftListHandler(tag)).start();
    }

    /**
     * @param receiverUin the presenter, or the user linked with it
     */
    public static void sendGift(Object tag, RoomIdentityEntity identity, LiveGiftInfo gift, int count, long receiverUin) {
        // Only the gift's id goes on the wire. The whole gift and the count are handed to
        // SendGiftHandler, and BaseRoomActivity.onGiftSent reads them back as result.gift and
        // result.count to write the gift line.
        PbLive.SendGiftReq req = PbLive.SendGiftReq.newBuilder().setIdentity(LiveJavaBean2Pb.toRoomIdentity(identity))
                .setGiftId(gift.giftId).setCount(count).setReceiverUin(receiverUin).build();
        ConnectionsManager.getInstance().with(1829).buffer(req.toByteArray())
                .loadSendListener(new SendGiftHandler(tag, gift, count)).start();
    }
}

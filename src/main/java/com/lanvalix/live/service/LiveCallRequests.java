/*
 * Builds the two link-mic requests from a room identity and sends each over the socket under its
 * command number. Each reply is handed to its own handler, built with the caller's tag.
 */
package com.lanvalix.live.service;

import com.lanvalix.micosocket.live.CallRespondInviteHandler;
import com.lanvalix.micosocket.live.LiveCallLimitHandler;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.convert.LiveJavaBean2Pb;
import com.lanvalix.model.vo.live.RoomIdentityEntity;

import syncbox.micosocket.ConnectionsManager;

/**
 * Linking with the presenter by microphone: asking to link (1887, answered with the room's link
 * limits) and answering the presenter's invitation (1889).
 */
public class LiveCallRequests {

    /**
     * audioOn goes into the request as given; the reply is parsed by LiveCallLimitHandler.
     */
    public static void applyCall(Object tag, RoomIdentityEntity identity, boolean audioOn) {
        PbLive.LiveCallApplyReq req = PbLive.LiveCallApplyReq.newBuilder()
                .setIdentity(LiveJavaBean2Pb.toRoomIdentity(identity)).setAudioOn(audioOn).build();
        ConnectionsManager.getInstance().with(1887).buffer(req.toByteArray())
                .loadSendListener(new LiveCallLimitHandler(tag)).start();
    }

    /**
     * agree tells the server whether the invitation is accepted or declined.
     */
    public static void respondInvite(Object tag, RoomIdentityEntity identity, boolean agree) {
        PbLive.LiveCallRespondInviteReq req = PbLive.LiveCallRespondInviteReq.newBuilder()
                .setIdentity(LiveJavaBean2Pb.toRoomIdentity(identity)).setAgree(agree).build();
        ConnectionsManager.getInstance().with(1889).buffer(req.toByteArray())
                .loadSendListener(new CallRespondInviteHandler(tag)).start();
    }
}

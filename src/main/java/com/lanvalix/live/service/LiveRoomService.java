package com.lanvalix.live.service;

import com.lanvalix.common.util.Utils;
import com.lanvalix.live.utils.LiveLogger;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.convert.LiveJavaBean2Pb;
import com.lanvalix.model.vo.live.LiveRoomMode;
import com.lanvalix.model.vo.live.RoomIdentityEntity;

import syncbox.micosocket.ConnectionsManager;

/**
 * The room the user is in: entering it (1809), entering again after the socket came back, saying
 * something in it (1831) and leaving it (1811).
 */
public class LiveRoomService {

    private static final LiveRoomService INSTANCE = new LiveRoomService();

    private RoomIdentityEntity currentRoom;

    public static LiveRoomService getInstance() {
        return INSTANCE;
    }

    public synchronized void enterRoom(Object tag, RoomIdentityEntity identity) {
        currentRoom = identity;
        LiveRoomRequests.sendEnterRoomReq(tag, identity, false, LiveRoomMode.TYPE_NORMAL, false);
    }

    /**
     * Enters the current room again; its answer comes as an EnterRoomReconnectListener.Result.
     */
    public synchronized void reconnectRoom(Object tag) {
        if (Utils.isNotNull(currentRoom)) {
            LiveRoomRequests.sendEnterRoomReq(tag, currentRoom, true, LiveRoomMode.TYPE_NORMAL, false);
        }
    }

    /**
     * The room the user is in; null outside a room.
     */
    public synchronized RoomIdentityEntity getCurrentRoom() {
        return currentRoom;
    }

    /**
     * Says the text in the current room (1831, no reply).
     */
    public synchronized void sendChatMsg(String text) {
        if (Utils.isNotNull(currentRoom)) {
            PbLive.RoomChatMsgReq req = PbLive.RoomChatMsgReq.newBuilder()
                    .setIdentity(LiveJavaBean2Pb.toRoomIdentity(currentRoom)).setContent(text).build();
            ConnectionsManager.getInstance().with(1831).buffer(req.toByteArray()).flags(1).start();
        }
    }

    public synchronized void leaveRoom() {
        if (Utils.isNotNull(currentRoom)) {
            LiveLogger.logDebug("leaveRoom " + currentRoom);
            LiveRoomRequests.sendExitRoomByRoomId(currentRoom.roomId);
            currentRoom = null;
        }
    }
}

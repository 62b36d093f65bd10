package com.lanvalix.micosocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.protobuf.convert.Pb2Javabean;

import syncbox.micosocket.ConnectionsManager;

/**
 * What the socket server sends a room's viewers unasked (ConnectionsManager.ACTION_PUSH): a change
 * of the room's status (LiveRoomStChangeEntity) and the presenter's hour rank (LiveHourRankNty)
 * go on the bus for the room screen; a ban from the room and the presenter's invitation to link
 * are posted as EventCenter's KICK_OUT and CALL_INVITE_JOIN.
 */
public class ServerPushReceiver extends BroadcastReceiver {

    public static final int CMD_ROOM_STATUS = 1850;
    public static final int CMD_KICK_OUT = 1852;
    public static final int CMD_CALL_INVITE = 1854;
    public static final int CMD_HOUR_RANK = 1856;

    @Override
    public void onReceive(Context context, Intent intent) {
        int cmd = intent.getIntExtra(ConnectionsManager.EXTRA_CMD, 0);
        byte[] data = intent.getByteArrayExtra(ConnectionsManager.EXTRA_DATA);
        if (cmd == CMD_ROOM_STATUS) {
            PbLive.RoomStatusChangeNty nty = Pb2Javabean.parse(PbLive.RoomStatusChangeNty.parser(), data);
            if (Utils.isNotNull(nty)) {
                EventBus.post(LivePb2JavaBean.toLiveRoomStChangeEntity(nty));
            }
        } else if (cmd == CMD_KICK_OUT) {
            EventCenter.getInstance().postEvent(EventCenter.KICK_OUT);
        } else if (cmd == CMD_CALL_INVITE) {
            PbLive.LiveCallInviteJoinNty nty = Pb2Javabean.parse(PbLive.LiveCallInviteJoinNty.parser(), data);
            if (Utils.isNotNull(nty)) {
                EventCenter.getInstance().postEvent(EventCenter.CALL_INVITE_JOIN, LivePb2JavaBean.toLiveCallInviteJoinNty(nty));
            }
        } else if (cmd == CMD_HOUR_RANK) {
            PbLive.LiveHourRank nty = Pb2Javabean.parse(PbLive.LiveHourRank.parser(), data);
            if (Utils.isNotNull(nty)) {
                EventBus.post(LivePb2JavaBean.toLiveHourRankNty(nty));
            }
        }
    }
}

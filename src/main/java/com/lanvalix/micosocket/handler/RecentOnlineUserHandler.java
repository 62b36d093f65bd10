/*
 * Turns the recently-online reply into ChatRecentOnlineUser objects and posts a single result on
 * the EventBus for each request. The result carries the tag kept by LiveUserInfoCallback, so
 * subscribers can match it to their query.
 */
package com.lanvalix.micosocket.handler;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.micosocket.live.LiveMessages;
import com.lanvalix.model.protobuf.PbMessage;
import com.lanvalix.model.protobuf.convert.Pb2Javabean;
import com.lanvalix.model.vo.user.ChatRecentOnlineUser;
import com.lanvalix.model.vo.user.Gendar;

/**
 * The reply to the recently-online users query (2305): posts a LiveMessages.RecentOnlineResult,
 * whose data is null when the query failed.
 */
public class RecentOnlineUserHandler extends LiveUserInfoCallback {

    public RecentOnlineUserHandler(Object tag) {
        super(tag);
    }

    @Override
    public void onSuccess(byte[] data) {
        LiveMessages.RecentOnlineUsers users = null;
        PbMessage.RecentOnlineUserRsp rsp = Pb2Javabean.parse(PbMessage.RecentOnlineUserRsp.parser(), data);
        // A success with no users still posts flag true with an empty list. A reply that does not
        // parse or is not a success posts flag false with errorCode 0, while a send failure posts
        // its own code.
        if (rsp != null && Pb2Javabean.isSuccess(rsp.getRspHead())) {
            users = new LiveMessages.RecentOnlineUsers();
            for (PbMessage.RecentOnlineUser pb : rsp.getUsersList()) {
                ChatRecentOnlineUser user = new ChatRecentOnlineUser();
                user.uid = pb.getUid();
                user.displayName = pb.getDisplayName();
                user.avatar = pb.getAvatar();
                user.gendar = Gendar.valueOf(pb.getGender());
                user.age = pb.getAge();
                user.onlineTime = pb.getOnlineTime();
                users.recentOnlineUsers.add(user);
            }
        }
        EventBus.post(new LiveMessages.RecentOnlineResult(tag, users != null, 0, users));
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new LiveMessages.RecentOnlineResult(tag, false, errorCode, null));
    }
}

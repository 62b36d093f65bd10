/*
 * The uid the fans were asked for travels inside the event, so a listener can match the reply to
 * its request. On success UserInfoParser turns the "fans" array into UserInfo objects.
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to BillApi.getBills: the users who gave the user the most in gifts, the most first.
 */
public class LiveTopFansHandler extends ApiResultHandler<LiveTopFansHandler.LiveTopFansEvent> {

    public LiveTopFansHandler(Object sender, long uid) {
        super(new LiveTopFansEvent(sender, uid));
    }

    @Override
    protected void onSuccess(LiveTopFansEvent result, JSONObject json) {
        result.fans = UserInfoParser.parseList(json.optJSONArray("fans"));
    }

    public static class LiveTopFansEvent extends NetResult {
        /**
         * Set only at construction, so it reflects the request, not the reply.
         */
        public final long uid;
        public List<UserInfo> fans;

        public LiveTopFansEvent(Object sender, long uid) {
            super(sender);
            this.uid = uid;
        }
    }
}

package com.lanvalix.net.handler;

import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to BillApi.getBills: the users who gave the user the most in gifts, the most first.
 */
public class LiveTopFansHandler extends ApiBaseHandler {

    private final long uid;

    public LiveTopFansHandler(Object sender, long uid) {
        super(sender);
        this.uid = uid;
    }

    @Override
    public void onSuccess(JSONObject json) {
        LiveTopFansEvent result = new LiveTopFansEvent(sender, true, 0, uid);
        result.fans = UserInfoParser.parseList(json.optJSONArray("fans"));
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new LiveTopFansEvent(sender, false, errorCode, uid).post();
    }

    public static class LiveTopFansEvent extends NetResult {
        public final long uid;
        public List<UserInfo> fans;

        public LiveTopFansEvent(Object sender, boolean flag, int errorCode, long uid) {
            super(sender, flag, errorCode);
            this.uid = uid;
        }
    }
}

package com.lanvalix.net.handler;

import com.lanvalix.data.store.MDDataUserType;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to RelationListApi's lists (friends, follows, fans, blocked): one page of users, for the
 * list the type names.
 */
public class RelationListHandler extends ApiBaseHandler {

    private final MDDataUserType type;
    private final int page;

    public RelationListHandler(Object sender, MDDataUserType type, int page) {
        super(sender);
        this.type = type;
        this.page = page;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = new Result(sender, true, 0, type, page);
        result.users = UserInfoParser.parseList(json.optJSONArray("users"));
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode, type, page).post();
    }

    public static class Result extends NetResult {
        public final MDDataUserType type;
        public final int page;
        public List<UserInfo> users;

        public Result(Object sender, boolean flag, int errorCode, MDDataUserType type, int page) {
            super(sender, flag, errorCode);
            this.type = type;
            this.page = page;
        }
    }
}

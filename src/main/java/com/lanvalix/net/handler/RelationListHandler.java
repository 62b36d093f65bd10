/*
 * Carries the list type and page from construction next to the parsed users. This lets one handler
 * class serve every list, and the receiver can tell which list and page a reply fills.
 * UserInfoParser parses the "users" array.
 */
package com.lanvalix.net.handler;

import com.lanvalix.data.store.MDDataUserType;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to RelationListApi's lists (friends, follows, fans, blocked): one page of users, for the
 * list the type names.
 */
public class RelationListHandler extends ApiResultHandler<RelationListHandler.Result> {

    public RelationListHandler(Object sender, MDDataUserType type, int page) {
        super(new Result(sender, type, page));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        result.users = UserInfoParser.parseList(json.optJSONArray("users"));
    }

    public static class Result extends NetResult {
        public final MDDataUserType type;
        /**
         * Echoes the requested page; the handler does no paging itself.
         */
        public final int page;
        public List<UserInfo> users;

        public Result(Object sender, MDDataUserType type, int page) {
            super(sender);
            this.type = type;
            this.page = page;
        }
    }
}

/*
 * Parses one page of users found by label into MDLabelUser items in a Result that keeps the page
 * and label id asked for. Each user is read by UserInfoParser, paired with a distance and given
 * the ids of their labels.
 */
package com.lanvalix.net.handler;

import com.lanvalix.data.model.MDLabelUser;
import com.lanvalix.model.vo.user.UserLabel;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to UserQueryApi.searchUsersByLabel: one page of the users with the label, with their
 * distance and labels.
 */
public class LabelSearchHandler extends ApiResultHandler<LabelSearchHandler.Result> {

    public LabelSearchHandler(Object sender, int page, long lid) {
        super(new Result(sender, page, lid));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        JSONArray users = json.optJSONArray("users");
        for (int i = 0; null != users && i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            // A missing distance is read as -1 and not 0, so it stays apart from a real distance
            // of 0.
            MDLabelUser labelUser = new MDLabelUser(UserInfoParser.parse(user), user.optDouble("distance", -1D));
            List<UserLabel> labels = new ArrayList<>();
            JSONArray lids = user.optJSONArray("labels");
            for (int j = 0; null != lids && j < lids.length(); j++) {
                // Labels here are ids only, so they carry no name, and a missing labels array
                // gives the user an empty list.
                labels.add(new UserLabel(lids.optLong(j)));
            }
            labelUser.setLabels(labels);
            result.users.add(labelUser);
        }
    }

    public static class Result extends NetResult {
        public final int page;
        public final long lid;
        public final List<MDLabelUser> users = new ArrayList<>();

        public Result(Object sender, int page, long lid) {
            super(sender);
            this.page = page;
            this.lid = lid;
        }
    }
}

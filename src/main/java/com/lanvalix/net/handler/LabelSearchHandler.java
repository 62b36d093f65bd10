package com.lanvalix.net.handler;

import com.lanvalix.data.model.MDLabelUser;
import com.lanvalix.model.vo.user.UserLabel;
import com.lanvalix.net.utils.ApiBaseHandler;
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
public class LabelSearchHandler extends ApiBaseHandler {

    private final int page;
    private final long lid;

    public LabelSearchHandler(Object sender, int page, long lid) {
        super(sender);
        this.page = page;
        this.lid = lid;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = new Result(sender, true, 0, page, lid);
        JSONArray users = json.optJSONArray("users");
        for (int i = 0; null != users && i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            MDLabelUser labelUser = new MDLabelUser(UserInfoParser.parse(user), user.optDouble("distance", -1D));
            List<UserLabel> labels = new ArrayList<>();
            JSONArray lids = user.optJSONArray("labels");
            for (int j = 0; null != lids && j < lids.length(); j++) {
                labels.add(new UserLabel(lids.optLong(j)));
            }
            labelUser.setLabels(labels);
            result.users.add(labelUser);
        }
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode, page, lid).post();
    }

    public static class Result extends NetResult {
        public final int page;
        public final long lid;
        public final List<MDLabelUser> users = new ArrayList<>();

        public Result(Object sender, boolean flag, int errorCode, int page, long lid) {
            super(sender, flag, errorCode);
            this.page = page;
            this.lid = lid;
        }
    }
}

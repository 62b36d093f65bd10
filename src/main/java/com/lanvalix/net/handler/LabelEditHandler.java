package com.lanvalix.net.handler;

import com.lanvalix.model.vo.user.UserLabel;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to UserQueryApi.loadLabelEdit: the labels to pick from and the ones I have.
 */
public class LabelEditHandler extends ApiBaseHandler {

    public LabelEditHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.labels = labels(json.optJSONArray("labels"));
        result.myLabels = new ArrayList<>();
        JSONArray mine = json.optJSONArray("myLabels");
        for (int i = 0; null != mine && i < mine.length(); i++) {
            result.myLabels.add(new UserLabel(mine.optLong(i)));
        }
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        return new Result(sender, flag, errorCode);
    }

    /**
     * The labels of a reply, by their ids.
     */
    static List<UserLabel> labels(JSONArray array) {
        List<UserLabel> labels = new ArrayList<>();
        for (int i = 0; null != array && i < array.length(); i++) {
            labels.add(new UserLabel(array.optJSONObject(i).optLong("lid"), array.optJSONObject(i).optString("name")));
        }
        return labels;
    }

    public static class Result extends NetResult {
        public List<UserLabel> labels;
        public List<UserLabel> myLabels;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}

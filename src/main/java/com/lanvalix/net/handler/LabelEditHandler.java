/*
 * Parses a label-edit reply into two lists. labels holds full labels with id and name, and
 * myLabels is built from bare ids. LabelListHandler also uses labels().
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.vo.user.UserLabel;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to UserQueryApi.loadLabelEdit: the labels to pick from and the ones I have.
 */
public class LabelEditHandler extends ApiResultHandler<LabelEditHandler.Result> {

    public LabelEditHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        result.labels = labels(json.optJSONArray("labels"));
        result.myLabels = new ArrayList<>();
        JSONArray mine = json.optJSONArray("myLabels");
        for (int i = 0; null != mine && i < mine.length(); i++) {
            // myLabels holds plain ids, so these UserLabel objects carry no name. A missing array
            // leaves the list empty but not null.
            result.myLabels.add(new UserLabel(mine.optLong(i)));
        }
    }

    /**
     * The labels of a reply, by their ids.
     */
    static List<UserLabel> labels(JSONArray array) {
        List<UserLabel> labels = new ArrayList<>();
        for (int i = 0; null != array && i < array.length(); i++) {
            // Reads lid and name from each object in order, and a null array gives an empty list.
            labels.add(new UserLabel(array.optJSONObject(i).optLong("lid"), array.optJSONObject(i).optString("name")));
        }
        return labels;
    }

    public static class Result extends NetResult {
        public List<UserLabel> labels;
        public List<UserLabel> myLabels;

        public Result(Object sender) {
            super(sender);
        }
    }
}

/*
 * Parses one page of labels of a type into a Result, using LabelEditHandler.labels. The Result
 * keeps the page and labelType the caller passed, so the receiver can tell which request it
 * answers.
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.vo.user.UserLabel;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserQueryApi.loadLabelListByType: one page of the labels of a type.
 */
public class LabelListHandler extends ApiResultHandler<LabelListHandler.Result> {

    public LabelListHandler(Object sender, int page, int labelType) {
        super(new Result(sender, page, labelType));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        // labels stays null until a reply succeeds, and is empty when the reply has no labels
        // array.
        result.labels = LabelEditHandler.labels(json.optJSONArray("labels"));
    }

    public static class Result extends NetResult {
        public final int page;
        public final int labelType;
        public List<UserLabel> labels;

        public Result(Object sender, int page, int labelType) {
            super(sender);
            this.page = page;
            this.labelType = labelType;
        }
    }
}

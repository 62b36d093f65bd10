package com.lanvalix.net.handler;

import com.lanvalix.model.vo.user.UserLabel;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserQueryApi.loadLabelListByType: one page of the labels of a type.
 */
public class LabelListHandler extends ApiBaseHandler {

    private final int page;
    private final int labelType;

    public LabelListHandler(Object sender, int page, int labelType) {
        super(sender);
        this.page = page;
        this.labelType = labelType;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.labels = LabelEditHandler.labels(json.optJSONArray("labels"));
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        Result result = new Result(sender, flag, errorCode);
        result.page = page;
        result.labelType = labelType;
        return result;
    }

    public static class Result extends NetResult {
        public int page;
        public int labelType;
        public List<UserLabel> labels;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}

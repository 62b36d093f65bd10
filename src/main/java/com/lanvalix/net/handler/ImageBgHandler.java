package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to PasterApi.loadImageBackground: the chat background images.
 */
public class ImageBgHandler extends ApiBaseHandler {

    public ImageBgHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.backgrounds = strings(json.optJSONArray("backgrounds"));
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        return new Result(sender, flag, errorCode);
    }

    public static class Result extends NetResult {
        public List<String> backgrounds;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}

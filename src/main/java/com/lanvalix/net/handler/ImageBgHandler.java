/*
 * Copies the backgrounds array of a reply into the Result as a list of strings, using the
 * inherited strings helper.
 */
package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to PasterApi.loadImageBackground: the chat background images.
 */
public class ImageBgHandler extends ApiResultHandler<ImageBgHandler.Result> {

    public ImageBgHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        result.backgrounds = strings(json.optJSONArray("backgrounds"));
    }

    public static class Result extends NetResult {
        /**
         * Null until a reply succeeds.
         */
        public List<String> backgrounds;

        public Result(Object sender) {
            super(sender);
        }
    }
}

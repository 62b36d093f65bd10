/*
 * On success the reply's "authorId" and "name" strings are copied onto the Result built for the
 * sender.
 */
package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to PasterApi.loadPasterAuthor: a sticker author.
 */
public class PasterAuthorHandler extends ApiResultHandler<PasterAuthorHandler.Result> {

    public PasterAuthorHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        // optString gives an empty string rather than null for a missing key, so both fields are
        // set after success.
        result.authorId = json.optString("authorId");
        result.name = json.optString("name");
    }

    public static class Result extends NetResult {
        public String authorId;
        public String name;

        public Result(Object sender) {
            super(sender);
        }
    }
}

/*
 * Keeps the caller's RelationType on the Result so the receiver can match the greetings to it. On
 * success the base class's strings helper turns the "contents" array into a list of strings.
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to SayHiApi.loadSayHiContent: the greetings offered after a follow, for the relation the
 * caller named.
 */
public class SayHiContentHandler extends ApiResultHandler<SayHiContentHandler.Result> {

    public SayHiContentHandler(Object sender, RelationType relationType) {
        super(new Result(sender, relationType));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        result.contents = strings(json.optJSONArray("contents"));
    }

    public static class Result extends NetResult {
        /**
         * Taken from the request; the reply does not carry it.
         */
        public final RelationType relationType;
        public List<String> contents;

        public Result(Object sender, RelationType relationType) {
            super(sender);
            this.relationType = relationType;
        }
    }
}

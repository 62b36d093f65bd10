package com.lanvalix.net.handler;

import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to SayHiApi.loadSayHiContent: the greetings offered after a follow, for the relation the
 * caller named.
 */
public class SayHiContentHandler extends ApiBaseHandler {

    private final RelationType relationType;

    public SayHiContentHandler(Object sender, RelationType relationType) {
        super(sender);
        this.relationType = relationType;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = new Result(sender, true, 0, relationType);
        result.contents = strings(json.optJSONArray("contents"));
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode, relationType).post();
    }

    public static class Result extends NetResult {
        public final RelationType relationType;
        public List<String> contents;

        public Result(Object sender, boolean flag, int errorCode, RelationType relationType) {
            super(sender, flag, errorCode);
            this.relationType = relationType;
        }
    }
}

/*
 * Collects the fields of a quiz answer through setters, all as strings, and renders them as one
 * JSON object in toString().
 */
package com.lanvalix.model.million;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A million quiz answer. Its toString() is the JSON the server reads.
 */
public class MillionUserAnswerReqModel {

    private String type;
    private String uid;
    private String gameId;
    private String questionNo;
    private String choice;

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    @Override
    public String toString() {
        try {
            // JSONObject.put with a null value removes the key, so fields never set are left out
            // of the JSON rather than written as null. If building fails, "{}" is returned.
            return new JSONObject().put("type", type).put("uid", uid).put("gameId", gameId)
                    .put("questionNo", questionNo).put("choice", choice).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}

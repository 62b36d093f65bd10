package com.lanvalix.model.vo.feed;

import com.lanvalix.common.logger.Ln;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shared content a moment carries: a picture, a text and the link it opens, as the JSON the
 * feed server keeps.
 */
public class FeedShare {

    public static String buildFeedShare(String image, String message, String link, String attaches) {
        JSONObject json = new JSONObject();
        try {
            json.put("image", image).put("message", message).put("link", link).put("attaches", attaches);
        } catch (JSONException e) {
            Ln.e(e);
        }
        return json.toString();
    }
}

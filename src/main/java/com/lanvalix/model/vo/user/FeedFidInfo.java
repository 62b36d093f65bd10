package com.lanvalix.model.vo.user;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.model.vo.feed.FeedType;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One picture or video of a user's feeds: its fid, the feed's type, whether it is paid, when it
 * was posted (ms).
 */
public class FeedFidInfo implements Serializable {

    private final String fid;
    private final FeedType feedType;
    private final boolean payed;
    private final long timestamp;

    public FeedFidInfo(String fid, FeedType feedType, boolean payed, long timestamp) {
        this.fid = fid;
        this.feedType = feedType;
        this.payed = payed;
        this.timestamp = timestamp;
    }

    public String getFid() {
        return fid;
    }

    /**
     * The JSON object MeExtendPref stores (a list of these is stored as its toString).
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", feedType == null ? FeedType.UNKNOWN.getCode() : feedType.getCode());
            json.put("createTime", timestamp);
            json.put("isPay", payed);
            json.put("fid", fid);
        } catch (Exception e) {
            Ln.e(e);
        }
        return json.toString();
    }
}

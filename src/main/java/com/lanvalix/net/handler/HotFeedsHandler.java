/*
 * Turns a feeds reply into MDFeedInfo items and adds them to a Result that keeps the page number
 * the caller asked for. Each item gets its picture ids and create time, a FeedLocInfo with the
 * location name, and a formatted distance when the reply gives one.
 */
package com.lanvalix.net.handler;

import com.lanvalix.data.feed.model.MDFeedInfo;
import com.lanvalix.model.vo.feed.FeedLocInfo;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.tools.LocationHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to FeedApi.loadHotFeeds: one page of moments, each with its pictures, when and where it
 * was posted, and how far away (km) when known.
 */
public class HotFeedsHandler extends ApiResultHandler<HotFeedsHandler.Result> {

    public HotFeedsHandler(Object sender, int page) {
        super(new Result(sender, page));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        JSONArray array = json.optJSONArray("feeds");
        for (int i = 0; null != array && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // The inherited strings helper turns the fids array into the picture ids.
            MDFeedInfo feed = new MDFeedInfo(strings(item.optJSONArray("fids")), item.optLong("createTime"));
            FeedLocInfo location = new FeedLocInfo();
            location.setLocationName(item.optString("locationName"));
            feed.setFeedLocInfo(location);
            // The distance is scaled by 1000, so 1.5 reaches formatDistance as 1500. Without the
            // key, the feed is given no distance.
            if (item.has("distance")) {
                feed.setDistance(LocationHelper.formatDistance(item.optDouble("distance") * 1000));
            }
            result.feeds.add(feed);
        }
    }

    public static class Result extends NetResult {
        public final int page;
        public final List<MDFeedInfo> feeds = new ArrayList<>();

        public Result(Object sender, int page) {
            super(sender);
            this.page = page;
        }
    }
}

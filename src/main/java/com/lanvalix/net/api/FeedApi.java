package com.lanvalix.net.api;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.HotFeedsHandler;

/**
 * The moments lists.
 */
public class FeedApi {

    /**
     * One page of the hot moments, newest first; with my location they carry how far away they
     * were posted.
     */
    public static void loadHotFeeds(Object tag, int page, int rows) {
        Double longitude = null;
        Double latitude = null;
        LocationVO location = MeService.getMyLocation("feedHot");
        if (!Utils.isNull(location)) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
        ApiClient.mainService()
                .feedHot(page, rows, longitude, latitude)
                .enqueue(new HotFeedsHandler(tag, page));
    }
}

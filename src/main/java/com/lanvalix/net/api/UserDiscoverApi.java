/*
 * Fetches user lists for discovery screens: hot, nearby, new, visitors and recommended. Most
 * methods read the current location from MeService under a label naming the request and send null
 * coordinates when none is known. They also take the gender from MeService's nearby filter. Each
 * method enqueues one main-service call with a handler that is given the page number.
 */
package com.lanvalix.net.api;

import com.lanvalix.common.logger.HttpLog;
import com.lanvalix.common.util.TimeZoneType;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.filter.NearbyFilter;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.RecommendUsersHandler;
import com.lanvalix.net.handler.HotUsersHandler;
import com.lanvalix.net.handler.NearbyUsersRequest;
import com.lanvalix.net.handler.RecentUsersRequest;
import com.lanvalix.net.handler.VisitorsHandler;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.sys.bigdata.FeatureUserSourceType;
import com.lanvalix.sys.gate.PushQuota;

/**
 *
 * <p>
 *     发现/搜索界面获取用户信息数据接口
 *     <br/>
 */
public class UserDiscoverApi {

    /**
     * hot用户列表
     *
     * @param page
     * @param rows
     */
    public static void loadHotUsers(int page, int rows) {
        // Longitude and latitude stay null when MeService returns no location, and are sent as
        // null.
        Double longitude = null;
        Double latitude = null;
        NearbyFilter nearbyFilter = MeService.getNearbyFilter();

        LocationVO location = MeService.getMyLocation("userPeople");
        if (!Utils.isNull(location)) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
        ApiClient.mainService()
                .userHot(longitude, latitude, nearbyFilter.gendar.value(), page, rows)
                .enqueue(new HotUsersHandler(page));
    }


    /**
     * <p>获取附近的人列表</p>
     *
     * @param tag
     * @param page 页索引
     * @param rows 每一页的数据数量
     */
    public static void loadNearbyUsers(Object tag, int page, int rows) {
        HttpLog.httpD("userNearby page："+page+",size:"+rows);

        Double longitude = null;
        Double latitude = null;
        NearbyFilter nearbyFilter = MeService.getNearbyFilter();
        LocationVO location = MeService.getMyLocation("userNearby");
        if (!Utils.isNull(location)) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }

        // Timezone and registration time stay null unless PushQuota.hasPushQuota() is true and a
        // current user exists; the quota flag itself is passed to NearbyUsersRequest either way.
        Integer timezone=null;
        Long reg=null;
        boolean up = PushQuota.hasPushQuota();
        if(up&&!Utils.isNull(MeService.getThisUser())){
            // getThisUser() is called again here, after the null check above, to read the creation
            // time.
            timezone = TimeZoneType.getDeviceTimeZoneCode();
            reg=MeService.getThisUser().getCreateTime();
        }

        ApiClient.mainService()
                .userNearby(
                        nearbyFilter.gendar.value()
                        , nearbyFilter.timeFilter.value()
                        , nearbyFilter.ageFilter.value()
                        , page
                        , rows
                        , longitude
                        , latitude
                        ,timezone,reg
                )
                .enqueue(new NearbyUsersRequest(tag, page,up));

    }

    /**
     * 新用户列表
     *
     * @param tag
     * @param page
     * @param rows
     */
    public static void loadNewUsers(Object tag, int page, int rows) {
        Double longitude = null;
        Double latitude = null;

        LocationVO location = MeService.getMyLocation("usersNew");
        if (!Utils.isNull(location)) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
        // userNew takes rows first, then gender, page and coordinates, which is a different
        // argument order from the other list requests.
        ApiClient.mainService()
                .userNew(rows,
                        MeService.getNearbyFilter().gendar.value(),
                        page,
                        longitude,
                        latitude
                )
                .enqueue(new RecentUsersRequest(tag, page));
    }


    /**
     * 访问过我的
     *
     * @param tag
     * @param page
     */
    public static void loadVisitors(Object tag, int page) {
        // Visitors need no location or filter; only the page is sent.
        ApiClient.mainService()
                .userVisit(page)
                .enqueue(new VisitorsHandler(tag, page));
    }

    /**
     * 推荐用户列表
     *
     * @param tag
     * @param page
     */
    public static void loadRecommendUsers(Object tag, int page) {
        Double longitude = null;
        Double latitude = null;
        LocationVO location = MeService.getMyLocation("usersRecommend");
        if (!Utils.isNull(location)) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
        // Recommended users always request 10 rows and tag the call with FEATURE_USER_PAGE as its
        // source.
        requestRecommendUsers(10, MeService.getNearbyFilter().gendar.value(), page, longitude, latitude, new RecommendUsersHandler(tag, page), FeatureUserSourceType.FEATURE_USER_PAGE);
    }

    private static void requestRecommendUsers(int row, int gender, int page, Double longitude, Double latitude, ApiBaseHandler cb, FeatureUserSourceType sourceType) {
        // Shared sender: the caller chooses the handler, and sourceType.value() becomes the last
        // request argument.
        ApiClient.mainService()
                .userRecommend(row, gender, page, longitude, latitude, sourceType.value())
                .enqueue(cb);
    }


}

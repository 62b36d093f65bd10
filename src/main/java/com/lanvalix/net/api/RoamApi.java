/*
 * Requests roaming users and hot cities from the main service. Both read the current user's state
 * from MeService. The nearby filter supplies the gender, time and age values for the user list,
 * and the signed-in user's gender selects which hot cities are requested.
 */
package com.lanvalix.net.api;

import com.lanvalix.common.util.Utils;
import com.lanvalix.md.roam.utils.RoamType;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.filter.NearbyFilter;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.RoamUsersHandler;
import com.lanvalix.net.handler.RoamHotCityHandler;

public class RoamApi {

    /**
     * 获取旅游用户
     *
     * @param page
     * @param size
     * @param tag
     */
    public static void loadRoamUsers(int page, int size, LocationVO location, Object tag, RoamType roamType) {

        // The location argument must be non-null, because its longitude and latitude are read
        // directly and sent with the filter values.
        NearbyFilter nearbyFilter = MeService.getNearbyFilter();

        ApiClient.mainService()
                .userRoam(
                        nearbyFilter.gendar.value(),
                        nearbyFilter.timeFilter.value(),
                        nearbyFilter.ageFilter.value(),
                        page,
                        size,
                        location.getLongitude(),
                        location.getLatitude()
                )
                .enqueue(new RoamUsersHandler(page, tag, location, roamType));
    }

    /**
     * 获取热点城市
     *
     * @param tag
     */
    public static void loadRoamHotCities(Object tag) {
        // Falls back to Gendar.All when Utils.ensureNotNull reports no current user.
        Gendar gendarType = Gendar.All;
        UserInfo userMe = MeService.getThisUser();
        if (Utils.ensureNotNull(userMe)) {
            gendarType = userMe.getGendar();
        }

        ApiClient.mainService()
                .userRoamHotCity(gendarType.value())
                .enqueue(new RoamHotCityHandler(tag));
    }

}

/*
 * Queues location requests and starts LocationService to fulfil them. Every request path ends in
 * sendRequestLocation(sender, isForce). That method appends a LocationRequest to LocateManager's
 * shared request list, then starts the service with a "lastUpdate" extra holding the force flag,
 * which the service passes to dispatchApiLocReq. fetchLocationAndUpdate returns whatever location
 * MeService holds right now, which may be stale, while a refresh is queued.
 */
package com.lanvalix.location.service;

import android.content.Intent;

import com.lanvalix.common.logger.LocLog;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.location.LocationVO;

public class LocateReqManager {

    /**
     * Sender used when the caller gives no identity of its own.
     */
    private static final String DEFAULT_SENDER = "DEFAULT_SENDER";

    /**
     * A refresh is queued in both branches. When a cached location exists, the request is filed
     * under DEFAULT_SENDER rather than the caller, so the caller's own sender is queued only when
     * there is no cached value to return.
     */
    static LocationVO fetchLocationAndUpdate(Object sender) {

        LocationVO locationVO = MeService.getMyLocation("fetchLocationAndUpdate");
        if (!Utils.isNull(locationVO)) {
            LocLog.d("fetchLocation updateLocation 尝试更新地理位置");
            sendRequestLocation(DEFAULT_SENDER);
        } else {
            LocLog.d("fetchLocation requestLocation:" + sender);
            sendRequestLocation(sender);
        }

        return locationVO;
    }

    /**
     * 获取地理位置,并发起地理位置更新
     */
    public static LocationVO fetchLocationAndUpdate() {
        LocLog.d("fetchLocation 获取地理位置,同时发起地理位置更新");
        return fetchLocationAndUpdate(DEFAULT_SENDER);
    }

    /**
     * 强制更新位置
     */
    public static void forceUpdateLocate() {

        LocLog.d("forceUpdateLocate");

        sendRequestLocation(DEFAULT_SENDER, true);
    }

    /**
     * 更新地理位置
     */
    public static void updateRequestLocation() {

        LocLog.d("updateRequestLocation");

        sendRequestLocation(DEFAULT_SENDER);
    }

    /**
     * 发起地理位置请求
     */
    public static void sendRequestLocation(Object sender) {
        LocLog.d("sendRequestLocation:" + sender);
        sendRequestLocation(sender, false);
    }

    static void sendRequestLocation(Object sender, boolean isForce) {
        LocLog.d("sendRequestLocation:" + sender + ",isForce:" + isForce);

        // The request joins the shared list before the service is started.
        LocateManager.INSTANCE.locationRequests.add(new LocationRequest(sender));
        Intent intent = new Intent(AppInfoUtils.INSTANCE.getContext(), LocationService.class);
        // LocationService reads this key with a default of false, so a missing extra means a
        // normal update.
        intent.putExtra("lastUpdate", isForce);

        AppInfoUtils.INSTANCE.getContext().startService(intent);
    }
}

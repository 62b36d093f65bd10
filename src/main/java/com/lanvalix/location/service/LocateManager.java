/*
 * The single enum instance listens for Android location updates. dispatchApiLocReq either answers
 * from the freshest last-known fix or starts updates on every enabled provider and arms a timeout.
 * Whichever comes first, a fix or the timeout, stops the updates and calls answer. answer drains
 * the request queue, posting one response per request. locating guards against registering twice
 * and is cleared in stopUpdates.
 */
package com.lanvalix.location.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanvalix.common.logger.LocLog;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.net.api.LocationSettingApi;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Locates the device through Android's location service and answers each queued request with a
 * LocationResponse on the bus. A fix becomes my location (MeService) and is sent to the server.
 * Without a fix after LOCATE_TIMEOUT the requests are answered with the location known before,
 * flagged failed.
 */
enum LocateManager implements LocationListener {
    INSTANCE;

    private static final long LOCATE_TIMEOUT = 20000L;

    /**
     * Nothing in this class adds to the queue; answer drains it, so each request is answered by
     * the first answer after it is queued.
     */
    final Queue<LocationRequest> locationRequests = new ConcurrentLinkedQueue<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            LocLog.d("locate timeout");
            stopUpdates();
            // Answering with null makes answer fall back to the stored location and flag every
            // response as not located.
            answer(null);
        }
    };
    private LocationManager locationManager;
    private boolean locating;

    void initLocate() {
        locationManager = (LocationManager) AppInfoUtils.INSTANCE.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    void stopLocate() {
        stopUpdates();
        handler.removeCallbacks(timeout);
    }

    /**
     * Answers at once from the device's last fix unless forced; otherwise asks the enabled
     * providers for a new fix.
     */
    void dispatchApiLocReq(boolean isForce) {
        if (Utils.isNull(locationManager)) {
            // Lazy initialisation lets a request arrive before initLocate has run.
            initLocate();
        }
        try {
            Location last = null;
            // Picks the newest fix across the enabled providers by time: a fix at time 100 beats
            // one at time 90.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (Utils.isNotNull(location) && (Utils.isNull(last) || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            // When not forced and a cached fix exists, the queue is answered at once and no
            // updates start.
            if (!isForce && Utils.isNotNull(last)) {
                answer(last);
                return;
            }
            if (!locating) {
                // locating becomes true only if at least one provider is enabled; with none, it
                // stays false and the queue is answered below with the last fix, which may be
                // null.
                for (String provider : locationManager.getProviders(true)) {
                    // With zero minimum time and distance, the first update from any provider is
                    // taken, and onLocationChanged then stops them all.
                    locationManager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
                    locating = true;
                }
            }
            if (locating) {
                // Each dispatch made while locating restarts the 20-second timeout.
                handler.removeCallbacks(timeout);
                handler.postDelayed(timeout, LOCATE_TIMEOUT);
            } else {
                answer(last);
            }
        } catch (SecurityException e) {
            LocLog.d("no location permission: " + e);
            // Without permission, the queue is answered with the stored location and flagged as
            // failed.
            answer(null);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The timeout is removed first so it cannot fire and answer again after this fix.
        handler.removeCallbacks(timeout);
        stopUpdates();
        answer(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    private void stopUpdates() {
        if (locating && Utils.isNotNull(locationManager)) {
            locationManager.removeUpdates(this);
        }
        locating = false;
    }

    private void answer(Location location) {
        boolean located = Utils.isNotNull(location);
        LocationVO locationVO;
        if (located) {
            locationVO = new LocationVO();
            locationVO.setLatitude(location.getLatitude());
            locationVO.setLongitude(location.getLongitude());
            locationVO.setLastUpdate(location.getTime());
            // A fix is stored as my location and then sent to the server.
            MeService.setMyLocation(locationVO);
            LocationSettingApi.updateLocationLocate(locationVO.getLatitude(), locationVO.getLongitude(), 1);
        } else {
            // On failure, the stored location is sent, and every response carries located as
            // false.
            locationVO = MeService.getMyLocation("locate failed");
        }
        LocLog.d("located:" + located);
        LocationRequest request;
        // poll empties the queue one request at a time, so a request added during the loop may be
        // answered by it too.
        while (Utils.isNotNull(request = locationRequests.poll())) {
            EventBus.post(new LocationResponse(request.requester, located, locationVO));
        }
    }
}

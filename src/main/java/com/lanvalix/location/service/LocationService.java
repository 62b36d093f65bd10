/*
 * Android service that carries out the location work queued by LocateReqManager. onCreate
 * initialises LocateManager and registers on the event bus. Each start intent passes its
 * "lastUpdate" boolean (default false) to dispatchApiLocReq. onDestroy stops locating and
 * unregisters, and location results arriving on the bus are forwarded to LocateHistoryUtils.
 */
package com.lanvalix.location.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.net.handler.LocationMessages;
import com.squareup.otto.Subscribe;

public class LocationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service is driven by started intents rather than binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LocateManager.INSTANCE.initLocate();
        EventBus.register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart a started service with a null intent; in that case nothing is
        // dispatched.
        if (!Utils.isNull(intent)) {
            boolean isForceUpdateLocate = intent.getBooleanExtra("lastUpdate", false);
            LocateManager.INSTANCE.dispatchApiLocReq(isForceUpdateLocate);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {

        LocateManager.INSTANCE.stopLocate();

        EventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public static void onLocationLocateGetResult(LocationMessages.LocationResult result) {
        LocateHistoryUtils.onLocationLocateGetResult(result);
    }
}

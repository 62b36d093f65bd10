/*
 * Robolectric tests of device location requests against the fake backend. Each test first calls
 * LocateReqManager, which starts LocationService. runStartedService then picks up that start
 * intent and runs the service, and the test awaits the service's answer as a LocationResponse. The
 * shadow LocationManager supplies the fixes: a last-known one for a plain request, a simulated new
 * one for a forced update, and none for the failure case.
 */
package com.lanvalix.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.lanvalix.location.service.LocateReqManager;
import com.lanvalix.location.service.LocationResponse;
import com.lanvalix.location.service.LocationService;
import com.lanvalix.model.service.MeService;
import com.lanvalix.net.BackendTestBase;
import com.lanvalix.net.handler.LocationLocateUpdateHandler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

public class LocateReqManagerTest extends BackendTestBase {

    private ShadowLocationManager locationManager;

    /**
     * Makes user 1 the signed-in user on the backend, so the location update sent to the server
     * lands on a record the first test can read back.
     */
    @Before
    public void signIn() {
        backend.state.me = 1;
        backend.state.addUser(1, "me", 1, 30);
        Application app = RuntimeEnvironment.getApplication();
        locationManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * Must run after the LocateReqManager call, since it takes the service intent that call
     * started; create and startCommand(0, 1) drive onCreate and then onStartCommand.
     */
    private ServiceController<LocationService> runStartedService() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
    }

    /**
     * A GPS fix stamped with the current clock.
     */
    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void requesterGetsTheDeviceLocationAndTheServerToo() throws Exception {
        // Only a last-known fix exists, so the plain request is answered from it: latitude 31.2
        // comes back, and MeService keeps longitude 121.5.
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(31.2, 121.5));
        LocateReqManager.sendRequestLocation("people");
        runStartedService();

        LocationResponse response = await(LocationResponse.class);
        assertEquals("people", response.requester);
        assertTrue(response.flag);
        assertEquals(31.2, response.locationVO.getLatitude(), 1e-9);
        assertEquals(121.5, MeService.getMyLocation("test").getLongitude(), 1e-9);
        // The server update arrives as a separate reply, so wait for it before reading the
        // backend's stored latitude.
        await(LocationLocateUpdateHandler.Result.class);
        assertEquals(31.2, backend.state.user(1).lat, 1e-9);
    }

    @Test
    public void forcedUpdateWaitsForANewFix() throws Exception {
        // The stale last-known fix (1, 1) is not used: the response carries the fix simulated
        // after the service started.
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(1, 1));
        LocateReqManager.forceUpdateLocate();
        ServiceController<LocationService> service = runStartedService();
        locationManager.simulateLocation(fix(52.5, 13.4));

        LocationResponse response = await(LocationResponse.class);
        assertTrue(response.flag);
        assertEquals(52.5, response.locationVO.getLatitude(), 1e-9);
        service.destroy();
    }

    @Test
    public void withoutAFixTheRequesterHearsOfTheFailure() throws Exception {
        LocateReqManager.sendRequestLocation("nearby");
        runStartedService();
        // With no fix at all, advancing the main looper clock 21 seconds lets the service's wait
        // run out, and it answers with a failure.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(21));
        LocationResponse response = await(LocationResponse.class);
        assertEquals("nearby", response.requester);
        assertFalse(response.flag);
    }
}

/*
 * Base for the people-list tests. Before each test it makes user 1 the backend's signed-in user,
 * grants fine location, and gives the GPS provider a last known fix at 31.2, 121.5, timestamped
 * now. Subclasses open a page, call runLocationService to run the location request it made, then
 * awaitItems to wait for the list to load.
 */
package com.lanvalix.md.main.nearby;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.lanvalix.location.service.LocationService;
import com.lanvalix.net.BackendTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import widget.md.view.swiperefresh.ExtendRecyclerView;

/**
 * The people lists against the backend stand-in: signed in as user 1, location allowed, a GPS fix
 * known.
 */
public abstract class ListPageTestBase extends BackendTestBase {

    @Before
    public void signInAndLocate() {
        backend.state.me = 1;
        backend.state.addUser(1, "me", 2, 25);
        Application app = RuntimeEnvironment.getApplication();
        // With the permission granted, pages take the located path. PeoplePageTest denies it again
        // where it tests the location guide.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Runs the location service a page asked for.
     */
    protected void runLocationService() {
        // Robolectric records started services instead of running them. The next recorded one is
        // built from its intent, created, and given a start command with flags 0 and start id 1.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
    }

    /**
     * Runs the main looper until the list holds the count of items (at most 30 s).
     */
    protected void awaitItems(ExtendRecyclerView list, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        // Idling comes before the check, so a result that arrived during the last sleep is applied
        // first.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.Adapter adapter = list.getOutAdapter();
            // The adapter can still be null before the page has set it, so null counts as not
            // loaded yet.
            if (adapter != null && adapter.getItemCount() == count) {
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("list has " + list.getOutAdapter().getItemCount() + " items, not " + count);
    }
}

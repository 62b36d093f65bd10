/*
 * Tests the home tab's people page inside the main screen, using the base's location setup and
 * MainTabsTest.tap for the header's entries. Lists are laid out 4000 pixels tall so that the
 * headers and the first user rows are all attached and can be clicked. Two tests start with
 * location denied and replay the result of the settings screen the page opens, once with the
 * permission still denied and once granted in between. The roaming test adds a hot city only after
 * the first empty answer, then refreshes the list.
 */
package com.lanvalix.md.main.nearby;

import static com.lanvalix.md.main.MainTabsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalix.R;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.live.ui.LiveAudienceActivity;
import com.lanvalix.md.main.nearby.ui.FreshFaceActivity;
import com.lanvalix.md.main.nearby.ui.MDPeopleFragment;
import com.lanvalix.md.main.nearby.view.HomeNearbyHeaderLayout;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.md.main.widget.PullRefreshLayout;
import com.lanvalix.md.roam.ui.RoamActivity;
import com.lanvalix.net.handler.RoamHotCityHandler;
import com.lanvalix.md.user.ui.MDProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendState;
import widget.md.view.swiperefresh.ExtendRecyclerView;

/**
 * The home tab's first page: hot users, whose taps open a profile or, for a live user, the room;
 * the fresh faces and roaming entries of its header.
 */
public class PeoplePageTest extends ListPageTestBase {

    /**
     * At 4000 pixels, taller than the 1920 used elsewhere, the headers and several user rows all
     * get views.
     */
    private static ExtendRecyclerView layOut(ExtendRecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Reads the MDNearbyUser the row's view is tagged with. The list must be laid out first,
     * because findViewHolderForAdapterPosition returns null for rows that are not attached.
     */
    private static long uidAt(ExtendRecyclerView list, int position) {
        Object tag = list.findViewHolderForAdapterPosition(position).itemView.getTag();
        return ((MDNearbyUser) tag).getUserInfo().getUid();
    }

    @Test
    public void hotUsersOpenTheirProfileOrTheirLiveRoom() throws Exception {
        // Ann sits 0.001 degrees from the fix, so she is near. Bea has no location but is live.
        BackendState.User ann = backend.state.addUser(100, "Ann", 2, 22);
        ann.lat = 31.201;
        ann.lng = 121.5;
        backend.state.addUser(101, "Bea", 2, 23).live = true;
        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        MDPeopleFragment people = null;
        // The home tab's pager holds several child fragments. The loop keeps the last
        // MDPeopleFragment among them.
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            people = page instanceof MDPeopleFragment ? (MDPeopleFragment) page : people;
        }
        runLocationService();
        ExtendRecyclerView list = ((PullRefreshLayout) people.getView().findViewById(R.id.id_refresh_layout)).getRecyclerView();
        // hot users come untagged, so a late answer to an earlier test's page may come first
        long end = System.currentTimeMillis() + 30000;
        // Polls until the first two rows after the headers are Ann and Bea, whose uids sum to 100
        // + 101 = 201 in either order, and header 1 is the nearby strip. Otherwise it stops at the
        // 30-second deadline.
        int headers;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
            headers = layOut(list).getHeaderCount();
        } while (!(list.getOutAdapter().getItemCount() >= 2 && uidAt(list, headers) + uidAt(list, headers + 1) == 201
                && list.getHeaderAt(1) instanceof HomeNearbyHeaderLayout) && System.currentTimeMillis() < end);

        // Ann is near: the nearby strip, right under the fixed header, shows her
        HomeNearbyHeaderLayout nearby = (HomeNearbyHeaderLayout) list.getHeaderAt(1);
        assertEquals(1, ((RecyclerView) nearby.findViewById(R.id.id_nearbyuser_rv)).getAdapter().getItemCount());

        // User 101 is live, so that row must open the live room. The other row opens the profile.
        // Both pass the uid extra.
        for (int position = headers; position < headers + 2; position++) {
            long uid = uidAt(list, position);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals((uid == 101 ? LiveAudienceActivity.class : MDProfileActivity.class).getName(),
                    started.getComponent().getClassName());
            assertEquals(uid, started.getLongExtra("uid", 0));
        }

        // The fresh faces entry sits in the page's header.
        tap(main, R.id.id_fresh_face_rl);
        assertEquals(FreshFaceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void roamingListsTheUsersOfAHotCity() throws Exception {
        BackendState.User ann = backend.state.addUser(100, "Ann", 2, 22);
        // Ann is placed at the hot city's coordinates, far from the fix, so only the roaming list
        // finds her.
        ann.lat = 38.7;
        ann.lng = -9.1;
        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        tap(main, R.id.id_function_roaming_view);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RoamActivity.class.getName(), started.getComponent().getClassName());
        RoamActivity roam = Robolectric.buildActivity(RoamActivity.class, started).setup().get();
        // no hot city yet; a pull asks for the cities again, then for the users of the first
        await(RoamHotCityHandler.Result.class);
        backend.state.hotCities.add(new BackendState.City("Lisbon", 38.7, -9.1));
        ((PullRefreshLayout) roam.findViewById(R.id.id_refresh_layout)).startRefresh();
        ExtendRecyclerView users = ((PullRefreshLayout) roam.findViewById(R.id.id_refresh_layout)).getRecyclerView();
        awaitItems(users, 1);
        layOut(users);
        // Ann, uid 100, must be the roaming list's first row.
        assertEquals(100, uidAt(users, 0));
    }

    @Test
    public void hotUsersLoadWhenTheLocationGuideReturns() throws Exception {
        // Without the permission the main screen starts the location guide as soon as it opens.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        backend.state.addUser(100, "Ann", 2, 22);
        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        // the guide opens the app's settings; the user comes back without granting
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        ExtendRecyclerView list = (ExtendRecyclerView) main.findViewById(R.id.id_refresh_layout).findViewById(R.id.id_recycler_view);
        long end = System.currentTimeMillis() + 30000;
        while (list.getOutAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Ann is still listed as the first hot user after the headers, and the nearby header shows
        // its no-permission state.
        assertEquals(100, uidAt(layOut(list), list.getHeaderCount()));
        HomeNearbyHeaderLayout nearby = (HomeNearbyHeaderLayout) list.getHeaderAt(1);
        assertEquals(true, nearby.isNoPermissionShown());
    }

    @Test
    public void nearbyAndHotUsersLoadWhenTheLocationGuideReturnsGranted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BackendState.User ann = backend.state.addUser(100, "Ann", 2, 22);
        ann.lat = 31.201;
        ann.lng = 121.5;
        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        // the user grants the location in the app's settings the guide opened
        Intent guide = shadowOf(main).getNextStartedActivity();
        // The permission is granted before the result comes back, so the returning page finds it
        // and asks for the location service that runs next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(main).receiveResult(guide, Activity.RESULT_CANCELED, null);
        runLocationService();
        ExtendRecyclerView list = (ExtendRecyclerView) main.findViewById(R.id.id_refresh_layout).findViewById(R.id.id_recycler_view);
        long end = System.currentTimeMillis() + 30000;
        // Waits until there are hot users, header 1 is the nearby strip, and the strip has loaded
        // users.
        while ((list.getOutAdapter().getItemCount() == 0 || !(list.getHeaderAt(1) instanceof HomeNearbyHeaderLayout)
                || ((HomeNearbyHeaderLayout) list.getHeaderAt(1)).isAdapterEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(100, uidAt(layOut(list), list.getHeaderCount()));
        HomeNearbyHeaderLayout nearby = (HomeNearbyHeaderLayout) list.getHeaderAt(1);
        // Only Ann is near the fix, so the strip shows one user.
        assertEquals(1, ((RecyclerView) nearby.findViewById(R.id.id_nearbyuser_rv)).getAdapter().getItemCount());
    }
}

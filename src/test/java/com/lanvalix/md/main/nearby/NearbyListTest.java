/*
 * Tests the nearby users list opened through FilterNavigator.startNearbyMore. Users are placed
 * just north of the base's location fix, and a group row's settings are written to the
 * ServerConfig preferences before the screen opens. The tests then check that the list loads 20
 * rows and the next 5 when scrolled to the end, and that a group row sits at the configured
 * position.
 */
package com.lanvalix.md.main.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.lanvalix.MimiApplication;
import com.lanvalix.R;
import com.lanvalix.md.base.navigation.FilterNavigator;
import com.lanvalix.md.main.nearby.adapter.NearbyListAdapter;
import com.lanvalix.md.main.nearby.ui.NearbyUserActivity;
import com.lanvalix.md.main.ui.MDMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendState;
import widget.md.view.swiperefresh.ExtendRecyclerView;
import widget.md.view.swiperefresh.RecyclerSwipeLayout;

public class NearbyListTest extends ListPageTestBase {

    private void addNearbyUsers(int count) {
        for (int i = 0; i < count; i++) {
            // User i has uid 100 + i and sits 0.001 × i degrees north of the fix. Every user gets
            // gender 1, age 30 and locationPrivacy 1.
            BackendState.User user = backend.state.addUser(100 + i, "u" + i, 1, 30);
            user.lat = 31.2 + i * 0.001;
            user.lng = 121.5;
            user.locationPrivacy = 1;
        }
    }

    /**
     * apply updates the in-memory preferences at once, so the screen opened afterwards reads these
     * values.
     */
    private static void groupConfig(long show, long listPosition) {
        MimiApplication.getAppContext().getSharedPreferences("ServerConfig", Context.MODE_PRIVATE).edit()
                .putLong("nearby_group_show", show).putLong("nearby_list_group_location", listPosition).apply();
    }

    private ExtendRecyclerView openNearby() {
        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        FilterNavigator.startNearbyMore(main);
        Intent started = shadowOf(main).getNextStartedActivity();
        NearbyUserActivity screen = Robolectric.buildActivity(NearbyUserActivity.class, started).setup().get();
        // The screen requests the location service when it starts. Running it here lets the list's
        // first request go out.
        runLocationService();
        return ((RecyclerSwipeLayout) screen.findViewById(R.id.id_swipe_recycler_layout)).getRecyclerView();
    }

    @Test
    public void nearbyUsersAreListedAndTheNextPageLoadsAtTheEnd() throws Exception {
        // the group row's place is past the list, so there is none
        groupConfig(1, 100);
        // Twenty-five users fill a first page of 20 and leave 5 for the next page.
        addNearbyUsers(25);
        ExtendRecyclerView list = openNearby();
        awaitItems(list, 20);

        // Scrolling to the last loaded row makes the list ask for the next page, bringing the
        // count to 20 + 5 = 25.
        list.scrollToPosition(19);
        awaitItems(list, 25);
    }

    @Test
    public void aNearbyGroupRowGoesWhereTheServerConfigSays() throws Exception {
        // The group row goes at position 2 in a list of 5 users, so the list holds 5 + 1 = 6
        // items.
        groupConfig(1, 2);
        backend.state.groups.put(7L, new BackendState.Group(7, "Hikers", 100, 12));
        addNearbyUsers(5);
        ExtendRecyclerView list = openNearby();
        awaitItems(list, 6);

        NearbyListAdapter adapter = (NearbyListAdapter) list.getOutAdapter();
        assertEquals(2, adapter.getGroupPosition());
        assertTrue(adapter.isGroupViewType(2));
    }
}

/*
 * Drives the fresh-faces screen end to end on the backend. Each test seeds users in backend.state,
 * opens the main activity and lets FilterNavigator start the fresh-face activity. It then builds
 * that activity from the intent the main activity's shadow recorded as started. The first test
 * checks that the new-users page fills a three-column grid. The second switches the pager to its
 * second page, runs the location service, follows the first listed user and checks that the follow
 * button hides while the row stays. Both wait on the recycler with awaitItems before reading rows.
 */
package com.lanvalix.md.main.nearby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.md.base.navigation.FilterNavigator;
import com.lanvalix.md.main.nearby.ui.FreshFaceActivity;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.md.main.ui.MainTabPagerAdapter;
import com.lanvalix.net.handler.RelationNet;

import org.junit.Test;
import org.robolectric.Robolectric;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;

/**
 * The fresh-faces screen: new users (first page) and recommended users (second page).
 */
public class RecommendedUsersTest extends ListPageTestBase {

    @Test
    public void newUsersFillTheThreeColumnGrid() throws Exception {
        // Adds four users with ids 10 to 13 and names n0 to n3; the count passed to awaitItems
        // below matches this loop bound, so the two change together.
        for (int i = 0; i < 4; i++) {
            backend.state.addUser(10 + i, "n" + i, 1, 22);
        }
        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        FilterNavigator.startFreshFace(main);
        // Robolectric does not launch the started activity itself, so the intent is taken from the
        // main activity's shadow and built into a screen here.
        FreshFaceActivity screen = Robolectric.buildActivity(FreshFaceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        RecyclerSwipeLayout layout = (RecyclerSwipeLayout) screen.findViewById(R.id.id_swipe_recycler_layout);
        awaitItems(layout.getRecyclerView(), 4);
        assertEquals(3, ((GridLayoutManager) layout.getRecyclerView().getLayoutManager()).getSpanCount());
    }


    @Test
    public void recommendedUsersAreListedAndFollowed() throws Exception {
        backend.state.addUser(2, "Bob", 1, 30);
        backend.state.addUser(3, "Carl", 1, 28);

        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        FilterNavigator.startFreshFace(main);
        Intent started = shadowOf(main).getNextStartedActivity();
        FreshFaceActivity screen = Robolectric.buildActivity(FreshFaceActivity.class, started).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.id_view_pager);
        // Page index 1 is the recommended-users page; idling the main looper lets the pager attach
        // that page's fragment before its view is looked up.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        runLocationService();

        View page = ((MainTabPagerAdapter) pager.getAdapter()).getPageFragment(1).getView();
        RecyclerSwipeLayout layout = (RecyclerSwipeLayout) page.findViewById(R.id.id_swipe_recycler_layout);
        awaitItems(layout.getRecyclerView(), 2);
        RecyclerView list = layout.getRecyclerView();
        // The recycler only creates child rows once it is measured and laid out; the 1080 by 1920
        // bounds leave room for both rows, so getChildAt(0) is the first user.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.id_user_name_tv)).getText().toString();
        assertEquals(View.VISIBLE, first.findViewById(R.id.id_feature_follow_tv).getVisibility());

        first.findViewById(R.id.id_feature_follow_tv).performClick();
        // Waiting for RelationModifyEvent makes sure the follow request has been answered before
        // the list is laid out again.
        await(RelationNet.RelationModifyEvent.class);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The same name at position 0 shows the row was updated in place rather than removed.
        assertEquals(name, ((TextView) list.getChildAt(0).findViewById(R.id.id_user_name_tv)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.id_feature_follow_tv).getVisibility());
    }
}

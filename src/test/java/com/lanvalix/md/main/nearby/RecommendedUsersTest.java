package com.lanvalix.md.main.nearby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.md.base.navigation.FilterNavigator;
import com.lanvalix.md.main.nearby.ui.FreshFaceActivity;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.net.handler.RelationNet;

import org.junit.Test;
import org.robolectric.Robolectric;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;

public class RecommendedUsersTest extends ListPageTestBase {

    @Test
    public void recommendedUsersAreListedAndFollowed() throws Exception {
        backend.state.addUser(2, "Bob", 1, 30);
        backend.state.addUser(3, "Carl", 1, 28);

        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        FilterNavigator.startFreshFace(main);
        Intent started = shadowOf(main).getNextStartedActivity();
        FreshFaceActivity screen = Robolectric.buildActivity(FreshFaceActivity.class, started).setup().get();
        runLocationService();

        RecyclerSwipeLayout layout = (RecyclerSwipeLayout) screen.findViewById(R.id.id_swipe_recycler_layout);
        awaitItems(layout.getRecyclerView(), 2);
        RecyclerView list = layout.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.id_user_name_tv)).getText().toString();
        assertEquals(View.VISIBLE, first.findViewById(R.id.id_feature_follow_tv).getVisibility());

        first.findViewById(R.id.id_feature_follow_tv).performClick();
        await(RelationNet.RelationModifyEvent.class);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(name, ((TextView) list.getChildAt(0).findViewById(R.id.id_user_name_tv)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.id_feature_follow_tv).getVisibility());
    }
}

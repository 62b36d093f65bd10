/*
 * Robolectric tests of feed display. bindRow builds a FeedAdapter holding one feed and binds its
 * first row, so the picture grid, location and secret tag of a single row can be read.
 * VideoShowTitleLayout is driven by scroll offsets. The last test opens the main activity's feed
 * tab against the fake backend, then lays out its list to check the rows and the loading of a
 * second page.
 */
package com.lanvalix.md.feed.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.data.feed.model.MDFeedInfo;
import com.lanvalix.md.feed.adapter.FeedAdapter;
import com.lanvalix.md.feed.utils.FeedShowHelper;
import com.lanvalix.md.main.MainTabsTest;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.model.vo.feed.FeedLocInfo;
import com.lanvalix.model.vo.user.UserCurrentPlace;
import com.lanvalix.net.BackendTestBase;
import com.lanvalix.net.handler.HotFeedsHandler;
import com.lanvalix.tools.Dimens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.BackendState;
import widget.md.view.swiperefresh.ExtendRecyclerView;

public class FeedViewsTest extends BackendTestBase {

    /**
     * Creates a view holder of type 0 under a throwaway FrameLayout and binds position 0, the only
     * feed.
     */
    private View bindRow(MDFeedInfo feed) {
        FeedAdapter adapter = new FeedAdapter(RuntimeEnvironment.getApplication());
        adapter.updateDatas(Arrays.asList(feed));
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void feedRowShowsItsPicturesGridAndLocation() {
        // Five picture keys and the current time.
        MDFeedInfo feed = new MDFeedInfo(Arrays.asList("a", "b", "c", "d", "e"), System.currentTimeMillis());
        FeedLocInfo loc = new FeedLocInfo();
        loc.setLocationName("Harbour");
        feed.setFeedLocInfo(loc);
        feed.setDistance("1.2 km");
        View row = bindRow(feed);

        // five pictures take a nine-cell, three-column grid: two rows shown, the rest hidden
        MDFixGridLayout grid = (MDFixGridLayout) row.findViewById(R.id.id_feed_grid);
        // The grid has nine cells here: cells 0 to 4 hold the five pictures, and cell 5 onward is
        // hidden.
        assertEquals(9, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getChildAt(4).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(5).getVisibility());

        assertEquals("Harbour", ((TextView) row.findViewById(R.id.id_location_desc_tv)).getText().toString());
        assertEquals("1.2 km", ((TextView) row.findViewById(R.id.id_location_distance_tv)).getText().toString());
        // A feed not marked secret hides the secret tag.
        assertEquals(View.GONE, row.findViewById(R.id.id_feed_secret_tag_view).getVisibility());
    }

    @Test
    public void secretFeedIsTaggedAndLockedForThoseWhoMayNotSeeIt() {
        MDFeedInfo feed = new MDFeedInfo(Arrays.asList("a"), System.currentTimeMillis());
        feed.setSecret(true);
        View row = bindRow(feed);

        assertEquals(View.VISIBLE, row.findViewById(R.id.id_feed_secret_tag_view).getVisibility());
        // no secret-feed prices were ever given, so nobody may see it unlocked
        assertTrue(FeedShowHelper.isLimitShow(feed));
        // The same kind of feed without the secret flag is not limited.
        assertFalse(FeedShowHelper.isLimitShow(new MDFeedInfo(Arrays.asList("a"), 0L)));
        // a location-less feed hides its name and divider
        assertEquals(View.GONE, row.findViewById(R.id.id_location_desc_tv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.id_location_divider).getVisibility());
    }

    @Test
    public void videoTitleFadesInPastTheScrollThreshold() {
        // The indicator is added first and the content second. onFinishInflate is called by hand
        // because the layout was built in code rather than inflated.
        VideoShowTitleLayout title = new VideoShowTitleLayout(RuntimeEnvironment.getApplication());
        View indicator = new View(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        title.addView(indicator);
        title.addView(content);
        title.onFinishInflate();

        // At half the threshold the content stays hidden and the title is fully opaque. At one and
        // a half times the threshold the content shows, the indicator is selected and alpha is
        // about 0.5.
        title.onOffsetChanged(true, Dimens.titleScrollThreshold / 2);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(1f, title.getAlpha(), 0.001f);

        title.onOffsetChanged(true, Dimens.titleScrollThreshold * 3 / 2);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(indicator.isSelected());
        assertEquals(0.5f, title.getAlpha(), 0.02f);
    }

    @Test
    public void momentsTabListsTheBackendsMomentsNewestFirstPageByPage() throws Exception {
        // Ann has 20 moments, a creation time of 1000 and Lisbon as her place; Bea has one moment.
        BackendState.User ann = backend.state.addUser(2, "Ann", 2, 22);
        ann.createTime = 1000;
        ann.place = new UserCurrentPlace("PT", "Lisbon").toString();
        for (int i = 0; i < 20; i++) {
            ann.moments.add("a" + i);
        }
        backend.state.addUser(3, "Bea", 2, 23).moments.add("b");
        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        // Switches to the feed tab, whose fragment has the tag main_tab_1.
        MainTabsTest.tap(main, R.id.id_main_tab_feed);
        ExtendRecyclerView list = (ExtendRecyclerView) main.getSupportFragmentManager().findFragmentByTag("main_tab_1")
                .getView().findViewById(R.id.id_recycler_view);
        // Waits for the first page before laying out.
        await(HotFeedsHandler.Result.class);
        // Measuring and laying out at 1080 by 1920 makes the list create the row views read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Bea's moment is the newest; Ann's say where she is
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.id_location_desc_tv).getVisibility());
        assertEquals("Lisbon", ((TextView) list.getChildAt(1).findViewById(R.id.id_location_desc_tv)).getText().toString());
        // Ann's row has one picture cell for its single key.
        assertEquals(1, ((MDFixGridLayout) list.getChildAt(1).findViewById(R.id.id_feed_grid)).getChildCount());

        // the end of the list asks for the next page
        list.scrollToPosition(19);
        // Laying out again applies the scroll, which reaches the end of the list and asks for
        // more.
        list.layout(0, 0, 1080, 1920);
        await(HotFeedsHandler.Result.class);
        // All 21 moments, Ann's 20 and Bea's one, are listed once the second page arrives.
        assertEquals(21, list.getOutAdapter().getItemCount());
    }
}

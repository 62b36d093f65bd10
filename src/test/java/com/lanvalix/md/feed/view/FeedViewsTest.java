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
import com.lanvalix.model.vo.feed.FeedLocInfo;
import com.lanvalix.tools.Dimens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeedViewsTest {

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
        MDFeedInfo feed = new MDFeedInfo(Arrays.asList("a", "b", "c", "d", "e"), System.currentTimeMillis());
        FeedLocInfo loc = new FeedLocInfo();
        loc.setLocationName("Harbour");
        feed.setFeedLocInfo(loc);
        feed.setDistance("1.2 km");
        View row = bindRow(feed);

        // five pictures take a nine-cell, three-column grid: two rows shown, the rest hidden
        MDFixGridLayout grid = (MDFixGridLayout) row.findViewById(R.id.id_feed_grid);
        assertEquals(9, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getChildAt(4).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(5).getVisibility());

        assertEquals("Harbour", ((TextView) row.findViewById(R.id.id_location_desc_tv)).getText().toString());
        assertEquals("1.2 km", ((TextView) row.findViewById(R.id.id_location_distance_tv)).getText().toString());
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
        assertFalse(FeedShowHelper.isLimitShow(new MDFeedInfo(Arrays.asList("a"), 0L)));
        // a location-less feed hides its name and divider
        assertEquals(View.GONE, row.findViewById(R.id.id_location_desc_tv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.id_location_divider).getVisibility());
    }

    @Test
    public void videoTitleFadesInPastTheScrollThreshold() {
        VideoShowTitleLayout title = new VideoShowTitleLayout(RuntimeEnvironment.getApplication());
        View indicator = new View(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        title.addView(indicator);
        title.addView(content);
        title.onFinishInflate();

        title.onOffsetChanged(true, Dimens.titleScrollThreshold / 2);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(1f, title.getAlpha(), 0.001f);

        title.onOffsetChanged(true, Dimens.titleScrollThreshold * 3 / 2);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(indicator.isSelected());
        assertEquals(0.5f, title.getAlpha(), 0.02f);
    }
}

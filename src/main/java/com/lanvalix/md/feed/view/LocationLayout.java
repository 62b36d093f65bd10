/*
 * Shows a feed item's location row: a secret tag, a place name with a divider, and a distance
 * text. Child views are looked up once after inflation, and setLocation then shows or hides each
 * one from the feed data, so it must only be called on an inflated layout.
 */
package com.lanvalix.md.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.feed.model.MDFeedInfo;
import com.lanvalix.md.feed.utils.FeedShowHelper;
import com.lanvalix.model.vo.feed.FeedLocInfo;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

public class LocationLayout extends LinearLayout {
    private View locationTagView;
    private View secretTagView;
    private TextView descText;
    private TextView distanceText;
    private View divider;

    public LocationLayout(Context context) {
        super(context);
    }

    public LocationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        locationTagView = findViewById(R.id.id_location_tag_iv);
        secretTagView = findViewById(R.id.id_feed_secret_tag_view);
        descText = (TextView) findViewById(R.id.id_location_desc_tv);
        distanceText = (TextView) findViewById(R.id.id_location_distance_tv);
        divider = findViewById(R.id.id_location_divider);
    }

    /**
     * A null feed hides the whole row; otherwise the row is made visible and only its parts are
     * toggled.
     */
    public void setLocation(MDFeedInfo feedInfo) {
        if (Utils.isNull(feedInfo)) {
            setVisibility(GONE);
            return;
        }

        FeedLocInfo feedLocInfo = feedInfo.getFeedLocInfo();
        boolean secret = FeedShowHelper.isSecretFeed(feedInfo);

        // True only when the feed has location info with a non-empty name; the text is set only
        // then, so a hidden description may still hold an earlier name.
        boolean loc = false;
        if (!Utils.isNull(feedLocInfo)) {
            String desc = feedLocInfo.getLocationName();
            if (!Utils.isEmptyString(desc)) {
                loc = true;
                TextViewUtils.setText(descText, desc);
            }
        }

        ViewVisibleUtils.setVisibleGone(secretTagView, secret);
        setVisibility(View.VISIBLE);
        ViewVisibleUtils.setVisibleGone(descText, loc);
        ViewVisibleUtils.setVisibleGone(divider, loc);
        TextViewUtils.setText(distanceText, feedInfo.getDistance());
        ViewVisibleUtils.setVisibleGone(distanceText, true);
    }
}

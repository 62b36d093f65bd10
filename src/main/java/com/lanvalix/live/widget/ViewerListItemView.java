/*
 * Binds one viewer in the strip: a ring background chosen by rank, the avatar loaded into the
 * image view, and the contribution formatted as a number. The child views are only looked up in
 * onFinishInflate, so setViewerInfo must not be called before inflation finishes.
 */
package com.lanvalix.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.model.image.ImageSourceType;

import lib.basement.R;

/**
 * One viewer of the top bar's strip: the avatar, ringed in gold, silver or bronze for the first
 * three, and what the viewer gave.
 */
public class ViewerListItemView extends FrameLayout {

    /**
     * Indexed by zero-based rank, so index 0 takes the first ring.
     */
    private static final int[] TOP_RINGS = {R.drawable.ic_board_no1, R.drawable.ic_board_no2, R.drawable.ic_board_no3};

    private MicoImageView avatarView;
    private TextView contributionText;

    public ViewerListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (MicoImageView) findViewById(R.id.id_viewer_avatar_iv);
        contributionText = (TextView) findViewById(R.id.id_viewer_contribution_tv);
    }

    public void setViewerInfo(int index, String avatar, long contribution) {
        // Indexes outside 0 to 2, such as 3 or -1, get resource 0, which clears the background, so
        // a reused item loses any earlier ring.
        setBackgroundResource(index >= 0 && index < TOP_RINGS.length ? TOP_RINGS[index] : 0);
        ImageLoader2.loadImageWithType(avatar, ImageSourceType.AVATAR_SMALL, avatarView);
        contributionText.setText(LiveGameTypes.formatNumber(contribution));
    }
}

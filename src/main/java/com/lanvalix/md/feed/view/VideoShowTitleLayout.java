/*
 * Shows or hides a title's content and selects its indicator as a drag offset changes, fading the
 * layout in past a threshold. The first two children, taken after inflation, serve as indicator
 * and content, so the layout needs at least two.
 */
package com.lanvalix.md.feed.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvalix.tools.Dimens;

import widget.ui.view.utils.ViewUtil;
import widget.ui.view.utils.ViewVisibleUtils;

public class VideoShowTitleLayout extends LinearLayout {

    private View indicatorView;
    private View contentView;

    private static final int triggerDistance = Dimens.titleScrollThreshold;

    public VideoShowTitleLayout(Context context) {
        super(context);
    }

    public VideoShowTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoShowTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        indicatorView = getChildAt(0);
        contentView = getChildAt(1);
    }

    /**
     * Forces the fully shown state regardless of the offset, without changing alpha.
     */
    public void showAll() {
        ViewUtil.setSelect(indicatorView, true);
        ViewVisibleUtils.setVisibleGone(contentView, true);
    }

    /**
     * In the begin-to-end direction the content appears only from triggerDistance on; the other
     * direction always shows it at full alpha.
     */
    public void onOffsetChanged(boolean isBegin2End, int distance) {
        boolean selected = indicatorView.isSelected();
        // The current states are read first, so the setters run only when something changes.
        int showed = contentView.getVisibility();
        distance = Math.abs(distance);

        if (isBegin2End) {
            // 达到显示的拖动阈值
            if (distance >= triggerDistance) {
                if (showed != View.VISIBLE) {
                    ViewVisibleUtils.setVisibleGone(contentView, true);
                }

                if (!selected) {
                    ViewUtil.setSelect(indicatorView, true);
                }

                // Alpha rises from 0 at the threshold to 1 at twice the threshold; e.g. a
                // threshold of 100 and a distance of 150 give 0.5, capped at 1 beyond 200.
                float scale = (float) (distance - triggerDistance) / triggerDistance;
                ViewCompat.setAlpha(this, scale > 1 ? 1 : scale);
            } else {
                ViewCompat.setAlpha(this, 1);

                if (selected) {
                    ViewUtil.setSelect(indicatorView, false);
                }
                if (showed != View.GONE) {
                    ViewVisibleUtils.setVisibleGone(contentView, false);
                }
            }
        } else {
            ViewCompat.setAlpha(this, 1);

            if (!selected) {
                ViewUtil.setSelect(indicatorView, true);
            }
            if (showed != View.VISIBLE) {
                ViewVisibleUtils.setVisibleGone(contentView, true);
            }
        }
    }
}

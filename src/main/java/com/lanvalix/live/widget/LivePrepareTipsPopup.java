/*
 * Shows a small tip bubble next to an anchor view, with an arrow image placed above or below the
 * text depending on whether the bubble sits below or above the anchor. Callers set the text with
 * setTips, then call show or showAt. showAt positions the arrow, measures the content and shows
 * the popup, optionally posting a delayed dismiss that dismiss cancels.
 */
package com.lanvalix.live.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.md.base.ui.LayoutDirectionUtils;
import com.lanvalix.tools.ResourceUtils;

import lib.basement.R;

public class LivePrepareTipsPopup extends PopupWindow {
    private LinearLayout container;
    private TextView tipsText;
    private ImageView arrow;

    public LivePrepareTipsPopup(Context context) {
        super(context);
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.live_prepare_screen_tips, null);
        tipsText = (TextView) container.findViewById(R.id.tips);
        arrow = (ImageView) container.findViewById(R.id.arrow);

        setContentView(container);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(false);
    }

    public void setTips(String tip) {
        tipsText.setText(tip);
    }

    public void show(View view, int gravity, int offsetX, int offsetY, long hideDelay) {
        try {
            // Puts the arrow on the left side; any error while showing is logged rather than
            // thrown.
            showAt(view, gravity, offsetX, offsetY, hideDelay, true);
        } catch (Throwable e) {
            Ln.e(e);
        }
    }

    public void showAt(View view, int gravity, int offsetX, int offsetY, long hideDelay, boolean isAtLeft) {
        boolean isTop = gravity == Gravity.TOP;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrow.getLayoutParams();
        // The arrow margin follows offsetX so the arrow stays near the anchor as the bubble
        // shifts: -offsetX in left-to-right layouts, offsetX minus 5dp in right-to-left ones.
        int margin;
        if (LayoutDirectionUtils.isRtl(view.getContext())) {
            margin = offsetX - ResourceUtils.dpToPx(5.0F);
        } else {
            margin = -offsetX;
        }
        if (isAtLeft) {
            params.leftMargin = margin;
        } else {
            params.rightMargin = margin;
        }

        // Above the anchor the arrow becomes the last child and points down; below it, the arrow
        // is the first child and points up.
        if (isTop) {
            container.removeView(arrow);
            container.addView(arrow);
            arrow.setImageResource(R.drawable.img_live_prepare_tips_bottom);
        } else {
            container.removeView(arrow);
            container.addView(arrow, 0);
            arrow.setImageResource(R.drawable.img_live_prepare_tips_top);
        }

        ImageLoader.loadBackground(tipsText, R.drawable.bg_live_prepare_view_tips);

        arrow.requestLayout();
        // The content is measured without constraints before showing, because the offsets below
        // need its size and it has not been laid out yet.
        container.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // x centres the bubble on the anchor, then adds offsetX: an anchor 100 wide and content 60
        // wide give 20 + offsetX. showAsDropDown places the popup under the anchor, so for TOP, y
        // backs up by the anchor and content heights: 40 and 30 give -70 + offsetY.
        showAsDropDown(view, view.getWidth() / 2 - container.getMeasuredWidth() / 2 + offsetX, isTop ? -view.getHeight() - container.getMeasuredHeight() + offsetY : offsetY);

        if (hideDelay > 0) {
            container.postDelayed(dismissRunnable, hideDelay);
        }
    }

    private Runnable dismissRunnable = new Runnable() {
        public void run() {
            dismiss();
        }
    };

    @Override
    public void dismiss() {
        try {
            // Cancelling the pending auto-dismiss first means a manual dismiss leaves nothing
            // queued to run later.
            container.removeCallbacks(dismissRunnable);
            super.dismiss();
        } catch (Throwable e) {
            Ln.e(e);
        }
    }
}

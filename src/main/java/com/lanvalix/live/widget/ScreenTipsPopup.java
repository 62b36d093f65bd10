/*
 * Shows a tip bubble pointing at an anchor view, with text that callers set by string or resource
 * and can limit by width. showAt moves an arrow image above or below the text, picks its image,
 * measures the content and shows the popup beside the anchor, optionally scheduling an automatic
 * dismiss. The arrow and text background depend on AppInfoUtils.isKitty: when it is true both use
 * plain resources; otherwise the arrow is a tinted bitmap and the text background is left
 * unchanged.
 */
package com.lanvalix.live.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.md.base.ui.LayoutDirectionUtils;
import com.lanvalix.md.main.utils.DrawableTints;
import com.lanvalix.tools.ResourceUtils;

import lib.basement.R;

public class ScreenTipsPopup extends PopupWindow {
    private LinearLayout container;
    private TextView tipsText;
    private ImageView arrow;

    public ScreenTipsPopup(Context context) {
        super(context);
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.include_screen_tips, null);
        tipsText = (TextView) container.findViewById(R.id.tips);
        arrow = (ImageView) container.findViewById(R.id.arrow);

        setContentView(container);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(false);
    }

    public void setText(String tip) {
        tipsText.setText(tip);
    }

    public void setTextRes(int res) {
        tipsText.setText(res);
    }

    public void setMaxWidth(int maxWidth) {
        tipsText.setMaxWidth(maxWidth);
    }

    /**
     * Measures without constraints, so the result is the natural width after any setMaxWidth, and
     * callers can read it before showing.
     */
    public int measureWidth() {
        container.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return container.getMeasuredWidth();
    }

    public void show(View view, int gravity, int offsetX, int offsetY, long hideDelay) {
        try {
            // Puts the arrow on the left; errors while showing are logged, not thrown.
            showAt(view, gravity, offsetX, offsetY, hideDelay, true);
        } catch (Throwable e) {
            Ln.e(e);
        }
    }

    /**
     * @param isLeftPos arrow pos,default left.
     */
    public void showAt(View view, int gravity, int offsetX, int offsetY, long hideDelay, boolean isLeftPos) {
        boolean isTop = gravity == Gravity.TOP;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrow.getLayoutParams();
        // The margin tracks offsetX so the arrow stays near the anchor when the bubble is shifted:
        // -offsetX in left-to-right layouts, offsetX minus 5dp in right-to-left ones. isLeftPos
        // decides whether it goes to the left or the right margin.
        int margin;
        if (LayoutDirectionUtils.isRtl(view.getContext())) {
            margin = offsetX - ResourceUtils.dpToPx(5.0F);
        } else {
            margin = -offsetX;
        }
        if (isLeftPos) {
            params.leftMargin = margin;
        } else {
            params.rightMargin = margin;
        }

        boolean isKitty = AppInfoUtils.INSTANCE.isKitty();
        // Below the anchor, the arrow becomes the first child so it sits above the text; above the
        // anchor, it becomes the last child so it sits below the text.
        container.removeView(arrow);
        if (!isTop) {
            container.addView(arrow, 0);
        } else {
            container.addView(arrow);
        }
        int arrowRes;
        // A bubble above the anchor needs an arrow pointing down; one below it needs an arrow
        // pointing up.
        if (isTop) {
            arrowRes = R.drawable.img_tips_arrow_bottom;
        } else {
            arrowRes = R.drawable.img_tips_arrow_top;
        }

        if (isKitty) {
            arrow.setImageResource(arrowRes);
        } else {
            // Each call decodes a new bitmap and wraps it in a new BitmapDrawable before tinting
            // it with a fixed colour.
            Resources resources = ResourceUtils.getResources();
            Bitmap bitmapOrg = BitmapFactory.decodeResource(resources, arrowRes);
            BitmapDrawable drawable = new BitmapDrawable(resources, bitmapOrg);
            DrawableTints.tint(drawable, 0xff6050ff);
            arrow.setImageDrawable(drawable);
        }

        if (isKitty) {
            ImageLoader.loadBackground(tipsText, R.drawable.img_tips_bg);
        }

        arrow.requestLayout();
        // Measured after the arrow has moved, so the size includes it; the offsets below need that
        // size before layout.
        container.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // x centres the bubble on the anchor, plus offsetX. For TOP, y subtracts the anchor and
        // content heights from the drop-down position, so an anchor of 40 and content of 30 give
        // -70 + offsetY.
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
            // Removing the pending callback first keeps an earlier scheduled dismiss from running
            // after a manual one.
            container.removeCallbacks(dismissRunnable);
            super.dismiss();
        } catch (Throwable e) {
            Ln.e(e);
        }
    }
}

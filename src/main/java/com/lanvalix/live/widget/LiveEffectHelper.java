package com.lanvalix.live.widget;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Plays a room's effects (gifts, entries, barrages) in its effect layer: each shows as a line that
 * rises and fades; reset drops those still on screen.
 */
public class LiveEffectHelper {

    private final ViewGroup effectLayer;
    private final int gravity;

    public LiveEffectHelper(ViewGroup effectLayer, int gravity) {
        this.effectLayer = effectLayer;
        this.gravity = gravity;
    }

    public void show(CharSequence text) {
        final TextView line = new TextView(effectLayer.getContext());
        line.setText(text);
        line.setTextColor(0xFFFFFFFF);
        line.setShadowLayer(2, 1, 1, 0xFF000000);
        effectLayer.addView(line, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
        line.animate().translationY(-line.getTextSize() * 3).alpha(0f).setDuration(3000).withEndAction(new Runnable() {
            @Override
            public void run() {
                effectLayer.removeView(line);
            }
        }).start();
    }

    public void reset() {
        effectLayer.removeAllViews();
    }
}

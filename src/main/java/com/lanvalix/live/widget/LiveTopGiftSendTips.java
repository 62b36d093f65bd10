package com.lanvalix.live.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.lanvalix.tools.ResourceUtils;

import lib.basement.R;

/**
 * The tip under the top bar that asks for a gift to the presenter of the given level; it hides
 * itself after a while. Tapping it opens the gift panel (the room sets the click).
 */
public class LiveTopGiftSendTips extends AppCompatTextView {

    static final long SHOW_MILLIS = 5000;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public LiveTopGiftSendTips(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnchorGrade(int level) {
        setText(ResourceUtils.formatString(R.string.string_live_gift_send_tip, level));
    }

    public void show() {
        setVisibility(View.VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MILLIS);
    }

    public void reset() {
        removeCallbacks(hide);
        setVisibility(View.GONE);
    }
}

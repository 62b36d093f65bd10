package com.lanvalix.live.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.lanvalix.common.util.Utils;
import com.lanvalix.tools.ResourceUtils;

import lib.basement.R;

/**
 * The tip under the top bar telling where the presenter is: the city and how far away; it hides
 * itself after a while, and shows nothing without a place.
 */
public class LiveTopDistanceTip extends AppCompatTextView {

    static final long SHOW_MILLIS = 5000;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public LiveTopDistanceTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param distance kilometres, negative when unknown
     */
    public void setLocation(String city, double distance) {
        if (Utils.isEmptyString(city)) {
            setText("");
        } else if (distance < 0) {
            setText(city);
        } else {
            setText(ResourceUtils.formatString(R.string.string_live_distance_tip, city, distance));
        }
    }

    public void show() {
        if (getText().length() == 0) {
            return;
        }
        setVisibility(View.VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MILLIS);
    }

    public void reset() {
        removeCallbacks(hide);
        setText("");
        setVisibility(View.GONE);
    }
}

/*
 * Shows a level badge and keeps one drawable across level changes. A new drawable is built only
 * when there is none yet or the badge type changes; otherwise the existing one gets the new level.
 * The one-argument setLevel reuses the type last set, which is TYPE_HOST at first.
 */
package com.lanvalix.live.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A level badge (LevelBadgeDrawable): a presenter's (host) level unless another badge type is
 * given.
 */
public class LiveLevelImageView extends AppCompatImageView {

    public static final int TYPE_HOST = 2;
    public static final int TYPE_USER = 3;

    private LevelBadgeDrawable badge;
    private int type = TYPE_HOST;

    public LiveLevelImageView(Context context) {
        super(context);
    }

    public LiveLevelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(int level) {
        setLevel(type, level);
    }

    public void setLevel(int type, int level) {
        // Switching from TYPE_HOST to TYPE_USER replaces the drawable, while a repeat call with
        // the same type only updates its level.
        if (badge == null || this.type != type) {
            this.type = type;
            badge = new LevelBadgeDrawable(getContext(), type, level);
            setImageDrawable(badge);
        } else {
            badge.setBadgeLevel(level);
        }
    }
}

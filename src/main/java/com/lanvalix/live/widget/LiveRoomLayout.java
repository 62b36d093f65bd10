package com.lanvalix.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * The room's controls over the video. A horizontal drag, while the scroller is on, slides them
 * aside (to watch the video alone) or back; a tap goes to the click listener unless it ended a
 * drag.
 */
public class LiveRoomLayout extends RelativeLayout {

    private final int touchSlop;
    private boolean scroller;
    private boolean scrolling;
    private float downX;

    public LiveRoomLayout(Context context) {
        this(context, null);
    }

    public LiveRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScroller(boolean scroller) {
        this.scroller = scroller;
        if (!scroller) {
            setTranslationX(0);
        }
    }

    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scroller && Math.abs(event.getRawX() - downX) > touchSlop) {
                    scrolling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    // slid more than a third of the width: the controls go aside (or come back)
                    float dx = event.getRawX() - downX;
                    if (Math.abs(dx) > getWidth() / 3f) {
                        setTranslationX(getTranslationX() == 0 ? Math.signum(dx) * getWidth() : 0);
                    }
                }
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        return true;
    }
}

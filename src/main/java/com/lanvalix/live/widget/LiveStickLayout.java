/*
 * Feeds both intercepted and own touch events into one GestureDetector, whose fling callback turns
 * a mostly vertical fling into a room change request. The requested index is the manager's current
 * index plus or minus one, passed to onVideoChangeStart. It is not range-checked here, so it can
 * be -1 or one past the list's end.
 */
package com.lanvalix.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lanvalix.live.manager.LiveRoomListManager;

/**
 * The layer of the room screen that switches rooms: a vertical fling asks for the next room (up)
 * or the previous one (down) of LiveRoomListManager's list, while scrolling is on.
 */
public class LiveStickLayout extends FrameLayout {

    public interface OnVideoChangeListener {
        void onVideoChanged(int presenterId);

        void onVideoChangeCancel();

        void onVideoChangeStart(int idx);
    }

    private OnVideoChangeListener listener;
    private boolean scroll;
    private final GestureDetector detector;

    public LiveStickLayout(Context context) {
        this(context, null);
    }

    public LiveStickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts only when scrolling is on, a listener is set and vertical speed
                // is greater than horizontal speed; equal speeds do not count.
                if (!scroll || listener == null || Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                int current = LiveRoomListManager.getInstance().getCurrentIndex();
                // A negative velocityY is an upward fling: at current index 4, an upward fling
                // asks for 5 and a downward one asks for 3.
                listener.onVideoChangeStart(velocityY < 0 ? current + 1 : current - 1);
                return true;
            }
        });
    }

    public void setOnVideoChangeListener(OnVideoChangeListener listener) {
        this.listener = listener;
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the detector reports a fling, intercepting takes the gesture away from the
        // children; until then they keep receiving the events.
        return detector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}

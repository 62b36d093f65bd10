package com.lanvalix.live.ui.bottompanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel that opens over the bottom of the room: its layout (getLayoutResource) is inflated and
 * set up (initViews) when it is made; its content takes the touches made on it. Opening it calls
 * onPanelOpen; closing it calls onPanelHide, and a dismissal (back or a tap beside the content) also
 * onPanelDismissed with the reason.
 */
public abstract class BottomPanel extends FrameLayout {

    public static final int DISMISS_OUTSIDE = 1;
    public static final int DISMISS_BACK = 2;

    public BottomPanel(Context context) {
        this(context, null);
    }

    public BottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutResource(), this, true);
        initViews(context);
    }

    protected abstract int getLayoutResource();

    protected void initViews(Context context) {
        // a tap beside the panel's content dismisses it; none reaches the room under it
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(DISMISS_OUTSIDE);
            }
        });
    }

    public boolean isPanelShown() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        if (!isPanelShown()) {
            setVisibility(View.VISIBLE);
            onPanelOpen();
        }
    }

    protected void onPanelOpen() {
    }

    public void onPanelShow() {
    }

    public void onPanelClose() {
        if (isPanelShown()) {
            setVisibility(View.GONE);
            onPanelHide();
        }
    }

    protected void onPanelHide() {
    }

    public void dismiss(int reason) {
        if (isPanelShown()) {
            onPanelClose();
            onPanelDismissed(reason);
        }
    }

    protected void onPanelDismissed(int reason) {
    }
}

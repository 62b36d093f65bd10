/*
 * Registration follows the window: the dialog adds itself to the shared EventCenter for
 * DISMISS_EVENT when it is attached and removes itself when it is detached, so only dialogs still
 * on screen respond to the broadcast.
 */
package com.lanvalix.live.ui;

import android.content.Context;

import com.lanvalix.BaseDialog;
import com.lanvalix.micosocket.EventCenter;

/**
 * Dialog that dismisses itself when EventCenter posts DISMISS_EVENT.
 */

public class AutoDismissDialog extends BaseDialog implements EventCenter.EventListener{

    public AutoDismissDialog(Context context) {
        super(context);
    }

    public AutoDismissDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventCenter.getInstance().removeListener(this, EventCenter.DISMISS_EVENT);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventCenter.getInstance().addListener(this, EventCenter.DISMISS_EVENT);
    }

    @Override
    public void onEvent(int what, Object... obj) {
        // Other event codes are ignored, even though the listener is registered only for
        // DISMISS_EVENT.
        if(what == EventCenter.DISMISS_EVENT){
            dismiss();
        }
    }
}

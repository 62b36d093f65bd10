/*
 * Abstract base fragment that listens to EventCenter for DISMISS_EVENT from onAttach until
 * onDetach, so the registration lasts exactly as long as the fragment is attached to its host.
 */
package com.lanvalix.live.ui;

import android.content.Context;

import com.lanvalix.md.base.ui.BaseFragment;
import com.lanvalix.micosocket.EventCenter;

/**
 * Dialog fragment that dismisses itself when EventCenter posts DISMISS_EVENT.
 */

public abstract class AutoDismissFragment extends BaseFragment implements EventCenter.EventListener{
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventCenter.getInstance().addListener(this, EventCenter.DISMISS_EVENT);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventCenter.getInstance().removeListener(this, EventCenter.DISMISS_EVENT);
    }

    @Override
    public void onEvent(int what, Object... obj) {
        if(what == EventCenter.DISMISS_EVENT){
            // The state-loss variant lets the dismissal go ahead even after the host has saved its
            // state.
            dismissAllowingStateLoss();
        }
    }



}

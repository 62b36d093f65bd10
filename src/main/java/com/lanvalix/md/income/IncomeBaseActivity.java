package com.lanvalix.md.income;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import base.sys.link.LinkOpener;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.coin.CoinEventTrigger;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.squareup.otto.Subscribe;

/**
 * Base of the screens about my coins: a titled toolbar, the balance asked for on opening, and
 * onCoinUpdate with the new balance whenever the stored coin balance changes.
 */
public abstract class IncomeBaseActivity extends MDBaseActivity {

    // Otto finds only the registered object's own methods, so the base listens through this one
    private final Object coinListener = new Object() {
        @Subscribe
        public void onCoinEvent(CoinEventTrigger.CoinEvent event) {
            onCoinUpdate(MeExtendPref.getMicoCoin());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(coinListener);
        LinkOpener.refreshUserAssets(getPageTag());
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(coinListener);
        super.onDestroy();
    }

    protected void setupToolbar(Toolbar toolbar, int titleRes, boolean withBack) {
        toolbar.setTitle(titleRes);
        if (withBack) {
            ActivityToolbarUtils.setupToolbar(toolbar, this);
        }
    }

    protected void onCoinUpdate(long coin) {
    }
}

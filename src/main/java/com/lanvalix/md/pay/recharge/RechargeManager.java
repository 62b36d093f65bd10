package com.lanvalix.md.pay.recharge;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the recharge screen, where coins are bought.
 */
public class RechargeManager {

    private static final RechargeManager INSTANCE = new RechargeManager();

    public static RechargeManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param subscribe whether the pay types of a subscription are offered
     */
    public void startRecharge(Activity activity, boolean subscribe) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra(RechargeActivity.EXTRA_SUBSCRIBE, subscribe);
        activity.startActivity(intent);
    }
}

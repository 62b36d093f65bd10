/*
 * Handles alarm broadcasts. For the register alarm action, if this device has never logged in, it
 * asks RegisterTipHelper to show any sign-up reminder that is due and logs any failure; the other
 * alarm action is accepted but does nothing.
 */
package com.lanvalix.login.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.model.pref.dev.DeviceInfoPref;

public class RegisterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("register.alarm.action")) {
            if (!DeviceInfoPref.isLoginedOnce()) {
                try {
                    RegisterTipHelper.showRegisterTipIfDue();
                } catch (Throwable e) {
                    Ln.e(e);
                }
            }
        } else if (intent.getAction().equals("mico.alarm.action")) {
        }
    }

}

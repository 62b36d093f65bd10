/*
 * Chooses which sign-up reminder notification, if any, is due and posts it, using stage flags kept
 * in RegisterPref. Before the first tag, a half-hour reminder is shown, then a one-hour reminder,
 * then a repeating 24-hour reminder allowed only during hour 21. Each reminder is skipped while
 * the app is in the foreground; each one shown is reported and its stage and time saved. Tapping a
 * reminder opens LoadActivity with the stage tag in REG_TIPS.
 */
package com.lanvalix.login.ui;

import android.content.Intent;

import com.lanvalix.MimiApplication;
import com.lanvalix.R;
import com.lanvalix.common.date.TimeInfo;
import com.lanvalix.model.pref.dev.RegisterPref;
import com.lanvalix.sys.log.tracker.RegTipsTracker;
import com.lanvalix.syncbox.notify.SyncBoxManager;
import com.lanvalix.syncbox.notify.SyncBoxNotification;
import com.lanvalix.tools.ResourceUtils;

import java.util.Calendar;

public class RegisterTipHelper {

    public static void showRegisterTipIfDue() {
        if (RegisterPref.getRegFirstTag()) {
            if (RegisterPref.getRegOneHourTag()) {
                if (RegisterPref.isRegTipOver24Hour() && isAtHour21() && !MimiApplication.getInstance().isInForeground()) {
                    RegTipsTracker.reportRegTipsShown("24hours");
                    showRegisterTip(ResourceUtils.getString(R.string.login_new_signup_dis), "24hours");
                    RegisterPref.saveRegisterTimeTag();
                }
            } else if (RegisterPref.isRegTimeOverOneHour()) {
                if (!MimiApplication.getInstance().isInForeground()) {
                    RegTipsTracker.reportRegTipsShown("1hours");
                    showRegisterTip(ResourceUtils.getString(R.string.login_new_signup_dis), "1hours");
                    RegisterPref.saveRegOneHourTag();
                    RegisterPref.saveRegisterTimeTag();
                }
            }
        } else {
            if (RegisterPref.isRegTimeOverHalfHour()) {
                if (!MimiApplication.getInstance().isInForeground()) {
                    RegTipsTracker.reportRegTipsShown("halfhour");
                    showRegisterTip(ResourceUtils.getString(R.string.login_new_signup_dis), "halfhour");
                    RegisterPref.saveRegFirstTag();
                    RegisterPref.saveRegisterTimeTag();
                }
            }
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is launched from the application
     * context rather than from an activity.
     */
    private static void showRegisterTip(String content, String tag) {
        Intent intent = new Intent(MimiApplication.getAppContext(), LoadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("REG_TIPS", tag);
        SyncBoxNotification syncBoxNotification = new SyncBoxNotification();
        syncBoxNotification.setContent(9, "defaultTag", content, ResourceUtils.getString(R.string.reg_half_tips), content, false);
        SyncBoxManager.showNotification(syncBoxNotification, null, null, intent);

    }

    private static boolean isAtHour21() {
        // True from 21:00 to 21:59 local time, so an alarm firing at any point in that hour
        // qualifies.
        return new TimeInfo(Calendar.getInstance()).getHourOfDay() == 21;
    }
}

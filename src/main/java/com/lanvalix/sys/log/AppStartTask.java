/*
 * Reports the device's CPU ABIs shortly after start-up. schedulePostCreateTask posts reportCpuAbi
 * to the main looper with a one-second delay, but only in the main process; other processes just
 * log a warning with their process name. reportCpuAbi asks ReqLimitPref, under the key
 * REFRESH_APP_CHECK with a three-hour interval, whether it may run.
 */
package com.lanvalix.sys.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Log;

import base.sys.report.ExceptionReporter;

import com.lanvalix.model.pref.user.ReqLimitPref;
import com.lanvalix.sys.fcm.FcmProcessHelper;

public class AppStartTask {

    public static void schedulePostCreateTask(Context context) {
        Handler handler = new Handler(Looper.getMainLooper());
        String processName = FcmProcessHelper.getProcessName(context);
        if (FcmProcessHelper.isMainProcess(context)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportCpuAbi();
                }
            }, 1000L);
        } else {
            Log.w("App", "schedulePostCreateTask skipped in process: " + processName);
        }
    }

    private static void reportCpuAbi() {
        // The refresh time is saved before the ABIs are read and reported, so a report that throws
        // still counts against the interval.
        if(ReqLimitPref.canInvoke("REFRESH_APP_CHECK", 3 * DateUtils.HOUR_IN_MILLIS)) {
            ReqLimitPref.saveRefreshTime("REFRESH_APP_CHECK");
            String abi = android.os.Build.CPU_ABI;
            String abi2 = android.os.Build.CPU_ABI2;
            Log.i("App", "CPU_ABI: " + abi + ", CPU_ABI2: " + abi2);
            ExceptionReporter.reportTechSpec(abi, abi2);
        }
    }

}

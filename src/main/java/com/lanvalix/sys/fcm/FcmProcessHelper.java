package com.lanvalix.sys.fcm;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.lanvalix.common.util.Utils;

/**
 * Which of the app's processes the code runs in (push messages run in their own process).
 */
public class FcmProcessHelper {

    /**
     * The name of this process, or "" when the system does not list it.
     */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Utils.isNotNull(manager) && Utils.isNotNull(manager.getRunningAppProcesses())) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return "";
    }

    /**
     * The main process is the one named after the package.
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }
}

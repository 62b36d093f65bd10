package com.lanvalix.syncbox;

/**
 * How the sync session is cleared on leaving a login screen: loginReset drops the login part,
 * syncReset the sync marks (SyncBoxSession.clear reads both).
 */
public class SyncBoxConfig {

    private static volatile boolean loginReset = false;
    private static volatile boolean syncReset = false;

    public static void setLoginReset(boolean reset) {
        loginReset = reset;
    }

    public static boolean isLoginReset() {
        return loginReset;
    }

    public static void setSyncReset(boolean reset) {
        syncReset = reset;
    }

    public static boolean isSyncReset() {
        return syncReset;
    }
}

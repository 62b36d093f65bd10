/*
 * Records that this install has sent its echo and may send one first-echo event. A logged-in user
 * only refreshes the echo flag and register time tag. A logged-out device sends type 1000, code
 * 1001 only while the echo flag is unset, and it sets the flag first. sendEventCode sends any
 * other code under type 1030.
 */
package com.lanvalix.sys.log;

import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.model.pref.dev.DeviceInfoPref;
import com.lanvalix.model.pref.dev.RegisterPref;
import com.lanvalix.net.api.EventReportApi;

public class EchoReporter {
    public static void reportEcho() {
        // update register info
        if (UserPref.isLogined()) {
            DeviceInfoPref.saveEcho();
            RegisterPref.saveRegisterTimeTag();
            return;
        }

        // new echo and update register info
        if (!DeviceInfoPref.getEcho()) {
            DeviceInfoPref.saveEcho();
            RegisterPref.saveRegisterTimeTag();
            sendEventCodes(1000, 1001);
        }
    }

    public static void sendEventCode(int code) {
        sendEventCodes(1030, code);
    }

    private static void sendEventCodes(int type, int code) {
        EventReportApi.reportEventCode(type, code);
    }
}

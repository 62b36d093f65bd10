/*
 * Persists a live-streaming A/B flag: only the value "live" (ignoring case) stores true, and any
 * other value leaves the stored flag unchanged.
 */
package com.lanvalix.sys.gate;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.pref.basic.BasicPref;

public class LiveAbTestPref extends BasicPref {

    public static void saveLiveAbFlag(String abftest) {
        Ln.d("LiveABTestUtils set:" + abftest);
        if (Utils.isEmptyString(abftest)) {
            return;
        }
        if (abftest.equalsIgnoreCase("live")) {
            saveBoolean("LIVE_AB_PREF", "LIVE_AB", true);
        }
    }

}

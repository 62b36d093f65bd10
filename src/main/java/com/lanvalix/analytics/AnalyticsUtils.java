package com.lanvalix.analytics;

import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

/**
 * Shared pieces of the analytics reports: the basic fields every event map starts with, and an
 * error turned into report text.
 */
public class AnalyticsUtils {

    /**
     * A new map on every call, holding the app version and the device's country.
     */
    public static HashMap<String, String> getBasicInfo() {
        HashMap<String, String> basicInfo = new HashMap<String, String>();
        basicInfo.put("version", AppInfoUtils.INSTANCE.getVersionName());
        basicInfo.put("country", AppInfoUtils.INSTANCE.getSysCountryCode());
        return basicInfo;
    }

    /**
     * The error's class and message followed by its stack trace; "" for a null error.
     */
    public static String exception(Throwable throwable) {
        if (Utils.isNull(throwable)) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}

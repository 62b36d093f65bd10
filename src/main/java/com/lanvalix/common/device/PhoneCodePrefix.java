package com.lanvalix.common.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lanvalix.MimiApplication;

/**
 * The mobile network's country code (MCC), from the operator the phone is on.
 */
public class PhoneCodePrefix {

    /**
     * The MCC, or "" without a mobile network.
     */
    public static String getMCC() {
        TelephonyManager telephony = (TelephonyManager) MimiApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getNetworkOperator();
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }
}

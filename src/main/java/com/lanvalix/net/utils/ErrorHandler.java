package com.lanvalix.net.utils;

import android.content.Context;
import android.widget.Toast;

import com.lanvalix.R;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;

/**
 * Tells the user why a request failed. Error codes are the server's "errorCode", an HTTP status,
 * or the two below.
 */
public class ErrorHandler {

    /**
     * The server could not be reached.
     */
    public static final int NETWORK_ERROR = -1;
    /**
     * The server's answer could not be read.
     */
    public static final int DATA_ERROR = -2;

    /**
     * Whether the failure may pass by itself (no network, a server fault), so that a screen shows
     * what it has cached and lets the user try again.
     */
    public static boolean shouldRetry(int errorCode) {
        return NETWORK_ERROR == errorCode || DATA_ERROR == errorCode || errorCode >= 500;
    }

    public static void handleError(int errorCode) {
        handleError(AppInfoUtils.INSTANCE.getContext(), errorCode);
    }

    public static void handleError(Context context, int errorCode) {
        if (Utils.isNull(context)) {
            return;
        }
        String message = NETWORK_ERROR == errorCode
                ? context.getString(R.string.common_error_network)
                : context.getString(R.string.common_error_code, errorCode);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

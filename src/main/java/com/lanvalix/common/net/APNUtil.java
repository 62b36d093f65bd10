/*
 * Reads the active network from ConnectivityManager; a missing service or no active network gives
 * false from both checks.
 */
package com.lanvalix.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvalix.common.util.Utils;

/**
 * The device's network state.
 */
public class APNUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = Utils.isNull(manager) ? null : manager.getActiveNetworkInfo();
        // isAvailable only says that a connection is possible; isConnected below asks whether one
        // is actually up.
        return Utils.isNotNull(info) && info.isAvailable();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = Utils.isNull(manager) ? null : manager.getActiveNetworkInfo();
        return Utils.isNotNull(info) && info.isConnected();
    }
}

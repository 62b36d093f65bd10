/*
 * Decides whether videos may start without a tap by checking the active network through
 * ConnectivityManager.
 */
package com.lanvalix.shortvideo.mediaplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * When videos may play by themselves.
 */
public class VideoPlayerUtils {

    /**
     * Only on Wi-Fi.
     */
    public static boolean canAutoPlay(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager, no active network, or a network not yet connected all give false;
        // only a connected Wi-Fi network gives true.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}

package com.lanvalix.sys;

import com.lanvalix.sys.config.ServerConfig;

/**
 * Features the server can turn off.
 */
public class FeatureSwitch {

    public static boolean isFeedVideoEnabled() {
        return ServerConfig.getLong("feed_video_off") == 0L;
    }
}

package com.lanvalix.sys.url;

import com.lanvalix.constants.ServerConfig;

/**
 * Links of the app's web pages, on the configured web server.
 */
public class UrlUtils {

    public static final String LIVE_SHARE = "/live/share";

    public static String getUrl(String path) {
        return ServerConfig.webBaseUrl + path;
    }
}

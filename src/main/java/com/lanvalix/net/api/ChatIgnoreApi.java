package com.lanvalix.net.api;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.net.ApiClient;

/**
 * Tells the server that every unread chat is ignored. Blocking: call off the main thread.
 */
public class ChatIgnoreApi {

    public static boolean ignoreAll() {
        try {
            return ApiClient.mainService().chatIgnoreAll().execute().isSuccessful();
        } catch (Throwable e) {
            Ln.e(e);
            return false;
        }
    }
}

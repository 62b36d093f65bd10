package com.lanvalix.sys.init;

import com.lanvalix.net.api.SocketServerApi;

/**
 * What the app sets up at each launch: the socket servers are asked for, so that the message
 * sync connects to the one the backend names.
 */
public class SysInit {

    public static void init() {
        SocketServerApi.loadSocketServerList();
    }
}

/*
 * Requests the socket server list from the common service and hands the reply to
 * SocketServerListHandler.
 */
package com.lanvalix.net.api;

import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.SocketServerListHandler;

public class SocketServerApi {

    public static void loadSocketServerList() {
        ApiClient.commonService().newSocketServerList()
                .enqueue(new SocketServerListHandler());
    }
}

/*
 * Keeps the server list from the reply on the result and points the shared ConnectionsManager at
 * the first entry's host and port.
 */
package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

import syncbox.micosocket.ConnectionsManager;

/**
 * Reply to SocketServerApi.loadSocketServerList: the socket servers ("host:port"); the socket
 * client is pointed at the first.
 */
public class SocketServerListHandler extends ApiResultHandler<SocketServerListHandler.Result> {

    public SocketServerListHandler() {
        super(new Result(null));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        result.servers = strings(json.optJSONArray("servers"));
        // An empty list changes nothing. Only the first entry is used; the rest stay on the
        // result.
        if (!result.servers.isEmpty()) {
            String server = result.servers.get(0);
            int colon = server.lastIndexOf(':');
            ConnectionsManager.getInstance().setSvrAddr(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)));
        }
    }

    public static class Result extends NetResult {
        public List<String> servers;

        public Result(Object sender) {
            super(sender);
        }
    }
}

package com.lanvalix.micosocket.live;

import com.lanvalix.model.vo.user.ChatRecentOnlineUser;
import com.lanvalix.net.utils.NetResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of the socket queries that the lists post on the bus.
 */
public class LiveMessages {

    /**
     * The users recently online (command 2305); data is null when the query failed.
     */
    public static class RecentOnlineResult extends NetResult {

        public RecentOnlineUsers data;

        public RecentOnlineResult(Object sender, boolean flag, int errorCode, RecentOnlineUsers data) {
            super(sender, flag, errorCode);
            this.data = data;
        }
    }

    public static class RecentOnlineUsers {
        public List<ChatRecentOnlineUser> recentOnlineUsers = new ArrayList<>();
    }
}

/*
 * Asks for recent online users twice through UserQueryApi and takes each answer from the bus with
 * await. The first request runs with uid 5 seeded on the server, the second with the server set to
 * fail. await removes the event it returns, so the second call reads the new result.
 */
package com.lanvalix.micosocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvalix.micosocket.live.LiveMessages;
import com.lanvalix.model.vo.user.ChatRecentOnlineUser;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.net.api.UserQueryApi;

import org.junit.Test;

public class RecentOnlineUsersTest extends SocketTestBase {

    @Test
    public void recentlyOnlineUsersOrTheError() throws Exception {
        server.user(5).nickname = "Ann";
        server.user(5).gender = Gendar.Female.value();
        server.recentOnline.add(5L);
        UserQueryApi.loadRecentOnlineUsers("chats");
        LiveMessages.RecentOnlineResult result = await(LiveMessages.RecentOnlineResult.class);
        // The sender tag chats given to the request comes back on the result.
        assertTrue(result.flag && result.isSenderEqualTo("chats"));
        ChatRecentOnlineUser user = result.data.recentOnlineUsers.get(0);
        assertEquals(5, user.uid);
        assertEquals("Ann", user.displayName);
        assertEquals(Gendar.Female, user.gendar);

        // The failure is set up with error code 77, which the result then carries, with flag false
        // and no data.
        server.fail(2305, 77);
        UserQueryApi.loadRecentOnlineUsers("chats");
        LiveMessages.RecentOnlineResult failed = await(LiveMessages.RecentOnlineResult.class);
        assertFalse(failed.flag);
        assertEquals(77, failed.errorCode);
        assertNull(failed.data);
    }
}

package com.lanvalix.md.user;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvalix.constants.ServerConfig;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.server.SocketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The profile screens' tests: the backend and socket stand-ins started and the app pointed at
 * them, user ME signed in (on the device and on both servers), ANN another user the backend holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ProfileTestBase {

    protected static final long ME = 1;
    protected static final long ANN = 2;

    protected BackendServer backend;
    protected SocketServer socket;

    @Before
    public void startServers() throws Exception {
        backend = BackendServer.start();
        ServerConfig.apiBaseUrl = backend.url();
        socket = SocketServer.start();
        socket.loginAs(ME);
        ServerConfig.socketHost = "localhost";
        ServerConfig.socketPort = socket.port();
        RelationService.clear();
        UserInfo me = new UserInfo();
        me.setUid(ME);
        me.setDisplayName("me");
        me.setAvatar("photo");
        UserInfoStore.saveUserInfo(me, true);
        MeService.setThisUser(me);
        backend.state.me = ME;
        backend.state.addUser(ME, "me", 1, 30);
        backend.state.addUser(ANN, "ann", 2, 25);
    }

    @After
    public void stopServers() throws Exception {
        // the taps' debounce is lifted by a post on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        MeService.clear();
        backend.stop();
        socket.close();
    }

    /**
     * Runs the main looper (at least once) until done holds, at most 30 s.
     */
    protected static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        do {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        } while (!done.call());
    }
}

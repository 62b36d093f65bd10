package com.lanvalix.micosocket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvalix.constants.ServerConfig;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.model.service.MeService;
import com.lanvalix.server.SocketServer;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts the socket server stand-in with user ME signed in, points the socket client at it and
 * collects what is posted on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SocketTestBase {

    protected static final long ME = 1001;

    protected SocketServer server;
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private final Object collector = new Object() {
        @Subscribe
        public void onEvent(Object event) {
            events.add(event);
        }
    };

    @Before
    public void startServer() throws Exception {
        server = SocketServer.start();
        server.loginAs(ME);
        ServerConfig.socketHost = "localhost";
        ServerConfig.socketPort = server.port();
        EventBus.register(collector);
    }

    @After
    public void stopServer() throws Exception {
        EventBus.unregister(collector);
        server.close();
        // the uid MeService keeps is the next test's to set
        MeService.clear();
    }

    /**
     * Runs the main looper, its clock moving on, until done (at most 30 s).
     */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /**
     * Runs the main looper until an event of the type is posted (at most 30 s) and takes it.
     */
    protected <T> T await(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object event : events) {
                if (type.isInstance(event)) {
                    events.remove(event);
                    return type.cast(event);
                }
            }
            Thread.sleep(5);
        }
        fail("no " + type.getSimpleName());
        return null;
    }
}

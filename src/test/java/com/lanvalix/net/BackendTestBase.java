/*
 * Base for the API tests. Before each test it starts a BackendServer, points
 * ServerConfig.apiBaseUrl at it and registers a collector on the bus; after each test it
 * unregisters the collector and stops the server. NetResult and LocationResponse objects posted on
 * the bus pile up in a list in arrival order, and await takes out the first one of the asked type.
 */
package com.lanvalix.net;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvalix.constants.ServerConfig;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.location.service.LocationResponse;
import com.lanvalix.net.utils.NetResult;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Starts the backend stand-in, points ApiClient at it and collects the replies (and location
 * answers) posted on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    protected BackendServer backend;
    /**
     * Holds replies not yet taken; one that no await claims stays here for a later await in the
     * same test.
     */
    private final List<Object> replies = new ArrayList<>();
    private final Object collector = new Object() {
        @Subscribe
        public void onReply(NetResult reply) {
            replies.add(reply);
        }

        @Subscribe
        public void onLocation(LocationResponse response) {
            replies.add(response);
        }
    };

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        ServerConfig.apiBaseUrl = backend.url();
        EventBus.register(collector);
    }

    @After
    public void stopBackend() throws Exception {
        EventBus.unregister(collector);
        backend.stop();
    }

    /**
     * Runs the main looper until a reply of the type arrives (at most 30 s) and takes it.
     */
    protected <T> T await(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        // Each round idles the main looper so work posted to it runs, scans the list, then sleeps
        // 5 ms. The deadline is wall-clock time, 30000 ms after the call.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object reply : replies) {
                if (type.isInstance(reply)) {
                    // Returning right after the removal ends the loop, so the list is never
                    // changed under an iteration that goes on.
                    replies.remove(reply);
                    return type.cast(reply);
                }
            }
            Thread.sleep(5);
        }
        fail("no " + type.getSimpleName());
        return null;
    }
}

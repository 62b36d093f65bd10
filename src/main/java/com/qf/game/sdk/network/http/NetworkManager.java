/*
 * Runs the SDK's network work on one daemon thread, so tasks run one at a time in the order they
 * were handed in, and a slow connect delays the writes queued after it. init creates the executor
 * once however often it is called; release stops it, and a later init creates a new one.
 */
package com.qf.game.sdk.network.http;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's network thread: connects and writes run on it, from init until release.
 */
public class NetworkManager {

    private static final NetworkManager instance = new NetworkManager();

    private ScheduledExecutorService executor;

    public static NetworkManager getInstance() {
        return instance;
    }

    public synchronized void init(Activity activity) {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "qf-game-network");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    /**
     * Work handed in before init or after release is dropped (false).
     */
    public synchronized boolean execute(Runnable work) {
        if (executor == null) {
            return false;
        }
        executor.execute(work);
        return true;
    }

    public synchronized ScheduledFuture<?> repeat(Runnable work, long periodSeconds) {
        // The first run comes one period after the call. Null means there is no executor, and the
        // caller then has nothing to cancel.
        return executor == null ? null : executor.scheduleWithFixedDelay(work, periodSeconds, periodSeconds, TimeUnit.SECONDS);
    }

    public synchronized void release() {
        if (executor != null) {
            // shutdownNow interrupts the running task and drops the queued ones.
            executor.shutdownNow();
            executor = null;
        }
    }
}

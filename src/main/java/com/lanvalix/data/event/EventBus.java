/*
 * Wraps a single Otto bus that enforces the main thread; post hops to the main looper when it is
 * called from another thread, so Otto's check passes.
 */
package com.lanvalix.data.event;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one Otto bus. Events posted from any thread are delivered on the main thread.
 */
public class EventBus {

    /**
     * ThreadEnforcer.MAIN makes Otto reject calls off the main thread, so register and unregister
     * must be called there.
     */
    private static final Bus BUS = new Bus(ThreadEnforcer.MAIN);
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }

    public static void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BUS.post(event);
        } else {
            // A post from a background thread is queued, so delivery happens after post has
            // returned.
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    BUS.post(event);
                }
            });
        }
    }
}

/*
 * Keeps registrations in one static list. register wraps a listener in a ChattingEventReceiver,
 * which the caller must keep and pass to unregister. post wraps the type in a single ChattingEvent
 * and delivers it on the main thread to each receiver registered at delivery time.
 */
package com.lanvalix.md.chat.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat screens' own bus: each registered listener gets every chat event, on the main thread.
 */
public class ChattingEventBus {

    /**
     * Copy-on-write, so registering or unregistering during a delivery does not disturb the loop
     * in progress.
     */
    private static final List<ChattingEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static ChattingEventReceiver register(Context context, ChattingEventListener listener) {
        ChattingEventReceiver receiver = new ChattingEventReceiver(listener);
        receivers.add(receiver);
        return receiver;
    }

    public static void unregister(Context context, ChattingEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public static void post(ChattingEventType type) {
        final ChattingEvent event = new ChattingEvent(type);
        // Delivery always happens later on the main looper, even when post is called from the main
        // thread.
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                for (ChattingEventReceiver receiver : receivers) {
                    receiver.onReceive(event);
                }
            }
        });
    }
}

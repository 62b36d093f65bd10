/*
 * Routes integer-numbered events to registered callbacks through one lazily created instance.
 * Callbacks of either interface sit in a per-number list guarded by the instance lock. postEvent
 * moves delivery onto the main thread, and dispatch copies the list under the lock before calling
 * each entry outside it. The first getInstance call also subscribes two local broadcast receivers,
 * so the instance must be created before those broadcasts can reach it.
 */
package com.lanvalix.micosocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;

import com.lanvalix.common.util.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

import syncbox.micosocket.ConnectionsManager;

/**
 * The live rooms' event hub: the player, the socket and the room post numbered events, and the
 * listeners registered for a number receive them on the main thread, in the order they were
 * registered. A change of the socket's connection state is posted as SOCKET_STATE_CHANGED; what
 * the server sends unasked goes to ServerPushReceiver.
 */
public class EventCenter {

    public static final int DISMISS_EVENT = 1;
    public static final int PLAY_BEGIN = 2;
    public static final int PLAY_FIRST_FRAME = 3;
    public static final int PLAY_ERROR = 4;
    public static final int PLAY_NET_STATUS = 5;
    public static final int PLAY_STREAM_INFO = 6;
    public static final int PLAY_BUFFER_START = 7;
    public static final int PLAY_BUFFER_END = 8;
    public static final int PLAY_RECONNECT = 9;
    public static final int LIVE_NOW_CONDITION = 10;
    public static final int SOCKET_STATE_CHANGED = 11;
    public static final int ROOM_DELAY_MSG = 12;
    public static final int KICK_OUT = 13;
    public static final int USER_BANNED = 14;
    public static final int ZEGO_LOGIN_SUCCESS = 15;
    public static final int CALL_INVITE_JOIN = 16;
    public static final int MAIN_STREAM_READY = 17;
    public static final int MAIN_STREAM_LOADING = 18;
    public static final int LIVE_END_SHOWN = 19;

    /**
     * Both interfaces share one list per event number; dispatch tests for Observer first, so an
     * object implementing both receives only onReceiveEvent.
     */
    public interface EventListener {
        void onEvent(int what, Object... args);
    }

    /**
     * The second way to listen, for the room screens.
     */
    public interface Observer {
        void onReceiveEvent(int what, Object... args);
    }

    private static EventCenter instance;

    /**
     * Keyed by event number; an emptied list stays in the array and is simply iterated as empty.
     */
    private final SparseArray<List<Object>> listeners = new SparseArray<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so two threads cannot each create an instance and register the receivers twice;
     * the receivers are registered only on that first creation.
     */
    public static synchronized EventCenter getInstance() {
        if (instance == null) {
            instance = new EventCenter();
            LocalBroadcastManager.getInstance(AppInfoUtils.INSTANCE.getContext()).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // LocalBroadcastManager delivers on the main thread, so this postEvent
                    // dispatches synchronously, with no arguments.
                    instance.postEvent(SOCKET_STATE_CHANGED);
                }
            }, new IntentFilter(ConnectionsManager.ACTION_STATUS_CHANGE));
            LocalBroadcastManager.getInstance(AppInfoUtils.INSTANCE.getContext()).registerReceiver(new ServerPushReceiver(),
                    new IntentFilter(ConnectionsManager.ACTION_PUSH));
        }
        return instance;
    }

    public void addListener(EventListener listener, int what) {
        add(listener, what);
    }

    public void removeListener(EventListener listener, int what) {
        remove(listener, what);
    }

    public void addObserver(Observer observer, int what) {
        add(observer, what);
    }

    public void removeObserver(Observer observer, int what) {
        remove(observer, what);
    }

    private synchronized void add(Object listener, int what) {
        List<Object> list = listeners.get(what);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(what, list);
        }
        // contains uses equals, so adding the same listener twice for one number leaves a single
        // entry, and one remove clears it.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    private synchronized void remove(Object listener, int what) {
        List<Object> list = listeners.get(what);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Delivered at once on the main thread, else posted to it.
     */
    public void postEvent(final int what, final Object... args) {
        // On the main thread the listeners run before postEvent returns; from any other thread
        // they run later, after it has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(what, args);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(what, args);
                }
            });
        }
    }

    private void dispatch(int what, Object... args) {
        List<Object> targets;
        synchronized (this) {
            List<Object> list = listeners.get(what);
            if (list == null) {
                return;
            }
            // The copy lets a listener add or remove listeners during delivery without disturbing
            // the loop; one removed mid-dispatch still receives the current event.
            targets = new ArrayList<>(list);
        }
        for (Object target : targets) {
            if (target instanceof Observer) {
                ((Observer) target).onReceiveEvent(what, args);
            } else {
                ((EventListener) target).onEvent(what, args);
            }
        }
    }
}

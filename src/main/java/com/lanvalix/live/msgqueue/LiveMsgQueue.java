/*
 * Batches room messages offered from any thread and appends them to the chat adapter on the main
 * thread. offer adds to the shared list under its lock and posts one delayed flush only when none
 * is pending. The flush copies and empties the list under the same lock, then appends the copy
 * outside it, so messages arriving meanwhile start the next batch. release cancels the flush,
 * drops what is pending and detaches the adapter.
 */
package com.lanvalix.live.msgqueue;

import android.os.Handler;
import android.os.Looper;

import com.lanvalix.live.ui.adapter.LiveMsgListAdapter;
import com.lanvalix.model.vo.live.LiveMsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the room's messages and appends them to the chat list together, at most once per
 * interval, on the main thread.
 */
public class LiveMsgQueue implements MsgQueue {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LiveMsgEntity> queued = new ArrayList<>();
    private final long interval;
    private LiveMsgListAdapter adapter;
    /**
     * True while a flush is posted and not yet run; read and written only under the queued lock.
     */
    private boolean scheduled;

    private final Runnable flush = new Runnable() {
        @Override
        public void run() {
            List<LiveMsgEntity> batch;
            synchronized (queued) {
                scheduled = false;
                batch = new ArrayList<>(queued);
                queued.clear();
            }
            if (adapter != null) {
                adapter.appendMessages(batch);
            }
        }
    };

    public LiveMsgQueue(LiveMsgListAdapter adapter, long interval) {
        this.adapter = adapter;
        this.interval = interval;
    }

    @Override
    public void offer(LiveMsgEntity message) {
        synchronized (queued) {
            queued.add(message);
            if (!scheduled) {
                scheduled = true;
                handler.postDelayed(flush, interval);
            }
        }
    }

    @Override
    public void release() {
        handler.removeCallbacks(flush);
        synchronized (queued) {
            queued.clear();
            scheduled = false;
        }
        adapter = null;
    }
}

package com.lanvalix.event.update;

import com.lanvalix.data.event.EventBus;

/**
 * Posted on the bus when new update info was stored: whether this build should be updated.
 */
public class ApkUpdateEvent {
    public final boolean isNeedUpdate;

    public ApkUpdateEvent(boolean isNeedUpdate) {
        this.isNeedUpdate = isNeedUpdate;
    }

    public static void post(boolean isNeedUpdate) {
        EventBus.post(new ApkUpdateEvent(isNeedUpdate));
    }
}

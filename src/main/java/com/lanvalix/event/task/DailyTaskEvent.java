package com.lanvalix.event.task;

import com.lanvalix.data.event.EventBus;

/**
 * Posted when the daily tasks screen is opened.
 */
public class DailyTaskEvent {

    public static void post() {
        EventBus.post(new DailyTaskEvent());
    }
}

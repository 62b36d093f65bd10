package com.lanvalix.model.vo.task;

/**
 * The daily tasks, by the id the task server gives them.
 */
public enum TaskId {
    LiveDuration(1),
    SendGift(2),
    FollowAnchor(3),
    HeartFreeGift(4),
    DailySignUp(20);

    public final int code;

    TaskId(int code) {
        this.code = code;
    }
}

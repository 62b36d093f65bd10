package com.lanvalix.live.task;

import com.lanvalix.live.task.request.TaskRequests;

/**
 * The daily tasks of the logged-in user, kept by the task server: what the app does that counts
 * towards a task is reported to it.
 */
public class LiveTaskManager {

    /** The daily tasks' type on the task server. */
    private static final int TASK_TYPE_DAILY = 1;

    private static final LiveTaskManager INSTANCE = new LiveTaskManager();

    public static LiveTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * One more step of the task (by TaskId code) is done.
     */
    public void completeTask(int taskId) {
        TaskRequests.reportTaskProgress(this, TASK_TYPE_DAILY, taskId, 1);
    }
}

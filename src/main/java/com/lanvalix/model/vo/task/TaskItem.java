package com.lanvalix.model.vo.task;

/**
 * One daily task as the task list shows it.
 */
public class TaskItem {

    public int taskId;
    public int calType;
    public int progress;
    public int completeVar;
    public int exp;
    public int gameCoin;
    public boolean awarded;
    public int micoCoin;
    /**
     * Only the heart free gift task carries the count of free gifts left.
     */
    public int freeGiftAvailableCount;
    public int heartLatestProgress;
    /**
     * The sign-in task's signed days.
     */
    public int dailySigned;

    @Override
    public String toString() {
        return "TaskItem{taskId=" + taskId + ", progress=" + progress + "/" + completeVar + ", awarded=" + awarded + "}";
    }
}

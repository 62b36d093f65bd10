package com.lanvalix.model.vo.task;

/**
 * A progress increment reported for one task.
 */
public class TaskProgressItem {

    public int taskId;
    public int inc;
}

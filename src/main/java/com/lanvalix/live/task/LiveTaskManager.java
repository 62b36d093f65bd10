package com.lanvalix.live.task;

import android.os.Handler;
import android.os.Looper;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.live.task.callback.TaskResultDispatcher;
import com.lanvalix.live.task.request.TaskRequests;
import com.lanvalix.live.task.response.TaskAwardHandler;
import com.lanvalix.live.task.response.TaskListHandler;
import com.lanvalix.live.task.response.TaskProgressHandler;
import com.lanvalix.model.vo.task.S2CTaskListRsp;
import com.lanvalix.model.vo.task.TaskId;
import com.lanvalix.model.vo.task.TaskItem;
import com.lanvalix.net.utils.NetResult;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily tasks of the logged-in user, kept by the task server: what the app does that counts
 * towards a task is reported to it, and every answer (list, progress, award) carries the whole list,
 * which is kept here and handed to the task screens with TaskResultDispatcher. A quiet load hands it
 * on without its result (the screens just redraw).
 */
public class LiveTaskManager {

    /** The daily tasks' type on the task server. */
    private static final int TASK_TYPE_DAILY = 1;
    /** The tasks of the game rooms. */
    private static final int TASK_TYPE_GAME = 2;

    /** The tag of the quiet requests; the others carry the manager itself. */
    private static final String QUIET = "LiveTaskManager.quiet";

    private static LiveTaskManager instance;

    private static final long HEARTBEAT_MILLIS = 60 * 1000;

    private final List<TaskItem> taskItems = new ArrayList<TaskItem>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable heartbeat;
    private boolean signingUp;

    public static synchronized LiveTaskManager getInstance() {
        if (instance == null) {
            instance = new LiveTaskManager();
            EventBus.register(instance);
        }
        return instance;
    }

    /**
     * One more step of the task (by TaskId code) is done.
     */
    public void completeTask(int taskId) {
        TaskRequests.reportTaskProgress(this, TASK_TYPE_DAILY, taskId, 1);
    }

    public void loadTasks(boolean quiet, boolean gameRoom) {
        TaskRequests.requestTaskList(owner(quiet), taskType(gameRoom));
    }

    /**
     * Claims the award of a finished task; claimed is handed back in the result unchanged.
     */
    public void claimTaskAward(int taskId, boolean claimed, boolean gameRoom) {
        TaskRequests.requestTaskAward(this, taskType(gameRoom), taskId, 1, claimed);
    }

    /**
     * Watching a room counts towards the live duration task, one step a minute, until
     * stopHeartbeat.
     */
    public void startHeartbeat(final boolean gameRoom, boolean isPresenter) {
        stopHeartbeat();
        heartbeat = new Runnable() {
            @Override
            public void run() {
                TaskRequests.reportTaskProgress(LiveTaskManager.this, taskType(gameRoom), TaskId.LiveDuration.code, 1);
                handler.postDelayed(this, HEARTBEAT_MILLIS);
            }
        };
        handler.postDelayed(heartbeat, HEARTBEAT_MILLIS);
    }

    public void stopHeartbeat() {
        if (heartbeat != null) {
            handler.removeCallbacks(heartbeat);
            heartbeat = null;
        }
    }

    /**
     * The tasks of the last answer.
     */
    public synchronized List<TaskItem> getTaskItems() {
        return new ArrayList<TaskItem>(taskItems);
    }

    /**
     * While the sign-in task's award configuration is asked for.
     */
    public void setSigningUp(boolean signingUp) {
        this.signingUp = signingUp;
    }

    public boolean isSigningUp() {
        return signingUp;
    }

    private Object owner(boolean quiet) {
        return quiet ? QUIET : this;
    }

    private static int taskType(boolean gameRoom) {
        return gameRoom ? TASK_TYPE_GAME : TASK_TYPE_DAILY;
    }

    @Subscribe
    public void onTaskListResult(TaskListHandler.TaskListResult result) {
        onTasks(result, result.response);
    }

    @Subscribe
    public void onTaskAwardResult(TaskAwardHandler.TaskAwardResult result) {
        onTasks(result, result.response);
    }

    @Subscribe
    public void onTaskProgressResult(TaskProgressHandler.TaskProgressResult result) {
        onTasks(result, result.response);
    }

    private void onTasks(NetResult result, S2CTaskListRsp response) {
        boolean quiet = result.isSenderEqualTo(QUIET);
        if (!quiet && !result.isSenderEqualTo(this)) {
            return;
        }
        if (result.flag && Utils.isNotNull(response) && Utils.isNotNull(response.elements)) {
            synchronized (this) {
                taskItems.clear();
                taskItems.addAll(response.elements);
            }
        }
        if (quiet) {
            TaskResultDispatcher.dispatchEmpty();
        } else {
            TaskResultDispatcher.dispatch(result);
        }
    }
}

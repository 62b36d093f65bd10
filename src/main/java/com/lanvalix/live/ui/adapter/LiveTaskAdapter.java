/*
 * Lists the daily tasks: items are filtered before they reach the base adapter, and each row's
 * state is drawn from its item and from the set of tasks being claimed. updateData marks a task as
 * being claimed, and the next updateDatas clears that set, so a row stays busy from the claim
 * until a new list arrives. Every action button shares one click listener, and the two view tags
 * set in bind tell that listener which task the button belongs to and whether to act.
 */
package com.lanvalix.live.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalix.live.task.LiveTaskManager;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.model.vo.task.TaskId;
import com.lanvalix.model.vo.task.TaskItem;
import com.lanvalix.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lib.basement.R;

/**
 * The daily tasks: name, progress, rewards and a button. The button carries the task (info_tag)
 * and whether tapping it does something (tag_type): claiming a finished task's award, or opening
 * the daily sign-in. A task being claimed shows as busy until the next list.
 */
public class LiveTaskAdapter extends BaseListAdapter {

    private final View.OnClickListener clickListener;
    private final boolean showSignUp;
    private final boolean darkStyle;
    private final boolean showAward;
    /**
     * Ids of tasks whose award claim is under way; membership is by task id, so every row with
     * that id shows as busy.
     */
    private final Set<Integer> claiming = new HashSet<Integer>();
    private boolean unique;

    /**
     * @param showSignUp whether the daily sign-in task is listed
     * @param darkStyle  rows drawn for a dark background (light text)
     * @param showAward  whether the rows show their rewards
     */
    public LiveTaskAdapter(Context context, View.OnClickListener clickListener, boolean showSignUp, boolean darkStyle, boolean showAward) {
        super(context);
        this.clickListener = clickListener;
        this.showSignUp = showSignUp;
        this.darkStyle = darkStyle;
        this.showAward = showAward;
    }

    /**
     * Keeps one row per task id: a later item of the same task is left out.
     */
    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    @Override
    public void updateDatas(List datas, boolean pagination) {
        // A new list ends every pending claim.
        claiming.clear();
        List<TaskItem> shown = new ArrayList<TaskItem>();
        Set<Integer> ids = new HashSet<Integer>();
        // A null list is treated as an empty one.
        for (Object data : datas == null ? new ArrayList() : datas) {
            TaskItem item = (TaskItem) data;
            // The sign-in check runs first, so a hidden sign-in item never takes a slot in ids.
            // With unique on, ids.add returns false on a repeat, so task ids 3, 5, 3 give rows for
            // 3 and 5 only.
            if ((!showSignUp && item.taskId == TaskId.DailySignUp.code) || (unique && !ids.add(item.taskId))) {
                continue;
            }
            shown.add(item);
        }
        super.updateDatas(shown, pagination);
    }

    /**
     * The task's award is being claimed: its row shows as busy.
     */
    @Override
    public void updateData(Object item) {
        // The id is added before the call is delegated, so any rebind the base adapter makes
        // already sees the row as busy.
        claiming.add(((TaskItem) item).taskId);
        super.updateData(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskHolder(inflateLayout(R.layout.item_live_task, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TaskHolder) holder).bind((TaskItem) getItem(position));
    }

    private class TaskHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView progressView;
        final TextView awardView;
        final TextView actionView;

        TaskHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.id_task_name_tv);
            progressView = (TextView) view.findViewById(R.id.id_task_progress_tv);
            awardView = (TextView) view.findViewById(R.id.id_task_award_tv);
            actionView = (TextView) view.findViewById(R.id.id_task_action_tv);
            // The listener is set once per holder; bind only changes the tags it reads.
            actionView.setOnClickListener(clickListener);
            // Colours are fixed when the holder is made, since darkStyle cannot change.
            int textColor = ResourceUtils.getColor(darkStyle ? R.color.white : R.color.task_text);
            nameView.setTextColor(textColor);
            progressView.setTextColor(textColor);
        }

        void bind(TaskItem item) {
            boolean signUp = item.taskId == TaskId.DailySignUp.code;
            // A task is done once its progress reaches the target: progress 5 with completeVar 5
            // is done, progress 4 is not.
            boolean done = item.progress >= item.completeVar;
            // A sign-in row is also busy while the task manager reports that a sign-in is in
            // progress.
            boolean busy = claiming.contains(item.taskId) || (signUp && LiveTaskManager.getInstance().isSigningUp());
            // Sign-in can be acted on without reaching its target, while other tasks can only once
            // done, and no task can after its award or while busy.
            boolean actionable = !item.awarded && !busy && (signUp || done);

            nameView.setText(taskName(item.taskId));
            if (signUp) {
                progressView.setText(ResourceUtils.formatString(R.string.task_signed_days, item.dailySigned));
            } else if (item.taskId == TaskId.HeartFreeGift.code) {
                progressView.setText(ResourceUtils.formatString(R.string.task_heart_progress, item.progress, item.completeVar,
                        item.heartLatestProgress, item.freeGiftAvailableCount));
            } else {
                progressView.setText(item.progress + "/" + item.completeVar);
            }
            awardView.setVisibility(showAward ? View.VISIBLE : View.GONE);
            awardView.setText(ResourceUtils.formatString(R.string.task_award, item.gameCoin, item.micoCoin, item.exp));

            // The first matching state names the button, in this order: claimed, claiming, sign
            // in, claim, in progress.
            actionView.setText(item.awarded ? R.string.task_claimed : busy ? R.string.task_claiming
                    : signUp ? R.string.task_sign_in : done ? R.string.task_claim : R.string.task_in_progress);
            actionView.setEnabled(actionable);
            actionView.setTag(R.id.info_tag, item);
            // tag_type holds the same value passed to setEnabled, for the shared listener to
            // check.
            actionView.setTag(R.id.tag_type, actionable);
        }
    }

    private static String taskName(int taskId) {
        if (taskId == TaskId.LiveDuration.code) {
            return ResourceUtils.getString(R.string.task_live_duration);
        } else if (taskId == TaskId.SendGift.code) {
            return ResourceUtils.getString(R.string.task_send_gift);
        } else if (taskId == TaskId.FollowAnchor.code) {
            return ResourceUtils.getString(R.string.task_follow_anchor);
        } else if (taskId == TaskId.HeartFreeGift.code) {
            return ResourceUtils.getString(R.string.task_heart_free_gift);
        } else if (taskId == TaskId.DailySignUp.code) {
            return ResourceUtils.getString(R.string.task_daily_sign_up);
        }
        // Unknown ids fall back to a generic name that contains the id.
        return ResourceUtils.formatString(R.string.task_other, taskId);
    }
}

/*
 * Shows the user's daily task list and drives the daily check-in flow. onCreate asks for the
 * sign-up status and starts a refresh, which loads tasks through LiveTaskManager. Task results
 * arrive as TaskResultDispatcher events; they are merged with the heart progress and known sign-up
 * day count, stripped of live-duration tasks and bound to the list. Because the status reply and
 * the task load can arrive in either order, taskLoaded and signUpStatusKnown let whichever comes
 * last re-render. Claiming the sign-up task sends a state query. Its award-config reply opens
 * DailySignInDialog, and the later sign-up reply reloads the tasks.
 */
package com.lanvalix.md.task;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import base.sys.link.LinkOpener;
import com.lanvalix.sys.url.UrlUtils;
import com.lanvalix.sys.web.WebPageLauncher;

import com.lanvalix.BaseActivity;
import com.lanvalix.statusbar.StatusBarHelper;
import com.lanvalix.common.util.Utils;
import com.lanvalix.event.task.DailyTaskEvent;
import com.lanvalix.live.task.LiveTaskManager;
import com.lanvalix.live.task.callback.TaskResultDispatcher;
import com.lanvalix.live.task.request.TaskRequests;
import com.lanvalix.live.ui.adapter.LiveTaskAdapter;
import com.lanvalix.live.widget.freegift.FreeGiftController;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.micosocket.live.AwardCfgMessages;
import com.lanvalix.micosocket.live.SignUpListener;
import com.lanvalix.micosocket.live.SignUpMessages;
import com.lanvalix.model.vo.task.NDayAwardItem;
import com.lanvalix.model.vo.task.TaskId;
import com.lanvalix.model.vo.task.TaskItem;
import com.lanvalix.net.utils.ErrorHandler;
import com.lanvalix.tools.ResourceUtils;
import com.squareup.otto.Subscribe;

import base.sys.report.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

import lib.basement.R;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;
import widget.md.view.swiperefresh.RefreshResultBinder;

public class DailyTaskActivity extends BaseActivity implements View.OnClickListener, RecyclerSwipeLayout.RefreshListener{

    private widget.md.view.swiperefresh.RecyclerSwipeLayout taskListLayout;
    private View errorView, emptyView;
    private LiveTaskAdapter taskAdapter;
    /**
     * Set by the first task event, so a later sign-up status reply knows it can redraw at once.
     */
    private boolean taskLoaded;

    private FreeGiftController freeGiftHelper;
    /**
     * Day count from the status reply or the sign-up reply; written into the sign-up row only once
     * signUpStatusKnown is true.
     */
    private int signUpDays;
    private boolean signUpStatusKnown;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(this, ResourceUtils.getColor(R.color.white));
        super.onCreate(savedInstanceState);

        // 3.Layout
        setContentView(R.layout.activity_daily_task);

        freeGiftHelper = new FreeGiftController(true);

        // Sent before the first task load, so its reply may land before or after the tasks.
        TaskRequests.requestSignUpStatus(getPageTag());

        // 4.initViews
        initViews();

        //report
        AnalyticsAgent.onEventWithLabel("k_dailytask", "me");
    }

    private void initViews(){
        // Toolbar
        Toolbar toolbar = (Toolbar) findView(R.id.id_toolbar);
        ActivityToolbarUtils.setupToolbar(toolbar, this);

        taskListLayout = (RecyclerSwipeLayout)findViewById(R.id.task_list_recycler_view);
        taskAdapter = new LiveTaskAdapter(this,this, true,false,true);
        taskAdapter.setUnique(true);

        taskListLayout.getRecyclerView().initLinearLayout();
        taskListLayout.setLoadMoreEnabled(false);
        taskListLayout.setIRefreshListener(this);
        taskListLayout.getRecyclerView().setAdapter(taskAdapter);

        // The refresh listener is registered above, so this first refresh can call onRefresh and
        // load tasks.
        taskListLayout.startRefresh();

        // Empty and error states share one layout, and tapping either retries the refresh.
        emptyView = taskListLayout.inflateEmptyView(R.layout.layout_live_task_empty);
        errorView = taskListLayout.inflateErrorView(R.layout.layout_live_task_empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskListLayout.startRefresh();
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskListLayout.startRefresh();
            }
        });
        findViewById(R.id.id_backpack_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageLauncher.open(DailyTaskActivity.this, UrlUtils.getUrl("/mobile/help/item/433"), "");

            }
        });

        DailyTaskEvent.post();
    }

    @Override
    public void onRefresh() {
        LiveTaskManager.getInstance().loadTasks(false, false);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onClick(View v) {
        // Clicked views must carry a TaskItem in info_tag and a Boolean in tag_type; a claim runs
        // only when that flag is true.
        TaskItem awardTaskItem=(TaskItem)v.getTag(R.id.info_tag);
        boolean updateProg=(Boolean)v.getTag(R.id.tag_type);
        if(Utils.isNotNull(awardTaskItem)&&updateProg){
            // The sign-up row does not claim directly: it queries state with the current day count
            // and marks signing-up, which the award-config reply clears.
            if(awardTaskItem.taskId==TaskId.DailySignUp.code){
                TaskRequests.queryTaskState(getPageTag(),signUpDays);
                LiveTaskManager.getInstance().setSigningUp(true);
            }else{
                LiveTaskManager.getInstance().claimTaskAward(awardTaskItem.taskId, false, false);
                // Sending a gift changes assets, so the asset refresh also runs for that claim.
                if(awardTaskItem.taskId==TaskId.SendGift.code){
                    LinkOpener.refreshUserAssets(getPageTag());
                }
            }
            taskAdapter.updateData(awardTaskItem);
        }
    }

    //任务进度更新
    @Subscribe
    public void handleTaskUpdateEvent(TaskResultDispatcher event) {
        // Also called with null from the status handler; that path only swaps the adapter data and
        // leaves refresh state alone.
        if(Utils.isNotNull(taskListLayout)){
            taskLoaded = true;
            List<TaskItem> taskList = new ArrayList<TaskItem>();
            for (TaskItem taskItem : LiveTaskManager.getInstance().getTaskItems()) {
                if (taskItem.taskId == TaskId.HeartFreeGift.code) {
                    taskItem.heartLatestProgress = freeGiftHelper.getHeartLatestProgress();
                }

                if (signUpStatusKnown && (taskItem.taskId == TaskId.DailySignUp.code)) {
                    // Writes into the shared TaskItem from LiveTaskManager, not a copy, so the day
                    // count stays on the item.
                    taskItem.dailySigned = signUpDays; //更新签到任务的进度已签到天数  signdays
                }

                taskList.add(taskItem);
            }

            List<TaskItem> showTaskList=removeLiveDurationTask(taskList);

            // With a callback, the result binder ends loading and applies the list, or the empty
            // or error state.
            if(event != null && Utils.isNotNull(event.callback)){
                taskListLayout.finishLoading();
                RefreshResultBinder.of(new RefreshResultBinder.Result(event.callback, showTaskList))
                        .bindLayout(taskListLayout).bindAdapter(taskAdapter).build().apply(true);
                if (!event.callback.flag && !taskAdapter.isEmptyData()) {
                    // a refused claim: its row can be claimed again
                    ErrorHandler.handleError(event.callback.errorCode);
                    taskAdapter.updateDatas(showTaskList, false);
                }
            } else {
                taskAdapter.updateDatas(showTaskList, false);
            }
        }
    }

    /**
     * Builds a new list and keeps the order: [A, LiveDuration, B] becomes [A, B].
     */
    private List<TaskItem> removeLiveDurationTask(List<TaskItem> taskList) {
        List<TaskItem> result = new ArrayList<TaskItem>();
        for (int i = 0; i < taskList.size(); i++) {
            TaskItem taskItem = taskList.get(i);
            if (taskItem.taskId != TaskId.LiveDuration.code) {
                result.add(taskItem);
            }
        }

        return result;
    }

    @Subscribe
    public void onSC2SignUpStatusRsp(SignUpMessages.SignUpStatusRsp result) {
        if (!Utils.isNull(result) && result.isSenderEqualTo(getPageTag())) {
            if (Utils.isNotNull(result.rsp)) {
                signUpStatusKnown = true;
                signUpDays = result.rsp.has_signup_days;

                // If no task event has come yet, the stored count is applied on the first one
                // instead.
                if (taskLoaded) {
                    handleTaskUpdateEvent(null);
                }
            }
        }
    }

    @Subscribe
    public void onS2CAwardCfgRsp(AwardCfgMessages.AwardCfgRsp result){
        if(!Utils.isNull(result)&&result.isSenderEqualTo(getPageTag())){
            // Clears the signing-up state and redraws even when the reply has no body.
            LiveTaskManager.getInstance().setSigningUp(false);
            taskAdapter.notifyDataSetChanged();
            if(Utils.isNotNull(result.rsp)){
                // The month's check-in count comes from the reply wrapper, while awards and icon
                // config come from its body.
                int checkedDaysInTheMonth=result.checkedDays;
                List<NDayAwardItem> awardItems=result.rsp.award_items;
                if(Utils.isNotNull(awardItems)) {
                    // The dialog opens only when award items are present, and is labelled with
                    // source "me".
                    DailySignInDialog dailySignInDialog = DailySignInDialog.newInstance("me");
                    dailySignInDialog.setAwardData(awardItems, checkedDaysInTheMonth,result.rsp.pics_cfg);
                    dailySignInDialog.show(getSupportFragmentManager());
                }
            }
        }
    }

    @Subscribe
    public void onSC2SSignUpRsp(SignUpListener.SignUpRsp result) {
        // Checks no sender, so any SignUpRsp delivered here, including one answering the dialog's
        // request, updates the day count.
        if (!Utils.isNull(result) &&Utils.isNotNull(result.rsp)) {
            signUpDays = result.rsp.days;

            // Reloads the tasks; the new count reaches the sign-up row only if the status reply
            // already set signUpStatusKnown.
            LiveTaskManager.getInstance().loadTasks(true, false);
        }
    }
}

/*
 * Lists the user's friends page by page in a pull-to-refresh list and lets the user pick one as
 * the receiver of a share. The boolean extra "FROM_TAG" selects the mode: in tag mode a picked
 * user's uid goes to FeedShareUtils and the screen closes; otherwise a ShareInfo read from the
 * intent backs a user dialog, and a groups button opens group sharing. onRefresh and onLoadMore
 * send RelationListApi requests tagged with this page's tag, and the bus handler
 * onUserContactHandlerResult takes the matching results, replaces or appends adapter rows and
 * records pageIndex. Row clicks and ShareUserEvent posts both end in shareTo.
 */
package com.lanvalix.md.user.share.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.MDContactUser;
import com.lanvalix.data.store.MDDataUserType;
import com.lanvalix.md.base.event.ShareUserEvent;
import com.lanvalix.md.base.navigation.FilterNavigator;
import com.lanvalix.md.base.navigation.ShareNavigator;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.md.feed.utils.FeedShareUtils;
import com.lanvalix.md.main.utils.LayoutErrorHandler;
import com.lanvalix.md.user.share.model.ShareInfo;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.api.RelationListApi;
import com.lanvalix.net.handler.RelationListHandler;
import com.lanvalix.net.utils.ErrorHandler;
import com.lanvalix.tools.ResourceUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import widget.md.view.swiperefresh.ExtendRecyclerView;
import widget.md.view.swiperefresh.RecyclerSwipeLayout;
import widget.ui.view.utils.ViewUtil;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * Serves as the click listener for every adapter row and as the swipe layout's refresh and
 * load-more listener.
 */
public class MDShareSelectActivity extends MDBaseActivity implements View.OnClickListener, RecyclerSwipeLayout.RefreshListener {

    @BindView(R.id.id_search_btn)
    View searchBtn;
    @BindView(R.id.id_swipe_recycler_layout)
    RecyclerSwipeLayout userLayout;

    private ShareUserSelectAdapter adapter;
    /**
     * Created only outside tag mode and only when the intent yields a ShareInfo; while it is null,
     * shareTo ignores selections.
     */
    private ShareToUserDetailDialog userDetailDialog;
    /**
     * Read once in onCreate and used by shareTo to choose between the FeedShareUtils path and the
     * dialog path.
     */
    private boolean isFromTag;
    /**
     * Last page number a successful load reported; onLoadMore asks for pageIndex+1, so after page
     * 2 arrives the next request is for page 3.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_select);

        toolbar.setTitle(R.string.string_friends);

        Intent intent = getIntent();
        isFromTag = intent.getBooleanExtra("FROM_TAG", false);
        if(!isFromTag) {
            final ShareInfo shareInfo = ShareInfo.fromIntent(intent);
            if (!Utils.isNull(shareInfo)) {
                // The dialog is built here but stays hidden until shareTo calls setTarget, which
                // binds a user and shows it.
                userDetailDialog = new ShareToUserDetailDialog(this, shareInfo);
                // The share can go to one of my groups instead.
                View groupsBtn = findViewById(R.id.id_share_groups_btn);
                ViewVisibleUtils.setVisibleGone(groupsBtn, true);
                groupsBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareNavigator.shareToGroup(MDShareSelectActivity.this, shareInfo);
                    }
                });
                // With the EXTRA_TO_GROUPS extra set, group sharing opens at once; the friend list
                // below is still set up.
                if (intent.getBooleanExtra(ShareNavigator.EXTRA_TO_GROUPS, false)) {
                    ShareNavigator.shareToGroup(this, shareInfo);
                }
            }
        }

        // Runs in both modes and ends by starting the first refresh.
        setupViews();
    }

    private void setupViews() {
        ActivityToolbarUtils.setupToolbar(toolbar, this);

        // 默认搜索灰色按钮
        ViewUtil.setEnabled(searchBtn, false);

        //设置下拉刷新监听
        userLayout.setIRefreshListener(this);
        userLayout.setPreLoadPosition(0);
        // The error view's retry restarts the refresh, which asks for page 1 again.
        LayoutErrorHandler.setupErrorView(userLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLayout.startRefresh();
            }
        });

        //下拉刷新的RecyclerView
        userLayout.inflateEmptyView(R.layout.layout_empty_contact_friends);
        ExtendRecyclerView recyclerView = userLayout.getRecyclerView();
        recyclerView.setHeaderDividersEnabled(false);
        recyclerView.setFooterDividersEnabled(false);
        recyclerView.setDivider(ResourceUtils.getDrawable(R.drawable.md_line_f1f2f6));
        // Indents the row dividers 80dp from the left edge.
        recyclerView.setLeftSpace((int)ResourceUtils.dpToPx(80f));
        recyclerView.applyDivider();
        // Passing this activity as the listener routes every row tap to onClick.
        adapter = new ShareUserSelectAdapter(this, this);
        recyclerView.setAdapter(adapter);

        //请求数据
        userLayout.startRefresh();
    }

    /**
     * Passes a copy of the adapter's cached rows to the search screen; the button stays disabled
     * until a page-1 load returns at least one user.
     */
    @OnClick(R.id.id_search_btn)
    public void onContactSearch() {
        //进入搜索页面
        FilterNavigator.startSearch(this, new ArrayList(adapter.getCacheDatas()), MDDataUserType.DATA_CONTACT_FRIEND_UIDS, true);
    }

    /**
     * A user picked elsewhere and posted on the bus takes the same path as a tapped row.
     */
    @Subscribe
    public void onShareEvent(ShareUserEvent event) {
        shareTo(event.userInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 328 with RESULT_OK shows the success toast and closes this screen; any
        // other result goes only to the superclass.
        if(requestCode == 328 && resultCode == RESULT_OK){
            ToastHelper.showToast(R.string.feed_create_succ);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 1 of the friend relation, 20 per page.
        RelationListApi.loadRelationRelations(getPageTag(), RelationType.FRIEND.value(), MDDataUserType.DATA_CONTACT_FRIEND_UIDS, 1, 20);
    }

    @Override
    public void onLoadMore() {
        RelationListApi.loadRelationRelations(getPageTag(), RelationType.FRIEND.value(), MDDataUserType.DATA_CONTACT_FRIEND_UIDS, pageIndex+1, 20);
    }

    @Override
    public void onClick(View v) {
        // The adapter tags a row with its UserInfo only when the row has a user; an untagged row
        // does nothing.
        Object object = v.getTag();
        if(object == null){
            return;
        }
        if(object instanceof UserInfo){
            shareTo((UserInfo)object);
        }
    }

    @Subscribe
    public void onUserContactHandlerResult(RelationListHandler.Result result) {
        // The bus delivers every relation list result to every subscriber, so results sent for
        // another page tag are dropped.
        if (!result.isSenderEqualTo(getPageTag())) {
            return;
        }
        if (!Utils.ensureNotNull(adapter, userLayout)) {
            return;
        }
        if (result.flag) {
            final List users = MDContactUser.fromUsers(result.users);
            // Taken from the result, so a load-more that returns nothing still advances the page
            // number.
            pageIndex = result.page;
            if(pageIndex == 1){
                userLayout.finishRefresh(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the callback in case the adapter or layout were
                        // cleared before it ran.
                        if(!Utils.ensureNotNull(adapter, userLayout)){
                            return;
                        }
                        adapter.updateDatas(users);

                        boolean isEmpty = adapter.isEmptyData();
                        if(isEmpty){
                            userLayout.showEmptyView(true);
                        }else{
                            userLayout.showContent();
                        }

                        // 有联系人信息，搜索按钮可用
                        ViewUtil.setEnabled(searchBtn, !isEmpty);
                    }
                });
            }else {
                // For pages after the first, an empty page ends paging and a non-empty page is
                // appended (the true flag).
                if(Utils.isEmptyCollection(users)){
                    userLayout.showNoMoreData();
                }else{
                    userLayout.finishLoading();
                    adapter.updateDatas(users, true);
                }
            }
        } else {
            //请求失败，搜索按钮不可用
            ViewUtil.setEnabled(searchBtn, false);

            // On failure the error view appears only when the list is empty, so rows already shown
            // stay visible after a failed load-more.
            userLayout.finishLoading();
            if (adapter.isEmptyData()) {
                userLayout.showErrorView(true);
            }
            ErrorHandler.handleError(result.errorCode);
        }
    }

    private void shareTo(UserInfo userInfo){
        if(Utils.isNull(userInfo)){
            return;
        }
        long userId = userInfo.getUid();
        if(isFromTag){
            FeedShareUtils.onUserSelected(this, userId);
            finish();
        }else{
            // Outside tag mode with no ShareInfo the dialog is null and the pick is ignored.
            if(Utils.isNotNull(userDetailDialog)){
                userDetailDialog.setTarget(this, userInfo);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the dialog's avatar view so an image load still pending does not draw into it.
        if(Utils.isNotNull(userDetailDialog)){
            userDetailDialog.clearAvatar();
        }
        super.onDestroy();
    }
}

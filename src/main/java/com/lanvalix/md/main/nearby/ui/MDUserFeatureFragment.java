/*
 * Shows a paged linear list of recommended users that loads only after location permission and, on
 * refresh, a location fix. A refresh locates first, and the matching LocationResponse requests
 * page 1, while load-more asks for page plus one directly. Both answer through the
 * FavedUsersResult handler, filtered by page tag, which stores the page and fills or extends the
 * adapter. Follow changes, user updates and filter events are applied to the same adapter, and
 * returning from the permission screen resumes whichever load was running.
 */
package com.lanvalix.md.main.nearby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.MDFeatureUser;
import com.lanvalix.data.store.MDDataUserType;
import com.lanvalix.event.model.UserUpdateEvent;
import com.lanvalix.location.service.LocateReqManager;
import com.lanvalix.location.service.LocationResponse;
import com.lanvalix.md.base.event.FilterChangedEvent;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.data.updater.RelationUpdater;
import com.lanvalix.md.data.updater.UserDataUpdater;
import com.lanvalix.md.main.nearby.adapter.MDUserFeatureAdapter;
import com.lanvalix.md.main.ui.BaseListFragment;
import com.lanvalix.md.main.utils.LayoutErrorHandler;
import com.lanvalix.md.main.utils.LocatePermissionHelper;
import com.lanvalix.md.user.contact.handler.ContactFollowHandler;
import com.lanvalix.net.api.UserDiscoverApi;
import com.lanvalix.net.handler.RecommendUsersHandler;
import com.lanvalix.net.handler.RelationNet;
import com.lanvalix.net.utils.ErrorHandler;
import com.lanvalix.sys.gate.FollowHelper;
import com.lanvalix.sys.permissions.PermissionCallback;
import com.squareup.otto.Subscribe;

import java.util.List;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;

public class MDUserFeatureFragment extends BaseListFragment implements RecyclerSwipeLayout.RefreshListener {
    @BindView(R.id.id_swipe_recycler_layout)
    RecyclerSwipeLayout featureUserLayout;
    /**
     * 适配器
     */
    private MDUserFeatureAdapter adapter;
    /**
     * 当前是第几页
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_swipe_refresh;
    }

    @Override
    protected void initViews(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        featureUserLayout.setIRefreshListener(this);
        featureUserLayout.setPreLoadPosition(2);
        setupStateViews();


        featureUserLayout.getRecyclerView().initLinearLayout();
        // Follow actions from list items go through a ContactFollowHandler tied to this page tag
        // and follow source label; the host must be an MDBaseActivity or the cast throws.
        adapter = new MDUserFeatureAdapter(getContext(), new ContactFollowHandler((MDBaseActivity) getActivity(), getPageTag(), "FOLLOW_ADD_NEARBY_FEATURE"));
        featureUserLayout.getRecyclerView().setAdapter(adapter);
    }

    /**
     * The empty view is the no-permission layout and the error view is the network-error layout,
     * so showEmptyView means missing permission and showErrorView covers failed or empty loads.
     */
    private void setupStateViews() {
        //没有权限状态
        View mNoPermissionView = featureUserLayout.inflateEmptyView(R.layout.layout_nearby_no_permission);
        //网络错误状态
        View mNetworkErrorView = featureUserLayout.inflateErrorView(R.layout.layout_load_network_error);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.id_load_refresh:
                        featureUserLayout.startRefresh();
                        break;
                    case R.id.id_set_up_tv:
                        // The set-up button requests permission with the last argument true and,
                        // once it is granted, takes the locate path like a refresh.
                        requestFeatureUsers(true, 1, true);
                        break;
                    default:
                        break;
                }
            }
        };
        mNetworkErrorView.findViewById(R.id.id_load_refresh).setOnClickListener(onClickListener);
        mNoPermissionView.findViewById(R.id.id_set_up_tv).setOnClickListener(onClickListener);
    }

    @Override
    protected void startLoad() {
        featureUserLayout.startRefresh();
    }

    @Override
    protected void reload() {
        featureUserLayout.startRefresh();
    }

    @Subscribe
    public void onLocateResponse(LocationResponse response) {
        // Location answers for other requesters are ignored; a failed fix only ends the loading
        // state without requesting users.
        if (response.requester.equals(getPageTag())) {
            if (response.flag) {
                requestFeatureUsers(false, 1, false);
            } else {
                if (!Utils.isNull(featureUserLayout)) {
                    featureUserLayout.finishLoading();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        requestFeatureUsers(true, 1, false);
    }

    @Override
    public void onLoadMore() {
        requestFeatureUsers(false, page + 1, false);
    }

    /**
     * requestLocate true locates and leaves onLocateResponse to request page 1, ignoring position;
     * false loads position directly. showDialog is handed to the permission helper unchanged.
     */
    private void requestFeatureUsers(final boolean requestLocate, final int position, boolean showDialog) {
        // Request location permission
        LocatePermissionHelper.requestPermission(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (requestLocate) {
                    // Request locate
                    LocateReqManager.sendRequestLocation(getPageTag());
                } else {
                    UserDiscoverApi.loadRecommendUsers(getPageTag(), position);
                }
            }

            @Override
            public void onDenied() {
                // On denial the loading state ends and, only if no users are listed yet, the
                // no-permission empty view appears; any data already listed stays visible.
                featureUserLayout.finishLoading();
                if (adapter.isEmptyData()) {
                    featureUserLayout.showEmptyView(true);
                }
            }
        }, showDialog);
    }

    @Subscribe
    public void onAggregationTop20FavedUser(final RecommendUsersHandler.FavedUsersResult result) {
        // The whole result is handled inside a try, and any exception is passed along with the
        // layout to LayoutErrorHandler.
        if (result.isSenderEqualTo(getPageTag()) && !Utils.isNull(adapter)) {
            try {
                if (result.flag) {
                    page = result.page;
                    updateFeatureUsers(page, result.users);
                } else {
                    // A failed result marks the load-more as failed, shows the network error view
                    // only when nothing is listed, and passes the error code on.
                    featureUserLayout.loadMoreFailed();
                    if (adapter.isEmptyData()) {
                        featureUserLayout.showErrorView(true);
                    }
                    ErrorHandler.handleError(result.errorCode);
                }
            } catch (Throwable e) {
                LayoutErrorHandler.handle(featureUserLayout);
            }
        }
    }

    private void updateFeatureUsers(final int page, final List<MDFeatureUser> totalUsers) {
        // Page 1 replaces the data inside the finishRefresh callback, and an empty first page
        // shows the error view; later pages append, and an empty one marks the end of the list.
        if (page == 1) {
            featureUserLayout.finishRefresh(new Runnable() {
                @Override
                public void run() {
                    if (Utils.ensureNotNull(adapter, featureUserLayout)) {
                        adapter.updateDatas(totalUsers, false);
                        if (adapter.isEmptyData()) {
                            featureUserLayout.showErrorView(true);
                        } else {
                            featureUserLayout.showContent();
                        }
                    }
                }
            });
        } else {
            if (Utils.isEmptyCollection(totalUsers)) {
                featureUserLayout.showNoMoreData();
            } else {
                featureUserLayout.finishLoading();
                adapter.updateDatas(totalUsers, true);
            }
        }
    }

    /**
     * 更新Adapter中关注状态
     *
     * @param event 修改关注状态发送的事件
     */
    @Subscribe
    public void onRelationModify(RelationNet.RelationModifyEvent event) {
        // FollowHelper handles the follow result with this page tag, then the follow flag for
        // targetUid is written into the adapter.
        FollowHelper.onFollowResult(event, getPageTag(), (MDBaseActivity) getActivity());
        RelationUpdater.updateRelation(adapter, event.flag, event.targetUid);
    }

    @Subscribe
    public void onFilterEvent(FilterChangedEvent event) {
        // Every filter event passes its feature filter to applyFilter.
        applyFilter(event.getFeatureFilter());
    }

    /**
     * 接收更新好友信息事件
     */
    @Subscribe
    public void onUpdateUserEvent(UserUpdateEvent event) {
        UserDataUpdater.update(adapter, event, MDDataUserType.DATA_FEATURE_USER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs only when the helper reports a handled location-permission result, and resumes the
        // interrupted action: a refresh locates again, a load-more fetches page plus one, and an
        // idle list starts a refresh.
        if (LocatePermissionHelper.handleActivityResult(requestCode, resultCode, featureUserLayout, adapter)) {
            if (featureUserLayout.isRefreshing()) {
                LocateReqManager.sendRequestLocation(getPageTag());
            } else if (featureUserLayout.isLoadingMore()) {
                UserDiscoverApi.loadRecommendUsers(getPageTag(), page + 1);
            } else {
                featureUserLayout.startRefresh();
            }
        }
    }
}

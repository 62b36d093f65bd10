/*
 * Shows nearby users in a swipe-refresh recycler that switches between a linear list and a
 * three-column grid, where group rows span the full width. A refresh asks for location permission,
 * then sends a location request. The matching location response triggers a group load and page 1
 * of nearby users. Load-more skips location and asks for the next page directly. User results
 * arrive on Otto subscribers. They are merged into the fragment's own nearbyUsers cache and then
 * pushed to the adapter. resetLayout later rebuilds the adapter from that cache.
 */
package com.lanvalix.md.main.nearby.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.store.MDDataUserType;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.event.model.MDUpdateMeExtendType;
import com.lanvalix.event.model.MeExtendEvent;
import com.lanvalix.event.model.UserUpdateEvent;
import com.lanvalix.location.service.LocateReqManager;
import com.lanvalix.location.service.LocationResponse;
import com.lanvalix.md.base.action.NearbyUserActions;
import com.lanvalix.md.base.event.FilterChangedEvent;
import com.lanvalix.md.base.event.TabClickEvent;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.data.updater.UserDataUpdater;
import com.lanvalix.md.main.nearby.adapter.NearbyListAdapter;
import com.lanvalix.md.main.nearby.view.GroupGridItemDecoration;
import com.lanvalix.md.main.ui.BaseListFragment;
import com.lanvalix.md.main.utils.LayoutErrorHandler;
import com.lanvalix.md.main.utils.LocatePermissionHelper;
import com.lanvalix.md.user.action.UserActionsPanel;
import com.lanvalix.net.api.NearbyLocationApi;
import com.lanvalix.net.api.UserDiscoverApi;
import com.lanvalix.net.handler.GroupListRequest;
import com.lanvalix.net.handler.NearbyUsersRequest;
import com.lanvalix.net.utils.ErrorHandler;
import com.lanvalix.sys.bigdata.ProfileSourceType;
import com.lanvalix.sys.permissions.PermissionCallback;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import widget.md.view.swiperefresh.ExtendRecyclerView;
import widget.md.view.swiperefresh.RecyclerSwipeLayout;

public class MDUserNearbyFragment extends BaseListFragment implements RecyclerSwipeLayout.RefreshListener {

    /**
     * Read from the "pagetag" argument in onAttach. When true, initViews starts a refresh at once;
     * NearbyUserActivity sets it true.
     */
    private boolean showAsPage;
    /**
     * Set by the first matching location response and cleared by onGroupListResult, so
     * NearbyLocationApi.loadLocation is not sent again in between.
     */
    private boolean locateRequested = false;

    @BindView(R.id.id_swipe_recycler_layout)
    RecyclerSwipeLayout nearByUserLayout;

    private NearbyListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    /**
     * Last page confirmed by a successful result, starting at 1. Load-more always asks for
     * pageIndex + 1, and a failed result leaves it unchanged, so the same page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * Owned by this fragment: replaced on a successful page 1, appended on later successful pages,
     * and handed to adapter.resetDatas whenever the layout mode changes.
     */
    private List<MDNearbyUser> nearbyUsers = new ArrayList<>();
    /**
     * One instance reused across mode switches: installed in grid mode, replaced with null in list
     * mode.
     */
    private GroupGridItemDecoration offsetListener = new GroupGridItemDecoration();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_swipe_refresh;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are absent when the fragment is created without setArguments; showAsPage then
        // keeps its default of false.
        Bundle arguments = getArguments();
        if (Utils.isNotNull(arguments)) {
            this.showAsPage = arguments.getBoolean("pagetag", false);
        }
    }

    @Override
    protected void initViews(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        nearByUserLayout.setIRefreshListener(this);
        nearByUserLayout.setBackgroundResource(R.color.white);
        ExtendRecyclerView recyclerView = nearByUserLayout.getRecyclerView();
        // The lookup only has an effect once a three-span grid layout manager is installed; the
        // linear list ignores it.
        recyclerView.setSpanSizeLookup(new UserSpanSizeLookup());

        setupEmptyViews();

        MDBaseActivity baseActivity = (MDBaseActivity) getActivity();
        NearbyUserActions nearbyUserActions = new NearbyUserActions(baseActivity);
        adapter = new NearbyListAdapter(getContext(),
                new UserActionsPanel(baseActivity),
                ProfileSourceType.NEARBY_LIST, nearbyUserActions);
        // Must come after the adapter is created, because resetLayout does nothing while adapter
        // is null; the fragment therefore starts in list mode.
        resetLayout(false);
        recyclerView.setAdapter(adapter);

        if (showAsPage) {
            nearByUserLayout.startRefresh();
        }
    }

    private void setupEmptyViews() {
        // Both views are inflated into the swipe layout. The error view's button restarts the
        // refresh, and the permission view's button re-runs the located page-1 request just as
        // onRefresh does.
        View emptyPermissionView = nearByUserLayout.inflatePermissionView(R.layout.layout_nearby_no_permission);
        View loadErrorView = nearByUserLayout.inflateErrorView(R.layout.layout_load_network_error);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.id_load_refresh:
                        nearByUserLayout.startRefresh();
                        break;
                    case R.id.id_set_up_tv:
                        requestUsers(true, 1);
                        break;
                    default:
                        break;
                }
            }
        };
        loadErrorView.findViewById(R.id.id_load_refresh).setOnClickListener(onClickListener);
        emptyPermissionView.findViewById(R.id.id_set_up_tv).setOnClickListener(onClickListener);
    }

    /**
     * true selects the three-column grid with preload position 3, and false selects the linear
     * list with preload position 5. Each layout manager is created on first use, stored, and
     * reused on later switches. Any exception is only logged, so a failed switch leaves the view
     * as it was.
     */
    public void resetLayout(boolean isGroupChangeMode) {
        try {
            if (Utils.ensureNotNull(nearByUserLayout, adapter)) {
                adapter.setGridMode(isGroupChangeMode);

                ExtendRecyclerView recyclerView = nearByUserLayout.getRecyclerView();
                if (isGroupChangeMode) {
                    nearByUserLayout.setPreLoadPosition(3);
                    recyclerView.setOnItemOffsetListener(offsetListener);
                    // The adapter is refilled from the cached nearbyUsers, not from its own
                    // current contents, so pages already loaded survive the switch.
                    adapter.resetDatas(nearbyUsers);
                    if (Utils.isNull(gridLayoutManager)) {
                        // The span count of 3 must match the 3 returned by UserSpanSizeLookup for
                        // group rows, or groups would not fill a whole row.
                        gridLayoutManager = recyclerView.useGridLayout(3);
                    } else {
                        recyclerView.setLayoutManager(gridLayoutManager);
                    }
                } else {
                    nearByUserLayout.setPreLoadPosition(5);
                    recyclerView.setOnItemOffsetListener(null);
                    adapter.resetDatas(nearbyUsers);
                    if (Utils.isNull(linearLayoutManager)) {
                        linearLayoutManager = recyclerView.initLinearLayout();
                    } else {
                        recyclerView.setLayoutManager(linearLayoutManager);
                    }
                }
            }
        } catch (Throwable e) {
            Ln.e(e);
        }
    }

    @Override
    protected void startLoad() {
        // Unlike reload, this does not check that the layout is bound.
        nearByUserLayout.startRefresh();
    }

    @Override
    protected void reload() {
        if (Utils.ensureNotNull(nearByUserLayout)) {
            nearByUserLayout.startRefresh();
        }
    }

    @Subscribe
    public void onLocateResponse(LocationResponse response) {
        // The bus is shared, so responses requested under another page tag are ignored.
        if (response.requester.equals(getPageTag())) {
            // only once until the group list result arrives
            if (!locateRequested) {
                locateRequested = true;
                NearbyLocationApi.loadLocation(getPageTag(), 1);
            }

            // The group load above is sent whether or not locating succeeded. On success, page 1
            // of 20 users is requested; on failure, only the loading indicator is stopped and the
            // list stays as it was.
            if (response.flag) {
                UserDiscoverApi.loadNearbyUsers(getPageTag(), 1, 20);
            } else if (!Utils.isNull(nearByUserLayout)) {
                nearByUserLayout.finishLoading();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always goes through location and page 1.
        requestUsers(true, 1);
    }

    @Override
    public void onLoadMore() {
        // Load-more skips location. For example, with pageIndex 2 it asks for page 3.
        requestUsers(false, pageIndex + 1);
    }

    /**
     * When locate is true, page is not used, because onLocateResponse requests page 1 itself. On
     * denial the loading indicator stops. The permission view replaces the list only when the
     * adapter holds no users, so a list already shown stays visible.
     */
    private void requestUsers(final boolean locate, final int page) {
        LocatePermissionHelper.requestPermission(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (locate) {
                    LocateReqManager.sendRequestLocation(getPageTag());
                } else {
                    UserDiscoverApi.loadNearbyUsers(getPageTag(), page, 20);
                }
            }

            @Override
            public void onDenied() {
                nearByUserLayout.finishLoading();
                if (adapter.isEmptyData()) {
                    nearByUserLayout.showPermissionView(true);
                }
            }
        }, true);
    }

    @Subscribe
    public void onUserNearbyHandlerResult(NearbyUsersRequest.NearbyUsersResult result) {
        // Drops results for other senders, and results arriving after the views or adapter are
        // cleared.
        if (!result.isSenderEqualTo(getPageTag()) || !Utils.ensureNotNull(adapter, nearByUserLayout)) {
            return;
        }

        try {
            if (result.flag) {
                // pageIndex moves to the page the server answered for, before the page is applied.
                pageIndex = result.page;
                // mergeUsers runs first so the cache is up to date before the adapter sees the
                // page.
                applyUsersResult(pageIndex, mergeUsers(result));
            } else {
                showUsersResult(result.page, mergeUsers(result));
                ErrorHandler.handleError(result.errorCode);
            }
        } catch (Throwable e) {
            // Any exception while applying a page hands the layout to LayoutErrorHandler instead
            // of crashing the subscriber.
            LayoutErrorHandler.handle(nearByUserLayout);
        }
    }

    // Keeps a copy of the loaded users so the list can be rebuilt when the layout mode changes.
    private List<MDNearbyUser> mergeUsers(NearbyUsersRequest.NearbyUsersResult result) {
        // Returns result.users as given and updates the cache as a side effect. Success on page 1
        // replaces the cache; success on a later page appends to it. Failure on page 1 fills the
        // cache only if it is empty, and failure on a later page leaves it alone. For example,
        // with 20 cached users, a successful page 2 of 20 makes 40, while a failed page 1 carrying
        // 5 users keeps the 20.
        List<MDNearbyUser> temporaryList = result.users;
        if (Utils.ensureNotNull(temporaryList)) {
            if (result.flag) {
                if (1 == result.page) {
                    nearbyUsers.clear();
                }

                nearbyUsers.addAll(temporaryList);
            } else if (1 == result.page) {
                if (Utils.isEmptyCollection(nearbyUsers)) {
                    nearbyUsers.clear();
                    nearbyUsers.addAll(temporaryList);
                }
            }
        } else {
            temporaryList = null;
        }

        return temporaryList;
    }

    /**
     * Handles failed results. On page 1 the users in the result are shown only if the adapter is
     * empty, so a populated list is never overwritten by a failed refresh. On later pages
     * load-more is marked as failed.
     */
    private void showUsersResult(int pageNo, final List<MDNearbyUser> users) {
        if (pageNo == 1) {
            nearByUserLayout.finishRefresh(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the callback, which finishRefresh may run after this
                    // method has returned.
                    if (Utils.ensureNotNull(adapter, nearByUserLayout) && adapter.isEmptyData()) {
                        if (Utils.isEmptyCollection(users)) {
                            nearByUserLayout.showEmptyView(true);
                        } else {
                            adapter.updateDatas(users, false);
                            nearByUserLayout.showContent();
                        }
                    }
                }
            });
        } else {
            nearByUserLayout.loadMoreFailed();
        }
    }

    /**
     * Handles successful results. Page 1 replaces the adapter's data, and the empty or content
     * view is chosen from the adapter's state after the update. A later page that is empty shows
     * the end of data; otherwise it is added with the append flag true.
     */
    private void applyUsersResult(int pageNo, final List<MDNearbyUser> users) {
        if (pageNo == 1) {
            nearByUserLayout.finishRefresh(new Runnable() {
                @Override
                public void run() {
                    if (Utils.ensureNotNull(adapter, nearByUserLayout)) {
                        adapter.updateDatas(users, false);
                        if (adapter.isEmptyData()) {
                            nearByUserLayout.showEmptyView(true);
                        } else {
                            nearByUserLayout.showContent();
                        }
                    }
                }
            });
        } else if (Utils.isEmptyCollection(users)) {
            nearByUserLayout.showNoMoreData();
        } else {
            nearByUserLayout.finishLoading();
            adapter.updateDatas(users, true);
        }
    }

    @Subscribe
    public void onUpdateUserEvent(UserUpdateEvent e) {
        // Changes to a user are applied to this adapter under the nearby-user data type.
        UserDataUpdater.update(adapter, e, MDDataUserType.DATA_NEARBY_USER);
    }

    @Subscribe
    public void onUpdateMeExtendEvent(MeExtendEvent e) {
        // Of the MeExtendEvent types, only a grade update redraws the whole list.
        if(e.isUpdate(MDUpdateMeExtendType.USER_ME_GRADE_UPDATE) && Utils.ensureNotNull(adapter)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onFilterEvent(FilterChangedEvent filterEvent) {
        // Filter events that report shouldApply as false are ignored here, unlike in
        // MDUserNewFragment.
        if (filterEvent.shouldApply()) {
            applyFilter(filterEvent.getFilter());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the permission helper reports the result as handled, the request that was pending
        // is resumed. During a refresh, location is requested again; during load-more, the next
        // page is fetched directly; otherwise a new refresh is started.
        if (LocatePermissionHelper.handleActivityResult(requestCode, resultCode, nearByUserLayout, adapter)) {
            if (nearByUserLayout.isRefreshing()) {
                LocateReqManager.sendRequestLocation(getPageTag());
            } else if (nearByUserLayout.isLoadingMore()) {
                UserDiscoverApi.loadNearbyUsers(getPageTag(), pageIndex + 1, 20);
            } else {
                nearByUserLayout.startRefresh();
            }
        }
    }

    @Subscribe
    public void onGroupListResult(GroupListRequest.GroupListResult result) {
        if (result.isSenderEqualTo(getPageTag())) {
            // Cleared whatever the result flag, so the next location response may send
            // loadLocation again.
            locateRequested = false;
            if (Utils.ensureNotNull(nearByUserLayout, adapter) && result.flag) {
                // The recycler's header count is passed along with the groups; groups are applied
                // only on success.
                adapter.updateGroups(result.groups, nearByUserLayout.getRecyclerView().getHeaderCount());
            }
        }
    }

    @Subscribe
    public void onNearbyTabClickAgain(TabClickEvent clickEvent) {
        if (clickEvent.tabId == R.id.id_main_tab_users) {
            // A repeat tap on the users tab scrolls to the top and refreshes, but only while this
            // fragment is visible to the user and its layout is bound.
            if (getUserVisibleHint() && !Utils.isNull(nearByUserLayout)) {
                nearByUserLayout.getRecyclerView().setSelectionFromTop(0, 0);
                nearByUserLayout.startRefresh();
            }
        }
    }

    /**
     * Group rows take all 3 grid spans and user rows take 1, so users fill three per row between
     * full-width group rows.
     */
    private class UserSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return adapter.isGroupViewType(position) ? 3 : 1;
        }
    }
}

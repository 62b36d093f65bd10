/*
 * Drives a two-column grid of hot users under a fixed header, plus an optional nearby-users header
 * and a hot-label header, all filled from event-bus results. A pull refresh asks for location
 * permission and then a location fix tagged with getPageTag(). The matching LocationResponse then
 * sends the millionaire-entry request and, on success, the nearby-users request and the first
 * hot-users page, while load-more asks directly for the next page. Results come back through the
 * @Subscribe handlers: nearbyLoading and millionaireLoading drop duplicate in-flight requests,
 * refreshing marks a pending first page, and page holds the last hot-users page that succeeded.
 */
package com.lanvalix.md.main.nearby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import base.sys.report.AnalyticsAgent;

import butterknife.BindView;

import com.live.million.net.MillionaireEntryRequest;
import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.store.MDDataUserType;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.event.model.MDUpdateMeExtendType;
import com.lanvalix.event.model.MDUpdateUserType;
import com.lanvalix.event.model.MeExtendEvent;
import com.lanvalix.event.model.UserUpdateEvent;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.manager.LiveRoomManager;
import com.lanvalix.location.service.LocateReqManager;
import com.lanvalix.location.service.LocationResponse;
import com.lanvalix.md.base.event.FilterChangedEvent;
import com.lanvalix.md.base.event.TabClickEvent;
import com.lanvalix.md.base.navigation.FilterNavigator;
import com.lanvalix.md.base.navigation.ProfileNavigator;
import com.lanvalix.md.base.router.MDPageRouter;
import com.lanvalix.md.base.router.NoFaceRouter;
import com.lanvalix.md.base.ui.live.LiveMillionaireRouter;
import com.lanvalix.md.data.updater.UserDataUpdater;
import com.lanvalix.md.main.nearby.adapter.NearbyPeopleAdapter;
import com.lanvalix.md.main.nearby.view.HomeHotLabelHeaderLayout;
import com.lanvalix.md.main.nearby.view.HomeNearbyHeaderLayout;
import com.lanvalix.md.main.ui.BaseListFragment;
import com.lanvalix.md.main.utils.LocatePermissionHelper;
import com.lanvalix.md.main.widget.GridSpacingDecoration;
import com.lanvalix.md.main.widget.PullRefreshLayout;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.live.LiveLookType;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.api.BillApi;
import com.lanvalix.net.api.UserDiscoverApi;
import com.lanvalix.net.handler.HotUsersHandler;
import com.lanvalix.net.handler.NearbyUsersRequest;
import com.lanvalix.sys.bigdata.ProfileSourceType;
import com.lanvalix.sys.guide.PermissionGuide;
import com.lanvalix.sys.gate.ConvAvatarGuard;
import com.lanvalix.sys.permissions.PermissionCallback;
import com.lanvalix.tools.AnalyticsBase;
import com.lanvalix.tools.ResourceUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

import widget.nice.rv.NiceRecyclerView;
import widget.nice.swipe.NiceSwipeRefreshLayout;
import widget.ui.view.utils.ViewUtil;

/**
 * Serves as the click listener for header and item views and as the refresh listener of the pull
 * layout, so onRefresh and onLoadMore are its entry points for loading.
 */
public class MDPeopleFragment extends BaseListFragment implements View.OnClickListener,
        NiceSwipeRefreshLayout.NiceRefreshListener {
    @BindView(R.id.id_refresh_layout)
    PullRefreshLayout pullRefreshLayout;

    private NearbyPeopleAdapter adapter;

    private HomeHotLabelHeaderLayout hotLabelHeader;

    private HomeNearbyHeaderLayout nearbyHeader;
    /**
     * Last hot-users page that loaded successfully; it starts at 1 and is only overwritten from a
     * successful result, so a failed load-more retries the same next page. Example: after page 2
     * arrives, load-more requests page 3.
     */
    private int page = 1;

    /**
     * Each flag is set when its request is sent and cleared when the result for this page tag
     * arrives, so repeated triggers while one request is pending are dropped.
     */
    private boolean nearbyLoading;
    private boolean millionaireLoading;
    /**
     * True from the request of the first hot-users page until its result is handled; the
     * millionaire-entry handler reads it to decide whether to update the hot-label header itself.
     */
    private boolean refreshing;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_user;
    }

    @Override
    protected void initViews(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        pullRefreshLayout.setNiceRefreshListener(this);
        NiceRecyclerView mRecyclerView = pullRefreshLayout.getRecyclerView();
        mRecyclerView.setVerticalScrollBarEnabled(false);
        // Two spans with 4dp between columns and 8dp between rows; the same span count of 2 is set
        // on the recycler view below.
        GridSpacingDecoration sgDecoration = new GridSpacingDecoration(getContext(), 2, ResourceUtils.dpToPx(4.0F));
        sgDecoration.setVerticalSpacing(ResourceUtils.dpToPx(8.0F));
        mRecyclerView
                .withLayoutType(0)
                .withItemDecoration(sgDecoration)
                .withSpanCount(2);

        // This fixed header is added before any other, which is why the nearby header is inserted
        // at index 1 and the hot-label check expects at least two headers.
        View headerLayout = mRecyclerView.inflateHeader(R.layout.item_header_homeuser);
        ImageLoader.setDrawableRes((MicoImageView) headerLayout.findViewById(R.id.id_fresh_face_bg_iv), R.drawable.pic_people_freshface);
        ImageLoader.setDrawableRes((MicoImageView) headerLayout.findViewById(R.id.id_roam_bg_iv), R.drawable.pic_people_global);
        // Taps on the fresh-face and roaming entries go to onClick, which routes them by view id.
        ViewUtil.setOnClickListener(this, headerLayout.findViewById(R.id.id_fresh_face_rl), headerLayout.findViewById(R.id.id_function_roaming_view));

        // The adapter receives this fragment; onClick also handles ids that are not in the fixed
        // header and item views tagged with an MDNearbyUser.
        adapter = new NearbyPeopleAdapter(getContext(), this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void startLoad() {
        // The refresh starts only when the permission guide check returns false.
        if (!PermissionGuide.checkAndShow(getActivity(), getPageTag())) {
            pullRefreshLayout.startRefresh();
        }
    }

    @Override
    protected void reload() {
        // reload can run while the bound layout is null, for example after unbind has cleared it,
        // so the refresh is skipped then.
        if (Utils.ensureNotNull(pullRefreshLayout)) {
            pullRefreshLayout.startRefresh();
        }
    }

    /**
     * A pull refresh needs a new location, so it takes the locate path; load-more skips locating
     * and asks for the next page directly.
     */
    @Override
    public void onRefresh() {
        loadUsers(true);
    }

    @Override
    public void onLoadMore() {
        loadUsers(false);
    }

    /**
     * Both paths first request location permission; locate true sends a location request whose
     * answer arrives in onLocateResponse, and false requests the next hot-users page.
     */
    private void loadUsers(final boolean locate) {
        LocatePermissionHelper.requestPermission(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (locate) {
                    LocateReqManager.sendRequestLocation(getPageTag());
                } else {
                    requestUserPage(false);
                }
            }

            @Override
            public void onDenied() {
                // NOOP
            }
        }, true);
    }

    /**
     * firstPage requests page 1 and raises refreshing; otherwise it requests page + 1 without
     * changing page, for example page 3 asks for 4. Every request asks for 20 users.
     */
    private void requestUserPage(boolean firstPage) {
        if (firstPage) {
            refreshing = true;
        }
        UserDiscoverApi.loadHotUsers(!firstPage ? page + 1 : 1, 20);
    }

    private void requestMillionaireEntry() {
        // Dropped while a request is pending; the flag is cleared in
        // onLiveMillionarieEntryHandler.
        if (!millionaireLoading) {
            millionaireLoading = true;
            BillApi.requestBill(getPageTag());
        }
    }

    private void requestNearbyUsers() {
        // Dropped while a request is pending; the flag is cleared in onUserNearbyHandlerResult,
        // and each request asks for page 1 with 20 users.
        if (!nearbyLoading) {
            nearbyLoading = true;
            UserDiscoverApi.loadNearbyUsers(getPageTag(), 1, 20);
        }
    }

    @Subscribe
    public void onLocateResponse(LocationResponse response) {
        // Responses to other requesters are ignored. The millionaire entry is requested whether or
        // not the location fix succeeded.
        if (response.requester.equals(getPageTag())) {
            requestMillionaireEntry();
            if (response.flag) {
                requestNearbyUsers();
                requestUserPage(true);
            } else {
                // Without a location fix no user data is requested, so the refresh is stopped here
                // and the hot-label header is synced with the current adapter data.
                if (Utils.ensureNotNull(pullRefreshLayout, adapter)) {
                    pullRefreshLayout.stopRefresh();
                    updateHotLabelHeader(adapter.isHotLabelNeeded());
                }
            }
        }
    }

    /**
     * A true argument removes the hot-label header if one was created; false inflates it once and
     * appends it unless it is already the last header. Example: with only the fixed header the
     * count is 1 and it is added; with the fixed and hot-label headers the count is 2 and the last
     * one is the hot label, so nothing changes.
     */
    private void updateHotLabelHeader(boolean remove) {
        NiceRecyclerView mRecyclerView = pullRefreshLayout.getRecyclerView();
        if (remove) {
            if (Utils.isNotNull(hotLabelHeader)) {
                mRecyclerView.removeHeader(hotLabelHeader);
            }
        } else {
            if (Utils.isNull(hotLabelHeader)) {
                hotLabelHeader = (HomeHotLabelHeaderLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.item_header_homeuser_hotlabel, mRecyclerView, false);
                // Clicks on its refresh icon go to onClick.
                ViewUtil.setOnClickListener(hotLabelHeader.getRefreshIV(), this);
            }
            int count = mRecyclerView.getHeaderCount();
            if (count < 2 || (mRecyclerView.getHeaderAt(count - 1) != hotLabelHeader)) {
                mRecyclerView.addHeader(hotLabelHeader);
            }
        }
    }

    /**
     * NOtes : nearby header只有一处初始化
     */
    private void ensureNearbyHeader() {
        // Creates the header on first use and keeps it for the fragment's lifetime; it is not
        // added to the list here, because only updateNearbyHeader inserts it.
        if (Utils.isNull(nearbyHeader)) {
            nearbyHeader = (HomeNearbyHeaderLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_header_homeuser_nearby, pullRefreshLayout.getRecyclerView(), false);
            nearbyHeader.setNearbyHeaderListener(new HomeNearbyHeaderLayout.NearbyHeaderListener() {
                @Override
                public void onPermissionSettingClick() {
                    // Granting permission from the header shows its progress state and requests
                    // only the millionaire entry and nearby users, not the hot-users list.
                    LocatePermissionHelper.requestPermission(MDPeopleFragment.this, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            if (Utils.isNotNull(nearbyHeader)) {
                                nearbyHeader.showProgress();
                            }
                            requestMillionaireEntry();
                            requestNearbyUsers();
                        }
                    }, true);
                }

                @Override
                public void onMoreClick() {
                    AnalyticsAgent.onEvent("home_nearby_more");
                    FilterNavigator.startNearbyMore(getActivity());
                }

                @Override
                public void onUserClick(MDNearbyUser user) {
                    UserInfo userInfo = user.getUserInfo();
                    if (Utils.isNotNull(userInfo)) {
                        ProfileNavigator.openUserProfile(getActivity(), userInfo.getUid(), ProfileSourceType.HOME_NEARBY_PEOPLE.value());
                    }
                }
            });
        }
    }

    /**
     * dismiss wins over show: when dismiss is true the header is removed whatever show is; when
     * show is true the header is created if needed, placed at index 1 just after the fixed header
     * unless it is already there, and told to refresh its state. When both are false nothing
     * happens.
     */
    private void updateNearbyHeader(boolean show, boolean dismiss) {
        NiceRecyclerView mRecyclerView = pullRefreshLayout.getRecyclerView();
        if (dismiss) {
            if (Utils.isNotNull(nearbyHeader)) {
                mRecyclerView.removeHeader(nearbyHeader);
            }
        } else if (show) {
            ensureNearbyHeader();

            if (mRecyclerView.getHeaderAt(1) != nearbyHeader) {
                mRecyclerView.addHeaderAt(nearbyHeader, 1);
            }
            nearbyHeader.refreshState();
        }
    }

    @Subscribe
    public void onUserHotHandlerResult(HotUsersHandler.HotUsersResult result) {
        if (Utils.ensureNotNull(adapter, pullRefreshLayout)) {
            // The page number in the result, not the local page field, decides between replacing
            // and appending. This handler takes every hot-users result, since the request carries
            // no page tag.
            final boolean isFirstPage = result.page == 1;
            final List<MDNearbyUser> users = result.users;
            if (result.flag) {
                // page advances only on success, so a failed load-more asks for the same next page
                // again.
                page = result.page;
                pullRefreshLayout.loadData(new NiceSwipeRefreshLayout.DataCallback<List<MDNearbyUser>>(users) {
                    @Override
                    protected void onData(List<MDNearbyUser> bean) {
                        // A first page replaces the list, ends the loading state and clears
                        // refreshing before syncing the hot-label header; later pages append, and
                        // an empty page shows the layout's empty state instead.
                        if (isFirstPage) {
                            refreshing = false;
                            pullRefreshLayout.finishLoading();
                            adapter.updateDatas(bean, false);
                            updateHotLabelHeader(adapter.isHotLabelNeeded());
                        } else {
                            if (Utils.isEmptyCollection(bean)) {
                                pullRefreshLayout.showEmpty();
                            } else {
                                pullRefreshLayout.showContent();
                                adapter.updateDatas(bean, true);
                            }
                        }
                    }
                });
            } else {
                // On failure a first page still clears refreshing and replaces the list with
                // whatever users the result carries; a failed later page leaves the list as it is.
                pullRefreshLayout.stopRefresh();
                if (isFirstPage) {
                    refreshing = false;
                    adapter.updateDatas(users, false);
                }
                updateHotLabelHeader(adapter.isHotLabelNeeded());
            }

            // The permission guide follows only a successful first page.
            if (result.flag && isFirstPage) {
                PermissionGuide.showAfterDataLoaded(getActivity());
            }
        }
    }

    @Subscribe
    public void onUserNearbyHandlerResult(NearbyUsersRequest.NearbyUsersResult result) {
        if (result.isSenderEqualTo(getPageTag())) {
            // Cleared before the view check, so the next nearby request is not blocked even when
            // the views are gone.
            nearbyLoading = false;
            if (Utils.ensureNotNull(adapter, pullRefreshLayout)) {
                List<MDNearbyUser> users = result.users;
                if (result.flag) {
                    // Success creates the header if needed and hands it the users; failure removes
                    // the header only while it shows the no-permission state.
                    ensureNearbyHeader();
                    nearbyHeader.setNearbyUsers(users, pullRefreshLayout);
                } else {
                    if (Utils.isNotNull(nearbyHeader)) {
                        boolean noPermissionShown = nearbyHeader.isNoPermissionShown();
                        if (noPermissionShown) {
                            updateNearbyHeader(false, true);
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void onUpdateUserEvent(UserUpdateEvent event) {
        UserDataUpdater.update(adapter, event, MDDataUserType.DATA_NEARBY_USER);
        if (Utils.ensureNotNull(adapter, pullRefreshLayout)) {
            // Only a face photo-wall change of the current user re-evaluates the avatar wall;
            // changes to other users are applied by the updater above.
            if (UserUpdateEvent.matches(event, MeService.getMeUid(), MDUpdateUserType.USER_PHOTO_WALL_FACE)) {
                refreshAvatarWall();
            }
        }
    }

    @Subscribe
    public void onUpdateExtendMeEvent(MeExtendEvent event) {
        if (Utils.ensureNotNull(pullRefreshLayout, adapter)) {
            if (event.isUpdate(MDUpdateMeExtendType.USER_AVATAR_WALL_UPDATE)) {
                refreshAvatarWall();
            }
        }
    }

    /**
     * When isMeAvatarClean is true the hot-label header is added before the adapter toggles
     * no-face users; otherwise the header is removed after the toggle if the adapter still reports
     * a hot label as needed.
     */
    private void refreshAvatarWall() {
        boolean isClean = ConvAvatarGuard.isMeAvatarClean();
        if (isClean) {
            updateHotLabelHeader(false);
        }
        adapter.toggleNoFaceUser(isClean);
        if (!isClean && adapter.isHotLabelNeeded()) {
            updateHotLabelHeader(true);
        }
    }

    /**
     * This is a second MeExtendEvent subscriber; it only redraws all items when the user's grade
     * changes, while onUpdateExtendMeEvent handles avatar-wall updates.
     */
    @Subscribe
    public void onUpdateMeExtendEvent(MeExtendEvent event) {
        if (event.isUpdate(MDUpdateMeExtendType.USER_ME_GRADE_UPDATE) &&
                Utils.isNotNull(adapter)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onFilterEvent(FilterChangedEvent event) {
        // Events without a people filter are ignored.
        if (event.hasPeopleFilter()) {
            applyFilter(event.getPeopleFilter());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a location-permission result, a nearby header in its no-permission state switches
        // to progress and nearby users are requested. The hot list then resumes: an idle layout
        // starts a full refresh, and a busy one repeats its current action, locating again for a
        // pull refresh or fetching the next page for load-more.
        if (LocatePermissionHelper.isLocateResult(requestCode, resultCode)) {
            if (Utils.isNotNull(nearbyHeader)) {
                boolean noPermissionShown = nearbyHeader.isNoPermissionShown();
                if (noPermissionShown) {
                    nearbyHeader.showProgress();
                }
            }

            requestNearbyUsers();

            if (!pullRefreshLayout.isBusy()) {
                pullRefreshLayout.startRefresh();
            } else {
                loadUsers(pullRefreshLayout.isPullRefreshing());
            }

        } else if (320 == requestCode) {
            // For request code 320 the nearby header is shown and the millionaire entry is
            // requested, then whichever hot-list load was running is sent again without locating.
            updateNearbyHeader(true, false);
            requestMillionaireEntry();

            if (pullRefreshLayout.isPullRefreshing()) {
                requestUserPage(true);
            } else if (pullRefreshLayout.isLoadingMore()) {
                requestUserPage(false);
            }
        }
    }

    @Subscribe
    public void onNearbyTabClickAgain(TabClickEvent tabEvent) {
        // Reacts only to a click on the users tab while this fragment is visible; a busy layout
        // ignores it, otherwise the list jumps to the top and refreshes.
        if (tabEvent.tabId == R.id.id_main_tab_users && getUserVisibleHint()
                && Utils.isNotNull(pullRefreshLayout)) {
            if (!pullRefreshLayout.isBusy()) {
                pullRefreshLayout.getRecyclerView().setReachToPosition(0, 0);
                pullRefreshLayout.startRefresh();
            }
        }
    }

    @Subscribe
    public void onLiveMillionarieEntryHandler(MillionaireEntryRequest.MillionaireEntryResult result) {
        if (result.isSenderEqualTo(getPageTag())) {
            millionaireLoading = false;
            if (result.flag) {
                if (Utils.ensureNotNull(adapter, pullRefreshLayout)) {
                    // refreshing is passed so the adapter knows a first page is still pending; in
                    // that case the hot-label header is left for onUserHotHandlerResult to update.
                    adapter.setMillionaireEntry(result.entry, refreshing);
                    if (!refreshing) {
                        updateHotLabelHeader(adapter.isHotLabelNeeded());
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Fixed ids are matched first; any other view counts as a user cell only when its tag is
        // an MDNearbyUser.
        switch (v.getId()) {
            case R.id.id_load_refresh_iv:
                pullRefreshLayout.startRefresh();
                break;
            case R.id.live_millionaire_entry_root:
                AnalyticsAgent.onEvent("MQ_entrance");
                LiveMillionaireRouter.start(getActivity());
                break;

            case R.id.id_fresh_face_rl:
                AnalyticsAgent.onEvent("home_new");
                FilterNavigator.startFreshFace(getActivity());
                break;
            case R.id.id_function_roaming_view:
                AnalyticsAgent.onEvent("home_roaming");
                FilterNavigator.startRoaming(getActivity());
                break;
            case R.id.id_avatar_no_face_view:
            case R.id.id_avatar_noface_root:
                NoFaceRouter.startUploadAvatar(getActivity());
                break;
            default:
                Object object = v.getTag();
                if (null != object && object instanceof MDNearbyUser) {
                    MDNearbyUser nearbyUser = (MDNearbyUser) object;
                    UserInfo userInfo = nearbyUser.getUserInfo();
                    if (Utils.isNull(userInfo)) {
                        return;
                    }
                    AnalyticsAgent.onEvent("home_hot");

                    // Live status comes from the UserInfoStore cache, not from the tapped item;
                    // with no cached entry or a non-live one the profile opens instead.
                    long uid = userInfo.getUid();
                    UserInfo userInfoCache = UserInfoStore.getUserInfo(uid);
                    if (Utils.ensureNotNull(userInfoCache) && userInfoCache.isLive()) {
                        AnalyticsBase.onEvent("LIVE_TO_PLAY_FROM_PEOPLE");
                        MDPageRouter.startLivePlay(getActivity(), uid, LiveLookType.DISCOVER);
                        LiveRoomManager.getInstance().enterLiveRoom(userInfoCache.getUid(), LiveLookType.ME_FOLLOW_ANCHOR);
                    } else {
                        AnalyticsBase.onEvent("NEARBY_TO_PROFILE");
                        ProfileNavigator.openUserProfile(getActivity(), uid, ProfileSourceType.HOME_HOT_PEOPLE.value());
                    }
                    // A reporting failure of any kind is only logged, after navigation has already
                    // started.
                    try {
                        AnalyticsAgent.reportUserToProfile(uid);
                    } catch (Throwable e) {
                        Ln.e(e);
                    }
                }
                break;
        }
    }
}

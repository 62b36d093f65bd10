/*
 * Shows new users in a fixed three-column grid with swipe refresh and paging. Each request is
 * gated by the location permission helper and asks for 21 users, which fills 7 rows of 3. Results
 * arrive on an Otto subscriber that records the page, then replaces the adapter's data on page 1
 * or appends it on later pages.
 */
package com.lanvalix.md.main.nearby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.store.MDDataUserType;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.event.model.UserUpdateEvent;
import com.lanvalix.md.base.event.FilterChangedEvent;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.data.updater.UserDataUpdater;
import com.lanvalix.md.main.nearby.adapter.MDUserNewAdapter;
import com.lanvalix.md.main.nearby.view.GridSpacingDecoration;
import com.lanvalix.md.main.ui.BaseListFragment;
import com.lanvalix.md.main.utils.LayoutErrorHandler;
import com.lanvalix.md.main.utils.LocatePermissionHelper;
import com.lanvalix.md.user.action.UserActionsPanel;
import com.lanvalix.net.api.UserDiscoverApi;
import com.lanvalix.net.handler.RecentUsersRequest;
import com.lanvalix.net.utils.ErrorHandler;
import com.lanvalix.sys.permissions.PermissionCallback;
import com.lanvalix.tools.ResourceUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

import widget.md.view.swiperefresh.ExtendRecyclerView;
import widget.md.view.swiperefresh.RecyclerSwipeLayout;

public class MDUserNewFragment extends BaseListFragment implements RecyclerSwipeLayout.RefreshListener {

	@BindView(R.id.id_swipe_recycler_layout)
	protected RecyclerSwipeLayout newUserGridLayout;

	private MDUserNewAdapter<MDNearbyUser> adapter;
	/**
	 * Last page confirmed by a successful result; load-more asks for pageIndex + 1, and failures
	 * leave it unchanged.
	 */
	private int pageIndex = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.layout_recycler_swipe_refresh;
	}

	@Override
	protected void initViews(View view, LayoutInflater inflater, Bundle savedInstanceState) {
		newUserGridLayout.setIRefreshListener(this);
		// The layout manager is set once here; unlike the nearby list, this grid never switches
		// mode.
		newUserGridLayout.setPreLoadPosition(1);
		setupEmptyViews();
		ExtendRecyclerView recyclerView = newUserGridLayout.getRecyclerView();
		recyclerView.setOnItemOffsetListener(new GridSpacingDecoration());
		recyclerView.useGridLayout(3);

		adapter = new MDUserNewAdapter<>(getContext(),
				new UserActionsPanel((MDBaseActivity) getActivity()), MDDataUserType.DATA_NEW_USER);
		recyclerView.setAdapter(adapter);
		View recyclerFooterView = recyclerView.getFixedFooterView();
		// The fixed footer may be absent, in which case its background is left alone.
		if(!Utils.isNull(recyclerFooterView)) {
			recyclerFooterView.setBackgroundColor(ResourceUtils.getColor(R.color.colorEEEEEE));
		}
	}

	private void setupEmptyViews() {
		View emptyPermissionView = newUserGridLayout.inflatePermissionView(R.layout.layout_nearby_no_permission);
		View loadErrorView = newUserGridLayout.inflateErrorView(R.layout.layout_load_network_error);
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.id_load_refresh:
						newUserGridLayout.startRefresh();
						break;
					case R.id.id_set_up_tv:
						// Only this button passes true as the helper's last argument; refresh and
						// load-more pass false.
						requestUsers(1, true);
						break;
					default:
						break;
				}
			}
		};
		loadErrorView.findViewById(R.id.id_load_refresh).setOnClickListener(onClickListener);
		emptyPermissionView.findViewById(R.id.id_set_up_tv).setOnClickListener(onClickListener);
	}

	@Override
	protected void startLoad() {
		newUserGridLayout.startRefresh();
	}

	@Override
	protected void reload() {
		if (Utils.ensureNotNull(newUserGridLayout)) {
			newUserGridLayout.startRefresh();
		}
	}

	@Override
	public void onRefresh() {
		requestUsers(1, false);
	}

	@Override
	public void onLoadMore() {
		requestUsers(pageIndex + 1, false);
	}

	/**
	 * Goes through the location permission helper even though no location request is sent. On
	 * denial the loading stops, and the permission view is shown only when no users are displayed.
	 */
	private void requestUsers(final int page, final boolean showDialog) {
		LocatePermissionHelper.requestPermission(this, new PermissionCallback() {
			@Override
			public void onGranted() {
				UserDiscoverApi.loadNewUsers(getPageTag(), page, 21);
			}

			@Override
			public void onDenied() {
				newUserGridLayout.finishLoading();
				if (adapter.isEmptyData()) {
					newUserGridLayout.showPermissionView(true);
				}
			}
		}, showDialog);
	}

	@Subscribe
	public void onUsersRecentHandler(RecentUsersRequest.RecentUsersResult result) {
		if (result.isSenderEqualTo(getPageTag())) {
			if (!Utils.isNull(newUserGridLayout)) {
				try {
					// On success the answered page is recorded. On failure, load-more is marked
					// failed and the empty view appears only if nothing is displayed yet.
					if (result.flag) {
						pageIndex = result.page;
						showUsersResult(pageIndex, result.users);
					} else {
						newUserGridLayout.loadMoreFailed();
						if (adapter.isEmptyData()) {
							newUserGridLayout.showEmptyView(true);
						}

						ErrorHandler.handleError(result.errorCode);
					}
				} catch (Throwable e) {
					LayoutErrorHandler.handle(newUserGridLayout);
				}
			}
		}
	}

	/**
	 * The pageIndex parameter shadows the field. Page 1 replaces the adapter's data; a later empty
	 * page shows the end of data, and a non-empty one is appended.
	 */
	private void showUsersResult(int pageIndex, final List<MDNearbyUser> users) {
		if (pageIndex == 1) {
			newUserGridLayout.finishRefresh(new Runnable() {
				@Override
				public void run() {
					if (Utils.ensureNotNull(adapter, newUserGridLayout)) {
						adapter.updateDatas(users, false);
						if (adapter.isEmptyData()) {
							newUserGridLayout.showEmptyView(true);
						} else {
							newUserGridLayout.showContent();
						}
					}
				}
			});
		} else {
			if(Utils.isEmptyCollection(users)) {
				newUserGridLayout.showNoMoreData();
			} else {
				newUserGridLayout.finishLoading();
				adapter.updateDatas(users, true);
			}
		}
	}

	@Subscribe
	public void onUpdateUserEvent(UserUpdateEvent e) {
		UserDataUpdater.update(adapter, e, MDDataUserType.DATA_NEW_USER);
	}

	@Subscribe
	public void onFilterEvent(FilterChangedEvent filterEvent) {
		// Applied unconditionally, using the new-user filter rather than the nearby one.
		applyFilter(filterEvent.getNewUserFilter());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Resumes the pending request after the permission flow. Refresh re-fetches page 1
		// directly, with no location step, and load-more fetches the next page.
		if (LocatePermissionHelper.handleActivityResult(requestCode, resultCode, newUserGridLayout, adapter)) {
			if (newUserGridLayout.isRefreshing()) {
				UserDiscoverApi.loadNewUsers(getPageTag(), 1, 21);
			} else if (newUserGridLayout.isLoadingMore()) {
				UserDiscoverApi.loadNewUsers(getPageTag(), pageIndex + 1, 21);
			} else {
				newUserGridLayout.startRefresh();
			}
		}
	}
}

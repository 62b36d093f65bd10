/*
 * Base fragment for a liked-users list. It sets up a swipe-refresh recycler with an error view, an
 * empty text that depends on the subclass, and a UserLikedAdapter. It then applies paged results
 * addressed to its page tag through RefreshResultBinder. Row clicks either open the user's profile
 * or send a like back to the user.
 */
package com.lanvalix.md.user.like;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.data.model.LikedUserInfo;
import com.lanvalix.md.base.navigation.ProfileNavigator;
import com.lanvalix.md.main.ui.BaseListFragment;
import com.lanvalix.md.main.utils.LayoutErrorHandler;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.api.UserQueryApi;
import com.lanvalix.net.handler.LikeUsersHandler;
import com.lanvalix.sys.gate.UserStatusHelper;
import com.lanvalix.tools.ResourceUtils;

import widget.md.view.swiperefresh.ExtendRecyclerView;
import widget.md.view.swiperefresh.RecyclerSwipeLayout;
import widget.md.view.swiperefresh.RefreshResultBinder;
import widget.ui.view.utils.TextViewUtils;

/**
 * 喜欢的用户列表基类
 */
public abstract class LikedBase extends BaseListFragment implements RecyclerSwipeLayout.RefreshListener {

	@BindView(R.id.id_swipe_recycler_layout)
	RecyclerSwipeLayout recyclerSwipeLayout;

	protected UserLikedAdapter adapter;//数据适配器
	/**
	 * Updated only from successful results in onUserListResult.
	 */
	protected int page = 1;

	public static class LikedRefreshEvent {
	}

	@Override
	protected int getLayoutId() { return R.layout.layout_recycler_swipe_refresh; }

	@Override
	protected void initViews(View view, LayoutInflater inflater, Bundle savedInstanceState) {
		recyclerSwipeLayout.setPreLoadPosition(0);
		recyclerSwipeLayout.setIRefreshListener(this);

		initRefreshView();
		ExtendRecyclerView recyclerView = recyclerSwipeLayout.getRecyclerView();
		recyclerView.setDivider(ResourceUtils.getDrawable(R.drawable.divider));
		recyclerView.initLinearLayout();
		adapter = new UserLikedAdapter(getContext(), new LikedItemClickListener());
		recyclerView.setAdapter(adapter);
	}

	private void initRefreshView() {
		// The error view's retry action restarts a refresh.
		LayoutErrorHandler.setupErrorView(recyclerSwipeLayout, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				recyclerSwipeLayout.startRefresh();
			}
		});
		TextView textView = (TextView) recyclerSwipeLayout.inflateEmptyView(R.layout.layout_empty_user_liked).findViewById(R.id.id_tips_tv);
		// LikedFollowerList instances get the "liked me" empty text; every other subclass gets the
		// other message.
		TextViewUtils.setText(textView, this instanceof LikedFollowerList ?
				R.string.string_liked_me_none : R.string.string_liked_other_none);
	}


	@Override
	protected void startLoad() {
		recyclerSwipeLayout.startRefresh();
	}

	/**
	 * 服务器返回的数据
	 */
	public void onUserListResult(LikeUsersHandler.UserListResult result) {
		// Only results whose sender matches this page tag are applied, and none once the view is
		// destroyed and recyclerSwipeLayout is null.
		if (result.isSenderEqualTo(getPageTag()) && !Utils.isNull(recyclerSwipeLayout)) {
			// A failed result leaves page unchanged, but the binder below still runs so the layout
			// can show the failure.
			if (result.flag) {
				page = result.page;

				// A successful first page in the follower list also posts ListRefreshEvent.
				if (page == 1 && this instanceof LikedFollowerList) {
					EventBus.post(new LikedFollowerList.ListRefreshEvent());
				}
			}

			// result.page == 1 tells the helper this result is the first page.
			RefreshResultBinder.of(new RefreshResultBinder.Result(result, result.users)).bindLayout(recyclerSwipeLayout).bindAdapter(adapter).build().apply(result.page == 1);
		}
	}

	@Override
	protected void reload() {
		if (!Utils.isNull(recyclerSwipeLayout)) {
			recyclerSwipeLayout.startRefresh();
		}
	}

	@Override
	public void onDestroyView() {
		// Nulled before super so the null checks in onUserListResult and reload skip late
		// callbacks.
		recyclerSwipeLayout = null;
		super.onDestroyView();
	}

	/**
	 * 列表点击事件
	 */
	class LikedItemClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Rows put a LikedUserInfo in the clicked view's tag; any other tag is ignored.
			Object obj = v.getTag();
			if (!Utils.isNull(obj) && obj instanceof LikedUserInfo) {
				LikedUserInfo likeUser = (LikedUserInfo) obj;
				UserInfo userInfo = likeUser.getUserInfo();
				switch (v.getId()) {
					case R.id.id_user_avatar_iv:
					case R.id.id_item_content_layout:
						((LikedUserInfo) obj).setNew(false);
						adapter.updateData((LikedUserInfo) obj);
						ProfileNavigator.openUserProfile(getActivity(), userInfo.getUid(), null);
						break;
					case R.id.id_liked_direction_iv:
						// When the restriction tip is shown nothing changes. Otherwise the row
						// switches to relation type 3 at once, before the like request is sent
						// with the source "reply_from_liked_list".
						if (!UserStatusHelper.showRestrictionTipIfNeeded()) {
							likeUser.setRelationType(3);
							adapter.updateData(likeUser);
							UserQueryApi.loadLikeTarget(getPageTag(),
									userInfo.getUid(), "reply_from_liked_list");
						}
						break;
				}
			}
		}
	}
}

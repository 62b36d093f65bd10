/*
 * Activity listing mutually liked users. It registers for chatting events to keep the toolbar
 * title current and loads pages through UserQueryApi.loadLikeEach. Only results tagged with its
 * page tag are applied. When a follow change arrives for a listed user, that row is updated.
 * onResume and onPause report the screen to NewMessageService and mark a sync box read.
 */
package com.lanvalix.md.user.like;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.LikedUserInfo;
import com.lanvalix.md.base.listener.FollowActionListener;
import com.lanvalix.md.base.navigation.ActivityNavigator;
import com.lanvalix.md.base.navigation.ProfileNavigator;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.chat.event.ChattingEventBus;
import com.lanvalix.md.chat.event.ChattingEvent;
import com.lanvalix.md.chat.event.ChattingEventCallback;
import com.lanvalix.md.chat.event.ChattingEventListener;
import com.lanvalix.md.chat.event.ChattingEventReceiver;
import com.lanvalix.md.chat.event.ChattingEventType;
import com.lanvalix.md.main.utils.ConversationHelper;
import com.lanvalix.md.main.utils.LayoutErrorHandler;
import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.model.vo.message.ConvType;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.api.UserQueryApi;
import com.lanvalix.net.handler.RelationNet;
import com.lanvalix.net.handler.LikeUsersHandler;
import com.lanvalix.syncbox.notify.SyncBoxManager;
import com.lanvalix.sys.bigdata.FollowSourceMicoType;
import com.lanvalix.sys.gate.FollowHelper;
import com.lanvalix.tools.ResourceUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import widget.md.view.swiperefresh.ExtendRecyclerView;
import widget.md.view.swiperefresh.RecyclerSwipeLayout;
import widget.md.view.swiperefresh.RefreshResultBinder;

/**
 * 相互喜欢列表页面
 */
public class LikedTogetherActivity extends MDBaseActivity implements ChattingEventCallback, RecyclerSwipeLayout.RefreshListener {

	@BindView(R.id.id_swipe_recycler_layout)
	RecyclerSwipeLayout recyclerSwipeLayout;

	private LikedTogetherAdapter adapter;
	/**
	 * Last successfully loaded page; onLoadMore requests the one after it.
	 */
	private int page = 1;

	protected ChattingEventListener chattingEventListener;
	private ChattingEventReceiver chattingReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_liked_together);

		ActivityToolbarUtils.setupToolbar(toolbar, this);

		chattingEventListener = new ChattingEventListener(this);
		// The returned receiver is kept because onDestroy needs it to unregister.
		chattingReceiver = ChattingEventBus.register(this, chattingEventListener);
		setupRecyclerView(recyclerSwipeLayout.getRecyclerView());
	}

	private void setupRecyclerView(ExtendRecyclerView recyclerView) {
		recyclerSwipeLayout.setPreLoadPosition(0);
		recyclerSwipeLayout.setIRefreshListener(this);
		recyclerView.setDivider(ResourceUtils.getDrawable(R.drawable.md_line_f1f2f6));
		setupRefresh();
		recyclerView.initLinearLayout();
		adapter = new LikedTogetherAdapter(this, new LikedTogetherItemClickListener(),
				new FollowActionListener(getPageTag(), this, FollowSourceMicoType.LIKETOGETHER.value()));
		recyclerView.setAdapter(adapter);
		// The first load starts only after the adapter is attached, so the result has an adapter
		// to fill.
		recyclerSwipeLayout.startRefresh();
	}

	private void setupRefresh() {
		LayoutErrorHandler.setupErrorView(recyclerSwipeLayout, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				recyclerSwipeLayout.startRefresh();
			}
		});
	}

	@OnClick(R.id.id_likes_btn)
	public void showLikedList() { ActivityNavigator.startActivity(this, UserLikedActivity.class); }

	@Override
	protected void onResume() {
		super.onResume();

		// Paired with onPauseChatActivity in onPause.
		NewMessageService.getInstance().onResumeChatActivity(50008L);

		SyncBoxManager.markRead(13, "defaultTag");

		// Sets the toolbar title on every resume; onChattingEvent later only updates it.
		ConversationHelper.setupTitle(toolbar, null, ResourceUtils.getString(R.string.string_liked_together),
				50008L, ConvType.LINK_PAGE, true);
	}

	@Override
	public void onPause() {
		super.onPause();

		NewMessageService.getInstance().onPauseChatActivity();
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from page 1.
		UserQueryApi.loadLikeEach(getPageTag(), 1);
	}

	@Override
	public void onLoadMore() {
		// Because page only advances on success, a failed load-more is retried with the same
		// number: after page 2 loads this asks for 3, and if that fails the next call asks for 3
		// again.
		UserQueryApi.loadLikeEach(getPageTag(), page + 1);
	}

	@Subscribe
	public void onUserListResult(LikeUsersHandler.UserListResult result) {
		// Results addressed to other pages share the bus, and late results after unbinding are
		// dropped.
		if (!result.isSenderEqualTo(getPageTag()) || Utils.isNull(recyclerSwipeLayout)) {
			return;
		}

		if (result.flag) {
			page = result.page;
		}

		// An empty first page shows the empty view. result.page == 1 marks the result as the first page.
		RefreshResultBinder.of(new RefreshResultBinder.Result(result, result.users))
				.bindLayout(recyclerSwipeLayout)
				.bindAdapter(adapter)
				.build()
				.apply(result.page == 1);
	}

	@Override
	public void onChattingEvent(ChattingEvent chattingMessage) {
		// Only clearing and receiving messages change the title; other event types are ignored.
		if (ChattingEventType.SET_ZERO == chattingMessage.type || ChattingEventType.RECEIVE == chattingMessage.type) {
			ConversationHelper.updateTitle(toolbar, null, ResourceUtils.getString(R.string
					.string_liked_together), 50008L, ConvType.LINK_PAGE);
		}
	}

	@Override
	public void onDestroy() {
		// Unregistering is wrapped so that a failure is logged and super.onDestroy still runs.
		try {
			ChattingEventBus.unregister(this, chattingReceiver);
			chattingReceiver = null;
			chattingEventListener = null;
		} catch (Throwable e) {
			Ln.e(e);
		}

		System.gc();
		System.runFinalization();

		super.onDestroy();
	}

	/**
	 * 处理关注结果
	 */
	@Subscribe
	public void onRelationModify(RelationNet.RelationModifyEvent result) {
		// FollowHelper handles the result first; the list update below runs only while the view is
		// still bound.
		FollowHelper.onFollowResult(result, getPageTag(), this);
		if (!Utils.isNull(recyclerSwipeLayout)) {
			// 只刷新第一个匹配的用户
			for (Object item : new ArrayList<>(adapter.getCacheDatas())) {
				LikedUserInfo likedUserInfo = (LikedUserInfo) item;
				UserInfo userInfo = likedUserInfo.getUserInfo();
				if (Utils.isNotNull(userInfo) && (result.targetUid == userInfo.getUid())) {
					adapter.updateData(likedUserInfo);
					break;
				}
			}
		}
	}

	private class LikedTogetherItemClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Object obj = v.getTag();
			// Clears the new flag and redraws the row, then opens the profile only when user info
			// is present.
			if (!Utils.isNull(obj) && obj instanceof LikedUserInfo) {
				((LikedUserInfo) obj).setNew(false);
				adapter.updateData((LikedUserInfo) obj);
				UserInfo userInfo = ((LikedUserInfo) obj).getUserInfo();
				if (!Utils.isNull(userInfo)) {
					ProfileNavigator.openUserProfile(LikedTogetherActivity.this, userInfo.getUid(), null);
				}
			}
		}
	}
}

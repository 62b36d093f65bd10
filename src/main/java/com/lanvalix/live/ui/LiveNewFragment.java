/*
 * Fills the live tab page with two chained requests. A refresh asks for the followed presenters
 * who are live, and the reply to that request sends the request for recommended presenters. Only
 * the second reply ends the refresh and builds the list: followed rooms first, then a placeholder
 * row for the label, then the recommended rooms. Replies are matched to this page by its page tag,
 * so events meant for other pages are skipped.
 */
package com.lanvalix.live.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.live.service.LiveRoomRequests;
import com.lanvalix.live.ui.adapter.LiveRoomListAdapter;
import com.lanvalix.live.ui.adapter.grid.SpacedGridItemDecoration;
import com.lanvalix.md.main.ui.BaseListFragment;
import com.lanvalix.md.main.widget.PullRefreshLayout;
import com.lanvalix.micosocket.live.FollowOnlineListHandler;
import com.lanvalix.micosocket.live.RecommendAnchorListener;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.model.vo.live.RecmmendAnchorEntity;
import com.lanvalix.net.handler.RelationNet;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import widget.nice.swipe.NiceSwipeRefreshLayout;

/**
 * The live tab's page of the presenters I follow who are live now (1947), then, under a label,
 * presenters recommended to me (1937) with a follow button each.
 */
public class LiveNewFragment extends BaseListFragment implements View.OnClickListener,
        NiceSwipeRefreshLayout.NiceRefreshListener {

    /**
     * Page size for both requests; only this first page is loaded, because load more is turned
     * off.
     */
    static final int PAGE_SIZE = 20;

    private PullRefreshLayout refreshLayout;
    private LiveRoomListAdapter adapter;
    /**
     * Holds the followed live rooms from the first reply until the recommended reply arrives and
     * they can be merged.
     */
    private final List<LiveRoomEntity> followed = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_room_list;
    }

    @Override
    protected void initViews(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        refreshLayout = (PullRefreshLayout) view.findViewById(R.id.id_live_refresh_layout);
        refreshLayout.setNiceRefreshListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        SpacedGridItemDecoration decoration = new SpacedGridItemDecoration(getContext());
        // Lays the cells out as a two-column grid with spacing between them.
        refreshLayout.getRecyclerView().withLayoutType(0).withItemDecoration(decoration).withSpanCount(2);
        adapter = new LiveRoomListAdapter(getContext(), this);
        refreshLayout.getRecyclerView().setAdapter(adapter);
    }

    @Override
    protected void startLoad() {
        refreshLayout.startRefresh();
    }

    @Override
    public void onRefresh() {
        // Always asks from offset 0, because only one page is shown.
        LiveRoomRequests.sendFollowOnlinePresenterReq(getPageTag(), 0, PAGE_SIZE, 0, true);
    }

    @Override
    public void onLoadMore() {
    }

    @Subscribe
    public void onFollowed(FollowOnlineListHandler.FollowOnlineListEvent event) {
        if (event.isSenderEqualTo(getPageTag())) {
            // The list is cleared even when the reply failed, so a failed request leaves no stale
            // followed rooms, and the recommended request is sent either way.
            followed.clear();
            if (event.flag) {
                followed.addAll(event.rooms);
            }
            LiveRoomRequests.sendRecommendAnchorListReq(getPageTag(), 0, 0, PAGE_SIZE, null, new HashSet<Long>());
        }
    }

    @Subscribe
    public void onRecommended(RecommendAnchorListener.Result result) {
        if (!result.isSenderEqualTo(getPageTag())) {
            return;
        }
        // The refresh ends here rather than on the first reply, because only now is the list
        // complete.
        refreshLayout.stopRefresh();
        List<LiveRoomEntity> rooms = new ArrayList<>(followed);
        // The placeholder row is added only when there is at least one recommended room, so the
        // label never shows over nothing. Each recommended room gets a RecmmendAnchorEntity copied
        // from its own fields, for the cell with the follow button.
        if (result.flag && !result.rooms.isEmpty()) {
            rooms.add(adapter.getPlaceholderEntity());
            for (LiveRoomEntity room : result.rooms) {
                RecmmendAnchorEntity anchor = new RecmmendAnchorEntity();
                anchor.roomIdentityEntity = room.identity;
                anchor.nickname = room.pusherInfo.getDisplayName();
                anchor.liveLevel = room.anchorLevel;
                anchor.coverFid = room.coverFid;
                room.mRecmmendAnchorEntity = anchor;
                rooms.add(room);
            }
        }
        // Replaces the whole list; when there are no followed and no recommended rooms, the page
        // shows its empty state.
        adapter.setData(rooms, false);
        refreshLayout.setViewStatus(rooms.isEmpty() ? NiceSwipeRefreshLayout.ViewStatus.Empty : NiceSwipeRefreshLayout.ViewStatus.Normal);
    }

    @Subscribe
    public void onFollowResult(RelationNet.RelationModifyEvent event) {
        if (event.isSenderEqualTo(getPageTag())) {
            adapter.onFollowResult(event.targetUid, event.flag);
        }
    }

    @Override
    public void onClick(View v) {
        // Cells carry their adapter position as an Integer tag. The follow button sends a follow
        // request through the adapter, and any other view goes to the adapter's item click.
        if (!(v.getTag() instanceof Integer)) {
            return;
        }
        int position = (Integer) v.getTag();
        if (v.getId() == R.id.id_follow_tv) {
            adapter.followAnchor((BaseActivity) getActivity(), getPageTag(), position);
        } else {
            adapter.onItemClick(getActivity(), position);
        }
    }
}

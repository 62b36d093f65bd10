/*
 * Loads hot live rooms a page at a time into a two-column grid and keeps the list in step with bus
 * events. A pull to refresh asks for the first page again, and load-more asks from the current
 * item count onward. Room list results replace or extend the adapter's data and decide whether
 * load-more stays enabled. A quiz entry result sets whether the first grid slot spans both
 * columns, and room state events patch the status of matching rooms in place.
 */
package com.lanvalix.live.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvalix.R;
import com.lanvalix.live.service.LiveRoomRequests;
import com.lanvalix.live.ui.adapter.MillionaireEntryAdapter;
import com.lanvalix.live.ui.adapter.grid.SpacedGridItemDecoration;
import com.lanvalix.live.ui.callback.LoadMoreCallback;
import com.lanvalix.md.base.ui.live.LiveMillionaireRouter;
import com.lanvalix.md.main.ui.BaseListFragment;
import com.lanvalix.md.main.widget.PullRefreshLayout;
import com.lanvalix.micosocket.live.LiveListMessages;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.net.api.BillApi;
import com.live.million.net.MillionaireEntryRequest;
import com.squareup.otto.Subscribe;

import widget.nice.swipe.NiceSwipeRefreshLayout;

/**
 * The live tab's hot rooms (1909, kind 1), with the millionaire quiz card on top when a quiz is
 * coming; a room opens with the list to swipe through.
 */
public class LiveHotFragment extends BaseListFragment implements View.OnClickListener,
        NiceSwipeRefreshLayout.NiceRefreshListener, LoadMoreCallback {

    /**
     * Sent as the list kind in every room query this fragment makes.
     */
    static final int LIST_HOT = 1;
    /**
     * Also serves as the threshold for more pages: a reply with fewer rooms than this ends
     * load-more.
     */
    static final int PAGE_SIZE = 20;

    private PullRefreshLayout refreshLayout;
    private MillionaireEntryAdapter adapter;
    private SpacedGridItemDecoration decoration;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_room_list;
    }

    @Override
    protected void initViews(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        refreshLayout = (PullRefreshLayout) view.findViewById(R.id.id_live_refresh_layout);
        refreshLayout.setNiceRefreshListener(this);
        decoration = new SpacedGridItemDecoration(getContext());
        refreshLayout.getRecyclerView().withLayoutType(0).withItemDecoration(decoration).withSpanCount(2);
        // The decoration's lookup lets its full-span position, if any, take both of the two
        // columns.
        refreshLayout.getRecyclerView().setSpanSizeLookup(decoration.getSpanSizeLookup());
        adapter = new MillionaireEntryAdapter(getContext(), this);
        refreshLayout.getRecyclerView().setAdapter(adapter);
    }

    @Override
    protected void startLoad() {
        refreshLayout.startRefresh();
    }

    @Override
    public void onRefresh() {
        // Offset 0 with the refresh flag set, so the result replaces the list instead of appending
        // to it.
        LiveRoomRequests.sendRoomListQueryReq(getPageTag(), 0, PAGE_SIZE, LIST_HOT, true);
        BillApi.requestBill(getPageTag());
    }

    @Override
    public void onLoadMore() {
        // The next page starts at the current item count, so with 40 items loaded the request asks
        // for rooms from offset 40.
        LiveRoomRequests.sendRoomListQueryReq(getPageTag(), adapter.getItemCount(), PAGE_SIZE, LIST_HOT, false);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        refreshLayout.setLoadMoreEnabled(hasMore);
    }

    @Subscribe
    public void onRooms(LiveListMessages.LiveListResult result) {
        // Other pages share the bus, so only replies tagged with this fragment's page tag are
        // handled.
        if (result.isSenderEqualTo(getPageTag())) {
            refreshLayout.stopRefresh();
            if (result.flag) {
                adapter.setData(result.rooms, !result.isRefresh);
            }
            // More pages are assumed only after a successful full page: 20 rooms keep load-more
            // on, while 13 rooms or a failed reply turn it off.
            adapter.onLoadResult(refreshLayout, result.flag && result.rooms.size() >= PAGE_SIZE, this);
        }
    }

    @Subscribe
    public void onMillionaireEntry(MillionaireEntryRequest.MillionaireEntryResult result) {
        if (result.isSenderEqualTo(getPageTag()) && result.flag) {
            adapter.updateEntry(refreshLayout, result.entry, false, true, this);
            // Position 0 spans both columns while a quiz entry exists, and -1 removes the full
            // span when the entry is null.
            decoration.setFullSpanPosition(result.entry == null ? -1 : 0);
        }
    }

    /**
     * An ended room shows as ended.
     */
    @Subscribe
    public void onRoomState(LiveRoomState state) {
        // Every item whose presenter uin matches is updated, not just the first, and items without
        // an identity are skipped.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            LiveRoomEntity room = (LiveRoomEntity) adapter.getItemAt(i);
            if (room.identity != null && room.identity.uin == state.uin) {
                room.roomStatus = state.status;
                adapter.getNotifier().notifyChanged(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_millionaire_entry_root) {
            LiveMillionaireRouter.start(getActivity());
        } else if (v.getTag() instanceof Integer) {
            adapter.onItemClick(getActivity(), (Integer) v.getTag());
        }
    }
}

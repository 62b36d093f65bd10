/*
 * Runs the hot live-room list with an optional entry card at the top. The card occupies row 0 by
 * keeping a private placeholder entity at index 0 of roomList. setData adds the placeholder on a
 * first page, updateEntry adds or removes it on later updates, and onLoadResult adds it after a
 * load. While the card is shown, load-more is switched off. A click opens the room and passes the
 * room list, minus the card, to LivePlayManager as the play list.
 */
package com.lanvalix.live.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.live.play.LivePlayManager;
import com.lanvalix.live.ui.adapter.holder.LiveRoomHolder;
import com.lanvalix.live.ui.adapter.holder.MillionaireEntryViewHolder;
import com.lanvalix.live.ui.callback.LoadMoreCallback;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.md.base.router.MDPageRouter;
import com.lanvalix.md.main.widget.PullRefreshLayout;
import com.lanvalix.model.vo.live.LiveLookType;
import com.lanvalix.model.vo.live.LiveMillionaireEntryModel;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.tools.AnalyticsBase;

import java.util.ArrayList;
import java.util.List;

import base.sys.report.AnalyticsTracker;
import widget.nice.swipe.MultiSwipeRefreshLayout;

public class MillionaireEntryAdapter extends BaseLiveRoomAdapter {

    /**
     * The model drawn on the card. updateEntry sets this and hasEntry together, so it is null
     * exactly when hasEntry is false.
     */
    private LiveMillionaireEntryModel entryModel;

    /**
     * Decides whether row 0 is the card, so it must agree with a placeholder at index 0.
     */
    private boolean hasEntry;

    private final LiveRoomEntity placeholderEntity = new LiveRoomEntity();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LiveRoomHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MillionaireEntryAdapter(Context context, View.OnClickListener clickListener) {
        super(context, clickListener, 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is the card whenever hasEntry is set, whatever item is stored there, so the
        // placeholder must occupy that index.
        if (hasEntry && 0 == position) {
            return 2;
        }

        LiveRoomEntity entity = ((LiveRoomEntity) getItemAt(position));
        return LiveGameTypes.isGameRoom(entity.liveGameType) ? 1 : 0;
    }

    @Override
    protected boolean isPlaceholder(LiveRoomEntity entity) {
        // Lets the base adapter recognise the placeholder by identity.
        return entity == placeholderEntity;
    }

    @Override
    public LiveRoomHolder createHolder(ViewGroup parent, int viewType) {
        LiveRoomHolder holder = null;

        if (viewType == 2) {
            // Each entry holder gets its own entry view and click listener.
            View entryView = inflateView(parent, R.layout.item_millionaire_entry_livehot);
            entryView.setOnClickListener(itemClickListener);
            // The card's click goes to itemClickListener, the same as the room rows.
            holder = new MillionaireEntryViewHolder(entryView, R.drawable.bg_mq_entrance_kitty);
        } else {
            holder = viewType == 1 ? new BaseLiveRoomAdapter.GameRoomHolder(inflateView(parent, R.layout.item_livelist_grid2_gaming)) : new BaseLiveRoomAdapter.NormalRoomHolder(inflateView(parent, R.layout.item_livelist_grid2), true);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        return holder;
    }

    @Override
    public void bindHolder(LiveRoomHolder holder, int position) {
        if (holder instanceof MillionaireEntryViewHolder) {
            ((MillionaireEntryViewHolder) holder).bindEntry(entryModel);
        } else {
            super.bindHolder(holder, position);
        }
    }

    @Override
    public void setData(List<LiveRoomEntity> list, boolean append) {
        // Only on a first page, the placeholder is put at the front of the incoming list, which is
        // the caller's list itself. A null list becomes a list holding just the placeholder.
        if (!append && this.hasEntry) {
            list = (null == list ? new ArrayList<LiveRoomEntity>() : list);
            list.add(0, placeholderEntity);
        }

        super.setData(list, append);
    }

    @Override
    public void onItemClick(Activity activity, int position) {
        Ln.i("LivePlayManager", "LIST_TYPE_HOT");
        LiveRoomEntity entity = (LiveRoomEntity) getItemAt(position);

        // The play list is a copy, so removing the card does not touch roomList, and the room
        // entity is read before the position shifts. Example: clicking position 3 with the card
        // shown opens the room at 3 and starts the play list at index 2.
        List<LiveRoomEntity> list = new ArrayList<>(getDataList());
        if (2 == getItemViewType(0)) {
            position--;
            list.remove(0);
        }

        AnalyticsBase.onEvent("LIVE_TO_PLAY_FROM_LIVE_HOT");
        MDPageRouter.toLiveRoom(activity, entity, LiveLookType.LIVE_TAB);
        LivePlayManager.getInstance().setPlayList(list, position, LiveLookType.LIVE_TAB);
        AnalyticsTracker.onEvent("live_hot_cover");
    }

    public void updateEntry(PullRefreshLayout refreshLayout, LiveMillionaireEntryModel entryModel, boolean isFirstPage, boolean hasMore, LoadMoreCallback loadMoreCallback) {
        // The entry state is reset and then set again from the new model; a null model means no
        // card.
        boolean oldHasEntry = this.hasEntry;
        this.entryModel = null;
        this.hasEntry = false;
        if (Utils.isNotNull(entryModel)) {
            this.hasEntry = true;
            this.entryModel = entryModel;
        }
        // First pages are skipped here because setData already places the placeholder.
        if (!isFirstPage) {
            if (oldHasEntry == this.hasEntry) {
                // Card kept: make sure the placeholder is at the top, then redraw row 0 with the
                // new model.
                if (this.hasEntry) {
                    togglePlaceholder(false);
                    getNotifier().notifyChanged(0);
                }
            } else {
                // Card added: insert the placeholder if it is missing, show the normal state and
                // stop load-more.
                if (this.hasEntry) {
                    if (togglePlaceholder(false)) {
                        getNotifier().notifyInserted(0);
                    }

                    refreshLayout.setViewStatus(MultiSwipeRefreshLayout.ViewStatus.Normal);
                    loadMoreCallback.setHasMore(false);
                } else {
                    // Card gone: remove the placeholder. If no rooms remain, load-more is turned
                    // back on when more can load, and Empty is shown otherwise. If rooms remain,
                    // the state is Normal with load-more off.
                    if (togglePlaceholder(true)) {
                        getNotifier().notifyRemoved(0);
                    }
                    if (isDataEmpty()) {
                        if (hasMore) {
                            refreshLayout.setViewStatus(MultiSwipeRefreshLayout.ViewStatus.Normal);
                            loadMoreCallback.setHasMore(true);
                        } else {
                            refreshLayout.setViewStatus(MultiSwipeRefreshLayout.ViewStatus.Empty);
                        }
                    } else {
                        refreshLayout.setViewStatus(MultiSwipeRefreshLayout.ViewStatus.Normal);
                        loadMoreCallback.setHasMore(false);
                    }
                }
            }
        }
    }

    public void onLoadResult(PullRefreshLayout refreshLayout, boolean result, LoadMoreCallback loadMoreCallback) {
        // With a card, the placeholder is redrawn if it is already at the top and inserted
        // otherwise, and load-more stays off.
        if (this.hasEntry) {
            LiveRoomEntity topEntity = (LiveRoomEntity) getFirstItem();
            if (topEntity == placeholderEntity) {
                getNotifier().notifyChanged(0);
            } else {
                roomList.add(0, placeholderEntity);
                getNotifier().notifyInserted(0);
            }
            loadMoreCallback.setHasMore(false);
            refreshLayout.setViewStatus(MultiSwipeRefreshLayout.ViewStatus.Normal);
        } else {
            // Without a card, a successful load allows more. A failed load stops load-more and
            // shows Failed only when the list is empty.
            if (result) {
                refreshLayout.setViewStatus(MultiSwipeRefreshLayout.ViewStatus.Normal);
                loadMoreCallback.setHasMore(true);
            } else {
                loadMoreCallback.setHasMore(false);
                if (isDataEmpty()) {
                    refreshLayout.setViewStatus(MultiSwipeRefreshLayout.ViewStatus.Failed);
                } else {
                    refreshLayout.setViewStatus(MultiSwipeRefreshLayout.ViewStatus.Normal);
                }
            }
        }
    }

    /**
     * 在列表顶部移除或添加占位项
     *
     * @return 列表是否有改动
     */
    private boolean togglePlaceholder(boolean remove) {
        // Only index 0 is checked: removing does nothing unless the placeholder is first, and
        // adding inserts only when the top item is not already the placeholder.
        boolean actionSuccess = false;
        LiveRoomEntity topEntity = (LiveRoomEntity) getFirstItem();
        if (remove) {
            if (topEntity == placeholderEntity) {
                actionSuccess = true;
                roomList.remove(0);
            }
        } else {
            if (topEntity != placeholderEntity) {
                actionSuccess = true;
                roomList.add(0, placeholderEntity);
            }
        }

        return actionSuccess;
    }
}

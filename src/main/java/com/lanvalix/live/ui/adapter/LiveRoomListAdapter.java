/*
 * Turns a list of live rooms into a grid with four row kinds: normal rooms, game rooms,
 * recommended anchors with a follow button, and a label row marked by a private placeholder
 * entity. Creating and binding normal and game rooms falls through to BaseLiveRoomAdapter, while
 * recommended-anchor rows are handled here. Follows are tracked in a map keyed by anchor uin.
 * followAnchor records a follow and redraws the row, and onFollowResult clears the record and
 * redraws the row again only when the follow failed.
 */
package com.lanvalix.live.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.live.ui.adapter.holder.LiveRoomHolder;
import com.lanvalix.live.ui.adapter.holder.RecommendFollowViewHolder;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.live.utils.LiveRoomUtils;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.live.LiveRoomEntity;

import java.util.List;

import widget.ui.view.utils.ViewUtil;

public class LiveRoomListAdapter extends BaseLiveRoomAdapter {

    private View labelView;

    /**
     * The label row is recognised by identity. Callers insert this exact object via
     * getPlaceholderEntity; an entity that merely looks the same is not treated as the label.
     */
    private final LiveRoomEntity placeholderEntity = new LiveRoomEntity();
    /**
     * Anchors followed through followAnchor and not yet answered by onFollowResult, keyed by uin.
     * bindHolder reads this map to draw the followed state.
     */
    private android.support.v4.util.ArrayMap<Long, LiveRoomEntity> followedAnchors = new android.support.v4.util.ArrayMap<Long, LiveRoomEntity>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LiveRoomHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public LiveRoomListAdapter(Context context, View.OnClickListener clickListener) {
        super(context, clickListener, 0);
    }

    @Override
    public int getItemViewType(int position) {
        LiveRoomEntity entity = ((LiveRoomEntity) getItemAt(position));
        boolean isPlaceholder=entity==placeholderEntity;
        // Checked in order: the placeholder is 3, an entity with a recommended anchor is 4, a game
        // room is 1, and everything else is 0.
        return isPlaceholder ? 3 : (Utils.isNotNull(entity.mRecmmendAnchorEntity)?4: (LiveGameTypes.isGameRoom(entity.liveGameType) ? 1 : 0));
    }

    /**
     * 判断playholder位置
     */
    @Override
    protected boolean isPlaceholder(LiveRoomEntity entity) {
        return entity == placeholderEntity;
    }

    public LiveRoomEntity getPlaceholderEntity() {
        return placeholderEntity;
    }

    @Override
    protected boolean isPlaceholderOrItem(LiveRoomEntity entity) {
        // Extends the base check so the placeholder counts too.
        return isPlaceholder(entity) || super.isPlaceholderOrItem(entity);
    }

    @Override
    public LiveRoomHolder createHolder(ViewGroup parent, int viewType) {
        LiveRoomHolder liveRoomHolder = null;
        switch (viewType) {
            case 4: {
                LiveCoverHolder holder= new LiveCoverHolder(inflateView(parent, R.layout.item_livelist_grid2_followreco));
                // The follow text and the whole item share itemClickListener. bindHolder tags both
                // with the position so the listener can tell which row was clicked.
                ViewUtil.setOnClickListener(itemClickListener,holder.followText,holder.itemView);
                liveRoomHolder=holder;
            }
                break;
            case 3:
                // The label view is inflated once and reused, so every label holder wraps the same
                // view.
                if (Utils.isNull(labelView)) {
                    labelView = inflateView(parent, R.layout.item_folllow_recommend_label);
                }
                liveRoomHolder = new LabelHolder(labelView);
                break;
            case 1:
                liveRoomHolder = new BaseLiveRoomAdapter.GameRoomHolder(inflateView(parent, R.layout.item_livelist_grid2_gaming));
                liveRoomHolder.itemView.setOnClickListener(itemClickListener);
                break;
            case 0:
            default:
                liveRoomHolder = new BaseLiveRoomAdapter.NormalRoomHolder(inflateView(parent, R.layout.item_livelist_grid2), true);
                liveRoomHolder.itemView.setOnClickListener(itemClickListener);
                break;
        }

        return liveRoomHolder;
    }

    @Override
    public void setData(List<LiveRoomEntity> list, boolean append) {
        super.setData(list, append);
    }

    @Override
    public void bindHolder(LiveRoomHolder holder, int position) {
        if(holder instanceof LiveCoverHolder){
            holder.itemView.setTag(position);
            ((LiveCoverHolder) holder).followText.setTag(position);
            // The recommended anchor's uin, looked up in followedAnchors, decides whether the row
            // is drawn as already followed.
            LiveRoomEntity liveRoomEntity = (LiveRoomEntity) getItemAt(position);
            ((LiveCoverHolder) holder).bindRecommendAnchor(liveRoomEntity,followedAnchors.containsKey(liveRoomEntity.mRecmmendAnchorEntity.roomIdentityEntity.uin));
        }else {
            super.bindHolder(holder, position);
        }
    }
    public void followAnchor(BaseActivity activity,Object tag,int position){
        LiveRoomEntity liveRoomEntity = (LiveRoomEntity)getItemAt(position);
        long uin = liveRoomEntity.mRecmmendAnchorEntity.roomIdentityEntity.uin;
        // The anchor is recorded and its row redrawn only when followUser returns true; otherwise
        // nothing changes.
        if(LiveRoomUtils.followUser(activity,tag,uin)){
            followedAnchors.put(uin, liveRoomEntity);
            getNotifier().notifyChanged(position);
        }
    }
    public void onFollowResult(long uin,boolean result){
        // The uin is cleared for either result. On failure, the row is looked up again with
        // indexOf because its position may have moved, and it is redrawn without the followed
        // state.
        LiveRoomEntity remove = followedAnchors.remove(uin);
        if(Utils.isNotNull(remove) && !result){
            int indexOf = roomList.indexOf(remove);
            if(indexOf >=0){
                getNotifier().notifyChanged(indexOf);
            }
        }
    }

    static class LiveCoverHolder extends RecommendFollowViewHolder {
        public LiveCoverHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void setCoverFid(String fid) {
            // Loads the cover through BaseLiveRoomAdapter.loadCover as a LIVE_COVER image.
            BaseLiveRoomAdapter.loadCover(avatarView, fid, ImageSourceType.LIVE_COVER);
        }
    }

    static class LabelHolder extends LiveRoomHolder {
        public LabelHolder(View itemView) {
            super(itemView);
        }

        /**
         * Left empty because the label row has no data to bind.
         */
        @Override
        public void bind(LiveRoomEntity liveRoomEntity) {

        }
    }


}

/*
 * Card for a recommended anchor with a follow button. Callers use bindRecommendAnchor instead of
 * bind. It combines the inherited status and title helpers with a relation lookup and leaves cover
 * loading to subclasses.
 */
package com.lanvalix.live.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.live.LiveLabelType;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.model.vo.live.LiveRoomStatus;
import com.lanvalix.model.vo.live.RecmmendAnchorEntity;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.tools.ResourceUtils;

import lib.basement.R;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

public abstract class RecommendFollowViewHolder extends PlainLiveViewHolder {

    public TextView followText;
    private int followTextRes;

    public RecommendFollowViewHolder(View itemView) {
        super(itemView);
        this.followText = itemView.findViewById(R.id.id_follow_tv);
        // Looks up a string resource by name from the app package, choosing the name with isKitty.
        // getIdentifier returns 0 when no match exists.
        this.followTextRes = ResourceUtils.getResources().getIdentifier(AppInfoUtils.INSTANCE.isKitty() ? "global_recommend" : "string_app_recommend", "string", AppInfoUtils.INSTANCE.getContext().getPackageName());
    }

    @Override
    public void bind(LiveRoomEntity entity) {
    }

    public void bindRecommendAnchor(LiveRoomEntity entity, boolean isRefresh) {
        RecmmendAnchorEntity mRecmmendAnchorEntity = entity.mRecmmendAnchorEntity;
        // Without a recommend entity the card is left as it was.
        if (!Utils.isNull(mRecmmendAnchorEntity)) {
            ViewVisibleUtils.setVisibleGone(this.anchorInfoContainer, true);
            if (entity.roomStatus == LiveRoomStatus.LIVE_ENDED) {
                ViewVisibleUtils.setVisibleGone(this.viewerNumContainer, false);
                this.setEndedVisible(true);
            } else {
                this.setEndedVisible(false);
                this.setViewerNum(entity);
            }

            this.setTitleInfos(entity, true, true);
            // Clears the label by passing an empty tag with the UnKnown code.
            this.labelView.setLabel("", LiveLabelType.UnKnown.getCode());
            // A refresh skips the lookup and shows "following" with the button disabled. Otherwise
            // the button stays enabled unless the anchor's uin is a FRIEND or FAVORITE.
            boolean isFollow = !isRefresh;
            if (!isRefresh) {
                RelationType relationType = RelationService.getRelationType(mRecmmendAnchorEntity.roomIdentityEntity.uin);
                isFollow = relationType != RelationType.FRIEND && relationType != RelationType.FAVORITE;
            }

            TextViewUtils.setText(this.followText, isFollow ? R.string.relation_follow : R.string.string_following);
            this.followText.setEnabled(isFollow);
            this.setCoverFid(mRecmmendAnchorEntity.coverFid);
        }

    }

    /**
     * Subclasses load the recommended anchor's cover from this fid.
     */
    protected abstract void setCoverFid(String coverFid);
}

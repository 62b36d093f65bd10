/*
 * Holder for game live rooms. Callers use bindGame, because bind does nothing here. bindGame
 * combines the shared helpers of LiveRoomBaseHolder with a game cover and an indicator icon.
 */
package com.lanvalix.live.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.model.vo.live.LiveGameType;
import com.lanvalix.model.vo.live.LiveRoomEntity;

import lib.basement.R;

public class LiveGameViewHolder extends LiveRoomBaseHolder {
    protected MicoImageView gameCover;
    protected ImageView gameIndicator;

    public LiveGameViewHolder(View itemView) {
        super(itemView);
        this.gameIndicator = itemView.findViewById(R.id.id_game_indicator_iv);
        this.avatarView = itemView.findViewById(R.id.id_user_avatar_iv);
        this.gameCover = itemView.findViewById(R.id.id_game_cover_iv);
    }

    protected void setGameType(LiveGameType liveGameType) {
        LiveGameTypes.setGameCover(this.gameCover, liveGameType);
    }

    @Override
    public void bind(LiveRoomEntity entity) {
    }

    /**
     * The title is bound with the region flag hidden and in non-recommend mode. The game indicator
     * is shown only when no text label was shown.
     */
    protected void bindGame(LiveRoomEntity entity) {
        this.setLiveStatus(entity);
        this.setGameType(entity.liveGameType);
        this.setTitleInfos(entity, true, false);
        this.setLabelVisibility(entity, this.gameIndicator, true);
    }
}

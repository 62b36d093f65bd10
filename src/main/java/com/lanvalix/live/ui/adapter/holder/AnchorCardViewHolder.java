/*
 * Binds an anchor card: the name, the live level and an overlay shown when the room has ended.
 * Views are looked up once in the constructor and refreshed on each bind. The coverImage field is
 * left for subclasses to fill.
 */
package com.lanvalix.live.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.live.widget.LiveLevelImageView;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.model.vo.live.LiveRoomStatus;
import com.lanvalix.model.vo.user.UserInfo;

import lib.basement.R;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

public abstract class AnchorCardViewHolder extends LiveRoomHolder {
    protected MicoImageView coverImage;
    protected LiveLevelImageView levelView;
    protected TextView nameText;
    protected View endedCover;

    public AnchorCardViewHolder(View itemView) {
        super(itemView);
        this.coverImage = itemView.findViewById(R.id.id_anchor_cover_iv);
        this.levelView = itemView.findViewById(R.id.id_live_level_iv);
        this.nameText = itemView.findViewById(R.id.id_name_tv);
        this.endedCover = itemView.findViewById(R.id.id_live_ended_cover_ll);
    }

    @Override
    public void bind(LiveRoomEntity entity) {
        // bind needs a non-null pusherInfo, because its display name is read directly.
        UserInfo userInfo = entity.pusherInfo;
        TextViewUtils.setText(this.nameText, userInfo.getDisplayName());
        LiveGameTypes.setLiveLevel(entity.anchorLevel, this.levelView);
        // The cover becomes gone for any status other than LIVE_ENDED. This resets a recycled card
        // that earlier showed an ended room.
        ViewVisibleUtils.setVisibleGone(this.endedCover, entity.roomStatus == LiveRoomStatus.LIVE_ENDED);
    }
}

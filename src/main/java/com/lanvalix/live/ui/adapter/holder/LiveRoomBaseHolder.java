/*
 * Shared view lookup and binding helpers for live-room cards. Subclasses call setLiveStatus,
 * setTitleInfos and setLabelVisibility from their own bind methods. Every helper sets each view to
 * visible or gone explicitly, so recycled holders do not keep earlier state. The ended overlay is
 * a ViewStub that is inflated on first use only.
 */
package com.lanvalix.live.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.lanvalix.common.util.Utils;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.live.utils.LiveLogger;
import com.lanvalix.live.widget.LiveLabelTypeView;
import com.lanvalix.live.widget.LiveLevelImageView;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.model.vo.live.LiveRoomStatus;

import lib.basement.R;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

abstract class LiveRoomBaseHolder extends LiveRoomHolder {
    protected LiveLabelTypeView labelView;
    protected ViewStub endedStub;
    protected ViewGroup anchorInfoContainer;
    protected MicoImageView avatarView;
    protected TextView titleText;
    /**
     * Stays set after the first inflation, because a ViewStub can be inflated only once.
     */
    private boolean inflated;
    protected View endedView;
    protected View spaceView;
    protected ViewGroup bottomContainer;
    protected LiveLevelImageView levelView;
    protected TextView cityText;
    protected MicoImageView regionIcon;
    protected ViewGroup viewerNumContainer;
    protected TextView viewerNumText;

    public LiveRoomBaseHolder(View itemView) {
        super(itemView);
        this.avatarView = itemView.findViewById(R.id.id_user_avatar_iv);
        this.labelView = itemView.findViewById(R.id.id_live_label_view);
        this.endedStub = itemView.findViewById(R.id.id_liveend_vs);
        this.titleText = itemView.findViewById(R.id.id_live_title_tv);
        this.spaceView = itemView.findViewById(R.id.id_space_view);
        this.bottomContainer = itemView.findViewById(R.id.id_bottom_containers_rl);
        this.levelView = itemView.findViewById(R.id.id_live_level_iv);
        this.cityText = itemView.findViewById(R.id.id_live_city_tv);
        this.regionIcon = itemView.findViewById(R.id.id_live_region_iv);
        this.viewerNumContainer = itemView.findViewById(R.id.id_viewer_num_ll);
        this.viewerNumText = itemView.findViewById(R.id.id_viewer_num_tv);
        this.anchorInfoContainer = itemView.findViewById(R.id.id_anchor_info_container_ll);
    }

    protected void inflateEndedView() {
        if (!this.inflated) {
            this.inflated = true;
            this.endedView = this.endedStub.inflate();
        }
    }

    /**
     * Uses the result of setLabel to decide whether the given view shows. With roundShape it shows
     * only when no label was shown. Without roundShape it is always gone.
     */
    protected void setLabelVisibility(LiveRoomEntity entity, View view, boolean roundShape) {
        boolean labelShown = false;
        if (Utils.isNotNull(this.labelView)) {
            labelShown = this.labelView.setLabel(entity.tag, entity.colorValue);
        }

        if (roundShape) {
            ViewVisibleUtils.setVisibleGone(view, !labelShown);
        } else {
            ViewVisibleUtils.setVisibleGone(view, false);
        }
    }


    /**
     * The text is updated only when the count is positive. Otherwise the container is gone, so
     * stale text never shows.
     */
    protected void setViewerNum(LiveRoomEntity entity) {
        int viewerNum = entity.viewerNum;
        if (viewerNum > 0) {
            TextViewUtils.setText(this.viewerNumText, String.valueOf(viewerNum));
        }

        ViewVisibleUtils.setVisibleGone(this.viewerNumContainer, viewerNum > 0);
    }

    /**
     * The stub is inflated only when the overlay must show, so cards that never end skip
     * inflation.
     */
    protected void setEndedVisible(boolean visible) {
        if (visible) {
            this.inflateEndedView();
        }

        ViewVisibleUtils.setVisibleGone(this.endedView, visible);
    }

    /**
     * An empty title falls back to the recommended anchor's nickname or the pusher's display name,
     * and then to "". The bottom row shows level, city and region flag.
     */
    protected void setTitleInfos(LiveRoomEntity entity, boolean hideFlag, boolean recommend) {
        String title = entity.title;
        if (Utils.isEmptyString(title)) {
            if (recommend) {
                if (Utils.isNull(entity.mRecmmendAnchorEntity)) {
                    title = "";
                } else {
                    title = entity.mRecmmendAnchorEntity.nickname;
                }
            } else {
                if (Utils.isNull(entity.pusherInfo)) {
                    LiveLogger.logDebug("setTitleInfos:" + entity);
                }
                if (Utils.isNull(entity.pusherInfo)) {
                    title = "";
                } else {
                    title = entity.pusherInfo.getDisplayName();
                }
            }
        }

        TextViewUtils.setText(this.titleText, title);
        // Recommend mode needs a non-null mRecmmendAnchorEntity, because it is dereferenced here
        // without a check.
        int level = recommend ? entity.mRecmmendAnchorEntity.liveLevel : entity.anchorLevel;
        boolean levelVisible = level > 0;
        LiveGameTypes.setLiveLevel(level, this.levelView);
        String city = entity.city;
        boolean cityVisible = !Utils.isEmptyString(city);
        ViewVisibleUtils.setVisibleGone(this.cityText, cityVisible);
        if (cityVisible) {
            TextViewUtils.setText(this.cityText, city);
        }

        String regionFlag = entity.regionFlag;
        boolean regionVisible = !hideFlag && !Utils.isEmptyString(regionFlag);
        ViewVisibleUtils.setVisibleGone(this.regionIcon, regionVisible);
        if (regionVisible) {
            this.setRegionFlag(this.regionIcon, regionFlag);
        }

        // Example: level 0, empty city and hideFlag true hide the bottom row, and spaceView takes
        // its place.
        boolean bottomVisible = levelVisible || cityVisible || regionVisible;
        ViewVisibleUtils.setVisibleGone(this.bottomContainer, bottomVisible);
        ViewVisibleUtils.setVisibleGone(this.spaceView, !bottomVisible);
    }

    /**
     * Empty hook; subclasses override it to load the flag image.
     */
    protected void setRegionFlag(MicoImageView imageView, String regionFlag) {
    }

    /**
     * An ended room hides the viewer count and shows the overlay. Any other status hides the
     * overlay and shows the viewer count.
     */
    protected void setLiveStatus(LiveRoomEntity entity) {
        if (entity.roomStatus == LiveRoomStatus.LIVE_ENDED) {
            ViewVisibleUtils.setVisibleGone(this.viewerNumContainer, false);
            this.setEndedVisible(true);
        } else {
            this.setEndedVisible(false);
            this.setViewerNum(entity);
        }

    }
}

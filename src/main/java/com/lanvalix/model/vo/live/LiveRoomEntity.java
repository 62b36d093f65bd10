/*
 * Holds a live room as public fields, shared by the room lists and the room screen. It is
 * Serializable so it can be passed whole, which needs every field's object to be serializable when
 * it is written.
 */
package com.lanvalix.model.vo.live;

import com.lanvalix.model.vo.user.UserInfo;

import java.io.Serializable;

/**
 * A live room as the room lists and the room screen keep it.
 */
public class LiveRoomEntity implements Serializable {

    public RoomIdentityEntity identity;
    public String title;
    public String coverFid;
    public String playUrl;
    public int viewerNum;
    public LiveRoomMode liveRoomMode;
    public LiveGameType liveGameType;
    public int anchorLevel;
    public String city;
    public LiveRoomStatus roomStatus;
    public UserInfo pusherInfo;
    public RecmmendAnchorEntity mRecmmendAnchorEntity;
    public String tag;
    public int colorValue;
    public String regionFlag;
    public String mainPresenterStreamId;

    /**
     * Only Broadcasting counts, so a null, UNKNOWN or paused status all answer false.
     */
    public boolean isLiveBroadcasting() {
        return roomStatus == LiveRoomStatus.Broadcasting;
    }

    /**
     * Only LIVE_ENDED counts, so a paused room is neither broadcasting nor finished.
     */
    public boolean liveFinish() {
        return roomStatus == LiveRoomStatus.LIVE_ENDED;
    }

    @Override
    public String toString() {
        return "LiveRoomEntity{identity=" + identity + ", title='" + title + "', viewerNum=" + viewerNum + "}";
    }
}

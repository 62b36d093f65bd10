package com.lanvalix.model.vo.live;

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

    @Override
    public String toString() {
        return "LiveRoomEntity{identity=" + identity + ", title='" + title + "', viewerNum=" + viewerNum + "}";
    }
}

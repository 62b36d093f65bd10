package com.lanvalix.model.vo.live;

/**
 * A change of a room's status, with the mode, stream and game the room has from then on.
 */
public class LiveRoomStChangeEntity {
    public RoomIdentityEntity roomIdentity;
    public LiveRoomStatus roomStatus;
    public LiveRoomMode liveRoomMode;
    public String playUrl;
    public LiveGameType liveGameType;
    public String gameSession;
    public LiveEndInfoEntity liveEndInfo;
}

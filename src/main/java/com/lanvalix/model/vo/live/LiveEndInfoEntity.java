package com.lanvalix.model.vo.live;

import java.util.List;

/**
 * What an ended live shows its audience: the live's counters and the rooms recommended instead.
 */
public class LiveEndInfoEntity {
    public int viewerNum;
    public long income;
    public long heartCount;
    public List<NearbyRoomEntity> recommendRooms;
}

package com.lanvalix.model.vo.live;

import java.io.Serializable;

/**
 * Which live room: its id, its presenter's uin and the presenter's stream.
 */
public class RoomIdentityEntity implements Serializable {

    public long roomId;
    public long uin;
    public String streamId;

    public RoomIdentityEntity() {
    }

    public RoomIdentityEntity(long roomId, long uin) {
        this.roomId = roomId;
        this.uin = uin;
    }

    @Override
    public String toString() {
        return "RoomIdentityEntity{roomId=" + roomId + ", uin=" + uin + ", streamId='" + streamId + "'}";
    }
}

package com.lanvalix.live.bean;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.List;

/**
 * The streams of a Zego room the player logged in to.
 */
public class ZegoStreamResult {
    public long roomId;
    public List<ZegoStreamInfo> streamList;

    public ZegoStreamResult(long roomId, List<ZegoStreamInfo> streamList) {
        this.roomId = roomId;
        this.streamList = streamList;
    }

    /**
     * Whether these are the streams of the given room.
     */
    public boolean matches(LiveRoomEntity room) {
        return Utils.isNotNull(room) && Utils.isNotNull(room.identity) && room.identity.roomId == roomId;
    }
}

package com.lanvalix.live.play;

import com.lanvalix.live.manager.LiveRoomListManager;
import com.lanvalix.model.vo.live.LiveLookType;
import com.lanvalix.model.vo.live.LiveRoomEntity;

import java.util.List;

/**
 * Hands the list a room was opened from to the room screen, which swipes through it.
 */
public class LivePlayManager {

    private static final LivePlayManager INSTANCE = new LivePlayManager();

    public static LivePlayManager getInstance() {
        return INSTANCE;
    }

    public void setPlayList(List<LiveRoomEntity> rooms, int position, LiveLookType lookType) {
        LiveRoomListManager.getInstance().setRooms(rooms, position);
    }
}

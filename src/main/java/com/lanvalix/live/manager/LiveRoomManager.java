package com.lanvalix.live.manager;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.live.service.LiveRoomRequests;
import com.lanvalix.micosocket.live.NearbyRoomListHandler;
import com.lanvalix.model.vo.live.LiveLookType;
import com.lanvalix.model.vo.live.NearbyRoomEntity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepares the rooms to swipe through when a presenter's room is opened from outside the live
 * lists: the room list is emptied and, for a presenter found among people, filled with the other
 * live rooms near the user.
 */
public class LiveRoomManager {

    private static final String TAG = "LiveRoomManager";
    private static LiveRoomManager instance;

    private long enteredUid;

    public static synchronized LiveRoomManager getInstance() {
        if (instance == null) {
            instance = new LiveRoomManager();
            EventBus.register(instance);
        }
        return instance;
    }

    public void enterLiveRoom(long presenterUid, LiveLookType lookType) {
        enteredUid = presenterUid;
        LiveRoomListManager.getInstance().clear();
        if (lookType != LiveLookType.LIVE_TAB) {
            LiveRoomRequests.sendNearbyListReq(TAG, 0, 20, 0, true);
        }
    }

    @Subscribe
    public void onNearbyRooms(NearbyRoomListHandler.NearbyRoomListEvent event) {
        if (event.isSenderEqualTo(TAG) && event.flag) {
            List<NearbyRoomEntity> rooms = new ArrayList<>();
            for (NearbyRoomEntity room : event.rooms) {
                if (room.identity.uin != enteredUid) {
                    rooms.add(room);
                }
            }
            LiveRoomListManager.getInstance().setNearbyRooms(rooms);
        }
    }
}

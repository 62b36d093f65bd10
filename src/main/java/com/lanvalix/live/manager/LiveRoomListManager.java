package com.lanvalix.live.manager;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.model.vo.live.NearbyRoomEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms the live room screen can swipe to: the list it was opened from, or the rooms near the
 * user when it was opened from the people page, and the index of the room on screen.
 */
public class LiveRoomListManager {

    private static final LiveRoomListManager INSTANCE = new LiveRoomListManager();

    private final List<LiveRoomEntity> rooms = new ArrayList<>();
    private final List<NearbyRoomEntity> nearbyRooms = new ArrayList<>();
    private final List<NearbyRoomEntity> recommendRooms = new ArrayList<>();
    private int currentIndex;

    public static LiveRoomListManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setRooms(List<LiveRoomEntity> list, int current) {
        rooms.clear();
        if (Utils.isNotNull(list)) {
            rooms.addAll(list);
        }
        currentIndex = current;
    }

    public synchronized void setNearbyRooms(List<NearbyRoomEntity> list) {
        nearbyRooms.clear();
        if (Utils.isNotNull(list)) {
            nearbyRooms.addAll(list);
        }
    }

    public synchronized int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * The room at the index, which becomes the current one; null outside the list.
     */
    public synchronized LiveRoomEntity getRoom(int index) {
        if (index < 0 || index >= rooms.size()) {
            return null;
        }
        currentIndex = index;
        return rooms.get(index);
    }

    public synchronized NearbyRoomEntity getNearbyRoom(int index) {
        if (index < 0 || index >= nearbyRooms.size()) {
            return null;
        }
        currentIndex = index;
        return nearbyRooms.get(index);
    }

    public synchronized void addRoom(LiveRoomEntity room) {
        for (LiveRoomEntity kept : rooms) {
            if (kept.identity.uin == room.identity.uin) {
                return;
            }
        }
        rooms.add(room);
        currentIndex = rooms.size() - 1;
    }

    /**
     * Drops an ended room (matched by presenter); the current index stays on the room after it.
     */
    public synchronized void removeRoom(LiveRoomEntity room) {
        for (int i = 0; Utils.isNotNull(room) && i < rooms.size(); i++) {
            if (rooms.get(i).identity.uin == room.identity.uin) {
                rooms.remove(i);
                if (currentIndex > i) {
                    currentIndex--;
                }
                return;
            }
        }
    }

    /**
     * Drops the current nearby room, which has ended.
     */
    public synchronized void removeNearbyRoom() {
        if (currentIndex >= 0 && currentIndex < nearbyRooms.size()) {
            nearbyRooms.remove(currentIndex);
        }
    }

    /**
     * The rooms an ended live recommends instead.
     */
    public synchronized void setRecommendRooms(List<NearbyRoomEntity> list) {
        recommendRooms.clear();
        if (Utils.isNotNull(list)) {
            recommendRooms.addAll(list);
        }
    }

    /**
     * Puts the recommended room of the presenter first in the nearby rooms, to be switched to.
     */
    public synchronized void selectRecommendRoom(long presenterUid) {
        for (NearbyRoomEntity room : recommendRooms) {
            if (room.identity.uin == presenterUid) {
                nearbyRooms.remove(room);
                nearbyRooms.add(0, room);
                return;
            }
        }
    }

    public synchronized void clear() {
        rooms.clear();
        nearbyRooms.clear();
        recommendRooms.clear();
        currentIndex = 0;
    }
}

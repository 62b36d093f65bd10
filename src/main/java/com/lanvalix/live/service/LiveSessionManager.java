package com.lanvalix.live.service;

/**
 * Whether the user is in a live room now.
 */
public class LiveSessionManager {

    private static final LiveSessionManager INSTANCE = new LiveSessionManager();

    public static LiveSessionManager getInstance() {
        return INSTANCE;
    }

    public boolean isInLiveRoom() {
        return LiveRoomService.getInstance().getCurrentRoom() != null;
    }
}

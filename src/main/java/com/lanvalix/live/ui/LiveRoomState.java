/*
 * Bundles a uin, an integer index and a LiveRoomStatus into one public mutable value object.
 */
package com.lanvalix.live.ui;

import com.lanvalix.model.vo.live.LiveRoomStatus;

public class LiveRoomState {
    public long uin;
    public int index;
    public LiveRoomStatus status;
    public LiveRoomState(long uin, int index, LiveRoomStatus status) {
        this.uin = uin;
        this.index = index;
        this.status = status;
    }
}

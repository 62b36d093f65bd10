/*
 * Fetches the nearby live list. onSuccess converts the bytes, using onlyOnline and an optional uid
 * set, into NearbyRoomEntity items, then posts a NearbyRoomListEvent with the list and the flag.
 * The two-argument constructor delegates with a null set, so both construction paths fill the same
 * fields.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.live.NearbyRoomEntity;
import com.lanvalix.net.utils.NetResult;

import java.util.HashSet;
import java.util.List;

/**
 * 附近直播列表
 */
public class NearbyRoomListHandler extends LiveUserInfoCallback {
    public static class NearbyRoomListEvent extends NetResult {
        public List<NearbyRoomEntity> rooms;
        public boolean onlyOnline;

        /**
         * Protected, so only this package and subclasses can build these events.
         */
        protected NearbyRoomListEvent(Object tag, boolean success, int errorCode, List<NearbyRoomEntity> rooms, boolean onlyOnline) {
            super(tag, success, errorCode);
            this.rooms = rooms;
            this.onlyOnline = onlyOnline;
        }

        protected NearbyRoomListEvent(Object tag, boolean success, int errorCode) {
            super(tag, success, errorCode);
        }
    }

    private boolean onlyOnline;
    /**
     * Null when the two-argument constructor is used; it is handed to the converter as it stands.
     */
    private HashSet<Long> uidSet;

    public NearbyRoomListHandler(Object tag, boolean onlyOnline) {
        this(tag, onlyOnline, null);
    }

    public NearbyRoomListHandler(Object tag, boolean onlyOnline, HashSet<Long> uidSet) {
        super(tag);
        this.onlyOnline = onlyOnline;
        this.uidSet = uidSet;
    }

    @Override
    public void onSuccess(byte[] data) {
        List<NearbyRoomEntity> rooms = LivePb2JavaBean.toNearbyRoomListRspItems(data,onlyOnline, uidSet);
        // Success is whether the list passed Utils.isNotNull, with code 0; the flag is echoed so
        // subscribers know which kind of request answered.
        EventBus.post(new NearbyRoomListEvent(tag, Utils.isNotNull(rooms), 0, rooms, onlyOnline));
    }

    @Override
    protected void handleError(int errorCode) {
        // The short constructor leaves rooms null and onlyOnline false, whatever flag the handler
        // was built with.
        EventBus.post(new NearbyRoomListEvent(tag, false, errorCode));
    }
}

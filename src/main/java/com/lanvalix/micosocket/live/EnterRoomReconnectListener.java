/*
 * Converts the reply to re-entering a room with LivePb2JavaBean and posts a Result holding it and
 * a LiveRoomEntity that carries the room identity given at construction. Success and error both
 * post this same roomEntity instance, so the receiver can tell which room the reply is about even
 * when rsp is null.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.live.LiveEnterRoomRsp;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to entering a room again after the socket reconnected (1809): the room's state now,
 * with the room asked about.
 */
public class EnterRoomReconnectListener extends LiveUserInfoCallback {

    private final LiveRoomEntity roomEntity = new LiveRoomEntity();

    public EnterRoomReconnectListener(Object tag, RoomIdentityEntity roomIdentity) {
        super(tag);
        roomEntity.identity = roomIdentity;
    }

    @Override
    public void onSuccess(byte[] data) {
        LiveEnterRoomRsp rsp = LivePb2JavaBean.toEnterRoomRsp(data);
        // flag is true only when the conversion returned a non-null rsp; the code is 0 either way
        // on this path.
        EventBus.post(new Result(tag, Utils.isNotNull(rsp), 0, roomEntity, rsp));
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new Result(tag, false, errorCode, roomEntity, null));
    }

    public static class Result extends NetResult {
        public LiveRoomEntity roomEntity;
        public LiveEnterRoomRsp rsp;

        public Result(Object tag, boolean flag, int errorCode, LiveRoomEntity roomEntity, LiveEnterRoomRsp rsp) {
            super(tag, flag, errorCode);
            this.roomEntity = roomEntity;
            this.rsp = rsp;
        }
    }
}

/*
 * Handles the reply to entering a live room: it parses the reply, refreshes the stored noble title
 * from it, and posts an EnterRoomEvent. Both success and error events carry the RoomIdentityEntity
 * given at construction. A subscriber can therefore match a result to the room it asked for, even
 * when the request failed and rsp is null.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.live.utils.LiveLogger;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.live.LiveEnterRoomRsp;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.net.utils.NetResult;

import base.sys.utils.NobleTitleHelper;

public class EnterRoomHandler extends LiveUserInfoCallback {
    public static class EnterRoomEvent extends NetResult {
        public RoomIdentityEntity roomIdentity;
        public LiveEnterRoomRsp rsp;

        public EnterRoomEvent(Object tag, boolean success, int errorCode, RoomIdentityEntity roomIdentity, LiveEnterRoomRsp rsp) {
            super(tag, success, errorCode);
            this.roomIdentity = roomIdentity;
            this.rsp = rsp;
        }
    }

    /**
     * Public and not final; it is read when the event is built, so a change made after
     * construction is what the event reports.
     */
    public RoomIdentityEntity roomIdentity;

    public EnterRoomHandler(Object tag, RoomIdentityEntity roomIdentity) {
        super(tag);
        this.roomIdentity = roomIdentity;
    }

    @Override
    protected void handleError(int errorCode) {
        LiveLogger.logDebug("LiveEnterRoomHandler errorCode:" + errorCode);
        EventBus.post(new EnterRoomEvent(tag, false, errorCode, this.roomIdentity, null));
    }

    @Override
    public void onSuccess(byte[] data) {
        LiveEnterRoomRsp rsp = LivePb2JavaBean.toEnterRoomRsp(data);
        LiveLogger.logDebug("LiveEnterRoomHandler onSuccess:" + rsp);
        // The noble title is updated only from a non-null reply, and the call returns before the
        // event is posted.
        if (Utils.isNotNull(rsp)) {
            NobleTitleHelper.updateNobleTitle(rsp.userNobleTitle);
        }
        // The error code is 0 on this path, so a reply that failed Utils.isNotNull posts success
        // false with code 0 and the same room identity.
        EventBus.post(new EnterRoomEvent(tag, Utils.isNotNull(rsp), 0, this.roomIdentity, rsp));
    }
}

/*
 * Handles the link-list reply for one room. On success the event carries the parsed
 * LiveLinkListRsp and the RoomIdentityEntity given at construction. On error the short constructor
 * is used, so both rsp and roomIdentity are null in the failure event, and a subscriber must match
 * failures by tag alone.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.live.LiveLinkListRsp;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.net.utils.NetResult;

public class LiveLinkListHandler extends LiveUserInfoCallback {
    public static class LiveLinkListEvent extends NetResult {
        public RoomIdentityEntity roomIdentity;
        public LiveLinkListRsp rsp;

        public LiveLinkListEvent(Object tag, boolean success, int errorCode, RoomIdentityEntity roomIdentity, LiveLinkListRsp rsp) {
            super(tag, success, errorCode);
            this.roomIdentity = roomIdentity;
            this.rsp = rsp;
        }

        protected LiveLinkListEvent(Object tag, boolean success, int errorCode) {
            super(tag, success, errorCode);
        }
    }

    /**
     * Set only in the constructor and read only when building the success event.
     */
    private RoomIdentityEntity roomIdentity;

    public LiveLinkListHandler(Object tag, RoomIdentityEntity roomIdentity) {
        super(tag);
        this.roomIdentity = roomIdentity;
    }

    @Override
    public void onSuccess(byte[] data) {
        LiveLinkListRsp rsp = LivePb2JavaBean.toLiveLinkListRsp(data);
        // Success is whether rsp passed Utils.isNotNull, with code 0; the room identity is
        // attached either way.
        EventBus.post(new LiveLinkListEvent(tag, Utils.isNotNull(rsp), 0, roomIdentity, rsp));
    }

    @Override
    protected void handleError(int errorCode) {
        // The room identity is not passed here, so it stays at its default null.
        EventBus.post(new LiveLinkListEvent(tag, false, errorCode));
    }
}

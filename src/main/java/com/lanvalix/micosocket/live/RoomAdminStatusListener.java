/*
 * Parses the admin status reply itself instead of going through PbReplyListener, so it can check
 * the head and reduce the reply to an AdminStatus holding one boolean. The uid given at
 * construction goes out with every result, success or error.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.PbLiveAdmin;
import com.lanvalix.model.protobuf.convert.Pb2Javabean;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to whether a user is an admin of the room (1885), with the user asked about; adminRsp
 * is null unless the server answered with success.
 */
public class RoomAdminStatusListener extends LiveUserInfoCallback {

    private final long targetUid;

    public RoomAdminStatusListener(Object tag, long targetUid) {
        super(tag);
        this.targetUid = targetUid;
    }

    @Override
    public void onSuccess(byte[] data) {
        // Stays null unless the reply parsed and its head reported success; flag below is derived
        // from it.
        AdminStatus status = null;
        PbLiveAdmin.LiveRoomAdminStatusRsp rsp = Pb2Javabean.parse(PbLiveAdmin.LiveRoomAdminStatusRsp.parser(), data);
        if (rsp != null && Pb2Javabean.isSuccess(rsp.getRspHead())) {
            status = new AdminStatus();
            status.isAdmin = rsp.getIsAdmin();
        }
        // A refused head gives flag false with code 0 here, since the head's own code is not
        // passed on.
        EventBus.post(new Result(tag, status != null, 0, targetUid, status));
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new Result(tag, false, errorCode, targetUid, null));
    }

    public static class AdminStatus {
        public boolean isAdmin;
    }

    public static class Result extends NetResult {
        public long targetUid;
        public AdminStatus adminRsp;

        public Result(Object tag, boolean flag, int errorCode, long targetUid, AdminStatus adminRsp) {
            super(tag, flag, errorCode);
            this.targetUid = targetUid;
            this.adminRsp = adminRsp;
        }
    }
}

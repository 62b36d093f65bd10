package com.lanvalix.model.vo.live;

import com.lanvalix.model.protobuf.PbLiveAdmin;

/**
 * A room message telling what an admin (optAdminUin) did to a user (targetUin).
 */
public class LiveUserCtrlNtyEntity {
    public long optAdminUin;
    public long targetUin;
    public PbLiveAdmin.LiveUserOp liveUserOp;
}

package com.lanvalix.model.vo.live;

import com.lanvalix.model.vo.newmsg.RspHeadEntity;

/**
 * The answer to responding to a link invitation: whether it was agreed and the stream to link on.
 */
public class LiveCallRespondInviteResultRsp {
    public RspHeadEntity rspHeadEntity;
    public boolean agree;
    public String streamId;

    @Override
    public String toString() {
        return "LiveCallRespondInviteResultRsp{" + rspHeadEntity + ", agree=" + agree + ", streamId=" + streamId + "}";
    }
}

/*
 * Turns the parsed reply to answering an invitation to link into a LiveCallRespondInviteResultRsp
 * and posts it in a Result, through PbReplyListener's onSuccess and handleError.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.convert.Pb2Javabean;
import com.lanvalix.model.vo.live.LiveCallRespondInviteResultRsp;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to answering the presenter's invitation to link (1889).
 */
public class CallRespondInviteHandler extends PbReplyListener<PbLive.LiveCallRespondInviteRsp> {

    public CallRespondInviteHandler(Object tag) {
        super(tag, PbLive.LiveCallRespondInviteRsp.parser());
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.LiveCallRespondInviteRsp pb) {
        // Stays null when flag is false, after a socket error or a reply that did not parse,
        // because pb is null then; the head is copied, not checked, so a refusal still yields a
        // rsp whose rspHeadEntity tells it.
        LiveCallRespondInviteResultRsp rsp = null;
        if (flag) {
            rsp = new LiveCallRespondInviteResultRsp();
            rsp.rspHeadEntity = Pb2Javabean.toRspHeadEntity(pb.getRspHead());
            rsp.agree = pb.getAgree();
            rsp.streamId = pb.getStreamId();
        }
        return new Result(tag, flag, errorCode, rsp);
    }

    public static class Result extends NetResult {
        public final LiveCallRespondInviteResultRsp rsp;

        public Result(Object tag, boolean flag, int errorCode, LiveCallRespondInviteResultRsp rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}

/*
 * Sends the entrance request for a room over the socket and turns the protobuf reply into an
 * EntranceResult. The result carries the caller's tag, so a subscriber can pick out the answers to
 * its own requests.
 */
package com.lanvalix.live.redenvelope.request;

import com.lanvalix.micosocket.live.PbReplyListener;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.convert.LiveJavaBean2Pb;
import com.lanvalix.model.protobuf.convert.Pb2Javabean;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.net.utils.NetResult;

import syncbox.micosocket.ConnectionsManager;

/**
 * The red envelopes of a room over the socket: how many wait to be grabbed (1861).
 */
public class RedEnvelopeRequests {

    public static class EntranceResult extends NetResult {
        /**
         * The number of envelopes waiting; always 0 when flag is false.
         */
        public final int count;

        public EntranceResult(Object tag, boolean flag, int errorCode, int count) {
            super(tag, flag, errorCode);
            this.count = count;
        }
    }

    public static void requestEntrance(Object tag, RoomIdentityEntity identity) {
        PbLive.RedEnvelopeEntranceReq req = PbLive.RedEnvelopeEntranceReq.newBuilder()
                .setIdentity(LiveJavaBean2Pb.toRoomIdentity(identity)).build();
        ConnectionsManager.getInstance().with(1861).buffer(req.toByteArray())
                .loadSendListener(new PbReplyListener<PbLive.RedEnvelopeEntranceRsp>(tag, PbLive.RedEnvelopeEntranceRsp.parser()) {
                    @Override
                    protected NetResult result(boolean flag, int errorCode, PbLive.RedEnvelopeEntranceRsp rsp) {
                        // Success needs both the transport flag and a successful reply head. On
                        // failure the count is forced to 0, so a failed reply never passes on a
                        // count.
                        boolean ok = flag && Pb2Javabean.isSuccess(rsp.getRspHead());
                        return new EntranceResult(tag, ok, errorCode, ok ? rsp.getCount() : 0);
                    }
                }).start();
    }
}

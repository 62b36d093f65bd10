/*
 * Parses a live switches query reply with the LiveSwitchesQueryRsp parser given to
 * PbReplyListener, and returns a Result that pairs the reply with the switch code given at
 * construction.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to a switch query (1955) for the switch asked about.
 */
public class SwitchQueryByCodeListener extends PbReplyListener<PbLive.LiveSwitchesQueryRsp> {

    /**
     * Copied into every Result, so a receiver knows which switch was asked about even when the
     * call failed and flag is false.
     */
    private final PbLive.LiveSwitchesCode code;

    public SwitchQueryByCodeListener(Object tag, PbLive.LiveSwitchesCode code) {
        super(tag, PbLive.LiveSwitchesQueryRsp.parser());
        this.code = code;
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.LiveSwitchesQueryRsp rsp) {
        return new Result(tag, flag, errorCode, rsp, code);
    }

    public static class Result extends NetResult {
        public PbLive.LiveSwitchesQueryRsp rsp;
        public PbLive.LiveSwitchesCode code;

        public Result(Object tag, boolean flag, int errorCode, PbLive.LiveSwitchesQueryRsp rsp, PbLive.LiveSwitchesCode code) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
            this.code = code;
        }
    }
}

/*
 * Checks the head of the switch reply and, only when the server accepted it, stores the asked
 * state in UISettingPref before posting a Result that echoes that state.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.pref.user.UISettingPref;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.convert.Pb2Javabean;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to turning invisibility on or off (1957); once the server took it, UISettingPref keeps
 * it.
 */
public class SetInvisibleSwitchListener extends PbReplyListener<PbLive.LiveSetSwitchesRsp> {

    private final boolean open;

    public SetInvisibleSwitchListener(Object tag, boolean open) {
        super(tag, PbLive.LiveSetSwitchesRsp.parser());
        this.open = open;
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.LiveSetSwitchesRsp rsp) {
        // flag is tested first so the head is never read from the null rsp of a failure.
        boolean done = flag && Pb2Javabean.toRspHeadEntity(rsp.getRspHead()).isSuccess();
        if (done) {
            UISettingPref.setInvisibleActive(open);
        }
        // open is the requested value, not one read from the reply, and is posted even when done
        // is false; errorCode stays 0 for a refused head.
        return new Result(tag, done, errorCode, open);
    }

    public static class Result extends NetResult {
        public boolean open;

        public Result(Object tag, boolean flag, int errorCode, boolean open) {
            super(tag, flag, errorCode);
            this.open = open;
        }
    }
}

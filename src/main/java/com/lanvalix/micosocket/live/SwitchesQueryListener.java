/*
 * Parses a live switches query reply with the LiveSwitchesQueryRsp parser given to
 * PbReplyListener. Before returning a Result with the raw reply, it stores the current user's
 * invisible setting.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.pref.user.UISettingPref;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.convert.Pb2Javabean;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to the invisible switch query (1955): the switch off means invisible, which is kept
 * in UISettingPref.
 */
public class SwitchesQueryListener extends PbReplyListener<PbLive.LiveSwitchesQueryRsp> {

    public SwitchesQueryListener(Object tag) {
        super(tag, PbLive.LiveSwitchesQueryRsp.parser());
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.LiveSwitchesQueryRsp rsp) {
        // The pref is written only when the call succeeded and the reply head reports success;
        // otherwise the stored setting stays as it was. rsp is read only after flag is checked
        // true. kSwitchOff stores true (invisible); any other status stores false.
        if (flag && Pb2Javabean.toRspHeadEntity(rsp.getRspHead()).isSuccess()) {
            UISettingPref.setInvisibleActive(rsp.getValue() == PbLive.SwitchStatus.kSwitchOff);
        }
        return new Result(tag, flag, errorCode, rsp);
    }

    public static class Result extends NetResult {
        public PbLive.LiveSwitchesQueryRsp rsp;

        public Result(Object tag, boolean flag, int errorCode, PbLive.LiveSwitchesQueryRsp rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}

package com.lanvalix.net.utils;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;

/**
 * Base of every reply posted on the bus: who asked (the request's tag), whether it worked, and the
 * error code when it did not.
 */
public class NetResult {

    public Object sender;
    public boolean flag;
    public int errorCode;

    public NetResult(Object sender) {
        this.sender = sender;
    }

    public NetResult(Object sender, boolean flag, int errorCode) {
        this.sender = sender;
        this.flag = flag;
        this.errorCode = errorCode;
    }

    public boolean isSenderEqualTo(Object tag) {
        return Utils.isEquals(sender, tag);
    }

    public void post() {
        EventBus.post(this);
    }
}

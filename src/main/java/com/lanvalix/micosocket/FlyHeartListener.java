package com.lanvalix.micosocket;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.model.protobuf.PbLive;

/**
 * The reply to the hearts sent to a presenter (1845): only logged, nothing waits for it.
 */
public class FlyHeartListener extends LiveUserInfoCallback {

    public FlyHeartListener() {
        super(null);
    }

    @Override
    public void onSuccess(byte[] data) {
        try {
            Ln.d("FlyHeartListener", "hearts now " + PbLive.FlyHeartRsp.parseFrom(data).getHeartCount());
        } catch (InvalidProtocolBufferException e) {
            Ln.e(e);
        }
    }
}

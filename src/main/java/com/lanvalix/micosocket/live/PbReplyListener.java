package com.lanvalix.micosocket.live;

import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.Pb2Javabean;
import com.lanvalix.net.utils.NetResult;

/**
 * Base of the live listeners whose result carries the server's reply message itself: parses the
 * reply and posts the listener's result, flag true when the reply parsed (the head is left to the
 * receiver), or the error code.
 */
public abstract class PbReplyListener<M extends MessageLite> extends LiveUserInfoCallback {

    private final Parser<M> parser;

    public PbReplyListener(Object tag, Parser<M> parser) {
        super(tag);
        this.parser = parser;
    }

    @Override
    public void onSuccess(byte[] data) {
        M rsp = Pb2Javabean.parse(parser, data);
        EventBus.post(result(rsp != null, 0, rsp));
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(result(false, errorCode, null));
    }

    protected abstract NetResult result(boolean flag, int errorCode, M rsp);
}

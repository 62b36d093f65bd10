/*
 * Callback for the deliver request. A successful response posts nothing, while a failed one posts
 * a DeliverResult with the inherited tag and the error code on the EventBus.
 */
package com.lanvalix.webpay.handler;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.net.utils.NetResult;

public class DeliverHandler extends LiveUserInfoCallback {

    public DeliverHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(byte[] content) {
    }

    @Override
    protected void handleError(int code) {
        // isSuccess is false on this path, so listeners only ever get a failure event from this
        // handler.
        DeliverResult deliverResult = new DeliverResult(tag, false, code);
        EventBus.post(deliverResult);
    }

    public static class DeliverResult extends NetResult {

        protected DeliverResult(Object sender, boolean isSuccess, int errorCode) {
            super(sender, isSuccess, errorCode);
        }
    }
}

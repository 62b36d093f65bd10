/*
 * Only the reported uid goes back to the sender; with no onSuccess override, the reply body is not
 * read.
 */
package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

/**
 * Reply to BlockApi.reportUser: whether the report was taken.
 */
public class ReportMessages extends ApiResultHandler<ReportMessages.ReportResult> {

    public ReportMessages(Object sender, long uid) {
        super(new ReportResult(sender, uid));
    }

    public static class ReportResult extends NetResult {
        /**
         * Lets the receiver tell which report finished.
         */
        public final long uid;

        public ReportResult(Object sender, long uid) {
            super(sender);
            this.uid = uid;
        }
    }
}

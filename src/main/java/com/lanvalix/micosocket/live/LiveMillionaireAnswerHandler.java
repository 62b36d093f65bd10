/*
 * Handles the reply to submitting a final answer in the million-answer game, writing the outcome
 * to the static MillionResultStore instead of posting an event. A non-null reply stores its
 * passed-question count and maps its status. A null reply or a server error sets status 7 and
 * leaves the stored count untouched.
 */
package com.lanvalix.micosocket.live;

import com.live.million.utils.MillionLog;
import com.live.million.utils.MillionResultStore;
import com.lanvalix.common.util.Utils;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.million.THResultVo;
import com.lanvalix.model.protobuf.convert.LiveMillionPb2JavaBean;

public class LiveMillionaireAnswerHandler extends LiveUserInfoCallback {
    public LiveMillionaireAnswerHandler(Object tag) {
        super(tag);
    }

    @Override
    public void onSuccess(byte[] data) {
        THResultVo rsp = LiveMillionPb2JavaBean.toLiveMillionaireUserAnswerRsp(data);
        MillionLog.log("提交百万答题的最终结果返回 onSuccess:" + rsp);
        if (Utils.isNotNull(rsp)) {
            MillionLog.log("提交百万答题的最终结果返回 答题结果:" + rsp.getStatus()
                    + ",答对数量:" + rsp.getPassedQuesitonCount());

            // Written before the status, and only for a non-null reply.
            MillionResultStore.passedQuestionCount = rsp.getPassedQuesitonCount();
            // Statuses 1, 2, 8 and 9 are copied through unchanged, and every other value collapses
            // to 7, the same value used for failures. For example, a reply with status 3 stores 7,
            // which the store cannot tell apart from a network error.
            switch (rsp.getStatus()) {
                case 1:
                    MillionResultStore.setStatus(1);
                    break;
                case 2:
                    MillionResultStore.setStatus(2);
                    break;
                case 8:
                    MillionResultStore.setStatus(8);
                    break;
                case 9:
                    MillionResultStore.setStatus(9);
                    break;
                default:
                    MillionResultStore.setStatus(7);
                    break;
            }
        } else {
            // A reply that failed Utils.isNotNull is treated exactly like a server error.
            MillionResultStore.setStatus(7);
        }
    }

    @Override
    protected void handleError(int errorCode) {
        MillionLog.log("提交百万答题的最终结果返回 onError:" + errorCode);
        MillionResultStore.setStatus(7);
    }
}

/*
 * Handles the daily-quota reply by parsing it and posting a DailyQuotaResult. The result is marked
 * valid whenever parsing yields an object, with state 0; send errors post an invalid result
 * carrying the error code and no response.
 */
package com.lanvalix.live.task.response;

import com.lanvalix.common.util.Utils;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.TaskPb2JavaBean;
import com.lanvalix.model.vo.task.S2CDailyQuataQueryRsp;
import com.lanvalix.net.utils.NetResult;

public class DailyQuotaHandler extends LiveUserInfoCallback {


    /**
     * 构造方法
     *
     * @param owner 请求监听方
     */
    public DailyQuotaHandler(Object owner) {
        super(owner);
    }


    @Override
    public void onSuccess(byte[] buffer) {
        S2CDailyQuataQueryRsp rsp = TaskPb2JavaBean.toDailyQuataQueryRsp(buffer);
        // Validity means only that parsing produced an object; header status is left to the
        // receiver.
        boolean dataValid = Utils.isNotNull(rsp);
        /**
         * 数据校验有效性
         */
        new DailyQuotaResult(tag, dataValid, 0, rsp).post();
    }

    @Override
    protected void handleError(int errCode) {
        // The response stays null in error results.
        new DailyQuotaResult(tag, false, errCode).post();
    }

    /**
     * 任务请求结果
     */
    public static class DailyQuotaResult extends NetResult {

        /**
         * 响应结果
         */
        public S2CDailyQuataQueryRsp response;

        /**
         * 构造器
         * @param owner 回调所有者
         * @param isSenderOK  消息发送是否成功
         * @param rspState 服务器返回结果
         * @param rsp 服务器响应
         */
        public DailyQuotaResult(Object owner, boolean isSenderOK, int rspState, S2CDailyQuataQueryRsp rsp) {
            super(owner, isSenderOK, rspState);
            this.response = rsp;
        }

        /**
         * 构造器
         */
        protected DailyQuotaResult(Object owner, boolean isSenderOK, int rspState) {
            super(owner, isSenderOK, rspState);
        }

    }
}

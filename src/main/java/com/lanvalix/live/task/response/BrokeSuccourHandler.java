/*
 * Handles the reply to the broke-succour request. A parsed reply whose header reports success and
 * whose balance is non-zero updates the stored game coins and triggers a coin display refresh.
 * Every reply, successful or not, is then posted as a BrokeSuccourResult whose validity flag only
 * says whether parsing produced an object. Send errors post a result with the error code and no
 * response.
 */
package com.lanvalix.live.task.response;

import com.lanvalix.common.util.Utils;
import com.lanvalix.md.base.ui.coin.GameCoinRefreshHelper;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.protobuf.convert.TaskPb2JavaBean;
import com.lanvalix.model.vo.task.S2CBrokeSuccourRsp;
import com.lanvalix.net.utils.NetResult;

public class BrokeSuccourHandler extends LiveUserInfoCallback {


    /**
     * 构造方法
     *
     * @param owner 请求监听方
     */
    public BrokeSuccourHandler(Object owner) {
        super(owner);
    }


    @Override
    public void onSuccess(byte[] buffer) {
        S2CBrokeSuccourRsp rsp = TaskPb2JavaBean.toBrokeSuccourRsp(buffer);

        /**
         *  响应包成功
         */
        if(Utils.isNotNull(rsp) && Utils.isNotNull(rsp.rspHead) && rsp.rspHead.isSuccess()){
            // A zero balance leaves the stored coins and display untouched.
            if (rsp.balance != 0) {
                /**
                 * 更新本地余额
                 */
                MeExtendPref.setGameCoin(rsp.balance);
                /**
                 * 通知余额框刷新
                 */
                GameCoinRefreshHelper.notifyRefresh();
            }
        }
        // Only checks that parsing produced an object; a reply with a failed header is still
        // posted as valid, with the response attached for the receiver to inspect.
        boolean dataValid = Utils.isNotNull(rsp);
        /**
         * 数据校验有效性
         */
        new BrokeSuccourResult(tag, dataValid, 0, rsp).post();
    }

    @Override
    protected void handleError(int errCode) {
        // Error results carry the error code and a null response.
        new BrokeSuccourResult(tag, false, errCode).post();
    }

    /**
     * 任务请求结果
     */
    public static class BrokeSuccourResult extends NetResult {

        /**
         * 响应结果
         */
        public S2CBrokeSuccourRsp response;

        /**
         * 构造器
         * @param owner 回调所有者
         * @param isSenderOK  消息发送是否成功
         * @param rspState 服务器返回结果
         * @param rsp 服务器响应
         */
        public BrokeSuccourResult(Object owner, boolean isSenderOK, int rspState, S2CBrokeSuccourRsp rsp) {
            super(owner, isSenderOK, rspState);
            this.response = rsp;
        }

        /**
         * 构造器
         */
        protected BrokeSuccourResult(Object owner, boolean isSenderOK, int rspState) {
            super(owner, isSenderOK, rspState);
        }

    }
}

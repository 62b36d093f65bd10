/*
 * Parses the supported-payment-types response and posts a PayTypeResult on the EventBus. The
 * handler holds the caller's requested pay type, subscribe flag and needRefresh flag, and echoes
 * them in the result so listeners can match the list to the request that produced it.
 */
package com.lanvalix.webpay.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.NewPaymentPb2JavaBean;
import com.lanvalix.model.vo.thirdpartypay.PayTypeEntity;
import com.lanvalix.model.vo.thirdpartypay.PayTypeRsp;
import com.lanvalix.net.utils.NetResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付类型请求回调
 * <p/>
 */
public class PayTypeHandler extends LiveUserInfoCallback {
    /**
     * Package-private request echoes, set once in the constructor.
     */
    int payType;
    boolean subscribe;
    boolean needRefresh;

    /**
     * PaymentRequests passes its needHideLabel argument here as needRefresh.
     */
    public PayTypeHandler(Object sender, int requestPayType, boolean subscribe, boolean needRefresh) {
        super(sender);
        this.payType = requestPayType;
        this.subscribe = subscribe;
        this.needRefresh = needRefresh;
    }

    @Override
    public void onSuccess(byte[] content) {
        // Non-null even if rsp is null or has no elements.
        List<PayTypeEntity> payTypeList = new ArrayList<>();
        PayTypeRsp rsp = NewPaymentPb2JavaBean.toPayTypeRsp(content);

        if (Utils.isNotNull(rsp)) {
            if (!Utils.isEmptyCollection(rsp.elements)) {
                payTypeList.addAll(rsp.elements);
            }
        }

        // isSuccess reflects only a non-null parse, and errorCode is 0 on this path even when rsp
        // is null.
        PayTypeResult result = new PayTypeResult(tag, Utils.isNotNull(rsp), 0, payTypeList, payType, subscribe, needRefresh);
        EventBus.post(result);
    }

    @Override
    protected void handleError(int code) {
        // Errors drop the echoed request values: payTypes stays null, payType is 0 and both flags
        // are false.
        PayTypeResult result = new PayTypeResult(tag, false, code);
        EventBus.post(result);
    }

    /**
     * Public-field event. The short constructor leaves every extra field at its default.
     */
    public static class PayTypeResult extends NetResult {

        public List<PayTypeEntity> payTypes;
        public int payType;
        public boolean subscribe;
        public boolean needRefresh;

        protected PayTypeResult(Object sender, boolean isSuccess, int errorCode) {
            super(sender, isSuccess, errorCode);
        }

        protected PayTypeResult(Object sender, boolean isSuccess, int errorCode, List<PayTypeEntity> payTypes, int payType, boolean subscribe, boolean needRefresh) {
            super(sender, isSuccess, errorCode);
            this.payTypes = payTypes;
            this.payType = payType;
            this.subscribe = subscribe;
            this.needRefresh = needRefresh;
        }
    }
}

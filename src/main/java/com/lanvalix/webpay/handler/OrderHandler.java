/*
 * Callback for an order-creation request that turns the response into an OrderResult on the
 * EventBus. The constructor keeps the request context, because the response carries only order
 * data and onSuccess merges the two. A response whose header code is not kSuccess becomes a
 * failure with that code. An accepted one gets a PurchaseResult follow-up built from the same
 * context.
 */
package com.lanvalix.webpay.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.library.pay.mico.utils.ProductType;
import com.lanvalix.library.pay.mico.utils.PurchaseResult;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.NewPaymentPb2JavaBean;
import com.lanvalix.model.vo.newmsg.RspHeadEntity;
import com.lanvalix.model.vo.pay.PurchaseType;
import com.lanvalix.model.vo.thirdpartypay.OrderRspEntity;
import com.lanvalix.net.utils.NetResult;

/**
 * 支付订单请求回调
 */
public class OrderHandler extends LiveUserInfoCallback {

    /**
     * Receives the value argument of the order request and ends up in followUp.value.
     */
    private long accountId;
    private PurchaseType purchaseType;
    private ProductType productType;
    private int requestId;
    private String payChannel;
    private String extInfo;
    /**
     * Never changed in this class, so a follow-up is always attached on the accepted path.
     */
    private boolean attachDetail = true;//是否获取详细信息、默认是

    /**
     * Every argument is stored unchanged for use when the response arrives.
     */
    public OrderHandler(Object sender, long accountId, int requestId, String payChannel, String extInfo, PurchaseType purchaseType, ProductType productType) {
        super(sender);
        this.accountId = accountId;
        this.payChannel = payChannel;
        this.extInfo = extInfo;
        this.purchaseType = purchaseType;
        this.productType = productType;
        this.requestId = requestId;

    }

    @Override
    public void onSuccess(byte[] content) {
        OrderRspEntity rspEntity = NewPaymentPb2JavaBean.toOrderRspEntity(content);
        if (Utils.isNotNull(rspEntity)) {
            // channel receives requestId, not a channel number; the channel string goes into
            // payChannel.
            OrderResult result = new OrderResult(tag, true, 0,
                    rspEntity.orderId,
                    rspEntity.orderUrl,
                    requestId,
                    payChannel,
                    extInfo
            );
            result.extData = rspEntity.extData;
            result.rspHead = rspEntity.rspHead;

            // A missing header counts as success. Only a present header with a code other than
            // kSuccess fails; for example, code 5 yields OrderResult(false, 5).
            if (result.rspHead != null && result.rspHead.code != RspHeadEntity.RetCode.kSuccess.code) {
                // Replaces the built result, so orderId, orderUrl, extData and rspHead are dropped
                // from the failure event.
                result = new OrderResult(tag, false, result.rspHead.code);
                EventBus.post(result);
            } else {
                if (attachDetail) {
                    result.followUp = new PurchaseResult(tag, true,
                            0,
                            extInfo,
                            rspEntity.orderId,
                            purchaseType,
                            productType,
                            payChannel
                    );

                    // Carries the request value into the follow-up.
                    result.followUp.value = accountId;
                }
                EventBus.post(result);
            }
        } else {
            // A null response becomes a failure with error code 0, unlike header failures, which
            // carry the server code.
            OrderResult result = new OrderResult(tag, false, 0);
            EventBus.post(result);
        }
    }

    @Override
    protected void handleError(int code) {
        OrderResult result = new OrderResult(tag, false, code);
        EventBus.post(result);
    }

    /**
     * Public-field event. Fields not set by the chosen constructor stay null or 0 unless onSuccess
     * fills them.
     */
    public static class OrderResult extends NetResult {
        public RspHeadEntity rspHead;
        public String orderUrl;
        public String orderId;
        public String extData;
        public int channel;
        public String payChannel;
        public String extInfo;
        public PurchaseResult followUp;

        protected OrderResult(Object sender, boolean isSuccess, int errorCode) {
            super(sender, isSuccess, errorCode);
        }

        protected OrderResult(Object sender, boolean isSuccess, int errorCode, String orderId, String orderUrl, int channel, String payChannel, String extInfo) {
            super(sender, isSuccess, errorCode);
            this.orderId = orderId;
            this.orderUrl = orderUrl;
            this.channel = channel;
            this.payChannel = payChannel;
            this.extInfo = extInfo;
        }

    }
}

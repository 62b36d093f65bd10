package com.lanvalix.library.pay.mico.utils;

import com.lanvalix.model.vo.pay.PurchaseType;
import com.lanvalix.net.utils.NetResult;

/**
 * A purchase to be made for an order: what is bought, through which channel, and its value.
 */
public class PurchaseResult extends NetResult {

    public String extInfo;
    public String orderId;
    public PurchaseType purchaseType;
    public ProductType productType;
    public String payChannel;
    public long value;

    public PurchaseResult(Object sender, boolean flag, int errorCode, String extInfo, String orderId,
                          PurchaseType purchaseType, ProductType productType, String payChannel) {
        super(sender, flag, errorCode);
        this.extInfo = extInfo;
        this.orderId = orderId;
        this.purchaseType = purchaseType;
        this.productType = productType;
        this.payChannel = payChannel;
    }
}

/*
 * Turns plain call arguments into the protobuf request messages sent by the payment calls: the
 * pay-type list, the goods list, a new order, delivery of a finished purchase and the discount
 * query. Each method copies its arguments one-to-one into a fresh builder and returns the built
 * message. Nothing is kept between calls.
 */
package com.lanvalix.model.protobuf.convert;

import com.lanvalix.model.protobuf.PbPayment;

/**
 * Builds the payment requests. Strings must not be null (protobuf refuses null).
 */
public class NewPaymentJavaBean2Pb {

    public static PbPayment.PayTypeReq toPayTypeReq(int appType, String country, String lang, String os, String channel, int versionId, int flag) {
        return PbPayment.PayTypeReq.newBuilder().setAppType(appType).setCountry(country).setLang(lang).setOs(os)
                .setChannel(channel).setVersionId(versionId).setFlag(flag).build();
    }

    public static PbPayment.GoodsListReq toGoodsListReq(int appType, String country, String lang, String channel, int payType) {
        return PbPayment.GoodsListReq.newBuilder().setAppType(appType).setCountry(country).setLang(lang)
                .setChannel(channel).setPayType(payType).build();
    }

    /**
     * value is carried as a 64-bit number and lat/lng as doubles; no range check is made here.
     */
    public static PbPayment.OrderReq toOrderReq(int appType, long value, int payType, String os, double lat, double lng) {
        return PbPayment.OrderReq.newBuilder().setAppType(appType).setValue(value).setPayType(payType).setOs(os)
                .setLat(lat).setLng(lng).build();
    }

    /**
     * orderId, purchaseToken and signature are copied as given, and the builder does not check
     * their content.
     */
    public static PbPayment.DeliverReq toDeliverReq(int appType, int payType, String orderId, String purchaseToken, String signature) {
        return PbPayment.DeliverReq.newBuilder().setAppType(appType).setPayType(payType).setOrderId(orderId)
                .setPurchaseToken(purchaseToken).setSignature(signature).build();
    }

    public static PbPayment.DiscountReq toDiscountReq(int appType, String country, String lang, String os, String channel, int versionId) {
        return PbPayment.DiscountReq.newBuilder().setAppType(appType).setCountry(country).setLang(lang).setOs(os)
                .setChannel(channel).setVersionId(versionId).build();
    }
}

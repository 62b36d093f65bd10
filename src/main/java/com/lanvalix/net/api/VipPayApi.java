/*
 * Sends the server-side steps of VIP purchases: creating an order for a product, verifying a
 * completed purchase, checking an order's effect, and the subscription forms of the first two.
 * Each method builds a main-service call and enqueues a handler. The verify calls send the billing
 * purchase data and signature with the application id, and their handlers keep the Purchase and
 * its pay source. The class itself does not enforce any order between these calls.
 */
package com.lanvalix.net.api;

import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.library.pay.mico.utils.ProductPaySource;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.VipEffectIdentityHandler;
import com.lanvalix.net.handler.VipProductIdHandler;
import com.lanvalix.net.handler.VipVerifyPurchaseHandler;
import com.lanvalix.net.handler.VipSubProductIdHandler;
import com.lanvalix.net.handler.VipSubVerifyPurchaseHandler;

import library.pay.billing.model.Purchase;

public class VipPayApi {

    /**
     * 创建订单
     * @param tag
     * @param productId
     * @param vipId
     * @param paySource
     */
    public static void payVipProduct(Object tag, String productId, long vipId, String paySource) {
        // vipId is sent, but only the product id and pay source reach the handler.
        ApiClient.mainService()
                .payVipProductId(productId, vipId)
                .enqueue(new VipProductIdHandler(tag, productId, paySource));
    }

    /**
     * 校验订单
     * @param tag
     * @param payPurchase
     * @param source
     */
    public static void verifyVipPurchase(Object tag, Purchase payPurchase, ProductPaySource source){
        // Sends the purchase data, its signature and AppInfoUtils' application id; the handler
        // receives the whole Purchase.
        ApiClient.mainService()
                .payVipVerifyPurchase(payPurchase.getPurchaseData(), payPurchase.getSignature(), AppInfoUtils.INSTANCE.getApplicationId())
                .enqueue(new VipVerifyPurchaseHandler(tag, payPurchase,source));

    }

    /**
     * 订单状态
     * @param tag
     * @param payPurchase
     * @param source
     */
    public static void identifyVipEffect(Object tag, Purchase payPurchase, ProductPaySource source) {
        // Only the order id is sent for this check.
        ApiClient.mainService()
                .payVipEffectIdentity(payPurchase.getOrderId())
                .enqueue(new VipEffectIdentityHandler(tag, payPurchase, source));
    }


    /**
     * 创建订阅订单
     * @param tag
     * @param productId
     * @param paySource
     */
    public static void paySubVipProduct(Object tag, String productId, String paySource) {
        // The subscription order sends the product id alone, with no vipId.
        ApiClient.mainService()
                .payVipSubProductId(productId)
                .enqueue(new VipSubProductIdHandler(tag, productId, paySource));
    }

    /**
     * 校验订阅订单
     * @param tag
     * @param payPurchase
     * @param source
     */
    public static void verifySubVipPurchase(Object tag, Purchase payPurchase, ProductPaySource source){
        // Sends the same fields as verifyVipPurchase, but to the subscription request and with a
        // subscription handler.
        ApiClient.mainService()
                .payVipSubVerifyPurchase(payPurchase.getPurchaseData(), payPurchase.getSignature(), AppInfoUtils.INSTANCE.getApplicationId())
                .enqueue(new VipSubVerifyPurchaseHandler(tag, payPurchase,source));

    }
}

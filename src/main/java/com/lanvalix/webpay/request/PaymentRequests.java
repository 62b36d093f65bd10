/*
 * Builds protobuf request buffers for the payment server and sends each through ConnectionsManager
 * with a command id and a handler that posts the outcome on the EventBus. Each request method
 * gathers the context it needs (country, language, OS, package id or location), encodes it with
 * NewPaymentJavaBean2Pb and calls sendRequest with a 40-second timeout. The app type in every
 * request comes from resolveAppType. Results arrive asynchronously through the matching handler,
 * not as return values.
 */
package com.lanvalix.webpay.request;

import com.lanvalix.common.device.DeviceUtil;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.PackUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.library.pay.mico.utils.ProductType;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.pref.dev.LangPref;
import com.lanvalix.model.protobuf.convert.NewPaymentJavaBean2Pb;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.model.vo.pay.PurchaseType;
import com.lanvalix.model.vo.thirdpartypay.AppType;
import com.lanvalix.model.vo.thirdpartypay.PayType;
import com.lanvalix.webpay.handler.DeliverHandler;
import com.lanvalix.webpay.handler.DiscountHandler;
import com.lanvalix.webpay.handler.GoodsListHandler;
import com.lanvalix.webpay.handler.GoogleGoodsListHandler;
import com.lanvalix.webpay.handler.OrderHandler;
import com.lanvalix.webpay.handler.PayTypeHandler;

import syncbox.micosocket.ConnectionsManager;

/**
 * 支付请求
 */
public class PaymentRequests {

    /**
     * 获取支持的支付方式列表
     *
     * @param sender
     * @param channel
     * @param payType
     * @param subscribe     是否是订阅支付
     * @param needHideLabel
     */
    public static void requestPayTypes(Object sender, String channel, int payType, boolean subscribe, boolean needHideLabel) {
        // Country and language are read at call time, so a language change applies to the next
        // request.
        String countryCode = AppInfoUtils.INSTANCE.getSysCountryCode();
        String lang = LangPref.getCurrentLanguage();
        String os = DeviceUtil.getAndroidOS();
        int versionId = AppInfoUtils.INSTANCE.getPackageId();
        // Sent as an int: 1 for a subscription payment, 0 otherwise.
        int flag = subscribe ? 1 : 0;//是否是订阅支付
        byte[] buf = NewPaymentJavaBean2Pb.toPayTypeReq(resolveAppType(), countryCode, lang, os, channel, versionId, flag).toByteArray();

        // needHideLabel reaches the handler as needRefresh and comes back in PayTypeResult under
        // that name.
        sendRequest(buf, 1571, new PayTypeHandler(sender, payType, subscribe, needHideLabel));
    }

    /**
     * 获取商品列表
     *
     * @param sender
     * @param channel 支付渠道号
     * @param payType 支付方式
     */
    public static void requestGoodsList(Object sender, String channel, int payType) {
        String countryCode = AppInfoUtils.INSTANCE.getSysCountryCode();
        String lang = LangPref.getCurrentLanguage();
        byte[] buf = NewPaymentJavaBean2Pb.toGoodsListReq(resolveAppType(), countryCode, lang, channel, payType).toByteArray();
        // Same command id as requestGoogleGoodsList; only the handler, and so how the response is
        // read, differs.
        sendRequest(buf, 1561, new GoodsListHandler(sender));
    }

    /**
     * 获取商品列表(谷歌内购)
     *
     * @param sender
     * @param channel 支付渠道号
     */
    public static void requestGoogleGoodsList(Object sender, String channel) {
        String countryCode = AppInfoUtils.INSTANCE.getSysCountryCode();
        String lang = LangPref.getCurrentLanguage();
        // Pay type is fixed to GooglePay instead of taken from the caller.
        byte[] buf = NewPaymentJavaBean2Pb.toGoodsListReq(resolveAppType(), countryCode, lang, channel, PayType.GooglePay.value).toByteArray();
        sendRequest(buf, 1561, new GoogleGoodsListHandler(sender));
    }

    /**
     * 获取订单
     *
     * @param sender
     * @param value
     * @param requestId 请求标识id
     * @param payType   支付方式
     */
    public static void requestOrder(Object sender, long value, int requestId, int payType) {
        // Defaults to no extInfo, an UNMANAGERED purchase type and a COIN product type.
        requestOrderDetailed(sender, value, requestId, payType, null, PurchaseType.UNMANAGERED, ProductType.COIN);
    }

    /**
     * 获取订单(详细)
     *
     * @param sender
     * @param value
     * @param requestId    请求标识id
     * @param payType      支付方式
     * @param extInfo      透传信息
     * @param purchaseType
     * @param productType
     */
    public static void requestOrderDetailed(Object sender,
                                            long value,
                                            int requestId,
                                            int payType,
                                            String extInfo,
                                            PurchaseType purchaseType,
                                            ProductType productType) {

        String os = DeviceUtil.getAndroidOS();
        // Looks up location with the key startLive. If it is null, lat and lng stay 0.
        LocationVO locationVO = MeService.getMyLocation("startLive");
        double lat = 0;
        double lng = 0;
        if (!Utils.isNull(locationVO)) {
            lat = locationVO.getLatitude();
            lng = locationVO.getLongitude();
        }
        // value goes into the request and also to the handler, which copies it into the follow-up
        // purchase result.
        byte[] buf = NewPaymentJavaBean2Pb.toOrderReq(resolveAppType(), value, payType, os, lat, lng).toByteArray();
        // payType is passed in string form and becomes OrderResult.payChannel.
        OrderHandler handler = new OrderHandler(sender, value, requestId, String.valueOf(payType), extInfo, purchaseType, productType);
        sendRequest(buf, 1563, handler);
    }

    /**
     * GooglePlay内部购买发货通知
     *
     * @param sender
     * @param orderId         订单Id
     * @param purchaseToken   返回的确认信息
     * @param signature       返回的签名信息
     */
    public static void requestDeliver(Object sender, String orderId, String purchaseToken, String signature) {
        // Pay type is fixed to GooglePay; orderId, token and signature are encoded as given, with
        // no checks here.
        byte[] buf = NewPaymentJavaBean2Pb.toDeliverReq(resolveAppType(), PayType.GooglePay.value, orderId, purchaseToken, signature).toByteArray();
        sendRequest(buf, 1573, new DeliverHandler(sender));
    }

    /**
     * 优惠折扣详情请求
     * @param sender
     * @param channel
     */
    public static void requestDiscount(Object sender, String channel) {
        String countryCode = AppInfoUtils.INSTANCE.getSysCountryCode();
        String lang = LangPref.getCurrentLanguage();
        String os = DeviceUtil.getAndroidOS();
        int versionId = AppInfoUtils.INSTANCE.getPackageId();
        byte[] buf = NewPaymentJavaBean2Pb.toDiscountReq(resolveAppType(), countryCode, lang, os, channel, versionId).toByteArray();
        sendRequest(buf, 1575, new DiscountHandler(sender));
    }

    /**
     * Kitty takes priority. Otherwise isNotMicoAr() returning true selects AppTypeMico, and false
     * selects AppTypeArabic.
     */
    private static int resolveAppType() {
        int appType;
        if (AppInfoUtils.INSTANCE.isKitty()) {
            appType = AppType.AppTypeKitty.code;
        } else {
            appType = PackUtils.isNotMicoAr() ? AppType.AppTypeMico.code : AppType.AppTypeArabic.code;
        }
        return appType;
    }

    private static void sendRequest(byte[] buffer, int cmd, LiveUserInfoCallback callback) {
        // 40_000 ms, that is 40 seconds, shared by every payment command.
        long timeout = 40_000L;
        // The callback is registered as the send listener for this command, so the response
        // reaches its onSuccess or handleError.
        ConnectionsManager.getInstance()
                .with(cmd)
                .buffer(buffer)
                .loadSendListener(callback)
                .timeout(timeout)
                .start();
    }
}

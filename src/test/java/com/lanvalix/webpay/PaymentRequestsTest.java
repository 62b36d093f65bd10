/*
 * Sends each PaymentRequests call to the socket server from SocketTestBase and waits, through
 * await, for the result object of the handler named by its class. The @Before fixture gives the
 * server two pay types, one Google product and one Card goods list, which the tests then read
 * back. An order and its delivery share the order id from OrderResult. After delivery the user's
 * coins on the server are checked. A forced server failure then checks that the error code reaches
 * DeliverResult.
 */
package com.lanvalix.webpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvalix.micosocket.SocketTestBase;
import com.lanvalix.model.protobuf.PbPayment;
import com.lanvalix.model.vo.thirdpartypay.PayType;
import com.lanvalix.server.SocketServer;
import com.lanvalix.sys.pay.GiftPayStore;
import com.lanvalix.webpay.handler.DeliverHandler;
import com.lanvalix.webpay.handler.GoodsListHandler;
import com.lanvalix.webpay.handler.GoogleGoodsListHandler;
import com.lanvalix.webpay.handler.OrderHandler;
import com.lanvalix.webpay.handler.PayTypeHandler;
import com.lanvalix.webpay.request.PaymentRequests;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;

public class PaymentRequestsTest extends SocketTestBase {

    /**
     * The numeric pay type values are what the requests send and what the server's goods map is
     * keyed by.
     */
    private static final int GOOGLE = PayType.GooglePay.value;
    private static final int CARD = PayType.Card.value;

    @Before
    public void goods() {
        server.payTypes.add(PbPayment.PayTypeElement.newBuilder().setPayType(GOOGLE).setName("Google Play").build());
        server.payTypes.add(PbPayment.PayTypeElement.newBuilder().setPayType(CARD).setName("Card").build());
        server.googleGoods.add(PbPayment.GoogleGoodsElement.newBuilder().setProductId("coins_100").setTitle("100 coins")
                .setCoin(100).setPrice("0.99").build());
        server.goods.put(CARD, Collections.singletonList(PbPayment.GoodsElement.newBuilder().setGoodsId("c1")
                .setGoodsDesc("600 coins").setCoin(600).setPrice("4.99").build()));
    }

    @Test
    public void payTypesThenGoods() throws Exception {
        PaymentRequests.requestPayTypes("pay", "play", CARD, false, true);
        PayTypeHandler.PayTypeResult types = await(PayTypeHandler.PayTypeResult.class);
        assertEquals(2, types.payTypes.size());
        // The CARD passed to requestPayTypes comes back as the result's payType.
        assertEquals(CARD, types.payType);
        assertTrue(types.needRefresh);

        PaymentRequests.requestGoodsList("pay", "play", CARD);
        GoodsListHandler.GoodsListResult goods = await(GoodsListHandler.GoodsListResult.class);
        assertEquals("600 coins", goods.goodsList.get(0).goodsDesc);
        assertFalse(goods.fixedPrice);

        PaymentRequests.requestGoogleGoodsList("pay", "play");
        assertEquals("coins_100", await(GoogleGoodsListHandler.GoogleGoodsListResult.class).giftPayList.get(0).productId);
        // Besides the handler's result, the Google goods end up in GiftPayStore, read back here by
        // title.
        assertEquals("100 coins", GiftPayStore.getGiftPays().get(0).title);
    }

    @Test
    public void orderThenDeliver() throws Exception {
        // The 100 comes back as followUp.value and the 7 as the order's channel.
        PaymentRequests.requestOrder("pay", 100, 7, GOOGLE);
        OrderHandler.OrderResult order = await(OrderHandler.OrderResult.class);
        assertTrue(order.flag);
        assertEquals(7, order.channel);
        assertEquals(order.orderId, order.followUp.orderId);
        assertEquals(100, order.followUp.value);

        PaymentRequests.requestDeliver("pay", order.orderId, "token", "signature");
        // No delivery result is awaited here. The server's coin count is polled every 5 ms for up
        // to 30000 ms, and the asserts after the loop still fail if the time runs out.
        long end = System.currentTimeMillis() + 30000;
        while (server.user(ME).coins != 100 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertTrue(server.orders.get(order.orderId).delivered);
        assertEquals(100, server.user(ME).coins);

        // The server is set to fail, so a second delivery of the same order reports error code
        // 4100.
        server.fail(1573, 4100);
        PaymentRequests.requestDeliver("pay", order.orderId, "token", "signature");
        assertEquals(4100, await(DeliverHandler.DeliverResult.class).errorCode);
    }

    @Test
    public void orderWithAnErrorHead() throws Exception {
        // AliPay is not among the server's pay types, so the order fails with RET_BAD_PAY_TYPE,
        // flag false and no order id.
        PaymentRequests.requestOrder("pay", 100, 7, PayType.AliPay.value);
        OrderHandler.OrderResult order = await(OrderHandler.OrderResult.class);
        assertFalse(order.flag);
        assertEquals(SocketServer.RET_BAD_PAY_TYPE, order.errorCode);
        assertEquals(null, order.orderId);
    }
}

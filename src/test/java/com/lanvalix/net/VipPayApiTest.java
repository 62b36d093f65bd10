/*
 * Creates a VIP order for the "vip_month" product and verifies its purchase twice. The first check
 * fails with UNPAID while the server's order is unpaid. Once the server marks the order paid,
 * verification succeeds and returns the same Purchase with a positive VIP level.
 */
package com.lanvalix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvalix.library.pay.mico.utils.ProductPaySource;
import com.lanvalix.net.api.VipPayApi;
import com.lanvalix.net.handler.VipProductIdHandler;
import com.lanvalix.net.handler.VipVerifyPurchaseHandler;

import org.junit.Test;

import backend.BackendServer;
import library.pay.billing.model.Purchase;

public class VipPayApiTest extends BackendTestBase {

    @Test
    public void orderIsVerifiedOnlyOncePaid() throws Exception {
        backend.state.me = 1;
        backend.state.addUser(1, "me", 1, 30);
        backend.state.vipLevels.put("vip_month", 300);
        VipPayApi.payVipProduct("tag", "vip_month", 7, "profile");
        VipProductIdHandler.Result order = await(VipProductIdHandler.Result.class);
        assertTrue(order.flag);
        assertEquals("profile", order.paySource);

        // The purchase is built from the order id the server returned, both as its id and inside
        // its JSON, so verification refers to that same order.
        Purchase purchase = new Purchase(order.orderId, "{\"orderId\":\"" + order.orderId + "\"}", "sig");
        VipPayApi.verifyVipPurchase("tag", purchase, ProductPaySource.VIP);
        VipVerifyPurchaseHandler.Result unpaid = await(VipVerifyPurchaseHandler.Result.class);
        assertFalse(unpaid.flag);
        assertEquals(BackendServer.UNPAID, unpaid.errorCode);

        // Only the server's order changes here; the same Purchase is sent again unchanged.
        backend.state.orders.get(order.orderId).paid = true;
        VipPayApi.verifyVipPurchase("tag", purchase, ProductPaySource.VIP);
        VipVerifyPurchaseHandler.Result paid = await(VipVerifyPurchaseHandler.Result.class);
        assertTrue(paid.flag);
        assertEquals(purchase, paid.purchase);
        assertTrue(paid.vipLevel > 0);
    }
}

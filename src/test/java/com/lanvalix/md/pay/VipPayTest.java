/*
 * Walks the VIP purchase flow against the backend state. The privilege dialog's neutral button
 * starts VipPayActivity, which lists products from the payData JSON and places an order for each
 * tap. The first order stays unpaid and the status reads Not paid. For the second, BillingClient
 * is set to pay, and the test marks the backend order paid from its own thread; the status then
 * changes and user 1's vip level reaches the high tier.
 */
package com.lanvalix.md.pay;

import static com.lanvalix.micosocket.SocketTestBase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.library.pay.mico.utils.VipPrivilegeTag;
import com.lanvalix.md.base.navigator.VipDialogs;
import com.lanvalix.md.pay.vip.VipPayActivity;
import com.lanvalix.net.BackendTestBase;
import com.lanvalix.sys.gate.VipLevelHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendState;
import library.pay.billing.BillingClient;

public class VipPayTest extends BackendTestBase {

    @Test
    public void vipProductIsOrderedUnpaidThenPaidMakesMeVip() throws Exception {
        backend.state.me = 1;
        backend.state.addUser(1, "me", 1, 20);
        // vip_month maps to level 300 on the backend; the final assertion checks that this level
        // counts as a high VIP tier.
        backend.state.vipLevels.put("vip_month", 300);
        backend.state.payData.put("vippaylist.json",
                "{\"products\":[{\"productId\":\"vip_month\",\"vipId\":3,\"title\":\"One month\",\"price\":\"4.99\"}]}");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = VipDialogs.showVipPrivilegeDialog(screen, VipPrivilegeTag.TRANSLATION);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(VipPayActivity.class.getName(), started.getComponent().getClassName());

        VipPayActivity vip = Robolectric.buildActivity(VipPayActivity.class, started).setup().get();
        final ViewGroup products = (ViewGroup) vip.findViewById(R.id.id_vip_products);
        final TextView status = (TextView) vip.findViewById(R.id.id_vip_status);
        // The one product in the JSON gives one child row.
        waitUntil(() -> products.getChildCount() == 1);
        products.getChildAt(0).performClick();
        waitUntil(() -> "Not paid".equals(status.getText().toString()));
        // Orders are keyed order-1, order-2 in the order they are placed, so the second tap below
        // creates order-2.
        BackendState.Order order = backend.state.orders.get("order-1");
        assertEquals("vip_month", order.productId);
        assertFalse(order.paid);

        // the store pays and the backend's billing side has the order paid before the app (on this thread) checks it
        BillingClient.payNextPurchase();
        products.getChildAt(0).performClick();
        // Polls on the test thread until the second order exists, so it can be marked paid before
        // the app checks it.
        while (backend.state.orders.size() < 2) {
            Thread.sleep(5);
        }
        backend.state.orders.get("order-2").paid = true;
        waitUntil(() -> "You are VIP now".equals(status.getText().toString()));
        assertTrue(VipLevelHelper.isHighVipTier(backend.state.user(1).vipLevel));
    }
}

/*
 * Drives the bill screen and the recharge screen against two test servers: an HTTP backend,
 * started fresh for each test and reached through ServerConfig.apiBaseUrl, holds the bill records,
 * while the socket server from SocketTestBase holds coins, pay types, goods and orders. Each test
 * seeds records, opens a screen through Robolectric, then waits on views or awaited events because
 * the loads finish asynchronously. Clearing backend.state.me to 0 is how a test makes bill
 * requests fail, and setting it back to ME lets them succeed again.
 */
package com.lanvalix.live.ui;

import static com.lanvalix.md.main.MainTabsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.constants.ServerConfig;
import com.lanvalix.live.bean.UserCurrencyFunctionType;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.md.pay.recharge.RechargeActivity;
import com.lanvalix.micosocket.SocketTestBase;
import com.lanvalix.micosocket.live.LiveQueryMyDataHandler;
import com.lanvalix.model.protobuf.PbPayment;
import com.lanvalix.net.handler.BillNetHandler;
import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.server.SocketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Calendar;

import backend.BackendServer;
import library.pay.billing.BillingClient;

/**
 * My bill (HTTP: the backend stand-in keeps the records) and the recharge it opens (socket: pay
 * types, goods, orders and deliveries; the billing stand-in answers unpaid unless the test pays).
 */
public class MyBillTest extends SocketTestBase {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // The URL has to be set before any screen is built, or its requests would not reach this
        // backend.
        backend = BackendServer.start();
        ServerConfig.apiBaseUrl = backend.url();
        backend.state.addUser(ME, "me", 1, 20);
        backend.state.me = ME;
        UserPref.saveUID(ME);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /**
     * Opens the bill the way a user would, through the me tab, then builds MyBillActivity from the
     * intent the main screen started; if the taps start nothing, the intent is null.
     */
    private static MyBillActivity openBill() {
        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        tap(main, R.id.id_main_tab_me);
        tap(main, R.id.id_me_bill);
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MyBillActivity.class, started).setup().get();
    }

    /**
     * Builds and binds a fresh header holder for the position, so the title can be read even when
     * that row is not on screen.
     */
    private static String header(MyBillActivity activity, int position) {
        RecyclerView.ViewHolder holder = activity.adapter.createHeaderHolder((ViewGroup) activity.recyclerView);
        activity.adapter.bindSectionHeader(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void billPagesByMonthAndOpensTheRecharge() throws Exception {
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // Three bills from a year ago, which must fall in a section other than this month's.
        for (int i = 0; i < 3; i++) {
            backend.state.addBill(ME, 2, UserCurrencyFunctionType.SEND_GIFT.value(), lastYear.getTimeInMillis() + i, 10, "");
        }
        for (int i = 0; i < 22; i++) {
            // Times run from now minus 22 to now minus 1 ms, so order21 is the newest: 22 bills
            // this month plus 3 older ones make 25, more than the first page of 20.
            backend.state.addBill(ME, 1, UserCurrencyFunctionType.PAY.value(), System.currentTimeMillis() - 22 + i, 100, "order" + i);
        }
        server.user(ME).coins = 350;
        final MyBillActivity activity = openBill();
        waitUntil(() -> activity.adapter.getItemCount() == 20);
        waitUntil(() -> "350".equals(((TextView) activity.findViewById(R.id.remaining)).getText().toString()));
        // the next page is asked for when the load-more row at the end shows, again after it failed
        await(BillNetHandler.BillResult.class);
        backend.state.me = 0;
        activity.recyclerView.scrollToPosition(20);
        assertFalse(await(BillNetHandler.BillResult.class).flag);
        backend.state.me = ME;
        // Scrolling away and back to position 20, idling each time, takes the load-more row off
        // screen and shows it again, which asks for the page again.
        for (int position : new int[]{0, 10, 20}) {
            activity.recyclerView.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitUntil(() -> activity.adapter.getItemCount() == 25);
        assertEquals("This month", header(activity, 0));
        // Positions 0 to 21 are this month's 22 bills and share one section; position 22 starts
        // the three older bills.
        assertEquals(activity.adapter.getSectionId(0), activity.adapter.getSectionId(21));
        assertEquals("Earlier", header(activity, 22));
        assertTrue(activity.adapter.getSectionId(21) != activity.adapter.getSectionId(22));
        activity.recyclerView.scrollToPosition(0);
        waitUntil(() -> activity.recyclerView.getLayoutManager().findViewByPosition(0) != null);
        View first = activity.recyclerView.getLayoutManager().findViewByPosition(0);
        // Newest first, so row 0 is order21, shown with a plus sign.
        assertEquals("+100", ((TextView) first.findViewById(R.id.money)).getText().toString());
        assertEquals("order21", ((TextView) first.findViewById(R.id.id_record_order_id_tv)).getText().toString());

        activity.findViewById(R.id.recharge).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRefreshShowsOnlyTheRetryViewWhoseRefreshShowsTheBills() throws Exception {
        // Exactly one page of 20 bills, so a successful load fills the list and no more pages are
        // needed.
        for (int i = 0; i < 20; i++) {
            backend.state.addBill(ME, 1, UserCurrencyFunctionType.PAY.value(), System.currentTimeMillis() - i, 100, "");
        }
        final MyBillActivity activity = openBill();
        waitUntil(() -> activity.adapter.getItemCount() == 20);
        backend.state.me = 0;
        activity.onRefresh();
        waitUntil(() -> activity.findViewById(R.id.load_failed).getVisibility() == View.VISIBLE);
        // Lets delayed main-thread work run, so a load-more row added late would show in the count
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // no load-more row (and no page asked for by it) above the error
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());

        backend.state.me = ME;
        activity.findViewById(R.id.id_load_refresh).performClick();
        waitUntil(() -> activity.adapter.getItemCount() == 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.load_failed).getVisibility());
    }

    @Test
    public void rechargeOrderIsUnpaidUntilTheStoreIsPaid() throws Exception {
        server.payTypes.add(PbPayment.PayTypeElement.newBuilder().setPayType(1).setName("Google Play").build());
        server.googleGoods.add(PbPayment.GoogleGoodsElement.newBuilder().setProductId("coins_100").setTitle("100 coins")
                .setCoin(100).setPrice("0.99").build());
        // The recharge screen is built directly, with no bill screen in front of it.
        final RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        final ViewGroup goods = (ViewGroup) recharge.findViewById(R.id.id_recharge_goods);
        final TextView status = (TextView) recharge.findViewById(R.id.id_recharge_status);
        waitUntil(() -> goods.getChildCount() == 1);

        goods.getChildAt(0).performClick();
        waitUntil(() -> "Not paid".equals(status.getText().toString()));
        // Only one order exists at this point, so the first value is that order.
        SocketServer.Order order = server.orders.values().iterator().next();
        assertEquals(100, order.value);
        assertTrue(!order.delivered);

        // Only the purchase after this call is answered as paid.
        BillingClient.payNextPurchase();
        goods.getChildAt(0).performClick();
        // delivered, and the balance asked again
        assertEquals(100, await(LiveQueryMyDataHandler.LiveQueryMyDataEvent.class).rsp.value);
        waitUntil(() -> "100".equals(((TextView) recharge.findViewById(R.id.id_recharge_balance)).getText().toString()));
        // Each click makes its own order, and paying the second one leaves the first undelivered.
        assertEquals(2, server.orders.size());
        assertTrue(server.orders.get(order.orderId) != null && !server.orders.get(order.orderId).delivered);
    }
}

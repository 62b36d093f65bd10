/*
 * Exercises the shop mall and backpack over the socket server from SocketTestBase. A @Before step
 * stocks the server with two ride goods, one priced in coins and one only in game coins, and each
 * test opens the mall through the me tab. The helpers find the page fragment in the container, tap
 * a view and idle the main looper, and read recycler rows by position. A row read returns null
 * until the row is laid out, so every read sits inside waitUntil. Each purchase is checked on both
 * sides: the server user's coin balances and backpack statuses, and the texts shown on the rows.
 */
package com.lanvalix.md.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.micosocket.SocketTestBase;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.protobuf.PbMall;
import com.lanvalix.server.SocketServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MallTest extends SocketTestBase {

    /**
     * Goods kind shared by both stocked items and the owned backpack entries; the code value (7 or
     * 8) tells the goods apart.
     */
    private static final int RIDE = 2;

    @Before
    public void stockTheMall() {
        // The red car has a coin price of 100 and a duration of 7. The blue car sets only a
        // game-coin price of 500 and a duration of 3, which is why its coin price row is expected
        // to be hidden in the shop.
        server.mallGoods.add(PbMall.MallGoods.newBuilder().setGoods(PbMall.GoodsId.newBuilder().setKind(RIDE).setCode(7))
                .setName("Red car").setCover("car").setPrice(100).setDuration(7).build());
        server.mallGoods.add(PbMall.MallGoods.newBuilder().setGoods(PbMall.GoodsId.newBuilder().setKind(RIDE).setCode(8))
                .setName("Blue car").setCover("car2").setGameCoinPrice(500).setGameCoinDuration(3).build());
    }

    /** The mall and backpack screen, opened from the "me" tab. */
    private static ShopMallActivity openMall() {
        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        tap(main, R.id.id_main_tab_me);
        tap(main, R.id.id_me_mall);
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ShopMallActivity.class, started).setup().get();
    }

    /**
     * Returns whatever fragment sits in the container at the moment, so it must be fetched again
     * after each tab switch.
     */
    private static Fragment page(ShopMallActivity mall) {
        return mall.getSupportFragmentManager().findFragmentById(R.id.id_fragment_container);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(Fragment fragment, int list, int position) {
        RecyclerView recyclerView = (RecyclerView) fragment.getView().findViewById(list);
        // findViewByPosition returns null for a position that is not laid out yet, which the
        // waitUntil conditions rely on.
        return recyclerView.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void buyingGoesToTheBackpackWhereItIsUsedAndStopped() throws Exception {
        server.user(ME).coins = 150;
        ShopMallActivity mall = openMall();
        final Fragment shop = page(mall);
        // Waits until the second row exists, so both goods have been loaded.
        waitUntil(() -> row(shop, R.id.id_shop_list, 1) != null);
        assertEquals("Red car", text(row(shop, R.id.id_shop_list, 0), R.id.id_name_tv));
        assertEquals(View.GONE, row(shop, R.id.id_shop_list, 1).findViewById(R.id.ll_mico_coin_price_info).getVisibility());

        row(shop, R.id.id_shop_list, 0).findViewById(R.id.id_buy_tv).performClick();
        // 150 coins minus the red car's 100 leaves 50, the same value expected in MeExtendPref
        // once the backpack shows.
        waitUntil(() -> server.user(ME).coins == 50);
        tap(mall, R.id.id_mall_tab_backpack);
        final Fragment backpack = page(mall);
        waitUntil(() -> row(backpack, R.id.id_backpack_list, 0) != null);
        assertEquals(50L, (long) MeExtendPref.getMicoCoin());
        assertEquals("Use", text(row(backpack, R.id.id_backpack_list, 0), R.id.item_backpack_stop));

        row(backpack, R.id.id_backpack_list, 0).findViewById(R.id.item_backpack_stop).performClick();
        // The same view toggles: the first tap sets the server status to 1 and relabels the view
        // Stop, and the second tap moves the status to 2.
        waitUntil(() -> server.user(ME).backpack.get(0).status == 1
                && "Stop".equals(text(row(backpack, R.id.id_backpack_list, 0), R.id.item_backpack_stop)));
        row(backpack, R.id.id_backpack_list, 0).findViewById(R.id.item_backpack_stop).performClick();
        waitUntil(() -> server.user(ME).backpack.get(0).status == 2);
    }

    @Test
    public void goodsAreBoughtAgainTheWayTheMallSellsThem() throws Exception {
        server.user(ME).coins = 100;
        server.user(ME).gameCoins = 500;
        server.user(ME).backpack.add(new SocketServer.Owned(RIDE, 7, "car", 1, 1));
        // The blue car's last argument is the current time in seconds plus 3600.
        server.user(ME).backpack.add(new SocketServer.Owned(RIDE, 8, "car2", 2, System.currentTimeMillis() / 1000 + 3600));
        ShopMallActivity mall = openMall();
        tap(mall, R.id.id_mall_tab_backpack);
        final Fragment backpack = page(mall);
        waitUntil(() -> row(backpack, R.id.id_backpack_list, 0) != null);
        // The first row's layout has no renew view, so findViewById returns null.
        assertTrue(row(backpack, R.id.id_backpack_list, 0).findViewById(R.id.item_backpack_renew) == null);

        // the blue car is sold for game coins only
        row(backpack, R.id.id_backpack_list, 1).findViewById(R.id.item_backpack_renew).performClick();
        // Renewing the blue car spends all 500 game coins, its only price.
        waitUntil(() -> server.user(ME).gameCoins == 0);

        row(backpack, R.id.id_backpack_list, 0).findViewById(R.id.item_backpack_stop).performClick();
        // Tapping the first row's stop view charges the red car's 100 coins, leaving 0, after
        // which the row reads Use.
        waitUntil(() -> server.user(ME).coins == 0);
        waitUntil(() -> "Use".equals(text(row(backpack, R.id.id_backpack_list, 0), R.id.item_backpack_stop)));
    }
}

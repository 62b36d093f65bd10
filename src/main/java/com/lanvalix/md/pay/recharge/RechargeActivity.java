/*
 * Shows the stored coin balance and shows it again on each coin event. On create it asks the
 * payment server for the pay types and for any discount. The first pay type is then selected,
 * which clears the goods and asks for that type's coin packs. A tapped pack records its product
 * under a new request id and asks for an order. The order result either starts billing or opens
 * the order's web page. Every reply is matched to this screen by its page tag.
 */
package com.lanvalix.md.pay.recharge;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.sys.link.LinkOpener;

import com.lanvalix.R;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.event.coin.CoinEventTrigger;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.vo.pay.GiftPayModel;
import com.lanvalix.model.vo.thirdpartypay.GoodsDescEntity;
import com.lanvalix.model.vo.thirdpartypay.PayType;
import com.lanvalix.model.vo.thirdpartypay.PayTypeEntity;
import com.lanvalix.sys.web.WebPageLauncher;
import com.lanvalix.webpay.handler.DeliverHandler;
import com.lanvalix.webpay.handler.DiscountHandler;
import com.lanvalix.webpay.handler.GoodsListHandler;
import com.lanvalix.webpay.handler.GoogleGoodsListHandler;
import com.lanvalix.webpay.handler.OrderHandler;
import com.lanvalix.webpay.handler.PayTypeHandler;
import com.lanvalix.webpay.request.PaymentRequests;
import com.squareup.otto.Subscribe;

import library.pay.billing.BillingClient;
import library.pay.billing.model.Purchase;
import widget.ui.view.utils.TextViewUtils;

/**
 * Buying coins: the pay types and, for the chosen one, its coin packs come from the payment server
 * (socket); tapping a pack orders it. A Google Play order is paid through the store's billing, and
 * a paid purchase is delivered (the coins are credited) and the balance asked again; the other pay
 * types pay their order on its web page.
 */
public class RechargeActivity extends MDBaseActivity implements BillingClient.PurchaseListener {

    public static final String EXTRA_SUBSCRIBE = "subscribe";

    private TextView balanceText;
    private TextView discountText;
    private TextView statusText;
    private ViewGroup payTypesLayout;
    private ViewGroup goodsLayout;

    private String channel;
    private int payType;
    /**
     * Counts up with each order asked for; its value is both the key into orderProducts and the id
     * sent with the order.
     */
    private int requestId;
    /** The product of each order asked for, by its request id. */
    private final SparseArray<String> orderProducts = new SparseArray<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ActivityToolbarUtils.setupToolbar(toolbar, this);
        balanceText = (TextView) findViewById(R.id.id_recharge_balance);
        discountText = (TextView) findViewById(R.id.id_recharge_discount);
        statusText = (TextView) findViewById(R.id.id_recharge_status);
        payTypesLayout = (ViewGroup) findViewById(R.id.id_recharge_pay_types);
        goodsLayout = (ViewGroup) findViewById(R.id.id_recharge_goods);
        // The balance comes from preferences, so it shows the last stored value until a coin event
        // refreshes it.
        showBalance();

        // The channel number, as a string, goes with the pay type, discount and goods requests.
        channel = String.valueOf(AppInfoUtils.INSTANCE.getChannleNum(this));
        boolean subscribe = getIntent().getBooleanExtra(EXTRA_SUBSCRIBE, false);
        PaymentRequests.requestPayTypes(getPageTag(), channel, 0, subscribe, false);
        PaymentRequests.requestDiscount(getPageTag(), channel);
    }

    private void showBalance() {
        TextViewUtils.setText(balanceText, String.valueOf(MeExtendPref.getMicoCoin()));
    }

    @Subscribe
    public void onCoinEvent(CoinEventTrigger.CoinEvent event) {
        showBalance();
    }

    @Subscribe
    public void onPayTypes(PayTypeHandler.PayTypeResult result) {
        if (!result.isSenderEqualTo(getPageTag())) {
            return;
        }
        // On failure or an empty list the old tabs stay in place and only the status text changes.
        if (!result.flag || Utils.isEmptyCollection(result.payTypes)) {
            TextViewUtils.setText(statusText, R.string.recharge_no_pay_type);
            return;
        }
        // Removing the old tabs first keeps a repeated reply from doubling them.
        payTypesLayout.removeAllViews();
        for (final PayTypeEntity entity : result.payTypes) {
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.item_recharge_pay_type, payTypesLayout, false);
            tab.setText(entity.name);
            // The tag holds the pay type so selectPayType can find which tab to mark.
            tab.setTag(entity.payType);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPayType(entity.payType);
                }
            });
            payTypesLayout.addView(tab);
        }
        // The first pay type is selected at once, which also loads its goods.
        selectPayType(result.payTypes.get(0).payType);
    }

    private void selectPayType(int type) {
        payType = type;
        for (int i = 0; i < payTypesLayout.getChildCount(); i++) {
            View tab = payTypesLayout.getChildAt(i);
            // Marks the tab whose tag matches the type and unmarks the rest.
            tab.setSelected(Utils.isEquals(tab.getTag(), type));
        }
        // Goods of the previous pay type are removed before the new list is asked for, because
        // each reply appends rows.
        goodsLayout.removeAllViews();
        // Google Pay packs come from a separate list of store products; every other type is asked
        // for by channel and type.
        if (type == PayType.GooglePay.value) {
            PaymentRequests.requestGoogleGoodsList(getPageTag(), channel);
        } else {
            PaymentRequests.requestGoodsList(getPageTag(), channel, type);
        }
    }

    @Subscribe
    public void onGoods(GoodsListHandler.GoodsListResult result) {
        if (result.isSenderEqualTo(getPageTag()) && result.flag) {
            for (GoodsDescEntity goods : result.goodsList) {
                // Price and currency are joined with a space, so a price of 0.99 in USD shows as
                // "0.99 USD"; Google goods pass their price string as it is.
                addGoods(goods.goodsId, goods.goodsDesc, goods.coin, goods.price + " " + goods.currency);
            }
        }
    }

    @Subscribe
    public void onGoogleGoods(GoogleGoodsListHandler.GoogleGoodsListResult result) {
        if (result.isSenderEqualTo(getPageTag()) && result.flag) {
            for (GiftPayModel goods : result.giftPayList) {
                addGoods(goods.productId, goods.title, goods.coin, goods.price);
            }
        }
    }

    private void addGoods(final String productId, String title, final long coin, String price) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_recharge_goods, goodsLayout, false);
        TextViewUtils.setText((TextView) row.findViewById(R.id.id_goods_title_tv), title);
        TextViewUtils.setText((TextView) row.findViewById(R.id.id_goods_coin_tv), String.valueOf(coin));
        TextViewUtils.setText((TextView) row.findViewById(R.id.id_goods_price_tv), price);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product is stored under the incremented id before the request goes out: the
                // first tap stores it under 1, the second under 2, and so on.
                orderProducts.put(++requestId, productId);
                // Clears any status left from an earlier order.
                TextViewUtils.setText(statusText, "");
                // The order asks for the pack's coin count, with the pay type selected at the time
                // of the tap.
                PaymentRequests.requestOrder(getPageTag(), coin, requestId, payType);
            }
        });
        goodsLayout.addView(row);
    }

    @Subscribe
    public void onOrder(OrderHandler.OrderResult result) {
        if (!result.isSenderEqualTo(getPageTag())) {
            return;
        }
        if (!result.flag) {
            TextViewUtils.setText(statusText, R.string.recharge_order_failed);
        } else if (String.valueOf(PayType.GooglePay.value).equals(result.payChannel)) {
            // The billing product is looked up in orderProducts under the result's channel;
            // SparseArray.get gives null when nothing is stored under that key.
            BillingClient.launchPurchase(this, orderProducts.get(result.channel), result.orderId, this);
        } else {
            WebPageLauncher.open(this, result.orderUrl, getString(R.string.string_recharge));
        }
    }

    @Override
    public void onPurchased(Purchase purchase) {
        // Paid means billing finished; the coins are credited only by the deliver request sent
        // next.
        TextViewUtils.setText(statusText, R.string.recharge_paid);
        PaymentRequests.requestDeliver(getPageTag(), purchase.getOrderId(), purchase.getPurchaseData(), purchase.getSignature());
        // The user's assets are asked for again right after the deliver request is sent, without
        // waiting for its reply.
        LinkOpener.refreshUserAssets(getPageTag());
    }

    @Override
    public void onPurchaseFailed(int resultCode) {
        TextViewUtils.setText(statusText, R.string.recharge_unpaid);
    }

    @Subscribe
    public void onDeliverFailed(DeliverHandler.DeliverResult result) {
        if (result.isSenderEqualTo(getPageTag())) {
            TextViewUtils.setText(statusText, R.string.recharge_deliver_failed);
        }
    }

    @Subscribe
    public void onDiscount(DiscountHandler.DiscountResult result) {
        // The discount text appears only for a positive percent; otherwise it stays as the layout
        // set it.
        if (result.isSenderEqualTo(getPageTag()) && result.flag && result.discount.percent > 0) {
            TextViewUtils.setText(discountText, result.discount.desc);
        }
    }
}

/*
 * Loads the VIP pay page data once on create and adds one tappable row for each entry in its
 * "products" array. A tap sends a subscription or a one-off pay request, chosen by the product's
 * "subscription" flag. The order result starts the store's billing and records which kind of order
 * it was. Once billing reports a purchase, that record decides which verify call checks it, and
 * the verify result sets the final status text.
 */
package com.lanvalix.md.pay.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.library.pay.mico.utils.ProductPaySource;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.net.api.PasterApi;
import com.lanvalix.net.api.VipPayApi;
import com.lanvalix.net.handler.PayDataJsonHandler;
import com.lanvalix.net.handler.VipOrderHandler;
import com.lanvalix.net.handler.VipPurchaseHandler;
import com.lanvalix.net.handler.VipSubProductIdHandler;
import com.squareup.otto.Subscribe;

import org.json.JSONArray;
import org.json.JSONObject;

import library.pay.billing.BillingClient;
import library.pay.billing.model.Purchase;
import widget.ui.view.utils.TextViewUtils;

/**
 * Becoming VIP: the products of the VIP list page (pay data 353), each bought over HTTP: the
 * server makes an order, the store's billing pays it, and the server checks the purchase.
 */
public class VipPayActivity extends MDBaseActivity implements BillingClient.PurchaseListener {

    private static final int PAY_PAGE_LIST = 353;
    /**
     * Sent with every pay request as the source of the purchase.
     */
    private static final String PAY_SOURCE = "vip_page";

    private ViewGroup productsLayout;
    private TextView statusText;
    /**
     * Set by each successful order result and read by onPurchased, so it describes the last
     * successful order; a second order placed before the first purchase ends replaces it.
     */
    private boolean subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_pay);
        ActivityToolbarUtils.setupToolbar(toolbar, this);
        productsLayout = (ViewGroup) findViewById(R.id.id_vip_products);
        statusText = (TextView) findViewById(R.id.id_vip_status);
        PasterApi.loadVipPayData(getPageTag(), PAY_PAGE_LIST);
    }

    @Subscribe
    public void onPayData(PayDataJsonHandler.Result result) {
        // A failed result, missing data, or data with no "products" array all leave the list as it
        // was.
        JSONArray products = result.flag && result.data != null ? result.data.optJSONArray("products") : null;
        if (!result.isSenderEqualTo(getPageTag()) || products == null) {
            return;
        }
        for (int i = 0; i < products.length(); i++) {
            // The click listener captures the product object, so its fields are read when the row
            // is tapped, not when it is built.
            final JSONObject product = products.optJSONObject(i);
            View row = LayoutInflater.from(this).inflate(R.layout.item_vip_product, productsLayout, false);
            TextViewUtils.setText((TextView) row.findViewById(R.id.id_vip_title_tv), product.optString("title"));
            TextViewUtils.setText((TextView) row.findViewById(R.id.id_vip_price_tv), product.optString("price"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextViewUtils.setText(statusText, "");
                    // optBoolean gives false when "subscription" is missing, so such products take
                    // the one-off path, and optLong gives 0 when "vipId" is missing.
                    if (product.optBoolean("subscription")) {
                        VipPayApi.paySubVipProduct(getPageTag(), product.optString("productId"), PAY_SOURCE);
                    } else {
                        VipPayApi.payVipProduct(getPageTag(), product.optString("productId"), product.optLong("vipId"), PAY_SOURCE);
                    }
                }
            });
            productsLayout.addView(row);
        }
    }

    @Subscribe
    public void onOrder(VipOrderHandler.OrderResult result) {
        if (!result.isSenderEqualTo(getPageTag())) {
            return;
        }
        if (result.flag) {
            // The runtime type of the result tells a subscription order from a one-off one.
            subscription = result instanceof VipSubProductIdHandler.Result;
            BillingClient.launchPurchase(this, result.productId, result.orderId, this);
        } else {
            TextViewUtils.setText(statusText, R.string.recharge_order_failed);
        }
    }

    @Override
    public void onPurchased(Purchase purchase) {
        // Each kind is verified with its own call and its own pay source.
        if (subscription) {
            VipPayApi.verifySubVipPurchase(getPageTag(), purchase, ProductPaySource.VIP_SUB);
        } else {
            VipPayApi.verifyVipPurchase(getPageTag(), purchase, ProductPaySource.VIP);
        }
    }

    @Override
    public void onPurchaseFailed(int resultCode) {
        TextViewUtils.setText(statusText, R.string.recharge_unpaid);
    }

    @Subscribe
    public void onVerified(VipPurchaseHandler.PurchaseResult result) {
        if (result.isSenderEqualTo(getPageTag())) {
            // Success and failure both end here and replace any earlier status.
            TextViewUtils.setText(statusText, result.flag ? R.string.vip_paid : R.string.recharge_deliver_failed);
        }
    }
}

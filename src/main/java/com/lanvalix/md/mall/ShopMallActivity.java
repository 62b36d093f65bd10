/*
 * Two tabs switch one fragment container between the shop and the backpack. Each tap builds a
 * fresh fragment and marks only the tapped tab as selected.
 */
package com.lanvalix.md.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;

/**
 * The mall and my backpack, one tab each.
 */
public class ShopMallActivity extends BaseActivity implements View.OnClickListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, ShopMallActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_mall);
        findViewById(R.id.id_mall_tab_shop).setOnClickListener(this);
        findViewById(R.id.id_mall_tab_backpack).setOnClickListener(this);
        // On a restore the fragment manager brings back the shown fragment itself, so a new shop
        // page is added only on first creation.
        if (savedInstanceState == null) {
            show(new ShopFragment(), R.id.id_mall_tab_shop);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the shop tab opens the backpack, so this listener must only be set
        // on the two tabs.
        show(v.getId() == R.id.id_mall_tab_shop ? new ShopFragment() : new BackpackFragment(), v.getId());
    }

    private void show(Fragment page, int tabId) {
        findViewById(R.id.id_mall_tab_shop).setSelected(tabId == R.id.id_mall_tab_shop);
        findViewById(R.id.id_mall_tab_backpack).setSelected(tabId == R.id.id_mall_tab_backpack);
        getSupportFragmentManager().beginTransaction().replace(R.id.id_fragment_container, page).commit();
    }
}

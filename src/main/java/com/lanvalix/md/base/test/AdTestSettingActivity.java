package com.lanvalix.md.base.test;

import android.os.Bundle;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.md.ad.loader.AdGate;
import com.lanvalix.md.base.test.mico.MDAdTestConfig;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.tools.ResourceUtils;

/**
 * Debug screen of one ad position (the "type" extra): where it is, whether ads are shown to this
 * user, whether test ads are asked for.
 */
public class AdTestSettingActivity extends MDBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_test_setting);
        MDAdTestConfig config = (MDAdTestConfig) getIntent().getSerializableExtra("type");
        toolbar.setTitle(config.desc);
        ActivityToolbarUtils.setupToolbar(toolbar, this);

        ((TextView) findViewById(R.id.id_ad_test_info_tv)).setText(ResourceUtils.formatString(R.string.ad_test_info,
                config.positionTag.name(), onOff(AdGate.isAdEnabled()), onOff(config.testAd)));
    }

    private static String onOff(boolean on) {
        return ResourceUtils.getString(on ? R.string.ad_test_on : R.string.ad_test_off);
    }
}

/*
 * Shows the static activity_test_cardview layout under a toolbar titled "Mico", with no other
 * behaviour.
 */
package com.lanvalix.md.base.test.mico;

import android.os.Bundle;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;

public class MDUIViewTestActivity extends MDBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_cardview);

        toolbar.setTitle("Mico");
        ActivityToolbarUtils.setupToolbar(toolbar, this);
    }
}

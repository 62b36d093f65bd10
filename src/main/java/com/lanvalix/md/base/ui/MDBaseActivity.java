package com.lanvalix.md.base.ui;

import android.support.v7.widget.Toolbar;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;

/**
 * Base of the screens with a toolbar: once the content view is set, {@link #toolbar} is the
 * layout's R.id.id_toolbar (null when the layout has none).
 */
public class MDBaseActivity extends BaseActivity {

    protected Toolbar toolbar;

    @Override
    protected void onContentViewSet() {
        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        super.onContentViewSet();
    }
}

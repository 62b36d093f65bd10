package com.lanvalix.md.base.ui;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * A screen without the status bar (the launch screen).
 */
public class MDBaseFullScreenActivity extends MDBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}

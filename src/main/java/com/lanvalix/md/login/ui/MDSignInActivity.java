package com.lanvalix.md.login.ui;

import android.os.Bundle;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.MDBaseActivity;

/**
 * The sign-in screen, where a logged-out user lands after the launch screen.
 */
public class MDSignInActivity extends MDBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_activity_sign_in);
    }
}

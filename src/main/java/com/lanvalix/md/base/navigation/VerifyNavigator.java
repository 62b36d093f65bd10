package com.lanvalix.md.base.navigation;

import android.app.Activity;

import com.lanvalix.common.logger.Ln;

/**
 * Opens the account verifications.
 */
public class VerifyNavigator {

    /**
     * Verifying the account with Facebook; not part of this program.
     */
    public static void startFacebookVerify(Activity activity) {
        Ln.d("VerifyNavigator", "the Facebook verification is not part of this program");
    }
}

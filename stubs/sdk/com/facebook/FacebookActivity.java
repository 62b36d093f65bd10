package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.login.LoginManager;

/**
 * Stand-in for the Facebook login screen (sign-in is not rebuilt): it answers at once with the
 * account LoginManager was given (by a test, or by the start's -Dfacebook.account=<user id>), an
 * error when it was given one, or a cancel when there is none, and closes.
 */
public class FacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccessToken account = LoginManager.getInstance().getAccount();
        String error = LoginManager.getInstance().getError();
        if (error != null) {
            setResult(RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ERROR, error));
        } else if (account != null) {
            setResult(RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_TOKEN, account.getToken())
                    .putExtra(LoginManager.EXTRA_USER_ID, account.getUserId()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

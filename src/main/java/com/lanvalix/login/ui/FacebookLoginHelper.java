/*
 * Starts a Facebook login with read permissions through the SDK's LoginManager singleton and
 * attaches the caller's callback to the given CallbackManager; the plain variant passes null
 * permissions. The activity must forward its onActivityResult to that same CallbackManager, or the
 * callback never receives the login result.
 */
package com.lanvalix.login.ui;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collection;

public class FacebookLoginHelper {

    public static void loginWithFacebook(Activity activity, CallbackManager SSO_CallbackManager,
                                         FacebookCallback<LoginResult> callback) {
        loginWithFacebookPermissions(activity, SSO_CallbackManager, callback, null);
    }

    /**
     * 请求登录facebook
     */
    public static void loginWithFacebookPermissions(Activity activity, CallbackManager SSO_CallbackManager,
                                                    FacebookCallback<LoginResult> callback, Collection<String> permissionsCollection) {
        LoginManager.getInstance().logInWithReadPermissions(activity, permissionsCollection);
        LoginManager.getInstance().registerCallback(SSO_CallbackManager, callback);
    }
}

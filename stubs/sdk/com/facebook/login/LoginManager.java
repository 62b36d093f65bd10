package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's login manager (sign-in is not rebuilt): a login opens the
 * stand-in login screen (FacebookActivity) for a result, which comes back through the activity's
 * onActivityResult and its CallbackManager to the registered callback. The screen answers with
 * the account set by setAccount (or the setting facebook.account, a Facebook user id), or with
 * the error set by setError; with neither the login is cancelled.
 */
public class LoginManager {

    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_ERROR = "error";

    private static LoginManager instance;

    private AccessToken account;
    private String error;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
            String userId = System.getProperty("facebook.account");
            if (userId != null) {
                instance.setAccount(new AccessToken("token-" + userId, userId));
            }
        }
        return instance;
    }

    public void setAccount(AccessToken account) {
        this.account = account;
        this.error = null;
    }

    public void setError(String error) {
        this.error = error;
    }

    public AccessToken getAccount() {
        return account;
    }

    public String getError() {
        return error;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class),
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        if (data != null && data.hasExtra(EXTRA_ERROR)) {
                            callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
                        } else if (resultCode == Activity.RESULT_OK && data != null) {
                            callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra(EXTRA_TOKEN),
                                    data.getStringExtra(EXTRA_USER_ID))));
                        } else {
                            callback.onCancel();
                        }
                        return true;
                    }
                });
    }
}

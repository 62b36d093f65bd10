/*
 * The intent's extras pick the mode. A mobile login type shows the phone code form instead of the
 * Facebook button, and a non-null "from" extra turns a Facebook login into binding the account
 * rather than signing in. Every button goes through onClickView, which starts the matching server
 * request under this page's tag. The answers come back as bus events, and each handler acts only
 * on results sent for that tag. The Facebook SDK returns its outcome through onActivityResult,
 * which hands it to the callback manager and so to facebookCallback.
 */
package com.lanvalix.md.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.login.ui.FacebookLoginHelper;
import com.lanvalix.login.ui.LoginFlow;
import com.lanvalix.md.base.event.VerifiedEvent;
import com.lanvalix.md.base.navigation.LauncherNavigator;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.model.vo.user.VerifyAccountType;
import com.lanvalix.net.api.AccountApi;
import com.lanvalix.net.api.SettingApi;
import com.lanvalix.net.handler.PhoneVcodeCheckHandler;
import com.lanvalix.net.handler.PhoneVcodeGetHandler;
import com.lanvalix.net.handler.SignInHandler;
import com.lanvalix.net.handler.SocialBindHandler;
import com.lanvalix.net.utils.ErrorHandler;
import com.squareup.otto.Subscribe;

import base.auth.model.LoginType;
import base.sys.report.LoginReporter;
import base.sys.utils.NobleTitleHelper;

import widget.ui.view.utils.ViewVisibleUtils;

/**
 * The sign-in screen, where a logged-out user lands after the launch screen: signing in with
 * Facebook leads to the main screen. A logged-in user comes here (LauncherNavigator.openVerify)
 * to bind Facebook or to verify the phone with a code.
 */
public class MDSignInActivity extends MDBaseActivity {

    /**
     * Created in onCreate and shared by the Facebook login call and onActivityResult, so the SDK
     * result reaches the callback registered with this same manager.
     */
    private CallbackManager callbackManager;
    private LoginType loginType;
    /**
     * Null when the screen is opened for signing in; any value means a logged-in user is binding
     * Facebook.
     */
    private String from;
    private EditText areaEt;
    private EditText phoneEt;
    private EditText codeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_activity_sign_in);
        loginType = (LoginType) getIntent().getSerializableExtra(LauncherNavigator.EXTRA_LOGIN_TYPE);
        from = getIntent().getStringExtra(LauncherNavigator.EXTRA_FROM);
        callbackManager = CallbackManager.Factory.create();
        areaEt = (EditText) findViewById(R.id.id_phone_area_et);
        phoneEt = (EditText) findViewById(R.id.id_phone_et);
        codeEt = (EditText) findViewById(R.id.id_phone_code_et);

        // Only the MOBILE type shows the phone form; any other type, including a missing one,
        // shows the Facebook button.
        boolean isPhone = LoginType.MOBILE == loginType;
        ViewVisibleUtils.setVisibleGone(findViewById(R.id.id_login_facebook_btn), !isPhone);
        ViewVisibleUtils.setVisibleGone(findViewById(R.id.id_phone_verify_ll), isPhone);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(v);
            }
        };
        findViewById(R.id.id_login_facebook_btn).setOnClickListener(clickListener);
        findViewById(R.id.id_phone_code_get_btn).setOnClickListener(clickListener);
        findViewById(R.id.id_phone_verify_btn).setOnClickListener(clickListener);
    }

    private void onClickView(View view) {
        // Area and phone are read on every click, but only the phone buttons use them.
        String area = areaEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.id_login_facebook_btn:
                // Login clicks are reported only on the sign-in path, not when binding.
                if (Utils.isNull(from)) {
                    LoginReporter.reportLoginClick(LoginType.Facebook);
                }
                FacebookLoginHelper.loginWithFacebook(this, callbackManager, facebookCallback);
                break;
            case R.id.id_phone_code_get_btn:
                // The answer arrives in onPhoneCodeSent.
                AccountApi.getPhoneVcode(getPageTag(), area, phone);
                break;
            case R.id.id_phone_verify_btn:
                // The typed code is sent with the same area and phone; the answer arrives in
                // onPhoneVerified.
                AccountApi.checkPhoneVcode(getPageTag(), area, phone, codeEt.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Signing in with the account, or binding it to the logged-in user when asked from elsewhere.
     */
    private final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            AccessToken token = loginResult.getAccessToken();
            // Uses the same test as onClickView. On sign-in it sends the Facebook user id and
            // token, answered in onSignInResult; otherwise it binds the user id to the current
            // account, answered in onBindResult.
            if (Utils.isNull(from)) {
                AccountApi.signInOauth(getPageTag(), LoginType.Facebook, token.getUserId(), token.getToken());
            } else {
                // The social type is sent as the text of the Facebook login type's value.
                SettingApi.bindSocial(getPageTag(), String.valueOf(LoginType.Facebook.value()), token.getUserId());
            }
        }

        @Override
        public void onCancel() {
            Ln.d("facebook login cancelled");
        }

        @Override
        public void onError(FacebookException error) {
            Ln.e(error);
            // A cancel is only logged, while an error also tells the user.
            ToastHelper.showToast(R.string.login_facebook_failed);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward the Facebook callback would never be called.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onSignInResult(SignInHandler.Result result) {
        // Results for other pages' requests travel on the same bus and are ignored here.
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag) {
                LoginReporter.reportLoginAuthSuccess(result.isNewUser, LoginType.Facebook);
                // The new user is set before the login flow is left, so the next screen sees the
                // signed-in account.
                LoginFlow.onUserSwitched(result.user);
                LoginFlow.exitLogin(this, true);
            } else {
                ErrorHandler.handleError(result.errorCode);
            }
        }
    }

    @Subscribe
    public void onBindResult(SocialBindHandler.Result result) {
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag) {
                // Reloads the bind list so the new Facebook binding is known, then closes.
                SettingApi.loadSocialBinds();
                finish();
            } else {
                ErrorHandler.handleError(result.errorCode);
            }
        }
    }

    @Subscribe
    public void onPhoneCodeSent(PhoneVcodeGetHandler.Result result) {
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag) {
                ToastHelper.showToast(R.string.login_phone_code_sent);
            } else {
                ErrorHandler.handleError(result.errorCode);
            }
        }
    }

    @Subscribe
    public void onPhoneVerified(PhoneVcodeCheckHandler.Result result) {
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag) {
                // Records the phone as verified and announces it on the bus before closing, so
                // listeners for VerifiedEvent can update.
                NobleTitleHelper.addVerifyInfo(VerifyAccountType.MOBILE);
                EventBus.post(new VerifiedEvent());
                finish();
            } else {
                ErrorHandler.handleError(result.errorCode);
            }
        }
    }
}

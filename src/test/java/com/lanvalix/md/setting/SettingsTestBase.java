package com.lanvalix.md.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.FacebookActivity;
import com.facebook.login.LoginManager;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.model.api.StoreService;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.BackendTestBase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * The sign-in and settings tests, on the backend stand-in: signIn() logs user ME in on the device
 * and on the backend.
 */
public abstract class SettingsTestBase extends BackendTestBase {

    protected static final long ME = 1;

    @After
    public void logOut() {
        MeService.clear();
        StoreService.INSTANCE.stopStoreService();
        LoginManager.getInstance().setAccount(null);
    }

    protected void signIn() {
        UserInfo me = new UserInfo();
        me.setUid(ME);
        me.setDisplayName("me");
        UserInfoStore.saveUserInfo(me, true);
        backend.state.addUser(ME, "me", 1, 30);
        backend.state.me = ME;
    }

    /**
     * The Facebook login screen the activity opened answers, and its result goes back to the
     * activity's onActivityResult.
     */
    protected static void answerFacebookLogin(Activity activity) {
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        ShadowActivity facebook = shadowOf(Robolectric.buildActivity(FacebookActivity.class, login.intent).create().get());
        shadowOf(activity).receiveResult(login.intent, facebook.getResultCode(), facebook.getResultIntent());
    }

    /**
     * A tap, then the main looper run (ButterKnife's click debounce is lifted by a posted task).
     */
    protected static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

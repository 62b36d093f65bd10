package com.lanvalix.md.setting;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.FacebookActivity;
import com.facebook.login.LoginManager;
import com.lanvalix.constants.ServerConfig;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.model.api.StoreService;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The sign-in and settings tests: the backend stand-in started and the app pointed at it; signIn()
 * logs user ME in on the device and on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SettingsTestBase {

    protected static final long ME = 1;

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        ServerConfig.apiBaseUrl = backend.url();
    }

    @After
    public void stopBackend() throws Exception {
        MeService.clear();
        StoreService.INSTANCE.stopStoreService();
        LoginManager.getInstance().setAccount(null);
        backend.stop();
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

    /**
     * Runs the main looper (at least once) until done holds, at most 5 s.
     */
    protected static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        do {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        } while (!done.call());
    }
}

/*
 * Drives the app's start from the launcher intent through AppStarter, against the backend
 * inherited from BackendTestBase, and checks which screen each start ends on. logIn saves a
 * current user before a start to choose the logged-in path, and logOut clears that user and stops
 * the store service after every test. The two opt-image tests share startWithCachedOptImage. It
 * hands back a starter whose load screen is already showing the skip view, and the tests then let
 * it count down, tap skip or tap the image. Screens opened by a start are collected in the
 * starter's screens list, in the order they opened.
 */
package com.lanvalix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.constants.FileConstants;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.image.utils.ImageCacheUtils;
import com.lanvalix.login.ui.LoadActivity;
import com.lanvalix.md.login.ui.MDSignInActivity;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.model.api.StoreService;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.pref.user.ManagerPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.BackendTestBase;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * The start (job A1) from the launcher intent, with AppStarter playing Android: logged out it
 * lands on sign-in, logged in on the main screen, and with a cached opt image it counts down
 * first.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends BackendTestBase {

    /**
     * The logged-in user is static state of the process: the next test starts without it.
     */
    @After
    public void logOut() {
        MeService.clear();
        StoreService.INSTANCE.stopStoreService();
    }

    /**
     * Saves a user with uid 1001 through UserInfoStore, so the next start takes the logged-in
     * branch.
     */
    private static void logIn() {
        UserInfo me = new UserInfo();
        me.setUid(1001);
        UserInfoStore.saveUserInfo(me, true);
    }

    /**
     * Opened from a register reminder: the tap is reported, the install echoed, the reminder
     * alarm set; back does not leave; then the sign-in screen.
     */
    @Test
    public void loggedOutLandsOnSignIn() throws Exception {
        AppStarter starter = new AppStarter(null);
        // The extra REG_TIPS=halfhour is what marks this start as coming from a register reminder;
        // the same id and value are looked for among the recorded analytics events below.
        Activity last = starter.start(AppStarter.launcherIntent().putExtra("REG_TIPS", "halfhour"), 3000);

        Activity load = starter.screens.get(0);
        assertTrue(load instanceof LoadActivity);
        // onKeyDown returning true means the load screen consumed the back key instead of letting
        // it close the screen.
        assertTrue(load.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(last instanceof MDSignInActivity);
        assertTrue(load.isFinishing());

        boolean reported = false;
        // Any one matching event is enough: the |= keeps reported true once it is set.
        for (MobclickAgent.Event event : MobclickAgent.getRecordedEvents()) {
            reported |= "REG_TIPS".equals(event.id) && "halfhour".equals(event.attributes.get("result"));
        }
        assertTrue(reported);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The alarm's PendingIntent is unwrapped through two shadows to reach the Intent it will
        // fire, whose action is then compared.
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("register.alarm.action", alarm.getAction());
        // The echo reaches the backend asynchronously, so the test polls until exactly one event
        // is recorded before reading its contents.
        starter.runUntil(() -> backend.state.events.size() == 1, 30000);
        assertTrue(Arrays.equals(new int[]{1000, 1001}, backend.state.events.get(0)));
    }

    @Test
    public void loggedInLandsOnMainScreen() throws Exception {
        logIn();
        AppStarter starter = new AppStarter(null);
        Activity last = starter.start(AppStarter.launcherIntent(), 3000);

        // Exactly two screens: the load screen at index 0, which is finishing, and the main screen
        // it opened.
        assertEquals(2, starter.screens.size());
        assertTrue(last instanceof MDMainActivity);
        assertTrue(starter.screens.get(0).isFinishing());
    }

    /**
     * Logged in with an opt image configured: the first launch only fetches it; once cached, a
     * launch shows it and moves on when the countdown ends.
     */
    private AppStarter startWithCachedOptImage() throws Exception {
        logIn();
        // An 8x8 solid-colour bitmap is enough for a decodable PNG; its bytes are served by the
        // backend under the name used in the config.
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFF00AA00);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        backend.state.files.put("opt.png", png.toByteArray());
        ManagerPref.saveManagerString(ManagerPref.KittyLoadOptConfig,
                "{\"image\":\"opt.png\",\"link\":\"https://example.org/opt\",\"linkId\":\"7\"}");
        // The cache key that the disk-cache check below polls for.
        String url = FileConstants.getImageUrl("opt.png", ImageSourceType.ORIGIN_IMAGE);

        AppStarter first = new AppStarter(null);
        first.start(AppStarter.launcherIntent(), 3000);
        // On this first launch the image is not cached yet, so the skip view stays gone and the
        // image is only fetched.
        assertEquals(View.GONE, first.screens.get(0).findViewById(R.id.id_skip_view).getVisibility());
        first.runUntil(() -> ImageCacheUtils.isInDiskCache(url), 30000);

        AppStarter starter = new AppStarter(null);
        // launch returns the load screen without running on, so the test can wait on its skip view
        // itself.
        Activity load = starter.launch(AppStarter.launcherIntent());
        assertNull(starter.runUntil(() -> load.findViewById(R.id.id_skip_view).getVisibility() == View.VISIBLE, 30000));
        return starter;
    }

    @Test
    public void cachedOptImageCountsDownThenSkipMovesOn() throws Exception {
        AppStarter starter = startWithCachedOptImage();
        Activity load = starter.screens.get(0);
        // The skip label carries the seconds left as one digit, for example "Skip 3s".
        assertTrue(((TextView) load.findViewById(R.id.id_loading_skip_tv)).getText().toString().matches("Skip \\ds"));
        // Without any tap, the countdown's end starts the main screen within the 4500 given to
        // runUntilNextStart.
        assertTrue(starter.runUntilNextStart(4500).getComponent().getClassName().endsWith("MDMainActivity"));

        starter = new AppStarter(null);
        Activity again = starter.launch(AppStarter.launcherIntent());
        assertNull(starter.runUntil(() -> again.findViewById(R.id.id_skip_view).getVisibility() == View.VISIBLE, 30000));
        // Two taps on skip, with the main looper drained between them, must open the main screen
        // once: the second runUntilNextStart finds no further start.
        again.findViewById(R.id.id_skip_view).performClick();
        // a second tap, a frame later
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.id_skip_view).performClick();
        assertTrue(starter.runUntilNextStart(0).getComponent().getClassName().endsWith("MDMainActivity"));
        assertNull("a second tap opens nothing more", starter.runUntilNextStart(0));
    }

    /**
     * A tap on the image opens its link and holds the countdown's jump until the user is back.
     */
    @Test
    public void optImageTapOpensLinkAndMovesOnOnReturn() throws Exception {
        AppStarter starter = startWithCachedOptImage();
        Activity load = starter.screens.get(0);
        load.findViewById(R.id.id_load_opt_iv).performClick();
        // The image tap starts an activity whose data is the link from the config.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.org/opt", link.getDataString());
        // A null here means the countdown's jump to the main screen is held while the link is
        // open.
        assertNull(starter.runUntilNextStart(4500));

        starter.leaveAndReturn();
        assertTrue(starter.runUntilNextStart(0).getComponent().getClassName().endsWith("MDMainActivity"));
    }
}

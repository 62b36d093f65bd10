/*
 * Covers Facebook sign-in and account binding on the backend. Before each tap, LoginManager is
 * given an account or an error. answerFacebookLogin then builds the Facebook screen from the
 * started intent and hands its result back to the sign-in activity. The first test runs the app
 * from its launcher intent through AppStarter until the sign-in screen finishes, then launches the
 * next intent; the others build MDSignInActivity directly or from the bind screen's intent.
 * Outcomes are read from the backend's me id and social binds, UserPref's uid, toasts, and whether
 * the activity is finishing.
 */
package com.lanvalix.md.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lanvalix.image.ImageLoaderTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.lanvalix.R;
import com.lanvalix.md.login.ui.MDSignInActivity;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.md.setting.ui.MDSettingBindActivity;
import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.start.AppStarter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendState;

public class SignInTest extends SettingsTestBase {

    @Test
    public void facebookSignInFromTheStartLandsOnMainScreen() throws Exception {
        // User 7 is already bound to Facebook id 1001 under key 3, and the login account uses the
        // same id, so signing in lands on this existing user.
        BackendState.User ann = backend.state.addUser(7, "ann", 2, 25);
        ann.socialBinds.put("3", "1001");
        LoginManager.getInstance().setAccount(new AccessToken("token", "1001"));

        AppStarter starter = new AppStarter(null);
        final MDSignInActivity activity = (MDSignInActivity) starter.start(AppStarter.launcherIntent(), 3000);
        activity.findViewById(R.id.id_login_facebook_btn).performClick();
        answerFacebookLogin(activity);
        // runUntil gets isFinishing as its stop condition with a 30000 limit, and the intent it
        // returns is launched below.
        Intent next = starter.runUntil(activity::isFinishing, 30000);

        assertTrue(starter.launch(next) instanceof MDMainActivity);
        assertEquals(7, UserPref.getUID());
        assertEquals(7, backend.state.me);
    }

    @Test
    public void newFacebookAccountGetsAUserAndFailuresStay() throws Exception {
        final MDSignInActivity activity = Robolectric.buildActivity(MDSignInActivity.class).setup().get();
        View facebook = activity.findViewById(R.id.id_login_facebook_btn);

        // no account chosen: the login is cancelled, nothing is sent
        facebook.performClick();
        answerFacebookLogin(activity);
        // Since nothing was sent, the activity stays open and the backend's me is still 0.
        assertFalse(activity.isFinishing());
        assertEquals(0, backend.state.me);

        // With an error set, the login fails and the failure toast is shown.
        LoginManager.getInstance().setError("network");
        facebook.performClick();
        answerFacebookLogin(activity);
        assertEquals(activity.getString(R.string.login_facebook_failed), ShadowToast.getTextOfLatestToast());

        // An id bound to no user creates a new one, whose bind under key 3 holds 2002.
        LoginManager.getInstance().setAccount(new AccessToken("token", "2002"));
        facebook.performClick();
        answerFacebookLogin(activity);
        waitFor(activity::isFinishing);
        assertEquals("2002", backend.state.user(UserPref.getUID()).socialBinds.get("3"));
    }

    @Test
    public void bindingFacebookShowsItBound() throws Exception {
        signIn();
        MDSettingBindActivity bindScreen = Robolectric.buildActivity(MDSettingBindActivity.class).setup().get();
        final View facebookState = bindScreen.findViewById(R.id.id_setting_bind_facebook_state_tv);
        assertEquals(View.GONE, facebookState.getVisibility());

        click(bindScreen, R.id.id_setting_bind_facebook_lv);
        // The unbound row starts the sign-in screen; its intent is used to build that screen
        // below.
        Intent open = shadowOf(bindScreen).getNextStartedActivity();
        // a Facebook id has 15 digits
        LoginManager.getInstance().setAccount(new AccessToken("token", "100004567891234"));
        final MDSignInActivity signIn = Robolectric.buildActivity(MDSignInActivity.class, open).setup().get();
        signIn.findViewById(R.id.id_login_facebook_btn).performClick();
        answerFacebookLogin(signIn);
        waitFor(() -> facebookState.getVisibility() == View.VISIBLE);

        assertTrue(signIn.isFinishing());
        // Binding keeps the signed-in uid ME rather than switching users.
        assertEquals(ME, UserPref.getUID());
        assertEquals("100004567891234", backend.state.meUser().socialBinds.get("3"));
        // once bound the row opens nothing
        click(bindScreen, R.id.id_setting_bind_facebook_lv);
        assertNull(shadowOf(bindScreen).getNextStartedActivity());
    }

    @Test
    public void phoneVerifiedWithItsCode() throws Exception {
        signIn();
        MDSettingBindActivity bindScreen = Robolectric.buildActivity(MDSettingBindActivity.class).setup().get();
        final View phoneState = bindScreen.findViewById(R.id.id_setting_bind_phone_state_tv);
        assertEquals(View.GONE, phoneState.getVisibility());

        click(bindScreen, R.id.id_setting_bind_phone_lv);
        final MDSignInActivity verify = Robolectric.buildActivity(MDSignInActivity.class,
                shadowOf(bindScreen).getNextStartedActivity()).setup().get();
        // Opened from the phone row, the sign-in screen hides the Facebook button.
        assertEquals(View.GONE, verify.findViewById(R.id.id_login_facebook_btn).getVisibility());
        ((EditText) verify.findViewById(R.id.id_phone_area_et)).setText("86");
        ((EditText) verify.findViewById(R.id.id_phone_et)).setText("13800000000");
        verify.findViewById(R.id.id_phone_code_get_btn).performClick();
        // The backend keys codes as area-number, so this key appears once the code has been
        // requested.
        waitFor(() -> backend.state.vcodes.containsKey("86-13800000000"));

        // a wrong code keeps the screen, the right one verifies the phone
        EditText code = (EditText) verify.findViewById(R.id.id_phone_code_et);
        code.setText("0");
        verify.findViewById(R.id.id_phone_verify_btn).performClick();
        // Waits for a toast other than the code-sent one, which means the wrong code has been
        // answered.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && !ShadowToast.getTextOfLatestToast().equals(verify.getString(R.string.login_phone_code_sent)));
        assertFalse(verify.isFinishing());
        // Reads the code the backend stored for this phone and submits it.
        code.setText(backend.state.vcodes.get("86-13800000000"));
        verify.findViewById(R.id.id_phone_verify_btn).performClick();
        waitFor(() -> phoneState.getVisibility() == View.VISIBLE);
        assertTrue(verify.isFinishing());
    }
}

package com.lanvalix.md.user.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.md.main.ui.MDMainMeFragment;
import com.lanvalix.md.user.ProfileTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

public class ProfileMeTest extends ProfileTestBase {

    @Test
    public void myProfileFromTheMeTabShowsWhatTheServerHolds() throws Exception {
        backend.state.user(ME).desc = "about me";
        backend.state.user(ME).languages.add("fr");
        socket.user(ANN).nickname = "ann";
        socket.guards.add(new long[]{ANN, ME, 1, System.currentTimeMillis() + 86400000L});
        // the me tab by itself (the main screen's other tabs ask the servers for their lists)
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MDMainMeFragment()).commitNow();
        main.findViewById(R.id.id_me_profile).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MDProfileMeActivity.class.getName(), intent.getComponent().getClassName());

        final MDProfileMeActivity activity = Robolectric.buildActivity(MDProfileMeActivity.class, intent).setup().get();
        assertEquals("me", ((TextView) activity.findViewById(R.id.id_user_name_tv)).getText().toString());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "about me".equals(((TextView) activity.findViewById(R.id.id_user_desc_tv)).getText().toString());
            }
        });
        assertEquals("French", ((TextView) activity.findViewById(R.id.id_user_language_tv)).getText().toString());
        // my guardian, tapped in the guardian dialog, opens the guardian's profile
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "ann".equals(((TextView) activity.findViewById(R.id.id_user_guardian_name_tv)).getText().toString());
            }
        });
        activity.findViewById(R.id.iv_guardian_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_guardian_dialog_avatar_iv).performClick();
        Intent guardian = shadowOf(activity).getNextStartedActivity();
        assertEquals(MDProfileActivity.class.getName(), guardian.getComponent().getClassName());
        assertEquals(ANN, guardian.getLongExtra("uid", 0));
    }
}

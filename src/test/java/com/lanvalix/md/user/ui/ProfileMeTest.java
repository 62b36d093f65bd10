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

import java.util.concurrent.Callable;

public class ProfileMeTest extends ProfileTestBase {

    @Test
    public void myProfileFromTheMeTabShowsWhatTheServerHolds() throws Exception {
        backend.state.user(ME).desc = "about me";
        backend.state.user(ME).languages.add("fr");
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
    }
}

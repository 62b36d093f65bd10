package com.lanvalix.md.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.md.base.navigation.ProfileNavigator;
import com.lanvalix.md.user.ProfileTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import backend.BackendState;

public class ProfileTest extends ProfileTestBase {

    private MDProfileActivity open(long uid) {
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ProfileNavigator.openUserProfile(from, uid, "NEARBY_LIST");
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(MDProfileActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsWhatTheServerHolds() throws Exception {
        BackendState.User ann = backend.state.user(ANN);
        ann.desc = "hello";
        ann.languages.add("en");
        ann.labels.add(5L);
        backend.state.labels.put(5L, new BackendState.Label(5, "music", 1));
        final MDProfileActivity activity = open(ANN);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "ann".equals(text(activity.getWindow().getDecorView(), R.id.id_user_name_tv));
            }
        });
        View root = activity.getWindow().getDecorView();
        assertEquals("hello", text(root, R.id.id_user_desc_tv));
        assertEquals("music", ((TextView) ((ViewGroup) root.findViewById(R.id.id_user_tags_fl)).getChildAt(0)).getText().toString());
        assertEquals("English", text(root, R.id.id_user_language_tv));
    }
}

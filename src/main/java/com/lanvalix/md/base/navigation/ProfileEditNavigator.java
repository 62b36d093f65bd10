package com.lanvalix.md.base.navigation;

import android.app.Activity;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.md.user.label.MDUserLabelEditActivity;

/**
 * Opens the editors of my own profile; only the label editor is part of this program.
 */
public class ProfileEditNavigator {

    public static void startNameEdit(Activity activity) {
        Ln.d("ProfileEditNavigator", "the name editor is not part of this program");
    }

    public static void startTagEdit(Activity activity) {
        ActivityNavigator.startActivity(activity, MDUserLabelEditActivity.class);
    }

    public static void startAvatarEdit(Activity activity) {
        Ln.d("ProfileEditNavigator", "the avatar editor is not part of this program");
    }
}

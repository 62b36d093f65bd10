package com.lanvalix.old.grade.utils;

import android.app.Activity;

import com.lanvalix.common.logger.Ln;

/**
 * Opens the grade screens.
 */
public class GradeNavigator {

    /**
     * A user's grades and how they grow; not part of this program.
     */
    public static void startGradePage(Activity activity, long uid) {
        Ln.d("GradeNavigator", "the grade page is not part of this program");
    }
}

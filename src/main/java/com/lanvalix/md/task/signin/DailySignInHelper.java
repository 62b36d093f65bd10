package com.lanvalix.md.task.signin;

import com.lanvalix.model.pref.data.UserPref;

import java.util.Calendar;

/**
 * The daily sign-in dialog is offered by itself (from the live tab) once a day: not again on the
 * day it was last shown.
 */
public class DailySignInHelper {

    public static boolean canSendDailySignIn() {
        if (!UserPref.isLogined()) {
            return false;
        }
        Calendar shown = Calendar.getInstance();
        shown.setTimeInMillis(UserPref.getDailySignInTask());
        Calendar now = Calendar.getInstance();
        return shown.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                || shown.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
    }
}

package com.lanvalix.old.grade.utils;

import com.lanvalix.model.pref.extend.MeExtendPref;

/**
 * The current user's grade value, as last received with the profile.
 */
public class GradeValueProvider {

    public static int getGradeValue() {
        return MeExtendPref.getUserGrade();
    }
}

/*
 * Treats the user as noble when a title is stored and it is anything but Civilians; with no stored
 * title the user is not noble.
 */
package com.lanvalix.md.noble.utils;

import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.vo.goods.Title;

/**
 * The signed-in user's noble title.
 */
public class NobleUtils {

    public static boolean isNoble() {
        Title title = MeExtendPref.getUserNobleTitle();
        return title != null && title != Title.Civilians;
    }
}

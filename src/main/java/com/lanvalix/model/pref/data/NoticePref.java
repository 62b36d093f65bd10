package com.lanvalix.model.pref.data;

import com.lanvalix.event.model.MDUpdateTipType;
import com.lanvalix.model.pref.user.UserPreferences;

/**
 * Unread notice counts (likes, comments ...) of the user, by tip type.
 */
public class NoticePref extends UserPreferences {

    public static int getNoticeCount(MDUpdateTipType type) {
        return getIntUserKey("NOTICE_COUNT_" + type.name(), 0);
    }

    public static void saveNoticeCount(MDUpdateTipType type, int count) {
        saveIntUserKey("NOTICE_COUNT_" + type.name(), count);
    }
}

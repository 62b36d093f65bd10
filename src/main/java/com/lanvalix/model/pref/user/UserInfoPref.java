package com.lanvalix.model.pref.user;

/**
 * Counters of the logged-in user, kept per user (never below 0).
 */
public class UserInfoPref extends UserPreferences {

    public static void addRelationCount(String key) {
        saveIntUserKey(key, getIntUserKey(key, 0) + 1);
    }

    public static void deleteRelationCount(String key) {
        saveIntUserKey(key, Math.max(0, getIntUserKey(key, 0) - 1));
    }
}

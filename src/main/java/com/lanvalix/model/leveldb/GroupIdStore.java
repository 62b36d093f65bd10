/*
 * Stores the set of group ids for the logged-in user in a private preference file, under a key
 * equal to the user's uid, so each user on the device has their own set. Ids are kept as strings
 * and converted back to Long on read.
 */
package com.lanvalix.model.leveldb;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvalix.MimiApplication;
import com.lanvalix.model.service.MeService;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the groups the logged-in user is in (owns or joined).
 */
public class GroupIdStore {

    private static final String STORE_NAME = "GroupIdStore";

    private static SharedPreferences getStore() {
        return MimiApplication.getAppContext().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    public static HashSet<Long> getGroupIds() {
        HashSet<Long> groupIds = new HashSet<>();
        // A uid with nothing stored gives an empty set. The returned set is newly built, so
        // changing it leaves the stored one untouched.
        for (String groupId : getStore().getStringSet(String.valueOf(MeService.getMeUid()), new HashSet<String>())) {
            groupIds.add(Long.valueOf(groupId));
        }
        return groupIds;
    }

    public static void saveGroupIds(Set<Long> groupIds) {
        Set<String> stored = new HashSet<>();
        for (Long groupId : groupIds) {
            stored.add(String.valueOf(groupId));
        }
        // Replaces the user's whole set; an empty set stores an empty entry rather than removing
        // the key.
        getStore().edit().putStringSet(String.valueOf(MeService.getMeUid()), stored).apply();
    }
}

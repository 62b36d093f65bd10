/*
 * Turns the server's user objects into UserInfo, one field per key, and saves each parsed user to
 * UserInfoStore as it goes; parseList runs parse on every array element and keeps their order.
 */
package com.lanvalix.net.utils;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.model.vo.user.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the server's user objects into UserInfo and keeps each in UserInfoStore, so that a screen
 * opened from a list shows the user at once.
 */
public class UserInfoParser {

    public static UserInfo parse(JSONObject json) {
        if (Utils.isNull(json)) {
            // A null object gives null, and parseList adds that null to its list rather than
            // skipping it, as it does for any element that is not an object.
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(json.optLong("uid"));
        userInfo.setUserId(json.optLong("userId"));
        userInfo.setDisplayName(json.optString("name"));
        userInfo.setAvatar(json.optString("avatar"));
        // A missing gender defaults to -1 before Gendar.valueOf maps it; other missing keys fall
        // back to the opt defaults of 0, false or the empty string.
        userInfo.setGendar(Gendar.valueOf(json.optInt("gender", -1)));
        userInfo.setAge(json.optInt("age"));
        userInfo.setCountry(json.optString("country"));
        userInfo.setDescription(json.optString("desc"));
        userInfo.setCreateTime(json.optLong("createTime"));
        userInfo.setStatus(json.optInt("status"));
        userInfo.setUserGrade(json.optInt("grade"));
        userInfo.setVipLevel(json.optInt("vipLevel"));
        userInfo.setVip(json.optBoolean("vip"));
        userInfo.setOnline(json.optBoolean("online"));
        userInfo.setLive(json.optBoolean("live"));
        userInfo.setInvisible(json.optBoolean("invisible"));
        // Saved before returning, so every call to parse, list parsing included, also refreshes
        // the store.
        UserInfoStore.saveUserInfo(userInfo, false);
        return userInfo;
    }

    public static List<UserInfo> parseList(JSONArray array) {
        List<UserInfo> users = new ArrayList<>();
        // A null array yields an empty list, because the null check sits in the loop condition and
        // stops the loop before its first pass.
        for (int i = 0; Utils.isNotNull(array) && i < array.length(); i++) {
            users.add(parse(array.optJSONObject(i)));
        }
        return users;
    }
}

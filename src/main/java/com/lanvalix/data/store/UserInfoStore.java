package com.lanvalix.data.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lanvalix.MimiApplication;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.model.vo.user.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The users the app knows, by uid: kept in memory and on the device, so that a screen can show a
 * user at once and the logged-in user is still there after a restart.
 */
public class UserInfoStore {

    private static final String STORE_NAME = "UserInfoStore";

    private static final Map<Long, UserInfo> cache = new ConcurrentHashMap<>();

    private static SharedPreferences getStore() {
        return MimiApplication.getAppContext().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when the user is not known.
     */
    public static UserInfo getUserInfo(long uid) {
        UserInfo userInfo = cache.get(uid);
        if (Utils.isNull(userInfo)) {
            userInfo = read(getStore().getString(String.valueOf(uid), null));
            if (Utils.isNotNull(userInfo)) {
                cache.put(uid, userInfo);
            }
        }
        return userInfo;
    }

    /**
     * Saving with isMe logs the user in as the device's user (UserPref).
     */
    public static void saveUserInfo(UserInfo userInfo, boolean isMe) {
        if (Utils.isNull(userInfo)) {
            return;
        }
        cache.put(userInfo.getUid(), userInfo);
        getStore().edit().putString(String.valueOf(userInfo.getUid()), write(userInfo)).apply();
        if (isMe) {
            UserPref.saveUID(userInfo.getUid());
        }
    }

    /**
     * Only a known user is changed.
     */
    public static void updateLiveStatus(long uid, boolean live) {
        UserInfo userInfo = getUserInfo(uid);
        if (Utils.isNotNull(userInfo)) {
            userInfo.setLive(live);
            saveUserInfo(userInfo, false);
        }
    }

    /**
     * Forgets the memory copies; the next read comes from the device.
     */
    public static void clearCache() {
        cache.clear();
    }

    /**
     * The user as the device keeps it; equal for users that hold the same data.
     */
    public static String write(UserInfo userInfo) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(userInfo);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Ln.e(e);
            return null;
        }
    }

    private static UserInfo read(String value) {
        if (Utils.isEmptyString(value)) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            return (UserInfo) in.readObject();
        } catch (Exception e) {
            Ln.e(e);
            return null;
        }
    }
}

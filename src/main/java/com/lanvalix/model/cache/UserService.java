package com.lanvalix.model.cache;

import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.model.vo.user.UserInfo;

/**
 * The users kept on the device.
 */
public class UserService {

    public static UserInfo getUserInfoStore(long uid) {
        return UserInfoStore.getUserInfo(uid);
    }
}

/*
 * Adds fetch-on-miss and refresh-on-hit lookups on top of UserInfoStore, returning the user as
 * read before the sync call is made.
 */
package com.lanvalix.md.cache;

import base.sys.utils.UserSyncUtils;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.model.vo.user.UserInfo;

public class UserCache extends UserInfoStore{

    /**
     * 获取用户，如果不存在，发起拉取
     */
    public static UserInfo getOrFetchUser(long uid){
        UserInfo userInfo = getUserInfo(uid);
        if(Utils.isNull(userInfo)){
            UserSyncUtils.fetchUser(uid);
        }
        return userInfo;
    }
    /**
     * 获取用户，如果不存在，发起拉取；如果存在，发起更新检查
     */
    public static UserInfo getOrUpdateUser(long uid){
        UserInfo userInfo = getUserInfo(uid);
        if(Utils.isNull(userInfo)){
            UserSyncUtils.fetchUser(uid);
        }else {
            // A cached user still triggers refreshUser, so every call starts either a fetch or a
            // refresh.
            UserSyncUtils.refreshUser(uid);
        }
        return userInfo;
    }


}

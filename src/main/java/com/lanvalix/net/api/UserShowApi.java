package com.lanvalix.net.api;

import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.UserShowHandler;
import com.lanvalix.net.handler.UserSearchHandler;

public class UserShowApi {

    /**
     * 1. Statistics show operation
     * 2. The open UserInfoProfile
     * @param otherUid
     * @param hideGender
     */
    public static void loadUserShow(long otherUid, boolean hideGender) {
        // hideGender goes only to the handler; there is no tag, so the result is not tied to a
        // caller.
        ApiClient.mainService()
                .userShowV2(otherUid)
                .enqueue(new UserShowHandler(hideGender));
    }

    /**
     * <p>
     * 查找用户，如果用户存在，则显示用户Profile界面<br/>
     *
     * @param tag
     * @param otherUid
     */
    public static void searchUser(Object tag, long otherUid) {
        // The result goes to tag.
        ApiClient.mainService()
                .userSearch(otherUid)
                .enqueue(new UserSearchHandler(tag));
    }
}

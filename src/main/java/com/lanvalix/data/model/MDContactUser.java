package com.lanvalix.data.model;

import com.lanvalix.model.vo.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A user of my contacts (friends, follows, fans) as the contact lists show it.
 */
public class MDContactUser {

    private final UserInfo userInfo;

    public MDContactUser(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static List<MDContactUser> fromUsers(List<UserInfo> users) {
        List<MDContactUser> contacts = new ArrayList<>();
        if (users != null) {
            for (UserInfo user : users) {
                contacts.add(new MDContactUser(user));
            }
        }
        return contacts;
    }
}

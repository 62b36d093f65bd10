/*
 * Holds one recommended user for a list row, with a photo list that setPhotos never lets become
 * null and a follow flag the caller flips; getUid gives 0 when no user was given.
 */
package com.lanvalix.data.model;

import com.lanvalix.model.vo.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A recommended user: the user, a few of their photos and whether I follow them.
 */
public class MDFeatureUser {

    private UserInfo userInfo;
    private List<String> photos = new ArrayList<>();
    private boolean followed;

    public MDFeatureUser(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public long getUid() {
        return userInfo == null ? 0L : userInfo.getUid();
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        // A null list becomes a new empty list, so callers of getPhotos can iterate without a null
        // check.
        this.photos = photos == null ? new ArrayList<String>() : photos;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}

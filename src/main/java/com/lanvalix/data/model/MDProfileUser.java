/*
 * Gathers the pieces of one profile, each set on its own after construction. Only the user comes
 * through the constructor, so the extended profile, grades and counter stay null until their
 * setters run. The lists start empty and lastFeedType starts UNKNOWN, but every setter stores what
 * it gets, null included, so passing null replaces those defaults. Getters hand back the stored
 * lists themselves, so a caller's changes to them show up in this object.
 */
package com.lanvalix.data.model;

import com.lanvalix.model.vo.feed.FeedType;
import com.lanvalix.model.vo.user.FeedFidInfo;
import com.lanvalix.model.vo.user.UserCounter;
import com.lanvalix.model.vo.user.UserExtend;
import com.lanvalix.model.vo.user.UserGradeExtend;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.model.vo.user.VerifyAccountType;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's whole profile as the profile screen shows it: the user, the extended profile, grades,
 * labels, photos, languages, recent moments, received gifts and the like relation with me (0 none,
 * 1 I like the user, 2 the user likes me, 3 we like each other).
 */
public class MDProfileUser {

    private UserInfo userInfo;
    private UserExtend userExtend;
    private UserGradeExtend userGradeExtend;
    private UserCounter userCounter;
    private List<String> photoFids = new ArrayList<>();
    private List<String> userLabels = new ArrayList<>();
    private List<String> languages = new ArrayList<>();
    private List<VerifyAccountType> verifyAccountTypes = new ArrayList<>();
    private List<FeedFidInfo> circleImgs = new ArrayList<>();
    /**
     * Starts as UNKNOWN so readers can compare the type without first checking for null.
     */
    private FeedType lastFeedType = FeedType.UNKNOWN;
    private List<String> recvGiftDatas = new ArrayList<>();
    /**
     * Starts at 0, no like relation; the setter takes any int without checking that it lies
     * between 0 and 3.
     */
    private int likedRelationType;
    private boolean isCharmingId;

    public MDProfileUser(UserInfo userInfo) {
        // No null check here; a null userInfo is stored and returned as it is by getUserInfo.
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public UserExtend getUserExtend() {
        return userExtend;
    }

    public void setUserExtend(UserExtend userExtend) {
        this.userExtend = userExtend;
    }

    public UserGradeExtend getUserGradeExtend() {
        return userGradeExtend;
    }

    public void setUserGradeExtend(UserGradeExtend userGradeExtend) {
        this.userGradeExtend = userGradeExtend;
    }

    public UserCounter getUserCounter() {
        return userCounter;
    }

    public void setUserCounter(UserCounter userCounter) {
        this.userCounter = userCounter;
    }

    public List<String> getPhotoFids() {
        return photoFids;
    }

    public void setPhotoFids(List<String> photoFids) {
        // Stored as given: unlike MDFeatureUser.setPhotos, a null here replaces the empty list
        // with null.
        this.photoFids = photoFids;
    }

    /**
     * The names of the user's labels.
     */
    public List<String> getUserLabels() {
        return userLabels;
    }

    public void setUserLabels(List<String> userLabels) {
        this.userLabels = userLabels;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public List<VerifyAccountType> getVerifyAccountTypes() {
        return verifyAccountTypes;
    }

    public void setVerifyAccountTypes(List<VerifyAccountType> verifyAccountTypes) {
        this.verifyAccountTypes = verifyAccountTypes;
    }

    /**
     * Pictures of the user's latest moments.
     */
    public List<FeedFidInfo> getCircleImgs() {
        return circleImgs;
    }

    public void setCircleImgs(List<FeedFidInfo> circleImgs) {
        this.circleImgs = circleImgs;
    }

    public FeedType getLastFeedType() {
        return lastFeedType;
    }

    public void setLastFeedType(FeedType lastFeedType) {
        // A null passed here replaces the UNKNOWN default, so readers of getLastFeedType then have
        // to allow for null.
        this.lastFeedType = lastFeedType;
    }

    /**
     * Image fids of the gifts the user received, the latest first.
     */
    public List<String> getRecvGiftDatas() {
        return recvGiftDatas;
    }

    public void setRecvGiftDatas(List<String> recvGiftDatas) {
        // The list keeps the caller's order, so the latest-first order holds only if the caller
        // supplies it that way.
        this.recvGiftDatas = recvGiftDatas;
    }

    public int getLikedRelationType() {
        return likedRelationType;
    }

    public void setLikedRelationType(int likedRelationType) {
        this.likedRelationType = likedRelationType;
    }

    public boolean getIsCharmingId() {
        return isCharmingId;
    }

    public void setIsCharmingId(boolean isCharmingId) {
        this.isCharmingId = isCharmingId;
    }
}

/*
 * Mutable, Serializable user record with one getter and one setter per field and no validation.
 * Identity, display data, age and country, registration time, status, grade, VIP data, presence
 * flags and noble title are all set independently. No setter changes any field other than its own.
 */
package com.lanvalix.model.vo.user;

import com.lanvalix.model.vo.goods.Title;

import java.io.Serializable;

/**
 * A user as the app shows it. uid is the account key; userId is the number other users see.
 */
public class UserInfo implements Serializable {

    /**
     * uid and userId are separate longs, and neither setter touches the other, so the two can hold
     * different values; both are 0 until set.
     */
    private long uid;
    private long userId;
    private String displayName;
    private String avatar;
    /**
     * Starts as Gendar.UNKNOWN (code -1), not null, so a read before any setter runs sees UNKNOWN.
     * setGendar still stores null if given null.
     */
    private Gendar gendar = Gendar.UNKNOWN;
    private int age;
    private String country;
    private String description;
    private long createTime;
    private int status;
    /**
     * A single int set apart from UserGradeExtend's userGrade; nothing here keeps the two equal.
     */
    private int userGrade;
    /**
     * vipLevel and vip are stored apart. setVip does not change vipLevel, so a level can be set
     * while vip is false.
     */
    private int vipLevel;
    private boolean vip;
    /**
     * invisible, online and live are independent flags, all false until set; setting one never
     * changes another.
     */
    private boolean invisible;
    private boolean online;
    private boolean live;
    /**
     * Defaults to Title.Civilians, not null, so a user with no title set reads as Civilians;
     * setNobleTitle still accepts null.
     */
    private Title nobleTitle = Title.Civilians;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Gendar getGendar() {
        return gendar;
    }

    public void setGendar(Gendar gendar) {
        this.gendar = gendar;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * When the account was registered (ms).
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The account's status code (normal, limited, banned ...).
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserGrade() {
        return userGrade;
    }

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * True while the user broadcasts a live room.
     */
    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public Title getNobleTitle() {
        return nobleTitle;
    }

    public void setNobleTitle(Title nobleTitle) {
        this.nobleTitle = nobleTitle;
    }
}

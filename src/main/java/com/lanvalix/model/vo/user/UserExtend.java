/*
 * Mutable holder of five optional profile parts, each null until set, and each setter also takes
 * null. AudioIntroInfo.parseAudioIntroInfoStr and UserCurrentPlace.getUserCurrentPlace return null
 * for empty text. A missing intro or place therefore shows up here as null, not as an empty
 * object.
 */
package com.lanvalix.model.vo.user;

/**
 * The extended part of a user's profile: relationship status, voice intro, current place, region
 * flag and feed cover.
 */
public class UserExtend {
    private UserRelationShip userRelationShip;
    private AudioIntroInfo audioIntroInfo;
    private UserCurrentPlace userCurrentPlace;
    /**
     * regionFlag and circleBg are kept as plain strings, with no parsing or checks.
     */
    private String regionFlag;
    private String circleBg;

    public UserRelationShip getUserRelationShip() {
        return userRelationShip;
    }

    public void setUserRelationShip(UserRelationShip userRelationShip) {
        this.userRelationShip = userRelationShip;
    }

    public AudioIntroInfo getAudioIntroInfo() {
        return audioIntroInfo;
    }

    public void setAudioIntroInfo(AudioIntroInfo audioIntroInfo) {
        this.audioIntroInfo = audioIntroInfo;
    }

    public UserCurrentPlace getUserCurrentPlace() {
        return userCurrentPlace;
    }

    public void setUserCurrentPlace(UserCurrentPlace userCurrentPlace) {
        this.userCurrentPlace = userCurrentPlace;
    }

    public String getRegionFlag() {
        return regionFlag;
    }

    public void setRegionFlag(String regionFlag) {
        this.regionFlag = regionFlag;
    }

    public String getCircleBg() {
        return circleBg;
    }

    public void setCircleBg(String circleBg) {
        this.circleBg = circleBg;
    }
}

/*
 * Computes the logged-in user's profile completion score from avatar, photo wall, introduction,
 * voice tag, tags, location, relationship and interests, and turns it into a percentage label. The
 * score starts at 30 and each filled section adds 5 or 10, up to 100 when all apply. Photo
 * sections count only when face detection is skipped by config, or when a face-detected photo is
 * not in the unavailable list.
 */
package com.lanvalix.sys.gate;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.model.vo.user.UserRelationShip;

import base.sys.utils.FaceDetectConfig;
import base.sys.utils.NobleTitleHelper;

import java.util.List;

/**
 * Profile completion score helper
 */
public class ProfileCompletionHelper {

    public static int getProfileCompletionScore() {
        // Base score, also returned when there is no logged-in user
        int score = 30;
        UserInfo loginUser = MeService.getThisUser();
        if (Utils.isNull(loginUser)) {
            return score;
        }

        // Profile Picture
        String avatarFid = loginUser.getAvatar();
        if(Utils.isNotEmptyString(avatarFid) && !AvatarDefaults.isDefaultAvatar(avatarFid)) {
            // When face checks are skipped, any non-default avatar earns the 10 points without
            // consulting the flagged list.
            if (FaceDetectConfig.isCheckSkipped()) {
                score += 10;
            } else if (UserPref.isContainsPhotoFaceDetectFid(avatarFid)) {
                List<String> unavailableFids = NobleTitleHelper.getUnavailableFids();
                if (Utils.isEmptyCollection(unavailableFids) || !unavailableFids.contains(avatarFid)) {
                    score += 10;
                }
            }
        }

        // Photo Wall
        List<String> photoWallFids = NobleTitleHelper.getPhotoFids();
        if(Utils.isNotEmptyCollection(photoWallFids)) {
            if (FaceDetectConfig.isCheckSkipped()) {
                score += 10;
            } else {
                // At least one face-detected photo that is not flagged
                List<String> unavailableFids = NobleTitleHelper.getUnavailableFids();
                // At most 10 points come from the photo wall: the loop stops at the first photo
                // that passed face detection and is not flagged.
                for (String fid : photoWallFids) {
                    if (UserPref.isContainsPhotoFaceDetectFid(fid) && !unavailableFids.contains(fid)) {
                        score += 10;
                        break;
                    }
                }
            }
        }

        // Self Introduction
        String self = loginUser.getDescription();
        if (!Utils.isEmptyString(self)) {
            score += 10;
        }

        // Self Introduction Voice Tag
        if (!Utils.isNull(MeExtendPref.getAudioInfo())) {
            score += 10;
        }

        // Tab Choices
        List<String> allTables = NobleTitleHelper.getTags();
        if(!Utils.isEmptyCollection(allTables)) {
            score += 5;
        }

        // Location
        if (!Utils.isNull(MeExtendPref.getCurrentPlace())) {
            score += 5;
        }

        // Relationship
        UserRelationShip relationShip = MeExtendPref.getRelationShip();
        if (!Utils.isNull(relationShip) && relationShip != UserRelationShip.UNKNOWN) {
            score += 10;
        }

        // Interests
        List<String> allInterests = NobleTitleHelper.getInterests();
        if(!Utils.isEmptyCollection(allInterests)) {
            score += 10;
        }

        return score;
    }


    /**
     * Returns the completion percentage label, or null once
     * the score reaches 50.
     */
    public static String getProfileCompletionLabel() {
        int score = getProfileCompletionScore();
        // Example: base 30 plus a valid avatar (10) gives 40 and the label "40%"; adding an
        // introduction reaches 50 and the label becomes null.
        return score >= 50 ? null : score + "%";
    }

}

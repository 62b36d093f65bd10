package com.lanvalix.model.pref.data;

import com.lanvalix.model.pref.dev.DeviceInfoPref;
import com.lanvalix.model.pref.user.UserPreferences;

/**
 * Who is logged in on this device: the uid, 0 when nobody is.
 */
public class UserPref extends UserPreferences {

    private static final String UID = "UID";

    public static long getUID() {
        return getLong(UID, 0);
    }

    /**
     * Saving a uid logs that user in (and marks the device as logged in once); 0 logs out.
     */
    public static void saveUID(long uid) {
        saveLong(UID, uid);
        if (uid != 0) {
            DeviceInfoPref.saveLoginedOnce();
        }
    }

    public static boolean isLogined() {
        return getUID() != 0;
    }

    private static final String LIVE_COVER = "LIVE_COVER";
    private static final String PHOTO_FACE_DETECT_FIDS = "PHOTO_FACE_DETECT_FIDS";

    /**
     * The fid of the current user's live room cover, "" when none was set.
     */
    public static String getLiveCover() {
        return getStringUserKey(LIVE_COVER, "");
    }

    /**
     * Whether a face was found on this photo of the current user (kept as "fid," entries).
     */
    public static boolean isContainsPhotoFaceDetectFid(String fid) {
        return getStringUserKey(PHOTO_FACE_DETECT_FIDS, "").contains("," + fid + ",");
    }

    public static void savePhotoFaceDetectFid(String fid) {
        if (!isContainsPhotoFaceDetectFid(fid)) {
            String fids = getStringUserKey(PHOTO_FACE_DETECT_FIDS, "");
            saveStringUserKey(PHOTO_FACE_DETECT_FIDS, (fids.isEmpty() ? "," : fids) + fid + ",");
        }
    }

    private static final String DAILY_SIGN_IN_TASK = "DAILY_SIGN_IN_TASK";

    /**
     * When the current user was last shown the daily sign-in dialog (ms), 0 when never.
     */
    public static long getDailySignInTask() {
        return getLongUserKey(DAILY_SIGN_IN_TASK, 0);
    }

    public static void setDailySignInTask(long time) {
        saveLongUserKey(DAILY_SIGN_IN_TASK, time);
    }
}

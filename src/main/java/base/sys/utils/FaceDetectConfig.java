package base.sys.utils;

import com.lanvalix.model.pref.basic.BasicPref;

/**
 * Whether photos must pass face detection to count (the server can turn the check off). The check
 * is on until told otherwise.
 */
public class FaceDetectConfig extends BasicPref {

    private static final String FILE = "FACE_DETECT_CONFIG";
    private static final String KEY_SKIP = "SKIP_CHECK";

    public static boolean isCheckSkipped() {
        return getBoolean(FILE, KEY_SKIP, false);
    }
}

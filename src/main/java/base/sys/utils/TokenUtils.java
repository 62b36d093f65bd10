package base.sys.utils;

import com.lanvalix.model.pref.data.UserPref;

/**
 * The token that names the logged-in user to the common server: the uid as text, empty when
 * nobody is logged in.
 */
public class TokenUtils {

    public static String getToken() {
        long uid = UserPref.getUID();
        return uid == 0 ? "" : String.valueOf(uid);
    }
}

package base.sys.utils;

import com.lanvalix.model.pref.extend.MeExtendPref;

/**
 * The region of the signed-in user, from the country of the profile.
 */
public class RegionUtils {

    public static boolean isChina() {
        return "CN".equalsIgnoreCase(MeExtendPref.getMeCountry());
    }
}

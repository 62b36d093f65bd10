package base.sys.config;

import com.lanvalix.model.pref.user.ManagerPref;
import com.lanvalix.model.vo.info.OptInfo;

/**
 * The configuration the server sends the app, as the screens read it (the values are kept in
 * ManagerPref).
 */
public class SysConfig {

    /**
     * The launch screen's promotion image and link; null when none is configured.
     */
    public static OptInfo getOptInfo() {
        return ManagerPref.getKittyLoadOptConfig();
    }
}

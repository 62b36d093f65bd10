package base.auth.library;

import com.lanvalix.common.util.AppInfoUtils;
import com.sina.weibo.sdk.WbSdk;

/**
 * Installs the Weibo SDK with the app's key, once.
 */
public class WeiboInitializer {

    static final String APP_KEY = "weibo.app.key";
    private static boolean installed;

    public static synchronized void init() {
        if (!installed) {
            WbSdk.install(AppInfoUtils.INSTANCE.getContext(), APP_KEY);
            installed = true;
        }
    }
}

package base.sys.link;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.md.base.navigation.ProfileNavigator;
import com.lanvalix.net.api.BillApi;

/**
 * Opens the links the server sends (cards, banners, the launch screen's image) in whatever
 * handles them.
 */
public class LinkOpener {

    /**
     * Returns true when the link was handed on; an empty or unopenable link gives false.
     */
    public static boolean openLink(Activity activity, String link, String linkId) {
        if (Utils.isNull(activity) || Utils.isEmptyString(link)) {
            return false;
        }
        try {
            Ln.d("openLink linkId:" + linkId + ", link:" + link);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            return true;
        } catch (Throwable e) {
            Ln.e(e);
            return false;
        }
    }

    /**
     * Asks for my balance again after something changed it on the server (a reward, a purchase).
     */
    public static void refreshUserAssets(Object tag) {
        BillApi.requestBalance(tag);
    }

    /**
     * The user's profile, opened from a link.
     */
    public static void openProfile(Activity activity, long uid) {
        ProfileNavigator.openUserProfile(activity, uid, null);
    }

    /**
     * The user's profile; source is where it was opened from.
     */
    public static void openProfile(Activity activity, long uid, String source) {
        if (Utils.isNull(activity)) {
            return;
        }
        ProfileNavigator.openUserProfile(activity, uid, source);
    }
}

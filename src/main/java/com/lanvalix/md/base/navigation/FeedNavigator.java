package com.lanvalix.md.base.navigation;

import android.app.Activity;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.md.main.utils.MainLinkType;

/**
 * Opens the feed screens.
 */
public class FeedNavigator {

    /**
     * The feed notices (likes and comments on my moments).
     */
    public static void startFeedNotice(Activity activity, MainLinkType linkType) {
        Ln.d("FeedNavigator", "feed notices are not part of this program");
    }

    /**
     * Posting a video; not part of this program.
     */
    public static void startVideoPost(Activity activity) {
        Ln.d("FeedNavigator", "posting videos is not part of this program");
    }

    /**
     * A user's moments (or, with post, a new moment of mine); not part of this program.
     */
    public static void startFeedList(Activity activity, long uid, boolean post) {
        Ln.d("FeedNavigator", "the moments list is not part of this program");
    }
}

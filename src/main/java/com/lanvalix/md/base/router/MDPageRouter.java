package com.lanvalix.md.base.router;

import android.app.Activity;

import com.lanvalix.common.logger.Ln;

/**
 * Opens the live screens from the tabs and lists.
 */
public class MDPageRouter {

    /**
     * Going live (the broadcast screen with camera and stream); not part of this program.
     */
    public static void toLiveStart(Activity activity) {
        Ln.d("MDPageRouter", "broadcasting is not part of this program");
    }

    /**
     * The list of the games played in live rooms; not part of this program.
     */
    public static void toGameList(Activity activity) {
        Ln.d("MDPageRouter", "the game list is not part of this program");
    }
}

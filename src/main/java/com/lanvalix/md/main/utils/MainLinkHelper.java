package com.lanvalix.md.main.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanvalix.md.base.navigation.FeedNavigator;

/**
 * The deep-link types of the main screen: which tab each opens, the type a tab was created with,
 * and what a tab does with a type that belongs to it.
 */
public class MainLinkHelper {

    private static final String KEY_LINK_TYPE = "main_link_type";
    private static final String KEY_TAB = "main_tab";

    /**
     * The tab that shows the type: feed notices open from the feed tab.
     */
    public static MainLinkType getTabType(MainLinkType type) {
        return type == MainLinkType.FEED_NOTICE ? MainLinkType.MAIN_FEED : type;
    }

    /**
     * Arguments of a tab fragment: its tab, and the link type it is created for (may be null).
     */
    public static Bundle createTabArguments(MainLinkType tab, MainLinkType linkType) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_TAB, tab);
        args.putSerializable(KEY_LINK_TYPE, linkType);
        return args;
    }

    /**
     * The link type the tab was created for, once: a second call returns null.
     */
    public static MainLinkType getMainLinkType(Fragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            return null;
        }
        MainLinkType type = (MainLinkType) args.getSerializable(KEY_LINK_TYPE);
        args.remove(KEY_LINK_TYPE);
        return type;
    }

    /**
     * Types of another tab are ignored; the tab itself is already shown by the main screen, and a
     * feed notice opens the notices.
     */
    public static void handleMainLink(MainLinkType type, Fragment fragment) {
        if (type == null || fragment.getArguments() == null
                || getTabType(type) != fragment.getArguments().getSerializable(KEY_TAB)) {
            return;
        }
        if (type == MainLinkType.FEED_NOTICE && fragment.getActivity() != null) {
            FeedNavigator.startFeedNotice(fragment.getActivity(), type);
        }
    }
}

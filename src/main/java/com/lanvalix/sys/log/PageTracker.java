/*
 * Turns page views and main-tab clicks into analytics events through the inherited onEvent.
 * trackPageView matches the page's exact runtime class against eight fragment classes. Three of
 * them (nearby users, live hot and contact friends) skip their view event when fromTab is true;
 * the other five report every time. trackMainTab maps five main-tab view ids to click events.
 */
package com.lanvalix.sys.log;

import com.lanvalix.R;
import com.lanvalix.live.ui.LiveHotFragment;
import com.lanvalix.live.ui.LiveNewFragment;
import com.lanvalix.md.main.feed.ui.MDFeedHotFragment;
import com.lanvalix.md.main.nearby.ui.MDUserNearbyFragment;
import com.lanvalix.md.user.contact.ui.MDContactFollowerFragment;
import com.lanvalix.md.user.contact.ui.MDContactFollowingFragment;
import com.lanvalix.md.user.contact.ui.MDContactFriendsFragment;
import com.lanvalix.md.user.contact.ui.MDContactGroupFragment;
import com.lanvalix.tools.BaseTracker;

public class PageTracker extends BaseTracker {

    public static void trackPageView(Object page, boolean fromTab) {
        // The check uses == on getClass rather than instanceof, so an instance of a subclass of a
        // listed fragment logs nothing. A null page throws NullPointerException here.
        Class<?> pageClz = page.getClass();
        if (pageClz == MDUserNearbyFragment.class) {
            if (!fromTab) {
                onEvent("discover_p_nearby_tab_view");
            }
        } else if (pageClz == LiveHotFragment.class) {
            if (!fromTab) {
                onEvent("live_p_hot_view");
            }
        } else if (pageClz == LiveNewFragment.class) {
            onEvent("live_p_new_view");
        } else if (pageClz == MDFeedHotFragment.class) {
            onEvent("moment_p_hot_view");
        } else if (pageClz == MDContactFriendsFragment.class) {
            if (!fromTab) {
                onEvent("msg_p_contacts_friends_view");
            }
        } else if (pageClz == MDContactFollowingFragment.class) {
            onEvent("msg_p_contacts_following_view");
        } else if (pageClz == MDContactFollowerFragment.class) {
            onEvent("msg_p_contacts_follower_view");
        } else if (pageClz == MDContactGroupFragment.class) {
            onEvent("msg_p_contacts_group_view");
        }
    }

    public static void trackMainTab(int tabId) {
        switch (tabId) {
            case R.id.id_main_tab_chat:
                onEvent("msg_p_c");
                break;
            case R.id.id_main_tab_feed:
                onEvent("moment_p_c");
                break;
            case R.id.id_main_tab_live:
                onEvent("live_p_c");
                break;
            case R.id.id_main_tab_users:
                onEvent("discover_p_c");
                break;
            case R.id.id_main_tab_me:
                onEvent("me_p_c");
                break;
            // An id with no case, such as a view that is not one of the five tabs, sends nothing.
            default:
                break;
        }
    }
}

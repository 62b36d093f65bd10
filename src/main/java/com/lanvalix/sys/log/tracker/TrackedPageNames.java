/*
 * Returns the simple class names of the screens to track: one main activity, four of its fragments
 * and nine other activities, fourteen names in all. The result is a plain HashSet built on the
 * spot for membership checks by name.
 */
package com.lanvalix.sys.log.tracker;

import com.lanvalix.group.ui.GroupClassifyActivity;
import com.lanvalix.md.feed.tag.ui.MDFeedTagShowActivity;
import com.lanvalix.md.feed.ui.MDFeedNotifyActivity;
import com.lanvalix.md.gift.ui.MDGiftMeActivity;
import com.lanvalix.md.image.select.avatar.ui.MDImageSelectAvatarNewActivity;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.md.main.ui.MDMainChatFragment;
import com.lanvalix.md.main.ui.MDMainFeedFragment;
import com.lanvalix.md.main.ui.MDMainHomeFragment;
import com.lanvalix.md.main.ui.MDMainLiveFragment;
import com.lanvalix.md.user.contact.ui.MDContactActivity;
import com.lanvalix.md.user.contact.ui.MDUserSearchActivity;
import com.lanvalix.md.user.label.MDUserLabelEditActivity;
import com.lanvalix.md.user.like.UserLikedActivity;

import java.util.HashSet;

public class TrackedPageNames {

    public static HashSet<String> getTrackedPageNames() {
        // A new set is built on every call, so a caller can change its copy without affecting
        // later calls. Each call repeats all fourteen getSimpleName lookups.
        final HashSet<String> trackedPageNames = new HashSet<String>();

        // Entries are simple names without a package, so any other class with one of these simple
        // names would also test as tracked.
        trackedPageNames.add(MDMainActivity.class.getSimpleName());
        trackedPageNames.add(MDMainHomeFragment.class.getSimpleName());
        trackedPageNames.add(MDMainFeedFragment.class.getSimpleName());
        trackedPageNames.add(MDMainLiveFragment.class.getSimpleName());
        trackedPageNames.add(MDMainChatFragment.class.getSimpleName());
        trackedPageNames.add(MDContactActivity.class.getSimpleName());
        trackedPageNames.add(GroupClassifyActivity.class.getSimpleName());
        trackedPageNames.add(MDUserSearchActivity.class.getSimpleName());
        trackedPageNames.add(MDFeedTagShowActivity.class.getSimpleName());
        trackedPageNames.add(MDFeedNotifyActivity.class.getSimpleName());
        trackedPageNames.add(MDGiftMeActivity.class.getSimpleName());
        trackedPageNames.add(MDImageSelectAvatarNewActivity.class.getSimpleName());
        trackedPageNames.add(MDUserLabelEditActivity.class.getSimpleName());
        trackedPageNames.add(UserLikedActivity.class.getSimpleName());

        return trackedPageNames;
    }
}

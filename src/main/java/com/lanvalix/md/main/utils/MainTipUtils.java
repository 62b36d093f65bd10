package com.lanvalix.md.main.utils;

import com.lanvalix.event.model.MDUpdateTipType;
import com.lanvalix.md.main.ui.MainTabPagerAdapter;
import com.lanvalix.model.pref.data.NoticePref;

import widget.md.view.layout.MicoTabLayout;
import widget.md.view.main.TipsCountView;

/**
 * The feed tab's badges: the bell counts unread likes and comments, the following page's tab
 * gets a dot while it has new moments.
 */
public class MainTipUtils {

    /**
     * The following page of the feed tab (a tab that is not there is left alone).
     */
    private static final int FOLLOW_PAGE = 1;

    public static void updateBellTips(TipsCountView bellCountView) {
        if (bellCountView == null) {
            return;
        }
        bellCountView.setTipsCount(NoticePref.getNoticeCount(MDUpdateTipType.TIP_NEW_LIKE)
                + NoticePref.getNoticeCount(MDUpdateTipType.TIP_NEW_COMMENT));
    }

    public static void updateFollowTabTips(MainTabPagerAdapter pagerAdapter, MicoTabLayout tabLayout) {
        if (pagerAdapter == null || tabLayout == null) {
            return;
        }
        tabLayout.setTipVisible(FOLLOW_PAGE, NoticePref.getNoticeCount(MDUpdateTipType.TIP_NEW_FOLLOW_MOMENT) > 0);
    }
}

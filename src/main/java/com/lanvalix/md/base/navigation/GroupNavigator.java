package com.lanvalix.md.base.navigation;

import android.app.Activity;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.model.vo.group.GroupTagType;

/**
 * Opens the group screens, which are not part of this program.
 */
public class GroupNavigator {

    public static void startGroupCreate(Activity activity) {
        Ln.d("GroupNavigator", "creating a group is not part of this program");
    }

    public static void startGroupFind(Activity activity, GroupTagType tagType) {
        Ln.d("GroupNavigator", "finding groups is not part of this program: " + tagType);
    }
}

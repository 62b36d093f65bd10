package com.lanvalix.group.ui;

import com.lanvalix.md.base.ui.MDBaseActivity;

/**
 * A page whose views the page trackers report by name (TrackedPageNames); the group categories screen itself is not
 * part of this program.
 */
public class GroupClassifyActivity extends MDBaseActivity {
}

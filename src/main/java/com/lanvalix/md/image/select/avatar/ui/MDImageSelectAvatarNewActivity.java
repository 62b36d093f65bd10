package com.lanvalix.md.image.select.avatar.ui;

import com.lanvalix.md.base.ui.MDBaseActivity;

/**
 * A page whose views the page trackers report by name (TrackedPageNames); the avatar picker itself is not
 * part of this program.
 */
public class MDImageSelectAvatarNewActivity extends MDBaseActivity {
}

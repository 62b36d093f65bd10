package com.lanvalix.md.gift.ui;

import com.lanvalix.md.base.ui.MDBaseActivity;

/**
 * A page whose views the page trackers report by name (TrackedPageNames); my received gifts screen itself is not
 * part of this program.
 */
public class MDGiftMeActivity extends MDBaseActivity {
}

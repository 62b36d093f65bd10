package com.lanvalix.md.feed.ui;

import com.lanvalix.md.base.ui.MDBaseActivity;

/**
 * A page whose views the page trackers report by name (TrackedPageNames); the moment notices screen itself is not
 * part of this program.
 */
public class MDFeedNotifyActivity extends MDBaseActivity {
}

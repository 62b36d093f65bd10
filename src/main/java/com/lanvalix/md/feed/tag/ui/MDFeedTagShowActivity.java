package com.lanvalix.md.feed.tag.ui;

import com.lanvalix.md.base.ui.MDBaseActivity;

/**
 * A page whose views the page trackers report by name (TrackedPageNames); the moments of a tag itself is not
 * part of this program.
 */
public class MDFeedTagShowActivity extends MDBaseActivity {
}

package com.lanvalix.md.user.label;

import com.lanvalix.md.base.ui.MDBaseActivity;

/**
 * The screen that edits my labels, a page the page trackers report by name (TrackedPageNames).
 */
public class MDUserLabelEditActivity extends MDBaseActivity {
}

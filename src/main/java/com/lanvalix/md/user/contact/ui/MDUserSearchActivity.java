package com.lanvalix.md.user.contact.ui;

import com.lanvalix.md.base.ui.MDBaseActivity;

/**
 * A page whose views the page trackers report by name (TrackedPageNames); the user search screen itself is not
 * part of this program.
 */
public class MDUserSearchActivity extends MDBaseActivity {
}

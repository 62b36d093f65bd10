package com.lanvalix.md.user.contact.ui;

import com.lanvalix.md.base.ui.MDBaseFragment;

/**
 * A page of the contacts screen (PageTracker reports its views); the contacts lists themselves are
 * not part of this program.
 */
public class MDContactFollowingFragment extends MDBaseFragment {
}

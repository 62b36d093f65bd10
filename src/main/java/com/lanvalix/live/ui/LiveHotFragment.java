package com.lanvalix.live.ui;

import com.lanvalix.md.base.ui.MDBaseFragment;

/**
 * A page of the live tab (PageTracker reports its views); its room list comes with the live
 * lists.
 */
public class LiveHotFragment extends MDBaseFragment {
}

/*
 * Tabbed screen of liked users that opens on the tab named in the intent and calls
 * SyncBoxManager.markRead(12) each time it resumes.
 */
package com.lanvalix.md.user.like;

import android.os.Bundle;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.MDBaseTabActivity;
import com.lanvalix.syncbox.notify.SyncBoxManager;

public class UserLikedActivity extends MDBaseTabActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The tab is picked here, right after the layout is set, because viewPager can only be
        // used once it exists. With no pageIndex extra the screen opens on tab 0, and false
        // switches tabs without animation.
        int selectTab = getIntent().getIntExtra("pageIndex", 0);
        viewPager.setCurrentItem(selectTab, false);
    }

    @Override
    protected int getPageType() {
        return 10;
    }

    @Override
    protected int getTitleResId() {
        return R.string.string_user_liked;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so coming back to the screen marks it
        // read again.
        SyncBoxManager.markRead(12);
    }
}

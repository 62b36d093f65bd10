/*
 * Hosts a greeting-type GreetingFragment under a toolbar titled with the greetings string. If the
 * launching intent carries a non-zero "convId", that chat is opened on top during onCreate. The
 * greetings tip bar is shown on every resume and hidden on every pause, so it is visible only
 * while this screen is in front.
 */
package com.lanvalix.md.main.chats.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.md.base.navigation.ChatNavigator;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.main.ui.DependFragmentBase;
import com.lanvalix.md.main.utils.TipBarUtils;
import com.lanvalix.model.vo.message.ConvType;
import com.lanvalix.sys.log.PageTracker;
import com.lanvalix.tools.ResourceUtils;

public class GreetingListActivity extends DependFragmentBase {

    @Override
    protected String getPageName() {
        return "greeting_list";
    }

    @Override
    protected int getContainerId() {
        return R.id.id_content_fl;
    }

    @Override
    protected Fragment createFragment(Bundle bundle) {
        // The bundle is ignored; the fragment is always type 0, which selects greeting
        // conversations.
        return GreetingFragment.newInstance(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra defaults to 0L, and 0 means no chat is opened.
        long convId = getIntent().getLongExtra("convId", 0L);
        if (!Utils.isZeroLong(convId)){
            ChatNavigator.openChat(this, convId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, including returns from the chat opened in onCreate.
        PageTracker.onEvent("msg_p_greetings_tab_view");
        TipBarUtils.showTip(toolbar, null,
                ResourceUtils.getString(R.string.string_greetings),
                35000L,
                ConvType.STRANGER,
                true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TipBarUtils.hideTip();
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fragment_fillin_with_toolbar);
        ActivityToolbarUtils.setupToolbar(toolbar, this);
        toolbar.setTitle(R.string.string_greetings);
    }
}

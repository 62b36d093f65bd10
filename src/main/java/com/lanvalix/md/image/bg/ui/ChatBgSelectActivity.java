/*
 * On create it reads the target uid, uses up the chat background tip, and asks the server for
 * backgrounds tagged with this page. The answer comes back as a bus event, which fills the list
 * with one row per background and selects the one stored for the uid. A tap stores the pick and
 * closes the page.
 */
package com.lanvalix.md.image.bg.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvalix.R;
import com.lanvalix.event.model.MDUpdateTipEvent;
import com.lanvalix.event.model.MDUpdateTipType;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.pref.user.TipPointPref;
import com.lanvalix.model.service.ImageBgStoreService;
import com.lanvalix.model.service.MeService;
import com.lanvalix.net.api.PasterApi;
import com.lanvalix.net.handler.ImageBgHandler;
import com.lanvalix.net.utils.ErrorHandler;
import com.squareup.otto.Subscribe;

/**
 * Picks the chat background of the chats with a user (my own uid: all my chats) from the server's
 * backgrounds, the current one selected. Opening it uses up the recommended background's tip.
 */
public class ChatBgSelectActivity extends MDBaseActivity {

    public static final String EXTRA_UID = "uid";

    private long uid;
    private LinearLayout backgroundsLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_activity_chat_bg_select);
        toolbar.setTitle(R.string.setting_chat_bg);
        ActivityToolbarUtils.setupToolbar(toolbar, this);
        // Without the extra, the uid falls back to the current user's own.
        uid = getIntent().getLongExtra(EXTRA_UID, MeService.getMeUid());
        backgroundsLl = (LinearLayout) findViewById(R.id.id_chat_bg_list_ll);

        // The tip event is posted only when TipPointPref reports this key as first.
        if (TipPointPref.isTipsFirstAndSet("TAG_CHAT_BG_TIPS")) {
            MDUpdateTipEvent.post(MDUpdateTipType.TIP_FIRST_CHAT_BG_ME);
        }
        PasterApi.loadImageBackground(getPageTag());
    }

    @Subscribe
    public void onImageBgResult(ImageBgHandler.Result result) {
        // Every subscriber on the bus gets each result, so results sent for other pages are
        // ignored.
        if (!result.isSenderEqualTo(getPageTag())) {
            return;
        }
        if (!result.flag) {
            ErrorHandler.handleError(result.errorCode);
            return;
        }
        // The rows are cleared first, so a later result replaces them instead of adding to them.
        backgroundsLl.removeAllViews();
        String current = ImageBgStoreService.getChatBg(uid);
        for (final String background : result.backgrounds) {
            View item = LayoutInflater.from(this).inflate(R.layout.md_item_chat_bg, backgroundsLl, false);
            ImageLoader2.loadImageWithType(background, ImageSourceType.MOMENT_SINGLE, (MicoImageView) item.findViewById(R.id.id_chat_bg_iv));
            // A row is selected only if its url equals the stored background exactly, so a null
            // stored value selects none.
            item.setSelected(background.equals(current));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pick is stored for this uid and the page closes at once, with no result
                    // sent back.
                    ImageBgStoreService.setChatBg(uid, background);
                    finish();
                }
            });
            backgroundsLl.addView(item);
        }
    }
}

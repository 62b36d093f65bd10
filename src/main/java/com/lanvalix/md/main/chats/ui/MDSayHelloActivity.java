/*
 * Screen for greeting messages. It adds a greeting-type GreetingFragment, opens a chat directly
 * when the intent carries a non-zero "convId", and turns the header icon into a switch for
 * receiving stranger notifications. refreshNotificationIcon keeps the icon in step with that
 * preference after create and after each toggle. A one-time tip popup is anchored under the icon
 * once it has been laid out, and it is dismissed on click or on destroy. The tip bar is shown
 * while the screen is resumed and hidden on pause.
 */
package com.lanvalix.md.main.chats.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.live.widget.ScreenTipsPopup;
import com.lanvalix.md.base.navigation.ChatNavigator;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.LayoutDirectionUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.md.main.utils.TipBarUtils;
import com.lanvalix.model.pref.user.SwitchPref;
import com.lanvalix.model.pref.user.TipPointPref;
import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.model.vo.message.ConvType;
import com.lanvalix.sys.log.PageTracker;
import com.lanvalix.tools.ResourceUtils;

import widget.ui.view.utils.ViewUtil;

public class MDSayHelloActivity extends MDBaseActivity implements View.OnClickListener{

    /**
     * 0 means no chat was requested; a non-zero value also blocks the switch tip in showSwitchTip.
     */
    private long convId;
    @BindView(R.id.id_header_right_icon_vs)
    protected ViewStub headerRightViewStub;

    private View headerRightView;
    private ImageView headerRightIcon;

    private ScreenTipsPopup strangerTipPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.md_activity_chat_sayhello);
        toolbar.setTitle(R.string.string_hi);
        ActivityToolbarUtils.setupToolbar(toolbar, this);

        convId = getIntent().getLongExtra("convId", 0L);
        if (!Utils.isZeroLong(convId)){
            ChatNavigator.openChat(this, convId);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, GreetingFragment.newInstance(0));
        ft.commit();

        // The layout must contain this stub, because the binding is optional and would leave the
        // field null.
        headerRightView = headerRightViewStub.inflate();
        ViewUtil.setOnClickListener(headerRightView, this);
        headerRightIcon = (ImageView) headerRightView.findViewById(R.id.id_header_right_iv);

        refreshNotificationIcon();

        // Posted so the popup is built after the icon is attached and laid out, which it needs as
        // its anchor.
        headerRightView.post(new Runnable() {
            @Override
            public void run() {
                showSwitchTip();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onEvent("msg_p_greetings_tab_view");
        TipBarUtils.showTip(toolbar, null,
                ResourceUtils.getString(R.string.string_hi),
                35000L,
                ConvType.STRANGER,
                true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TipBarUtils.hideTip();
    }

    private void refreshNotificationIcon() {
        // Preference on shows the prompt icon; off shows the closed-prompt icon.
        boolean notification = SwitchPref.getNotification("TAG_NOTIFICATION_RECV_STRANGER");
        if (notification){
            ImageLoader.setDrawableRes(headerRightIcon, R.drawable.ic_chat_hi_prompt);
        }else {
            ImageLoader.setDrawableRes(headerRightIcon, R.drawable.icon_chat_hi_closeprompt);
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before destroy so its window does not outlive the activity.
        if(Utils.isNotNull(strangerTipPopup) && strangerTipPopup.isShowing()) {
            strangerTipPopup.dismiss();
        }
        super.onDestroy();
    }

    private void showSwitchTip() {
        // Every condition must hold: no direct chat was opened, the icon exists, there are more
        // than 3 stranger unreads (4 qualifies, 3 does not), the preference is on, the tip has not
        // been shown before, and the activity is not finishing.
        if (Utils.isZeroLong(convId) &&
                Utils.isNotNull(headerRightIcon) &&
                NewMessageService.getInstance().getConvHasStrangerUnread() > 3 &&
                SwitchPref.getNotification("TAG_NOTIFICATION_RECV_STRANGER") &&
                TipPointPref.isTipsFirst("TAG_STRANGER_SWITCH_TIP") &&
                !this.isFinishing()) {

            strangerTipPopup = new ScreenTipsPopup(this);
            strangerTipPopup.setTextRes(R.string.stranger_msg_switch_tip);
            strangerTipPopup.setMaxWidth((int)(232 * ResourceUtils.getDimen(R.dimen.dimens_1)));
            // The x offset centres the popup under the icon: for a measured width of 200 px it is
            // -100 px plus 30 dp in right-to-left layouts, or plus 20 dp otherwise. The popup sits
            // 3 dp below the icon.
            strangerTipPopup.show(headerRightIcon, Gravity.BOTTOM,
                    LayoutDirectionUtils.isRtl(this) ? -strangerTipPopup.measureWidth() / 2 + ResourceUtils.dpToPx(30) : -strangerTipPopup.measureWidth() / 2 + ResourceUtils.dpToPx(20),
                    ResourceUtils.dpToPx(3),
                    -1);
            strangerTipPopup.setOutsideTouchable(true);
            // Records the tip as shown, so isTipsFirst fails from now on and the popup appears at
            // most once.
            TipPointPref.saveTipsFirst("TAG_STRANGER_SWITCH_TIP");
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.id_header_right_view == v.getId()) {

            if(Utils.isNotNull(strangerTipPopup) && strangerTipPopup.isShowing()) {
                strangerTipPopup.dismiss();
            }

            // Toggles the stored preference; the toast reports the new state, so a switch that was
            // on shows the "close" message.
            boolean notification = SwitchPref.getNotification("TAG_NOTIFICATION_RECV_STRANGER");
            SwitchPref.saveNotification("TAG_NOTIFICATION_RECV_STRANGER", !notification);

            if (notification) {
                ToastHelper.showToast(R.string.stranger_msg_switch_close);
            } else {
                ToastHelper.showToast(R.string.stranger_msg_switch_open);
            }

            refreshNotificationIcon();
        }
    }
}

/*
 * Checks the settings screens against the backend state: the hub's rows and debug entries, the
 * bind screen's states, clearing data, the chat background picker with its tip dots, and the
 * language and distance choices. Rows are tapped with click, which idles the main looper. opened
 * clears earlier started intents first, so the intent it returns belongs to that tap. Asynchronous
 * results are polled with waitFor. Event posts such as ApkUpdateEvent and VerifiedEvent are
 * checked right after posting. Each test signs in first.
 */
package com.lanvalix.md.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lanvalix.image.ImageLoaderTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvalix.R;
import com.lanvalix.constants.FileConstants;
import com.lanvalix.event.update.ApkUpdateEvent;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.md.base.event.VerifiedEvent;
import com.lanvalix.md.base.test.mico.MDTestAdActivity;
import com.lanvalix.md.base.test.mico.StatusBarTestActivity;
import com.lanvalix.md.image.bg.ui.ChatBgSelectActivity;
import com.lanvalix.md.setting.account.helper.AccountSettings;
import com.lanvalix.md.setting.ui.MDSettingActivity;
import com.lanvalix.md.setting.ui.MDSettingBindActivity;
import com.lanvalix.md.setting.ui.MDSettingGeneralActivity;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.po.ConversationPO;
import com.lanvalix.model.pref.dev.LangPref;
import com.lanvalix.model.pref.user.ManagerPref;
import com.lanvalix.model.service.ImageBgStoreService;
import com.lanvalix.model.store.ConversationStore;
import com.lanvalix.model.store.MessageStore;
import com.lanvalix.model.vo.newmsg.MsgEntity;
import com.lanvalix.model.vo.user.VerifyAccountType;
import com.lanvalix.sys.web.WebPageActivity;
import com.lanvalix.tools.LocationHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import base.sys.utils.NobleTitleHelper;

public class SettingsTest extends SettingsTestBase {

    private static Intent opened(Activity activity, int rowId) {
        // Without clearing, getNextStartedActivity could return an intent started earlier, for
        // example during setup.
        shadowOf(activity).clearNextStartedActivities();
        click(activity, rowId);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Activity activity, int rowId, Class<?> screen) {
        assertEquals(screen.getName(), opened(activity, rowId).getComponent().getClassName());
    }

    @Test
    public void hubRowsOpenTheirScreens() {
        signIn();
        MDSettingActivity release = Robolectric.buildActivity(MDSettingActivity.class).setup().get();
        // Before the debuggable flag is set, both test rows are hidden.
        assertEquals(View.GONE, release.findViewById(R.id.id_setting_test).getVisibility());
        assertEquals(View.GONE, release.findViewById(R.id.id_setting_test_mico).getVisibility());

        // Sets FLAG_DEBUGGABLE on the application info, then builds a new hub so the flag is read
        // at setup; the first hub keeps its hidden rows.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        MDSettingActivity hub = Robolectric.buildActivity(MDSettingActivity.class).setup().get();
        assertOpens(hub, R.id.id_setting_general, MDSettingGeneralActivity.class);
        assertOpens(hub, R.id.id_setting_account_bind, MDSettingBindActivity.class);
        assertOpens(hub, R.id.id_setting_test, MDTestAdActivity.class);
        Intent help = opened(hub, R.id.setting_help_center_lv);
        assertEquals(WebPageActivity.class.getName(), help.getComponent().getClassName());
        // The help row opens a web page whose url extra ends with the help path.
        assertTrue(help.getStringExtra("url").endsWith("/mobile/help"));

        click(hub, R.id.id_setting_test_mico);
        AlertDialog screens = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the test screens list opens the status bar test screen.
        screens.getListView().performItemClick(null, 2, 2);
        assertEquals(StatusBarTestActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // the about row shows a new version as it is told of it
        View newVersion = hub.findViewById(R.id.id_new_version_tips);
        assertEquals(View.GONE, newVersion.getVisibility());
        // Posting the update event shows the tip at once, without idling the looper.
        ApkUpdateEvent.post(true);
        assertEquals(View.VISIBLE, newVersion.getVisibility());
    }

    @Test
    public void bindStateShownFromBindInfo() throws Exception {
        signIn();
        // Puts a bind under key 3, the key the Facebook state follows here, so the first refresh
        // shows it.
        backend.state.meUser().socialBinds.put("3", "1001");
        MDSettingBindActivity bindScreen = Robolectric.buildActivity(MDSettingBindActivity.class).setup().get();
        final View facebookState = bindScreen.findViewById(R.id.id_setting_bind_facebook_state_tv);
        View phoneState = bindScreen.findViewById(R.id.id_setting_bind_phone_state_tv);
        // The email row is hidden on this screen.
        assertEquals(View.GONE, bindScreen.findViewById(R.id.id_setting_bind_email_view).getVisibility());

        AccountSettings.refresh();
        waitFor(() -> facebookState.getVisibility() == View.VISIBLE);
        // unbound on the server: the next refresh shows it unbound
        backend.state.meUser().socialBinds.clear();
        AccountSettings.refresh();
        waitFor(() -> facebookState.getVisibility() == View.GONE);

        assertEquals(View.GONE, phoneState.getVisibility());
        // The phone state needs both the verify info recorded and the VerifiedEvent posted; the
        // assert right after shows the view updates on the posting thread.
        NobleTitleHelper.addVerifyInfo(VerifyAccountType.MOBILE);
        EventBus.post(new VerifiedEvent());
        assertEquals(View.VISIBLE, phoneState.getVisibility());
    }

    @Test
    public void clearDataClearsChatsAndImageCache() throws Exception {
        signIn();
        ConversationPO conversation = new ConversationPO();
        conversation.convId = 2;
        ConversationStore.INSTANCE.saveConversationPO(conversation);
        MsgEntity message = new MsgEntity();
        message.convId = 2;
        message.msgId = "m1";
        MessageStore.getInstance().saveMsg(message);
        ManagerPref.saveManagerString("SysConfigInfo", "{\"chatBg\":\"bg1\"}");
        // The backend serves a 4 by 4 PNG at the bg1 small-avatar path, so the recommended
        // background named in SysConfigInfo can load.
        backend.state.files.put("bg1?size=avatar_small", png());

        MDSettingGeneralActivity general = Robolectric.buildActivity(MDSettingGeneralActivity.class).setup().get();
        final MicoImageView recommended = (MicoImageView) general.findViewById(R.id.id_chat_bg_recommend_iv);
        waitFor(() -> recommended.getHierarchy().hasImage());
        // The cache key is built from the same id and size as the served file, so it matches what
        // the image view loaded.
        Uri cached = Uri.parse(FileConstants.getImageUrl("bg1", ImageSourceType.AVATAR_SMALL));
        assertTrue(Fresco.getImagePipeline().isInBitmapMemoryCache(cached));

        // Taps the clear row and confirms its dialog; the success toast marks when clearing has
        // finished.
        click(general, R.id.id_setting_cleardata_rlv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final String done = general.getString(R.string.feed_create_succ);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));

        // Clearing empties the conversation list, removes the saved message and drops the
        // background bitmap from the memory cache.
        assertTrue(ConversationStore.INSTANCE.getConversationPOList().isEmpty());
        assertEquals(null, MessageStore.getInstance().getMsg(2, "m1"));
        assertFalse(Fresco.getImagePipeline().isInBitmapMemoryCache(cached));
    }

    @Test
    public void chatBackgroundPickedAfterItsTip() throws Exception {
        signIn();
        ManagerPref.saveManagerString("SysConfigInfo", "{\"chatBg\":\"bg1\"}");
        backend.state.backgrounds.addAll(Arrays.asList("bg1", "bg2"));
        // Sets the current chat background to the recommended bg1, while the tip dots are still
        // shown.
        ImageBgStoreService.setChatBg(ME, "bg1");
        MDSettingActivity hub = Robolectric.buildActivity(MDSettingActivity.class).setup().get();
        View hubDot = hub.findViewById(R.id.id_general_tips_iv);
        MDSettingGeneralActivity general = Robolectric.buildActivity(MDSettingGeneralActivity.class).setup().get();
        View generalDot = general.findViewById(R.id.id_chat_bg_tips_iv);
        assertEquals(View.VISIBLE, hubDot.getVisibility());
        assertEquals(View.VISIBLE, generalDot.getVisibility());

        Intent open = opened(general, R.id.id_me_bg_select_ll);
        final ChatBgSelectActivity picker = Robolectric.buildActivity(ChatBgSelectActivity.class, open).setup().get();
        // the recommendation was seen: its dots go
        assertEquals(View.GONE, hubDot.getVisibility());
        assertEquals(View.GONE, generalDot.getVisibility());

        final LinearLayout backgrounds = (LinearLayout) picker.findViewById(R.id.id_chat_bg_list_ll);
        waitFor(() -> backgrounds.getChildCount() == 2);
        // The current background bg1 is first and selected; tapping bg2 stores it and finishes the
        // picker.
        assertTrue(backgrounds.getChildAt(0).isSelected());
        assertFalse(backgrounds.getChildAt(1).isSelected());
        backgrounds.getChildAt(1).performClick();
        assertEquals("bg2", ImageBgStoreService.getChatBg(ME));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickedLanguageAndUnitAreKeptAndShown() {
        signIn();
        ActivityController<MDSettingGeneralActivity> controller = Robolectric.buildActivity(MDSettingGeneralActivity.class).setup();
        // Picks position 2 of the language list and then position 1 of the distance list; the
        // asserts below show these are zh_TW and miles.
        click(controller.get(), R.id.id_setting_language_rlv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        click(controller.get(), R.id.id_setting_distance_rlv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);

        assertEquals("zh_TW", LangPref.getCurrentLanguage());
        assertTrue(LocationHelper.isUnitMiles());
        // the screen is drawn again with the choices
        controller.recreate();
        // After recreate, both labels are read back from the stored choices.
        assertEquals("繁體中文", ((TextView) controller.get().findViewById(R.id.id_setting_language_select_tv)).getText().toString());
        assertEquals(controller.get().getString(R.string.locate_miles),
                ((TextView) controller.get().findViewById(R.id.id_setting_distance_select_tv)).getText().toString());
    }

    private static byte[] png() {
        // A 4 by 4 bitmap compressed to PNG at quality 100 gives real image bytes for the backend
        // to serve.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}

/*
 * Checks that my own profile screen shows the data seeded in backend.state and on the socket, and
 * that values it loads are kept for other screens. The first test reaches MDProfileMeActivity by
 * clicking in the me tab, waits for the server-filled fields and follows the guardian dialog to a
 * profile. It then opens recharge and a live room to check the stored balance and country. The
 * second test stores a PNG as a photo and waits until the avatar pager shows it.
 */
package com.lanvalix.md.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.ui.LiveAudienceActivity;
import com.lanvalix.md.main.ui.MDMainMeFragment;
import com.lanvalix.md.pay.recharge.RechargeActivity;
import com.lanvalix.md.user.ProfileTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendState;

public class ProfileMeTest extends ProfileTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myProfileFromTheMeTabShowsWhatTheServerHolds() throws Exception {
        // Each seeded value maps to one assert below. fr becomes French, one moment gives feed
        // count 1, label 31 gives the music tag, the phone entry selects the phone badge and group
        // 7 shows the club row.
        BackendState.User me = backend.state.user(ME);
        me.desc = "about me";
        me.languages.add("fr");
        me.moments.add("m1");
        me.labels.add(31L);
        me.coins = 250;
        me.country = "CN";
        backend.state.labels.put(31L, new BackendState.Label(31, "music", 1));
        backend.state.phoneUsers.put("86-13800000000", ME);
        backend.state.groups.put(7L, new BackendState.Group(7, "club", ME, 3));
        // The guardian comes from the socket side: ANN is named ann, and the entry pairs ANN with
        // ME and ends a day (86400000 ms) from now, so it is still current.
        socket.user(ANN).nickname = "ann";
        socket.guards.add(new long[]{ANN, ME, 1, System.currentTimeMillis() + 86400000L});
        // the me tab by itself (the main screen's other tabs ask the servers for their lists)
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists for the click below.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MDMainMeFragment()).commitNow();
        main.findViewById(R.id.id_me_profile).performClick();
        // The click only starts the activity. Its intent is taken from the shadow and reused to
        // build the profile screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MDProfileMeActivity.class.getName(), intent.getComponent().getClassName());

        final MDProfileMeActivity activity = Robolectric.buildActivity(MDProfileMeActivity.class, intent).setup().get();
        // The name is checked before any wait, unlike the desc and group, which are awaited.
        assertEquals("me", text(activity.getWindow().getDecorView(), R.id.id_user_name_tv));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "about me".equals(text(activity.getWindow().getDecorView(), R.id.id_user_desc_tv))
                        && "club".equals(text(activity.getWindow().getDecorView(), R.id.id_user_group_tv));
            }
        });
        View root = activity.getWindow().getDecorView();
        assertEquals("French", text(root, R.id.id_user_language_tv));
        assertEquals("1", text(root, R.id.id_user_feed_count_tv));
        assertTrue(root.findViewById(R.id.id_user_verification_phone_view).isSelected());
        assertEquals("music", ((TextView) ((ViewGroup) root.findViewById(R.id.id_user_tags_fl)).getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_user_group_ll).getVisibility());
        // my guardian, tapped in the guardian dialog, opens the guardian's profile
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "ann".equals(text(activity.getWindow().getDecorView(), R.id.id_user_guardian_name_tv));
            }
        });
        // The avatar click opens the guardian dialog, and tapping the dialog's avatar starts
        // MDProfileActivity for ANN.
        activity.findViewById(R.id.iv_guardian_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_guardian_dialog_avatar_iv).performClick();
        Intent guardian = shadowOf(activity).getNextStartedActivity();
        assertEquals(MDProfileActivity.class.getName(), guardian.getComponent().getClassName());
        assertEquals(ANN, guardian.getLongExtra("uid", 0));

        // my balance and country are kept: the recharge shows the one, a room's share list follows the other
        assertEquals("250", text(Robolectric.buildActivity(RechargeActivity.class).setup().get().getWindow().getDecorView(), R.id.id_recharge_balance));
        // The room is opened for ANN from the live tab. Its share options list is laid out by hand
        // so that its rows exist to read.
        ActivityController<LiveAudienceActivity> room = Robolectric.buildActivity(LiveAudienceActivity.class,
                new Intent().putExtra("uid", ANN).putExtra("live_look_type", "LIVE_TAB")).setup();
        RecyclerView options = (RecyclerView) room.get().findViewById(R.id.id_live_share_container).findViewById(R.id.recyclerView);
        options.measure(0, 0);
        options.layout(0, 0, 720, 1280);
        // Collects every option label; containsAll lets other options be present besides QQ and
        // Weibo.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < options.getChildCount(); i++) {
            names.add(text(options.getChildAt(i), R.id.text));
        }
        assertTrue(names.containsAll(Arrays.asList("QQ", "Weibo")));
        // Runs the room through the rest of its lifecycle before the test ends.
        room.pause().stop().destroy();
    }

    @Test
    public void photoPagerShowsTheOriginalWhenNoSizedCopy() throws Exception {
        // An 8x8 PNG is the only file stored, under p1, so the pager has just these original bytes
        // to show.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        backend.state.files.put("p1", png.toByteArray());
        backend.state.user(ME).photos.add("p1");
        final MDProfileMeActivity activity = Robolectric.buildActivity(MDProfileMeActivity.class).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.id_profile_avatar_vp);
        // Passes once the first page's image view has an image set in its hierarchy.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getChildCount() > 0 && ((MicoImageView) pager.getChildAt(0).findViewById(R.id.id_user_avatar_iv)).getHierarchy().hasImage();
            }
        });
    }
}

/*
 * Checks the share picker end to end. A profile card is shared either to a friend chosen from the
 * picker's list or to a group chosen in its dialog, and the test reads what reaches the socket
 * through socket.talks. The picker is built from the intent that ShareNavigator or
 * ShareInfo.toIntent produces. Rows and dialogs are then driven with clicks and main-looper runs,
 * and each wait reads socket.talks while holding the socket's monitor. rowOf finds the friend row
 * used by the first test.
 */
package com.lanvalix.md.user.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.md.base.navigation.ShareNavigator;
import com.lanvalix.md.user.ProfileTestBase;
import com.lanvalix.md.user.share.model.ShareInfo;
import com.lanvalix.md.user.share.ui.MDShareSelectActivity;
import com.lanvalix.md.user.ui.MDProfileMeActivity;
import com.lanvalix.model.vo.user.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.BackendState;

public class ShareTest extends ProfileTestBase {

    @Test
    public void profileSharedToAFriendWithAMessage() throws Exception {
        // Mutual FAVORITE makes ANN a friend, so ANN is listed in the picker.
        backend.state.setRelation(ME, ANN, BackendState.FAVORITE);
        backend.state.setRelation(ANN, ME, BackendState.FAVORITE);
        UserInfo bob = new UserInfo();
        bob.setUid(3);
        bob.setDisplayName("bob");
        // Bob is stored locally as uid 3. The card text asserted below carries his name and ID 3
        // from this record, and CN from the shareProfile call.
        UserInfoStore.saveUserInfo(bob, false);

        BaseActivity profile = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ShareNavigator.shareProfile(profile, 3, null, "CN");
        // shareProfile only starts the picker. The started intent is taken from the shadow and
        // used to build MDShareSelectActivity, so the navigator's extras reach the picker.
        Intent intent = shadowOf(profile).getNextStartedActivity();
        final MDShareSelectActivity activity = Robolectric.buildActivity(MDShareSelectActivity.class, intent).setup().get();

        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.id_recycler_view);
        // The friend list fills asynchronously, and rowOf lays it out again on every check.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(list) != null;
            }
        });
        rowOf(list).performClick();
        // the dialog is laid out (and its buttons take clicks) once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.id_extra_et)).setText(" hi ann ");
        // The confirm sends the card and then the typed message, trimmed: " hi ann " arrives as
        // "hi ann".
        ShadowDialog.getLatestDialog().findViewById(R.id.id_confirm_tv).performClick();


        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (socket) {
                    // Two talks are expected, the card first and the message second. The list is
                    // read while holding the socket's monitor.
                    return socket.talks.size() == 2;
                }
            }
        });
        assertArrayEquals(new String[]{"1", "1", "2", "Profile card: bob (ID 3) CN"}, socket.talks.get(0));
        assertEquals("hi ann", socket.talks.get(1)[3]);
        // Once both talks are sent, the picker finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileSharedToOneOfMyGroups() throws Exception {
        // my groups come with my profile
        backend.state.groups.put(7L, new BackendState.Group(7, "club", ME, 3));
        // The wait lasts until the group row shows on my profile, so the club group seeded above
        // has been loaded before the picker asks for groups.
        final MDProfileMeActivity profile = Robolectric.buildActivity(MDProfileMeActivity.class).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return profile.findViewById(R.id.id_user_group_ll).getVisibility() == View.VISIBLE;
            }
        });
        Intent intent = new ShareInfo(ShareInfo.TYPE_PROFILE, ME, "me", null, null)
                .toIntent(new Intent(RuntimeEnvironment.getApplication(), MDShareSelectActivity.class));
        MDShareSelectActivity activity = Robolectric.buildActivity(MDShareSelectActivity.class, intent).setup().get();

        activity.findViewById(R.id.id_share_groups_btn).performClick();
        // The looper run lets the group dialog show and fill its list before the first row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ListView groups = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 0 is club, the only group seeded.
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_confirm_tv).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (socket) {
                    return socket.talks.size() == 1;
                }
            }
        });
        // Group id 7 appears in the one talk sent.
        assertArrayEquals(new String[]{"1", "2", "7", "Profile card: me (ID 1)"}, socket.talks.get(0));
    }

    /** The first friend's row of the friend picker. */
    public static View rowOf(RecyclerView list) {
        // Lays the list out at 720x1280 so its rows exist, then returns the first child tagged
        // with a UserInfo, skipping rows of other kinds. A null result means no friend row is
        // there yet.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getTag() instanceof UserInfo) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}

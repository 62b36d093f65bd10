/*
 * Checks another user's profile screen, ANN's, against the test backend. It covers what the screen
 * shows, and how follow, block, report, like and guard actions change backend.state or the
 * socket's user data. open goes through ProfileNavigator from a bare BaseActivity and builds
 * MDProfileActivity from the intent that was started, so the navigator's extras reach the screen.
 * Actions that ask first are answered with confirm. Relation changes are awaited with
 * awaitRelation until the backend and RelationService both hold the new value.
 */
package com.lanvalix.md.user.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.md.base.navigation.ProfileNavigator;
import com.lanvalix.md.user.like.view.UserLikeButton;
import com.lanvalix.md.user.ProfileTestBase;
import com.lanvalix.model.service.RelationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.BackendState;

public class ProfileTest extends ProfileTestBase {

    private MDProfileActivity open(long uid) {
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ProfileNavigator.openUserProfile(from, uid, "NEARBY_LIST");
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(MDProfileActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsWhatTheServerHolds() throws Exception {
        // Each field set here has an assert below. hello is the desc, en becomes English and label
        // 5 becomes music; there is one moment and one gift. charmingId adds the star after the
        // id, and the phone entry selects the phone badge.
        BackendState.User ann = backend.state.user(ANN);
        ann.desc = "hello";
        ann.languages.add("en");
        ann.labels.add(5L);
        backend.state.labels.put(5L, new BackendState.Label(5, "music", 1));
        ann.moments.add("m1");
        ann.gifts.add("g1");
        ann.charmingId = true;
        ann.online = true;
        ann.locationPrivacy = 2;
        backend.state.phoneUsers.put("1-555", ANN);
        final MDProfileActivity activity = open(ANN);
        // The other asserts are read as soon as the desc shows, so they rely on the rest of the
        // profile being bound by then.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "hello".equals(text(activity.getWindow().getDecorView(), R.id.id_user_desc_tv));
            }
        });
        View root = activity.getWindow().getDecorView();
        assertEquals("ann", text(root, R.id.id_user_name_tv));
        assertEquals("music", ((TextView) ((ViewGroup) root.findViewById(R.id.id_user_tags_fl)).getChildAt(0)).getText().toString());
        assertEquals("English", text(root, R.id.id_user_language_tv));
        // With charmingId true the id line ends in " ★".
        assertEquals("ID: " + ANN + " ★", text(root, R.id.id_user_id_tv));
        assertEquals("1", text(root, R.id.id_user_feed_count_tv));
        // With one moment, the first thumbnail slot shows and the second is hidden.
        ViewGroup moments = (ViewGroup) root.findViewById(R.id.id_user_feed_pics_ll);
        assertEquals(View.VISIBLE, moments.getChildAt(0).getVisibility());
        assertEquals(View.GONE, moments.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_gift_container_ll).getVisibility());
        assertTrue(root.findViewById(R.id.id_user_verification_phone_view).isSelected());
        // online, but invisible with a hidden location
        assertEquals(View.GONE, root.findViewById(R.id.id_online_direct_view).getVisibility());
    }

    private static Menu menuOf(MDProfileActivity activity) {
        // The profile actions are items on the toolbar's menu, so they are looked up there.
        return ((Toolbar) activity.findViewById(R.id.id_toolbar)).getMenu();
    }

    /**
     * Waits until the backend holds the relation from me to ANN, and the app knows it.
     */
    private void awaitRelation(final int relation) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checking RelationService as well makes the wait last until the app side has
                // taken in the new relation, not only the backend.
                return backend.state.relationOf(ME, ANN) == relation
                        && RelationService.getRelationType(ANN).value() == relation;
            }
        });
    }

    /**
     * Answers the question dialog shown last with its confirm button.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void followThenUnfollowAfterTheConfirmation() throws Exception {
        MDProfileActivity activity = open(ANN);
        // Runs the looper so the screen's setup work is done before the follow tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.id_user_follow_view).performClick();
        awaitRelation(BackendState.FAVORITE);

        activity.findViewById(R.id.id_user_follow_view).performClick();
        // The unfollow tap alone changes nothing: the relation stays FAVORITE until the question
        // is confirmed.
        assertEquals(BackendState.FAVORITE, backend.state.relationOf(ME, ANN));
        confirm();
        awaitRelation(BackendState.NORMAL);
    }

    @Test
    public void blockAsksThenBlocksAndTheBannerUnblocks() throws Exception {
        final MDProfileActivity activity = open(ANN);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test waits for the block item to be present in the menu before selecting it.
                return menuOf(activity).findItem(R.id.popup_block_user) != null;
            }
        });
        activity.onMenuItemSelected(menuOf(activity).findItem(R.id.popup_block_user));
        // Block also waits for the confirm, so the relation is still NORMAL here.
        assertEquals(BackendState.NORMAL, backend.state.relationOf(ME, ANN));
        confirm();
        awaitRelation(BackendState.BLOCK);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Blocking shows the block banner; clicking it and confirming brings the relation
                // back to NORMAL.
                return activity.findViewById(R.id.id_user_block_view).getVisibility() == View.VISIBLE;
            }
        });

        activity.findViewById(R.id.id_user_block_view).performClick();
        confirm();
        awaitRelation(BackendState.NORMAL);
    }

    @Test
    public void reportSendsTheReasonPicked() throws Exception {
        final MDProfileActivity activity = open(ANN);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting report opens a list dialog of reasons, which is filled once the looper has
        // run.
        activity.onMenuItemSelected(menuOf(activity).findItem(R.id.id_menu_report_user));
        shadowOf(Looper.getMainLooper()).idle();
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picking the reason at position 2 stores the report {ME, ANN, 3}.
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.state.reports.isEmpty();
            }
        });
        assertArrayEquals(new long[]{ME, ANN, 3}, backend.state.reports.get(0));
    }

    @Test
    public void likeBackMatches() throws Exception {
        // ANN already likes ME, so liking ANN back completes a match.
        backend.state.like(ANN, ME);
        final MDProfileActivity activity = open(ANN);
        final UserLikeButton like = (UserLikeButton) activity.findViewById(R.id.id_user_like_btn);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait lasts until the button is enabled, so the tap below is taken.
                return like.isEnabled();
            }
        });
        like.performClick();
        // the button turns at the tap
        assertEquals("Liked", like.getText().toString());
        assertFalse(like.isEnabled());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matched replaces Liked only after the server answers, and the button stays
                // disabled.
                return "Matched".equals(like.getText().toString());
            }
        });
        assertTrue(backend.state.likes(ME, ANN));
        assertFalse(like.isEnabled());
    }

    @Test
    public void guardBidMakesMeTheGuardian() throws Exception {
        // With a bid price of 100 and 500 coins, a bid leaves 500 - 100 = 400 coins, as asserted
        // after the bid.
        socket.guardPrices.put(1, 100L);
        socket.user(ME).coins = 500;
        socket.user(ME).nickname = "me";
        final MDProfileActivity activity = open(ANN);
        final TextView guardian = (TextView) activity.findViewById(R.id.id_user_guardian_name_tv);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Before the bid, ANN has no guardian.
                return "No guardian yet".equals(guardian.getText().toString());
            }
        });
        activity.findViewById(R.id.iv_guardian_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bid button sits in the guardian dialog, which is shown after the looper run.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_guardian_dialog_bid_tv).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "me".equals(guardian.getText().toString());
            }
        });
        assertEquals(400, socket.user(ME).coins);
        // a tap on the guardian in the dialog opens the guardian's profile
        activity.findViewById(R.id.iv_guardian_avatar).performClick();
        // This is the latest dialog, from the second avatar click; its name field fills in
        // asynchronously, hence the wait.
        final android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "me".equals(text(dialog.getWindow().getDecorView(), R.id.id_guardian_dialog_name_tv));
            }
        });
        dialog.findViewById(R.id.id_guardian_dialog_avatar_iv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MDProfileActivity.class.getName(), next.getComponent().getClassName());
        // The guardian is now ME, so the started profile intent carries ME as its uid.
        assertEquals(ME, next.getLongExtra("uid", 0));
    }
}

/*
 * Drives the daily-task and daily sign-in screens end to end against the socket server that
 * SocketTestBase provides, reading rows and dialogs back through their views. Each test seeds
 * tasks or sign-up state on the server, opens the main screen or the task screen, and then polls
 * with waitUntil or await until the asynchronous socket replies have reached the UI. The setup
 * runs first for every test. It fixes user ME, sets the stored daily sign-in task to 0 and gives
 * day 1 three awards, which the live-tab test later finds credited on the server.
 */
package com.lanvalix.md.task;

import static com.lanvalix.md.main.MainTabsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.live.task.LiveTaskManager;
import com.lanvalix.live.task.request.TaskRequests;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.md.task.signin.DailySignInHelper;
import com.lanvalix.md.task.widget.EasyFlipView;
import com.lanvalix.micosocket.SocketTestBase;
import com.lanvalix.micosocket.live.LiveQueryMyDataHandler;
import com.lanvalix.micosocket.live.SignUpListener;
import com.lanvalix.micosocket.live.SignUpMessages;
import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.model.vo.task.AwardType;
import com.lanvalix.model.vo.task.TaskId;
import com.lanvalix.server.SocketServer;
import com.lanvalix.sys.web.WebPageActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;

public class DailyTaskTest extends SocketTestBase {

    /**
     * Fragment tag under which the sign-in dialog is looked up, either in the task activity's
     * fragment manager or in the live tab's child fragment manager.
     */
    private static final String DIALOG = "DailySignInDialog";
    /**
     * Sign-up pictures for days 1 to 7, one set per user kind, handed to the server as JSON text
     * before any screen asks for them.
     */
    private static final String PICS = "{\"ordinary_user\":{\"1\":\"o1\",\"2\":\"o2\",\"3\":\"o3\",\"4\":\"o4\",\"5\":\"o5\",\"6\":\"o6\",\"7\":\"o7\"},"
            + "\"noble_user\":{\"1\":\"n1\",\"2\":\"n2\",\"3\":\"n3\",\"4\":\"n4\",\"5\":\"n5\",\"6\":\"n6\",\"7\":\"n7\"}}";

    @Before
    public void signIn() {
        UserPref.saveUID(ME);
        UserPref.setDailySignInTask(0);
        server.signUpPics = PICS;
        // Day-1 awards are 2 gold coins, 90 exp and 30 silver coins; the live-tab test finds them
        // in the user's coins, exp and gameCoins respectively.
        server.addSignUpAward(1, AwardType.K_GoldCoin.code, 2);
        server.addSignUpAward(1, AwardType.K_Exp.code, 90);
        server.addSignUpAward(1, AwardType.K_SilverCoin.code, 30);
    }

    private static MDMainActivity openMain() {
        // setup() takes the activity through create, start and resume, so its tabs exist and can
        // be tapped.
        return Robolectric.buildActivity(MDMainActivity.class).setup().get();
    }

    /** The tasks screen, opened from the "me" tab. */
    private static DailyTaskActivity openTasks() {
        MDMainActivity main = openMain();
        tap(main, R.id.id_main_tab_me);
        tap(main, R.id.id_me_daily_task);
        // The task screen is built from the Intent the main screen actually started, so it
        // receives whatever extras that tap put in it.
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DailyTaskActivity.class, started).setup().get();
    }

    private static TextView actionOf(DailyTaskActivity activity, int position) {
        // The list sits inside a RecyclerSwipeLayout, so the RecyclerView is reached through it.
        RecyclerView list = ((RecyclerSwipeLayout) activity.findViewById(R.id.task_list_recycler_view)).getRecyclerView();
        // This is null while the list has not yet laid out a row at this position, which is why
        // actionOf can return null.
        View row = list.getLayoutManager().findViewByPosition(position);
        return row == null ? null : (TextView) row.findViewById(R.id.id_task_action_tv);
    }

    private static boolean actionIs(DailyTaskActivity activity, int position, String text) {
        TextView action = actionOf(activity, position);
        // A missing row counts as false rather than failing, so waitUntil can keep polling until
        // the list fills in.
        return action != null && text.equals(action.getText().toString());
    }

    /**
     * Searches depth first for a TextView whose text equals the given text. A TextView is compared
     * and not descended into. A view that is neither a TextView nor a ViewGroup yields false,
     * because the loop condition stops at once.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void claimingAnAwardUpdatesTheList() throws Exception {
        // After the claim, the user's gameCoins hold this task's 50; the other arguments are
        // passed as they stand.
        server.addTask(TaskId.SendGift.code, 1, 50, 0, 10);
        // Marks the task complete before the screen opens, so its first row arrives claimable.
        LiveTaskManager.getInstance().completeTask(TaskId.SendGift.code);
        final DailyTaskActivity activity = openTasks();
        waitUntil(() -> actionIs(activity, 0, "Claim"));

        // A successful claim turns the row into a disabled "Claimed" and raises the balance by the
        // task's 50.
        actionOf(activity, 0).performClick();
        waitUntil(() -> actionIs(activity, 0, "Claimed"));
        assertFalse(actionOf(activity, 0).isEnabled());
        assertEquals(50, server.user(ME).gameCoins);
        // the main screen reports its tabs itself (TrackedPageNames), the task screen is a page
        assertTrue(MobclickAgent.getRecordedPages().contains("start:DailyTaskActivity"));
        assertFalse(MobclickAgent.getRecordedPages().contains("start:MDMainActivity"));
    }

    @Test
    public void unfinishedTaskCannotBeClaimed() throws Exception {
        // Nothing completes this task, so its row shows "To do" and stays disabled.
        server.addTask(TaskId.FollowAnchor.code, 3, 20, 0, 0);
        final DailyTaskActivity activity = openTasks();
        waitUntil(() -> actionIs(activity, 0, "To do"));
        assertFalse(actionOf(activity, 0).isEnabled());
    }

    @Test
    public void signInTaskOpensTheSignInDialog() throws Exception {
        server.addTask(TaskId.DailySignUp.code, 1, 0, 0, 0);
        final DailyTaskActivity activity = openTasks();
        waitUntil(() -> actionIs(activity, 0, "Sign in"));

        actionOf(activity, 0).performClick();
        // Clicking the sign-in row shows the dialog asynchronously, so the lookup is polled before
        // the cast.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(DIALOG) != null);
        DailySignInDialog dialog = (DailySignInDialog) activity.getSupportFragmentManager().findFragmentByTag(DIALOG);
        // The dialog shows zero days signed in as it opens.
        assertEquals("Days signed in: 0", ((TextView) dialog.getDialog().findViewById(R.id.tv_daily_signin_days)).getText().toString());
        // the dialog signs up, the task screen reloads its list (today signed), the balance is asked again
        await(LiveQueryMyDataHandler.LiveQueryMyDataEvent.class);
        waitUntil(() -> actionIs(activity, 0, "Claimed"));
    }

    @Test
    public void refusedClaimAndSignInLeaveTheRowsAsTheyWere() throws Exception {
        server.addTask(TaskId.SendGift.code, 1, 50, 0, 10);
        server.addTask(TaskId.DailySignUp.code, 1, 0, 0, 0);
        LiveTaskManager.getInstance().completeTask(TaskId.SendGift.code);
        final DailyTaskActivity activity = openTasks();
        // Row 0 is the completed gift task and row 1 is the sign-in task; both are waited for
        // before either is clicked.
        waitUntil(() -> actionIs(activity, 0, "Claim") && actionIs(activity, 1, "Sign in"));

        // The server is told to fail with RET_TASK_AWARDED. The app answers with the 3002 toast
        // and keeps the row claimable and enabled.
        server.fail(2821, SocketServer.RET_TASK_AWARDED);
        actionOf(activity, 0).performClick();
        waitUntil(() -> "Something went wrong (3002). Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> actionIs(activity, 0, "Claim") && actionOf(activity, 0).isEnabled());

        // signed in elsewhere just before: the row's sign-in is refused and rolls no rewards, the row shows today signed
        TaskRequests.signUp("test", "test");
        actionOf(activity, 1).performClick();
        // Two SignUpRsp replies arrive in order: the earlier direct sign-up succeeds and the row's
        // own sign-up is refused.
        assertTrue(await(SignUpListener.SignUpRsp.class).flag);
        assertFalse(await(SignUpListener.SignUpRsp.class).flag);
        // Advances the main looper clock by five seconds, so delayed posts from the dialog run
        // before its views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        DailySignInDialog dialog = (DailySignInDialog) activity.getSupportFragmentManager().findFragmentByTag(DIALOG);
        // A refused sign-in adds no reward views and leaves the close button visible.
        assertEquals(0, ((ViewGroup) dialog.getDialog().findViewById(R.id.ll_daily_signin_container)).getChildCount());
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.btn_daily_signin_close).getVisibility());
        waitUntil(() -> actionIs(activity, 1, "Claimed"));
    }

    @Test
    public void liveTabSignInChainShowsTheDialogThatSignsUpAndShowsTheDaysRewards() throws Exception {
        MDMainActivity main = openMain();
        tap(main, R.id.id_main_tab_live);
        // The live tab fragment is found by the tag "main_tab_2". The sign-in dialog is a child
        // fragment of it, not of the activity.
        final Fragment live = main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        waitUntil(() -> live.getChildFragmentManager().findFragmentByTag(DIALOG) != null);
        final DailySignInDialog dialog = (DailySignInDialog) live.getChildFragmentManager().findFragmentByTag(DIALOG);
        final ViewGroup rewards = (ViewGroup) dialog.getDialog().findViewById(R.id.ll_daily_signin_container);
        // There is one reward view per day-1 award, each labelled "x" plus its amount.
        waitUntil(() -> rewards.getChildCount() == 3);
        assertTrue(hasText(rewards, "x2") && hasText(rewards, "x90") && hasText(rewards, "x30"));
        // each award where its type goes
        assertEquals(2, server.user(ME).coins);
        assertEquals(90, server.user(ME).exp);
        assertEquals(30, server.user(ME).gameCoins);
        // While the day's rewards show, the close button is gone and the flip view is on its back
        // side. canSendDailySignIn reports false afterwards, which the second main screen below
        // depends on.
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.btn_daily_signin_close).getVisibility());
        assertTrue(((EasyFlipView) dialog.getDialog().findViewById(R.id.easy_flip_view)).isBackSide());
        assertFalse(DailySignInHelper.canSendDailySignIn());
        // Waits for the data query that follows the sign-up before a second main screen is opened.
        await(LiveQueryMyDataHandler.LiveQueryMyDataEvent.class);

        // shown today: a new live tab does not ask again
        MDMainActivity again = openMain();
        tap(again, R.id.id_main_tab_live);
        // Runs one second of main-looper time so that a posted dialog would have appeared; none
        // has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("main_tab_2").getChildFragmentManager().findFragmentByTag(DIALOG));
    }

    @Test
    public void liveTabBannerOpensItsPageAndTheGameListIsReported() {
        MDMainActivity main = openMain();
        tap(main, R.id.id_main_tab_live);
        tap(main, R.id.fl_top_game_board);
        // Tapping the top game board starts WebPageActivity with the banner address in the "url"
        // extra.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.app.example/server/banner/20171213?country=ALL", page.getStringExtra("url"));

        tap(main, R.id.id_game_content_ll);
        // The game-list tap is checked as the last recorded analytics event.
        List<MobclickAgent.Event> events = MobclickAgent.getRecordedEvents();
        assertEquals("LIVE_HOME_GAME_LIST_CLICK", events.get(events.size() - 1).id);
    }

    @Test
    public void liveTabShowsNoDialogOnceSignedIn() throws Exception {
        TaskRequests.signUp("test", "test");
        // Awaiting the reply means the server already counts today as signed before the live tab
        // asks.
        await(SignUpListener.SignUpRsp.class);
        MDMainActivity main = openMain();
        tap(main, R.id.id_main_tab_live);
        // The live tab asks for the sign-up status and gets is_signup true, and it then posts no
        // dialog.
        assertTrue(await(SignUpMessages.SignUpStatusRsp.class).rsp.is_signup);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getChildFragmentManager().findFragmentByTag(DIALOG));
    }
}

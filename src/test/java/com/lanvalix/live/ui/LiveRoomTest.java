/*
 * Tests the audience live room through its UI. Each test opens LiveAudienceActivity or the main
 * activity under Robolectric. The socket server from SocketTestBase holds rooms, users, gifts and
 * chat, and a BackendServer answers HTTP calls at ServerConfig.apiBaseUrl. Tests click views, then
 * wait with await for socket result events or with waitUntil for the UI or a server to reach a
 * state. Assertions cover both the screen and the servers. Every room controller opened is kept in
 * rooms so that the teardown can destroy it before the backend stops.
 */
package com.lanvalix.live.ui;

import static com.lanvalix.md.main.MainTabsTest.tap;
import static com.lanvalix.md.user.share.ShareTest.rowOf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.constants.ServerConfig;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.md.pay.recharge.RechargeActivity;
import com.lanvalix.md.user.share.ui.MDShareSelectActivity;
import com.lanvalix.model.leveldb.GroupIdStore;
import com.lanvalix.model.leveldb.GroupStore;
import com.lanvalix.model.protobuf.convert.GroupJavaBean2Pb;
import com.lanvalix.model.vo.group.GroupInfo;
import com.lanvalix.md.main.widget.PullRefreshLayout;
import com.live.million.net.MillionaireEntryRequest;
import com.lanvalix.micosocket.SocketTestBase;
import com.lanvalix.live.ui.bottompanel.GiftPanel;
import com.lanvalix.model.vo.live.ShareOption;
import com.lanvalix.micosocket.live.CallRespondInviteHandler;
import com.lanvalix.micosocket.live.EnterRoomHandler;
import com.lanvalix.micosocket.live.SendGiftHandler;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.model.vo.live.LiveLookType;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.server.SocketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import backend.BackendServer;
import backend.BackendState;
import com.qf.game.server.GameServer;
import syncbox.micosocket.ConnectionsManager;
import widget.md.view.swiperefresh.ExtendRecyclerView;

/**
 * The live room against the socket server stand-in (rooms, gifts, ranks) and the backend stand-in.
 */
public class LiveRoomTest extends SocketTestBase {

    private static final long ZOE = 2001;
    private static final long AMY = 2002;

    private BackendServer backend;
    /**
     * Every room activity built by open(); stopBackend pauses, stops and destroys each of them.
     */
    private final List<ActivityController<LiveAudienceActivity>> rooms = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        ServerConfig.apiBaseUrl = backend.url();
        // The backend knows ME as the signed-in user, and the app's preferences hold the same uid.
        backend.state.addUser(ME, "me", 1, 20);
        backend.state.me = ME;
        UserPref.saveUID(ME);
        server.user(ZOE).nickname = "Zoe";
        server.user(AMY).nickname = "Amy";
        // ME starts with 100 coins, and the one gift, a rose, costs 10, so a single send leaves
        // 90.
        server.user(ME).coins = 100;
        server.gifts.add(PbLive.LiveGift.newBuilder().setGiftId(7).setName("rose").setImage("rose").setPrice(10).build());
    }

    @After
    public void stopBackend() throws Exception {
        // the rooms leave the bus, or the next test's answers would reach them
        for (ActivityController<LiveAudienceActivity> room : rooms) {
            room.pause().stop().destroy();
        }
        backend.stop();
    }

    /**
     * Builds the activity and runs it through setup, then records its controller for teardown.
     */
    private ActivityController<LiveAudienceActivity> open(Intent intent) {
        ActivityController<LiveAudienceActivity> room = Robolectric.buildActivity(LiveAudienceActivity.class, intent).setup();
        rooms.add(room);
        return room;
    }

    private ActivityController<LiveAudienceActivity> openRoomOf(long presenter) {
        // Opens by presenter uid alone, unlike openListed, which passes a room entity with both
        // room and presenter ids.
        return open(new Intent().putExtra("uid", presenter).putExtra("live_look_type", LiveLookType.LIVE_TAB.name()));
    }

    /** The room's "not available" notice shows; its confirm closes the room. */
    private void closesAsUnavailable(LiveAudienceActivity activity) throws Exception {
        // isShowing is checked too, so a dialog that was already dismissed does not pass.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.string_live_room_unavailable),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work posted by the confirm click runs before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enteringShowsThePresenter() throws Exception {
        SocketServer.Room room = server.openRoom(5001, ZOE, "Zoe live");
        final LiveAudienceActivity activity = openRoomOf(ZOE).get();
        EnterRoomHandler.EnterRoomEvent entered = await(EnterRoomHandler.EnterRoomEvent.class);
        // The presenter's name appears later than the enter event, so it is polled separately.
        waitUntil(() -> "Zoe".equals(((TextView) activity.findViewById(R.id.id_live_streamer_name_tv)).getText().toString()));
        assertTrue(room.viewers.contains(ME));
        // Although the room was opened by presenter uid only, the enter reply must carry room
        // 5001.
        assertEquals(5001, entered.roomIdentity.roomId);
    }

    @Test
    public void aMinuteInTheRoomAsksForThePresenterAFewTimesOnly() throws Exception {
        backend.state.addUser(ZOE, "Zoe", 2, 22);
        server.openRoom(5001, ZOE, "Zoe live");
        final LiveAudienceActivity activity = openRoomOf(ZOE).get();
        await(EnterRoomHandler.EnterRoomEvent.class);
        waitUntil(() -> "Zoe".equals(((TextView) activity.findViewById(R.id.id_live_streamer_name_tv)).getText().toString()));
        // a minute of the room's clock
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(2);
        }
        int asked = 0;
        // The request log is read while holding the state's lock, so no thread that also takes
        // that lock can change it during the loop.
        synchronized (backend.state) {
            for (String request : backend.state.requests) {
                // Counts only profile requests for ZOE: entries starting with "user/profile " that
                // contain uid=2001.
                asked += request.startsWith("user/profile ") && request.contains("uid=" + ZOE) ? 1 : 0;
            }
        }
        // the top bar's two first fetches, then an update check for each of their two replies' events
        assertTrue(asked + " profile requests", asked <= 6);
    }

    @Test
    public void giftsAreSentFromTheBalanceAndRankTheSender() throws Exception {
        SocketServer.Room room = server.openRoom(5001, ZOE, "Zoe live");
        ActivityController<LiveAudienceActivity> controller = openRoomOf(ZOE);
        final LiveAudienceActivity activity = controller.get();
        await(EnterRoomHandler.EnterRoomEvent.class);

        activity.findViewById(R.id.id_live_gift_iv).performClick();
        // Opening the gift panel loads the balance, which must show ME's 100 coins.
        waitUntil(() -> "100".equals(((TextView) activity.findViewById(R.id.txt_balance_num)).getText().toString()));
        final GiftPanel panel = activity.bottomBar.getGiftPanel();
        waitUntil(() -> panel.getGifts().size() == 1);
        panel.selectGiftAt(0);
        // One rose at 10 coins: the balance drops from 100 to 90 on screen and on the server, and
        // the room records a contribution of 10 from ME.
        activity.findViewById(R.id.id_gift_send_tv).performClick();
        SendGiftHandler.Result sent = await(SendGiftHandler.Result.class);
        assertTrue(sent.flag);
        waitUntil(() -> "90".equals(((TextView) activity.findViewById(R.id.txt_balance_num)).getText().toString()));
        assertEquals(90, server.user(ME).coins);
        assertEquals(10L, (long) room.contributions.get(ME));

        // not enough left for ten roses
        server.user(ME).coins = 5;
        // With only 5 coins the send fails, the not-enough-coins toast shows, and the server
        // balance stays at 5.
        activity.findViewById(R.id.id_gift_send_tv).performClick();
        assertFalse(await(SendGiftHandler.Result.class).flag);
        waitUntil(() -> activity.getString(R.string.string_live_not_enough_coins).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, server.user(ME).coins);

        // the panel's links: my bill and the recharge
        activity.findViewById(R.id.bill).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the
        // activity started by the click just before it.
        assertEquals(MyBillActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_charge).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the room's contribution rank, opened from the top bar
        activity.findViewById(R.id.layout_live_streamer_rank).performClick();
        // Idling lets the fragment transaction commit before the rank fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final LiveRankingListFragment ranking = (LiveRankingListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.id_live_rank_container);
        // The adapter may still be null when polling starts. Its single item is ME, the room's
        // only contributor.
        waitUntil(() -> ranking.adapter != null && ranking.adapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_live_rank_panel).getVisibility());

        // closing leaves the room
        activity.findViewById(R.id.id_live_close_btn_iv).performClick();
        assertTrue(activity.isFinishing());
        // ME's removal from the viewers arrives after finish, so it is polled.
        waitUntil(() -> !room.viewers.contains(ME));
    }

    @Test
    public void hotRoomsOfTheLiveTabOpenAndSwipe() throws Exception {
        SocketServer.Room zoe = server.openRoom(5001, ZOE, "Zoe live");
        SocketServer.Room amy = server.openRoom(5002, AMY, "Amy live");
        // One extra viewer makes Amy's room the busier one. Position 1 is therefore Amy's room,
        // and position 2, clicked below, is Zoe's room 5001.
        amy.viewers.add(3001L);
        // Gives the backend quiz-entry data for the card at position 0.
        backend.state.millionEntry = new HashMap<>();
        backend.state.millionEntry.put("bonus", 500);
        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        tap(main, R.id.id_main_tab_live);
        Fragment liveTab = main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        LiveHotFragment hot = null;
        // Keeps the last LiveHotFragment among the tab's child pages; hot stays null if there is
        // none.
        for (Fragment page : liveTab.getChildFragmentManager().getFragments()) {
            hot = page instanceof LiveHotFragment ? (LiveHotFragment) page : hot;
        }
        final ExtendRecyclerView list = ((PullRefreshLayout) hot.getView().findViewById(R.id.id_live_refresh_layout)).getRecyclerView();
        // the quiz card, then the rooms, the busier first
        waitUntil(() -> list.getOutAdapter().getItemCount() == 3);
        // A fixed 1080 x 4000 measure and layout gives the list room to bind holders for all three
        // positions, which findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.live_millionaire_entry_root).getVisibility());
        // a refresh redraws the card in place
        await(MillionaireEntryRequest.MillionaireEntryResult.class);
        hot.onRefresh();
        await(MillionaireEntryRequest.MillionaireEntryResult.class);
        // Laid out again so the holder at position 0 reflects the adapter after the refresh.
        list.layout(0, 0, 1080, 4000);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.live_millionaire_entry_root).getVisibility());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveAudienceActivity.class.getName(), started.getComponent().getClassName());

        // The intent captured from the list is replayed here, since Robolectric records started
        // activities without launching them.
        final LiveAudienceActivity activity = open(started).get();
        assertEquals(5001, await(EnterRoomHandler.EnterRoomEvent.class).roomIdentity.roomId);
        waitUntil(() -> zoe.viewers.contains(ME));

        // a swipe to the room above
        activity.onVideoChangeStart(0);
        // The switch leaves room 5001 and enters 5002. The test waits for ME to appear among Amy's
        // viewers and to leave Zoe's.
        assertEquals(5002, await(EnterRoomHandler.EnterRoomEvent.class).roomIdentity.roomId);
        waitUntil(() -> amy.viewers.contains(ME) && !zoe.viewers.contains(ME));
        waitUntil(() -> "Amy".equals(((TextView) activity.findViewById(R.id.id_live_streamer_name_tv)).getText().toString()));
    }

    @Test
    public void theFollowedPageListsFollowedPresentersLiveThenRecommendsOthersToFollow() throws Exception {
        server.openRoom(5001, ZOE, "Zoe live");
        server.openRoom(5002, AMY, "Amy live");
        // ME follows ZOE on the socket server only. AMY gets a backend profile so the follow from
        // the list can be recorded there.
        server.user(ME).follows.add(ZOE);
        backend.state.addUser(AMY, "Amy", 2, 24);
        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        tap(main, R.id.id_main_tab_live);
        Fragment liveTab = main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        ((ViewPager) liveTab.getView().findViewById(R.id.id_view_pager)).setCurrentItem(0, false);
        LiveNewFragment followed = null;
        for (Fragment page : liveTab.getChildFragmentManager().getFragments()) {
            followed = page instanceof LiveNewFragment ? (LiveNewFragment) page : followed;
        }
        final ExtendRecyclerView list = ((PullRefreshLayout) followed.getView().findViewById(R.id.id_live_refresh_layout)).getRecyclerView();
        // Zoe's room, the recommendation label, then every live room recommended
        waitUntil(() -> list.getOutAdapter().getItemCount() == 4);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The follow button on the row at position 3 must set ME's relation to AMY to FAVORITE on
        // the backend.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.id_follow_tv).performClick();
        waitUntil(() -> backend.state.relationOf(ME, AMY) == BackendState.FAVORITE);

        // Position 0 is Zoe's followed room, and its intent carries a LiveRoomEntity with room
        // 5001.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(5001, ((LiveRoomEntity) started.getSerializableExtra("live_room_entity")).identity.roomId);
    }

    /**
     * Opens through a LiveRoomEntity extra holding room and presenter ids, the same extra the room
     * lists put in their intents.
     */
    private LiveAudienceActivity openListed(long roomId, long presenter) {
        LiveRoomEntity listed = new LiveRoomEntity();
        listed.identity = new RoomIdentityEntity(roomId, presenter);
        return open(new Intent().putExtra("live_room_entity", listed).putExtra("live_look_type", LiveLookType.LIVE_TAB.name())).get();
    }

    @Test
    public void aRoomThatEndedShowsItsFiguresAndOneNotHeldSaysSoAndClosesOnConfirm() throws Exception {
        SocketServer.Room ended = server.openRoom(5001, ZOE, "Zoe live");
        // One viewer giving 30 coins, then the room is marked ended, which yields the end text "1
        // viewers, 30 coins received".
        ended.viewers.add(3001L);
        ended.contribute(3001, 30);
        ended.status = SocketServer.STATUS_ENDED;
        server.openRoom(5002, AMY, "Amy live");
        final LiveAudienceActivity endedRoom = openListed(5001, ZOE);
        await(EnterRoomHandler.EnterRoomEvent.class);
        waitUntil(() -> "1 viewers, 30 coins received".equals(((TextView) endedRoom.findViewById(R.id.id_live_end_info_tv)).getText().toString()));
        assertEquals(View.VISIBLE, endedRoom.findViewById(R.id.live_end_root_audience).getVisibility());
        // The recommendations row holds one child, matching the one other room still open.
        assertEquals(1, ((ViewGroup) endedRoom.findViewById(R.id.id_live_end_recommend_ll)).getChildCount());
        // Viewing an ended room must not add ME to its viewers.
        assertFalse(ended.viewers.contains(ME));

        // a room the server does not hold (2037)
        LiveAudienceActivity activity = openListed(5009, ZOE);
        closesAsUnavailable(activity);
    }

    @Test
    public void theRoomIsSharedToMomentsQqAndTheClipboard() throws Exception {
        server.openRoom(5001, ZOE, "Zoe live").cover = "cover1";
        final LiveAudienceActivity activity = openRoomOf(ZOE).get();
        await(EnterRoomHandler.EnterRoomEvent.class);
        activity.findViewById(R.id.id_live_share_iv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_live_share_panel).getVisibility());

        // The moment share posts one feed to the backend whose third field contains the
        // presenter's name.
        activity.onShareSelected(ShareOption.Platform.MICO_MOMENT);
        waitUntil(() -> backend.state.sharedFeeds.size() == 1);
        assertTrue(backend.state.sharedFeeds.get(0)[2].contains("Zoe"));

        activity.onShareSelected(ShareOption.Platform.QQ);
        // This option starts an activity for a result. Sending RESULT_OK back must show the
        // share-success toast.
        Intent qq = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        shadowOf(activity).receiveResult(qq, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.string_share_success), ShadowToast.getTextOfLatestToast());

        activity.onShareSelected(ShareOption.Platform.COPY_URL);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must contain ZOE's uid.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(String.valueOf(ZOE)));
    }

    @Test
    public void theRoomIsSharedToAFriendAndToAGroupPicked() throws Exception {
        // The share text replaces {uid} with ZOE's id, as the text checked at the end shows.
        server.openRoom(5001, ZOE, "Zoe live").shareLink = "http://localhost/live/{uid}";
        backend.state.addUser(AMY, "Amy", 2, 24);
        // ME and AMY follow each other, and AMY is the friend picked in the share list.
        backend.state.setRelation(ME, AMY, BackendState.FAVORITE);
        backend.state.setRelation(AMY, ME, BackendState.FAVORITE);
        GroupInfo group = new GroupInfo();
        group.setGroupId(7);
        group.setGroupName("club");
        // Group 7, stored locally with its id in the id store, is the group offered in the picker.
        GroupStore.saveGroupBaseInfo(7, GroupJavaBean2Pb.toGroupBaseInfo(group));
        GroupIdStore.saveGroupIds(new HashSet<>(Arrays.asList(7L)));
        LiveAudienceActivity activity = openRoomOf(ZOE).get();
        await(EnterRoomHandler.EnterRoomEvent.class);

        activity.onShareSelected(ShareOption.Platform.MICO_CONTACT);
        // The picker is built from the intent the room started, since Robolectric does not launch
        // it.
        MDShareSelectActivity friends = Robolectric.buildActivity(MDShareSelectActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) friends.findViewById(R.id.id_recycler_view);
        waitUntil(() -> rowOf(list) != null);
        rowOf(list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm button in the dialog sends the share and finishes the picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_confirm_tv).performClick();
        assertTrue(friends.isFinishing());

        activity.onShareSelected(ShareOption.Platform.MICO_GROUP);
        MDShareSelectActivity groups = Robolectric.buildActivity(MDShareSelectActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The group picker asks through an AlertDialog list; clicking row 0 picks group 7.
        ListView groupList = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        groupList.performItemClick(groupList.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_confirm_tv).performClick();
        assertTrue(groups.isFinishing());
        // Sharing finishes only the picker, and the room stays open.
        assertFalse(activity.isFinishing());
        waitUntil(() -> server.talks.size() == 2);
        String text = "Come and watch \"Zoe\" live http://localhost/live/" + ZOE;
        // Each talk holds sender, a type, target and text: type "1" with AMY for the friend share,
        // type "2" with group 7 for the group share.
        assertArrayEquals(new String[]{String.valueOf(ME), "1", String.valueOf(AMY), text}, server.talks.get(0));
        assertArrayEquals(new String[]{String.valueOf(ME), "2", "7", text}, server.talks.get(1));
    }

    @Test
    public void chatGoesToTheRoomAndAReconnectFindsThePresenterAway() throws Exception {
        final SocketServer.Room room = server.openRoom(5001, ZOE, "Zoe live");
        final LiveAudienceActivity activity = openRoomOf(ZOE).get();
        await(EnterRoomHandler.EnterRoomEvent.class);

        activity.findViewById(R.id.id_live_chat_iv).performClick();
        ((EditText) activity.findViewById(R.id.id_live_input_et)).setText("hi Zoe");
        activity.findViewById(R.id.id_live_input_send_tv).performClick();
        // The typed text reaches the room, stored as the second field of its only message.
        waitUntil(() -> room.messages.size() == 1);
        assertEquals("hi Zoe", room.messages.get(0)[1]);

        final TextView statusTip = (TextView) activity.findViewById(R.id.id_live_status_tip_tv);
        // The status is changed on the room object, with no push to the app, so the paused tip can
        // only come from the app asking again after it reconnects.
        room.status = SocketServer.STATUS_PAUSED;
        // the connection drops; the room's next heartbeat, a minute on, connects again
        server.dropConnections();
        waitUntil(() -> !ConnectionsManager.getInstance().isConnected());
        // 61 s of looper time goes one second past the minute before the heartbeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitUntil(() -> statusTip.getVisibility() == View.VISIBLE
                && activity.getString(R.string.live_paused).equals(statusTip.getText().toString()));
    }

    @Test
    public void theRoomPausesComesBackAndEndsWithItsFigures() throws Exception {
        SocketServer.Room room = server.openRoom(5001, ZOE, "Zoe live");
        final LiveAudienceActivity activity = openRoomOf(ZOE).get();
        await(EnterRoomHandler.EnterRoomEvent.class);
        final TextView statusTip = (TextView) activity.findViewById(R.id.id_live_status_tip_tv);
        // Here the status goes through server.setStatus, and the tip must show the paused text.
        // The change back to broadcasting must hide it with GONE.
        server.setStatus(5001, SocketServer.STATUS_PAUSED);
        waitUntil(() -> statusTip.getVisibility() == View.VISIBLE
                && activity.getString(R.string.live_paused).equals(statusTip.getText().toString()));
        server.setStatus(5001, SocketServer.STATUS_BROADCASTING);
        waitUntil(() -> statusTip.getVisibility() == View.GONE);

        // AMY's 20 coins are the only contribution and ME is the only viewer, hence "1 viewers, 20
        // coins received".
        room.contribute(AMY, 20);
        server.setStatus(5001, SocketServer.STATUS_ENDED);
        waitUntil(() -> "1 viewers, 20 coins received".equals(((TextView) activity.findViewById(R.id.id_live_end_info_tv)).getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_end_root_audience).getVisibility());
    }

    @Test
    public void theRoomShowsItsStickerBannerAndHourRankWhichAGiftRaises() throws Exception {
        backend.state.addUser(ZOE, "Zoe", 2, 22);
        SocketServer.Room zoe = server.openRoom(5001, ZOE, "Zoe live");
        zoe.sticker = "sticker1";
        zoe.operBarFid = "bar1";
        zoe.operBarUrl = "http://localhost/bar";
        // Zoe's room has 5 coins this hour and Amy's room has 12, so Zoe starts at No. 2. A
        // 10-coin rose gives 15 > 12 and moves her to No. 1.
        zoe.contribute(AMY, 5);
        server.openRoom(5002, AMY, "Amy live").contribute(3001, 12);
        final LiveAudienceActivity activity = openRoomOf(ZOE).get();
        await(EnterRoomHandler.EnterRoomEvent.class);
        final TextView rank = (TextView) activity.findViewById(R.id.live_hours_rank);
        waitUntil(() -> "Hour rank No. 2".equals(rank.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_live_sticker_iv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_live_banner_iv).getVisibility());

        // a rose (10 coins) puts Zoe first this hour
        activity.findViewById(R.id.id_live_gift_iv).performClick();
        final GiftPanel panel = activity.bottomBar.getGiftPanel();
        waitUntil(() -> panel.getGifts().size() == 1);
        panel.selectGiftAt(0);
        activity.findViewById(R.id.id_gift_send_tv).performClick();
        waitUntil(() -> "Hour rank No. 1".equals(rank.getText().toString()));
        activity.findViewById(R.id.layout_live_hours_rank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the idle commits the dialog fragment, it is found by its tag.
        LiveHoursRankDialog dialog = (LiveHoursRankDialog) activity.getSupportFragmentManager().findFragmentByTag("LiveHoursRankDialog");
        assertEquals("Zoe is No. 1 in this hour's rank", ((TextView) dialog.getView()).getText().toString());
    }

    @Test
    public void aViewerIsInvitedToLinkThenBannedAndLeaves() throws Exception {
        SocketServer.Room room = server.openRoom(5001, ZOE, "Zoe links");
        room.mode = 1;
        final LiveAudienceActivity activity = openRoomOf(ZOE).get();
        await(EnterRoomHandler.EnterRoomEvent.class);
        // The invite must bring up LinkConflictDialog. Refusing it sends a reply with agree false.
        server.inviteToLink(5001, ME);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LinkConflictDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.id_link_refuse_tv).performClick();
        assertFalse(await(CallRespondInviteHandler.Result.class).rsp.agree);

        // an admin bans the viewer: the room is not available to it any more
        server.ban(5001, ME);
        closesAsUnavailable(activity);
    }

    @Test
    public void aGameRoomJoinsItsGame() throws Exception {
        GameServer games = new GameServer();
        try {
            // Points the game at this local server before the room opens. The finally block clears
            // the property and closes the server whatever the outcome.
            System.setProperty("qf.game.socket", games.address());
            games.setBalance(ME, 100);
            games.openDesk(5001, 30201);
            // The room's game type 30201 matches the desk opened for room 5001. The game container
            // shows and the game reaches its waiting phase.
            server.openRoom(5001, ZOE, "Zoe plays").gameType = 30201;
            final LiveAudienceActivity activity = openRoomOf(ZOE).get();
            await(EnterRoomHandler.EnterRoomEvent.class);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.id_live_game_container).getVisibility());
            // The phase view does not exist until the game view is inflated, so it is null-checked
            // while polling.
            waitUntil(() -> activity.findViewById(R.id.qf_game_phase) != null && "Waiting for the game to start"
                    .equals(((TextView) activity.findViewById(R.id.qf_game_phase)).getText().toString()));
        } finally {
            System.clearProperty("qf.game.socket");
            games.close();
        }
    }
}

/*
 * Tests LiveRoomRequests over the socket connection set up by SocketTestBase, against a
 * SocketServer whose rooms, prices, quiz answers and failure modes each test configures first.
 * Each request carries a sender tag, and the test waits with the base class's await for the
 * matching result event. It then checks both the reply and what the app stored locally. The last
 * test covers transport failures: a silenced command times out, a server error code is passed
 * through, and a dropped connection fails the pending request, broadcasts a state change and
 * reconnects on the next request.
 */
package com.lanvalix.live.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;

import com.lanvalix.event.coin.CoinEventTrigger;
import com.lanvalix.micosocket.SocketTestBase;
import com.lanvalix.micosocket.live.ContributionRankCacheHandler;
import com.lanvalix.micosocket.live.CreateRoomListener;
import com.lanvalix.micosocket.live.EnterRoomHandler;
import com.lanvalix.micosocket.live.LiveGuardBidHandler;
import com.lanvalix.micosocket.live.LiveGuardHistoryHandler;
import com.lanvalix.micosocket.live.LiveListMessages;
import com.lanvalix.micosocket.live.RoomMetaInfoListener;
import com.lanvalix.micosocket.live.RoomRankListListener;
import com.lanvalix.micosocket.live.SetInvisibleSwitchListener;
import com.lanvalix.micosocket.live.SwitchesQueryListener;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.pref.user.UISettingPref;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.vo.live.ContributionRank;
import com.lanvalix.model.vo.live.ContributionRankRsp;
import com.lanvalix.model.vo.live.LiveEnterRoomRsp;
import com.lanvalix.model.vo.live.LiveRoomMode;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.server.SocketServer;
import com.live.million.utils.MillionResultStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import syncbox.micosocket.ConnectionsManager;

public class LiveRoomRequestsTest extends SocketTestBase {

    private static final RoomIdentityEntity ROOM = new RoomIdentityEntity(11, 7);

    @Test
    public void enterRoomThenRanksAndMyGuard() throws Exception {
        // Contributions of 300, 200 and 100 rank user 21 first and ME second, 300 − 200 = 100
        // behind. Their sum, 600, is the income the enter reply must report.
        SocketServer.Room room = server.openRoom(11, 7, "evening");
        room.contribute(21, 300);
        room.contribute(ME, 200);
        room.contribute(22, 100);
        // Entering makes ME the room's only viewer, hence viewerNum 1 and ME in room.viewers.
        LiveRoomRequests.sendEnterRoomReq("room", ROOM, false, LiveRoomMode.TYPE_NORMAL, false);
        EnterRoomHandler.EnterRoomEvent enter = await(EnterRoomHandler.EnterRoomEvent.class);
        LiveEnterRoomRsp rsp = enter.rsp;
        assertTrue(enter.flag && rsp.rspHeadEntity.isSuccess());
        assertEquals(11, rsp.roomIdentity.roomId);
        assertEquals(1, rsp.viewerNum);
        assertEquals(600, rsp.income);
        assertTrue(room.viewers.contains(ME));

        ArrayMap<Long, ContributionRank> cache = new ArrayMap<>();
        // The reply ranks user 21 first and places ME at rank 2 with a gap of 100 to the rank
        // above.
        LiveRoomRequests.sendIncomeRankReqByIndex("room", ROOM, 0, 0, 1);
        ContributionRankRsp first = await(com.lanvalix.micosocket.live.ContributionRankHandler.ContributionRankEvent.class).rsp;
        assertEquals(21, first.ranks.get(0).userInfo.getUid());
        assertEquals(2, first.myRankData.rank);
        assertEquals(100, first.myRankData.gap);

        // The second page reuses the cache filled by this first call, and its reply holds one
        // rank, user 22.
        LiveRoomRequests.sendIncomeRankReqWithCallback("room", request(0, 1), cache, true);
        assertEquals(2, await(ContributionRankCacheHandler.ContributionRankCacheEvent.class).rsp.ranks.size());
        LiveRoomRequests.sendIncomeRankReqWithCallback("room", request(1, 2), cache, false);
        ContributionRankRsp next = await(ContributionRankCacheHandler.ContributionRankCacheEvent.class).rsp;
        assertEquals(1, next.ranks.size());
        assertEquals(22, next.ranks.get(0).userInfo.getUid());

        // A price of 300 for guard level 1 against 500 coins leaves 200. The reply reports this
        // and the app stores it as the mico coin balance.
        server.guardPrices.put(1, 300L);
        server.user(ME).coins = 500;
        LiveRoomRequests.sendGuardBidReq("room", ROOM, 1, PbLive.GuardBidEntrance.kGuardBidEntrance_live);
        assertEquals(200, await(LiveGuardBidHandler.LiveGuardBidEvent.class).rsp.currentCoin);
        assertEquals(200L, (long) MeExtendPref.getMicoCoin());
        // A successful bid also raises a coin event, which is consumed here before the history
        // request.
        await(CoinEventTrigger.CoinEvent.class);
        LiveRoomRequests.sendGuardHistoryReq("room", ROOM, false);
        assertEquals(ME, await(LiveGuardHistoryHandler.LiveGuardHistoryEvent.class).rsp.records.get(0).guard.getUid());
        // A second bid at 300 with only 200 left is refused with RET_NOT_ENOUGH_COINS.
        LiveRoomRequests.sendGuardBidReq("room", ROOM, 1, PbLive.GuardBidEntrance.kGuardBidEntrance_live);
        assertEquals(SocketServer.RET_NOT_ENOUGH_COINS, await(LiveGuardBidHandler.LiveGuardBidEvent.class).rsp.rspHead.code);
    }

    @Test
    public void roomListsLeaveOutShownPresenters() throws Exception {
        server.openRoom(11, 7, "a");
        // Only room 12, with presenter 8, has a viewer, and the first one-room page returns
        // presenter 8.
        server.openRoom(12, 8, "b").viewers.add(30L);
        HashSet<Long> shown = new HashSet<>();
        // The shown set collects the presenters already returned. The second call therefore
        // returns presenter 7, leaving two ids in the set.
        LiveRoomRequests.sendRoomListQueryReqWithIds("live", 0, 1, 1, true, shown);
        LiveListMessages.LiveListResult first = await(LiveListMessages.LiveListResult.class);
        assertEquals(1, first.type);
        assertEquals(8, first.rooms.get(0).identity.uin);
        LiveRoomRequests.sendRoomListQueryReqWithIds("live", 0, 2, 1, false, shown);
        assertEquals(7, await(LiveListMessages.LiveListResult.class).rooms.get(0).identity.uin);
        assertEquals(2, shown.size());
        // Same call as the second but with the flag true: the reply holds both rooms even though
        // both presenters are in shown.
        LiveRoomRequests.sendRoomListQueryReqWithIds("live", 0, 2, 1, true, shown);
        assertEquals(2, await(LiveListMessages.LiveListResult.class).rooms.size());
    }

    @Test
    public void invisibleSwitchAndQuizAnswer() throws Exception {
        // Turning the switch on must also store it locally, as isInvisibleActive checks next.
        LiveRoomRequests.sendSetInvisibleSwitchReq("settings", true);
        assertTrue(await(SetInvisibleSwitchListener.Result.class).flag);
        assertTrue(UISettingPref.isInvisibleActive());
        UISettingPref.setInvisibleActive(false);
        LiveRoomRequests.sendSwitchesQueryReq("settings");
        assertEquals(PbLive.SwitchStatus.kSwitchOff, await(SwitchesQueryListener.Result.class).rsp.getValue());
        assertTrue(UISettingPref.isInvisibleActive());

        // The answer key joins game id and question id as "g1/1". Answering A moves the quiz to
        // status 1 with one passed question, and answering B moves it to status 2.
        server.quizAnswers.put("g1/1", "A");
        LiveRoomRequests.sendMillionAnswerReq("quiz", String.valueOf(ME), "g1", "1", "A");
        awaitQuizStatus(1);
        assertEquals(1, MillionResultStore.passedQuestionCount);
        LiveRoomRequests.sendMillionAnswerReq("quiz", String.valueOf(ME), "g1", "1", "B");
        awaitQuizStatus(2);
    }

    @Test
    public void timeoutErrorCodeAndLostConnection() throws Exception {
        // Once the server is silenced, the create-room request below gets no reply and its result
        // carries ERROR_TIMEOUT.
        server.silence(1905);
        LiveRoomRequests.sendCreateRoomReq("go", "title", false, true, "", "", false, null);
        assertEquals(ConnectionsManager.ERROR_TIMEOUT, await(CreateRoomListener.Result.class).errorCode);

        // The server answers the rank-list request with error code 2041, which must reach the
        // listener unchanged.
        server.fail(1813, 2041);
        LiveRoomRequests.sendRoomRankListReq("room", ROOM);
        assertEquals(2041, await(RoomRankListListener.Result.class).errorCode);

        final AtomicInteger changes = new AtomicInteger();
        // Counting statusChange broadcasts shows that the disconnect is announced to local
        // receivers.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changes.incrementAndGet();
            }
        }, new IntentFilter("statusChange"));
        server.silence(1849);
        LiveRoomRequests.sendRoomMetaInfoReq("room", ROOM);
        // Waits until the server holds the request unanswered, so the drop hits an in-flight
        // request rather than one not yet sent.
        waitUntil(() -> server.unanswered(1849) == 1);
        server.dropConnections();
        RoomMetaInfoListener.Result lost = await(RoomMetaInfoListener.Result.class);
        assertFalse(lost.flag);
        assertEquals(ConnectionsManager.ERROR_DISCONNECTED, lost.errorCode);
        assertEquals(ConnectionsManager.STATE_DISCONNECTED, ConnectionsManager.getInstance().getConnectionState());
        // Local broadcasts are delivered through the main looper, so it is idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changes.get() > 0);

        server.openRoom(11, 7, "evening");
        // This request reconnects. The failure set earlier still answers 2041, and the manager
        // reports itself connected again.
        LiveRoomRequests.sendRoomRankListReq("room", ROOM);
        assertEquals(2041, await(RoomRankListListener.Result.class).errorCode);
        assertTrue(ConnectionsManager.getInstance().isConnected());
    }

    /**
     * Builds a rank request for ROOM covering the given start and stop indexes.
     */
    private static com.lanvalix.model.vo.live.ContributionRankReq request(int start, int stop) {
        com.lanvalix.model.vo.live.ContributionRankReq req = new com.lanvalix.model.vo.live.ContributionRankReq();
        req.roomIdentityEntity = ROOM;
        req.start_index = start;
        req.stop_index = stop;
        return req;
    }

    /**
     * Polls the static quiz status every 5 ms for up to 30 s, then asserts, so a timeout reports
     * the last status seen.
     */
    private void awaitQuizStatus(int status) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (MillionResultStore.getStatus() != status && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertEquals(status, MillionResultStore.getStatus());
    }
}

/*
 * Runs the singleton QFGameSDK inside a Robolectric activity against a local GameServer. Before
 * init, the server's address is set in the system property qf.game.socket. setUp gives uid 7 a
 * balance of 100, adds the game layout to a fresh container and inits the SDK. tearDown releases
 * the SDK and closes the server. So every test gets a new server, while the SDK instance stays the
 * same across tests. Recorder turns each listener callback into a short string. Tests wait on
 * those strings or on server counters through await, which drains the main looper between checks
 * so work posted to it can run.
 */
package com.qf.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qf.game.sdk.game.fragment.Game4Fragment;
import com.qf.game.sdk.util.DisplayUtil;
import com.qf.game.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class QFGameSDKTest {

    private static final long UID = 7;
    private static final long ROOM = 55;

    private GameServer server;
    private Activity activity;
    private final Recorder listener = new Recorder();
    private final QFGameSDK sdk = QFGameSDK.getInstance();

    /**
     * Records each callback as a short line.
     */
    static class Recorder implements QFGameListener {
        final List<String> events = new ArrayList<>();

        public void onGameStartResult(long roomId, int code, String message) { events.add("start " + roomId + " " + code); }
        /**
         * Recorded as "bet coin balance code", so "bet 10 90 0" is a bet of 10 leaving 90, with
         * code 0.
         */
        public void onGameBetResult(long roomId, int coin, long balance, int code) { events.add("bet " + coin + " " + balance + " " + code); }
        /**
         * Coin exchange is recorded as "open"; "open 100" is the whole starting balance of 100.
         */
        public void onGameCoinExchange(long gameCoin) { events.add("open " + gameCoin); }
        public void onGameSingleStart(long roomId) { events.add("round"); }
        /**
         * Recorded as "end win balance maxUid maxCoin": "end 10 110 7 10" is a win of 10, balance
         * 110, and uid 7 as top winner with 10.
         */
        public void onGameSingleEnd(long roomId, long win, long balance, long maxUid, long maxCoin) { events.add("end " + win + " " + balance + " " + maxUid + " " + maxCoin); }
        public void onGameHistory(long roomId, int gameType, List<Integer> results) { events.add("history " + gameType + " " + results); }
        public void onFullScreen(boolean fullScreen) { events.add("full " + fullScreen); }
        public void onGameCoinRefresh(long gameCoin) { events.add("coins " + gameCoin); }
        public void onGameStatusChanged(int status) { events.add("status " + status); }
    }

    @Before
    public void setUp() throws Exception {
        server = new GameServer();
        server.setBalance(UID, 100);
        System.setProperty("qf.game.socket", server.address());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        DisplayUtil.addGameLayout(container);
        // The uid is passed as a string built from the same UID the server's balance was set for.
        sdk.init(activity, "app1", String.valueOf(UID), "token", "channel");
        sdk.setTestEnv(false);
    }

    @After
    public void tearDown() throws Exception {
        // Releasing first drops the SDK's hold on this test's activity and server before the
        // server is closed.
        sdk.releaseGameResources();
        server.close();
    }

    @Test
    public void playsARoundAfterTheServerSwitchesTheGame() {
        // The desk is opened with game type 4 although startGame asks for 1. The Game4Fragment
        // with three bet buttons, and "history 4", show the server's type winning.
        server.openDesk(ROOM, 4);
        sdk.startGame(1, 2, 9, ROOM, "session", listener);
        await(() -> listener.events.contains("start 55 0"));
        assertTrue(gameFragment() instanceof Game4Fragment);
        assertEquals(3, bets().getChildCount());

        server.startRound(ROOM);
        await(() -> listener.events.contains("open 100"));
        // The third bet button bets 10: the balance drops from 100 to 90.
        bets().getChildAt(2).performClick();
        await(() -> listener.events.contains("bet 10 90 0"));
        // Result 2 pays the bet back with a win of 10, to 110, and shows on screen as "Result C:
        // +10".
        server.endRound(ROOM, 2);
        await(() -> listener.events.contains("history 4 [2]"));

        // The end callback is checked only after the history callback has been seen.
        assertTrue(listener.events.contains("end 10 110 7 10"));
        assertEquals(110, server.balance(UID));
        assertEquals("Coins: 110", text(R.id.qf_game_balance));
        assertEquals("Result C: +10", text(R.id.qf_game_phase));
    }

    @Test
    public void reportsWrongStartsWithoutConnecting() {
        // Four bad starts, in order: game type 5, a null session, 0 in place of 9, and a start
        // after release without a new init. They report -102, -402, -402 and -101, and none of
        // them reaches the server.
        sdk.startGame(5, 2, 9, ROOM, "session", listener);
        sdk.startGame(1, 2, 9, ROOM, null, listener);
        sdk.startGame(1, 2, 0, ROOM, "session", listener);
        sdk.releaseGameResources();
        sdk.startGame(1, 2, 9, ROOM, "session", listener);

        assertEquals("[start 55 -102, start 55 -402, start 55 -402, start 55 -101]", listener.events.toString());
        assertEquals(0, server.connections());
    }

    @Test
    public void refusedSignInsReconnectTwiceThenGiveUp() throws Exception {
        server.openDesk(ROOM, 1);
        // The server refuses every login with 1001. The first login plus two reconnects makes
        // three, each reported as "start 55 -201", before status 2.
        server.failLogins(1001);
        sdk.startGame(1, 2, 9, ROOM, "session", listener);
        await(() -> listener.events.contains("status 2"));
        // The pause and the drain give any fourth attempt a chance to show up before the counts
        // are taken.
        Thread.sleep(200);
        idle();

        assertEquals(3, server.logins());
        assertEquals(3, listener.events.stream().filter("start 55 -201"::equals).count());
        assertEquals("The game is not available", text(R.id.qf_game_phase));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qf_game_retry).getVisibility());

        // With refusals off, the retry button starts the game again and reaches code 0.
        server.failLogins(0);
        activity.findViewById(R.id.qf_game_retry).performClick();
        await(() -> listener.events.contains("start 55 0"));
    }

    @Test
    public void aLostConnectionIsRetriedTwice() throws Exception {
        server.openDesk(ROOM, 1);
        // Every connection is dropped: three connections in all, the first plus two retries, after
        // which the error and retry views show.
        server.dropConnections(true);
        sdk.startGame(1, 2, 9, ROOM, "session", listener);
        await(() -> server.connections() == 3);
        Thread.sleep(200);
        idle();

        assertEquals(3, server.connections());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qf_game_error).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qf_game_retry).getVisibility());
    }

    @Test
    public void stopClosesTheSessionAndReleaseNeedsANewInit() {
        server.openDesk(ROOM, 1);
        sdk.startGame(1, 2, 9, ROOM, "session", listener);
        await(() -> listener.events.contains("start 55 0"));
        sdk.updateGameCoin();
        // The first "coins 100" comes with the start and the second from updateGameCoin, so the
        // count reaches 2.
        await(() -> listener.events.stream().filter("coins 100"::equals).count() == 2);

        sdk.stopGame();
        // openConnections counts connections still open, unlike connections, which counts every
        // one made.
        await(() -> server.openConnections() == 0);
        sdk.releaseGameResources();
        sdk.startGame(1, 2, 9, ROOM, "session", listener);
        // After release, a start without a new init reports -101 as the last event.
        assertEquals("start 55 -101", listener.events.get(listener.events.size() - 1));
    }

    private Fragment gameFragment() {
        return activity.getFragmentManager().findFragmentById(R.id.qf_game_layout_bottom);
    }

    private ViewGroup bets() {
        return (ViewGroup) activity.findViewById(R.id.qf_game_bets);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 30000 ms, draining the main looper and sleeping 5 ms each pass, and fails
     * with "timed out" after that. An interrupt becomes an AssertionError. The final drain runs
     * anything posted after the condition turned true.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }
}

/*
 * Tests LiveGameManager against a local game server, whose socket address is passed through the
 * qf.game.socket system property. A listener records each callback as a short string in events.
 * Each test drives the server, for example balance, desk, round start and round end. It then pumps
 * the main looper through await until an expected string appears, and checks the stored game coin
 * balance and the manager's bet state. tearDown destroys the game view before closing the server.
 */
package com.lanvalix.live.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.qf.game.sdk.R;
import com.qf.game.sdk.core.GameContext;
import com.qf.game.sdk.game.fragment.Game30201Fragment;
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
public class LiveGameManagerTest {

    private static final long UID = 7;
    private static final long ROOM = 55;
    private static final RoomIdentityEntity IDENTITY = new RoomIdentityEntity(ROOM, 9);

    private GameServer server;
    private Activity activity;
    private LiveGameManager manager;
    /**
     * Callback log in arrival order. The tests match exact strings built by the listener below,
     * such as "status 1" or "history GAME_30201 [0]".
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new GameServer();
        // Set in setUp, so the address is in place before any startGame call.
        System.setProperty("qf.game.socket", server.address());
        // The saved UID 7 is the user whose balance the server holds and who appears as the
        // round's top winner.
        UserPref.saveUID(UID);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        manager = new LiveGameManager(activity, container);
        manager.setListener(new LiveGameManager.ManagerListener() {
            public void onBetStart() { events.add("bet start"); }
            public void onBetAccepted() { events.add("accepted"); }
            public void onBetRejected() { events.add("rejected"); }
            public void onSingleEnd(LiveGameSingleEndResult r) {
                // Win, balance, bet flag and top winner are packed into one string. A 10-coin bet
                // from 100 that wins gives "end 10 110 true 7".
                events.add("end " + r.winGameCoin + " " + r.gameCoinBalance + " " + r.isBet + " " + r.maxWinner.userUin);
            }
            public void onGameHistory(LiveGameHistory h) { events.add("history " + h.gameType + " " + h.gameResult); }
            public void onFullScreen(boolean isFullscreen) { events.add("full " + isFullscreen); }
            public void onGameCoinExchange(long gameCoin) { events.add("coins " + gameCoin); }
            public void onGameStatusChanged(int status) { events.add("status " + status); }
        });
    }

    @After
    public void tearDown() throws Exception {
        manager.destroyGameView();
        server.close();
    }

    @Test
    public void theRoomGamePlaysARoundOnTheJyxViewAndSavesTheBalance() {
        server.setBalance(UID, 100);
        server.openDesk(ROOM, 30201);
        // The desk opened above has the same game type 30201. The phase text and a
        // Game30201Fragment in the bottom slot show that the matching game was loaded.
        manager.startGame(30201, IDENTITY, "session", 2);
        await(() -> "Waiting for the game to start".equals(text(R.id.qf_game_phase)));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.qf_game_layout_bottom) instanceof Game30201Fragment);

        server.startRound(ROOM);
        await(() -> events.contains("bet start"));
        // The first bet button. The stored balance dropping from 100 to 90 shows that a 10-coin
        // stake was accepted and saved.
        bets().getChildAt(0).performClick();
        await(() -> events.contains("accepted"));
        assertEquals(90, MeExtendPref.getGameCoin());
        assertTrue(manager.isBetPlaced());

        // Ending the round with result 0 is reported in the history as [0]. The winning bet brings
        // the balance from 90 to 110, and the manager clears its bet flag.
        server.endRound(ROOM, 0);
        await(() -> events.contains("history GAME_30201 [0]"));
        assertTrue(events.contains("end 10 110 true 7"));
        assertEquals(110, MeExtendPref.getGameCoin());
        assertFalse(manager.isBetPlaced());
    }

    @Test
    public void aRefusedBetIsReportedAndSavesNothing() {
        // Only 5 coins are available, and the exchange callback reports that amount as "coins 5".
        server.setBalance(UID, 5);
        server.openDesk(ROOM, 1);
        manager.startGame(1, IDENTITY, "session", 2);
        await(() -> events.contains("status 1"));
        assertTrue(events.contains("coins 5"));

        server.startRound(ROOM);
        await(() -> events.contains("bet start"));
        // The second bet button is refused. The stored game coin value stays 0, so the exchange
        // report alone does not write it.
        bets().getChildAt(1).performClick();
        await(() -> events.contains("rejected"));
        assertFalse(events.contains("accepted"));
        assertFalse(manager.isBetPlaced());
        assertEquals(0, MeExtendPref.getGameCoin());
    }

    @Test
    public void pauseResumeStopAndRelease() throws Exception {
        server.openDesk(ROOM, 1);
        manager.startGame(1, IDENTITY, "session", 2);
        await(() -> events.contains("status 1"));

        manager.pauseGame();
        // Pausing must close the socket. Resuming opens a new one, which the second "status 1"
        // confirms.
        await(() -> server.openConnections() == 0);
        manager.resumeGame();
        await(() -> events.stream().filter("status 1"::equals).count() == 2);

        // After stopGame, resumeGame must not reconnect. Following a 200 ms grace period the
        // server has still seen only two connections: the first and the resumed one.
        manager.stopGame(UID, IDENTITY);
        await(() -> server.openConnections() == 0);
        manager.resumeGame();
        Thread.sleep(200);
        assertEquals(2, server.connections());

        manager.destroyGameView();
        // Destroying the view must clear the static activity held by the game context.
        assertNull(GameContext.activity);
    }

    private ViewGroup bets() {
        return (ViewGroup) activity.findViewById(R.id.qf_game_bets);
    }

    private String text(int id) {
        android.widget.TextView view = (android.widget.TextView) activity.findViewById(id);
        // Returns null while the view is not in the layout, so await can poll before the game UI
        // is inflated.
        return view == null ? null : view.getText().toString();
    }

    /**
     * Polls the condition while idling the main looper, with a 30 s limit. The extra idle after
     * success runs any main-thread work queued with the awaited event before the next assertions.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.jyx.android.gamelib;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jyx.mico.live.game.LiveGameServiceInter;
import com.qf.game.sdk.QFGameListener;
import com.qf.game.sdk.QFGameSDK;
import com.qf.game.sdk.util.DisplayUtil;

import java.util.List;

/**
 * Stand-in for the JYX game library (no served package): a thin layer that runs the room's game
 * on the project's own game SDK, QFGameSDK, in a game layout at the bottom of the host's
 * container, and turns the SDK's results into the GameListener calls.
 */
public class JYXGame implements QFGameListener {

    private static final String APP_ID = "jyx";
    private static JYXGame instance;

    private final QFGameSDK sdk = QFGameSDK.getInstance();
    private Activity activity;
    private LiveGameServiceInter.GameConfig config = new LiveGameServiceInter.GameConfig();
    private LiveGameServiceInter.GameListener listener;

    /**
     * The game started last and not stopped, which resumeGame starts again.
     */
    private boolean started;
    private int gameId;
    private int role;
    private long anchorUid;
    private long roomUid;
    private String session;

    public static synchronized JYXGame getInstance() {
        if (instance == null) {
            instance = new JYXGame();
        }
        return instance;
    }

    /**
     * The context is the host activity; the container a RelativeLayout.
     */
    public void init(Context context, ViewGroup container) {
        activity = (Activity) context;
        DisplayUtil.addGameLayout(container);
    }

    public void setGameConfig(LiveGameServiceInter.GameConfig config) {
        this.config = config;
    }

    public void setGameListener(LiveGameServiceInter.GameListener listener) {
        this.listener = listener;
    }

    public void setTestEnv(boolean testEnv) {
        sdk.setTestEnv(testEnv);
    }

    /**
     * The configuration carries no sign-in token or channel, so the SDK gets none.
     */
    public void startGame(int gameId, int role, long anchorUid, long roomUid, String session) {
        this.gameId = gameId;
        this.role = role;
        this.anchorUid = anchorUid;
        this.roomUid = roomUid;
        this.session = session;
        started = true;
        sdk.init(activity, APP_ID, String.valueOf(config.userId), null, null);
        sdk.startGame(gameId, role, anchorUid, roomUid, session, this);
    }

    public void stopGame() {
        started = false;
        sdk.stopGame();
    }

    public void updateGameCoin() {
        sdk.updateGameCoin();
    }

    /**
     * The game's session is closed while the host is paused and opened again on resume.
     */
    public void pauseGame() {
        sdk.stopGame();
    }

    public void resumeGame() {
        if (started) {
            startGame(gameId, role, anchorUid, roomUid, session);
        }
    }

    public void releaseGameResources() {
        started = false;
        listener = null;
        sdk.releaseGameResources();
    }

    @Override
    public void onGameStartResult(long roomId, int code, String message) {
        if (listener != null) {
            listener.onGameStartResult(roomId, code, message);
        }
    }

    @Override
    public void onGameBetResult(long roomId, int betGameCoin, long gameCoinBalance, int code) {
        if (listener != null) {
            listener.onGameBetResult(roomId, betGameCoin, gameCoinBalance, code);
        }
    }

    @Override
    public void onGameCoinExchange(long gameCoin) {
        if (listener != null) {
            listener.onGameCoinExchange(gameCoin);
        }
    }

    @Override
    public void onGameSingleStart(long roomId) {
        if (listener != null) {
            listener.onGameSingleStart(roomId);
        }
    }

    @Override
    public void onGameSingleEnd(long roomId, long winGameCoin, long gameCoinBalance, long maxWinnerUid, long maxWinnerCoin) {
        if (listener != null) {
            LiveGameServiceInter.MaxGameWinner winner = new LiveGameServiceInter.MaxGameWinner();
            winner.userId = maxWinnerUid;
            winner.winGameCoin = maxWinnerCoin;
            listener.onGameSingleEnd(roomId, winGameCoin, gameCoinBalance, winner);
        }
    }

    @Override
    public void onGameHistory(long roomId, int gameType, List<Integer> results) {
        if (listener != null) {
            listener.onGameHistory(roomId, gameType, results);
        }
    }

    @Override
    public void onFullScreen(boolean fullScreen) {
        if (listener != null) {
            listener.onFullScreen(fullScreen);
        }
    }

    /**
     * The JYX listener has no balance or status calls.
     */
    @Override
    public void onGameCoinRefresh(long gameCoin) {
    }

    @Override
    public void onGameStatusChanged(int status) {
    }
}

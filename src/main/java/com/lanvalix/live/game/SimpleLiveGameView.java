package com.lanvalix.live.game;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.constants.AppConstants;
import com.qf.game.sdk.QFGameListener;
import com.qf.game.sdk.QFGameSDK;
import com.qf.game.sdk.util.DisplayUtil;

/**
 * The compact view of the simple games: runs them straight on the game SDK, QFGameSDK, in a game
 * layout at the bottom of the container. Besides the game's results it passes on the SDK's balance
 * refreshes and status changes.
 */
public class SimpleLiveGameView extends LiveGameListenerBase implements LiveGameView, QFGameListener {

    private final QFGameSDK sdk = QFGameSDK.getInstance();

    /**
     * The game started last and not stopped, which resume starts again.
     */
    private boolean started;
    private int gameId;
    private int identityId;
    private long anchorUid;
    private long roomUid;
    private String roomSessionId;

    public SimpleLiveGameView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * The context is the room activity and the container a RelativeLayout. The game needs no
     * sign-in token of its own.
     */
    @Override
    public void init() {
        DisplayUtil.addGameLayout(container);
        sdk.init((Activity) context, AppConstants.GAME_APP_ID, String.valueOf(getUserId()), null,
                String.valueOf(AppInfoUtils.INSTANCE.getChannleNum(context)));
    }

    @Override
    public void setTestEnv(boolean bTest) {
        sdk.setTestEnv(bTest);
    }

    @Override
    public void startGame(int gameId, int identityId, long anchorUid, long roomUid, String roomSessionId) {
        this.gameId = gameId;
        this.identityId = identityId;
        this.anchorUid = anchorUid;
        this.roomUid = roomUid;
        this.roomSessionId = roomSessionId;
        started = true;
        sdk.startGame(gameId, identityId, anchorUid, roomUid, roomSessionId, this);
    }

    @Override
    public void stop() {
        started = false;
        sdk.stopGame();
    }

    @Override
    public void updateGameCoin() {
        sdk.updateGameCoin();
    }

    /**
     * The game's session is closed while the room is paused and opened again on resume.
     */
    @Override
    public void pause() {
        sdk.stopGame();
    }

    @Override
    public void resume() {
        if (started) {
            startGame(gameId, identityId, anchorUid, roomUid, roomSessionId);
        }
    }

    @Override
    public void release() {
        started = false;
        sdk.releaseGameResources();
    }

    @Override
    public void onGameSingleEnd(long roomId, long winGameCoin, long gameCoinBalance, long maxWinnerUid, long maxWinnerCoin) {
        LiveGameMaxWinner maxWinner = null;
        if (maxWinnerUid != 0 && maxWinnerCoin != 0) {
            maxWinner = new LiveGameMaxWinner();
            maxWinner.userUin = maxWinnerUid;
            maxWinner.winGameCoin = maxWinnerCoin;
        }
        onGameSingleResult(roomId, winGameCoin, gameCoinBalance, maxWinner);
    }

    @Override
    public void onGameCoinRefresh(long gameCoin) {
        if (!isListenerMissing()) {
            listener.onGameCoinRefresh(gameCoin);
        }
    }

    @Override
    public void onGameStatusChanged(int status) {
        if (!isListenerMissing()) {
            listener.onGameStatusChanged(status);
        }
    }
}

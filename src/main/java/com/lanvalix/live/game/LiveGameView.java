/*
 * Contract between LiveGameManager and a concrete game view: the manager drives the view with
 * init, start, pause, resume, stop and release, and the view reports back through ViewListener.
 * The manager calls init then setListener, and release ends use of a view.
 */
package com.lanvalix.live.game;

import java.util.List;

public interface LiveGameView {

    /**
     * Implemented by LiveGameManager, which wraps these raw values into result objects.
     */
    public interface ViewListener {

        void onGameStartResult(long roomUid, int gameStatus, String errorMsg);

        void onGameBetResult(long roomUid, int betGameCoin, long gameCoinBalance, int gameStatus);

        void onGameCoinExchange(long gameCoin);

        void onGameSingleStart(long roomUid);

        void onGameSingleResult(long roomUid, long winGameCoin, long gameCoinBalance, LiveGameMaxWinner maxWinner);

        void onGameHistory(long roomUid, int gameExtId, List<Integer> resultList);

        void onFullScreen(boolean isFullscreen);

        void onGameCoinRefresh(long gameCoin);

        void onGameStatusChanged(int status);
    }

    void init();
    void setListener(LiveGameView.ViewListener listener);
    void setTestEnv(boolean bTest);
    void startGame(int gameId, int identityId, long anchorUid, long roomUid, String roomSessionId);
    void stop();
    void updateGameCoin();
    void pause();
    void resume();
    void release();

}

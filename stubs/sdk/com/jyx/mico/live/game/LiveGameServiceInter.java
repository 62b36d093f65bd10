package com.jyx.mico.live.game;

import java.util.List;

/**
 * Stand-in for the JYX game library's service interface (no served package): the listener,
 * configuration and winner types JYXGame works with.
 */
public interface LiveGameServiceInter {

    interface GameListener {

        void onGameStartResult(long roomUid, int retCode, String errorReason);

        void onGameBetResult(long roomUid, int betGameCoin, long gameCoinBalance, int retCode);

        /**
         * Betting opens, with the balance that can be bet.
         */
        void onGameCoinExchange(long gameCoin);

        void onGameSingleStart(long roomUid);

        void onGameSingleEnd(long roomUid, long winGameCoin, long gameCoinBalance, MaxGameWinner maxGameWinner);

        void onGameHistory(long roomUid, int gameType, List<Integer> resultList);

        void onFullScreen(boolean isFullscreen);
    }

    class GameConfig {
        public long userId;
        public String appLanguage;
    }

    class MaxGameWinner {
        public long userId;
        public long winGameCoin;
    }
}

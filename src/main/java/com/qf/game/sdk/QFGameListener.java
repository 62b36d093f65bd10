package com.qf.game.sdk;

import java.util.List;

/**
 * What a started game reports to its host, on the main thread.
 */
public interface QFGameListener {

    /**
     * Game status (onGameStatusChanged): waiting for the game to start, playing, or given up
     * after repeated failures.
     */
    int STATUS_READY = 0;
    int STATUS_PLAYING = 1;
    int STATUS_FAILED = 2;

    /**
     * code 0 when the player sat down at the desk; otherwise the SDK's error code and message.
     */
    void onGameStartResult(long roomId, int code, String message);

    /**
     * code 0 for an accepted bet, else the server's refusal (4004 too few coins, 2004 betting
     * closed).
     */
    void onGameBetResult(long roomId, int betGameCoin, long gameCoinBalance, int code);

    /**
     * Betting opens, with the game-coin balance that can be bet.
     */
    void onGameCoinExchange(long gameCoin);

    void onGameSingleStart(long roomId);

    /**
     * One round ended: this player's win (negative for a loss), the balance, and the round's
     * biggest winner (0, 0 when nobody won).
     */
    void onGameSingleEnd(long roomId, long winGameCoin, long gameCoinBalance, long maxWinnerUid, long maxWinnerCoin);

    void onGameHistory(long roomId, int gameType, List<Integer> results);

    void onFullScreen(boolean fullScreen);

    /**
     * The game-coin balance as the game server keeps it.
     */
    void onGameCoinRefresh(long gameCoin);

    void onGameStatusChanged(int status);
}

/*
 * Base for game views that turns game callbacks into calls on a single LiveGameView.ViewListener
 * and gives subclasses the current user's id, name, avatar and language. Each forwarding method
 * returns quietly when no listener is set, so callbacks arriving before setListener are dropped
 * rather than queued. The listener, context and container are held as plain fields for subclasses
 * to use.
 */
package com.lanvalix.live.game;

import android.content.Context;
import android.view.ViewGroup;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.pref.dev.LangPref;
import com.lanvalix.model.service.MeService;

import java.util.List;

public class LiveGameListenerBase {

    /**
     * Null until setListener is called; forwarding methods check it each time.
     */
    protected LiveGameView.ViewListener listener;
    protected Context context;
    protected ViewGroup container;

    public LiveGameListenerBase(Context ctx, ViewGroup piller){
        this.context = ctx;
        this.container = piller;
    }

    /**
     * Replaces any earlier listener; passing null makes every later callback a no-op.
     */
    public void setListener(LiveGameView.ViewListener listener){
        this.listener = listener;
    }

    protected boolean isListenerMissing() {
        return Utils.isNull(listener);
    }

    /**
     * Read on each call from MeService, so the value tracks whoever is signed in at that moment.
     */
    protected long getUserId() {
        return MeService.getMeUid();
    }

    protected String getUserName() {
        return MeService.getMeUserName();
    }

    protected String getAvatar() {
        return MeService.getMeAvatar();
    }

    /**
     * Read from the language preference each call; JyxLiveGameView uses it when building its game
     * config.
     */
    protected String getLanguage() {
        return LangPref.getCurrentLanguage();
    }

    /**
     * Each on* method follows the same shape: drop if no listener, otherwise forward the arguments
     * unchanged.
     */
    public void onGameStartResult(long roomId, int retCode, String errorReason) {
        if (isListenerMissing()){
            return;
        }

        listener.onGameStartResult(roomId, retCode, errorReason);
    }


    public void onGameBetResult(long roomId, int betGameCoin, long gameCoinBalance, int retCode) {
        if (isListenerMissing()){
            return;
        }

        listener.onGameBetResult(roomId, betGameCoin, gameCoinBalance, retCode);
    }

    public void onGameCoinExchange(long gameCoin) {
        if (isListenerMissing()){
            return;
        }

        listener.onGameCoinExchange(gameCoin);
    }


    public void onGameSingleStart(long roomId) {
        if (isListenerMissing()){
            return;
        }

        listener.onGameSingleStart(roomId);
    }


    /**
     * maxWinner may be null when no qualifying top winner was reported.
     */
    public void onGameSingleResult(long roomId, long winGameCoin, long gameCoinBalance, LiveGameMaxWinner maxWinner) {
        if (isListenerMissing()){
            return;
        }

        listener.onGameSingleResult(roomId, winGameCoin, gameCoinBalance, maxWinner);
    }


    public void onGameHistory(long roomId, int gameType, List<Integer> gameResult) {
        if (isListenerMissing()){
            return;
        }

        listener.onGameHistory(roomId, gameType, gameResult);
    }

    public void onFullScreen(boolean isFullscreen) {
        if (isListenerMissing()){
            return;
        }

        listener.onFullScreen(isFullscreen);
    }
}

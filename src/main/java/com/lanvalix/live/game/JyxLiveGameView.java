/*
 * Adapts the JYXGame singleton to the LiveGameView contract. init binds the game to the host
 * context and container, pushes a config holding the current user id and language, and registers
 * this object as the game's listener. Every control method forwards to the game only while the
 * reference is non-null, so calls before init or after release do nothing. Game-end callbacks are
 * converted into LiveGameMaxWinner and handed to the view listener through the base class.
 */
package com.lanvalix.live.game;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jyx.android.gamelib.JYXGame;
import com.jyx.mico.live.game.LiveGameServiceInter;

public class JyxLiveGameView extends LiveGameListenerBase implements LiveGameServiceInter.GameListener, LiveGameView {

    private JYXGame game;

    public JyxLiveGameView(Context context, ViewGroup container){
        super(context, container);
    }

    @Override
    public void init(){
        RelativeLayout.LayoutParams bar_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bar_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The game is a shared instance; init attaches it to this view's context and container
        // before config and listener are set on it.
        game = JYXGame.getInstance();
        game.init(context, container);

        configureGame();

        game.setGameListener(this);
    }

    /**
     * Builds the config from the base class accessors, so it reflects the signed-in user and app
     * language at the moment init runs.
     */
    private void configureGame() {
        LiveGameServiceInter.GameConfig config = new LiveGameServiceInter.GameConfig();
        config.userId = getUserId();
        config.appLanguage = getLanguage();
        game.setGameConfig(config);
    }

    @Override
    public void setTestEnv(boolean bTest) {
        if (game != null) {
            game.setTestEnv(bTest);
        }
    }

    @Override
    public void startGame(int gameId, int identityId, long anchorUid, long roomUid, String roomSessionId) {
        if (game != null) {
            game.startGame(gameId, identityId, anchorUid, roomUid, roomSessionId);
        }
    }

    @Override
    public void stop(){
        if (game != null) {
            game.stopGame();
        }
    }

    @Override
    public void updateGameCoin(){
        if (game != null) {
            game.updateGameCoin();
        }
    }

    @Override
    public void pause(){
        if (game != null) {
            game.pauseGame();
        }
    }

    @Override
    public void resume(){
        if (game != null) {
            game.resumeGame();
        }
    }

    @Override
    public void release() {
        if (game != null) {
            game.releaseGameResources();
            // Dropping the reference turns every later call into a no-op until init is called
            // again.
            game = null;
        }
    }

    @Override
    public void onGameSingleEnd(long roomUid, long winGameCoin, long gameCoinBalance, LiveGameServiceInter.MaxGameWinner maxGameWinner) {
        LiveGameMaxWinner maxWinner = null;
        // A winner is reported only when one exists with non-zero user id and non-zero win; for
        // example userId 0 or winGameCoin 0 gives a null maxWinner downstream.
        if (maxGameWinner != null && maxGameWinner.userId != 0 && maxGameWinner.winGameCoin != 0){
            maxWinner = new LiveGameMaxWinner();
            maxWinner.userUin = maxGameWinner.userId;
            maxWinner.winGameCoin = maxGameWinner.winGameCoin;
        }
        onGameSingleResult(roomUid, winGameCoin, gameCoinBalance, maxWinner);
    }
}

/*
 * Builds the game fragment for a game id and stores the id in its arguments. Games 2 and 3 get the
 * plain base fragment with no bet buttons, and an id not listed gives null, which the caller has
 * to handle.
 */
package com.qf.game.sdk.game.fragment;

import android.app.Fragment;

/**
 * The fragment of each game the SDK knows; null for any other id.
 */
public class GameFragmentFactory {

    public Fragment create(int gameId) {
        switch (gameId) {
            case 1:
                return GameFragment.newInstance(new Game1Fragment(), gameId);
            case 4:
                return GameFragment.newInstance(new Game4Fragment(), gameId);
            case 30201:
                return GameFragment.newInstance(new Game30201Fragment(), gameId);
            case 2:
            case 3:
                return GameFragment.newInstance(new GameFragment(), gameId);
            default:
                return null;
        }
    }
}

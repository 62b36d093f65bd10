package com.qf.game.sdk.game.fragment;

/**
 * Game 4: game 1's commands with three options.
 */
public class Game4Fragment extends Game1Fragment {

    @Override
    protected int optionCount() {
        return 3;
    }
}

/*
 * Routes game 1's socket commands to GameFragment's handlers. Each onCmd method forwards to one
 * handler, passing the shell when that handler parses a body. Bets go out as 3209 on one of two
 * options, and 190 carries the coin balance.
 */
package com.qf.game.sdk.game.fragment;

import com.qf.game.sdk.network.socket.protobuf.ImProtoCommon;

/**
 * Game 1: two options. Also the base of game 4, which speaks the same commands.
 */
public class Game1Fragment extends GameFragment {

    public static final int CMD_BET = 3209;

    @Override
    protected int optionCount() {
        return 2;
    }

    @Override
    protected int betCmd() {
        return CMD_BET;
    }

    public void onCmd3228(ImProtoCommon.SafeShell shell) {
        onEnter(shell);
    }

    public void onCmd3223() {
        onRoundStart();
    }

    public void onCmd3237() {
        onBetsOpen();
    }

    public void onCmd3210(ImProtoCommon.SafeShell shell) {
        onBetReply(shell);
    }

    public void onCmd3243() {
        onBetsClosed();
    }

    public void onCmd3224(ImProtoCommon.SafeShell shell) {
        onResult(shell);
    }

    public void onCmd3229(ImProtoCommon.SafeShell shell) {
        onHistory(shell);
    }

    /**
     * 3230: the bets on each option; 3231: the countdown and players.
     */
    public void onCmd3230(ImProtoCommon.SafeShell shell) {
        // Both desk commands parse as the same DeskInfo, so whichever arrives last replaces the
        // whole desk line.
        onDeskInfo(shell);
    }

    public void onCmd3231(ImProtoCommon.SafeShell shell) {
        onDeskInfo(shell);
    }

    public void onCmd190(ImProtoCommon.SafeShell shell) {
        onCoin(shell);
    }
}

/*
 * Routes game 30201's 17xx commands to GameFragment's handlers in the same way as game 1, with
 * three bet options, bets sent as 1704 and the balance on 194. Two extra commands pass full-screen
 * requests on to the host listener, and one puts the fragment back to waiting.
 */
package com.qf.game.sdk.game.fragment;

import com.qf.game.sdk.network.socket.protobuf.ImProtoCommon;

/**
 * Game 30201, the taller game with three options and its own commands (17xx); it can ask its host
 * to go full screen.
 */
public class Game30201Fragment extends GameFragment {

    public static final int CMD_BET = 1704;

    @Override
    protected int optionCount() {
        return 3;
    }

    @Override
    protected int betCmd() {
        return CMD_BET;
    }

    public void onCmd1700(ImProtoCommon.SafeShell shell) {
        onEnter(shell);
    }

    public void onCmd1701(ImProtoCommon.SafeShell shell) {
        onRoundStart();
    }

    public void onCmd1703(ImProtoCommon.SafeShell shell) {
        onBetsOpen();
    }

    public void onCmd1705(ImProtoCommon.SafeShell shell) {
        onBetReply(shell);
    }

    public void onCmd1707(ImProtoCommon.SafeShell shell) {
        onBetsClosed();
    }

    public void onCmd1709(ImProtoCommon.SafeShell shell) {
        onResult(shell);
    }

    public void onCmd1711(ImProtoCommon.SafeShell shell) {
        onHistory(shell);
    }

    /**
     * 1713: the bets on each option; 1714: the players; 1715: the countdown.
     */
    public void onCmd1713(ImProtoCommon.SafeShell shell) {
        // All three share onDeskInfo and DeskInfo, so each overwrites the desk line with its own
        // fields and default values for the rest.
        onDeskInfo(shell);
    }

    public void onCmd1714(ImProtoCommon.SafeShell shell) {
        onDeskInfo(shell);
    }

    public void onCmd1715(ImProtoCommon.SafeShell shell) {
        onDeskInfo(shell);
    }

    public void onCmd1723(ImProtoCommon.SafeShell shell) {
        onFullScreen(true);
    }

    public void onCmd1725(ImProtoCommon.SafeShell shell) {
        onFullScreen(false);
    }

    /**
     * The desk closed.
     */
    public void onCmd1733(ImProtoCommon.SafeShell shell) {
        // Only setReady(true) acts: it turns betting off and reports STATUS_READY.
        setReady(true);
    }

    public void onCmd194(ImProtoCommon.SafeShell shell) {
        onCoin(shell);
    }
}

package com.qf.game.sdk.game;

/**
 * The server's result code (SafeShell.ret) of the message being dispatched. QFGameSDK stores it
 * before routing a message; the game fragments read it for the replies they handle.
 */
public class GameResultHolder {

    public static int lastResultCode = 0;
}

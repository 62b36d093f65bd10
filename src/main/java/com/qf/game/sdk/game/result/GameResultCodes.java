package com.qf.game.sdk.game.result;

/**
 * Maps the game server's result codes to the codes and messages QFGameListener.onGameStartResult
 * reports (the SDK's own checks report -101, -102 and -402).
 */
public class GameResultCodes {

    public static final int RET_LOGIN_FAILED = 1001;
    public static final int RET_NO_GAME = 1002;

    public static int resultCode(int ret) {
        switch (ret) {
            case 0:
                return 0;
            case RET_LOGIN_FAILED:
                return -201;
            case RET_NO_GAME:
                return -301;
            default:
                return -100;
        }
    }

    public static String resultMessage(int ret) {
        switch (ret) {
            case 0:
                return "success";
            case RET_LOGIN_FAILED:
                return "login failed";
            case RET_NO_GAME:
                return "no game in this room";
            default:
                return "server error " + ret;
        }
    }
}

package com.lanvalix.constants;

/**
 * The live room game's fixed values.
 */
public class AppConstants {

    /**
     * The app's id at the game SDK (QFGameSDK.init).
     */
    public static final String GAME_APP_ID = "lanvalix";

    /**
     * Debug builds run the room's game in the game SDK's test environment when this is set
     * (system property "lanvalix.game.test").
     */
    public static boolean isGameTestEnv = Boolean.getBoolean("lanvalix.game.test");
}

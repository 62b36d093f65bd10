package com.lanvalix.model.vo.live;

/**
 * The mini-game a room plays, by the game id the server and the game library use.
 */
public enum LiveGameType {
    NONE(0),
    GAME_1(1),
    GAME_2(2),
    GAME_3(3),
    GAME_4(4),
    /** the game the room runs on the JYX library */
    GAME_30201(30201);

    public final int code;

    LiveGameType(int code) {
        this.code = code;
    }

    /**
     * An unknown id is no game.
     */
    public static LiveGameType valueOf(int code) {
        for (LiveGameType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return NONE;
    }
}

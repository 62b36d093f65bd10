package com.qf.game.sdk.config;

/**
 * Who plays and where: set by QFGameSDK.init and startGame, read when the socket signs in and
 * sits down at the desk.
 */
public class SessionStore {

    private static final SessionStore instance = new SessionStore();

    public String appId;
    public long uid;
    public String token;
    public String channel;

    public long anchorId;
    public String session;
    public long roomId;
    public int role;
    /**
     * The desk (the game server's room) the session sits at, which is the game it runs: the
     * started game, until cmd 3228 moves the player to another one (setRoomId).
     */
    public long deskId;

    public static SessionStore getInstance() {
        return instance;
    }

    public void init(String appId, String uid) {
        this.appId = appId;
        try {
            this.uid = Long.parseLong(uid);
        } catch (NumberFormatException e) {
            this.uid = 0;
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void save(long anchorId, String session, int gameId, long roomId, int role) {
        this.anchorId = anchorId;
        this.session = session;
        this.deskId = gameId;
        this.roomId = roomId;
        this.role = role;
    }

    public void setRoomId(long deskRoomId) {
        this.deskId = deskRoomId;
    }
}

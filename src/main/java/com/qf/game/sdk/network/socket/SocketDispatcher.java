package com.qf.game.sdk.network.socket;

import com.google.protobuf.InvalidProtocolBufferException;
import com.qf.game.sdk.QFGameListener;
import com.qf.game.sdk.config.SessionStore;
import com.qf.game.sdk.network.socket.callback.SocketMsgCallback;
import com.qf.game.sdk.network.socket.protobuf.ImProtoCommon;
import com.qf.game.sdk.service.coin.CoinManager;
import com.qf.game.sdk.util.Logger;

/**
 * Hands what the game socket delivers to the callback of the game started last, and handles the
 * sign-in reply (cmd 2) the SDK passes on.
 */
public class SocketDispatcher {

    public static final int CMD_ENTER_DESK = 3227;

    private static QFGameListener listener;
    private static SocketMsgCallback callback;
    private static long registeredGame;

    /**
     * One game at a time: a new registration replaces the last one.
     */
    public static synchronized void register(QFGameListener gameListener, SocketMsgCallback msgCallback) {
        listener = gameListener;
        callback = msgCallback;
        registeredGame = SessionStore.getInstance().deskId;
    }

    /**
     * Drops the registration of the given game, or any registration for 0.
     */
    public static synchronized void clear(int gameId) {
        if (gameId == 0 || gameId == registeredGame) {
            listener = null;
            callback = null;
        }
    }

    static void post(ImProtoCommon.SafeShell shell, int code) {
        SocketMsgCallback target;
        synchronized (SocketDispatcher.class) {
            target = callback;
        }
        if (target != null) {
            target.onMsgCallback(shell, code);
        }
    }

    /**
     * Signed in: keeps the balance, sits down at the room's desk and keeps the connection alive.
     */
    public void dispatch(ImProtoCommon.SafeShell shell) {
        try {
            long balance = ImProtoCommon.LoginRsp.parseFrom(shell.getBody()).getBalance();
            CoinManager.getInstance().setBalance(balance);
            QFGameListener current = listener;
            if (current != null) {
                current.onGameCoinRefresh(balance);
            }
        } catch (InvalidProtocolBufferException e) {
            Logger.error("login reply: " + e.getMessage());
        }

        SessionStore store = SessionStore.getInstance();
        SocketConnection connection = SocketConnection.getInstance();
        connection.send(CMD_ENTER_DESK, ImProtoCommon.EnterDeskReq.newBuilder()
                .setRoomId(store.roomId)
                .setAnchorId(store.anchorId)
                .setSession(store.session)
                .setDeskId(store.deskId)
                .setRole(store.role)
                .build());
        connection.startHeartbeat();
    }
}

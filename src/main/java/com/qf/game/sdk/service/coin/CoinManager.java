package com.qf.game.sdk.service.coin;

import com.qf.game.sdk.config.SessionStore;
import com.qf.game.sdk.network.socket.SocketConnection;

/**
 * The player's game-coin balance as the game server last told it.
 */
public class CoinManager {

    public static final int CMD_COIN = 189;
    public static final int CMD_COIN_30201 = 193;

    private static final CoinManager instance = new CoinManager();

    private volatile long balance;

    public static CoinManager getInstance() {
        return instance;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    /**
     * Asks the game server for the balance; the answer (cmd 190, or 194 for game 30201) reaches the
     * game fragment.
     */
    public void refresh() {
        SocketConnection.getInstance().send(SessionStore.getInstance().deskId == 30201 ? CMD_COIN_30201 : CMD_COIN, null);
    }
}

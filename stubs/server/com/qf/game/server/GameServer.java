/*
 * Accepts local connections on a daemon thread and gives each one a daemon reader thread, which
 * reads frames made of a four-byte big-endian length and SafeShell bytes. The reader answers each
 * frame while holding the server's lock, and the test methods take the same lock, so balances,
 * desks and the client list change one call at a time. A client's uid and room come from its
 * sign-in and desk-entry frames, and room pushes go to every client whose room matches. Call
 * openDesk for a room before startRound or endRound for it, because both look the desk up and use
 * it unchecked. A client that disconnects is removed from the list when its read fails.
 */
package com.qf.game.server;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.qf.game.sdk.network.socket.protobuf.ImProtoCommon;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game server of the QF game SDK (a game's server is not rebuilt). It listens on
 * localhost with an ephemeral port, speaks the SDK's frames (length + ImProtoCommon.SafeShell) and
 * answers sign-in (1), heartbeat (6), desk entry (3227), bets (3209 / 1704) and balance queries
 * (189 / 193) from a small state: the players' game-coin balances and one desk per live room.
 * A test puts data in (setBalance, openDesk), plays the rounds (startRound, endRound, closeDesk)
 * and can make it fail (failLogins, dropConnections).
 */
public class GameServer implements Closeable {

    /** Server replies for games 1 to 4 and for game 30201. */
    private static final int[] CLASSIC = {3223, 3237, 3210, 3243, 3224, 3229, 3230, 190};
    private static final int[] GAME_30201 = {1701, 1703, 1705, 1707, 1709, 1711, 1713, 194};
    private static final int ROUND_START = 0, BETS_OPEN = 1, BET = 2, BETS_CLOSED = 3, RESULT = 4, HISTORY = 5,
            POOL = 6, COIN = 7;
    private static final int RET_BETS_CLOSED = 2004, RET_NO_COINS = 4004, RET_NO_GAME = 1002;

    private final ServerSocket serverSocket;
    private final Map<Long, Long> balances = new HashMap<>();
    private final Map<Long, Desk> desks = new HashMap<>();
    private final List<Client> clients = new ArrayList<>();
    private int loginRet;
    private boolean dropConnections;
    private int logins;
    private int connections;

    private static class Desk {
        int gameId;
        boolean betting;
        final Map<Long, long[]> bets = new HashMap<>();
        final List<Integer> history = new ArrayList<>();

        int cmd(int what) {
            return (gameId == 30201 ? GAME_30201 : CLASSIC)[what];
        }
    }

    private class Client {
        final Socket socket;
        final DataOutputStream output;
        long uid;
        long roomId;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.output = new DataOutputStream(socket.getOutputStream());
        }

        void send(int cmd, int ret, MessageLite body) {
            byte[] frame = ImProtoCommon.SafeShell.newBuilder().setCmd(cmd).setRet(ret)
                    .setBody(body == null ? ByteString.EMPTY : body.toByteString()).build().toByteArray();
            synchronized (output) {
                try {
                    output.writeInt(frame.length);
                    output.write(frame);
                    output.flush();
                } catch (IOException ignored) {
                    // the reader sees the closed connection
                }
            }
        }
    }

    public GameServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("localhost"));
        Thread acceptor = new Thread(this::acceptLoop, "game-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The SDK's socket setting ("host:port") for this server. */
    public String address() {
        return "localhost:" + serverSocket.getLocalPort();
    }

    public synchronized void setBalance(long uid, long coins) {
        balances.put(uid, coins);
    }

    public synchronized long balance(long uid) {
        return balances.getOrDefault(uid, 0L);
    }

    /** Starts the game on the desk of a live room; its players bet once startRound opens betting. */
    public synchronized void openDesk(long roomId, int gameId) {
        Desk desk = new Desk();
        desk.gameId = gameId;
        desks.put(roomId, desk);
    }

    public synchronized void startRound(long roomId) {
        Desk desk = desks.get(roomId);
        desk.betting = true;
        desk.bets.clear();
        push(roomId, desk.cmd(ROUND_START), null);
        push(roomId, desk.cmd(BETS_OPEN), null);
    }

    /**
     * Closes betting and pays each bet on the winning option twice its stake; every player gets
     * its own result, then the desk's history.
     */
    public synchronized void endRound(long roomId, int result) {
        Desk desk = desks.get(roomId);
        desk.betting = false;
        push(roomId, desk.cmd(BETS_CLOSED), null);
        long maxUid = 0;
        long maxWin = 0;
        Map<Long, Long> wins = new HashMap<>();
        for (Map.Entry<Long, long[]> bet : desk.bets.entrySet()) {
            long staked = 0;
            for (long coins : bet.getValue()) {
                staked += coins;
            }
            long won = bet.getValue()[result] * 2;
            balances.put(bet.getKey(), balance(bet.getKey()) + won);
            wins.put(bet.getKey(), won - staked);
            if (won - staked > maxWin) {
                maxWin = won - staked;
                maxUid = bet.getKey();
            }
        }
        desk.history.add(result);
        for (Client client : clients) {
            if (client.roomId == roomId) {
                client.send(desk.cmd(RESULT), 0, ImProtoCommon.RoundResult.newBuilder().setResult(result)
                        .setWinCoin(wins.getOrDefault(client.uid, 0L)).setBalance(balance(client.uid))
                        .setMaxWinnerUid(maxUid).setMaxWinnerCoin(maxWin).build());
            }
        }
        push(roomId, desk.cmd(HISTORY), ImProtoCommon.GameHistory.newBuilder().setGameType(desk.gameId)
                .addAllResults(desk.history).build());
        desk.bets.clear();
    }

    /** Answers every sign-in with this result code (0: accept again). */
    public synchronized void failLogins(int ret) {
        loginRet = ret;
    }

    /** Closes every new connection at once. */
    public synchronized void dropConnections(boolean drop) {
        dropConnections = drop;
    }

    public synchronized int logins() {
        return logins;
    }

    public synchronized int connections() {
        return connections;
    }

    /** Connections still open (the SDK's disconnect closes its side). */
    public synchronized int openConnections() {
        return clients.size();
    }

    @Override
    public synchronized void close() throws IOException {
        serverSocket.close();
        for (Client client : clients) {
            client.socket.close();
        }
    }

    private void push(long roomId, int cmd, MessageLite body) {
        for (Client client : clients) {
            if (client.roomId == roomId) {
                client.send(cmd, 0, body);
            }
        }
    }

    private void acceptLoop() {
        try {
            while (true) {
                Socket socket = serverSocket.accept();
                boolean drop;
                synchronized (this) {
                    connections++;
                    drop = dropConnections;
                }
                if (drop) {
                    socket.close();
                    continue;
                }
                Client client = new Client(socket);
                synchronized (this) {
                    clients.add(client);
                }
                Thread reader = new Thread(() -> serve(client), "game-server-client");
                reader.setDaemon(true);
                reader.start();
            }
        } catch (IOException closed) {
            // close() ends the loop
        }
    }

    private void serve(Client client) {
        try {
            DataInputStream input = new DataInputStream(new BufferedInputStream(client.socket.getInputStream()));
            while (true) {
                byte[] frame = new byte[input.readInt()];
                input.readFully(frame);
                ImProtoCommon.SafeShell shell = ImProtoCommon.SafeShell.parseFrom(frame);
                synchronized (this) {
                    answer(client, shell.getCmd(), shell.getBody());
                }
            }
        } catch (IOException ended) {
            synchronized (this) {
                clients.remove(client);
            }
        }
    }

    private void answer(Client client, int cmd, ByteString body) throws InvalidProtocolBufferException {
        Desk desk = desks.get(client.roomId);
        switch (cmd) {
            case 1:
                logins++;
                client.uid = ImProtoCommon.LoginReq.parseFrom(body).getUid();
                client.send(2, loginRet, ImProtoCommon.LoginRsp.newBuilder().setBalance(balance(client.uid)).build());
                break;
            case 6:
                client.send(7, 0, null);
                break;
            case 3227:
                client.roomId = ImProtoCommon.EnterDeskReq.parseFrom(body).getRoomId();
                desk = desks.get(client.roomId);
                if (desk == null) {
                    client.send(3228, RET_NO_GAME, null);
                    break;
                }
                ImProtoCommon.EvtDeskUserEnter enter = ImProtoCommon.EvtDeskUserEnter.newBuilder().setRoomid(desk.gameId)
                        .setBetting(desk.betting).setBalance(balance(client.uid)).build();
                client.send(3228, 0, enter);
                if (desk.gameId == 30201) {
                    client.send(1700, 0, enter);
                }
                break;
            case 3209:
            case 1704:
                ImProtoCommon.BetReq bet = ImProtoCommon.BetReq.parseFrom(body);
                long balance = balance(client.uid);
                int ret = desk == null || !desk.betting ? RET_BETS_CLOSED : bet.getCoin() > balance ? RET_NO_COINS : 0;
                if (ret == 0) {
                    balance -= bet.getCoin();
                    balances.put(client.uid, balance);
                    desk.bets.computeIfAbsent(client.uid, uid -> new long[3])[bet.getOption()] += bet.getCoin();
                }
                client.send(cmd + 1, ret, ImProtoCommon.BetRsp.newBuilder().setOption(bet.getOption())
                        .setCoin(bet.getCoin()).setBalance(balance).build());
                if (ret == 0) {
                    long[] pool = new long[3];
                    for (long[] stakes : desk.bets.values()) {
                        for (int i = 0; i < pool.length; i++) {
                            pool[i] += stakes[i];
                        }
                    }
                    ImProtoCommon.DeskInfo.Builder info = ImProtoCommon.DeskInfo.newBuilder();
                    for (Client other : clients) {
                        info.setPlayers(info.getPlayers() + (other.roomId == client.roomId ? 1 : 0));
                    }
                    for (long coins : pool) {
                        info.addPool(coins);
                    }
                    push(client.roomId, desk.cmd(POOL), info.build());
                }
                break;
            case 189:
            case 193:
                client.send(cmd + 1, 0, ImProtoCommon.CoinBalance.newBuilder().setBalance(balance(client.uid)).build());
                break;
            default:
                break;
        }
    }
}

/*
 * Keeps one TCP connection to the game server and moves frames over it. connect queues open on the
 * network thread, which connects, signs in and starts a reader thread; send queues write on that
 * same thread. Each connection carries the generation it started under, so open, read, write and
 * lost of an older connection drop their work instead of touching the current one. Received shells
 * are recorded in GameContext's maps and posted to SocketDispatcher.
 */
package com.qf.game.sdk.network.socket;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.qf.game.sdk.config.EnvConfig;
import com.qf.game.sdk.config.SessionStore;
import com.qf.game.sdk.core.GameContext;
import com.qf.game.sdk.network.http.NetworkManager;
import com.qf.game.sdk.network.socket.callback.SocketMsgCallback;
import com.qf.game.sdk.network.socket.protobuf.ImProtoCommon;
import com.qf.game.sdk.util.Logger;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's own TCP session with the game server (EnvConfig's socket address). Each frame is a
 * 4-byte length and a SafeShell. On connecting it signs in (cmd 1) with the SessionStore's user;
 * what arrives goes to SocketDispatcher, with -2 when the connection fails or is lost and -1 when
 * a request can't be sent. A disconnect made here reports nothing.
 */
public class SocketConnection {

    public static final int CMD_LOGIN = 1;
    public static final int CMD_HEARTBEAT = 6;
    private static final int HEARTBEAT_SECONDS = 30;
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private static final SocketConnection instance = new SocketConnection();

    private final AtomicInteger seq = new AtomicInteger();
    private Socket socket;
    private DataOutputStream output;
    /**
     * True from queuing open until the connect succeeds, fails or is cut by a disconnect; it keeps
     * connect from queuing a second open.
     */
    private boolean connecting;
    private ScheduledFuture<?> heartbeat;
    /**
     * Bumped by every disconnect: threads of an older connection then report nothing.
     */
    private int generation;

    public static SocketConnection getInstance() {
        return instance;
    }

    public synchronized boolean isConnected() {
        return socket != null;
    }

    public synchronized boolean isConnecting() {
        return connecting;
    }

    public synchronized void connect() {
        if (socket != null || connecting) {
            return;
        }
        final int current = generation;
        // If the network thread isn't running, execute returns false and nothing is opened, so a
        // later connect tries again.
        connecting = NetworkManager.getInstance().execute(() -> open(current));
    }

    public void reconnect() {
        // Raising the generation first keeps the old connection's pending tasks and reader silent.
        disconnect();
        connect();
    }

    public synchronized void disconnect() {
        // Incrementing before closing matters: the reader of the closed socket then fails, finds a
        // newer generation in lost, and reports nothing.
        generation++;
        connecting = false;
        if (heartbeat != null) {
            heartbeat.cancel(false);
            heartbeat = null;
        }
        if (socket != null) {
            close(socket);
            socket = null;
            output = null;
        }
    }

    public void destroy() {
        disconnect();
        GameContext.pendingRequests.clear();
        GameContext.pendingRetries.clear();
    }

    public synchronized void startHeartbeat() {
        if (heartbeat == null) {
            // Heartbeats go through send, so one that falls due while disconnected posts
            // SEND_FAILED. If the executor is gone, repeat returns null and the next call tries
            // again.
            heartbeat = NetworkManager.getInstance().repeat(() -> send(CMD_HEARTBEAT, null), HEARTBEAT_SECONDS);
        }
    }

    /**
     * Sends one request (body may be null); -1 reaches the callback when it can't be sent.
     */
    public void send(final int cmd, final MessageLite body) {
        final int current;
        synchronized (this) {
            // -1 marks "no socket". Generations count up from 0, so a live generation can't be
            // mistaken for it.
            current = socket == null ? -1 : generation;
        }
        if (current < 0) {
            SocketDispatcher.post(null, SocketMsgCallback.SEND_FAILED);
            return;
        }
        NetworkManager.getInstance().execute(() -> write(current, cmd, body));
    }

    private void open(int current) {
        // An address without a colon makes address[1] throw inside the try, which is caught and
        // reported as a lost connection.
        String[] address = EnvConfig.getInstance().getSocketUrl().split(":");
        Socket opened = new Socket();
        try {
            opened.connect(new InetSocketAddress(address[0], Integer.parseInt(address[1])), CONNECT_TIMEOUT_MS);
            synchronized (this) {
                // A disconnect during the blocking connect means this socket is no longer wanted,
                // so it is closed without a report.
                if (current != generation) {
                    close(opened);
                    return;
                }
                socket = opened;
                output = new DataOutputStream(opened.getOutputStream());
                connecting = false;
            }
        } catch (IOException | RuntimeException e) {
            close(opened);
            Logger.error("socket connect failed: " + e);
            lost(current);
            return;
        }
        SessionStore store = SessionStore.getInstance();
        // The sign-in is written directly on the network thread, ahead of any request queued
        // behind open; a null token or channel is sent as an empty string.
        write(current, CMD_LOGIN, ImProtoCommon.LoginReq.newBuilder()
                .setAppId(store.appId)
                .setUid(store.uid)
                .setToken(store.token == null ? "" : store.token)
                .setChannel(store.channel == null ? "" : store.channel)
                .build());
        Thread reader = new Thread(() -> read(opened, current), "qf-game-socket");
        reader.setDaemon(true);
        reader.start();
    }

    private void read(Socket opened, int current) {
        try {
            DataInputStream input = new DataInputStream(new BufferedInputStream(opened.getInputStream()));
            while (true) {
                // Each frame is a big-endian 4-byte length followed by that many bytes of
                // SafeShell. A closed stream or a malformed shell raises an IOException, which
                // ends the loop and reports the loss.
                byte[] frame = new byte[input.readInt()];
                input.readFully(frame);
                ImProtoCommon.SafeShell shell = ImProtoCommon.SafeShell.parseFrom(frame);
                synchronized (this) {
                    if (current != generation) {
                        return;
                    }
                }
                // The command and result code are stored before posting, so they are in place when
                // the posted shell is handled.
                GameContext.pendingRequests.put(shell, shell.getCmd());
                GameContext.pendingRetries.put(shell, shell.getRet());
                SocketDispatcher.post(shell, SocketMsgCallback.MESSAGE);
            }
        } catch (IOException e) {
            lost(current);
        }
    }

    private void write(int current, int cmd, MessageLite body) {
        byte[] frame = ImProtoCommon.SafeShell.newBuilder()
                .setCmd(cmd)
                .setSeq(seq.incrementAndGet())
                .setBody(body == null ? ByteString.EMPTY : body.toByteString())
                .build().toByteArray();
        synchronized (this) {
            if (current != generation) {
                return;
            }
            try {
                output.writeInt(frame.length);
                output.write(frame);
                output.flush();
                return;
            } catch (IOException e) {
                Logger.error("socket write failed: " + e);
            }
        }
        SocketDispatcher.post(null, SocketMsgCallback.SEND_FAILED);
    }

    /**
     * The connection of this generation failed or ended without a disconnect from here.
     */
    private void lost(int current) {
        synchronized (this) {
            if (current != generation) {
                return;
            }
            // disconnect raises the generation, so a second failure on this connection, such as
            // reader and writer failing together, is reported only once.
            disconnect();
        }
        SocketDispatcher.post(null, SocketMsgCallback.CONNECTION_LOST);
    }

    private static void close(Socket closing) {
        try {
            closing.close();
        } catch (IOException ignored) {
        }
    }
}

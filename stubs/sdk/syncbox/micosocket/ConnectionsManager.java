package syncbox.micosocket;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;
import com.lanvalix.MimiApplication;
import com.lanvalix.constants.ServerConfig;
import com.lanvalix.common.logger.Ln;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import syncbox.micosocket.sdk.tcp.listener.OnSendMessageListener;

/**
 * Stand-in for the syncbox socket SDK's connection manager (outside code): a TCP client to the
 * socket server of ServerConfig (or the address given to setSvrAddr).
 * <p>
 * Frame, both ways, big-endian: int command id, int sequence number, int body length, then the body
 * (protobuf bytes). The server answers a request with a frame of the same command id and sequence
 * number. Command 0 is the server's system frame, protobuf fields 1 = error code for the request of
 * that sequence number and 2 = server time (ms); the server sends one with its time on connect.
 * <p>
 * Each request with a listener gets exactly one callback, on a socket thread: the reply body, or an
 * error code (ERROR_TIMEOUT, ERROR_DISCONNECTED, or the server's code). The connection opens with
 * the first request after a start or a loss; each change of state is sent as the local broadcast
 * ACTION_STATUS_CHANGE. A frame with sequence number 0 answers no request: the server sent it
 * unasked, and it is handed to the app as the local broadcast ACTION_PUSH.
 */
public class ConnectionsManager {

    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTING_TO_PROXY = 2;
    public static final int STATE_DISCONNECTED = 3;
    public static final int STATE_CONNECTED = 4;

    public static final int ERROR_TIMEOUT = -1;
    public static final int ERROR_DISCONNECTED = -2;

    /** The request expects no reply: nothing waits for one. */
    public static final int FLAG_ONE_WAY = 1;

    public static final String ACTION_STATUS_CHANGE = "statusChange";
    /** A frame the server sent unasked: extras EXTRA_CMD (its command id) and EXTRA_DATA (its body). */
    public static final String ACTION_PUSH = "push";
    public static final String EXTRA_CMD = "cmd";
    public static final String EXTRA_DATA = "data";

    static final long DEFAULT_TIMEOUT = 15000L;
    private static final int CONNECT_TIMEOUT = 5000;

    private static final ConnectionsManager INSTANCE = new ConnectionsManager();

    private final ExecutorService sender = Executors.newSingleThreadExecutor(daemon("socket-send"));
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(daemon("socket-timer"));
    private final Map<Integer, Pending> pending = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();

    private volatile int connectionState = STATE_DISCONNECTED;
    private volatile long serverTimeOffset;
    private String svrHost;
    private int svrPort;
    private Socket socket;
    private DataOutputStream out;

    public static ConnectionsManager getInstance() {
        return INSTANCE;
    }

    public Request with(int cmd) {
        return new Request(cmd);
    }

    public long getServerTime() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public boolean isConnected() {
        return connectionState == STATE_CONNECTED;
    }

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Points the client at another server; the open connection, if any, is closed and the next
     * request connects to the new address.
     */
    public void setSvrAddr(final String host, final int port) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                svrHost = host;
                svrPort = port;
                closeSocket(socket);
            }
        });
    }

    /** One request being built: with(cmd).buffer(..).timeout(..).flags(..).loadSendListener(..).start(). */
    public class Request {
        private final int cmd;
        private byte[] body = new byte[0];
        private long timeout = DEFAULT_TIMEOUT;
        private int flags;
        private OnSendMessageListener listener;

        Request(int cmd) {
            this.cmd = cmd;
        }

        public Request buffer(byte[] body) {
            this.body = body == null ? new byte[0] : body;
            return this;
        }

        public Request timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Request flags(int flags) {
            this.flags = flags;
            return this;
        }

        public Request loadSendListener(OnSendMessageListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            final int seq = sequence.incrementAndGet();
            if (listener != null && (flags & FLAG_ONE_WAY) == 0) {
                final Pending request = new Pending(listener);
                pending.put(seq, request);
                request.timeoutTask = timer.schedule(new Runnable() {
                    @Override
                    public void run() {
                        fail(seq, ERROR_TIMEOUT);
                    }
                }, timeout, TimeUnit.MILLISECONDS);
            }
            sender.execute(new Runnable() {
                @Override
                public void run() {
                    send(cmd, seq, body);
                }
            });
        }
    }

    private static class Pending {
        final OnSendMessageListener listener;
        ScheduledFuture<?> timeoutTask;
        volatile Socket sentOn;

        Pending(OnSendMessageListener listener) {
            this.listener = listener;
        }
    }

    // on the send thread
    private void send(int cmd, int seq, byte[] body) {
        try {
            String host = svrHost != null ? svrHost : ServerConfig.socketHost;
            int port = svrHost != null ? svrPort : ServerConfig.socketPort;
            if (socket != null && (!host.equals(svrHostOf(socket)) || port != socket.getPort())) {
                closeSocket(socket);
            }
            if (socket == null) {
                connect(host, port);
            }
            out.writeInt(cmd);
            out.writeInt(seq);
            out.writeInt(body.length);
            out.write(body);
            out.flush();
            Pending request = pending.get(seq);
            if (request != null) {
                request.sentOn = socket;
            }
        } catch (IOException e) {
            Ln.e("ConnectionsManager send " + cmd + " failed: " + e);
            closeSocket(socket);
            fail(seq, ERROR_DISCONNECTED);
        }
    }

    private static String svrHostOf(Socket s) {
        return ((InetSocketAddress) s.getRemoteSocketAddress()).getHostString();
    }

    private void connect(String host, int port) throws IOException {
        setState(STATE_CONNECTING);
        final Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
        } catch (IOException e) {
            setState(STATE_DISCONNECTED);
            throw e;
        }
        socket = s;
        out = new DataOutputStream(s.getOutputStream());
        final DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        daemon("socket-read").newThread(new Runnable() {
            @Override
            public void run() {
                read(s, in);
            }
        }).start();
        setState(STATE_CONNECTED);
    }

    // on the read thread of one connection, until it ends
    private void read(final Socket s, DataInputStream in) {
        try {
            while (true) {
                int cmd = in.readInt();
                int seq = in.readInt();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                if (cmd == 0) {
                    readSystemFrame(seq, body);
                } else if (seq == 0) {
                    LocalBroadcastManager.getInstance(MimiApplication.getAppContext()).sendBroadcast(
                            new Intent(ACTION_PUSH).putExtra(EXTRA_CMD, cmd).putExtra(EXTRA_DATA, body));
                } else {
                    Pending request = pending.remove(seq);
                    if (request != null) {
                        request.timeoutTask.cancel(false);
                        request.listener.onSuccess(body);
                    }
                }
            }
        } catch (IOException e) {
            Ln.d("ConnectionsManager", "connection closed: " + e);
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                closeSocket(s);
            }
        });
    }

    private void readSystemFrame(int seq, byte[] body) throws IOException {
        CodedInputStream input = CodedInputStream.newInstance(body);
        int code = 0;
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            int field = WireFormat.getTagFieldNumber(tag);
            if (field == 1) {
                code = input.readInt32();
            } else if (field == 2) {
                serverTimeOffset = input.readInt64() - System.currentTimeMillis();
            } else {
                input.skipField(tag);
            }
        }
        if (code != 0) {
            fail(seq, code);
        }
    }

    // on the send thread; the requests sent on the closed connection fail
    private void closeSocket(Socket s) {
        if (s == null || s != socket) {
            return;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
        socket = null;
        out = null;
        setState(STATE_DISCONNECTED);
        for (Map.Entry<Integer, Pending> entry : pending.entrySet()) {
            if (entry.getValue().sentOn == s) {
                fail(entry.getKey(), ERROR_DISCONNECTED);
            }
        }
    }

    private void fail(int seq, int errorCode) {
        Pending request = pending.remove(seq);
        if (request != null) {
            request.timeoutTask.cancel(false);
            request.listener.onSendFailed(errorCode);
        }
    }

    private void setState(int state) {
        if (connectionState == state) {
            return;
        }
        connectionState = state;
        LocalBroadcastManager.getInstance(MimiApplication.getAppContext()).sendBroadcast(new Intent(ACTION_STATUS_CHANGE));
    }

    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name);
                t.setDaemon(true);
                return t;
            }
        };
    }
}

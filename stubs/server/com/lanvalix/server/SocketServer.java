package com.lanvalix.server;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.lanvalix.model.protobuf.PbChannel;
import com.lanvalix.model.protobuf.PbCommon;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.PbLiveAdmin;
import com.lanvalix.model.protobuf.PbLiveCommon;
import com.lanvalix.model.protobuf.PbLiveReportInfo;
import com.lanvalix.model.protobuf.PbMall;
import com.lanvalix.model.protobuf.PbMessage;
import com.lanvalix.model.protobuf.PbPayment;
import com.lanvalix.model.protobuf.PbRankList;
import com.lanvalix.model.protobuf.PbTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's socket server (the server can't be had). It listens on localhost with an
 * ephemeral port and speaks the frame of the syncbox ConnectionsManager stand-in: int command id,
 * int sequence number, int body length, protobuf body; command 0 is the system frame (field 1 an
 * error code for that sequence number, field 2 the server time). It answers the live room, task,
 * sign-in, payment, mall, quiz, recently-online and chat-text commands from what it keeps in
 * memory: users (coins, follows, switches, task progress, sign-in days, backpack), rooms (viewers,
 * contributions, hearts, admins, bans, guards, messages), goods, pay types and orders, the mall's
 * goods. A test puts data in with the methods below, signs a user in (loginAs: the connection's
 * user), and can make a command fail or go unanswered. A room's viewers are sent frames unasked
 * (sequence number 0) when its status changes, its hour rank changes, a viewer is banned or invited
 * to link.
 */
public class SocketServer implements Closeable {

    public static final int RET_ROOM_UNAVAILABLE = 2037;
    public static final int RET_BANNED = 2038;
    public static final int RET_NOT_LIVE = 2039;
    public static final int RET_NO_PERMISSION = 2040;
    public static final int RET_NOT_ENOUGH_COINS = 2100;
    public static final int RET_TASK_NOT_DONE = 3001;
    public static final int RET_TASK_AWARDED = 3002;
    public static final int RET_SIGNED_TODAY = 3101;
    public static final int RET_NO_SUCCOUR = 3201;
    public static final int RET_BAD_PAY_TYPE = 4001;
    public static final int RET_BAD_ORDER = 4002;
    public static final int RET_NOT_SOLD = 4101;
    public static final int RET_NOT_OWNED = 4102;
    public static final int RET_EXPIRED = 4103;
    public static final int RET_UNKNOWN_COMMAND = 9001;
    public static final int RET_BAD_REQUEST = 9002;

    public static final int STATUS_BROADCASTING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_ENDED = 3;

    private static final long DAY = 24 * 3600 * 1000L;
    private static final int GOOGLE_PAY = 1;

    public static class User {
        public final long uin;
        public String nickname;
        public String avatar;
        public int level;
        public int gender;
        public int age;
        public long coins;
        public long gameCoins;
        public long exp;
        public String country = "";
        public final Set<Long> follows = new HashSet<>();
        public final Map<Integer, Long> myData = new HashMap<>();
        public final Map<Integer, Integer> switches = new HashMap<>();
        public final List<Long> pushIgnored = new ArrayList<>();
        public final List<long[]> gameCoinRecords = new ArrayList<>();
        public final List<Owned> backpack = new ArrayList<>();
        final Map<Integer, Integer> progress = new HashMap<>();
        final Set<Integer> awarded = new HashSet<>();
        long taskDay = -1;
        int signDays;
        long lastSignDay = -1;
        int succourUsed;
        long succourDay = -1;

        User(long uin) {
            this.uin = uin;
            this.nickname = "user" + uin;
        }
    }

    public static class Room {
        public final long roomId;
        public final long presenter;
        public String title;
        public String cover = "";
        public String playUrl = "";
        public String city = "";
        public String country = "";
        public double latitude;
        public double longitude;
        public int status = STATUS_BROADCASTING;
        public int mode;
        public int gameType;
        public long hearts;
        public int maxDayFreeGift = 10;
        public String freeGiftImage = "free_gift";
        public int redEnvelopes;
        /** what the enter reply gives: the sticker, the operation bar, the presenter's avatar frame, the configured values */
        public String sticker = "";
        public String operBarFid = "";
        public String operBarUrl = "";
        public String presenterFrame = "";
        public String shareLink = "";
        public long superRedEnvCoins;
        /** seconds between the viewers' stream reports (0: none) */
        public int reportInterval;
        public final Set<Long> viewers = new HashSet<>();
        public final Map<Long, Long> contributions = new HashMap<>();
        public final Set<Long> admins = new HashSet<>();
        public final Set<Long> banned = new HashSet<>();
        public final List<String[]> messages = new ArrayList<>();
        public final List<MessageLite> reports = new ArrayList<>();
        public long lastHeartbeat;
        /** the gifts of the hour `hour` (hours since the epoch), and the hour rank the viewers were last sent */
        long hour;
        long hourIncome;
        int hourRank;

        Room(long roomId, long presenter, String title) {
            this.roomId = roomId;
            this.presenter = presenter;
            this.title = title;
        }

        public void contribute(long uin, long score) {
            Long old = contributions.get(uin);
            contributions.put(uin, (old == null ? 0 : old) + score);
            long now = System.currentTimeMillis() / 3600000;
            hourIncome = (hour == now ? hourIncome : 0) + score;
            hour = now;
        }

        public long income() {
            long sum = 0;
            for (long score : contributions.values()) {
                sum += score;
            }
            return sum;
        }
    }

    public static class Task {
        public final int taskId;
        public final int completeVar;
        public final int gameCoin;
        public final int goldCoin;
        public final int exp;

        Task(int taskId, int completeVar, int gameCoin, int goldCoin, int exp) {
            this.taskId = taskId;
            this.completeVar = completeVar;
            this.gameCoin = gameCoin;
            this.goldCoin = goldCoin;
            this.exp = exp;
        }
    }

    /** Goods in a backpack: status 0 not used yet, 1 in use, 2 stopped (3, expired, is computed). */
    public static class Owned {
        public final int kind;
        public final int code;
        public final String fid;
        public int status;
        /** seconds */
        public long expiration;

        public Owned(int kind, int code, String fid, int status, long expiration) {
            this.kind = kind;
            this.code = code;
            this.fid = fid;
            this.status = status;
            this.expiration = expiration;
        }
    }

    public static class Order {
        public final String orderId;
        public final long uin;
        public final long value;
        public final int payType;
        public boolean delivered;

        Order(String orderId, long uin, long value, int payType) {
            this.orderId = orderId;
            this.uin = uin;
            this.value = value;
            this.payType = payType;
        }
    }

    /** Guard records: {guard uin, presenter uin, months, end time}. */
    public final List<long[]> guards = new ArrayList<>();
    /** the gifts of every room's gift panel */
    public final List<PbLive.LiveGift> gifts = new ArrayList<>();
    public final Map<Integer, Long> guardPrices = new LinkedHashMap<>();
    public final Map<Integer, List<int[]>> signUpAwards = new LinkedHashMap<>();
    public String signUpPics = "pics";
    public int succourPerDay = 3;
    public long succourGrant = 500;
    public long succourBelow = 100;
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<PbPayment.PayTypeElement> payTypes = new ArrayList<>();
    public final Map<Integer, List<PbPayment.GoodsElement>> goods = new HashMap<>();
    public final List<PbPayment.GoogleGoodsElement> googleGoods = new ArrayList<>();
    public boolean fixedPrice;
    /** what the mall sells, and the noble titles it describes */
    public final List<PbMall.MallGoods> mallGoods = new ArrayList<>();
    public final List<PbMall.NobleTitle> nobles = new ArrayList<>();
    public int discountPercent;
    public final List<Long> recentOnline = new ArrayList<>();
    /** Quiz answers: "gameId/questionNo" to the right choice; a user's right answers by "gameId/uid". */
    public final Map<String, String> quizAnswers = new HashMap<>();
    private final Map<String, Integer> quizPassed = new HashMap<>();

    private final ServerSocket serverSocket;
    private final Map<Long, User> users = new HashMap<>();
    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private final Map<Integer, Integer> failures = new HashMap<>();
    /** The silenced commands, with how many requests of each came in. */
    private final Map<Integer, Integer> silenced = new HashMap<>();
    private final List<Socket> clients = new ArrayList<>();
    private final Map<Socket, DataOutputStream> outs = new HashMap<>();
    /** The chat texts sent (2307): sender, talk type (1 user, 2 group), receiver, text. */
    public final List<String[]> talks = new ArrayList<>();
    private long me;
    private long nextRoomId = 1000;
    private int nextOrder = 1;

    public static SocketServer start() throws IOException {
        return new SocketServer();
    }

    private SocketServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("localhost"));
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "socket-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        dropConnections();
    }

    /** Closes the open connections; the client reconnects with its next request. */
    public synchronized void dropConnections() {
        for (Socket socket : clients) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        clients.clear();
        outs.clear();
    }

    // ---- what a test puts in ----

    /** The user of the connections from now on (the signed-in user of the app). */
    public synchronized User loginAs(long uin) {
        me = uin;
        return user(uin);
    }

    public synchronized User user(long uin) {
        User user = users.get(uin);
        if (user == null) {
            user = new User(uin);
            users.put(uin, user);
        }
        return user;
    }

    public synchronized Room openRoom(long roomId, long presenter, String title) {
        user(presenter);
        Room room = new Room(roomId, presenter, title);
        rooms.put(roomId, room);
        return room;
    }

    public synchronized Room room(long roomId) {
        return rooms.get(roomId);
    }

    /** The room is paused, broadcasting again or ended (as its presenter would): its viewers are told. */
    public synchronized void setStatus(long roomId, int status) {
        Room room = rooms.get(roomId);
        room.status = status;
        PbLive.RoomStatusChangeNty.Builder nty = PbLive.RoomStatusChangeNty.newBuilder().setIdentity(identity(room))
                .setRoomStatus(status).setLiveRoomMode(room.mode).setPlayUrl(room.playUrl).setLiveGameType(room.gameType)
                .setGameSession(room.gameType == 0 ? "" : "game" + room.roomId);
        if (status == STATUS_ENDED) {
            nty.setEndInfo(endInfo(room));
        }
        push(room.viewers, 1850, nty.build());
    }

    /** An admin bans the user from the room (1815): out of it, and told so. */
    public synchronized void ban(long roomId, long uin) {
        Room room = rooms.get(roomId);
        room.banned.add(uin);
        room.viewers.remove(uin);
        push(Collections.singleton(uin), 1852, PbLive.LiveKickOutNty.newBuilder().setIdentity(identity(room)).build());
    }

    /** The presenter invites a viewer to link. */
    public synchronized void inviteToLink(long roomId, long uin) {
        Room room = rooms.get(roomId);
        push(Collections.singleton(uin), 1854, PbLive.LiveCallInviteJoinNty.newBuilder().setIdentity(identity(room))
                .setInviterUin(room.presenter).build());
    }

    public synchronized void addTask(int taskId, int completeVar, int gameCoin, int goldCoin, int exp) {
        tasks.put(taskId, new Task(taskId, completeVar, gameCoin, goldCoin, exp));
    }

    public synchronized void addSignUpAward(int day, int awardType, int num) {
        List<int[]> awards = signUpAwards.get(day);
        if (awards == null) {
            awards = new ArrayList<>();
            signUpAwards.put(day, awards);
        }
        awards.add(new int[]{awardType, num});
    }

    /** The command answers with this error code in a system frame (0 takes it back). */
    public synchronized void fail(int cmd, int code) {
        failures.put(cmd, code);
    }

    /** The command goes unanswered. */
    public synchronized void silence(int cmd) {
        silenced.put(cmd, 0);
    }

    /** How many requests of a silenced command came in. */
    public synchronized int unanswered(int cmd) {
        return silenced.get(cmd);
    }

    // ---- the connection ----

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                synchronized (this) {
                    clients.add(socket);
                }
                Thread reader = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "socket-server-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            synchronized (this) {
                outs.put(socket, out);
            }
            write(out, 0, 0, systemFrame(0, now()));
            while (true) {
                int cmd = in.readInt();
                int seq = in.readInt();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                byte[] reply;
                int code;
                synchronized (this) {
                    if (silenced.containsKey(cmd)) {
                        silenced.put(cmd, silenced.get(cmd) + 1);
                        continue;
                    }
                    Integer failure = failures.get(cmd);
                    code = failure == null ? 0 : failure;
                    try {
                        reply = code != 0 ? null : answer(cmd, body);
                    } catch (InvalidProtocolBufferException | RuntimeException e) {
                        reply = null;
                        code = RET_BAD_REQUEST;
                    }
                }
                if (code != 0) {
                    write(out, 0, seq, systemFrame(code, 0));
                } else if (reply == null) {
                    write(out, 0, seq, systemFrame(RET_UNKNOWN_COMMAND, 0));
                } else if (reply.length > 0 || !isOneWay(cmd)) {
                    write(out, cmd, seq, reply);
                }
            }
        } catch (IOException e) {
            // the client went away or the server closed
        }
    }

    private static boolean isOneWay(int cmd) {
        return cmd == 1831 || cmd == 1841 || cmd == 1933 || cmd == 1935;
    }

    private static void write(DataOutputStream out, int cmd, int seq, byte[] body) throws IOException {
        synchronized (out) {
            out.writeInt(cmd);
            out.writeInt(seq);
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }
    }

    /** A frame sent unasked (sequence number 0) to the users, that is to the app when its user is one of them. */
    private void push(Set<Long> uins, int cmd, MessageLite nty) {
        if (!uins.contains(me)) {
            return;
        }
        for (DataOutputStream out : outs.values()) {
            try {
                write(out, cmd, 0, nty.toByteArray());
            } catch (IOException e) {
                // that connection is gone
            }
        }
    }

    private static byte[] systemFrame(int code, long time) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        if (code != 0) {
            output.writeInt32(1, code);
        }
        if (time != 0) {
            output.writeInt64(2, time);
        }
        output.flush();
        return bytes.toByteArray();
    }

    private long now() {
        return System.currentTimeMillis();
    }

    private long day(int timeZone) {
        return (now() + timeZone * 3600000L) / DAY;
    }

    private static PbCommon.RspHead head(int code) {
        return PbCommon.RspHead.newBuilder().setCode(code).build();
    }

    // ---- the commands (under the server's lock) ----

    private byte[] answer(int cmd, byte[] body) throws InvalidProtocolBufferException {
        if (cmd >= 1809 && cmd <= 1959) {
            return answerLive(cmd, body);
        }
        if (cmd >= 2817 && cmd <= 2833) {
            return answerTask(cmd, body);
        }
        if (cmd >= 1561 && cmd <= 1575) {
            return answerPayment(cmd, body);
        }
        if (cmd == 4081) {
            return answerQuiz(body);
        }
        if (cmd == 2307) {
            PbMessage.TalkMsgReq talk = PbMessage.TalkMsgReq.parseFrom(body);
            talks.add(new String[]{String.valueOf(me), String.valueOf(talk.getTalkType()), String.valueOf(talk.getToId()), talk.getContent()});
            return PbMessage.TalkMsgRsp.newBuilder().setRspHead(head(0)).setMsgId(talk.getMsgId()).build().toByteArray();
        }
        if (cmd >= 1581 && cmd <= 1589) {
            return answerMall(cmd, body);
        }
        if (cmd == 2305) {
            PbMessage.RecentOnlineUserRsp.Builder rsp = PbMessage.RecentOnlineUserRsp.newBuilder().setRspHead(head(0));
            for (long uin : recentOnline) {
                User user = user(uin);
                rsp.addUsers(PbMessage.RecentOnlineUser.newBuilder().setUid(uin).setDisplayName(user.nickname)
                        .setAvatar(avatar(user)).setGender(user.gender).setAge(user.age).setOnlineTime(now()));
            }
            return rsp.build().toByteArray();
        }
        return null;
    }

    private static String avatar(User user) {
        return user.avatar == null ? "" : user.avatar;
    }

    private PbLiveCommon.LiveUser liveUser(long uin, long score) {
        User user = user(uin);
        return PbLiveCommon.LiveUser.newBuilder().setUin(uin).setNickname(user.nickname).setAvatar(avatar(user))
                .setLevel(user.level).setScore(score).build();
    }

    private static PbLiveCommon.RoomIdentity identity(Room room) {
        return PbLiveCommon.RoomIdentity.newBuilder().setRoomId(room.roomId).setUin(room.presenter)
                .setStreamId("stream" + room.roomId).build();
    }

    private PbLiveCommon.RoomInfo roomInfo(Room room) {
        return PbLiveCommon.RoomInfo.newBuilder().setIdentity(identity(room)).setTitle(room.title)
                .setCover(room.cover).setPlayUrl(room.playUrl).setRoomStatus(room.status)
                .setViewerNum(room.viewers.size()).setLiveRoomMode(room.mode).setLiveGameType(room.gameType)
                .setCity(room.city).setAnchorLevel(user(room.presenter).level).setPresenter(liveUser(room.presenter, 0))
                .setCountry(room.country).setLatitude(room.latitude).setLongitude(room.longitude).build();
    }

    private PbLive.LiveEndInfo endInfo(Room room) {
        PbLive.LiveEndInfo.Builder endInfo = PbLive.LiveEndInfo.newBuilder().setViewerNum(room.viewers.size())
                .setIncome(room.income()).setHeartCount(room.hearts);
        for (Room live : liveRooms()) {
            endInfo.addRecommendRooms(roomInfo(live));
        }
        return endInfo.build();
    }

    /** The presenter's place among the live rooms by the gifts of this hour (0: none this hour). */
    private PbLive.LiveHourRank hourRank(Room room) {
        long hour = now() / 3600000;
        int rank = room.hour == hour && room.hourIncome > 0 ? 1 : 0;
        for (Room other : liveRooms()) {
            rank += rank > 0 && other.hour == hour && other.hourIncome > room.hourIncome ? 1 : 0;
        }
        return PbLive.LiveHourRank.newBuilder().setIdx(rank).setRankOnOff(1).build();
    }

    private List<Room> liveRooms() {
        List<Room> live = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (room.status != STATUS_ENDED) {
                live.add(room);
            }
        }
        Collections.sort(live, new Comparator<Room>() {
            @Override
            public int compare(Room a, Room b) {
                return b.viewers.size() - a.viewers.size();
            }
        });
        return live;
    }

    private static <T> List<T> page(List<T> list, int start, int end) {
        start = Math.max(0, Math.min(start, list.size()));
        return list.subList(start, Math.max(start, Math.min(end, list.size())));
    }

    private byte[] roomList(List<Room> list, long lastPriorScope) {
        PbLive.RoomListRsp.Builder rsp = PbLive.RoomListRsp.newBuilder().setRspHead(head(0)).setLastPriorScope(lastPriorScope);
        for (Room room : list) {
            rsp.addRooms(roomInfo(room));
        }
        return rsp.build().toByteArray();
    }

    /** Users sorted by score, highest first. */
    private List<PbLiveCommon.LiveUser> ranking(Map<Long, Long> scores) {
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(scores.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<Long, Long>>() {
            @Override
            public int compare(Map.Entry<Long, Long> a, Map.Entry<Long, Long> b) {
                return Long.compare(b.getValue(), a.getValue());
            }
        });
        List<PbLiveCommon.LiveUser> ranks = new ArrayList<>();
        for (Map.Entry<Long, Long> entry : entries) {
            ranks.add(liveUser(entry.getKey(), entry.getValue()));
        }
        return ranks;
    }

    private Map<Long, Long> presenterIncomes() {
        Map<Long, Long> incomes = new HashMap<>();
        for (Room room : rooms.values()) {
            Long old = incomes.get(room.presenter);
            incomes.put(room.presenter, (old == null ? 0 : old) + room.income());
        }
        return incomes;
    }

    private PbLive.GuardRecord guardRecord(long[] guard) {
        return PbLive.GuardRecord.newBuilder().setGuard(liveUser(guard[0], 0)).setPresenter(liveUser(guard[1], 0))
                .setMonth((int) guard[2]).setEndTime(guard[3]).build();
    }

    private byte[] answerLive(int cmd, byte[] body) throws InvalidProtocolBufferException {
        User self = user(me);
        switch (cmd) {
            case 1809: {
                PbLive.InOutRoomReq req = PbLive.InOutRoomReq.parseFrom(body);
                Room room = rooms.get(req.getIdentity().getRoomId());
                if (room == null) {
                    return PbLive.InOutRoomRsp.newBuilder().setRspHead(head(RET_ROOM_UNAVAILABLE)).build().toByteArray();
                }
                if (room.banned.contains(me)) {
                    return PbLive.InOutRoomRsp.newBuilder().setRspHead(head(RET_BANNED)).build().toByteArray();
                }
                PbLive.InOutRoomRsp.Builder rsp = PbLive.InOutRoomRsp.newBuilder();
                if (room.status == STATUS_ENDED) {
                    rsp.setEndInfo(endInfo(room));
                } else if (me != room.presenter) {
                    room.viewers.add(me);
                }
                return rsp.setRspHead(head(0)).setIdentity(identity(room))
                        .setRoomStatus(room.status).setViewerNum(room.viewers.size()).setIncome(room.income())
                        .setPlayUrl(room.playUrl).setLiveRoomMode(room.mode).setLiveGameType(room.gameType)
                        .setGameSession(room.gameType == 0 ? "" : "game" + room.roomId)
                        .setCity(room.city).setLatitude(room.latitude).setLongitude(room.longitude)
                        .setFreeGiftNum(room.maxDayFreeGift).setPresenter(liveUser(room.presenter, 0))
                        .setLiveLevel(user(room.presenter).level).setWealthLevel(self.level)
                        .setSwitches(PbLive.LiveSwitches.newBuilder().setWorldMsgEnable(true)
                                .setIsLiveRoomEntryInvisible(Integer.valueOf(PbLive.SwitchStatus.kSwitchOff_VALUE)
                                        .equals(self.switches.get(PbLive.LiveSwitchesCode.kLiveInvisibleSwitch_VALUE))))
                        .setRankNty(hourRank(room)).setStickerFid(room.sticker).setOperBarFid(room.operBarFid)
                        .setOperBarUrl(room.operBarUrl).setVjPrivilegeAvatar(PbLive.PrivilegeAvatar.newBuilder().setFrameFid(room.presenterFrame))
                        .setConfigValues(PbLive.LiveConfigValues.newBuilder().setSuperRedEnvCoins(room.superRedEnvCoins)
                                .setShareLink(room.shareLink)).setReportInterval(room.reportInterval)
                        .build().toByteArray();
            }
            case 1811: {
                PbLive.InOutRoomReq req = PbLive.InOutRoomReq.parseFrom(body);
                Room room = rooms.get(req.getIdentity().getRoomId());
                if (room != null) {
                    room.viewers.remove(me);
                }
                return PbLive.InOutRoomRsp.newBuilder().setRspHead(head(room == null ? RET_ROOM_UNAVAILABLE : 0))
                        .build().toByteArray();
            }
            case 1813: {
                Room room = rooms.get(PbLive.RankListReq.parseFrom(body).getIdentity().getRoomId());
                if (room == null) {
                    return PbLive.RankListRsp.newBuilder().setRspHead(head(RET_ROOM_UNAVAILABLE)).build().toByteArray();
                }
                return PbLive.RankListRsp.newBuilder().setRspHead(head(0)).addAllUsers(ranking(room.contributions))
                        .build().toByteArray();
            }
            case 1815:
            case 1821: {
                PbLive.LiveBanReq req = PbLive.LiveBanReq.parseFrom(body);
                Room room = rooms.get(req.getIdentity().getRoomId());
                int code = room == null ? RET_ROOM_UNAVAILABLE
                        : (me != room.presenter && !room.admins.contains(me)) ? RET_NO_PERMISSION : 0;
                if (code == 0 && cmd == 1815) {
                    ban(room.roomId, req.getTargetUin());
                } else if (code == 0) {
                    room.banned.remove(req.getTargetUin());
                }
                return PbLive.LiveBanRsp.newBuilder().setRspHead(head(code)).setTargetUin(req.getTargetUin()).build().toByteArray();
            }
            case 1817: {
                PbLive.LiveBanStatusReq req = PbLive.LiveBanStatusReq.parseFrom(body);
                Room room = rooms.get(req.getIdentity().getRoomId());
                return PbLive.LiveBanStatusRsp.newBuilder().setRspHead(head(room == null ? RET_ROOM_UNAVAILABLE : 0))
                        .setTargetUin(req.getTargetUin()).setIsBanned(room != null && room.banned.contains(req.getTargetUin()))
                        .build().toByteArray();
            }
            case 1819: {
                Room room = rooms.get(PbLive.RoomLatestMsgReq.parseFrom(body).getIdentity().getRoomId());
                PbLive.RoomLatestMsgRsp.Builder rsp = PbLive.RoomLatestMsgRsp.newBuilder()
                        .setRspHead(head(room == null ? RET_ROOM_UNAVAILABLE : 0));
                if (room != null) {
                    for (String[] msg : page(room.messages, room.messages.size() - 20, room.messages.size())) {
                        rsp.addMsgs(PbLive.LiveMsg.newBuilder().setSender(liveUser(Long.parseLong(msg[0]), 0)).setContent(msg[1]));
                    }
                }
                return rsp.build().toByteArray();
            }
            case 1827: {
                Room room = rooms.get(PbLive.RoomGiftListReq.parseFrom(body).getIdentity().getRoomId());
                return PbLive.RoomGiftListRsp.newBuilder().setRspHead(head(room == null ? RET_ROOM_UNAVAILABLE : 0))
                        .addAllGifts(room == null ? new ArrayList<PbLive.LiveGift>() : gifts).build().toByteArray();
            }
            case 1829: {
                PbLive.SendGiftReq req = PbLive.SendGiftReq.parseFrom(body);
                Room room = rooms.get(req.getIdentity().getRoomId());
                PbLive.LiveGift gift = null;
                for (PbLive.LiveGift g : gifts) {
                    gift = g.getGiftId() == req.getGiftId() ? g : gift;
                }
                long cost = gift == null ? 0 : gift.getPrice() * Math.max(1, req.getCount());
                int code = room == null || room.status == STATUS_ENDED ? RET_ROOM_UNAVAILABLE : gift == null ? RET_BAD_REQUEST
                        : self.coins < cost ? RET_NOT_ENOUGH_COINS : 0;
                if (code == 0) {
                    self.coins -= cost;
                    room.contribute(me, cost);
                    for (Room live : liveRooms()) {
                        PbLive.LiveHourRank rank = hourRank(live);
                        if (rank.getIdx() != live.hourRank) {
                            live.hourRank = rank.getIdx();
                            push(live.viewers, 1856, rank);
                        }
                    }
                }
                return PbLive.SendGiftRsp.newBuilder().setRspHead(head(code)).setCoinBalance(self.coins)
                        .setIncome(room == null ? 0 : room.income()).build().toByteArray();
            }
            case 1861: {
                Room room = rooms.get(PbLive.RedEnvelopeEntranceReq.parseFrom(body).getIdentity().getRoomId());
                return PbLive.RedEnvelopeEntranceRsp.newBuilder().setRspHead(head(room == null ? RET_ROOM_UNAVAILABLE : 0))
                        .setCount(room == null ? 0 : room.redEnvelopes).build().toByteArray();
            }
            case 1887: {
                Room room = rooms.get(PbLive.LiveCallApplyReq.parseFrom(body).getIdentity().getRoomId());
                return PbLive.LiveCallLimitRsp.newBuilder().setRspHead(head(room == null ? RET_ROOM_UNAVAILABLE : 0))
                        .setCanCall(room != null && room.mode == 1).setMaxLinkNum(1).build().toByteArray();
            }
            case 1889: {
                PbLive.LiveCallRespondInviteReq req = PbLive.LiveCallRespondInviteReq.parseFrom(body);
                Room room = rooms.get(req.getIdentity().getRoomId());
                return PbLive.LiveCallRespondInviteRsp.newBuilder().setRspHead(head(room == null ? RET_ROOM_UNAVAILABLE : 0))
                        .setAgree(req.getAgree()).setStreamId(req.getAgree() && room != null ? "link" + room.roomId + "_" + me : "")
                        .build().toByteArray();
            }
            case 1831: {
                PbLive.RoomChatMsgReq req = PbLive.RoomChatMsgReq.parseFrom(body);
                Room room = rooms.get(req.getIdentity().getRoomId());
                if (room != null) {
                    room.messages.add(new String[]{String.valueOf(me), req.getContent()});
                }
                return new byte[0];
            }
            case 1841: {
                Room room = rooms.get(PbLive.LiveHeartbeatReq.parseFrom(body).getIdentity().getRoomId());
                if (room != null) {
                    room.lastHeartbeat = now();
                }
                return new byte[0];
            }
            case 1843: {
                PbLive.RoomStatusChangeReq req = PbLive.RoomStatusChangeReq.parseFrom(body);
                Room room = rooms.get(req.getIdentity().getRoomId());
                int code = room == null ? RET_ROOM_UNAVAILABLE : me != room.presenter ? RET_NO_PERMISSION : 0;
                if (code == 0) {
                    setStatus(room.roomId, req.getStatus());
                }
                return PbLive.RoomStatusChangeRsp.newBuilder().setRspHead(head(code)).setStatus(req.getStatus()).build().toByteArray();
            }
            case 1845: {
                PbLive.FlyHeartReq req = PbLive.FlyHeartReq.parseFrom(body);
                Room room = rooms.get(req.getIdentity().getRoomId());
                if (room == null) {
                    return PbLive.FlyHeartRsp.newBuilder().setRspHead(head(RET_ROOM_UNAVAILABLE)).build().toByteArray();
                }
                room.hearts += req.getCount();
                return PbLive.FlyHeartRsp.newBuilder().setRspHead(head(0)).setHeartCount(room.hearts).build().toByteArray();
            }
            case 1847: {
                Room room = rooms.get(PbLive.RoomViewerListReq.parseFrom(body).getIdentity().getRoomId());
                if (room == null) {
                    return PbLive.RoomViewerListRsp.newBuilder().setRspHead(head(RET_ROOM_UNAVAILABLE)).build().toByteArray();
                }
                Map<Long, Long> viewers = new HashMap<>();
                for (long uin : room.viewers) {
                    Long score = room.contributions.get(uin);
                    viewers.put(uin, score == null ? 0 : score);
                }
                return PbLive.RoomViewerListRsp.newBuilder().setRspHead(head(0)).addAllViewers(ranking(viewers))
                        .setViewerNum(room.viewers.size()).build().toByteArray();
            }
            case 1849: {
                Room room = rooms.get(PbLive.RoomMetaInfoReq.parseFrom(body).getIdentity().getRoomId());
                if (room == null) {
                    return PbLive.RoomMetaInfoRsp.newBuilder().setRspHead(head(RET_ROOM_UNAVAILABLE)).build().toByteArray();
                }
                return PbLive.RoomMetaInfoRsp.newBuilder().setRspHead(head(0)).setViewerNum(room.viewers.size())
                        .setIncome(room.income()).setHeartCount(room.hearts).build().toByteArray();
            }
            case 1851: {
                PbLive.QueryMyDataReq req = PbLive.QueryMyDataReq.parseFrom(body);
                // key 1 is the user's coin balance
                Long value = req.getKeyCode() == 1 ? user(req.getUin()).coins : user(req.getUin()).myData.get(req.getKeyCode());
                return PbLive.QueryMyDataRsp.newBuilder().setRspHead(head(0)).setKeyCode(req.getKeyCode())
                        .setValue(value == null ? 0 : value).build().toByteArray();
            }
            case 1857: {
                Room room = rooms.get(PbLive.LiveFreeGiftConfigReq.parseFrom(body).getIdentity().getRoomId());
                if (room == null) {
                    return PbLive.LiveFreeGiftConfigRsp.newBuilder().setRspHead(head(RET_ROOM_UNAVAILABLE)).build().toByteArray();
                }
                return PbLive.LiveFreeGiftConfigRsp.newBuilder().setRspHead(head(0)).setMaxDayGift(room.maxDayFreeGift)
                        .setImage(room.freeGiftImage).build().toByteArray();
            }
            case 1873: {
                PbLive.LiveGuardConfigRsp.Builder rsp = PbLive.LiveGuardConfigRsp.newBuilder().setRspHead(head(0));
                for (Map.Entry<Integer, Long> price : guardPrices.entrySet()) {
                    rsp.addPrices(PbLive.GuardPrice.newBuilder().setMonth(price.getKey()).setCoin(price.getValue()));
                }
                return rsp.build().toByteArray();
            }
            case 1875:
            case 1877: {
                long presenter = cmd == 1875 ? PbLive.LiveGuardHistoryReq.parseFrom(body).getIdentity().getUin() : 0;
                int limit = cmd == 1877 ? PbLive.LiveMyGuardRecordReq.parseFrom(body).getLimit() : Integer.MAX_VALUE;
                List<PbLive.GuardRecord> records = new ArrayList<>();
                for (int i = guards.size() - 1; i >= 0 && records.size() < (limit > 0 ? limit : Integer.MAX_VALUE); i--) {
                    long[] guard = guards.get(i);
                    if (cmd == 1875 ? guard[1] == presenter : guard[0] == me) {
                        records.add(guardRecord(guard));
                    }
                }
                return cmd == 1875
                        ? PbLive.LiveGuardHistoryRsp.newBuilder().setRspHead(head(0)).addAllRecords(records).build().toByteArray()
                        : PbLive.LiveMyGuardRecordRsp.newBuilder().setRspHead(head(0)).addAllRecords(records).build().toByteArray();
            }
            case 1879: {
                PbLive.LiveGuardBidReq req = PbLive.LiveGuardBidReq.parseFrom(body);
                Long price = guardPrices.get(req.getMonth());
                if (price == null || self.coins < price) {
                    return PbLive.LiveGuardBidRsp.newBuilder().setRspHead(head(RET_NOT_ENOUGH_COINS))
                            .setCurrentCoin(self.coins).build().toByteArray();
                }
                self.coins -= price;
                long[] guard = {me, req.getIdentity().getUin(), req.getMonth(), now() + req.getMonth() * 30 * DAY};
                guards.add(guard);
                return PbLive.LiveGuardBidRsp.newBuilder().setRspHead(head(0)).setCurrentCoin(self.coins)
                        .setRecord(guardRecord(guard)).build().toByteArray();
            }
            case 1881:
            case 1883:
            case 1885:
            case 1899:
                return answerAdmin(cmd, body);
            case 1905: {
                PbLive.CreateRoomReq req = PbLive.CreateRoomReq.parseFrom(body);
                Room room = openRoom(nextRoomId++, me, req.getTitle());
                room.country = req.getCountry();
                room.city = req.getCity();
                room.latitude = req.getLatitude();
                room.longitude = req.getLongitude();
                room.mode = req.getLiveRoomMode();
                room.gameType = req.getLiveGameType();
                return PbLive.CreateRoomRsp.newBuilder().setRspHead(head(0)).setIdentity(identity(room))
                        .setPushUrl("rtmp://localhost/live/stream" + room.roomId).build().toByteArray();
            }
            case 1907: {
                Room room = rooms.get(PbLive.LiveStopReq.parseFrom(body).getIdentity().getRoomId());
                int code = room == null ? RET_ROOM_UNAVAILABLE : me != room.presenter ? RET_NO_PERMISSION : 0;
                if (code != 0) {
                    return PbLive.LiveStopRsp.newBuilder().setRspHead(head(code)).build().toByteArray();
                }
                setStatus(room.roomId, STATUS_ENDED);
                return PbLive.LiveStopRsp.newBuilder().setRspHead(head(0)).setViewerNum(room.viewers.size())
                        .setIncome(room.income()).setHeartCount(room.hearts).build().toByteArray();
            }
            case 1909: {
                PbLive.RoomListQueryReq req = PbLive.RoomListQueryReq.parseFrom(body);
                return roomList(page(liveRooms(), req.getStart(), req.getStart() + req.getLimit()), 0);
            }
            case 1931:
            case 1937: {
                String country;
                int start;
                int limit;
                if (cmd == 1931) {
                    PbLive.LiveCountryRoomListReq req = PbLive.LiveCountryRoomListReq.parseFrom(body);
                    country = req.getCountry();
                    start = req.getStart();
                    limit = req.getLimit();
                } else {
                    PbLive.RecommendAnchorListReq req = PbLive.RecommendAnchorListReq.parseFrom(body);
                    country = req.getTargetCountry();
                    start = req.getStart();
                    limit = req.getLimit();
                }
                List<Room> list = new ArrayList<>();
                for (Room room : liveRooms()) {
                    if (country.isEmpty() || country.equalsIgnoreCase(room.country)) {
                        list.add(room);
                    }
                }
                return roomList(page(list, start, start + limit), 0);
            }
            case 1913: {
                PbLive.FollowPresenterReq req = PbLive.FollowPresenterReq.parseFrom(body);
                List<Long> followed = new ArrayList<>(self.follows);
                Collections.sort(followed);
                int from = 0;
                while (!req.getIsRefresh() && from < followed.size() && followed.get(from) <= req.getLastUin()) {
                    from++;
                }
                List<Long> page = page(followed, from, from + req.getLimit());
                PbLive.FollowPresenterRsp.Builder rsp = PbLive.FollowPresenterRsp.newBuilder().setRspHead(head(0))
                        .setHasMore(from + page.size() < followed.size())
                        .setLastUin(page.isEmpty() ? req.getLastUin() : page.get(page.size() - 1));
                for (long uin : page) {
                    PbLive.FollowPresenter.Builder presenter = PbLive.FollowPresenter.newBuilder().setPresenter(liveUser(uin, 0));
                    Room room = liveRoomOf(uin);
                    if (room != null) {
                        presenter.setIsLive(true).setRoom(roomInfo(room));
                    }
                    rsp.addPresenters(presenter);
                }
                return rsp.build().toByteArray();
            }
            case 1923: {
                long uin = PbLive.LiveUserInfoReq.parseFrom(body).getUin();
                Room room = liveRoomOf(uin);
                if (room == null) {
                    return PbLive.LiveUserInfoRsp.newBuilder().setRspHead(head(RET_NOT_LIVE)).setNickname(user(uin).nickname)
                            .build().toByteArray();
                }
                return PbLive.LiveUserInfoRsp.newBuilder().setRspHead(head(0)).setRoomSession(identity(room))
                        .setTitle(room.title).setCover(room.cover).setPlayUrl(room.playUrl).setLiveRoomMode(room.mode)
                        .setNickname(user(uin).nickname).setCharmLevel(user(uin).level).build().toByteArray();
            }
            case 1925: {
                List<Room> list = new ArrayList<>();
                for (String rid : PbLive.LiveStopQueryRoomListReq.parseFrom(body).getRids().split(",")) {
                    Room room = rid.trim().isEmpty() ? null : rooms.get(Long.parseLong(rid.trim()));
                    if (room != null) {
                        list.add(room);
                    }
                }
                return roomList(list, 0);
            }
            case 1825: {
                PbLive.ContributionRankReq req = PbLive.ContributionRankReq.parseFrom(body);
                Room room = rooms.get(req.getIdentity().getRoomId());
                if (room == null) {
                    return PbLive.ContributionRankRsp.newBuilder().setRspHead(head(RET_ROOM_UNAVAILABLE)).build().toByteArray();
                }
                List<PbLiveCommon.LiveUser> ranks = ranking(room.contributions);
                PbLive.ContributionRankRsp.Builder rsp = PbLive.ContributionRankRsp.newBuilder().setRspHead(head(0))
                        .addAllRanks(page(ranks, req.getStartIndex(), req.getStopIndex() + 1)).setAccIncome(room.income());
                for (int i = 0; i < ranks.size(); i++) {
                    if (ranks.get(i).getUin() == me) {
                        rsp.setMyRankData(PbLive.MyRankData.newBuilder().setRank(i + 1).setScore(ranks.get(i).getScore())
                                .setGap(i == 0 ? 0 : ranks.get(i - 1).getScore() - ranks.get(i).getScore()));
                    }
                }
                return rsp.build().toByteArray();
            }
            case 1929:
                return PbLive.PlainRsp.newBuilder().setRspHead(head(0)).build().toByteArray();
            case 1933:
            case 1935: {
                MessageLite report = cmd == 1933 ? PbLiveReportInfo.LiveStartInfo.parseFrom(body) : PbLiveReportInfo.LiveInfo.parseFrom(body);
                Room room = rooms.get(cmd == 1933 ? ((PbLiveReportInfo.LiveStartInfo) report).getIdentity().getRoomId()
                        : ((PbLiveReportInfo.LiveInfo) report).getIdentity().getRoomId());
                if (room != null) {
                    room.reports.add(report);
                }
                return new byte[0];
            }
            case 1939: {
                final PbLive.NearbyListReq req = PbLive.NearbyListReq.parseFrom(body);
                List<Room> list = liveRooms();
                Collections.sort(list, new Comparator<Room>() {
                    @Override
                    public int compare(Room a, Room b) {
                        return Double.compare(distance(req, a), distance(req, b));
                    }
                });
                PbLive.NearbyListRsp.Builder rsp = PbLive.NearbyListRsp.newBuilder().setRspHead(head(0));
                for (Room room : page(list, req.getStart(), req.getStop())) {
                    rsp.addRooms(PbLive.NearbyRoom.newBuilder().setRoom(roomInfo(room)).setDistance(distance(req, room)));
                }
                return rsp.build().toByteArray();
            }
            case 1943:
            case 1945: {
                List<PbLiveCommon.LiveUser> ranks = ranking(presenterIncomes());
                if (cmd == 1943) {
                    return PbRankList.LiveRankTopRsp.newBuilder().setRspHead(head(0)).addAllTops(page(ranks, 0, 3))
                            .build().toByteArray();
                }
                int pageNo = Math.max(1, PbRankList.LiveRankListReq.parseFrom(body).getPage());
                return PbRankList.LiveRankListRsp.newBuilder().setRspHead(head(0))
                        .addAllRanks(page(ranks, (pageNo - 1) * 20, pageNo * 20)).setHasMore(pageNo * 20 < ranks.size())
                        .build().toByteArray();
            }
            case 1947: {
                PbLive.FollowOnlinePresenterReq req = PbLive.FollowOnlinePresenterReq.parseFrom(body);
                List<Room> list = new ArrayList<>();
                for (Room room : liveRooms()) {
                    if (self.follows.contains(room.presenter)) {
                        list.add(room);
                    }
                }
                int start = (int) req.getLastPriorScope();
                List<Room> page = page(list, start, start + req.getLimit());
                return roomList(page, start + page.size());
            }
            case 1955: {
                int code = PbLive.LiveSwitchesQureyReq.parseFrom(body).getCodeValue();
                Integer value = self.switches.get(code);
                PbLive.LivePushNtyDetails.Builder details = PbLive.LivePushNtyDetails.newBuilder();
                if (code == PbLive.LiveSwitchesCode.kLivePushNtySwitch_VALUE) {
                    details.addAllIgnoredUins(self.pushIgnored);
                }
                return PbLive.LiveSwitchesQueryRsp.newBuilder().setRspHead(head(0)).setCodeValue(code)
                        .setValueValue(value == null ? PbLive.SwitchStatus.kSwitchOn_VALUE : value)
                        .setPushNtyDetails(details).build().toByteArray();
            }
            case 1957: {
                PbLive.LiveSetSwitchesReq req = PbLive.LiveSetSwitchesReq.parseFrom(body);
                self.switches.put(req.getCodeValue(), req.getValueValue());
                if (req.getCode() == PbLive.LiveSwitchesCode.kLivePushNtySwitch) {
                    self.pushIgnored.clear();
                    self.pushIgnored.addAll(req.getPushNtyDetails().getIgnoredUinsList());
                }
                return PbLive.LiveSetSwitchesRsp.newBuilder().setRspHead(head(0)).build().toByteArray();
            }
            case 1959: {
                PbLive.GameCoinRecordListReq req = PbLive.GameCoinRecordListReq.parseFrom(body);
                List<long[]> records = new ArrayList<>(self.gameCoinRecords);
                Collections.reverse(records);
                int size = req.getSize() > 0 ? req.getSize() : 20;
                int from = Math.max(0, req.getPage() - 1) * size;
                PbLive.GameCoinRecordListRsp.Builder rsp = PbLive.GameCoinRecordListRsp.newBuilder().setRspHead(head(0))
                        .setHasMore(from + size < records.size());
                for (long[] record : page(records, from, from + size)) {
                    rsp.addRecords(PbLive.GameCoinRecord.newBuilder().setTime(record[0]).setAmount(record[1])
                            .setDesc(record[2] == 0 ? "succour" : "task " + record[2]));
                }
                return rsp.build().toByteArray();
            }
            default:
                return null;
        }
    }

    private Room liveRoomOf(long presenter) {
        for (Room room : rooms.values()) {
            if (room.presenter == presenter && room.status != STATUS_ENDED) {
                return room;
            }
        }
        return null;
    }

    /** Kilometres between the asker and the room. */
    private static double distance(PbLive.NearbyListReq req, Room room) {
        double lat1 = Math.toRadians(req.getLatitude());
        double lat2 = Math.toRadians(room.latitude);
        double dLng = Math.toRadians(room.longitude - req.getLongitude());
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return 6371 * Math.acos(Math.max(-1, Math.min(1, cos)));
    }

    private byte[] answerAdmin(int cmd, byte[] body) throws InvalidProtocolBufferException {
        switch (cmd) {
            case 1881: {
                PbLiveAdmin.LiveRoomAdminSetOpReq req = PbLiveAdmin.LiveRoomAdminSetOpReq.parseFrom(body);
                Room room = rooms.get(req.getIdentity().getRoomId());
                int code = room == null ? RET_ROOM_UNAVAILABLE : me != room.presenter ? RET_NO_PERMISSION : 0;
                if (code == 0 && req.getOpCode() == 1) {
                    room.admins.add(req.getTargetUin());
                } else if (code == 0) {
                    room.admins.remove(req.getTargetUin());
                }
                return PbLiveAdmin.LiveRoomAdminSetOpRsp.newBuilder().setRspHead(head(code)).build().toByteArray();
            }
            case 1883: {
                Room room = rooms.get(PbLiveAdmin.LiveRoomAdminListReq.parseFrom(body).getIdentity().getRoomId());
                PbLiveAdmin.LiveRoomAdminListRsp.Builder rsp = PbLiveAdmin.LiveRoomAdminListRsp.newBuilder()
                        .setRspHead(head(room == null ? RET_ROOM_UNAVAILABLE : 0));
                if (room != null) {
                    for (long uin : room.admins) {
                        rsp.addAdmins(liveUser(uin, 0));
                    }
                }
                return rsp.build().toByteArray();
            }
            case 1885: {
                PbLiveAdmin.LiveRoomAdminStatusReq req = PbLiveAdmin.LiveRoomAdminStatusReq.parseFrom(body);
                Room room = rooms.get(req.getIdentity().getRoomId());
                return PbLiveAdmin.LiveRoomAdminStatusRsp.newBuilder().setRspHead(head(room == null ? RET_ROOM_UNAVAILABLE : 0))
                        .setIsAdmin(room != null && room.admins.contains(req.getTargetUin())).build().toByteArray();
            }
            default: {
                PbLiveAdmin.LiveRoomUserCrtlReq req = PbLiveAdmin.LiveRoomUserCrtlReq.parseFrom(body);
                Room room = rooms.get(req.getRoomSession().getRoomId());
                int code = room == null ? RET_ROOM_UNAVAILABLE
                        : (req.getOperUin() != room.presenter && !room.admins.contains(req.getOperUin())) ? RET_NO_PERMISSION : 0;
                if (code == 0 && req.getOpcode() == PbLiveAdmin.LiveUserOp.kForbidEnterRoom_VALUE) {
                    room.banned.add(req.getTargetUin());
                    room.viewers.remove(req.getTargetUin());
                }
                return PbLiveAdmin.LiveRoomUserCrtlRsp.newBuilder().setRspHead(head(code)).setTargetUin(req.getTargetUin())
                        .setOpcode(req.getOpcode()).build().toByteArray();
            }
        }
    }

    private void resetTaskDay(User user, int timeZone) {
        long today = day(timeZone);
        if (user.taskDay != today) {
            user.taskDay = today;
            user.progress.clear();
            user.awarded.clear();
        }
    }

    private byte[] taskList(User user, int code) {
        PbTask.S2CTaskListRsp.Builder rsp = PbTask.S2CTaskListRsp.newBuilder().setRspHead(head(code));
        for (Task task : tasks.values()) {
            Integer progress = user.progress.get(task.taskId);
            rsp.addElement(PbTask.TaskItem.newBuilder().setTaskId(task.taskId).setProgress(progress == null ? 0 : progress)
                    .setCompleteVar(task.completeVar).setExp(task.exp).setGameCoin(task.gameCoin).setGoldCoin(task.goldCoin)
                    .setAwarded(user.awarded.contains(task.taskId)));
        }
        return rsp.build().toByteArray();
    }

    private byte[] answerTask(int cmd, byte[] body) throws InvalidProtocolBufferException {
        User self = user(me);
        switch (cmd) {
            case 2817:
                resetTaskDay(self, PbTask.C2STaskListReq.parseFrom(body).getTimeZone());
                return taskList(self, 0);
            case 2819: {
                PbTask.C2STaskProgressReq req = PbTask.C2STaskProgressReq.parseFrom(body);
                resetTaskDay(self, req.getTimeZone());
                for (PbTask.TaskProgress item : req.getItemsList()) {
                    Task task = tasks.get(item.getTaskId());
                    Integer progress = self.progress.get(item.getTaskId());
                    if (task != null) {
                        self.progress.put(task.taskId, Math.min(task.completeVar, (progress == null ? 0 : progress) + item.getInc()));
                    }
                }
                return taskList(self, 0);
            }
            case 2821: {
                PbTask.C2STaskAwardGetReq req = PbTask.C2STaskAwardGetReq.parseFrom(body);
                resetTaskDay(self, req.getTimeZone());
                Task task = tasks.get(req.getTaskId());
                Integer progress = self.progress.get(req.getTaskId());
                int code = task == null || progress == null || progress < task.completeVar ? RET_TASK_NOT_DONE
                        : self.awarded.contains(task.taskId) ? RET_TASK_AWARDED : 0;
                if (code == 0) {
                    self.awarded.add(task.taskId);
                    self.gameCoins += task.gameCoin;
                    self.coins += task.goldCoin;
                    self.gameCoinRecords.add(new long[]{now(), task.gameCoin, task.taskId});
                }
                return taskList(self, code);
            }
            case 2823:
            case 2825: {
                int timeZone = cmd == 2823 ? PbTask.C2SBrokeSuccourReq.parseFrom(body).getTimeZone()
                        : PbTask.C2SDailyQuataQueryReq.parseFrom(body).getTimeZone();
                if (self.succourDay != day(timeZone)) {
                    self.succourDay = day(timeZone);
                    self.succourUsed = 0;
                }
                if (cmd == 2825) {
                    return PbTask.S2CDailyQuataQueryRsp.newBuilder().setRspHead(head(0)).setBrokeSuccourCnt(succourPerDay)
                            .setBrokeSuccourLeftCnt(succourPerDay - self.succourUsed).build().toByteArray();
                }
                if (self.succourUsed >= succourPerDay || self.gameCoins >= succourBelow) {
                    return PbTask.S2CBrokeSuccourRsp.newBuilder().setRspHead(head(RET_NO_SUCCOUR)).build().toByteArray();
                }
                self.succourUsed++;
                self.gameCoins += succourGrant;
                self.gameCoinRecords.add(new long[]{now(), succourGrant, 0});
                return PbTask.S2CBrokeSuccourRsp.newBuilder().setRspHead(head(0)).setBalance(self.gameCoins).build().toByteArray();
            }
            case 2827: {
                PbTask.S2CAwardCfgRsp.Builder rsp = PbTask.S2CAwardCfgRsp.newBuilder().setRspHead(head(0))
                        .setConfigVersion(1).setPicsCfg(signUpPics);
                for (Map.Entry<Integer, List<int[]>> day : signUpAwards.entrySet()) {
                    PbTask.NDayAwardItem.Builder item = PbTask.NDayAwardItem.newBuilder().setDay(day.getKey());
                    for (int[] award : day.getValue()) {
                        item.addAwardItems(PbTask.SingleAwardItem.newBuilder().setAwardType(award[0]).setNum(award[1]));
                    }
                    rsp.addAwardItems(item);
                }
                return rsp.build().toByteArray();
            }
            case 2829: {
                long today = day(PbTask.C2SSignUpStatusReq.parseFrom(body).getTimeZone());
                return PbTask.S2CSignUpStatusRsp.newBuilder().setRspHead(head(0)).setConfigVersion(1)
                        .setHasSignupDays(self.signDays).setIsSignup(self.lastSignDay == today).build().toByteArray();
            }
            case 2833: {
                int timeZone = PbTask.C2SSignUpReq.parseFrom(body).getTimeZone();
                long today = day(timeZone);
                if (self.lastSignDay == today) {
                    return PbTask.S2CSSignUpRsp.newBuilder().setRspHead(head(RET_SIGNED_TODAY)).setDays(self.signDays)
                            .build().toByteArray();
                }
                self.lastSignDay = today;
                self.signDays++;
                // the sign-in task (TaskId.DailySignUp, 20) is done for today
                resetTaskDay(self, timeZone);
                self.awarded.add(20);
                // by AwardType: 1 experience, 2 coins (gold), 3 game coins (silver); the other rewards are not kept
                for (int[] award : signUpAwards.containsKey(self.signDays) ? signUpAwards.get(self.signDays)
                        : Collections.<int[]>emptyList()) {
                    if (award[0] == 1) {
                        self.exp += award[1];
                    } else if (award[0] == 2) {
                        self.coins += award[1];
                    } else if (award[0] == 3) {
                        self.gameCoins += award[1];
                    }
                }
                return PbTask.S2CSSignUpRsp.newBuilder().setRspHead(head(0)).setDays(self.signDays).build().toByteArray();
            }
            default:
                return null;
        }
    }

    private byte[] answerPayment(int cmd, byte[] body) throws InvalidProtocolBufferException {
        switch (cmd) {
            case 1571:
                return PbPayment.PayTypeRsp.newBuilder().setRspHead(head(0)).addAllElements(payTypes).build().toByteArray();
            case 1561: {
                int payType = PbPayment.GoodsListReq.parseFrom(body).getPayType();
                PbPayment.GoodsListRsp.Builder rsp = PbPayment.GoodsListRsp.newBuilder().setRspHead(head(0))
                        .setIsFixedPrice(fixedPrice);
                if (goods.containsKey(payType)) {
                    rsp.addAllElements(goods.get(payType));
                }
                if (payType == GOOGLE_PAY) {
                    rsp.addAllGoogleGoodsElements(googleGoods);
                }
                return rsp.build().toByteArray();
            }
            case 1563: {
                PbPayment.OrderReq req = PbPayment.OrderReq.parseFrom(body);
                if (!hasPayType(req.getPayType())) {
                    return PbPayment.OrderRsp.newBuilder().setRspHead(head(RET_BAD_PAY_TYPE)).build().toByteArray();
                }
                Order order = new Order("order" + nextOrder++, me, req.getValue(), req.getPayType());
                orders.put(order.orderId, order);
                return PbPayment.OrderRsp.newBuilder().setRspHead(head(0)).setOrderId(order.orderId)
                        .setOrderUrl("pay/" + order.orderId).setExtData(String.valueOf(req.getValue())).build().toByteArray();
            }
            case 1573: {
                PbPayment.DeliverReq req = PbPayment.DeliverReq.parseFrom(body);
                Order order = orders.get(req.getOrderId());
                if (order == null || order.delivered || req.getPurchaseToken().isEmpty()) {
                    return PbPayment.DeliverRsp.newBuilder().setRspHead(head(RET_BAD_ORDER)).build().toByteArray();
                }
                order.delivered = true;
                User buyer = user(order.uin);
                buyer.coins += order.value;
                return PbPayment.DeliverRsp.newBuilder().setRspHead(head(0)).setBalance(buyer.coins).build().toByteArray();
            }
            case 1575:
                return PbPayment.DiscountRsp.newBuilder().setRspHead(head(0)).setPercent(discountPercent)
                        .setDesc(discountPercent + "%").build().toByteArray();
            default:
                return null;
        }
    }

    private boolean hasPayType(int payType) {
        for (PbPayment.PayTypeElement element : payTypes) {
            if (element.getPayType() == payType) {
                return true;
            }
        }
        return false;
    }

    private int statusNow(Owned owned) {
        return owned.expiration * 1000 < now() ? 3 : owned.status;
    }

    private byte[] answerMall(int cmd, byte[] body) throws InvalidProtocolBufferException {
        User self = user(me);
        if (cmd == 1581) {
            return PbMall.MallGoodsListRsp.newBuilder().setRspHead(head(0)).addAllGoods(mallGoods).addAllNobles(nobles)
                    .build().toByteArray();
        }
        int code = 0;
        if (cmd != 1583) {
            PbMall.BackpackReq req = PbMall.BackpackReq.parseFrom(body);
            Owned owned = null;
            for (Owned item : self.backpack) {
                if (item.kind == req.getGoods().getKind() && item.code == req.getGoods().getCode()) {
                    owned = item;
                }
            }
            if (cmd == 1585) {
                code = buy(self, req, owned);
            } else if (owned == null) {
                code = RET_NOT_OWNED;
            } else if (statusNow(owned) == 3) {
                code = RET_EXPIRED;
            } else if (cmd == 1589) {
                owned.status = 2;
            } else {
                for (Owned item : self.backpack) {
                    if (item.kind == owned.kind && item.status == 1) {
                        item.status = 2;
                    }
                }
                owned.status = 1;
            }
        }
        PbMall.BackpackRsp.Builder rsp = PbMall.BackpackRsp.newBuilder().setRspHead(head(code)).addAllNobles(nobles)
                .setCoins(self.coins).setGameCoins(self.gameCoins);
        for (Owned item : self.backpack) {
            rsp.addItems(PbMall.BackpackItem.newBuilder().setGoods(PbMall.GoodsId.newBuilder().setKind(item.kind).setCode(item.code))
                    .setFid(item.fid).setStatus(statusNow(item)).setExpiration(item.expiration));
        }
        return rsp.build().toByteArray();
    }

    /** Pays the goods and adds its days (from now when it is new or has expired). */
    private int buy(User self, PbMall.BackpackReq req, Owned owned) {
        PbMall.MallGoods goods = null;
        for (PbMall.MallGoods item : mallGoods) {
            if (item.getGoods().equals(req.getGoods())) {
                goods = item;
            }
        }
        long price = goods == null ? 0 : req.getGameCoin() ? goods.getGameCoinPrice() : goods.getPrice();
        if (price == 0) {
            return RET_NOT_SOLD;
        }
        if ((req.getGameCoin() ? self.gameCoins : self.coins) < price) {
            return RET_NOT_ENOUGH_COINS;
        }
        if (req.getGameCoin()) {
            self.gameCoins -= price;
        } else {
            self.coins -= price;
        }
        long nowSeconds = now() / 1000;
        if (owned == null) {
            owned = new Owned(goods.getGoods().getKind(), goods.getGoods().getCode(), goods.getCover(), 0, nowSeconds);
            self.backpack.add(owned);
        } else if (statusNow(owned) == 3) {
            owned.status = 0;
        }
        owned.expiration = Math.max(nowSeconds, owned.expiration)
                + 86400L * (req.getGameCoin() ? goods.getGameCoinDuration() : goods.getDuration());
        return 0;
    }

    /** The million quiz answer: params is the JSON of the app's MillionUserAnswerReqModel. */
    private byte[] answerQuiz(byte[] body) throws InvalidProtocolBufferException {
        PbChannel.C2SCommonReq req = PbChannel.C2SCommonReq.parseFrom(body);
        int status;
        int passed = 0;
        try {
            JSONObject answer = new JSONObject(req.getParams().toStringUtf8());
            String gameId = answer.getString("gameId");
            String right = quizAnswers.get(gameId + "/" + answer.getString("questionNo"));
            String key = gameId + "/" + answer.getString("uid");
            passed = quizPassed.containsKey(key) ? quizPassed.get(key) : 0;
            if (right == null) {
                status = 9;
            } else if (right.equals(answer.getString("choice"))) {
                status = 1;
                quizPassed.put(key, ++passed);
            } else {
                status = 2;
            }
        } catch (JSONException e) {
            return PbChannel.S2CCommonRsp.newBuilder().setRspHead(head(RET_UNKNOWN_COMMAND)).build().toByteArray();
        }
        String data = "{\"status\":" + status + ",\"passedQuesitonCount\":" + passed + "}";
        return PbChannel.S2CCommonRsp.newBuilder().setRspHead(head(0)).setBizKind(req.getBizKind())
                .setData(ByteString.copyFromUtf8(data)).build().toByteArray();
    }
}

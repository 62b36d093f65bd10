package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's HTTP backend (which can't be had): the data it keeps, in memory. Tests
 * and the start command put data in through these fields and methods; BackendServer answers
 * every request from it. "me" is the logged-in user the requests come from.
 */
public class BackendState {

    /** Relation codes as the server sends them (RelationType.value()). */
    public static final int NORMAL = 0;
    public static final int FAVORITE = 1;
    public static final int BLOCK = 3;
    public static final int FRIEND = 2;

    /** How many times the app asked to ignore all unread chats. */
    public int chatIgnores;

    public static class User {
        public long uid;
        public String name = "";
        public String avatar = "";
        public int gender;
        public int age;
        public String country = "";
        public String desc = "";
        public String sign = "";
        public long birth;
        public long createTime = System.currentTimeMillis();
        public long activeTime = System.currentTimeMillis();
        public int status;
        public int grade = 1;
        public int score;
        public int wealthGrade;
        public int wealthScore;
        public int anchorGrade;
        public int anchorScore;
        public int vipLevel;
        public boolean online;
        public boolean live;
        /** Null until the user has a location. */
        public Double lat;
        public Double lng;
        public long locateTime;
        public int locationPrivacy = 1;
        public int feedPermission = 1;
        public final List<Long> labels = new ArrayList<>();
        public final List<String> languages = new ArrayList<>();
        public final List<String> photos = new ArrayList<>();
        /** The pictures of the latest moments and of the latest gifts received. */
        public final List<String> moments = new ArrayList<>();
        public final List<String> gifts = new ArrayList<>();
        /** The coin balance. */
        public long coins;
        /** Whether the user id is a charming (chosen) one. */
        public boolean charmingId;
        /** The current place as the app sends it (UserCurrentPlace's text). */
        public String place = "";
        public String circleBg = "";
        public String regionFlag = "";
        public int relationShip;
        /** The voice intro's file id, "" when none. */
        public String audio = "";
        public final Map<String, Boolean> switches = new HashMap<>();
        public final Map<String, String> socialBinds = new HashMap<>();

        public User at(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
            this.locateTime = System.currentTimeMillis();
            return this;
        }
    }

    /** A chat group; seq grows with each change (change() after editing it). */
    public static class Group {
        public final long groupId;
        public String name;
        public String avatar = "";
        public int members;
        public long owner;
        /** 1: official */
        public int auth;
        /** 1: the owner's live fans group */
        public int fansType;
        public long seq = 1;

        public Group(long groupId, String name, long owner, int members) {
            this.groupId = groupId;
            this.name = name;
            this.owner = owner;
            this.members = members;
        }

        public void change() {
            seq++;
        }
    }

    public static class Label {
        public final long lid;
        public final String name;
        public final int type;

        public Label(long lid, String name, int type) {
            this.lid = lid;
            this.name = name;
            this.type = type;
        }
    }

    public static class City {
        public final String name;
        public final double lat;
        public final double lng;

        public City(String name, double lat, double lng) {
            this.name = name;
            this.lat = lat;
            this.lng = lng;
        }
    }

    public static class StickerPack {
        public final String packId;
        public final String name;
        public final String authorId;
        public final boolean recommend;
        public final List<String> stickers = new ArrayList<>();

        public StickerPack(String packId, String name, String authorId, boolean recommend) {
            this.packId = packId;
            this.name = name;
            this.authorId = authorId;
            this.recommend = recommend;
        }
    }

    public static class Order {
        public final String orderId;
        public final String productId;
        public final boolean subscription;
        /** Billing stand-in: unpaid unless a test marks the order paid. */
        public boolean paid;

        Order(String orderId, String productId, boolean subscription) {
            this.orderId = orderId;
            this.productId = productId;
            this.subscription = subscription;
        }
    }

    public long me;
    public final Map<Long, User> users = new LinkedHashMap<>();
    /** from uid -> to uid -> FAVORITE or BLOCK */
    public final Map<Long, Map<Long, Integer>> relations = new HashMap<>();
    /** liker -> liked uid -> when */
    public final Map<Long, Map<Long, Long>> likes = new HashMap<>();
    /** visited uid -> visitor uid -> time, latest last */
    public final Map<Long, LinkedHashMap<Long, Long>> visitors = new HashMap<>();
    /** Reports: reporter, reported user, reason. */
    public final List<long[]> reports = new ArrayList<>();
    /** Gifts: receiver uid to (giver uid to the coins given). */
    public final Map<Long, Map<Long, Long>> gifts = new HashMap<>();
    /** Coin bills: uid to its records {type, functionType, time (ms), amount, orderId}, newest first. */
    public final Map<Long, List<String[]>> bills = new HashMap<>();
    public final Map<Long, Label> labels = new LinkedHashMap<>();
    public final List<String> regions = new ArrayList<>();
    public final List<City> cities = new ArrayList<>();
    public final List<City> hotCities = new ArrayList<>();
    /** "area-phone" -> uid, password, the last code sent, whether the code was checked */
    public final Map<String, Long> phoneUsers = new HashMap<>();
    public final Map<String, String> passwords = new HashMap<>();
    public final Map<String, String> vcodes = new HashMap<>();
    public final Set<String> checkedPhones = new HashSet<>();
    public final List<String> signupTypes = new ArrayList<>();
    /** The update info: currentVersionName, optionVersionCode, optionVersionName, forceVersionCode, ... */
    public final Map<String, Object> apkUpdate = new LinkedHashMap<>();
    public final List<String> sayHiContents = new ArrayList<>();
    public String sayHiTip = "";
    public final Map<String, StickerPack> stickerPacks = new LinkedHashMap<>();
    public final Map<String, String> stickerAuthors = new HashMap<>();
    public final List<String> backgrounds = new ArrayList<>();
    /** pay-data file name -> its JSON text */
    public final Map<String, String> payData = new HashMap<>();
    /** "host:port" of the socket servers */
    public final List<String> socketServers = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** VIP product id -> the VIP level buying it gives */
    public final Map<String, Integer> vipLevels = new HashMap<>();
    /** the requests answered, each as its path and parameters */
    public final List<String> requests = new ArrayList<>();
    /** greetings sent: {from uid, to uid} */
    public final List<long[]> greetings = new ArrayList<>();
    /** the millionaire quiz entry (cashMark, bonus, live, startTime), none when null */
    public Map<String, Object> millionEntry;

    /** the one-tap gift the live rooms offer, none when null */
    public Gift fastGift;

    /** moments that share a page: {uid, text, share JSON, when (ms)} */
    public final List<String[]> sharedFeeds = new ArrayList<>();
    /** reported events: {type, code} */
    public final List<int[]> events = new ArrayList<>();
    /** placement id -> the rich ad: imageUrl, body, advertiser, title, callToAction, clickId, landingUrl */
    public final Map<String, Map<String, String>> richAds = new HashMap<>();
    /** The file server's files by fid (a sized copy under "fid?size=name"). */
    public final Map<String, byte[]> files = new HashMap<>();
    /** chat groups by id */
    public final Map<Long, Group> groups = new LinkedHashMap<>();
    private int nextOrder = 1;
    private int nextCode = 1234;

    public synchronized User addUser(long uid, String name, int gender, int age) {
        User user = new User();
        user.uid = uid;
        user.name = name;
        user.gender = gender;
        user.age = age;
        users.put(uid, user);
        return user;
    }

    public synchronized User user(long uid) {
        return users.get(uid);
    }

    public synchronized User meUser() {
        return users.get(me);
    }

    /** The relation from one user to another as the server reports it: a mutual follow is FRIEND. */
    public synchronized int relationOf(long from, long to) {
        int type = rawRelation(from, to);
        if (FAVORITE == type && FAVORITE == rawRelation(to, from)) {
            return FRIEND;
        }
        return type;
    }

    int rawRelation(long from, long to) {
        Map<Long, Integer> map = relations.get(from);
        Integer type = null == map ? null : map.get(to);
        return null == type ? NORMAL : type;
    }

    public synchronized void setRelation(long from, long to, int type) {
        Map<Long, Integer> map = relations.get(from);
        if (null == map) {
            map = new HashMap<>();
            relations.put(from, map);
        }
        if (NORMAL == type) {
            map.remove(to);
        } else {
            map.put(to, type);
        }
    }

    public synchronized void like(long liker, long liked) {
        Map<Long, Long> map = likes.get(liker);
        if (null == map) {
            map = new LinkedHashMap<>();
            likes.put(liker, map);
        }
        map.put(liked, System.currentTimeMillis());
    }

    public synchronized boolean likes(long liker, long liked) {
        return likeTime(liker, liked) > 0;
    }

    /** When the like was made, 0 when there is none. */
    public synchronized long likeTime(long liker, long liked) {
        Map<Long, Long> map = likes.get(liker);
        Long time = null == map ? null : map.get(liked);
        return null == time ? 0 : time;
    }

    public synchronized void visit(long visitor, long visited) {
        LinkedHashMap<Long, Long> map = visitors.get(visited);
        if (null == map) {
            map = new LinkedHashMap<>();
            visitors.put(visited, map);
        }
        map.remove(visitor);
        map.put(visitor, System.currentTimeMillis());
    }

    /** Sends a phone code: the code a test reads to check it. */
    public synchronized String sendCode(String phoneKey) {
        String code = String.valueOf(nextCode++);
        vcodes.put(phoneKey, code);
        checkedPhones.remove(phoneKey);
        return code;
    }

    public synchronized Order newOrder(String productId, boolean subscription) {
        Order order = new Order("order-" + nextOrder++, productId, subscription);
        orders.put(order.orderId, order);
        return order;
    }

    /** A gift of the live rooms. */
    public static class Gift {
        public int id;
        public String name = "";
        public String image = "";
        public long price;
    }

    /** Puts a coin bill record in front of the user's bills. */
    public synchronized void addBill(long uid, int type, int functionType, long time, long amount, String orderId) {
        if (!bills.containsKey(uid)) {
            bills.put(uid, new ArrayList<String[]>());
        }
        bills.get(uid).add(0, new String[]{String.valueOf(type), String.valueOf(functionType), String.valueOf(time),
                String.valueOf(amount), orderId});
    }
}

/*
 * Serves the app's HTTP API from the in-memory data of BackendState, on a localhost MockWebServer
 * with a free port chosen at start. Paths under "file/" return stored bytes, keyed by fid plus
 * "?size=" when a size is asked for, or 404. Any other path has its query parameters and
 * form-encoded body merged into one map, which query keys lose to body keys of the same name. The
 * request is then recorded and answered while holding the lock on state. A ServerError becomes a
 * JSON reply with that errorCode, any other exception an HTTP 500, and a reply that has no
 * errorCode gets 0.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendState.User;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's HTTP backend (which can't be had): an HTTP server on localhost with an
 * ephemeral port that answers every endpoint of ApiClient's services (MainService, CommonService,
 * SearchService) from the data in {@link BackendState}. Each answer is a JSON object whose
 * "errorCode" is 0 on success.
 * <p>
 * Use: {@code BackendServer server = BackendServer.start(); ServerConfig.apiBaseUrl = server.url();}
 * then put data in through {@code server.state}.
 */
public class BackendServer extends Dispatcher {

    public static final int BAD_REQUEST = 400;
    public static final int NOT_FOUND = 404;
    public static final int WRONG_CODE = 4001;
    public static final int CODE_NOT_CHECKED = 4002;
    public static final int UNPAID = 4003;

    public final BackendState state = new BackendState();
    private final MockWebServer server = new MockWebServer();

    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.setDispatcher(backend);
        backend.server.start(InetAddress.getByName("localhost"), 0);
        return backend;
    }

    /** The base URL for ServerConfig.apiBaseUrl, with host "localhost". */
    public String url() {
        return "http://localhost:" + server.getPort() + "/";
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String file = request.getRequestUrl().encodedPath().substring(1);
        if (file.startsWith("file/")) {
            return file(file.substring(5), request.getRequestUrl().queryParameter("size"));
        }
        Map<String, String> p = params(request);
        JSONObject reply;
        try {
            synchronized (state) {
                state.requests.add(request.getRequestUrl().encodedPath().substring(1) + " " + p);
                reply = answer(request.getRequestUrl().encodedPath().substring(1), p);
            }
        } catch (ServerError e) {
            reply = new JSONObject();
            put(reply, "errorCode", e.code);
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
        if (!reply.has("errorCode")) {
            put(reply, "errorCode", 0);
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(reply.toString());
    }

    /**
     * The file server: a file by its fid, or its copy in a size (only sizes stored for it; the app
     * then asks for the original).
     */
    private MockResponse file(String fid, String size) {
        byte[] bytes;
        synchronized (state) {
            bytes = state.files.get(null == size ? fid : fid + "?size=" + size);
        }
        if (null == bytes) {
            return new MockResponse().setResponseCode(NOT_FOUND);
        }
        return new MockResponse().setBody(new okio.Buffer().write(bytes));
    }

    private JSONObject answer(String path, Map<String, String> p) throws Exception {
        User me = state.meUser();
        JSONObject r = new JSONObject();
        switch (path) {
            // ---- account
            case "account/update/manager":
            case "account/apk/update":
                return new JSONObject(state.apkUpdate);
            case "account/phone/check":
                return r.put("registered", state.phoneUsers.containsKey(phoneKey(p)));
            case "account/phone/vcode/get":
                state.sendCode(phoneKey(p));
                return r;
            case "account/phone/vcode/check": {
                String key = phoneKey(p);
                if (!str(p, "vcode").equals(state.vcodes.get(key))) {
                    throw new ServerError(WRONG_CODE);
                }
                state.checkedPhones.add(key);
                return r.put("registered", state.phoneUsers.containsKey(key));
            }
            case "account/phone/password": {
                String key = phoneKey(p);
                if (!state.checkedPhones.remove(key)) {
                    throw new ServerError(CODE_NOT_CHECKED);
                }
                state.passwords.put(key, str(p, "password"));
                return r;
            }
            case "account/switches":
                return r.put("switches", new JSONObject(me(me).switches));
            case "account/signup/types/v3":
                return r.put("types", new JSONArray(state.signupTypes));
            case "account/signin/oauth":
                return signIn(str(p, "type"), str(p, "oid"));
            case "event/report":
                state.events.add(new int[]{num(p, "type"), num(p, "code")});
                return r;
            case "chat/ignore":
                state.chatIgnores++;
                return r;

            // ---- settings
            case "setting/location/locate":
                if (p.containsKey("lat")) {
                    me(me).at(dbl(p, "lat"), dbl(p, "lng"));
                    return r;
                }
                User located = user(lng(p, "uid"));
                if (null != located.lat && (located == me || 1 == located.locationPrivacy)) {
                    r.put("lat", located.lat).put("lng", located.lng).put("lastUpdate", located.locateTime);
                }
                return r;
            case "setting/switch":
                me(me).switches.put(str(p, "key"), 2 == num(p, "action"));
                return r.put("open", 2 == num(p, "action"));
            case "setting/feed/permission":
                if (p.containsKey("code")) {
                    me(me).feedPermission = num(p, "code");
                }
                return r.put("code", me(me).feedPermission);
            case "setting/location/privacy":
                if (p.containsKey("privacy")) {
                    me(me).locationPrivacy = num(p, "privacy");
                }
                return r.put("privacy", me(me).locationPrivacy);
            case "setting/social/bind":
                me(me).socialBinds.put(str(p, "type"), str(p, "uName"));
                return r;
            case "setting/social/unbind":
                me(me).socialBinds.remove(str(p, "type"));
                return r;
            case "setting/social/binds":
                return r.put("binds", new JSONObject(me(me).socialBinds));

            // ---- relations
            case "relation":
                return relation(me(me), user(lng(p, "uid")));
            case "relation/add":
            case "relation/remove": {
                User other = user(lng(p, "uid"));
                if (other == me(me)) {
                    throw new ServerError(BAD_REQUEST);
                }
                int type = num(p, "type");
                if (path.endsWith("add")) {
                    state.setRelation(me.uid, other.uid, type);
                } else if (state.rawRelation(me.uid, other.uid) == type) {
                    // a removal that carries a follow source also follows (unblock and follow)
                    state.setRelation(me.uid, other.uid, p.containsKey("source") ? BackendState.FAVORITE : BackendState.NORMAL);
                }
                return relation(me, other);
            }
            case "relation/count": {
                int follow = 0, fans = 0, friend = 0, block = 0;
                for (User u : state.users.values()) {
                    int to = state.relationOf(me(me).uid, u.uid);
                    follow += BackendState.FAVORITE == to || BackendState.FRIEND == to ? 1 : 0;
                    friend += BackendState.FRIEND == to ? 1 : 0;
                    block += BackendState.BLOCK == to ? 1 : 0;
                    fans += BackendState.FAVORITE == state.rawRelation(u.uid, me.uid) ? 1 : 0;
                }
                return r.put("follow", follow).put("fans", fans).put("friend", friend).put("block", block);
            }
            case "relation/all": {
                JSONArray list = new JSONArray();
                for (User u : state.users.values()) {
                    int type = state.relationOf(me(me).uid, u.uid);
                    if (BackendState.NORMAL != type) {
                        list.put(new JSONObject().put("uid", u.uid).put("relation", type));
                    }
                }
                return r.put("relations", list);
            }
            case "relation/relations": {
                List<User> list = new ArrayList<>();
                for (User u : state.users.values()) {
                    if (state.relationOf(me(me).uid, u.uid) == num(p, "relation")) {
                        list.add(u);
                    }
                }
                return users(r, page(list, p), null);
            }
            case "relation/fans": {
                List<User> list = new ArrayList<>();
                for (User u : state.users.values()) {
                    if (BackendState.FAVORITE == state.rawRelation(u.uid, lng(p, "uid"))) {
                        list.add(u);
                    }
                }
                p.put("size", "20");
                return users(r, page(list, p), null);
            }

            // ---- discover
            case "user/roam":
            case "user/nearby":
                return users(r, page(sortByDistance(filter(me, p, true), p), p), p);
            case "user/roam/hot": {
                JSONArray list = new JSONArray();
                for (BackendState.City c : state.hotCities) {
                    list.put(new JSONObject().put("name", c.name).put("lat", c.lat).put("lng", c.lng));
                }
                return r.put("cities", list);
            }
            case "user/hot":
            case "user/recommend": {
                List<User> list = filter(me, p, false);
                if (path.endsWith("recommend")) {
                    for (User u : new ArrayList<>(list)) {
                        if (null != me && BackendState.NORMAL != state.relationOf(me.uid, u.uid)) {
                            list.remove(u);
                        }
                    }
                }
                Collections.sort(list, new Comparator<User>() {
                    @Override
                    public int compare(User a, User b) {
                        return b.grade != a.grade ? b.grade - a.grade : Long.compare(a.uid, b.uid);
                    }
                });
                return users(r, page(list, p), p);
            }
            case "user/new": {
                List<User> list = filter(me, p, false);
                Collections.sort(list, new Comparator<User>() {
                    @Override
                    public int compare(User a, User b) {
                        return Long.compare(b.createTime, a.createTime);
                    }
                });
                return users(r, page(list, p), p);
            }
            case "user/visitors": {
                List<User> list = new ArrayList<>();
                Map<Long, Long> visits = state.visitors.get(me(me).uid);
                if (null != visits) {
                    for (Long uid : visits.keySet()) {
                        list.add(0, state.user(uid));
                    }
                }
                p.put("size", "20");
                return users(r, page(list, p), null);
            }
            case "user/sayhi/content":
                user(lng(p, "uid"));
                return r.put("contents", new JSONArray(state.sayHiContents));
            case "user/sayhi/tip":
                user(lng(p, "uid"));
                return r.put("tip", state.sayHiTip);
            case "user/greetings":
                for (String uid : str(p, "uids").split(",")) {
                    state.greetings.add(new long[]{me(me).uid, user(Long.parseLong(uid.trim())).uid});
                }
                return r;
            case "live/gift/fast":
                if (state.fastGift != null) {
                    r.put("gift", new JSONObject().put("giftId", state.fastGift.id).put("name", state.fastGift.name)
                            .put("image", state.fastGift.image).put("price", state.fastGift.price));
                }
                return r;
            case "feed/share":
                state.sharedFeeds.add(new String[]{String.valueOf(me(me).uid), str(p, "text"), str(p, "share"),
                        String.valueOf(System.currentTimeMillis())});
                return r;
            // the moments, newest first: each user's (a picture each, posted when the profile says)
            // and the shared pages (their picture)
            case "feed/hot": {
                List<JSONObject> feeds = new ArrayList<>();
                for (User u : state.users.values()) {
                    for (String fid : u.moments) {
                        feeds.add(moment(u, fid, u.createTime, p));
                    }
                }
                for (String[] shared : state.sharedFeeds) {
                    feeds.add(moment(user(Long.parseLong(shared[0])), new JSONObject(shared[2]).optString("image"), Long.parseLong(shared[3]), p));
                }
                Collections.sort(feeds, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return Long.compare(b.optLong("createTime"), a.optLong("createTime"));
                    }
                });
                return r.put("feeds", new JSONArray(page(feeds, p)));
            }

            // ---- users, likes, labels
            case "user/like/me":
            case "user/like/other":
            case "user/like/each": {
                List<User> list = new ArrayList<>();
                for (User u : state.users.values()) {
                    boolean likesMe = state.likes(u.uid, me(me).uid);
                    boolean iLike = state.likes(me.uid, u.uid);
                    if (path.endsWith("me") ? likesMe : path.endsWith("other") ? iLike : likesMe && iLike) {
                        list.add(u);
                    }
                }
                users(r, page(list, p), null);
                for (int i = 0; i < r.getJSONArray("users").length(); i++) {
                    JSONObject json = r.getJSONArray("users").getJSONObject(i);
                    long uid = json.getLong("uid");
                    json.put("likeType", likeType(me, state.user(uid)))
                            .put("likedTime", Math.max(state.likeTime(uid, me.uid), state.likeTime(me.uid, uid)));
                }
                return r;
            }
            case "user/like": {
                User other = user(lng(p, "uid"));
                state.like(me(me).uid, other.uid);
                return r.put("uid", other.uid).put("type", likeType(me, other));
            }
            case "user/label/search": {
                List<User> list = new ArrayList<>();
                for (User u : filter(me, p, false)) {
                    if (u.labels.contains(lng(p, "lid"))) {
                        list.add(u);
                    }
                }
                return users(r, page(list, p), p);
            }
            case "user/label/edit":
                return r.put("labels", labels(new ArrayList<>(state.labels.values()))).put("myLabels", new JSONArray(me(me).labels));
            case "user/label/list": {
                List<BackendState.Label> list = new ArrayList<>();
                for (BackendState.Label label : state.labels.values()) {
                    if (label.type == num(p, "type")) {
                        list.add(label);
                    }
                }
                return r.put("labels", labels(page(list, p)));
            }
            case "user/region/list": {
                JSONArray list = new JSONArray();
                for (String region : state.regions) {
                    if (region.toLowerCase().contains(str(p, "text").toLowerCase())) {
                        list.put(region);
                    }
                }
                return r.put("regions", list);
            }
            case "user/profile":
                return profile(me(me), user(lng(p, "uid")));
            case "user/grade/limit":
                return r.put("grade", grade(me(me)));
            case "user/grade/daily":
            case "user/grade/reply":
                // a daily login scores 10, a reply 2; each 100 points is a grade
                me(me).score += path.endsWith("daily") ? 10 : 2;
                me.grade = 1 + me.score / 100;
                return r.put("grade", grade(me));
            case "user/show":
                state.visit(me(me).uid, user(lng(p, "uid")).uid);
                return r;
            case "user/search":
                return r.put("user", userJson(user(lng(p, "uid")), null));
            case "search/users": {
                List<User> list = new ArrayList<>();
                for (User u : state.users.values()) {
                    if (u.name.toLowerCase().contains(str(p, "text").toLowerCase())) {
                        list.add(u);
                    }
                }
                return users(r, page(list, p), null);
            }

            // ---- profile edits
            case "user/update/place":
                me(me).place = str(p, "place");
                return r.put("extend", extend(me));
            case "user/update/circlebg":
                me(me).circleBg = str(p, "circleBg");
                return r.put("extend", extend(me));
            case "user/update/relationship":
                me(me).relationShip = num(p, "code");
                return r.put("extend", extend(me));
            case "user/audio/remove":
                me(me).audio = "";
                return r.put("extend", extend(me));
            case "user/update/language":
                me(me).languages.clear();
                for (String lang : str(p, "languages").split(",")) {
                    if (!lang.isEmpty()) {
                        me.languages.add(lang);
                    }
                }
                return r.put("languages", new JSONArray(me.languages));
            case "user/update/label":
                me(me).labels.clear();
                for (String lid : str(p, "labels").split(",")) {
                    me.labels.add(Long.parseLong(lid));
                }
                return r.put("labels", labels(labelsOf(me)));
            case "user/update/photos": {
                me(me).avatar = str(p, "avatar");
                me.photos.clear();
                String photos = str(p, "photos").replace("[", "").replace("]", "");
                for (String photo : photos.split(",")) {
                    if (!photo.trim().isEmpty()) {
                        me.photos.add(photo.trim());
                    }
                }
                return r.put("avatar", me.avatar).put("photos", new JSONArray(me.photos));
            }
            case "user/update/basic":
                me(me).name = str(p, "nickName");
                me.sign = str(p, "sign");
                me.desc = str(p, "desc");
                me.birth = lng(p, "birth");
                return r.put("user", userJson(me, null));

            // ---- VIP payments (billing stand-in: unpaid unless a test marks the order paid)
            case "pay/vip/product":
            case "pay/vip/sub/product":
                return r.put("orderId", state.newOrder(str(p, "productId"), path.contains("sub")).orderId)
                        .put("productId", str(p, "productId"));
            case "pay/vip/verify":
            case "pay/vip/sub/verify":
            case "pay/vip/effect": {
                String orderId = p.containsKey("orderId") ? p.get("orderId") : new JSONObject(str(p, "data")).optString("orderId");
                BackendState.Order order = state.orders.get(orderId);
                if (null == order) {
                    throw new ServerError(NOT_FOUND);
                }
                if (!order.paid) {
                    throw new ServerError(UNPAID);
                }
                Integer level = state.vipLevels.get(order.productId);
                me(me).vipLevel = Math.max(me.vipLevel, level == null ? 0 : level);
                return r.put("orderId", orderId).put("vipLevel", me.vipLevel);
            }

            // ---- common
            case "common/paster/packs":
            case "common/paster/recommend": {
                JSONArray list = new JSONArray();
                for (BackendState.StickerPack pack : state.stickerPacks.values()) {
                    if (path.endsWith("packs") || pack.recommend) {
                        list.put(pack(pack));
                    }
                }
                return r.put("packs", list);
            }
            case "common/paster/pack": {
                BackendState.StickerPack pack = state.stickerPacks.get(str(p, "packId"));
                if (null == pack) {
                    throw new ServerError(NOT_FOUND);
                }
                return r.put("pack", pack(pack).put("stickers", new JSONArray(pack.stickers)));
            }
            case "common/paster/author": {
                String name = state.stickerAuthors.get(str(p, "authorId"));
                if (null == name) {
                    throw new ServerError(NOT_FOUND);
                }
                return r.put("authorId", str(p, "authorId")).put("name", name);
            }
            case "common/roam/cities": {
                JSONArray list = new JSONArray();
                for (BackendState.City c : state.cities) {
                    list.put(new JSONObject().put("name", c.name).put("lat", c.lat).put("lng", c.lng));
                }
                return r.put("cities", list);
            }
            case "common/image/bg":
                return r.put("backgrounds", new JSONArray(state.backgrounds));
            case "common/pay/data": {
                String data = state.payData.get(str(p, "file"));
                if (null == data) {
                    throw new ServerError(NOT_FOUND);
                }
                return r.put("data", new JSONObject(data));
            }
            case "common/socket/servers":
                return r.put("servers", new JSONArray(state.socketServers));

            case "user/report":
                state.reports.add(new long[]{me(me).uid, user(lng(p, "uid")).uid, num(p, "reason")});
                return r;

            // ---- gift bills: who gave the user the most
            case "bill/fans": {
                final Map<Long, Long> given = state.gifts.containsKey(lng(p, "uid")) ? state.gifts.get(lng(p, "uid")) : new HashMap<Long, Long>();
                List<User> list = new ArrayList<>();
                for (Long uid : given.keySet()) {
                    list.add(state.user(uid));
                }
                Collections.sort(list, new Comparator<User>() {
                    @Override
                    public int compare(User a, User b) {
                        return Long.compare(given.get(b.uid), given.get(a.uid));
                    }
                });
                JSONArray fans = new JSONArray();
                for (User u : page(list, p)) {
                    fans.put(userJson(u, null));
                }
                return r.put("fans", fans);
            }

            case "bill/records": {
                JSONArray records = new JSONArray();
                List<String[]> mine = state.bills.containsKey(me(me).uid) ? state.bills.get(me.uid) : new ArrayList<String[]>();
                for (String[] bill : page(mine, p)) {
                    records.put(new JSONObject().put("type", Integer.parseInt(bill[0])).put("functionType", Integer.parseInt(bill[1]))
                            .put("time", Long.parseLong(bill[2])).put("amount", Long.parseLong(bill[3])).put("orderId", bill[4]));
                }
                return r.put("records", records);
            }

            case "bill/rank": {
                final Map<Long, Long> given = state.gifts.containsKey(lng(p, "uid")) ? state.gifts.get(lng(p, "uid")) : new HashMap<Long, Long>();
                List<Long> givers = new ArrayList<>(given.keySet());
                Collections.sort(givers, new Comparator<Long>() {
                    @Override
                    public int compare(Long a, Long b) {
                        return Long.compare(given.get(b), given.get(a));
                    }
                });
                JSONArray ranks = new JSONArray();
                for (Long uid : page(givers, p)) {
                    ranks.put(userJson(state.user(uid), null).put("contribution", given.get(uid)));
                }
                long income = 0;
                for (long coins : given.values()) {
                    income += coins;
                }
                int place = givers.indexOf(me.uid);
                r.put("myRank", new JSONObject().put("rank", place + 1).put("diamond", place < 0 ? 0 : given.get(me.uid))
                        .put("diff", place < 1 ? 0 : given.get(givers.get(place - 1)) - given.get(me.uid)));
                return r.put("ranks", ranks).put("accIncome", income);
            }
            case "live/million/entry":
                if (state.millionEntry != null) {
                    r.put("entry", new JSONObject(state.millionEntry));
                }
                return r;

            // ---- groups: one group, left out when the asker's copy (seq) is current
            case "group/info": {
                BackendState.Group group = state.groups.get(lng(p, "groupId"));
                if (null == group) {
                    throw new ServerError(NOT_FOUND);
                }
                if (p.containsKey("seq") && lng(p, "seq") == group.seq) {
                    return r;
                }
                return r.put("group", group(group));
            }
            // the groups near the asker: every group the stand-in keeps, a page at a time
            case "group/nearby": {
                JSONArray list = new JSONArray();
                for (BackendState.Group group : page(new ArrayList<>(state.groups.values()), p)) {
                    list.put(group(group));
                }
                return r.put("groups", list);
            }

            // the groups a user owns
            case "group/user": {
                JSONArray list = new JSONArray();
                List<BackendState.Group> owned = new ArrayList<>();
                for (BackendState.Group group : state.groups.values()) {
                    if (group.owner == lng(p, "uid")) {
                        owned.add(group);
                    }
                }
                for (BackendState.Group group : page(owned, p)) {
                    list.put(group(group));
                }
                return r.put("groups", list);
            }

            // ---- ads
            case "ad/rich": {
                Map<String, String> ad = state.richAds.get(str(p, "placementId"));
                if (null == ad) {
                    throw new ServerError(NOT_FOUND);
                }
                return r.put("ad", new JSONObject(ad));
            }
            default:
                throw new ServerError(NOT_FOUND);
        }
    }

    // ---- answers

    private JSONObject relation(User me, User other) throws Exception {
        return new JSONObject().put("uid", other.uid).put("relation", state.relationOf(me.uid, other.uid));
    }

    /** 0 none, 1 I like them, 2 they like me, 3 both. */
    private int likeType(User me, User other) {
        return (state.likes(me.uid, other.uid) ? 1 : 0) + (state.likes(other.uid, me.uid) ? 2 : 0);
    }

    /**
     * The user the social account is bound to, or a new one bound to it; the requests come from
     * that user from now on. The token is not checked (the sign-in service is not rebuilt).
     */
    private JSONObject signIn(String type, String oid) throws Exception {
        User signedIn = null;
        long uid = 1;
        for (User u : state.users.values()) {
            signedIn = oid.equals(u.socialBinds.get(type)) ? u : signedIn;
            uid = Math.max(uid, u.uid + 1);
        }
        boolean isNew = null == signedIn;
        if (isNew) {
            signedIn = state.addUser(uid, "", 0, 0);
            signedIn.socialBinds.put(type, oid);
        }
        state.me = signedIn.uid;
        return new JSONObject().put("user", userJson(signedIn, null)).put("isNew", isNew);
    }

    private JSONObject profile(User me, User u) throws Exception {
        int fans = 0;
        for (User other : state.users.values()) {
            fans += BackendState.FAVORITE == state.rawRelation(other.uid, u.uid) ? 1 : 0;
        }
        // the latest moments, each a picture
        JSONArray moments = new JSONArray();
        for (String fid : u.moments) {
            moments.put(new JSONObject().put("fid", fid).put("type", 1).put("isPay", false).put("createTime", u.createTime));
        }
        return new JSONObject().put("user", userJson(u, null)).put("extend", extend(u)).put("grade", grade(u))
                .put("labels", labels(labelsOf(u))).put("photos", new JSONArray(u.photos))
                .put("languages", new JSONArray(u.languages)).put("sign", u.sign).put("birth", u.birth)
                .put("relation", state.relationOf(me.uid, u.uid)).put("likedRelationType", likeType(me, u))
                .put("fans", fans).put("counter", new JSONObject().put("circleCount", u.moments.size()).put("balance", u.coins))
                .put("circleImgs", moments).put("lastFeedType", u.moments.isEmpty() ? 0 : 1)
                .put("gifts", new JSONArray(u.gifts)).put("charmingId", u.charmingId)
                .put("verify", state.phoneUsers.containsValue(u.uid) ? new JSONArray().put("MOBILE") : new JSONArray());
    }

    /** A moment: its picture, when, where its poster says they are (the city of their place) and how far. */
    private JSONObject moment(User u, String fid, long time, Map<String, String> p) throws Exception {
        return new JSONObject().put("uid", u.uid).put("fids", new JSONArray().put(fid)).put("createTime", time)
                .put("locationName", u.place.isEmpty() ? "" : new JSONObject(u.place).optString("city"))
                .putOpt("distance", userJson(u, p).opt("distance"));
    }

    private List<BackendState.Label> labelsOf(User u) {
        List<BackendState.Label> labels = new ArrayList<>();
        for (Long lid : u.labels) {
            if (state.labels.containsKey(lid)) {
                labels.add(state.labels.get(lid));
            }
        }
        return labels;
    }

    private JSONObject extend(User u) throws Exception {
        return new JSONObject().put("relationShip", u.relationShip).put("audio", u.audio).put("place", u.place)
                .put("flag", u.regionFlag).put("circleBg", u.circleBg);
    }

    /** Grades with the score each starts at and the next one's (100 points a grade). */
    private JSONObject grade(User u) throws Exception {
        return new JSONObject().put("userGrade", u.grade).put("userScore", u.score)
                .put("currentUserGradeScore", (u.grade - 1) * 100).put("nextUserGradeScore", u.grade * 100)
                .put("anchorGrade", u.anchorGrade).put("anchorScore", u.anchorScore)
                .put("currentAnchorGradeScore", u.anchorGrade * 100).put("nextAnchorGradeScore", (u.anchorGrade + 1) * 100)
                .put("wealthGrade", u.wealthGrade).put("wealthScore", u.wealthScore)
                .put("currentWealthGradeScore", u.wealthGrade * 100).put("nextWealthGradeScore", (u.wealthGrade + 1) * 100);
    }

    private static JSONObject group(BackendState.Group group) throws Exception {
        return new JSONObject().put("groupId", group.groupId).put("name", group.name)
                .put("avatar", group.avatar).put("members", group.members).put("owner", group.owner)
                .put("auth", group.auth).put("fansType", group.fansType).put("seq", group.seq);
    }

    private JSONObject users(JSONObject r, List<User> list, Map<String, String> p) throws Exception {
        JSONArray array = new JSONArray();
        for (User u : list) {
            array.put(userJson(u, p));
        }
        return r.put("users", array);
    }

    private JSONObject userJson(User u, Map<String, String> p) throws Exception {
        JSONObject json = new JSONObject().put("uid", u.uid).put("userId", u.uid).put("name", u.name)
                .put("avatar", u.avatar).put("gender", u.gender).put("age", u.age).put("country", u.country)
                .put("desc", u.desc).put("createTime", u.createTime).put("status", u.status)
                .put("grade", u.grade).put("vipLevel", u.vipLevel).put("vip", u.vipLevel > 0)
                .put("online", u.online).put("live", u.live).put("invisible", 1 != u.locationPrivacy)
                .put("photos", new JSONArray(u.photos))
                .put("labels", new JSONArray(u.labels));
        if (null != p && null != u.lat && p.containsKey("lat") && 1 == u.locationPrivacy) {
            json.put("distance", distance(u, dbl(p, "lat"), dbl(p, "lng"))).put("lastUpdate", u.locateTime);
        }
        return json;
    }

    private JSONArray labels(List<BackendState.Label> labels) throws Exception {
        JSONArray array = new JSONArray();
        for (BackendState.Label label : labels) {
            array.put(new JSONObject().put("lid", label.lid).put("name", label.name).put("type", label.type));
        }
        return array;
    }

    private JSONObject pack(BackendState.StickerPack pack) throws Exception {
        return new JSONObject().put("packId", pack.packId).put("name", pack.name)
                .put("authorId", pack.authorId).put("recommend", pack.recommend);
    }

    // ---- filters, paging, distance

    /** Active within 1 h, 1 day, 3 days (TimeFilter codes 1..3). */
    private static final long[] ACTIVE_WITHIN = {0, 3600000L, 86400000L, 3 * 86400000L};
    /** Age ranges of AgeFilter codes 1..4. */
    private static final int[][] AGES = {{0, 200}, {18, 22}, {22, 25}, {25, 30}, {30, 200}};

    /** Everyone but me and those I block, by the request's gender, time and age filters. */
    private List<User> filter(User me, Map<String, String> p, boolean located) {
        List<User> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        int time = num(p, "time");
        int[] ages = AGES[Math.min(Math.max(num(p, "age"), 0), AGES.length - 1)];
        for (User u : state.users.values()) {
            boolean keep = u != me && (null == me || BackendState.BLOCK != state.rawRelation(me.uid, u.uid))
                    && (num(p, "gender") <= 0 || u.gender == num(p, "gender"))
                    && (time <= 0 || time >= ACTIVE_WITHIN.length || now - u.activeTime <= ACTIVE_WITHIN[time])
                    && u.age >= ages[0] && u.age <= ages[1]
                    && (!located || (null != u.lat && 1 == u.locationPrivacy));
            if (keep) {
                list.add(u);
            }
        }
        return list;
    }

    private List<User> sortByDistance(List<User> list, final Map<String, String> p) {
        if (p.containsKey("lat")) {
            Collections.sort(list, new Comparator<User>() {
                @Override
                public int compare(User a, User b) {
                    return Double.compare(distance(a, dbl(p, "lat"), dbl(p, "lng")), distance(b, dbl(p, "lat"), dbl(p, "lng")));
                }
            });
        }
        return list;
    }

    /** Kilometres on a sphere. */
    static double distance(User u, double lat, double lng) {
        double dLat = Math.toRadians(u.lat - lat);
        double dLng = Math.toRadians(u.lng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(u.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Pages start at 1; the default size is 20. */
    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int size = p.containsKey("size") ? num(p, "size") : 20;
        int from = Math.max(0, (Math.max(1, num(p, "page")) - 1) * size);
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    // ---- request parameters

    private static Map<String, String> params(RecordedRequest request) {
        Map<String, String> p = new HashMap<>();
        for (String name : request.getRequestUrl().queryParameterNames()) {
            p.put(name, request.getRequestUrl().queryParameter(name));
        }
        String body = request.getBody().readUtf8();
        if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                try {
                    p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return p;
    }

    private User user(long uid) throws ServerError {
        User user = state.user(uid);
        if (null == user) {
            throw new ServerError(NOT_FOUND);
        }
        return user;
    }

    private static User me(User me) throws ServerError {
        if (null == me) {
            throw new ServerError(BAD_REQUEST);
        }
        return me;
    }

    private static String phoneKey(Map<String, String> p) {
        return str(p, "area") + "-" + str(p, "phone");
    }

    private static String str(Map<String, String> p, String name) {
        return p.containsKey(name) ? p.get(name) : "";
    }

    private static int num(Map<String, String> p, String name) {
        return p.containsKey(name) ? Integer.parseInt(p.get(name)) : 0;
    }

    private static long lng(Map<String, String> p, String name) {
        return p.containsKey(name) ? Long.parseLong(p.get(name)) : 0;
    }

    private static double dbl(Map<String, String> p, String name) {
        return Double.parseDouble(p.get(name));
    }

    private static void put(JSONObject json, String name, int value) {
        try {
            json.put(name, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static class ServerError extends Exception {
        final int code;

        ServerError(int code) {
            this.code = code;
        }
    }
}

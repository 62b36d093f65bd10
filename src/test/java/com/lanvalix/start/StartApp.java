package com.lanvalix.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;

import com.lanvalix.R;
import com.lanvalix.constants.ServerConfig;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.live.bean.UserCurrencyFunctionType;
import com.lanvalix.md.login.ui.MDSignInActivity;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.protobuf.PbMall;
import com.lanvalix.model.vo.task.AwardType;
import com.lanvalix.model.vo.task.TaskId;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.model.vo.user.UserCurrentPlace;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.server.SocketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import backend.BackendServer;
import backend.BackendState;

/**
 * The start command (README): mvn -B test -Dtest=StartApp
 * <p>
 * Robolectric plays the Android host: the stand-in backend and socket server start on this
 * machine with a few users, a live room, tasks, goods and bills, and the settings point at them;
 * the device has a GPS fix and the location permission. Then the manifest's launcher activity is
 * started as the home screen would, each screen it leads to follows, and each is saved as
 * target/start/n-Screen.png. With -Dlanvalix.start.login=true a user is logged in first, as a
 * sign-in would leave it; with -Dfacebook.account=id the start's user is bound to that Facebook
 * account and the sign-in screen's Facebook button is tapped. On the main screen each bottom tab
 * is tapped, and on the "me" tab each row, going back after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final long ME = 1001;
    private static final long ANN = 1002;
    private static final long BEA = 1003;
    private static final long CAL = 1004;
    private static final double LAT = 31.2;
    private static final double LNG = 121.5;

    private static final int[] TABS = {R.id.id_main_tab_users, R.id.id_main_tab_feed, R.id.id_main_tab_live,
            R.id.id_main_tab_chat, R.id.id_main_tab_me};
    private static final int[] ME_ROWS = {R.id.id_me_profile, R.id.id_me_likes, R.id.id_me_liked_together,
            R.id.id_me_bill, R.id.id_me_mall, R.id.id_me_daily_task, R.id.id_me_settings};

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        SocketServer socket = SocketServer.start();
        try {
            ServerConfig.apiBaseUrl = backend.url();
            ServerConfig.socketHost = "localhost";
            ServerConfig.socketPort = socket.port();
            seed(backend.state, socket);
            locateDevice();

            socket.loginAs(ME);
            String facebookAccount = System.getProperty("facebook.account");
            if (facebookAccount != null) {
                backend.state.user(ME).socialBinds.put("3", facebookAccount);
            }
            if (Boolean.getBoolean("lanvalix.start.login")) {
                backend.state.me = ME;
                UserInfo user = new UserInfo();
                user.setUid(ME);
                user.setDisplayName("Start");
                user.setAvatar("start");
                user.setGendar(Gendar.Male);
                UserInfoStore.saveUserInfo(user, true);
            }
            AppStarter starter = new AppStarter(new File("target/start"));
            Activity last = starter.start(AppStarter.launcherIntent(), 10000);
            if (last instanceof MDSignInActivity && facebookAccount != null) {
                last.findViewById(R.id.id_login_facebook_btn).performClick();
                last = starter.follow(10000);
            }
            if (last instanceof MDMainActivity) {
                walkTabs(starter, last);
            }
            System.out.println("StartApp: screens " + starter.screens + ", saved in target/start");
        } finally {
            socket.close();
            backend.stop();
        }
    }

    /**
     * The servers' data: Ann and Cal near me, Bea live; Ann and I like each other, Bea likes me
     * and I follow her; Ann's moments; avatars and pictures on the file server; bills, coins,
     * tasks, a sign-in award and the mall's goods.
     */
    private static void seed(BackendState state, SocketServer socket) {
        state.socketServers.add("localhost:" + socket.port());
        state.addUser(ME, "Start", Gendar.Male.value(), 25).at(LAT, LNG).desc = "Started here";
        state.addUser(ANN, "Ann", Gendar.Female.value(), 23).at(LAT + 0.01, LNG);
        state.addUser(BEA, "Bea", Gendar.Female.value(), 27).live = true;
        state.addUser(CAL, "Cal", Gendar.Male.value(), 30).at(LAT, LNG + 0.02);
        int[] colors = {Color.rgb(120, 170, 230), Color.rgb(250, 180, 200), Color.rgb(250, 220, 140), Color.rgb(150, 210, 160)};
        for (BackendState.User user : state.users.values()) {
            user.avatar = user.name.toLowerCase();
            putPicture(state, user.avatar, colors[(int) (user.uid - ME)]);
            // the same users on the socket server
            SocketServer.User same = socket.user(user.uid);
            same.nickname = user.name;
            same.avatar = user.avatar;
            same.gender = user.gender;
            same.age = user.age;
        }
        putPicture(state, "car", Color.RED);
        state.user(ANN).place = new UserCurrentPlace("CN", "Shanghai").toString();
        state.user(ANN).moments.addAll(Arrays.asList("car", "cal"));
        state.like(ANN, ME);
        state.like(ME, ANN);
        state.like(BEA, ME);
        state.setRelation(ME, BEA, BackendState.FAVORITE);
        state.addBill(ME, 1, UserCurrencyFunctionType.PAY.value(), System.currentTimeMillis() - 60000, 200, "order1");
        state.addBill(ME, 2, UserCurrencyFunctionType.SEND_GIFT.value(), System.currentTimeMillis(), 10, "");

        socket.user(ME).coins = 190;
        socket.user(ME).follows.add(BEA);
        SocketServer.Room room = socket.openRoom(5001, BEA, "Bea live");
        room.viewers.add(ANN);
        room.cover = "bea";
        socket.recentOnline.add(ANN);
        socket.recentOnline.add(CAL);
        socket.addTask(TaskId.DailySignUp.code, 1, 0, 0, 0);
        socket.addTask(TaskId.SendGift.code, 1, 50, 0, 10);
        socket.addTask(TaskId.FollowAnchor.code, 3, 20, 0, 0);
        socket.addSignUpAward(1, AwardType.K_GoldCoin.code, 2);
        socket.mallGoods.add(PbMall.MallGoods.newBuilder().setGoods(PbMall.GoodsId.newBuilder().setKind(2).setCode(7))
                .setName("Red car").setCover("car").setPrice(100).setDuration(7).build());
    }

    /**
     * A plain picture on the file server, with the sized copies the app asks for.
     */
    private static void putPicture(BackendState state, String fid, int color) {
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        for (ImageSourceType type : ImageSourceType.values()) {
            state.files.put(type.size.isEmpty() ? fid : fid + "?size=" + type.size, png.toByteArray());
        }
    }

    /**
     * The device's part: the location permission granted and a GPS fix near the seeded users.
     */
    private static void locateDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Taps each bottom tab of the main screen, then each row of the "me" tab: the screen it opens
     * is shown a while, saved, and left with back.
     */
    private static void walkTabs(AppStarter starter, Activity main) throws Exception {
        for (int tab : TABS) {
            main.findViewById(tab).performClick();
            starter.runUntilNextStart(3000);
            starter.screenshot(main);
        }
        for (int row : ME_ROWS) {
            main.findViewById(row).performClick();
            Intent next = starter.runUntilNextStart(1000);
            if (next == null) {
                throw new AssertionError("the me tab's row " + main.getResources().getResourceEntryName(row) + " opened nothing");
            }
            Activity screen = starter.launch(next);
            starter.runUntilNextStart(3000);
            starter.screenshot(screen);
            if (!screen.isFinishing()) {
                starter.back();
            }
            starter.runUntilNextStart(600);
        }
    }
}

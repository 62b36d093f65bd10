package com.lanvalix.start;

import com.lanvalix.constants.ServerConfig;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.server.SocketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.BackendServer;

/**
 * The start command (README): mvn -B test -Dtest=StartApp
 * <p>
 * Robolectric plays the Android host: the stand-in backend and socket server start on this
 * machine and the settings point at them, then the manifest's launcher activity is started as
 * the home screen would, each screen it leads to follows, and each is saved as
 * target/start/n-Screen.png. With -Dlanvalix.start.login=true a user is logged in first, as a
 * sign-in would leave it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final long ME = 1001;

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        SocketServer socket = SocketServer.start();
        try {
            ServerConfig.apiBaseUrl = backend.url();
            ServerConfig.socketHost = "localhost";
            ServerConfig.socketPort = socket.port();
            backend.state.socketServers.add("localhost:" + socket.port());
            backend.state.addUser(ME, "Start", Gendar.Male.value(), 25);
            backend.state.addUser(1002, "Ann", Gendar.Female.value(), 23);
            backend.state.addUser(1003, "Bea", Gendar.Female.value(), 27);

            if (Boolean.getBoolean("lanvalix.start.login")) {
                backend.state.me = ME;
                socket.loginAs(ME);
                UserInfo user = new UserInfo();
                user.setUid(ME);
                user.setDisplayName("Start");
                user.setGendar(Gendar.Male);
                UserInfoStore.saveUserInfo(user, true);
            }
            AppStarter starter = new AppStarter(new File("target/start"));
            starter.start(AppStarter.launcherIntent(), 10000);
            System.out.println("StartApp: screens " + starter.screens + ", saved in target/start");
        } finally {
            socket.close();
            backend.stop();
        }
    }
}

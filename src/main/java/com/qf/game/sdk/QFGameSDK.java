/*
 * A process-wide facade that hosts a mini-game inside the caller's activity and routes socket
 * messages to that game's fragment. init stores the activity and session values, and startGame
 * needs them, so it must come first. startGame creates a fragment for the game id, validates the
 * start parameters, sizes the bottom container, commits the fragment and registers a socket
 * callback. That callback looks up the command and result code for each message, then hands it to
 * dispatchMessage, which picks the fragment handler from cmd and gameId. handleError counts
 * consecutive failures of cmd 2 and cmd 3228 and either reconnects the socket or resets the
 * fragment.
 */
package com.qf.game.sdk;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.protobuf.InvalidProtocolBufferException;
import com.qf.game.sdk.config.EnvConfig;
import com.qf.game.sdk.config.SessionStore;
import com.qf.game.sdk.core.GameContext;
import com.qf.game.sdk.game.GameResultHolder;
import com.qf.game.sdk.game.fragment.Game1Fragment;
import com.qf.game.sdk.game.fragment.Game30201Fragment;
import com.qf.game.sdk.game.fragment.Game4Fragment;
import com.qf.game.sdk.game.fragment.GameFragmentFactory;
import com.qf.game.sdk.game.result.GameResultCodes;
import com.qf.game.sdk.network.http.NetworkManager;
import com.qf.game.sdk.network.socket.SocketConnection;
import com.qf.game.sdk.network.socket.SocketDispatcher;
import com.qf.game.sdk.network.socket.callback.SocketMsgCallback;
import com.qf.game.sdk.network.socket.protobuf.ImProtoCommon;
import com.qf.game.sdk.service.coin.CoinManager;
import com.qf.game.sdk.util.DisplayUtil;
import com.qf.game.sdk.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏SDK
 */
public class QFGameSDK {

    public static final int versionCode = 29;
    public static final String versionName = "1.3.4";
    /**
     * Created lazily by getInstance; every public call goes through this one object, so its fields
     * are shared by all games started in the process.
     */
    private static QFGameSDK instance = null;
    /**
     * loadingFragment is the fragment built in startGame. activeFragment starts as the same object
     * but is replaced when a cmd 3228 message moves the session to another game. Both are cleared
     * by releaseGameResources.
     */
    private Fragment loadingFragment, activeFragment;
    /**
     * Counts consecutive failed cmd 2 results; above 2, handleError resets the fragment instead of
     * reconnecting.
     */
    private int firstErrorCount = 0;
    /**
     * Counts consecutive failed cmd 3228 results, with the same threshold of 2 as firstErrorCount.
     */
    private int secondErrorCount = 0;
    /**
     * Counts socket callbacks with code -2 since the last code 0; a reconnect is only tried while
     * this is below 2.
     */
    private int retryCount = 0;
    /**
     * The game currently shown. startGame sets it and cmd 3228 may change it. Every switch that
     * casts activeFragment relies on it matching the fragment's class.
     */
    private int gameId = 0;

    /**
     * Private so that instances come only from getInstance.
     */
    private QFGameSDK() {

    }

    public static QFGameSDK getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet, and the
        // second null check stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (QFGameSDK.class) {
                if (instance == null) {
                    instance = new QFGameSDK();
                }
            }
        }

        return instance;
    }

    /**
     * 初始化游戏SDK
     *
     * @param context 上下文
     * @param appId   AppId
     * @param uid     用户UID
     * @param token   登陆token
     * @param channel 渠道号
     */
    public void init(Activity context, String appId, String uid, String token, String channel) {

        // With no activity, nothing is stored, so a later startGame still sees
        // GameContext.activity as null and reports -101.
        if (context == null) {
            Logger.error("sdk init:context is null");
            return;
        }

        // An appId of "0" is rejected the same way as an empty one, and the -402 code matches the
        // one startGame uses for its missing parameters.
        if (TextUtils.isEmpty(appId) || appId.equals("0")) {
            Logger.error("sdk init:"
                    + String.format("{\"errorCode\":\"%s\" , \"message\":\"%s\"}", -402, String.format("parameter { %s } is null", "appId")));
            return;
        }

        // The activity is stored first. startGame treats a non-null GameContext.activity as proof
        // that init ran, and it uses the activity for views, fragments and UI-thread posting.
        GameContext.activity = context;
        NetworkManager.getInstance().init(context);
        SessionStore.getInstance().init(appId, uid);
        SessionStore.getInstance().setToken(token);
        SessionStore.getInstance().setChannel(channel);
        Logger.info("sdk init: success");
    }

    /**
     * 释放游戏资源
     */
    public void releaseGameResources() {

        // Tears down in the order dispatcher, HTTP, socket. It then clears the activity, so queued
        // socket callbacks and dispatchMessage skip their work, and a later startGame reports -101
        // until init is called again.
        SocketDispatcher.clear(0);
        NetworkManager.getInstance().release();
        SocketConnection.getInstance().disconnect();
        SocketConnection.getInstance().destroy();

        GameContext.activity = null;
        loadingFragment = null;
        activeFragment = null;
    }

    public void setTestEnv(boolean testEnv) {

        // The flag is written before the server and socket URLs are read and applied. Logging is
        // switched on or off together with the test environment, and showLog can override it
        // afterwards.
        GameContext.testEnv = testEnv;
        EnvConfig.getInstance().apply(GameContext.getServerUrl(), GameContext.getSocketUrl());
        showLog(testEnv);
    }

    public void showLog(boolean show) {

        // Only toggles Logger output; it has no effect on the connection.
        Logger.setEnabled(show);
    }

    /**
     * 开始游戏
     *
     * @param gameId     游戏ID
     * @param role       游戏角色
     * @param anchorId   主播ID
     * @param gameSession 游戏链接
     * @param gameListener  游戏回调
     */
    public void startGame(int gameId, int role, long anchorId, long roomId, final String gameSession, final QFGameListener gameListener) {

        // Without a listener no result can be reported, so the call only logs and returns.
        if (gameListener == null) {
            Logger.error(String.format("gameListener is null , Can not call { %s } api", "startGame"));
            return;
        }

        // -101 means init has not stored an activity, or releaseGameResources has cleared it
        // since.
        if (GameContext.activity == null) {
            Logger.error("startGame:sdk is not initialized");
            gameListener.onGameStartResult(roomId, -101, "sdk is not initialized");
            return;
        }

        // The factory decides which ids have a fragment; a null result is reported as -102. The
        // fields are assigned before this check and before parameter validation, so they stay set
        // even when startGame returns early.
        this.gameId = gameId;
        loadingFragment = new GameFragmentFactory().create(this.gameId);
        activeFragment = loadingFragment;

        if (activeFragment == null) {
            Logger.error("startGame:no related game");
            gameListener.onGameStartResult(roomId, -102, "no related game");
            return;
        }

        // Every value is turned into a string and rejected if it is empty or "0". So anchorId,
        // roomId, role and gameId must be non-zero and gameSession must not be empty or "0". A
        // null gameSession is also rejected. HashMap order is unspecified, so when several values
        // are bad, which key is reported is not fixed.
        Map<String, String> map = new HashMap<>();
        map.put("anchorId", anchorId + "");
        map.put("gameSession", gameSession);
        map.put("mGameId", gameId + "");
        map.put("roomId", roomId + "");
        map.put("role", role + "");

        for (String key : map.keySet()) {
            String value = map.get(key);
            if (TextUtils.isEmpty(value) || value.equals("0")) {
                Logger.error("startGame:"
                        + String.format("{\"errorCode\":\"%s\" , \"message\":\"%s\"}", -402, String.format("parameter { %s } is null", key)));
                gameListener.onGameStartResult(roomId, -402, String.format("parameter { %s } is null", key));
                return;
            }
        }

        // Session data is saved only after all parameters passed the checks.
        SessionStore.getInstance().save(anchorId, gameSession, this.gameId, roomId, role);

        // Container height in dp: 216 by default and 310 for game 30201, converted to pixels for
        // the activity's display by DisplayUtil.
        int gameHeight = 216;
        // Only games 1, 4 and 30201 get the listener here; ids 2, 3 and others keep a fragment
        // without one.
        switch (this.gameId) {
            case 1:

                ((Game1Fragment) activeFragment).setGameListener(gameListener);

                break;
            case 4:

                ((Game4Fragment) activeFragment).setGameListener(gameListener);

                break;
            case 2:

                break;
            case 3:

                break;
            case 30201:

                gameHeight = 310;

                ((Game30201Fragment) activeFragment).setGameListener(gameListener);

                break;
            default:

                break;
        }

        // The activity layout must contain qf_game_layout_bottom whose parent is a RelativeLayout;
        // otherwise the cast of its layout params throws.
        FrameLayout bottomFrameLayout = (FrameLayout) GameContext.activity.findViewById(R.id.qf_game_layout_bottom);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomFrameLayout.getLayoutParams();
        params.height = DisplayUtil.dpToPx(GameContext.activity, gameHeight);
        bottomFrameLayout.setLayoutParams(params);

        // replace removes whatever fragment was in the container before, so a second startGame
        // swaps out the previous game.
        FragmentManager gameManager = GameContext.activity.getFragmentManager();
        FragmentTransaction loadingTransaction = gameManager.beginTransaction();
        loadingTransaction.replace(R.id.qf_game_layout_bottom, activeFragment);
        loadingTransaction.commit();

        // An open socket is dropped before the new callback is registered; nothing in this method
        // opens a new connection.
        if (SocketConnection.getInstance().isConnected()) {
            SocketConnection.getInstance().disconnect();
        }

        // The callback is tied to this game's listener. Its work is posted to the UI thread so
        // fragments, counters and activeFragment are touched there; if the activity has been
        // released, messages are dropped.
        SocketDispatcher.register(gameListener, new SocketMsgCallback() {
            @Override
            public void onMsgCallback(final ImProtoCommon.SafeShell shell, final int code) {
                if (GameContext.activity != null) {
                    GameContext.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            switch (code) {
                                case 0:
                                    int cmd = 0;
                                    int ret = 0;
                                    // The command number and result code are looked up by shell in
                                    // GameContext's pending maps and removed once read, so each
                                    // entry is used once. If there is no entry, both stay 0. cmd 0
                                    // then falls to the default in dispatchMessage, and
                                    // handleError clears both error counters.
                                    if (shell != null && GameContext.pendingRequests != null) {
                                        if (GameContext.pendingRequests.get(shell) != null) {
                                            cmd = GameContext.pendingRequests.get(shell);
                                            GameContext.pendingRequests.remove(shell);
                                        }
                                        if (GameContext.pendingRetries.get(shell) != null) {
                                            ret = GameContext.pendingRetries.get(shell);
                                            GameContext.pendingRetries.remove(shell);
                                        }
                                    }
                                    // Stored globally because dispatchMessage reads the result
                                    // code later, on another posted task, instead of taking it as
                                    // a parameter.
                                    GameResultHolder.lastResultCode = ret;
                                    Logger.error("*MsgCallback* cmd:" + cmd + " ret:" + ret);

                                    // Any successful message clears the -2 retry budget.
                                    retryCount = 0;
                                    dispatchMessage(roomId, cmd, shell, gameListener);

                                    break;
                                case -1:
                                    // Code -1 makes games 1 and 4 show their error state and
                                    // retry. No reconnect is started here, and game 30201 is left
                                    // as is.
                                    if (activeFragment != null) {
                                        switch (QFGameSDK.this.gameId) {
                                            case 1:
                                                ((Game1Fragment) activeFragment).showError(true);
                                                ((Game1Fragment) activeFragment).retry();
                                                break;
                                            case 4:
                                                ((Game4Fragment) activeFragment).showError(true);
                                                ((Game4Fragment) activeFragment).retry();
                                                break;
                                        }
                                    }
                                    break;
                                case -2:
                                    // Code -2 tries to recover only while retryCount is below 2
                                    // and the socket is neither connected nor connecting. In that
                                    // case games 1 and 4 show an error and retry, and the socket
                                    // reconnects. The counter grows on every -2, so with -2, -2,
                                    // -2 the first two run at counts 0 and 1 and the third, at 2,
                                    // does nothing until a code 0 clears it.
                                    if (retryCount < 2) {
                                        SocketConnection socket = SocketConnection.getInstance();

                                        if (!(socket.isConnected() || socket.isConnecting())) {
                                            switch (QFGameSDK.this.gameId) {
                                                case 1:
                                                    ((Game1Fragment) activeFragment).showError(true);
                                                    ((Game1Fragment) activeFragment).retry();
                                                    break;
                                                case 4:
                                                    ((Game4Fragment) activeFragment).showError(true);
                                                    ((Game4Fragment) activeFragment).retry();
                                                    break;
                                            }
                                            socket.reconnect();
                                        }
                                    }
                                    retryCount++;
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 停止游戏
     */
    public void stopGame() {

        // Only the socket is closed; the fragment, the callback registration and the session stay
        // in place.
        SocketConnection.getInstance().disconnect();
    }

    /**
     * 更新游戏币余额
     */
    public void updateGameCoin() {

        // A refresh is skipped silently when the socket is not connected.
        if (SocketConnection.getInstance().isConnected()) {
            CoinManager.getInstance().refresh();
        }
    }



    /*************************************** 游戏回调消息分发 ***************************************/

    private void dispatchMessage(final long roomId, final int cmd, final ImProtoCommon.SafeShell shell, final QFGameListener listener) {

        // Posts again to the UI thread, so routing runs on a later loop pass after the socket
        // callback has returned. A null activity drops the message.
        if (GameContext.activity != null) {
            GameContext.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // These flags record a failed cmd 2 or cmd 3228 result in this pass and are
                    // handed to handleError.
                    boolean errorCounter1 = false;
                    boolean errorCounter2 = false;

                    // With no fragment or listener, nothing is routed and handleError is not
                    // called, so the counters keep their values.
                    if (activeFragment != null && listener != null) {
                        switch (cmd) {
                            case 2:

                                // cmd 2 succeeds when the stored result code is 0, and the shell
                                // goes to a new SocketDispatcher. Otherwise the socket is closed
                                // and the mapped code and message are sent to onGameStartResult.
                                if (GameResultHolder.lastResultCode == 0) {

                                    new SocketDispatcher().dispatch(shell);
                                } else {
                                    errorCounter1 = true;

                                    SocketConnection.getInstance().disconnect();

                                    listener.onGameStartResult(roomId, GameResultCodes.resultCode(GameResultHolder.lastResultCode),
                                            GameResultCodes.resultMessage(GameResultHolder.lastResultCode));
                                }

                                break;
                            // Handled only for games 1 and 4; any other gameId ignores the
                            // message.
                            case 190:
                                switch (gameId) {
                                    case 1:
                                        ((Game1Fragment) activeFragment).onCmd190(shell);
                                        break;
                                    case 4:
                                        ((Game4Fragment) activeFragment).onCmd190(shell);
                                        break;
                                }

                                break;
                            case 3228:

                                try {

                                    // The body is parsed as a desk-enter event. If its room id
                                    // differs from gameId and is 1, 2, 3 or 4, the game switches.
                                    // For example, with gameId 1 and roomid 4, gameId becomes 4, a
                                    // Game4Fragment is added and the old fragment is removed. A
                                    // parse failure only prints the trace, and both flags stay
                                    // false.
                                    long roomID = ImProtoCommon.EvtDeskUserEnter.parseFrom(shell.getBody()).getRoomid();

                                    if (roomID != gameId && (roomID == 3
                                            || roomID == 1
                                            || roomID == 2
                                            || roomID == 4)) {

                                        // The same room id value is written to the session and
                                        // used as the new game id.
                                        SessionStore.getInstance().setRoomId(roomID);
                                        gameId = (int) roomID;

                                        Fragment previousFragment = activeFragment;
                                        activeFragment = new GameFragmentFactory().create(gameId);

                                        // Only games 1 and 4 get the listener on a switch; a
                                        // switch to 2 or 3 leaves the new fragment without one.
                                        switch (gameId) {
                                            case 1:

                                                ((Game1Fragment) activeFragment).setGameListener(listener);

                                                break;
                                            case 4:

                                                ((Game4Fragment) activeFragment).setGameListener(listener);

                                                break;
                                            default:

                                                break;
                                        }

                                        FragmentManager gameManager = GameContext.activity.getFragmentManager();
                                        FragmentTransaction loadingTransaction = gameManager.beginTransaction();
                                        // The previous fragment is removed only if it is still
                                        // attached. The new fragment is added into the same
                                        // container rather than replacing it.
                                        if (previousFragment.isAdded()) {
                                            loadingTransaction.remove(previousFragment);
                                        }
                                        loadingTransaction.add(R.id.qf_game_layout_bottom, activeFragment);
                                        loadingTransaction.commit();
                                    }

                                    // The result check runs after any switch, so the handler
                                    // called is that of the fragment just installed.
                                    if (GameResultHolder.lastResultCode == 0) {
                                        switch (gameId) {
                                            case 1:
                                                ((Game1Fragment) activeFragment).onCmd3228(shell);
                                                break;
                                            case 4:
                                                ((Game4Fragment) activeFragment).onCmd3228(shell);
                                                break;
                                        }
                                    } else {
                                        // On a failed result the socket is closed and the mapped
                                        // code is reported, as for cmd 2. handleError then counts
                                        // it in secondErrorCount.
                                        errorCounter2 = true;

                                        SocketConnection.getInstance().disconnect();
                                        listener.onGameStartResult(roomId, GameResultCodes.resultCode(GameResultHolder.lastResultCode),
                                                GameResultCodes.resultMessage(GameResultHolder.lastResultCode));
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }

                                break;
                            // Cases 3210, 3224, 3231, 3230 and 3229 forward the shell to the
                            // handler of the same name on the game 1 or game 4 fragment; other
                            // games ignore them.
                            case 3210:
                                switch (gameId) {
                                    case 1:
                                        ((Game1Fragment) activeFragment).onCmd3210(shell);
                                        break;
                                    case 4:
                                        ((Game4Fragment) activeFragment).onCmd3210(shell);
                                        break;
                                }

                                break;
                            case 3224:
                                switch (gameId) {
                                    case 1:
                                        ((Game1Fragment) activeFragment).onCmd3224(shell);
                                        break;
                                    case 4:
                                        ((Game4Fragment) activeFragment).onCmd3224(shell);
                                        break;
                                }

                                break;
                            case 3231:
                                switch (gameId) {
                                    case 1:
                                        ((Game1Fragment) activeFragment).onCmd3231(shell);
                                        break;
                                    case 4:
                                        ((Game4Fragment) activeFragment).onCmd3231(shell);
                                        break;
                                }

                                break;
                            case 3230:
                                switch (gameId) {
                                    case 1:
                                        ((Game1Fragment) activeFragment).onCmd3230(shell);
                                        break;
                                    case 4:
                                        ((Game4Fragment) activeFragment).onCmd3230(shell);
                                        break;
                                }

                                break;
                            case 3229:
                                switch (gameId) {
                                    case 1:
                                        ((Game1Fragment) activeFragment).onCmd3229(shell);
                                        break;
                                    case 4:
                                        ((Game4Fragment) activeFragment).onCmd3229(shell);
                                        break;
                                }

                                break;
                            case 3203:
                                // The socket is closed before the fragment is marked ready, for
                                // games 1 and 4 only.
                                SocketConnection.getInstance().disconnect();
                                switch (gameId) {
                                    case 1:
                                        ((Game1Fragment) activeFragment).setReady(true);
                                        break;
                                    case 4:
                                        ((Game4Fragment) activeFragment).setReady(true);
                                        break;
                                }

                                break;
                            // 3223, 3237 and 3243 call handlers that take no message body, again
                            // only for games 1 and 4.
                            case 3223:
                                switch (gameId) {
                                    case 1:
                                        ((Game1Fragment) activeFragment).onCmd3223();
                                        break;
                                    case 4:
                                        ((Game4Fragment) activeFragment).onCmd3223();
                                        break;
                                }

                                break;
                            case 3237:
                                switch (gameId) {
                                    case 1:
                                        ((Game1Fragment) activeFragment).onCmd3237();
                                        break;
                                    case 4:
                                        ((Game4Fragment) activeFragment).onCmd3237();
                                        break;
                                }

                                break;
                            case 3243:
                                switch (gameId) {
                                    case 1:
                                        ((Game1Fragment) activeFragment).onCmd3243();
                                        break;
                                    case 4:
                                        ((Game4Fragment) activeFragment).onCmd3243();
                                        break;
                                }

                                break;
                            // Commands 194 and the 17xx series reach only a Game30201Fragment.
                            // They are checked with instanceof rather than gameId, so another
                            // fragment type simply skips them.
                            case 194:

                                if (activeFragment instanceof Game30201Fragment) {
                                    ((Game30201Fragment) activeFragment).onCmd194(shell);
                                }

                                break;
                            case 1703:

                                if (activeFragment instanceof Game30201Fragment) {
                                    ((Game30201Fragment) activeFragment).onCmd1703(shell);
                                }

                                break;
                            case 1700:

                                if (activeFragment instanceof Game30201Fragment) {
                                    ((Game30201Fragment) activeFragment).onCmd1700(shell);
                                }

                                break;
                            case 1701:

                                if (activeFragment instanceof Game30201Fragment) {
                                    ((Game30201Fragment) activeFragment).onCmd1701(shell);
                                }

                                break;
                            case 1705:

                                if (activeFragment instanceof Game30201Fragment) {
                                    ((Game30201Fragment) activeFragment).onCmd1705(shell);
                                }

                                break;
                            case 1733:

                                if (activeFragment instanceof Game30201Fragment) {
                                    ((Game30201Fragment) activeFragment).onCmd1733(shell);
                                }

                                break;
                            case 1723:

                                if (activeFragment instanceof Game30201Fragment) {
                                    ((Game30201Fragment) activeFragment).onCmd1723(shell);
                                }

                                break;
                            case 1725:

                                if (activeFragment instanceof Game30201Fragment) {
                                    ((Game30201Fragment) activeFragment).onCmd1725(shell);
                                }

                                break;
                            case 1707:

                                if (activeFragment instanceof Game30201Fragment) {
                                    ((Game30201Fragment) activeFragment).onCmd1707(shell);
                                }

                                break;
                            case 1709:

                                if (activeFragment instanceof Game30201Fragment) {
                                    ((Game30201Fragment) activeFragment).onCmd1709(shell);
                                }

                                break;
                            case 1711:

                                if (activeFragment instanceof Game30201Fragment) {
                                    ((Game30201Fragment) activeFragment).onCmd1711(shell);
                                }

                                break;
                            case 1713:

                                if (activeFragment instanceof Game30201Fragment) {
                                    ((Game30201Fragment) activeFragment).onCmd1713(shell);
                                }

                                break;
                            case 1714:

                                if (activeFragment instanceof Game30201Fragment) {
                                    ((Game30201Fragment) activeFragment).onCmd1714(shell);
                                }

                                break;
                            case 1715:

                                if (activeFragment instanceof Game30201Fragment) {
                                    ((Game30201Fragment) activeFragment).onCmd1715(shell);
                                }

                                break;
                            default:

                                break;
                        }

                        // 统一异常断线重练处理
                        handleError(cmd, errorCounter1, errorCounter2);
                    }
                }
            });
        }
    }

    /**
     * Counts consecutive failures. firstErrorCount grows on a failed cmd 2 and is cleared by any
     * other command except 7. secondErrorCount grows on a failed cmd 3228 and is cleared by any
     * command except 7 and 2, so successful cmd 2 messages do not clear it. With no active
     * fragment, nothing changes.
     */
    private void handleError(int cmd, boolean errorCounter1, boolean errorCounter2) {

        if (activeFragment != null) {
            if (errorCounter1) {
                firstErrorCount++;
            } else {
                if (cmd != 7) {
                    firstErrorCount = 0;
                }
            }

            if (errorCounter2) {
                secondErrorCount++;
            } else {
                if (!(cmd == 7 || cmd == 2)) {
                    secondErrorCount = 0;
                }
            }

            // At 2 or fewer consecutive failures the socket reconnects. Above 2 the fragment of
            // game 1, 4 or 30201 is reset and no reconnect is made. For example, three cmd 2
            // failures in a row give counts 1 and 2, which reconnect, then 3, which resets. The
            // counter is not cleared by the reset, so a fourth failure resets again.
            if (errorCounter1) {
                if (firstErrorCount > 2) {
                    switch (gameId) {
                        case 1:
                            ((Game1Fragment) activeFragment).reset(true);
                            break;
                        case 4:
                            ((Game4Fragment) activeFragment).reset(true);
                            break;
                        case 30201:
                            ((Game30201Fragment) activeFragment).reset(true);
                            break;
                    }
                } else {
                    SocketConnection.getInstance().reconnect();
                }
            }

            // The same rule applies to failed cmd 3228 results through secondErrorCount. One pass
            // raises at most one of the two flags, so only one of these blocks runs.
            if (errorCounter2) {
                if (secondErrorCount > 2) {
                    switch (gameId) {
                        case 1:
                            ((Game1Fragment) activeFragment).reset(true);
                            break;
                        case 4:
                            ((Game4Fragment) activeFragment).reset(true);
                            break;
                        case 30201:
                            ((Game30201Fragment) activeFragment).reset(true);
                            break;
                    }
                } else {
                    SocketConnection.getInstance().reconnect();
                }
            }
        }
    }
}

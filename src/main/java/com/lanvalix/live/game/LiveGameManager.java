/*
 * Hosts one LiveGameView inside a container, choosing a compact or full view by game id, and
 * receives all of that view's callbacks. Raw callbacks are wrapped into result objects and passed
 * to a ManagerListener. Two flags track the round: onGameSingleStart sets roundStarted, the first
 * accepted bet after it fires onBetAccepted and sets betPlaced, and a round end reports betPlaced
 * then clears both. Winning round ends and successful bets store the coin balance in preferences,
 * with negatives stored as zero.
 */
package com.lanvalix.live.game;

import android.content.Context;
import android.widget.RelativeLayout;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.constants.AppConstants;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.vo.live.LiveGameType;
import com.lanvalix.model.vo.live.RoomIdentityEntity;

import java.util.List;

/**
 * 直播游戏管理器，负责承载游戏视图并分发游戏回调
 *
 */
public class LiveGameManager implements LiveGameView.ViewListener {

    private final String TAG = LiveGameManager.class.getSimpleName();

    private Context context;
    private RelativeLayout container;

    /**
     * Null before the first startGame and after destroyGameView; replaced when a game needs the
     * other view type.
     */
    private LiveGameView gameView;

    /**
     * 观众是否已下注，该状态在单局结束后重置
     */
    private boolean betPlaced;

    /**
     * 轮次是否已经开始
     */
    private boolean roundStarted;
    /**
     * 游戏管理器监听
     */
    private ManagerListener listener;

    public LiveGameManager(Context ctx, RelativeLayout container){
        this.context = ctx;
        this.container = container;
    }

    public void setListener(ManagerListener gameListener) {
        this.listener = gameListener;
    }

    /**
     * entity supplies the anchor uin and room id; a null entity is logged and nothing is started.
     */
    public void startGame(int gameId, RoomIdentityEntity entity, String roomSession, int identity) {

        if (Utils.isNull(entity)){
            Ln.e("启动游戏失败，identityEntity为空");
            return;
        }

        final String traceInfo = String.format("启动游戏：gameId=%s, anchorId=%s, roomId=%s, session=%s, role=%s", gameId, entity.uin, entity.roomId, roomSession, identity);
        Ln.d(TAG, traceInfo);

        // 游戏启动
        applyGameView(gameId);

        // 开始游戏
        gameView.startGame(gameId, identity, entity.uin, entity.roomId, roomSession);
    }

    /**
     * 应用游戏视图
     * @param gameId 游戏ID
     */
    private void applyGameView(int gameId) {
        // 根据游戏类型切换游戏视图
        if (LiveGameTypes.isSimpleGame(gameId)){
            // Simple game ids get the compact view.
            useCompactView();

        }else if (gameId > 100){
            // Otherwise ids above 100 get the full view; an id matching neither case keeps
            // whatever view is current. For example 150, if not a simple game, selects
            // JyxLiveGameView.
            useFullView();
        }

        // Test environment is used only when both the app is a debug build and the test-env
        // constant is set; every other case explicitly sets false.
        if (AppInfoUtils.INSTANCE.isDebug() && AppConstants.isGameTestEnv){
            gameView.setTestEnv(true);
        }else {
            gameView.setTestEnv(false);
        }
    }

    /**
     * 应用简单的游戏视图
     */
    private void useCompactView() {
        // Replaces the view only if there is none or it is the other type, so repeated starts of
        // the same kind reuse the existing view without re-init.
        if (!Utils.isNotNull(gameView) || !(gameView instanceof SimpleLiveGameView)){
            // Order matters: the old view is stopped and released and its children cleared before
            // the new view attaches to the same container.
            releaseGameView();
            container.removeAllViews();
            gameView = new SimpleLiveGameView(context, container);
            startGameView();
        }
    }

    /**
     * 应用全屏的游戏视图
     */
    private void useFullView() {
        // Same replacement rule as the compact case, for JyxLiveGameView.
        if (!Utils.isNotNull(gameView) || !(gameView instanceof JyxLiveGameView)){
            releaseGameView();
            container.removeAllViews();
            gameView = new JyxLiveGameView(context, container);
            startGameView();
        }
    }

    /**
     * Stops before releasing so a running game ends before its resources are freed.
     */
    private void releaseGameView(){
        if (Utils.isNotNull(gameView)){
            gameView.stop();
            gameView.release();
        }
    }

    private void startGameView() {
        // init runs before the listener is attached, so callbacks emitted during init are dropped
        // by the base class.
        gameView.init();
        gameView.setListener(this);
    }

    public void stopGame(final long uid, final RoomIdentityEntity identityEntity) {
        if (Utils.isNull(gameView)) {
            return;
        }
        // Only stops the game; the view stays in place for a later startGame, and both round flags
        // are reset.
        gameView.stop();

        betPlaced = false;
        roundStarted = false;
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void destroyGameView() {
        if (Utils.isNull(gameView)) {
            return;
        }
        // Releases without stopping and clears the reference, so the next startGame builds a fresh
        // view.
        gameView.release();
        gameView = null;
    }

    public void pauseGame() {
        if (Utils.isNull(gameView)) {
            return;
        }
        gameView.pause();
    }

    public void resumeGame() {
        if (Utils.isNull(gameView)) {
            return;
        }
        gameView.resume();
    }

    public void updateGameCoin() {
        if (Utils.isNull(gameView)) {
            return;
        }
        gameView.updateGameCoin();
    }

    /**
     * 观众是否已下注，该状态在单局结束后重置
     */
    public boolean isBetPlaced() {
        return betPlaced;
    }

    /**
     * 游戏启动结果回调
     * @param roomUid 房间id
     * @param retCode 返回码
     * @param errorReason 错误消息
     */
    @Override
    public void onGameStartResult(long roomUid, int retCode, String errorReason) {
        LiveGameStartResult result = new LiveGameStartResult();
        result.roomId = roomUid;
        result.retCode = retCode;
        result.errorReason = errorReason;
        // handleStart only logs; start results are not passed to the manager listener.
        handleStart(result);
    }

    /**
     * 游戏下注回调
     * @param roomId 房间Id
     * @param betGameCoin 下注金币
     * @param gameCoinBalance 余额
     * @param retCode 下注结果
     */
    @Override
    public void onGameBetResult(long roomId, int betGameCoin, long gameCoinBalance, int retCode) {
        LiveGameBetResult result = new LiveGameBetResult();
        result.roomId = roomId;
        result.betGameCoin = betGameCoin;
        result.gameCoinBalance = gameCoinBalance;
        result.retCode = retCode;
        handleBet(result);
    }

    @Override
    public void onGameCoinExchange(long gameCoin) {
        // The view's coin-exchange callback is reported to the listener as the start of betting.
        notifyBetStart();
    }

    @Override
    public void onGameSingleStart(long roomId) {
        markRoundStarted();
    }

    @Override
    public void onGameSingleResult(long roomId, long winGameCoin, long gameCoinBalance, LiveGameMaxWinner maxWinner) {
        LiveGameSingleEndResult result = new LiveGameSingleEndResult();
        result.roomId = roomId;
        result.winGameCoin = winGameCoin;
        result.gameCoinBalance = gameCoinBalance;
        result.maxWinner = maxWinner;
        handleSingleEnd(result);
    }

    @Override
    public void onGameHistory(long roomUid, int gameType, List<Integer> resultList) {
        LiveGameHistory history = new LiveGameHistory();
        history.roomId = roomUid;
        // Converts the numeric game type into the LiveGameType value.
        history.gameType = LiveGameType.valueOf(gameType);
        history.gameResult = resultList;
        handleHistory(history);
    }

    @Override
    public void onFullScreen(boolean isFullscreen) {
        if (listener != null) {
            listener.onFullScreen(isFullscreen);
        }
    }

    @Override
    public void onGameStatusChanged(int status) {
        if (listener != null) {
            listener.onGameStatusChanged(status);
        }
    }

    @Override
    public void onGameCoinRefresh(long gameCoin) {
        if (listener != null) {
            // A coin refresh from the view is forwarded as onGameCoinExchange with the new amount.
            listener.onGameCoinExchange(gameCoin);
        }
    }

    /********************************************* 回调处理方法 **************************************************/



    private void handleSingleEnd(LiveGameSingleEndResult result) {
        if (Utils.isNull(result)) {
            return;
        }

        // Snapshot of betPlaced taken before the flags are reset below, so the listener sees
        // whether this round had a bet.
        result.isBet = betPlaced;

        String betStatus = String.format("单局游戏结束：winGameCoin=%s, gameCoinBalance=%s, isBet=%s", result.winGameCoin, result.gameCoinBalance, result.isBet);
        Ln.d(TAG, betStatus);

        if (Utils.isNotNull(listener)) {
            listener.onSingleEnd(result);
        }

        // reset flags
        betPlaced = false;
        // roundStarted is cleared, so a bet accepted before the next round start does not fire
        // onBetAccepted.
        roundStarted = false;

        // gameCoin
        if (result.hasWinner()) {
            // Balance is saved only when winGameCoin > 0; a loss or draw leaves the stored coins
            // as set by the last bet.
            saveGameCoin(result.gameCoinBalance);
        }
    }

    /**
     * 单局游戏开始
     */
    private void markRoundStarted() {
        // A new round always starts with no bet recorded.
        betPlaced = false;
        roundStarted = true;
        Ln.d(TAG, "单局游戏开始");
    }

    /**
     * 游戏启动结果
     * @param result 启动结果
     */
    private void handleStart(LiveGameStartResult result) {
        if (Utils.isNotNull(result)) {
            String infoStr = String.format("开始游戏结果：retCode=%s, errorMsg=%s", result.retCode, result.errorReason);
            Ln.d(TAG, infoStr);
        }
    }

    /**
     * 通知开始下注
     */
    private void notifyBetStart() {
        if (Utils.isNotNull(listener)) {
            listener.onBetStart();
        }
    }

    /**
     * 游戏下注回调
     * @param result 下注结果
     */
    private void handleBet(LiveGameBetResult result) {
        if (Utils.isNull(result)) {
            return;
        }

        String betStatus = String.format("游戏下注：betGameCoin=%s, gameCoinBalance=%s, retCode=%s", result.betGameCoin, result.gameCoinBalance, result.retCode);
        Ln.d(TAG, betStatus);

        // Any successful bet marks betPlaced, but onBetAccepted fires only for the first one after
        // a round start because roundStarted is cleared here. Example: round starts, bet A
        // succeeds and fires it, bet B succeeds and does not.
        if (result.isSuccess()) {
            betPlaced = true;
            if (roundStarted) {
                roundStarted = false;
                if (Utils.isNotNull(listener)) {
                    listener.onBetAccepted();
                }
            }
            // The balance returned by each successful bet is stored.
            saveGameCoin(result.gameCoinBalance);
        } else if (result.isRejected()) {
            if (Utils.isNotNull(listener)) {
                listener.onBetRejected();
            }
        }
    }

    /**
     * 游戏历史记录回调
     * @param history 历史记录
     */
    private void handleHistory(LiveGameHistory history) {
        if (Utils.isNotNull(listener)) {
            listener.onGameHistory(history);
        }
    }

    /**
     * 游戏管理器监听
     */
    public static interface ManagerListener {

        /**
         * 开始下注
         *
         */
        void onBetStart();

        /**
         * 观众押注成功
         */
        void onBetAccepted();

        /**
         * 观众押注被拒绝
         */
        void onBetRejected();

        /**
         * 游戏该局结束
         * @param result 单局结束数据
         */
        void onSingleEnd(LiveGameSingleEndResult result);

        /**
         * 游戏历史记录
         * @param history 历史记录
         */
        void onGameHistory(LiveGameHistory history);

        /**
         * 是否全屏
         * @param isFullscreen 是否全屏
         */
        void onFullScreen(boolean isFullscreen);

        /**
         * 游戏金币更新
         * @param gameCoin 游戏金币
         */
        void onGameCoinExchange(final long gameCoin);

        /**
         * 游戏状态回调
         * @param status 游戏状态
         */
        void onGameStatusChanged(int status);
    }

    private void saveGameCoin(long gameCoin) {
        // Negative balances are stored as 0; for example -5 is saved as 0.
        if (gameCoin < 0) {
            gameCoin = 0;
        }
        MeExtendPref.setGameCoin(gameCoin);
    }
}

/*
 * Base of the live room screens. onCreate inflates the subclass's layout, and initRoomViews wires
 * the views, effect helpers, game manager and share fragment. Once liveRoomEntity is set and the
 * room entered, startRoomTasks asks for the room's data. A single main-thread handler carries the
 * heartbeat, the stream report and the subclass's delayed messages, so stopRoomTasks, also run
 * from onDestroy, cancels them together. The protected on… methods take the socket's results: the
 * handlers for replies drop those without this page's tag, and the message and rank handlers also
 * drop those for another room. Sharing, user cards and the link state also live here.
 */
package com.lanvalix.live.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvalix.BaseActivity;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.config.data.LiveConfigStore;
import com.lanvalix.live.game.LiveGameHistory;
import com.lanvalix.live.game.LiveGameManager;
import com.lanvalix.live.game.LiveGameSingleEndResult;
import com.lanvalix.live.manager.LiveRoomListManager;
import com.lanvalix.live.redenvelope.RedEnvelopeHelper;
import com.lanvalix.live.service.LiveGiftRequests;
import com.lanvalix.live.service.LivePlayController;
import com.lanvalix.live.service.LiveRoomRequests;
import com.lanvalix.live.service.LiveRoomService;
import com.lanvalix.live.share.ShareOptionFragment;
import com.lanvalix.live.share.ShareOptions;
import com.lanvalix.live.ui.bottompanel.LiveBottomBar;
import com.lanvalix.live.ui.callback.LiveRoomCallback;
import com.lanvalix.live.utils.LikeMsgHelper;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.live.utils.LiveRoomUtils;
import com.lanvalix.live.utils.LiveShareUtils;
import com.lanvalix.live.utils.ShareHelper;
import com.lanvalix.live.task.LiveTaskManager;
import com.lanvalix.sys.link.LiveLinkBuilder;
import com.lanvalix.live.widget.AdminMenuView;
import com.lanvalix.live.widget.HeartLayout;
import com.lanvalix.live.widget.LiveEffectHelper;
import com.lanvalix.live.widget.LiveMessageListView;
import com.lanvalix.live.widget.LiveRoomLayout;
import com.lanvalix.live.widget.LiveStickLayout;
import com.lanvalix.live.widget.LiveVideoLoadingView;
import com.lanvalix.live.widget.TopPanel;
import com.lanvalix.live.widget.freegift.FreeGiftController;
import com.lanvalix.md.base.navigation.ShareNavigator;
import com.lanvalix.md.dialog.DialogUtils;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.md.user.share.model.ShareInfo;
import com.lanvalix.md.pay.recharge.RechargeManager;
import com.lanvalix.micosocket.EventCenter;
import com.lanvalix.micosocket.live.LatestMsgListener;
import com.lanvalix.micosocket.live.LiveGuardHistoryHandler;
import com.lanvalix.micosocket.live.LiveQueryMyDataHandler;
import com.lanvalix.micosocket.live.RoomRankListListener;
import com.lanvalix.micosocket.live.RoomViewerListListener;
import com.lanvalix.micosocket.live.SendGiftHandler;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.PbLiveCommon;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.guard.LiveGuardHistoryRsp;
import com.lanvalix.model.vo.live.LiveCallRespondInviteResultRsp;
import com.lanvalix.model.vo.live.LiveConfigValues;
import com.lanvalix.model.vo.live.LiveEnterRoomRsp;
import com.lanvalix.model.vo.live.LiveGiftInfo;
import com.lanvalix.model.vo.live.LiveHourRankNty;
import com.lanvalix.model.vo.live.LiveMsgEntity;
import com.lanvalix.model.vo.live.LiveMsgType;
import com.lanvalix.model.vo.live.LiveRankEntity;
import com.lanvalix.model.vo.live.LiveReportStartInfo;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.model.vo.live.LiveRoomMode;
import com.lanvalix.model.vo.live.LiveRoomStChangeEntity;
import com.lanvalix.model.vo.live.LiveRoomStatus;
import com.lanvalix.model.vo.live.LiveStickerEntity;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.model.vo.live.ShareOption;
import com.lanvalix.model.vo.pay.GiftPayModel;
import com.lanvalix.model.vo.thirdpartypay.GoodsDescEntity;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.task.TaskId;
import com.lanvalix.net.api.BillApi;
import com.lanvalix.sys.web.WebPageLauncher;
import com.lanvalix.tools.ResourceUtils;
import com.facebook.internal.CallbackManagerImpl;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.tauth.Tencent;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.List;

import lib.basement.R;

import widget.ui.view.utils.ViewVisibleUtils;

/**
 * The live room screen's base: the room's views (top and bottom bars, chat, effects, player,
 * game), its timers (heartbeat, stream reports, delayed tips), the messages, gifts and likes, the
 * room's game and link, and the user cards its panels open. The audience screen above it enters
 * and plays the room; the socket's replies reach it through its subclass's subscriptions.
 */
public abstract class BaseRoomActivity extends BaseActivity implements View.OnClickListener, EventCenter.Observer,
        FreeGiftController.FreeGiftListener, LiveGameManager.ManagerListener, LiveRoomCallback {

    /**
     * Passed to Tencent.createInstance as the QQ app id when sharing to QQ or Qzone.
     */
    static final String QQ_APP_ID = "qq.app.id";

    /** key of the room's share link in LiveConfigStore */
    static final int CONFIG_SHARE_LINK = 259;

    /**
     * The room on screen. startRoomTasks, sendChat, onGiftSent and onShareSelected read it without
     * checking, so it must be set before they run; the other room requests here check
     * isCurrentRoomKnown first.
     */
    protected LiveRoomEntity liveRoomEntity;
    protected long presenterUid;
    protected String presenterName;
    protected String presenterAvatar;
    protected LiveEnterRoomRsp enterRoomRsp;
    /**
     * Only onRestart reads it here: when it is true, coming back to the screen resumes the player.
     */
    protected boolean hasEnteredRoom;
    /**
     * Set by startRoomTasks and cleared by stopRoomTasks.
     */
    protected boolean isRoomReady;
    protected boolean hasShownEnterMsg;
    protected boolean isGestureGuideShown;
    protected boolean isAdmin;
    protected long roomStartTime;
    protected int permissionRequestCode;
    protected int liveLevel;
    protected int wealthLevel;
    protected final LiveReportStartInfo streamReportInfo = new LiveReportStartInfo();
    protected final LikeMsgHelper likeMsgHelper = new LikeMsgHelper();

    protected LivePlayController playController;
    protected LiveGameManager gameController;
    protected FreeGiftController freeGiftController;
    protected LiveMsgListHelper msgListHelper;
    protected LiveEffectHelper giftEffectHelper;
    protected LiveEffectHelper enterEffectHelper;
    protected LiveEffectHelper barrageHelper;
    /**
     * luxuryGiftHelper and barrageHelper both show at the top of effectView, gifts in the centre
     * and entries at the bottom.
     */
    protected LiveEffectHelper luxuryGiftHelper;
    protected RedEnvelopeHelper redEnvelopeHelper;
    protected ShareHelper shareHelper;

    protected TopPanel topBar;
    protected LiveBottomBar bottomBar;
    protected LiveStickLayout stickLayout;
    protected LiveRoomLayout roomLayout;
    protected AdminMenuView adminMenu;
    protected TXCloudVideoView videoView;
    protected TextureView linkVideoView;
    protected FrameLayout linkVideoContainer;
    protected HeartLayout heartLayout;
    protected MicoImageView stickerView;
    protected MicoImageView bannerView;
    protected TextView noticeView;
    protected FrameLayout effectView;
    protected View roomMenuView;
    protected View activityEntryView;

    private TextView statusTipView;
    private RelativeLayout gameContainer;
    private View sharePanel;
    private View rankPanel;
    /**
     * True from startLinkCall until endLinkCall; while it is set, isOperationBlocked keeps the
     * user in the room.
     */
    private boolean linking;
    /**
     * True only while onReceiveMsg runs addMsg, so addMsg can tell a received like from one the
     * user made on this screen.
     */
    private boolean isReceivingMsg;
    /**
     * Nicknames from the last viewer list, listed one per line by showAudienceList.
     */
    private final List<String> viewerNames = new ArrayList<>();

    /**
     * Main-thread handler shared by the heartbeat, the stream report, runDelayed and
     * sendDelayedMessage; its messages are handed on to handleRoomMessage.
     */
    private final Handler roomHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleRoomMessage(msg);
        }
    };

    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            // The beat keeps rescheduling itself even while the room is unknown and only sends
            // once the room is known; it ends only through removeCallbacks or stopRoomTasks.
            if (isCurrentRoomKnown()) {
                LiveRoomRequests.sendHeartbeatReq(liveRoomEntity.identity);
            }
            // The interval is read again on every tick, so a new value takes effect from the next
            // beat.
            roomHandler.postDelayed(this, getHeartbeatInterval());
        }
    };

    /**
     * The period of the stream report, set by startReportTimer and read again on every tick.
     */
    private long reportInterval;
    private final Runnable streamReport = new Runnable() {
        @Override
        public void run() {
            if (isCurrentRoomKnown() && Utils.isNotNull(getReportStreamInfo())) {
                LiveRoomRequests.reportLiveStreamInfo(liveRoomEntity.identity, getReportStreamInfo());
            }
            // Reposts itself with the current interval; startReportTimer with 0 removes it and
            // posts nothing, which stops the loop.
            roomHandler.postDelayed(this, reportInterval);
        }
    };

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRoomViews looks the room's views up in this layout, so it can only run after this
        // call.
        setContentView(getLayoutId());
        shareHelper = new ShareHelper(this);
    }

    /**
     * Finds the room's views and sets up its helpers.
     */
    protected void initRoomViews() {
        topBar = (TopPanel) findViewById(R.id.id_live_top_panel);
        bottomBar = (LiveBottomBar) findViewById(R.id.id_live_bottom_bar);
        stickLayout = (LiveStickLayout) findViewById(R.id.id_live_stick_layout);
        roomLayout = (LiveRoomLayout) findViewById(R.id.id_live_room_layout);
        adminMenu = (AdminMenuView) findViewById(R.id.id_live_admin_menu);
        videoView = (TXCloudVideoView) findViewById(R.id.id_live_video_view);
        linkVideoView = (TextureView) findViewById(R.id.id_live_link_video_view);
        linkVideoContainer = (FrameLayout) findViewById(R.id.id_live_link_container);
        stickerView = (MicoImageView) findViewById(R.id.id_live_sticker_iv);
        bannerView = (MicoImageView) findViewById(R.id.id_live_banner_iv);
        noticeView = (TextView) findViewById(R.id.id_live_notice_tv);
        effectView = (FrameLayout) findViewById(R.id.id_live_effect_layout);
        roomMenuView = findViewById(R.id.id_live_room_menu);
        activityEntryView = findViewById(R.id.id_live_activity_entry);
        statusTipView = (TextView) findViewById(R.id.id_live_status_tip_tv);
        gameContainer = (RelativeLayout) findViewById(R.id.id_live_game_container);
        sharePanel = findViewById(R.id.id_live_share_panel);

        rankPanel = findViewById(R.id.id_live_rank_panel);
        findViewById(R.id.id_live_close_btn_iv).setOnClickListener(this);
        findViewById(R.id.layout_live_streamer_rank).setOnClickListener(this);
        sharePanel.setOnClickListener(this);
        rankPanel.setOnClickListener(this);
        // The message list helper wraps the chat list view and is released in onDestroy.
        msgListHelper = new LiveMsgListHelper(this, (LiveMessageListView) findViewById(R.id.id_live_msg_list));
        giftEffectHelper = new LiveEffectHelper(effectView, Gravity.CENTER_VERTICAL);
        luxuryGiftHelper = new LiveEffectHelper(effectView, Gravity.TOP);
        enterEffectHelper = new LiveEffectHelper(effectView, Gravity.BOTTOM);
        barrageHelper = new LiveEffectHelper(effectView, Gravity.TOP);
        // The red envelope helper registers on the event bus as it is built and is unregistered in
        // onDestroy.
        redEnvelopeHelper = new RedEnvelopeHelper(getPageTag(), (TextView) findViewById(R.id.id_live_red_envelope_tv));
        bottomBar.setup(this);
        // The game manager draws into gameContainer and reports back through the ManagerListener
        // methods below.
        gameController = new LiveGameManager(this, gameContainer);
        gameController.setListener(this);

        ShareOptionFragment shareFragment = new ShareOptionFragment();
        Bundle args = new Bundle();
        args.putBoolean("isLive", true);
        shareFragment.setArguments(args);
        shareFragment.setShareOptions(ShareOptions.getShareOptions());
        shareFragment.setListener(new ShareOptionFragment.OnShareOptionListener() {
            @Override
            public void onShareOptionSelected(ShareOption.Platform platform) {
                onShareSelected(platform);
            }
        });
        // commitAllowingStateLoss lets the fragment be placed even after the activity's state was
        // saved, at the cost of losing that change if the state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_live_share_container, shareFragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Tapping the share or rank panel itself hides it.
        if (v.getId() == R.id.id_live_share_panel || v.getId() == R.id.id_live_rank_panel) {
            ViewVisibleUtils.setVisibleGone(v, false);
        } else if (v.getId() == R.id.layout_live_streamer_rank) {
            showRankPanel();
        }
    }

    /**
     * The room's contribution rank (1825) over the lower part of the room.
     */
    public void showRankPanel() {
        // Without a known room there is no identity to ask the ranking for, so nothing opens.
        if (!isCurrentRoomKnown()) {
            return;
        }
        LiveRankingListFragment ranking = new LiveRankingListFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_TYPE", 197);
        args.putSerializable("room_identity", liveRoomEntity.identity);
        ranking.setArguments(args);
        // The container is replaced each time, so every opening gets a new ranking fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_live_rank_container, ranking).commitAllowingStateLoss();
        ViewVisibleUtils.setVisibleGone(rankPanel, true);
    }

    @Override
    public void onBackPressed() {
        // Back closes the topmost panel first: the gift panel, then the share panel, then the rank
        // panel. It leaves the room only when none of them is open.
        if (bottomBar != null && bottomBar.getGiftPanel().isPanelShown()) {
            bottomBar.getGiftPanel().dismiss(com.lanvalix.live.ui.bottompanel.BottomPanel.DISMISS_BACK);
        } else if (sharePanel != null && sharePanel.getVisibility() == View.VISIBLE) {
            ViewVisibleUtils.setVisibleGone(sharePanel, false);
        } else if (rankPanel != null && rankPanel.getVisibility() == View.VISIBLE) {
            ViewVisibleUtils.setVisibleGone(rankPanel, false);
        } else {
            onBackClick();
        }
    }

    protected void onBackClick() {
        exitRoom();
    }

    /**
     * Leaving the room: its panels close first.
     */
    public void exitRoom() {
        if (bottomBar != null) {
            // In the base, leaving only closes the gift panel.
            bottomBar.getGiftPanel().onPanelClose();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a room that was entered is resumed; in the base, onPlayerResume does nothing.
        if (hasEnteredRoom) {
            onPlayerResume();
        }
    }

    /**
     * The screen came back: the stream is played again.
     */
    public void onPlayerResume() {
    }

    @Override
    protected void onDestroy() {
        // Cancels the heartbeat, the stream report and every delayed message, so none of them
        // fires after the screen is gone.
        stopRoomTasks();
        if (msgListHelper != null) {
            msgListHelper.release();
        }
        if (redEnvelopeHelper != null) {
            redEnvelopeHelper.release();
        }
        if (gameController != null) {
            gameController.destroyGameView();
        }
        // shareHelper is created in onCreate, so unlike the helpers made in initRoomViews it needs
        // no null check.
        shareHelper.release();
        // The task heartbeat belongs to a singleton and reposts itself, so it must be stopped here
        // or it keeps reporting watch time after the room closes.
        LiveTaskManager.getInstance().stopHeartbeat();
        super.onDestroy();
    }

    @Override
    public void onReceiveEvent(int what, Object... args) {
        // When the live's end is shown, the gift panel closes.
        if (what == EventCenter.LIVE_END_SHOWN && bottomBar != null) {
            bottomBar.getGiftPanel().onPanelClose();
        } else if (what == EventCenter.KICK_OUT) {
            // banned from the room: the room is not available to the user any more
            DialogUtils.showRoomUnavailable(this);
        }
    }

    // ---- the room

    private boolean isCurrentRoomKnown() {
        // Both the entity and its identity must be set.
        return Utils.isNotNull(liveRoomEntity) && Utils.isNotNull(liveRoomEntity.identity);
    }

    protected boolean isCurrentRoom(RoomIdentityEntity identity) {
        // Rooms match by roomId alone; for example, an answer for room 42 is taken while room 42
        // is shown, whatever its other identity fields hold.
        return Utils.isNotNull(identity) && isCurrentRoomKnown() && identity.roomId == liveRoomEntity.identity.roomId;
    }

    protected boolean isGameRoom() {
        return Utils.isNotNull(liveRoomEntity) && LiveGameTypes.isGameRoom(liveRoomEntity.liveGameType);
    }

    /**
     * A link-mic room plays through Zego.
     */
    protected boolean isZegoRoom() {
        return Utils.isNotNull(liveRoomEntity) && liveRoomEntity.liveRoomMode == LiveRoomMode.TYPE_LINK_MIC;
    }

    protected void onRoomStatusChanged(LiveRoomStChangeEntity entity) {
        if (bottomBar != null) {
            // Any status other than LIVE_ENDED marks the bottom bar as live.
            bottomBar.setLiveEnded(entity.roomStatus == LiveRoomStatus.LIVE_ENDED);
        }
    }

    /**
     * Tells the lists what became of the room on screen (its state and why).
     */
    protected void updateRoomState(int state, int reason) {
        if (isCurrentRoomKnown()) {
            // Posts the presenter's uin, the room list's current index and the room's own status,
            // and only while the room is known.
            com.lanvalix.data.event.EventBus.post(new LiveRoomState(liveRoomEntity.identity.uin,
                    LiveRoomListManager.getInstance().getCurrentIndex(), liveRoomEntity.roomStatus));
        }
    }

    protected void setUserLevel(int liveLevel, int wealthLevel) {
        this.liveLevel = liveLevel;
        this.wealthLevel = wealthLevel;
    }

    protected void updateRankInfo(LiveHourRankNty rankNty) {
        topBar.setHoursRank(rankNty);
    }

    protected void applyLiveConfig(LiveConfigValues values) {
        // A missing or empty share link keeps the one already stored, which is the one
        // onShareSelected builds its link from.
        if (Utils.isNotNull(values) && !Utils.isEmptyString(values.shareLink)) {
            LiveConfigStore.configMap.put(CONFIG_SHARE_LINK, values.shareLink);
        }
    }

    protected void showStatusTip(int textRes) {
        statusTipView.setText(textRes);
        setStatusTipVisible(true);
    }

    protected void setStatusTipVisible(boolean visible) {
        ViewVisibleUtils.setVisibleGone(statusTipView, visible);
    }

    /**
     * The video is there again (its streams came, or the room answered after a reconnect): the
     * loading view goes; the status tip stays with what the room's status says.
     */
    protected void hideRefreshView() {
        View loading = findViewById(R.id.iv_live_loading);
        // The loading view is looked up each time; if that id doesn't hold a LiveVideoLoadingView,
        // nothing happens.
        if (loading instanceof LiveVideoLoadingView) {
            ((LiveVideoLoadingView) loading).hide();
        }
    }

    protected void showSticker(LiveStickerEntity sticker) {
        // A null sticker, or one without an image id, hides the sticker view; resetStickerViews
        // relies on this.
        if (Utils.isNull(sticker) || Utils.isEmptyString(sticker.fid)) {
            ViewVisibleUtils.setVisibleGone(stickerView, false);
        } else {
            ImageLoader2.loadImageWithType(sticker.fid, ImageSourceType.MOMENT_SINGLE, stickerView);
            ViewVisibleUtils.setVisibleGone(stickerView, true);
        }
    }

    protected void resetStickerViews() {
        showSticker(null);
    }

    protected void showOperationBar(String fid, final String url) {
        ImageLoader2.loadImageWithType(fid, ImageSourceType.MOMENT_SINGLE, bannerView);
        // Each call replaces the click listener, so the banner opens the url of the last call.
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageLauncher.open(BaseRoomActivity.this, url, "");
            }
        });
        ViewVisibleUtils.setVisibleGone(bannerView, true);
    }

    protected void resetOperationBar() {
        ViewVisibleUtils.setVisibleGone(bannerView, false);
    }

    protected void resetRoomActivities() {
        ViewVisibleUtils.setVisibleGone(activityEntryView, false);
        ViewVisibleUtils.setVisibleGone(noticeView, false);
    }

    protected void resetRedEnvelope() {
        redEnvelopeHelper.reset();
    }

    protected void hideGiftEffects() {
        giftEffectHelper.reset();
        luxuryGiftHelper.reset();
    }

    // ---- timers

    protected void handleRoomMessage(Message msg) {
    }

    protected void sendDelayedMessage(int what, long delayMillis) {
        // Removing first keeps at most one pending message per what; for example, two calls with
        // 5000 ms leave only the second, due 5000 ms after it.
        roomHandler.removeMessages(what);
        roomHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    protected void removeMessage(int what) {
        roomHandler.removeMessages(what);
    }

    protected void runDelayed(Runnable runnable, long delayMillis) {
        // Unlike sendDelayedMessage, nothing is removed first, so posting the same runnable twice
        // runs it twice.
        roomHandler.postDelayed(runnable, delayMillis);
    }

    protected void startAudienceHeartbeat() {
        // Removing first keeps a single heartbeat loop; the first beat comes one interval after
        // this call, not at once.
        roomHandler.removeCallbacks(heartbeat);
        roomHandler.postDelayed(heartbeat, getHeartbeatInterval());
    }

    /**
     * Reports the stream figures every interval; 0 reports nothing.
     */
    protected void startReportTimer(long intervalMillis) {
        roomHandler.removeCallbacks(streamReport);
        // The interval is stored before posting because the runnable reads the field again for
        // every later tick.
        reportInterval = intervalMillis;
        // A zero or negative interval leaves the report stopped; for example, 30000 reports every
        // 30 s.
        if (intervalMillis > 0) {
            roomHandler.postDelayed(streamReport, intervalMillis);
        }
    }

    /**
     * The room was entered: its messages, free gifts, gifts and one-tap gift are asked for.
     */
    protected void startRoomTasks() {
        // liveRoomEntity must be set, and bottomBar created by initRoomViews, before this runs;
        // roomStartTime is wall-clock time.
        isRoomReady = true;
        roomStartTime = System.currentTimeMillis();
        // Both requests carry the page tag, so only this screen takes their answers.
        LiveRoomRequests.sendLatestMsgReq(getPageTag(), liveRoomEntity.identity);
        LiveRoomRequests.sendFreeGiftConfigReq(getPageTag(), liveRoomEntity.identity);
        bottomBar.onRoomEntered(presenterUid);
    }

    /**
     * Every timer and delayed tip of the room stops.
     */
    protected void stopRoomTasks() {
        isRoomReady = false;
        // Passing null removes every callback and message of roomHandler alike: the heartbeat, the
        // stream report, and anything from runDelayed or sendDelayedMessage.
        roomHandler.removeCallbacksAndMessages(null);
    }

    // ---- messages, likes, gifts

    protected void clearMsgList() {
        msgListHelper.reset();
    }

    /**
     * A message of the room: a like floats a heart (only the first like of a room writes a line),
     * a gift and an entry also play their effect.
     */
    protected void addMsg(LiveMsgEntity entity) {
        // A like floats a heart whether it was received or made here. Only the user's own like
        // made on this screen sends a fly-heart request. A like without content returns before the
        // list, so it shows only as a heart.
        if (entity.msgType == LiveMsgType.LIVE_LIKE) {
            addHeartLayout();
            heartLayout.addHeart();
            // isReceivingMsg is set while onReceiveMsg runs, so a like of the user's that comes in
            // through the socket sends no request.
            if (!isReceivingMsg && entity.fromId == MeService.getMeUid() && isCurrentRoomKnown()) {
                LiveRoomRequests.sendFlyHeartReq(liveRoomEntity.identity, 1);
            }
            if (Utils.isNull(entity.content)) {
                return;
            }
        } else if (entity.msgType == LiveMsgType.LIVE_SEND_GIFT) {
            // The effect text is the sender's name, a space, then the content; sender N with
            // content C shows "N C".
            giftEffectHelper.show(entity.fromName + " " + entity.content);
        } else if (entity.msgType == LiveMsgType.LIVE_IN_ROOM) {
            enterEffectHelper.show(String.valueOf(entity.content));
        }
        // Every message except a like without content goes into the list, which scrolls to it.
        msgListHelper.addMessage(entity, true);
    }

    protected void showLocalMsg(LiveMsgEntity entity, boolean autoScroll) {
        msgListHelper.addMessage(entity, autoScroll);
    }

    /**
     * Says the message in the room; the room shows it at once.
     */
    protected boolean sendMsg(LiveMsgEntity entity, boolean isContinuous) {
        // The text is sent without waiting for a reply and shown at once through addMsg; the
        // method always returns true.
        LiveRoomService.getInstance().sendChatMsg(String.valueOf(entity.content));
        addMsg(entity);
        return true;
    }

    /**
     * Says the text typed in the room's chat input.
     */
    public void sendChat(String text) {
        // Needs liveRoomEntity and its identity set; the message goes out as the user's plain
        // text.
        sendMsg(new LiveMsgEntity(liveRoomEntity.identity.roomId, MeService.getMeUid(), MeService.getMeUserName(),
                LiveMsgType.LIVE_PLAIN_TEXT, text), false);
    }

    /**
     * The chat input opened (the room keeps still while typing) or closed.
     */
    public void onInputShow() {
    }

    protected void onInputHide() {
    }

    public void onChatInputClosed() {
        onInputHide();
    }

    /**
     * A message the room received.
     */
    protected void onReceiveMsg(LiveMsgEntity entity) {
        // The flag is cleared in finally, so a throw from addMsg can't leave the user's later
        // likes treated as received.
        isReceivingMsg = true;
        try {
            addMsg(entity);
        } finally {
            isReceivingMsg = false;
        }
    }

    protected void onLatestMessages(LatestMsgListener.Result result) {
        // A reply is taken only when it carries this page's tag, succeeded and is for the room on
        // screen, so replies for a room left earlier are dropped.
        if (result.isSenderEqualTo(getPageTag()) && result.flag && isCurrentRoom(result.roomIdentity)) {
            for (PbLive.LiveMsg msg : result.rsp.getMsgsList()) {
                // Each history message goes through onReceiveMsg, so likes among them float hearts
                // but send no request.
                onReceiveMsg(new LiveMsgEntity(liveRoomEntity.identity.roomId, msg.getSender().getUin(),
                        msg.getSender().getNickname(), LiveMsgType.valueOf(msg.getMsgType()), msg.getContent()));
            }
        }
    }

    protected void onRankList(RoomRankListListener.Result result) {
        if (result.isSenderEqualTo(getPageTag()) && result.flag && isCurrentRoom(result.roomIdentity)) {
            // The ranking is rebuilt from the reply's users in their order, with each user's score
            // as the contribution.
            List<LiveRankEntity> ranks = new ArrayList<>();
            for (PbLiveCommon.LiveUser user : result.rsp.getUsersList()) {
                LiveRankEntity rank = new LiveRankEntity();
                rank.uin = user.getUin();
                rank.avatar = user.getAvatar();
                rank.contribution = user.getScore();
                ranks.add(rank);
            }
            topBar.setLiveRankList(ranks);
        }
    }

    protected void onViewerList(RoomViewerListListener.Result result) {
        // The viewer count is set from the reply, and the name list is replaced by the reply's
        // names, not merged with them.
        if (result.isSenderEqualTo(getPageTag()) && result.flag) {
            topBar.setViewerNum(result.rsp.getViewerNum());
            viewerNames.clear();
            for (PbLiveCommon.LiveUser viewer : result.rsp.getViewersList()) {
                viewerNames.add(viewer.getNickname());
            }
        }
    }

    protected void onGuardHistory(LiveGuardHistoryHandler.LiveGuardHistoryEvent event) {
        if (event.isSenderEqualTo(getPageTag()) && event.flag) {
            topBar.setGuardianInfo(event.rsp);
        }
    }

    /**
     * Sends the gift to the presenter, or to the user linked with it.
     */
    public void sendGift(LiveGiftInfo gift) {
        if (isCurrentRoomKnown()) {
            // The receiver is linkUserUin when the gift is marked for the linked user, and the
            // presenter otherwise; the answer comes to onGiftSent.
            LiveGiftRequests.sendGift(getPageTag(), liveRoomEntity.identity, gift, gift.count,
                    gift.isSendGiftToLinkUser ? gift.linkUserUin : presenterUid);
        }
    }

    /**
     * My coin balance, asked for when the room opens, shown in the gift panel.
     */
    protected void onMyData(LiveQueryMyDataHandler.LiveQueryMyDataEvent event) {
        // Only the reply for the coin key updates the balance; replies for other keys are ignored.
        if (event.isSenderEqualTo(getPageTag()) && event.flag && event.rsp.keyCode == BillApi.MY_DATA_COINS) {
            bottomBar.getGiftPanel().setCoinBalance(event.rsp.value);
        }
    }

    protected void onGiftSent(SendGiftHandler.Result result) {
        // Another page's gift result is ignored.
        if (!result.isSenderEqualTo(getPageTag())) {
            return;
        }
        if (result.flag) {
            // On success the balance and income come from the reply, a gift line is shown locally,
            // the ranking is asked for again, and the send-gift task gets one step.
            bottomBar.getGiftPanel().setCoinBalance(result.coinBalance);
            topBar.setIncome(result.income);
            addMsg(new LiveMsgEntity(liveRoomEntity.identity.roomId, MeService.getMeUid(), MeService.getMeUserName(),
                    LiveMsgType.LIVE_SEND_GIFT, ResourceUtils.formatString(R.string.string_live_msg_gift, result.gift.name, result.count)));
            LiveRoomRequests.sendRoomRankListReq(getPageTag(), liveRoomEntity.identity);
            LiveTaskManager.getInstance().completeTask(TaskId.SendGift.code);
        } else {
            // Error code 2100 shows the not-enough-coins text; any other failure shows the common
            // error.
            ToastHelper.showToast(result.errorCode == 2100 ? R.string.string_live_not_enough_coins : R.string.common_error);
        }
    }

    /**
     * The first-pay offer (Google's goods, or another pay type's) is bought on the recharge screen.
     */
    public void buyFirstPay(GiftPayModel model) {
        // Both first-pay entries open the same recharge screen.
        RechargeManager.getInstance().startRecharge(this, false);
    }

    public void buyFirstPayGoods(GoodsDescEntity goods) {
        RechargeManager.getInstance().startRecharge(this, false);
    }

    /**
     * While linked, the room cannot be left for another screen.
     */
    public boolean isOperationBlocked(boolean showTip) {
        // The tip appears only when showTip is set; the return is the linking state either way.
        if (isLinking() && showTip) {
            ToastHelper.showToast(R.string.string_switch_link_tips);
        }
        return isLinking();
    }

    // ---- the game

    protected void joinGame(RoomIdentityEntity identity, String gameSession, int role) {
        // Only a game room with an identity starts the game, under the room's game type code.
        if (isGameRoom() && Utils.isNotNull(identity)) {
            gameController.startGame(liveRoomEntity.liveGameType.code, identity, gameSession, role);
        }
    }

    protected void resetGame() {
        // The stop request needs a known room; the game view is destroyed either way.
        if (isCurrentRoomKnown()) {
            gameController.stopGame(MeService.getMeUid(), liveRoomEntity.identity);
        }
        gameController.destroyGameView();
    }

    protected void updateGameView(boolean isGame) {
        ViewVisibleUtils.setVisibleGone(gameContainer, isGame);
    }

    protected void showGameView() {
        updateGameView(true);
        // Showing and hiding first change the container's visibility, then tell the game manager.
        gameController.onShow();
    }

    protected void hideGameView() {
        updateGameView(false);
        gameController.onHide();
    }

    protected void onGameSingleEnd(LiveGameSingleEndResult result) {
        // Only a win of more than 0 game coins shows the effect.
        if (Utils.isNotNull(result) && result.winGameCoin > 0) {
            giftEffectHelper.show(ResourceUtils.formatString(R.string.string_live_end_game_win, result.winGameCoin));
        }
    }

    @Override
    public void onBetStart() {
    }

    @Override
    public void onBetAccepted() {
    }

    @Override
    public void onBetRejected() {
        // A rejected bet is shown as not enough coins.
        ToastHelper.showToast(R.string.string_live_not_enough_coins);
    }

    @Override
    public void onSingleEnd(LiveGameSingleEndResult result) {
        onGameSingleEnd(result);
    }

    @Override
    public void onGameHistory(LiveGameHistory history) {
    }

    @Override
    public void onFullScreen(boolean isFullscreen) {
        // A full-screen game hides the top bar, and leaving full screen shows it again.
        ViewVisibleUtils.setVisibleInVisible(topBar, !isFullscreen);
    }

    @Override
    public void onGameCoinExchange(long gameCoin) {
    }

    @Override
    public void onGameStatusChanged(int status) {
    }

    // ---- linking with the presenter

    protected boolean isLinking() {
        return linking;
    }

    protected void startLinkCall(LiveCallRespondInviteResultRsp rsp) {
        // The link starts by playing the reply's stream through the Zego player, then showing the
        // link container; the stream's user id is the user's own uid.
        linking = true;
        ZegoStreamInfo stream = new ZegoStreamInfo();
        stream.streamID = rsp.streamId;
        stream.userID = String.valueOf(MeService.getMeUid());
        playZegoStream(stream);
        ViewVisibleUtils.setVisibleGone(linkVideoContainer, true);
    }

    protected void endLinkCall() {
        linking = false;
    }

    protected void resetCallState() {
        endLinkCall();
    }

    protected void playZegoStream(ZegoStreamInfo stream) {
        // Does nothing without a play controller.
        if (Utils.isNotNull(playController)) {
            playController.playZegoStream(stream);
        }
    }

    /**
     * The float window's permission came back granted: the live goes on in it.
     */
    protected void showFloatWindow() {
        finish();
    }

    // ---- cards, sharing

    private void showCard(String title, String message, final Runnable follow) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(message);
        // Without a follow action the card has no positive button.
        if (Utils.isNotNull(follow)) {
            builder.setPositiveButton(R.string.relation_follow, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    follow.run();
                }
            });
        }
        builder.show();
    }

    /**
     * A viewer's (or the presenter's) card, with a follow button for others.
     */
    public void showUserInfo(final long uid) {
        // Falls back to the uid as the title when UserInfoStore has no such user; the user's own
        // card gets no follow button.
        UserInfo user = UserInfoStore.getUserInfo(uid);
        showCard(Utils.isNull(user) ? String.valueOf(uid) : user.getDisplayName(), "ID " + uid,
                MeService.isMe(uid) ? null : new Runnable() {
                    @Override
                    public void run() {
                        LiveRoomUtils.followUser(BaseRoomActivity.this, getPageTag(), uid);
                    }
                });
    }

    public void showGuardianInfo(LiveGuardHistoryRsp rsp) {
        // Shows the current guardian's name, or the no-guardian text when the reply or its
        // guardian is missing.
        showCard(ResourceUtils.getString(R.string.string_live_guardian), Utils.isNotNull(rsp) && Utils.isNotNull(rsp.cur_guard)
                ? rsp.cur_guard.getDisplayName() : ResourceUtils.getString(R.string.string_live_no_guardian), null);
    }

    public void showAudienceList() {
        // Lists the nicknames from the last viewer list, one per line; the list is empty before
        // any viewer list arrives.
        showCard(ResourceUtils.getString(R.string.string_live_audience), android.text.TextUtils.join("\n", viewerNames), null);
    }

    public void showSharePanel() {
        ViewVisibleUtils.setVisibleGone(sharePanel, true);
    }

    /**
     * A share ended: the share panel closes.
     */
    public void onShareFinished() {
        ViewVisibleUtils.setVisibleGone(sharePanel, false);
    }

    /**
     * The room is shared to the platform picked: as a moment, to a friend or a group (the profile's
     * share pickers), through the QQ, Weibo and Facebook apps (their answers come back to
     * onActivityResult), the link copied, or to any app.
     */
    protected void onShareSelected(ShareOption.Platform platform) {
        // The link is built from the presenter uid and the share link stored by applyLiveConfig,
        // and is the same for every platform.
        String link = LiveLinkBuilder.buildLiveLink(presenterUid, LiveConfigStore.configMap.get(CONFIG_SHARE_LINK));
        ShareInfo room = new ShareInfo(ShareInfo.TYPE_LIVE, presenterUid, presenterName, liveRoomEntity.coverFid, link);
        String text = room.getShareText();
        // Paths that hand off to another app and wait return early and leave the panel open; every
        // other path falls through to onShareFinished.
        if (platform == ShareOption.Platform.MICO_CONTACT || platform == ShareOption.Platform.MICO_GROUP) {
            ShareNavigator.openSharePicker(this, room, platform == ShareOption.Platform.MICO_GROUP);
        } else if (platform == ShareOption.Platform.MICO_MOMENT) {
            if (LiveShareUtils.shareLiveRoom(getPageTag(), liveRoomEntity, presenterName)) {
                ToastHelper.showToast(R.string.string_share_success);
            }
        } else if (platform == ShareOption.Platform.QQ || platform == ShareOption.Platform.QZONE) {
            shareHelper.shareTo(this, 1);
            Bundle params = new Bundle();
            params.putString("title", text);
            params.putString("targetUrl", link);
            Tencent.createInstance(QQ_APP_ID, this).shareToQQ(this, params, shareHelper.getQqListener());
            return;
        } else if (platform == ShareOption.Platform.WEIBO) {
            shareHelper.shareTo(this, 2);
            // If Weibo can't start, a toast shows and the panel closes below.
            if (shareHelper.getWeiboHandler().shareText(text)) {
                return;
            }
            ToastHelper.showToast(R.string.string_share_failed);
        } else if (platform == ShareOption.Platform.COPY_URL) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, link));
            // The link is copied, not the share text.
            ToastHelper.showToast(R.string.string_share_link_copied);
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            // With a package name the intent goes to that app only; without one, any app that
            // takes text can answer.
            if (Utils.isNotNull(platform.packName)) {
                intent.setPackage(platform.packName);
            }
            try {
                // Started with Facebook's share request code, so onActivityResult passes the
                // result on to shareHelper.
                startActivityForResult(intent, CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode());
                return;
            } catch (ActivityNotFoundException e) {
                ToastHelper.showToast(R.string.string_share_failed);
            }
        }
        onShareFinished();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Weibo's result closes the share panel here; every other result only goes to shareHelper.
        if (requestCode == WbShareHandler.REQUEST_WEIBO_SHARE) {
            shareHelper.onWeiboResult(data);
            onShareFinished();
        } else {
            shareHelper.onActivityResult(this, requestCode, resultCode, data);
        }
    }
}

/*
 * Runs the viewer side of a live room: it works out which room to show from the launch intent,
 * then either enters it at once or first fetches the presenter's room info by uid, and plays the
 * stream through a LivePlayController. Socket and player notifications arrive through EventCenter
 * in onReceiveEvent, and server replies arrive through the handler callbacks lower down. All of
 * these read and update the inherited liveRoomEntity. The hasEnteredRoom and isStreamPlaying flags
 * decide whether an enter or a reconnect is sent and whether a new play request is needed.
 * Switching to a different room by swipe, recommendation or new intent calls resetLiveRoom before
 * the new room is applied, so helpers, timers and the player start clean. Observers added in
 * onCreate are removed in onDestroy, which also decides whether to leave the room or keep it for
 * the floating window.
 */
package com.lanvalix.live.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.live.million.utils.MillionLog;
import com.live.million.utils.RedEnvelopeLog;
import com.lanvalix.common.device.DeviceUtil;
import com.lanvalix.common.json.JsonWrapper;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.logger.SocketLog;
import com.lanvalix.common.net.APNUtil;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.utils.DisplayOptions;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.bean.ZegoStreamResult;
import com.lanvalix.live.floatview.LiveFloatViewManager;
import com.lanvalix.live.game.LiveGameSingleEndResult;
import com.lanvalix.live.manager.LiveRoomListManager;
import com.lanvalix.live.redenvelope.RedEnvelopeConfig;
import com.lanvalix.live.redenvelope.request.RedEnvelopeRequests;
import com.lanvalix.live.service.LiveCallRequests;
import com.lanvalix.live.service.LivePlayController;
import com.lanvalix.live.service.LiveRoomRequests;
import com.lanvalix.live.service.LiveRoomService;
import com.lanvalix.live.task.LiveTaskManager;
import com.lanvalix.live.ui.callback.LiveRoomCallback;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.live.utils.LiveLogger;
import com.lanvalix.live.utils.LiveTipMsgFactory;
import com.lanvalix.live.utils.LocationUtils;
import com.lanvalix.live.widget.HeartLayout;
import com.lanvalix.live.widget.LiveEndAudienceView;
import com.lanvalix.live.widget.LiveStickLayout;
import com.lanvalix.live.widget.LiveVideoLoadingView;
import com.lanvalix.live.widget.freegift.FreeGiftController;
import com.lanvalix.md.dialog.DialogUtils;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.md.dialog.utils.DialogWhich;
import com.lanvalix.md.event.dialog.DialogClickEvent;
import com.lanvalix.md.noble.utils.NobleUtils;
import com.lanvalix.micosocket.EventCenter;
import com.lanvalix.micosocket.live.CallRespondInviteHandler;
import com.lanvalix.micosocket.live.EnterRoomHandler;
import com.lanvalix.micosocket.live.EnterRoomReconnectListener;
import com.lanvalix.micosocket.live.LiveUserInfoListener;
import com.lanvalix.micosocket.live.RoomAdminStatusListener;
import com.lanvalix.micosocket.live.RoomInfoHandler;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.pref.user.LivePref;
import com.lanvalix.model.pref.user.TipCountRef;
import com.lanvalix.model.pref.user.TipPointPref;
import com.lanvalix.model.protobuf.PbLiveAdmin;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.live.LiveCallInviteJoinNty;
import com.lanvalix.model.vo.live.LiveCallRespondInviteResultRsp;
import com.lanvalix.model.vo.live.LiveEndInfoEntity;
import com.lanvalix.model.vo.live.LiveEnterRoomRsp;
import com.lanvalix.model.vo.live.LiveLookType;
import com.lanvalix.model.vo.live.LiveMsgEntity;
import com.lanvalix.model.vo.live.LiveMsgType;
import com.lanvalix.model.vo.live.LiveReportStreamInfo;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.model.vo.live.LiveRoomMode;
import com.lanvalix.model.vo.live.LiveRoomStChangeEntity;
import com.lanvalix.model.vo.live.LiveRoomStatus;
import com.lanvalix.model.vo.live.LiveSwitchEntity;
import com.lanvalix.model.vo.live.LiveUserCtrlNtyEntity;
import com.lanvalix.model.vo.live.LiveUserInfoRsp;
import com.lanvalix.model.vo.live.NearbyRoomEntity;
import com.lanvalix.model.vo.newmsg.RspHeadEntity;
import com.lanvalix.model.vo.relation.RelationOp;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.task.TaskId;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.api.BillApi;
import com.lanvalix.net.handler.LiveFastGiftHandler;
import com.lanvalix.net.handler.RelationNet;
import com.lanvalix.sys.gate.UserStatusHelper;
import com.lanvalix.sys.permissions.PermissionCallback;
import com.lanvalix.sys.permissions.PermissionUtils;
import com.lanvalix.tools.AnalyticsBase;
import com.lanvalix.tools.BaseTracker;
import com.lanvalix.tools.ResourceUtils;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import base.sys.report.AnalyticsTracker;
import base.sys.utils.StreamDomainUtils;

import lib.basement.R;

import syncbox.micosocket.ConnectionsManager;

import widget.ui.view.utils.ViewVisibleUtils;

/**
 * 观众页
 */
public abstract class BaseLiveAudienceActivity extends BaseRoomActivity implements
        LiveRoomCallback, LiveStickLayout.OnVideoChangeListener {
    // 直播间种类标记、  默认直播间
    private String lookType = LiveLookType.LIVE_TAB.name();
    /**
     * Set by the first addMsg call that carries another user's message, so the welcome tip appears
     * once per room; resetLiveRoom clears it.
     */
    private boolean hasFetchedRoomMsg = false;
    /**
     * Guards showSendGiftTip, which runs on both first-frame and play-begin events, so the gift
     * tip logic runs at most once per room; cleared in resetLiveRoom.
     */
    private boolean hasShownGiftTip = false;
    /**
     * True only when the intent's look type equals DISCOVER. It picks nearby-room switching
     * (switchToNearbyRoom by presenter uid) over index switching (switchToRoomAt), and decides
     * which list an ended room is removed from.
     */
    public boolean isDiscoverLook;
    /**
     * Position read by switchToNearbyRoom from LiveRoomListManager; set from the swipe index, from
     * a dialog's JSON "type", or to 0 when a recommended presenter is picked.
     */
    public int roomIndex;

    /**
     * Shown while there is no video to show; loadCover fills it from the room's coverFid, and
     * refreshPlayerState swaps it with the video view.
     */
    protected MicoImageView coverImageView;

    FrameLayout rootView;
    /**
     * End-of-live panel made visible by showLiveEnd and hidden and cleared by hideLiveEndView when
     * the room broadcasts again.
     */
    public LiveEndAudienceView audienceEndView;
    /**
     * Spinner driven by setLoadingVisible; it stays null until initViews runs, which
     * setLoadingVisible checks for.
     */
    LiveVideoLoadingView loadingView;

    /**
     * Set once playLiveStream hands a URL or room id to the controller. It is cleared by
     * stopPlayer, by resetLiveRoom, and by updatePlayUrl or updateRoomMode when they see a change,
     * so the next Broadcasting status or enter response starts playback again.
     */
    protected boolean isStreamPlaying;

    // 是否隐身入场
    public boolean isEntryInvisible;

    /**
     * Reads the room entity, presenter uid and look type from the intent. If both room and uid are
     * missing, only the network error dialog is shown and no views or observers are set up.
     * Otherwise views are built first because registerSocketListeners binds the new play
     * controller to the video views and may start the room at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (Utils.isNotNull(intent)) {
            liveRoomEntity = (LiveRoomEntity) intent.getSerializableExtra("live_room_entity");
            presenterUid = intent.getLongExtra("uid", 0);
            String value = intent.getStringExtra("live_look_type");
            if (Utils.isNotEmptyString(value)) {
                lookType = value;
                // Any look type other than DISCOVER clears the flag; an empty or missing extra
                // keeps the LIVE_TAB default and leaves the flag false.
                if (lookType.equals(LiveLookType.DISCOVER.name())) {
                    isDiscoverLook = true;
                } else {
                    isDiscoverLook = false;
                }
            }
        }

        // The uid extra defaults to 0, so a missing room entity with no uid (or uid 0) has nothing
        // to enter.
        if (Utils.isNull(liveRoomEntity) && Utils.isZeroLong(presenterUid)) {
            showEnterRoomError(null);
            return;
        }

        initViews();

        registerSocketListeners();

        AnalyticsBase.onEventWithLabel("LIVE_PLAY", lookType);
        BaseTracker.track("live_play", lookType);

        LiveFloatViewManager.getInstance().setInLiveRoom(true);
        BillApi.requestBalance(this.getPageTag());
    }

    /**
     * Finds the views, creates the free-gift controller with this as listener, and shows the
     * spinner until playback or a room status hides it. initRoomViews must run before the stick
     * and room layouts are used here.
     */
    private void initViews() {
        rootView = (FrameLayout) findView(R.id.rootView);

        coverImageView = (MicoImageView) findView(R.id.iv_live_room_cover);
        audienceEndView = (LiveEndAudienceView) findView(R.id.live_end_root_audience);

        loadingView = (LiveVideoLoadingView) findView(R.id.iv_live_loading);

        findViewById(R.id.live_gift_send_tips).setOnClickListener(this);

        // Free-gift counting is driven by heart taps in the room layout's click handler and
        // reported back through onFreeGiftUpdate.
        freeGiftController = new FreeGiftController(false);
        freeGiftController.setListener(this);

        setLoadingVisible(true);

        initRoomViews();
        stickLayout.setOnVideoChangeListener(this);
        // Swiping between rooms stays off until handleEnterRoomRsp turns both layouts back on
        // after a successful enter.
        stickLayout.setScroll(false);

        roomLayout.setScroller(false);

        // A tap on the room sends a like. It is ignored mid-scroll and in game rooms. A noble who
        // entered invisibly sends the invisible variant, and that tap does not count toward the
        // free gift.
        roomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomLayout.isScrolling() || isGameRoom()) {
                    return;
                }

                AnalyticsTracker.onEvent("live_room_heartclick");

                // 判断贵族隐身身份
                if (NobleUtils.isNoble() && isEntryInvisible) {
                    addMsg(likeMsgHelper.buildInvisibleLikeMsg());
                } else {
                    addMsg(likeMsgHelper.buildLikeMsg());
                    freeGiftController.onHeartClick();
                }
            }
        });

        // Picking a recommended presenter resets roomIndex to 0 and takes the nearby-room path,
        // which reads the entry at that index from LiveRoomListManager after selectRecommendRoom
        // has run.
        audienceEndView.setOnRecommendLiveListener(new LiveEndAudienceView.OnRecommendLiveListener() {
            @Override
            public void onRecommendLiveClick(long presenterId) {
                LiveRoomListManager.getInstance().selectRecommendRoom(presenterId);
                roomIndex = 0;
                switchToNearbyRoom();
            }
        });

        ImageLoader.loadBackground(rootView, R.drawable.bg_live_room);
    }

    /**
     * Subscribes this activity to the player, socket and room events handled in onReceiveEvent;
     * onDestroy removes them. It then builds the play controller, binds views, and either starts
     * the room directly or fetches room info first, depending on what the intent supplied.
     */
    private void registerSocketListeners() {
        EventCenter.getInstance().addObserver(this, EventCenter.PLAY_BEGIN);
        EventCenter.getInstance().addObserver(this, EventCenter.PLAY_FIRST_FRAME);
        EventCenter.getInstance().addObserver(this, EventCenter.PLAY_ERROR);
        EventCenter.getInstance().addObserver(this, EventCenter.PLAY_NET_STATUS);
        EventCenter.getInstance().addObserver(this, EventCenter.PLAY_STREAM_INFO);
        EventCenter.getInstance().addObserver(this, EventCenter.LIVE_NOW_CONDITION);
        EventCenter.getInstance().addObserver(this, EventCenter.PLAY_BUFFER_START);
        EventCenter.getInstance().addObserver(this, EventCenter.PLAY_RECONNECT);
        EventCenter.getInstance().addObserver(this, EventCenter.PLAY_BUFFER_END);
        EventCenter.getInstance().addObserver(this, EventCenter.SOCKET_STATE_CHANGED);
        EventCenter.getInstance().addObserver(this, EventCenter.ROOM_DELAY_MSG);
        EventCenter.getInstance().addObserver(this, EventCenter.KICK_OUT);
        EventCenter.getInstance().addObserver(this, EventCenter.USER_BANNED);
        EventCenter.getInstance().addObserver(this, EventCenter.ZEGO_LOGIN_SUCCESS);
        EventCenter.getInstance().addObserver(this, EventCenter.CALL_INVITE_JOIN);
        EventCenter.getInstance().addObserver(this, EventCenter.MAIN_STREAM_READY);
        EventCenter.getInstance().addObserver(this, EventCenter.MAIN_STREAM_LOADING);

        // The room mode falls back to TYPE_NORMAL when there is no entity or it has no mode yet,
        // for example when only a uid was passed.
        LiveRoomMode lveRoomMode = LiveRoomMode.TYPE_NORMAL;
        if (Utils.isNotNull(liveRoomEntity) && Utils.isNotNull(liveRoomEntity.liveRoomMode)) {
            lveRoomMode = liveRoomEntity.liveRoomMode;
        }
        playController = new LivePlayController(this, lveRoomMode, false, false);

        refreshPlayerVisibility();
        if (Utils.isNotNull(liveRoomEntity)) {
            // The entity's uin overwrites the uid extra, so the extra matters only when no entity
            // came with the intent.
            presenterUid = liveRoomEntity.identity.uin;
            if (Utils.isNotNull(liveRoomEntity.pusherInfo)) {
                presenterName = liveRoomEntity.pusherInfo.getDisplayName();
                presenterAvatar = liveRoomEntity.pusherInfo.getAvatar();
            }
            if (!Utils.isNull(liveRoomEntity.mRecmmendAnchorEntity)) {
                // 推荐主播需先拉取直播间信息，成功后才开始起播
                enterLiveRoom();
            } else {
                startLiveRoom();
            }
        } else {
            // 只有主播uid时先拉取直播间信息
            enterLiveRoom();
        }

        // Registering the controller lets the floating window reuse the running player after this
        // screen closes; leaveRoomResources sets it back to null.
        LiveFloatViewManager.getInstance().setPlayController(playController);
    }

    /**
     * The close button goes through onCloseClicked, so game and linking checks apply; the gift
     * hint opens the bottom bar's gift panel.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.id_live_close_btn_iv) {
            onCloseClicked();
        } else if (id == R.id.live_gift_send_tips) {
            bottomBar.getGiftPanel().show();
        }
    }

    /**
     * After the observers are removed, the room list is cleared and the player and room are shut
     * down only when the room is not broadcasting or float permission is still needed. Otherwise
     * they stay registered with LiveFloatViewManager. The room tasks, video view and free-gift
     * controller are released in every case.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.getInstance().removeObserver(this, EventCenter.PLAY_BEGIN);
        EventCenter.getInstance().removeObserver(this, EventCenter.PLAY_FIRST_FRAME);
        EventCenter.getInstance().removeObserver(this, EventCenter.PLAY_ERROR);
        EventCenter.getInstance().removeObserver(this, EventCenter.PLAY_NET_STATUS);
        EventCenter.getInstance().removeObserver(this, EventCenter.PLAY_STREAM_INFO);
        EventCenter.getInstance().removeObserver(this, EventCenter.LIVE_NOW_CONDITION);
        EventCenter.getInstance().removeObserver(this, EventCenter.PLAY_BUFFER_START);
        EventCenter.getInstance().removeObserver(this, EventCenter.PLAY_RECONNECT);
        EventCenter.getInstance().removeObserver(this, EventCenter.PLAY_BUFFER_END);
        EventCenter.getInstance().removeObserver(this, EventCenter.SOCKET_STATE_CHANGED);
        EventCenter.getInstance().removeObserver(this, EventCenter.ROOM_DELAY_MSG);
        EventCenter.getInstance().removeObserver(this, EventCenter.KICK_OUT);
        EventCenter.getInstance().removeObserver(this, EventCenter.USER_BANNED);
        EventCenter.getInstance().removeObserver(this, EventCenter.ZEGO_LOGIN_SUCCESS);
        EventCenter.getInstance().removeObserver(this, EventCenter.CALL_INVITE_JOIN);
        EventCenter.getInstance().removeObserver(this, EventCenter.CALL_INVITE_JOIN);
        EventCenter.getInstance().removeObserver(this, EventCenter.MAIN_STREAM_READY);
        EventCenter.getInstance().removeObserver(this, EventCenter.MAIN_STREAM_LOADING);

        ImageLoader.release(coverImageView);

        // Clearing the list here drops the swipe and nearby entries this screen was switching
        // through.
        LiveRoomListManager.getInstance().clear();
        if (!isBroadcasting() || PermissionUtils.shouldRequestFloatPermission(this)) {
            leaveRoomResources();
        }

        stopRoomTasks();

        // The field is nulled after onDestroy so later null checks on videoView in this class skip
        // it.
        if (Utils.isNotNull(videoView)) {
            videoView.onDestroy();
            videoView = null;
        }
        if (freeGiftController != null) {
            freeGiftController.release();
        }

        LiveFloatViewManager.getInstance().setInLiveRoom(false);
    }

    /**
     * The view binding is refreshed on each resume so the controller draws into this screen's
     * views again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshPlayerVisibility();
    }

    /**
     * A new intent for a different presenter resets the room and applies the new entity. The same
     * presenter, or no entity, leaves current playback untouched.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Utils.isNotNull(intent)) {
            LiveRoomEntity roomEntity = (LiveRoomEntity) intent.getSerializableExtra("live_room_entity");
            // The spinner is shown before resetLiveRoom because the reset hides the video view and
            // leaves the room, leaving nothing else on screen.
            if (Utils.isNotNull(roomEntity) && !isSameRoom(roomEntity)) {
                // 重新刷新直播间状态
                setLoadingVisible(true);
                resetLiveRoom();
                applyRoomEntity(roomEntity);
            }
        }
    }

    /**
     * Rooms match by presenter uin, not room id. A missing entity or identity on either side gives
     * false, so with no current room every new entity counts as different.
     */
    private boolean isSameRoom(LiveRoomEntity roomEntity) {
        return Utils.isNotNull(liveRoomEntity)
                && Utils.isNotNull(liveRoomEntity.identity)
                && Utils.isNotNull(roomEntity)
                && Utils.isNotNull(roomEntity.identity)
                && liveRoomEntity.identity.uin == roomEntity.identity.uin;
    }

    /**
     * Requests the presenter's live info by uid. onLiveUserInfoEvent handles the reply, builds a
     * fresh entity and calls startLiveRoom.
     */
    private void enterLiveRoom() {
        setLoadingVisible(true);
        LiveRoomRequests.sendLiveUserInfoReqForUin(getPageTag(), presenterUid);
    }

    /**
     * Requires liveRoomEntity with an identity, since enterOrReconnectRoom and playLiveStream read
     * it. Without network only the error dialog appears. Otherwise the cover loads, enter or
     * reconnect is sent, the float manager learns the room, and the bars stay hidden until
     * handleEnterRoomRsp shows them.
     */
    private void startLiveRoom() {
        LiveLogger.logDebug("handleStartEnterLiveRoom");
        // A failed network check sends nothing; the socket-state handler can still enter later
        // when the connection returns.
        if (!APNUtil.isNetworkAvailable(this)) {
            DialogUtils.showNetworkError(this);
        } else {
            loadCover();
            enterOrReconnectRoom();
            // 标记进入正在直播间
            LiveFloatViewManager.getInstance().setLiveRoomEntity(liveRoomEntity);

            ViewVisibleUtils.setVisibleGone(stickLayout, true);

            ViewVisibleUtils.setVisibleGone(topBar, false);
            ViewVisibleUtils.setVisibleGone(bottomBar, false);

            // Zego rooms play by room id and need no URL; other rooms start here only when a pull
            // URL is already known.
            if (isZegoRoom()) {
                playLiveStream();
            } else if (Utils.isNotEmptyString(liveRoomEntity.playUrl) && !isZegoRoom()) {
                playLiveStream();
            }
        }
    }

    /**
     * Starts playback of the current room through the controller. Callers guard on
     * isStreamPlaying, so the flag set below prevents a second start for the same URL.
     */
    private void playLiveStream() {
        // Without a pull address a non-Zego room has nothing to play yet; the flag stays clear so
        // the address a later status or enter response brings plays.
        if (!isZegoRoom() && Utils.isEmptyString(liveRoomEntity.playUrl)) {
            return;
        }
        // A null controller means nothing is played and the flag stays clear.
        if (!Utils.isNull(playController)) {
            playController.setLiveRoomMode(liveRoomEntity.liveRoomMode);

            // zego房间用房间id播放，否则用拉流地址
            String conId = String.valueOf(liveRoomEntity.identity.roomId);
            String playUrl = !isZegoRoom() ? liveRoomEntity.playUrl : conId;

            refreshPlayerVisibility();
            playController.startPlay(playUrl);
            // Heartbeat is started here and again in handleEnterRoomRsp, using the game-room flag
            // of the current entity.
            isStreamPlaying = true;
            LiveTaskManager.getInstance().startHeartbeat(isGameRoom(), false);
        }
    }

    /**
     * Hides whichever view the current mode does not use: Zego rooms hide videoView, others hide
     * linkVideoView. It then rebinds all three views to the controller. Nothing happens before the
     * controller exists.
     */
    private void refreshPlayerVisibility() {
        if (Utils.isNotNull(playController)) {
            if (isZegoRoom()) {
                ViewVisibleUtils.setVisibleGone(videoView, false);
            } else {
                ViewVisibleUtils.setVisibleGone(linkVideoView, false);
            }

            playController.bindViews(videoView, linkVideoView, linkVideoContainer);
        }
    }

    /**
     * Clearing the flag lets the next Broadcasting status or enter response start playback again.
     */
    private void stopPlayer() {
        if (!Utils.isNull(playController)) {
            playController.stopPlay();
            isStreamPlaying = false;
        }
    }

    /**
     * Hides the spinner. When there is no controller, or its shouldShowCover returns false, it
     * swaps the cover for the mode's video view. It is reached from first-frame or play-begin
     * events and from a ready main presenter stream.
     */
    private void onPresenterStreamStopped() {
        setLoadingVisible(false);
        if (!Utils.isNotNull(playController) || !playController.shouldShowCover()) {
            showCoverAndPlayer();
        }
    }

    /**
     * Hides the cover and shows the view the mode plays into: linkVideoView for Zego rooms,
     * videoView otherwise.
     */
    private void showCoverAndPlayer() {
        ViewVisibleUtils.setVisibleGone(coverImageView, false);
        if (isZegoRoom()) {
            ViewVisibleUtils.setVisibleGone(videoView, false);
            ViewVisibleUtils.setVisibleGone(linkVideoView, true);
        } else {
            ViewVisibleUtils.setVisibleGone(videoView, true);
            ViewVisibleUtils.setVisibleGone(linkVideoView, false);
        }
    }

    /**
     * hasEnteredRoom is set only in handleEnterRoomRsp and cleared in resetLiveRoom. After one
     * successful enter, socket recoveries send a reconnect instead of a fresh enter with the room
     * identity.
     */
    private void enterOrReconnectRoom() {
        LiveLogger.logDebug("tryEnterOrReConnLiveRoom:" + hasEnteredRoom);
        if (hasEnteredRoom) {
            LiveRoomService.getInstance().reconnectRoom(getPageTag());
        } else {
            LiveRoomService.getInstance().enterRoom(getPageTag(), liveRoomEntity.identity);
        }
    }

    /**
     * Leaves the server room, stops the player and clears the floating window's controller and
     * room, so nothing keeps playing this room. It is used by finishRoom, kick-out and onDestroy.
     */
    private void leaveRoomResources() {
        LiveRoomService.getInstance().leaveRoom();
        stopPlayer();
        // 离开直播间，清除直播间信息
        LiveFloatViewManager.getInstance().setPlayController((LivePlayController) null);
        LiveFloatViewManager.getInstance().setLiveRoomEntity((LiveRoomEntity) null);
    }

    /**
     * Makes the already loaded cover visible without reloading it; loadCover below also requests
     * the image.
     */
    protected void showCover() {
        if (coverImageView != null && liveRoomEntity != null) {
            ViewVisibleUtils.setVisibleGone(coverImageView, true);
        }
    }

    /**
     * Requests the mid-size cover image for coverFid into the cover view; nothing happens before
     * views or an entity exist.
     */
    protected void loadCover() {
        if (coverImageView != null && liveRoomEntity != null) {
            ViewVisibleUtils.setVisibleGone(coverImageView, true);
            ImageLoader2.loadImageWithRequest(liveRoomEntity.coverFid, ImageSourceType.LIVE_COVER_MID, DisplayOptions.COVER_OPTIONS, coverImageView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_audience;
    }

    /**
     * 心跳间隔
     */
    @Override
    public long getHeartbeatInterval() {
        // 60 * 1000 gives 60000 ms between heartbeats.
        return 60 * 1000;
    }


    /**
     * Returns null when no controller exists yet; scheduleReportTask checks for that before
     * reading connectIp.
     */
    @Override
    public LiveReportStreamInfo getReportStreamInfo() {
        return Utils.isNotNull(playController) ? playController.getReportStreamInfo() : null;
    }

    /**
     * Creates the heart animation layer once and reuses it. It is 120 dp wide and full height,
     * pinned to the end side with a 110 dp bottom margin.
     */
    @Override
    public void addHeartLayout() {
        if (heartLayout == null) {
            heartLayout = new HeartLayout(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DeviceUtil.dp2px(this, 120), RelativeLayout.LayoutParams.MATCH_PARENT);

            int apiVersion = Build.VERSION.SDK_INT;
            // ALIGN_PARENT_END exists from API 17; older versions fall back to ALIGN_PARENT_RIGHT,
            // which gives the same layout for left-to-right text.
            if (apiVersion >= 17) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

            layoutParams.setMargins(0, 0, 0, DeviceUtil.dp2px(this, 110));
            roomLayout.addView(heartLayout, layoutParams);
        }
    }

    /**
     * A null head means there was no server answer (missing intent data or a failed user-info
     * request) and a network error is shown. Otherwise the head is logged and passed to the
     * enter-failed dialog.
     */
    private void showEnterRoomError(RspHeadEntity rspHeadEntity) {
        if (Utils.isNull(rspHeadEntity)) {
            DialogUtils.showNetworkError(this);
        } else {
            SocketLog.e("进入直播间失败：" + rspHeadEntity.toString());
            DialogUtils.showEnterRoomFailed(this, rspHeadEntity);
        }
    }

    /**
     * Handles delayed messages from scheduleRoomInfoRequest (257 after 20 s), scheduleFollowCheck
     * (513 after 10 s), scheduleRankRequest (1281 after 15 s) or ROOM_DELAY_MSG. Each shows a
     * local tip for the current roomId. It needs liveRoomEntity and its identity when a message
     * fires.
     */
    @Override
    protected void handleRoomMessage(Message msg) {
        switch (msg.what) {
            case 257:
                showLocalMsg(LiveTipMsgFactory.getInstance().buildRoomInfoMsg(liveRoomEntity.identity.roomId), true);
                break;
            case 513:
                showLocalMsg(LiveTipMsgFactory.getInstance().buildFollowTipMsg(liveRoomEntity.identity.roomId), true);
                break;
            case 1281:
                showLocalMsg(LiveTipMsgFactory.getInstance().buildRankTipMsg(liveRoomEntity.identity.roomId), true);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing once the activity is finishing or before initViews created the view.
     */
    private void setLoadingVisible(boolean visible) {
        if (isFinishing() || loadingView == null) {
            return;
        }
        // show is called only when the view is not already visible, so repeated requests while
        // loading do not call it again.
        if (!visible) {
            loadingView.hide();
        } else if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.show();
        }
    }

    /**
     * Posts LIVE_END_SHOWN, then fills the end panel with presenter uid, end info and cover. The
     * game variant appears only for a game room where a bet was placed (isInGameMode); other rooms
     * get the normal end view.
     */
    private void showLiveEnd(LiveEndInfoEntity liveEndInfo) {
        if (Utils.isNotNull(audienceEndView)) {
            EventCenter.getInstance().postEvent(EventCenter.LIVE_END_SHOWN);
            audienceEndView.setVisibility(View.VISIBLE);
            audienceEndView.setLiveEndRoomInfo(presenterUid, liveEndInfo, liveRoomEntity.coverFid);
            if (isGameRoom() && Utils.isNotNull(liveRoomEntity) && isInGameMode()) {
                audienceEndView.showGameEndView(liveRoomEntity.liveGameType);
            } else {
                audienceEndView.showNormalEndView();
            }
        }
    }

    /**
     * Also clears the panel's content so a later room does not show stale end data.
     */
    private void hideLiveEndView() {
        if (Utils.isNotNull(audienceEndView)) {
            audienceEndView.setVisibility(View.GONE);
            audienceEndView.clear();
        }
    }

    /**
     * Passes the round result to the end panel only while it is visible and a bet was placed; a
     * null result is ignored.
     */
    @Override
    protected void onGameSingleEnd(LiveGameSingleEndResult result) {
        super.onGameSingleEnd(result);
        if (!Utils.isNull(result) && !Utils.isNull(audienceEndView) && isInGameMode() && audienceEndView.getVisibility() == View.VISIBLE) {
            audienceEndView.setGameResult(result.hasWinner(), result.winGameCoin);
        }
    }

    /**
     * Only the video view is hidden; applyRoomEntity calls this before swapping in a new room.
     */
    private void hideRoomTip() {
        ViewVisibleUtils.setVisibleGone(videoView, false);
    }

    /**
     * Reacts to a room status push; the entity is dereferenced without a check, so callers must
     * pass one.
     */
    @Override
    protected void onRoomStatusChanged(LiveRoomStChangeEntity liveRoomStChangeEntity) {
        super.onRoomStatusChanged(liveRoomStChangeEntity);
        if (Utils.isNotNull(liveRoomStChangeEntity.roomStatus)) {
            LiveRoomStatus curStatus = liveRoomStChangeEntity.roomStatus;

            // For Broadcasting, the mode and URL are compared and updated first. A change clears
            // isStreamPlaying so the updateRoomStatus call at the end starts playback again.
            if (curStatus == LiveRoomStatus.Broadcasting) {
                // liveRoomEntity.roomStatus still holds the previous status here, because
                // updateRoomStatus overwrites it only at the end. Paused to Broadcasting therefore
                // restores the player view.
                if (liveRoomEntity.roomStatus == LiveRoomStatus.LIVE_PAUSED) {
                    showCoverAndPlayer();
                }

                // 更新房间模式
                updateRoomMode(liveRoomStChangeEntity.liveRoomMode);

                // 更新主播拉流地址
                updatePlayUrl(liveRoomStChangeEntity.playUrl);
            }

            // When the room ends while the user is linked, the link call is ended before the end
            // screen appears.
            if (curStatus == LiveRoomStatus.LIVE_ENDED && isLinking()) {
                endLinkCall();
            }

            // A resume from LIVE_PAUSED keeps the current game. A start from any other previous
            // status resets the game, copies the new game type, joins the pushed session with 2
            // (as handleEnterRoomRsp does) and refreshes the game view.
            if (curStatus == LiveRoomStatus.Broadcasting && Utils.isNotNull(liveRoomEntity) && liveRoomEntity.roomStatus != LiveRoomStatus.LIVE_PAUSED) {
                resetGame();
                liveRoomEntity.liveGameType = liveRoomStChangeEntity.liveGameType;
                joinGame(liveRoomStChangeEntity.roomIdentity, liveRoomStChangeEntity.gameSession, 2);
                updateGameView(LiveGameTypes.isGameRoom(liveRoomStChangeEntity.liveGameType));
            }
        }

        // Runs even when roomStatus is null; updateRoomStatus returns early in that case.
        updateRoomStatus(liveRoomStChangeEntity.roomStatus, liveRoomStChangeEntity.liveEndInfo);
    }

    /**
     * Applies a room status to the UI and player; a null status is ignored.
     */
    private void updateRoomStatus(LiveRoomStatus curStatus, LiveEndInfoEntity endInfo) {
        if (Utils.isNull(curStatus)) {
            return;
        }

        // The entity is updated first so isBroadcasting, read later in refreshLiveEndState, sees
        // the new status.
        if (Utils.isNotNull(liveRoomEntity)) {
            // 同步直播间状态
            liveRoomEntity.roomStatus = curStatus;
        }

        switch (curStatus) {
            case Broadcasting:
                setStatusTipVisible(false);
                hideLiveEndView();
                // Broadcasting starts playback only if nothing is playing, so repeated status
                // pushes do not restart the stream.
                if (!isStreamPlaying) {
                    playLiveStream();
                }
                break;
            // A paused room hides the video and shows the cover without stopping the player.
            case LIVE_PAUSED:
                showStatusTip(R.string.live_paused);
                videoView.setVisibility(View.GONE);
                showCover();
                break;
            // An ended room shows the end panel, hides video and gift effects, loads the cover,
            // stops the player, removes the room from the list used for swiping, and resets the
            // red-envelope and activity state.
            case LIVE_ENDED:
                showStatusTip(R.string.string_live_ended);
                showLiveEnd(endInfo);
                updateRoomState(2, 4);
                videoView.setVisibility(View.GONE);
                hideGiftEffects();
                loadCover();
                stopPlayer();
                // Discover mode removes its nearby entry; other modes remove this entity from the
                // room list.
                if (isDiscoverLook) {
                    LiveRoomListManager.getInstance().removeNearbyRoom();
                } else {
                    LiveRoomListManager.getInstance().removeRoom(liveRoomEntity);
                }
                resetRedEnvelope();
                resetRoomActivities();
                break;
            default:
                setStatusTipVisible(false);
                break;
        }

        // Runs for every non-null status, so sticker visibility follows the new status.
        refreshLiveEndState();
    }

    /**
     * When the room is not broadcasting, it hides the spinner and the sticker, and clears the
     * sticker if the room has finished. A broadcasting room shows the sticker view again. Nothing
     * happens without a room entity.
     */
    private void refreshLiveEndState() {
        if (liveRoomEntity != null) {
            if (!isBroadcasting()) {
                setLoadingVisible(false);

                if (stickerView != null) {
                    stickerView.setVisibility(View.GONE);
                }
                // 直播结束时清除贴图
                if (liveRoomEntity.liveFinish()) {
                    showSticker(null);
                }
            } else if (isBroadcasting() && stickerView != null) {
                stickerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * False when there is no entity, so callers need no separate null check.
     */
    protected boolean isBroadcasting() {
        return liveRoomEntity != null && liveRoomEntity.isLiveBroadcasting();
    }

    /**
     * Five seconds (5000 ms) after an enter response, fills streamReportInfo with version,
     * first-frame time, playUrl as domain, connect IP, role and encode type, and reports the
     * start. The task checks its inputs again when it runs, since the room may have been reset or
     * left in between.
     */
    private void scheduleReportTask() {
        runDelayed(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNull(streamReportInfo) || Utils.isNull(playController) || Utils.isNull(liveRoomEntity) || Utils.isNull(liveRoomEntity.identity)) {
                    return;
                }

                streamReportInfo.appVersion = AppInfoUtils.INSTANCE.getVersionName();
                streamReportInfo.firstFrametime = playController.getFirstFrameTime();
                streamReportInfo.domainName = liveRoomEntity.playUrl;
                if (getReportStreamInfo() != null) {
                    streamReportInfo.domainIp = getReportStreamInfo().connectIp;
                }
                // roleType is 2 for this viewer side.
                streamReportInfo.roleType = 2;
                boolean isHardCoding = playController.isHardwareEncoding();
                // encodeType is 1 when the controller reports hardware encoding, 2 otherwise.
                streamReportInfo.encodeType = isHardCoding ? 1 : 2;
                LiveRoomRequests.reportLiveStart(BaseLiveAudienceActivity.this, liveRoomEntity.identity, streamReportInfo, isZegoRoom());
            }
        }, 5000);
    }

    /**
     * 处理服务器广播
     */
    @Override
    public void onReceiveEvent(int msgType, Object... args) {
        // Dispatches server and player notifications after the base class has handled them. The
        // args layout depends on msgType, and several branches cast args[0] without checks.
        super.onReceiveEvent(msgType, args);
        // A socket state change with a known room enters or reconnects once connected; while
        // disconnected it shows the system-exception tip.
        if (msgType == EventCenter.SOCKET_STATE_CHANGED) {
            if (!Utils.isNull(liveRoomEntity)) {
                if (ConnectionsManager.getInstance().isConnected()) {
                    enterOrReconnectRoom();
                } else {
                    showStatusTip(R.string.live_msg_sys_exception);
                }
            }
        } else if (msgType == EventCenter.LIVE_NOW_CONDITION) {
            String avatar = (String) args[0];
            if (!Utils.isNull(bottomBar) && !Utils.isEmptyString(avatar)) {
                bottomBar.getLiveNowConditionPanel().update(avatar);
            }
        } else if (msgType == EventCenter.PLAY_ERROR ||
                msgType == EventCenter.PLAY_RECONNECT ||
                msgType == EventCenter.PLAY_BUFFER_START) {
            if (Utils.isNotNull(liveRoomEntity) && !isBroadcasting()) {
                setLoadingVisible(false);
            } else {
                setLoadingVisible(true);
            }
        } else if (msgType == EventCenter.PLAY_BUFFER_END) {
            setLoadingVisible(false);
        } else if (msgType == EventCenter.PLAY_FIRST_FRAME || msgType == EventCenter.PLAY_BEGIN) {
            showSendGiftTip();
            if (isBroadcasting()) {
                onPresenterStreamStopped();
            }
        } else if (msgType == EventCenter.ROOM_DELAY_MSG) {
            // Needs exactly two args, an Integer id and a Long delay. The casts unbox them, so
            // other types throw ClassCastException. The message ends up in handleRoomMessage.
            if (args != null && args.length == 2) {
                int what = (int) args[0];
                long delayMillis = (long) args[1];
                sendDelayedMessage(what, delayMillis);
            }
        } else if (msgType == EventCenter.KICK_OUT) {
            // 被踢
            Ln.e("直播间收到kictOut通知...");
            // A kick-out leaves the room and stops tasks, but the activity stays open.
            leaveRoomResources();
            stopRoomTasks();
        } else if (msgType == EventCenter.USER_BANNED) {
            onUserBanned();
        } else if (msgType == EventCenter.ZEGO_LOGIN_SUCCESS) {
            Ln.e("普通连麦zego房间登陆成功");
            handleZegoStreams((ZegoStreamResult) args[0]);
        } else if (msgType == EventCenter.CALL_INVITE_JOIN) {
            showInviteDialog((LiveCallInviteJoinNty) args[0]);
        } else if (msgType == EventCenter.MAIN_STREAM_READY) {
            // Ready and loading events count only for the main presenter stream. An empty event id
            // or empty stored id is ignored. A ready event for id "s1" with stored id "s1" shows
            // the video; a loading event for it shows the spinner.
            if (isBroadcasting()) {
                String streamId = (String) args[0];
                if (!Utils.isEmptyString(streamId) && !Utils.isEmptyString(liveRoomEntity.mainPresenterStreamId) && streamId.equals(liveRoomEntity.mainPresenterStreamId)) {
                    onPresenterStreamStopped();
                }
            }
        } else if (msgType == EventCenter.MAIN_STREAM_LOADING) {
            if (isBroadcasting()) {
                String streamId = (String) args[0];
                if (!Utils.isEmptyString(streamId) && !Utils.isEmptyString(liveRoomEntity.mainPresenterStreamId) && streamId.equals(liveRoomEntity.mainPresenterStreamId)) {
                    setLoadingVisible(true);
                }
            }
        }
    }

    /**
     * Shows the link conflict dialog, with the presenter's avatar, only when the invite targets
     * the current room and the room is a Zego room; a null invite is ignored.
     */
    private void showInviteDialog(LiveCallInviteJoinNty entity) {
        if (Utils.isNull(entity)) {
            return;
        }

        if (isCurrentRoom(entity.identityEntity) && isZegoRoom()) {
            LinkConflictDialog conflicDialog = new LinkConflictDialog(this, presenterAvatar);
            conflicDialog.show();
        }
    }

    /**
     * 播放Zego连麦流
     */
    private void handleZegoStreams(ZegoStreamResult streams) {
        // Only Zego rooms play these streams. The result must match the current room and carry a
        // list; each stream in it is then played after the refresh view is hidden.
        if (!isZegoRoom()) {
            return;
        }

        if (streams.matches(liveRoomEntity) && !Utils.isNull(streams.streamList)) {
            hideRefreshView();

            for (ZegoStreamInfo s : streams.streamList) {
                MillionLog.log("正式播放流地址 普通连麦 handleZegoPlayStreamInfo:" + s);
                playZegoStream(s);
            }
        }
    }

    /**
     * 用户被禁言Handler
     */
    private void onUserBanned() {
        // Closes the room with a toast only when the user is banned and had already entered; a ban
        // push before entering does nothing here.
        if (UserStatusHelper.isBanned() && hasEnteredRoom) {
            ToastHelper.showToast(R.string.user_ban_tip);
            closeRoom();
        }
    }

    /**
     * In game mode the game exit dialog is shown. While linked the linking dialog is shown.
     * Otherwise the base exit runs and then exitRoomIfAllowed decides between the floating window
     * and a full close.
     */
    @Override
    public void exitRoom() {
        if (isInGameMode()) {
            DialogUtils.showGameExitDialog(this);
        } else {
            if (!showLinkingTipIfNeeded()) {
                // 非连麦状态
                super.exitRoom();
                exitRoomIfAllowed();
            }
        }
    }

    /**
     * Posts the exit event with room id, viewer count and status, and caches whether the presenter
     * is live. A broadcasting room with no float permission needed is finished without leaving, so
     * onDestroy keeps the player for the floating window. Otherwise closeRoom leaves it.
     */
    private void exitRoomIfAllowed() {
        if (liveRoomEntity != null) {
            int viewerNum = liveRoomEntity.viewerNum;
            EventBus.post(new LiveRoomExitEvent(liveRoomEntity.identity.roomId, viewerNum, liveRoomEntity.roomStatus));
            UserInfoStore.updateLiveStatus(liveRoomEntity.identity.uin, liveRoomEntity.isLiveBroadcasting());
        }

        if (isBroadcasting() && !PermissionUtils.shouldRequestFloatPermission(this)) {
            LiveFloatViewManager.getInstance().setInLiveRoom(false);
            finish();
        } else {
            closeRoom();
        }
    }

    /**
     * Mirrors exitRoom's checks but closes outright, without the floating-window path.
     */
    public void onCloseClicked() {
        if (isInGameMode()) {
            DialogUtils.showGameCloseDialog(this);
        } else {
            if (!showLinkingTipIfNeeded()) {
                // 非连麦
                closeRoom();
            }
        }
    }

    /**
     * Records the close event, then leaves and finishes through finishRoom.
     */
    private void closeRoom() {
        AnalyticsTracker.onEvent("live_close_x");
        finishRoom();
    }

    /**
     * The in-room flag is cleared before leaving, so the float manager no longer treats this
     * screen as the live room while it is torn down.
     */
    private void finishRoom() {
        LiveFloatViewManager.getInstance().setInLiveRoom(false);
        leaveRoomResources();
        finish();
    }

    /**
     * Returns true when the linking exit dialog was shown; callers then stop, and the dialog's
     * answer continues the flow.
     */
    private boolean showLinkingTipIfNeeded() {
        if (isLinking()) {
            // 连麦中
            DialogUtils.showLinkingExitDialog(this);
            return true;
        }
        return false;
    }

    /**
     * True only for a game room whose controller reports a placed bet. It gates the exit, close,
     * back, swipe and end-view game paths.
     */
    private boolean isInGameMode() {
        return isGameRoom() && Utils.isNotNull(gameController) && gameController.isBetPlaced();
    }

    /**
     * Needs both an entity and the top bar, and runs once per room. While TipCountRef allows the
     * gift tip for its key with limit 3, it counts one more showing, sets the tip's grade from the
     * anchor level and shows the distance tip after 5000 ms. Past that limit it shows the distance
     * tip at once.
     */
    private void showSendGiftTip() {
        if (!Utils.ensureNotNull(liveRoomEntity, topBar)) {
            return;
        }

        if (hasShownGiftTip) {
            return;
        }

        hasShownGiftTip = true;
        if (TipCountRef.isShowTip("TAG_LIVE_SEND_GIFT_TIPS", 3)) {
            TipCountRef.tipsCountAdd("TAG_LIVE_SEND_GIFT_TIPS");
            topBar.setGiftTipsGrade(liveRoomEntity.anchorLevel);
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    topBar.getLiveTopDistanceTip().show();
                }
            }, 5000);
        } else {
            topBar.getLiveTopDistanceTip().show();
        }
    }

    /**
     * Handles enter replies sent for this page only. A success with a room identity applies the
     * room, then the red-envelope, world-message and invisible-entry switches, rank info and
     * config. isEntryInvisible is therefore set after handleEnterRoomRsp. A failed request is
     * retried only while the socket is connected; otherwise the socket-state event retries later.
     */
    protected void handleEnterRoomEvent(EnterRoomHandler.EnterRoomEvent result) {
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag) {
                LiveEnterRoomRsp rsp = result.rsp;
                RspHeadEntity rspHead = rsp.rspHeadEntity;
                if (Utils.isNotNull(rspHead) && rspHead.isSuccess() && Utils.isNotNull(rsp.roomIdentity)) {
                    handleEnterRoomRsp(rsp);

                    // Super red-envelope settings are saved only when red envelopes are enabled;
                    // the world-message switch and invisibility flag are saved whenever switches
                    // are present.
                    LiveSwitchEntity switchEntity = rsp.switchEntity;
                    if (Utils.isNotNull(switchEntity)) {
                        // 红包功能开关
                        if (switchEntity.redPackageEnable) {
                            // 添加红包入口
                            RedEnvelopeRequests.requestEntrance(getPageTag(), liveRoomEntity.identity);
                            RedEnvelopeLog.log("添加红包入口：");

                            redEnvelopeHelper.loadRedEnvelopeInfo();

                            LivePref.saveSuperRedEnvSwitch(switchEntity.superRedEnvEnable);

                            // 超级红包金额配置
                            if (Utils.isNotNull(rsp.liveConfigValues)) {
                                RedEnvelopeConfig.getInstance().setSuperRedEnvCoins(rsp.liveConfigValues.superRedEnvCoins);
                                RedEnvelopeLog.log("观众端 红包开关：" + switchEntity.redPackageEnable + "==超级红包开关：" + switchEntity.superRedEnvEnable + "==超级红包金额：" + rsp.liveConfigValues.superRedEnvCoins);
                            }
                        }
                        // 世界广播开关
                        LivePref.saveWorldMsgSwitch(switchEntity.worldMsgEnable);
                        // 是否隐身入场
                        isEntryInvisible = switchEntity.isLiveRoomEntryInvisible;
                    }

                    // 设置直播间顶部排行榜信息
                    updateRankInfo(rsp.rankNty);

                    // 直播间配置参数
                    applyLiveConfig(rsp.liveConfigValues);

                } else {
                    // Code 2037 gets the room-unavailable dialog; any other failure, including a
                    // null head, goes to showEnterRoomError.
                    if (rspHead != null && rspHead.code == 2037) {
                        DialogUtils.showRoomUnavailable(this);
                    } else {
                        showEnterRoomError(rspHead);
                    }
                }
            } else {
                // Transport failures (flag false) retry through enterOrReconnectRoom, which still
                // sends a fresh enter here because hasEnteredRoom is false.
                if (ConnectionsManager.getInstance().isConnected()) {
                    enterOrReconnectRoom();
                }
            }
        }
    }

    /**
     * Ignores replies for another roomId, such as a late answer after a swipe. Mode and URL are
     * applied before updateRoomStatus and playLiveStream, so a changed stream restarts. It fills
     * the bars and entity, sends the rank, viewer, guard and admin requests, starts heartbeats,
     * delayed tips, tasks and reports, turns on swiping, and sets up the game view.
     */
    protected void handleEnterRoomRsp(LiveEnterRoomRsp rsp) {
        if (rsp.roomIdentity.roomId != liveRoomEntity.identity.roomId) {
            // 忽略非当前直播间的进房结果
            return;
        }

        enterRoomRsp = rsp;
        hasEnteredRoom = true;
        LiveLogger.logDebug("进入直播间成功：" + rsp.toString());

        showSticker(rsp.liveStickerEntity);
        updateRoomMode(rsp.liveRoomMode);
        updatePlayUrl(rsp.playUrl);

        if (rsp.liveOperBarEntity != null) {
            showOperationBar(rsp.liveOperBarEntity.fid, rsp.liveOperBarEntity.url);
        }

        ViewVisibleUtils.setVisibleGone(stickLayout, true);
        ViewVisibleUtils.setVisibleGone(topBar, true);
        ViewVisibleUtils.setVisibleGone(bottomBar, true);
        ViewVisibleUtils.setVisibleGone(roomMenuView, true);

        // Uses the stored response's status, before it is copied into liveRoomEntity below.
        bottomBar.setLiveEnded(enterRoomRsp.roomStatus == LiveRoomStatus.LIVE_ENDED);
        bottomBar.setScreenShotStatus(rsp.isShowRecord);

        // 游戏类型
        liveRoomEntity.liveGameType = rsp.liveGameType;
        // room id
        liveRoomEntity.identity = rsp.roomIdentity;
        // 房间状态
        liveRoomEntity.roomStatus = rsp.roomStatus;

        setUserLevel(rsp.liveLevel, rsp.wealthLevel);
        liveRoomEntity.anchorLevel = rsp.persenterLevel;

        updateRoomStatus(rsp.roomStatus, rsp.liveEndInfo);

        topBar.setIncome(rsp.income);
        topBar.setCharmLevel(rsp.persenterLevel);
        topBar.setViewerNum(rsp.viewerNum);
        topBar.getLiveTopDistanceTip().setLocation(rsp.city, LocationUtils.getDistance(rsp.latitude, rsp.longitude));
        topBar.setFreeGiftCount(rsp.freeGiftNum);

        if (Utils.isNotEmptyString(rsp.perAvatar)) {
            presenterAvatar = rsp.perAvatar;
        }

        topBar.setup(presenterUid, presenterAvatar, presenterName, rsp.vjPrivilegeAvatarInfo, rsp.vjNobleTitle);

        topBar.setSignVj(rsp.signVj);

        topBar.setupPresenterID();

        LiveRoomRequests.sendRoomRankListReq(getPageTag(), liveRoomEntity.identity);
        LiveRoomRequests.sendRoomViewerListReq(getPageTag(), liveRoomEntity.identity, 0);
        LiveRoomRequests.sendGuardHistoryReq(getPageTag(), liveRoomEntity.identity, false);
        LiveRoomRequests.sendRoomAdminStatusReq(getPageTag(), liveRoomEntity.identity, MeService.getMeUid());

        ViewVisibleUtils.setVisibleGone(activityEntryView, false);

        if (!isGameRoom()) {
            BillApi.requestPresenterInfo(getPageTag(), presenterUid);
        }

        LiveTaskManager.getInstance().startHeartbeat(isGameRoom(), false);
        startAudienceHeartbeat();
        scheduleRoomInfoRequest();
        scheduleFollowCheck();
        startRoomTasks();
        scheduleRankRequest();

        // reportInterval is in seconds; 30 gives a 30000 ms timer.
        startReportTimer(rsp.reportInterval * 1_000);

        // 首次进入直播间手势引导
        if (TipPointPref.isTipsFirst("TAG_LIVE_GESTURE_GUIDE") && isBroadcasting()) {
            isGestureGuideShown = true;
            DialogUtils.showGestureGuide(this);
        }

        stickLayout.setScroll(true);
        roomLayout.setScroller(true);
        // updateRoomStatus above may already have started playback for Broadcasting; the flag
        // keeps this from starting a second play.
        if (!isStreamPlaying) {
            playLiveStream();
        }

        StreamDomainUtils.report(this.getPageTag(), liveRoomEntity.playUrl);
        scheduleReportTask();

        // Game rooms show the game view and join the enter response's session with 2; other rooms
        // hide it.
        if (isGameRoom()) {
            showGameView();
            joinGame(rsp.roomIdentity, rsp.gameSession, 2);
        } else {
            hideGameView();
        }

        updateGameView(isGameRoom());
    }

    private void scheduleRoomInfoRequest() {
        sendDelayedMessage(257, 20000L);
    }

    private void scheduleRankRequest() {
        sendDelayedMessage(1281, 15000L);
    }

    /**
     * The follow tip is queued only when the presenter is neither FAVORITE nor FRIEND.
     */
    private void scheduleFollowCheck() {
        RelationType relationType = RelationService.getRelationType(presenterUid);
        if (relationType != RelationType.FAVORITE && relationType != RelationType.FRIEND) {
            sendDelayedMessage(513, 10000L);
        }
    }

    /**
     * Clears everything tied to the current room: game, messages, bars, helpers, effects, call
     * state, stickers, red envelopes, flags. It also leaves the server room and stops the player.
     * liveRoomEntity and presenterUid are kept, so callers set the next room after this. With
     * hasEnteredRoom cleared, the next start sends a fresh enter.
     */
    private void resetLiveRoom() {
        LiveLogger.logDebug("重置直播间信息 resetLiveRoom");

        if (isGameRoom() && Utils.isNotNull(gameController)) {
            resetGame();
        }
        // The cover view gets the default room background until loadCover fetches the new cover.
        ImageLoader.loadBackground((View) coverImageView, R.drawable.bg_live_room);
        updateGameView(false);
        likeMsgHelper.reset();
        clearMsgList();
        isRoomReady = false;

        bottomBar.reset();

        ViewVisibleUtils.setVisibleGone(stickLayout, true);

        ViewVisibleUtils.setVisibleGone(topBar, false);
        ViewVisibleUtils.setVisibleGone(bottomBar, false);
        ViewVisibleUtils.setVisibleGone(roomMenuView, false);
        ViewVisibleUtils.setVisibleGone(activityEntryView, false);

        stopRoomTasks();
        topBar.resetViews();
        msgListHelper.reset();
        giftEffectHelper.reset();
        enterEffectHelper.reset();
        barrageHelper.reset();
        luxuryGiftHelper.reset();
        setStatusTipVisible(false);

        ViewVisibleUtils.setVisibleGone(videoView, false);

        // The server room is left here, but the float manager keeps its references until
        // leaveRoomResources or startLiveRoom replaces them.
        LiveRoomService.getInstance().leaveRoom();

        hasShownEnterMsg = false;
        hasFetchedRoomMsg = false;
        setStatusTipVisible(false);
        hasShownGiftTip = false;
        isStreamPlaying = false;
        hasEnteredRoom = false;

        roomLayout.setScroller(false);
        // roomStartTime goes back to 0 for the next room.
        roomStartTime = 0;
        bannerView.setVisibility(View.GONE);
        noticeView.setVisibility(View.GONE);
        effectView.setVisibility(View.GONE);

        resetCallState();

        stopPlayer();

        resetStickerViews();
        resetOperationBar();

        if (Utils.isNotNull(freeGiftController)) {
            freeGiftController.reset();
        }

        resetRedEnvelope();

        resetRoomActivities();
    }

    /**
     * Applies reconnect replies for this page only when they succeed and name the same presenter:
     * status, income and viewer count update, and the refresh view hides. A null response is
     * ignored.
     */
    public void onEnterRoomReconnect(EnterRoomReconnectListener.Result result) {
        if (result.isSenderEqualTo(getPageTag()) && result.flag) {
            if (isSameRoom(result.roomEntity)) {
                LiveEnterRoomRsp rsp = result.rsp;
                if (!Utils.isNull(rsp)) {

                    liveRoomEntity.roomStatus = rsp.roomStatus;
                    updateRoomStatus(rsp.roomStatus, rsp.liveEndInfo);
                    topBar.setIncome(rsp.income);
                    topBar.setViewerNum(rsp.viewerNum);
                    liveRoomEntity.viewerNum = rsp.viewerNum;

                    hideRefreshView();
                }
            }
        }
    }

    /**
     * Handles the reply to enterLiveRoom for this page. A success with a room session builds a new
     * entity from session, title, cover, URL and mode, starts the room and adds it to the list. A
     * server failure shows the head's error; a transport failure or missing reply shows the
     * network error.
     */
    protected void onLiveUserInfoEvent(LiveUserInfoListener.Result result) {
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag && Utils.isNotNull(result.rsp)) {
                LiveUserInfoRsp rsp = result.rsp;
                RspHeadEntity rspHead = rsp.rspHeadEntity;
                if (Utils.isNotNull(rspHead) && rspHead.isSuccess() && Utils.isNotNull(rsp.roomSession)) {
                    // The new entity has no pusherInfo, so presenterAvatar keeps its earlier value
                    // until handleEnterRoomRsp supplies perAvatar.
                    liveRoomEntity = new LiveRoomEntity();
                    liveRoomEntity.identity = rsp.roomSession;
                    liveRoomEntity.title = rsp.title;
                    liveRoomEntity.coverFid = rsp.cover;
                    liveRoomEntity.playUrl = rsp.playUrl;
                    liveRoomEntity.liveRoomMode = rsp.liveRoomMode;
                    presenterName = rsp.nickname;

                    startLiveRoom();

                    LiveRoomListManager.getInstance().addRoom(liveRoomEntity);
                    return;
                }

                showEnterRoomError(rspHead);
            } else {
                showEnterRoomError(null);
            }
        }
    }

    /**
     * Admin status counts only for this page's request and for the current user; it updates the
     * flag and, when present, the admin menu.
     */
    protected void onRoomAdminStatus(RoomAdminStatusListener.Result result) {
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag) {
                if (Utils.isNotNull(result.adminRsp) && result.targetUid == MeService.getMeUid()) {
                    isAdmin = result.adminRsp.isAdmin;
                    if (Utils.isNotNull(adminMenu)) {
                        adminMenu.setAdmin(isAdmin);
                    }
                }
            }
        }
    }

    /**
     * Dismissals are ignored. Most tags act only on the positive button, but 421 and 464 act on
     * any non-dismiss click, and 700 and 703 are re-posted on EventBus with their button and
     * purpose.
     */
    @Override
    public void onDialogClick(int tag, DialogWhich dialogWhich, String purpose) {
        super.onDialogClick(tag, dialogWhich, purpose);
        if (DialogWhich.DIALOG_DISMISS == dialogWhich) {
            return;
        }

        // Tag 431 ends the link call before closing, so closing never leaves a live link behind.
        if (tag == 403 && dialogWhich == DialogWhich.DIALOG_POSITIVE) {
            finish();

        } else if (tag == 421) {
            finish();

        } else if (tag == 422 && dialogWhich == DialogWhich.DIALOG_POSITIVE) {
            PermissionUtils.requestFloatPermission(this);

        } else if (tag == 431 && dialogWhich == DialogWhich.DIALOG_POSITIVE) {
            endLinkCall();
            closeRoom();

        } else if (tag == 462 && dialogWhich == DialogWhich.DIALOG_POSITIVE) {
            // For example, a purpose of {"type":2} sets roomIndex to 2; discover mode switches to
            // nearby entry 2, and other modes call switchToRoomAt(2). An empty purpose does
            // nothing.
            if (Utils.isNotEmptyString(purpose)) {
                // The JSON "type" value is the room index to switch to. It is stored in roomIndex,
                // which discover mode reads.
                JsonWrapper jsonWrapper = new JsonWrapper(purpose);
                int liveType = jsonWrapper.getInt("type");
                roomIndex = liveType;
                if (isDiscoverLook) {
                    switchToNearbyRoom();
                } else {
                    switchToRoomAt(liveType);
                }
            }

        } else if (tag == 461 && dialogWhich == DialogWhich.DIALOG_POSITIVE){
            onExitRequested();

        } else if (tag == 460 && dialogWhich == DialogWhich.DIALOG_POSITIVE) {
            closeRoom();

        } else if (tag == 463 && dialogWhich == DialogWhich.DIALOG_POSITIVE) {
            exitRoomIfAllowed();

        } else if (tag == 700 || tag == 703) {
            EventBus.post(new DialogClickEvent(tag, dialogWhich, purpose));
        } else if (tag == 464) {
            closeRoom();
        }
    }

    /**
     * Records request code 19 so handlePermissionResult can map a later activity result back to
     * the call. On success the permissions are requested and applyCall is sent with true once
     * granted. Otherwise applyCall is sent with false at once.
     */
    public void checkAudioPermissionRequired(boolean startAudioSuccess) {
        permissionRequestCode = 19;
        if (startAudioSuccess) {
            PermissionUtils.requestPermissions(this, permissionRequestCode, new PermissionCallback() {
                @Override
                public void onGranted() {
                    requestAudioPermission(true);
                }
            });
        } else {
            requestAudioPermission(false);
        }
    }

    /**
     * Sends applyCall for the current room identity with the given flag; it needs liveRoomEntity
     * to be set.
     */
    private void requestAudioPermission(boolean enable) {
        LiveCallRequests.applyCall(getPageTag(), liveRoomEntity.identity, enable);
    }

    /**
     * Applies a fetched room entity for this page without calling resetLiveRoom first. A failure,
     * or a reply without an entity, shows the common error toast.
     */
    protected void onRoomInfoEvent(RoomInfoHandler.Result result) {
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag && Utils.isNotNull(result.rsp.liveRoomEntity)) {
                applyRoomEntity(result.rsp.liveRoomEntity);
            } else {
                ToastHelper.showToast(R.string.common_error);
            }
        }
    }

    /**
     * Replaces the current entity and presenter uid when the entity has an identity. A recommended
     * anchor is fetched by uid first. An entity with pusherInfo starts at once. An entity with
     * neither is stored but nothing is started.
     */
    private void applyRoomEntity(LiveRoomEntity roomEntity) {
        if (Utils.isNotNull(roomEntity) && Utils.isNotNull(roomEntity.identity)) {
            hideRoomTip();
            liveRoomEntity = roomEntity;
            presenterUid = roomEntity.identity.uin;

            // The recommended path goes through enterLiveRoom, so onLiveUserInfoEvent later
            // replaces this entity with one built from the server reply.
            if (Utils.isNotNull(roomEntity.mRecmmendAnchorEntity)) {
                setLoadingVisible(true);
                enterLiveRoom();
            } else if (Utils.isNotNull(roomEntity.pusherInfo)) {
                UserInfo presenter = roomEntity.pusherInfo;
                presenterAvatar = presenter.getAvatar();
                presenterName = presenter.getDisplayName();
                startLiveRoom();
            }
        }
    }


    @Override
    public void onVideoChanged(int presenterId) {

    }

    @Override
    public void onVideoChangeCancel() {

    }

    /**
     * A swipe needs network and a connected socket; otherwise it is dropped with no feedback.
     * While linked a toast blocks it. In game mode the switch dialog carries idx, and tag 462's
     * JSON type brings it back. Otherwise the top bar resets, the message tab is saved as -1, and
     * the room switches.
     */
    @Override
    public void onVideoChangeStart(int idx) {
        if (APNUtil.isNetworkAvailable(this) && ConnectionsManager.getInstance().isConnected()) {
            if (isLinking()) {
                // 连麦中提示
                ToastHelper.showToast(R.string.string_switch_link_tips);
            } else if (isInGameMode()) {
                // 游戏中不能切换直播间
                DialogUtils.showGameSwitchDialog(this, idx);
            } else {
                if (Utils.isNotNull(topBar)) {
                    topBar.setupPresenterID();
                    LivePref.saveMsgTabSelected(-1);
                    Ln.i("onVideoChangeStart", "onVideoChangeStart: chongzhi presenterID");
                }
                roomIndex = idx;
                if (isDiscoverLook) {
                    switchToNearbyRoom();
                } else {
                    switchToRoomAt(idx);
                }
            }
        }
    }

    /**
     * The local variable shadows the field. The current room is reset only when the list has a
     * valid entity at idx, so an index out of the list's range keeps the current room playing.
     */
    private void switchToRoomAt(int idx) {
        LiveRoomEntity liveRoomEntity = LiveRoomListManager.getInstance().getRoom(idx);
        if (Utils.isNotNull(liveRoomEntity) && Utils.isNotNull(liveRoomEntity.identity)) {
            resetLiveRoom();
            applyRoomEntity(liveRoomEntity);
            AnalyticsTracker.onEvent("live_swipe_change_room");
        }
    }

    /**
     * After the base handling, the first message from someone else in a known room triggers one
     * welcome tip; messages from the current user never do.
     */
    @Override
    protected void addMsg(LiveMsgEntity entity) {
        super.addMsg(entity);
        if (hasFetchedRoomMsg || entity.fromId == MeService.getMeUid() || liveRoomEntity == null || liveRoomEntity.identity == null) {
            return;
        }
        hasFetchedRoomMsg = true;
        long roomId = liveRoomEntity.identity.roomId;
        showLocalMsg(LiveTipMsgFactory.getInstance().buildWelcomeMsg(roomId), true);
    }

    /**
     * Swiping is off while the keyboard is up, so typing gestures do not switch rooms.
     */
    @Override
    public void onInputShow() {
        super.onInputShow();
        stickLayout.setScroll(false);
    }

    /**
     * Swiping is re-enabled whenever input hides.
     */
    @Override
    protected void onInputHide() {
        super.onInputHide();
        stickLayout.setScroll(true);
    }

    /**
     * Result 411 retries exitRoom once float permission has been granted. Code 320 is mapped
     * before the result check, so a cancelled result still reaches handlePermissionResult. Any
     * other code with result 0 stops there, and 321 opens the floating window.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 411) {
            if (PermissionUtils.hasFloatPermission(this)) {
                exitRoom();
            }
        } else {
            if (320 == requestCode) {
                handlePermissionResult(resultCode);
            }

            if (resultCode == 0) {
                return;
            }

            switch (requestCode) {
                case 321:
                    showFloatWindow();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps the result for the last recorded request code; only 19, from
     * checkAudioPermissionRequired, is handled.
     */
    private void handlePermissionResult(int resultCode) {
        // Granted or not
        switch (permissionRequestCode) {
            case 19:
                // -1 is Activity.RESULT_OK, so the call is applied with true only when the result
                // was OK.
                requestAudioPermission(-1 == resultCode);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the nearby entry at roomIndex. It does nothing when the entry is missing or has the
     * current presenter. Otherwise it resets and fetches the new presenter's room by uid, and
     * onLiveUserInfoEvent then builds the new entity.
     */
    public void switchToNearbyRoom() {
        NearbyRoomEntity entity = LiveRoomListManager.getInstance().getNearbyRoom(roomIndex);
        if (!Utils.isNull(entity)) {
            long presenter = entity.identity.uin;
            if (presenterUid != presenter) {
                setLoadingVisible(true);
                resetLiveRoom();
                presenterUid = presenter;
                enterLiveRoom();
            }
        }
    }

    /**
     * Back mirrors exitRoom's checks but then goes through onExitRequested, which can ask for
     * float permission first and skips the base exitRoom.
     */
    @Override
    public void onBackClick() {
        if (isInGameMode()) {
            DialogUtils.showGameBackDialog(this);
        } else {
            if (isLinking()) {
                // 连麦中
                showLinkingTipIfNeeded();
            } else {
                // 非连麦状态
                onExitRequested();
            }
        }
    }

    /**
     * After the base resume the stream restarts and the cover and video visibility are recomputed.
     */
    @Override
    public void onPlayerResume() {
        super.onPlayerResume();
        if (!Utils.isNull(playController)) {
            playController.restartPlay();
            refreshPlayerState();
        }
    }

    /**
     * After onPresenterStreamStopped, the controller's shouldShowCover decides the final state:
     * true shows the cover and hides videoView, false does the reverse.
     */
    private void refreshPlayerState() {
        if (!Utils.isNull(playController)) {
            onPresenterStreamStopped();
            ViewVisibleUtils.setVisibleGone(videoView, !playController.shouldShowCover());
            ViewVisibleUtils.setVisibleGone(coverImageView, playController.shouldShowCover());
        }
    }

    /**
     * When float permission is still needed, the permission dialog appears and the exit waits for
     * its answer (tag 422) and result 411. Otherwise the exit goes ahead.
     */
    private void onExitRequested() {
        if (PermissionUtils.shouldRequestFloatPermission(this)) {
            DialogUtils.showFloatPermissionDialog(this);
        } else {
            exitRoomIfAllowed();
        }
    }

    /**
     * A message sent by the current user cancels the pending room-info tip (257). This override
     * returns true whatever the base call did.
     */
    @Override
    protected boolean sendMsg(LiveMsgEntity entity, boolean isContinuous) {
        super.sendMsg(entity, isContinuous);
        if (entity.fromId == MeService.getMeUid()) {
            removeMessage(257);
        }
        return true;
    }

    /**
     * Both arguments are ignored; any free-gift update marks the heart free-gift task as complete.
     */
    @Override
    public void onFreeGiftUpdate(int type, int maxCount) {
        LiveTaskManager.getInstance().completeTask(TaskId.HeartFreeGift.code);
    }

    /**
     * Handles responses to link invites for this page only. A transport failure or missing reply
     * shows the common error. An accepted invite with a success head and a stream id starts the
     * link call. An accepted invite that fails with code 2033 shows the expired toast, and other
     * failure codes are silent. A declined invite does nothing.
     */
    protected void onCallRespond(CallRespondInviteHandler.Result result) {
        if (result.isSenderEqualTo(getPageTag())) {
            LiveCallRespondInviteResultRsp rsp = result.rsp;
            if (result.flag && Utils.isNotNull(rsp) && Utils.isNotNull(rsp.rspHeadEntity)) {
                SocketLog.d("连麦要求回应操作：" + rsp.toString());
                if (rsp.agree) {
                    RspHeadEntity rspHead = rsp.rspHeadEntity;
                    if (rspHead.isSuccess() && Utils.isNotEmptyString(rsp.streamId)) {
                        ToastHelper.showToast(R.string.string_invite_respond_agree);
                        startLinkCall(rsp);
                    } else {
                        switch (rspHead.code) {
                            case 2033:
                                ToastHelper.showToast(ResourceUtils.getString(R.string.string_invite_user_join_expired));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                ToastHelper.showToast(R.string.common_error);
            }
        }
    }

    /**
     * A null, empty or unchanged URL is ignored. For example, a stored URL A with an incoming URL
     * B stores B and clears isStreamPlaying, so the next Broadcasting status or enter response
     * plays B.
     */
    private void updatePlayUrl(String playUrl) {
        if (!Utils.isEmptyString(playUrl) && Utils.isNotNull(liveRoomEntity) && !playUrl.equals(liveRoomEntity.playUrl)) {
            // url有更新，需要重新播放
            isStreamPlaying = false;
            liveRoomEntity.playUrl = playUrl;
        }
    }

    /**
     * A different non-null mode clears isStreamPlaying, is stored and passed to the controller,
     * and the view binding is refreshed. Playback restarts on the next Broadcasting status or
     * enter response.
     */
    private void updateRoomMode(LiveRoomMode liveRoomMode1) {
        if (!Utils.isNull(liveRoomMode1) && Utils.isNotNull(liveRoomEntity) && liveRoomEntity.liveRoomMode != liveRoomMode1) {
            isStreamPlaying = false;
            liveRoomEntity.liveRoomMode = liveRoomMode1;

            if (playController != null) {
                playController.setLiveRoomMode(liveRoomMode1);
            }
            refreshPlayerVisibility();
        }
    }

    /**
     * Once the room has been entered, a successful follow of this presenter shows the followed tip
     * in the room's messages.
     */
    public void onRelationModified(RelationNet.RelationModifyEvent result) {
        if (result.flag && hasEnteredRoom && !Utils.isNull(result.relationOp)) {
            if (result.relationOp == RelationOp.FOLLOW_ADD && result.targetUid == presenterUid) {
                if (!Utils.isNull(liveRoomEntity) && !Utils.isNull(liveRoomEntity.identity)) {
                    showLocalMsg(LiveTipMsgFactory.getInstance().buildFollowedMsg(liveRoomEntity.identity.roomId), true);
                }
            }
        }
    }

    /**
     * Fast-gift replies for this page go to the bottom bar once it exists.
     */
    protected void onLiveRoomFastGiftHandlerResult(LiveFastGiftHandler.Result result) {
        if (result.isSenderEqualTo(getPageTag())) {
            if (Utils.isNull(bottomBar)) {
                return;
            }
            bottomBar.showFastGift(result.fastGiftRsp);
        }
    }

    protected abstract void initAudienceViews();

    /**
     * After the base handling, blocked-type messages are checked for a ban that targets the
     * current user.
     */
    @Override
    protected void onReceiveMsg(LiveMsgEntity entity) {
        super.onReceiveMsg(entity);
        if (Utils.isNotNull(entity)) {
            if (entity.msgType == LiveMsgType.LIVE_MSG_TYPE_BLOCKED) {
                Ln.d("Blocked by presenter");
                handleBlockedMsg(entity);
            }
        }
    }

    /**
     * Acts only when the content is a user-control notice sent by the presenter, aimed at the
     * current user, with the forbid-enter operation. The user then gets a toast and the room is
     * left and finished through finishRoom.
     */
    private void handleBlockedMsg(LiveMsgEntity entity) {
        if (Utils.isNotNull(entity) && Utils.isNotNull(entity.content) && entity.content instanceof LiveUserCtrlNtyEntity) {
            LiveUserCtrlNtyEntity data = (LiveUserCtrlNtyEntity) entity.content;
            // 被主播禁止进入直播间
            if (data.optAdminUin == presenterUid && data.targetUin == MeService.getMeUid() && PbLiveAdmin.LiveUserOp.kForbidEnterRoom == data.liveUserOp) {
                ToastHelper.showToast(R.string.string_liveroom_enter_block);
                finishRoom();
            }
        }
    }
}

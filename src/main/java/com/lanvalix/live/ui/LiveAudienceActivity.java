/*
 * Forwards each bus event the audience screen handles to the matching method inherited from
 * BaseLiveAudienceActivity, so this subclass adds only the Otto subscriptions and hides the room
 * menu. Otto matches a subscriber method by its single parameter type, and every type here is
 * distinct, so each event reaches exactly one method, which hands it on unchanged. Events are
 * delivered only while this object is registered on the bus.
 */
package com.lanvalix.live.ui;

import android.os.Bundle;

import com.lanvalix.micosocket.live.CallRespondInviteHandler;
import com.lanvalix.micosocket.live.EnterRoomHandler;
import com.lanvalix.micosocket.live.EnterRoomReconnectListener;
import com.lanvalix.micosocket.live.LatestMsgListener;
import com.lanvalix.micosocket.live.LiveGuardHistoryHandler;
import com.lanvalix.micosocket.live.LiveQueryMyDataHandler;
import com.lanvalix.micosocket.live.LiveUserInfoListener;
import com.lanvalix.micosocket.live.RoomAdminStatusListener;
import com.lanvalix.micosocket.live.RoomInfoHandler;
import com.lanvalix.micosocket.live.RoomRankListListener;
import com.lanvalix.micosocket.live.RoomViewerListListener;
import com.lanvalix.micosocket.live.SendGiftHandler;
import com.lanvalix.model.vo.live.LiveHourRankNty;
import com.lanvalix.model.vo.live.LiveRoomStChangeEntity;
import com.lanvalix.net.handler.LiveFastGiftHandler;
import com.lanvalix.net.handler.RelationNet;
import com.squareup.otto.Subscribe;

import widget.ui.view.utils.ViewVisibleUtils;

/**
 * Watching a live room: extras "live_room_entity" (the room), or "uid" (the presenter, whose room
 * is looked up first), and "live_look_type". The room's answers, and what the server sends unasked
 * (ServerPushReceiver), arrive here from the bus.
 */
public class LiveAudienceActivity extends BaseLiveAudienceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The audience views are set up only when the base onCreate left topBar set; with a null
        // topBar the menu keeps the visibility its layout gives it.
        if (topBar != null) {
            initAudienceViews();
        }
    }

    /**
     * The audience has no presenter menu.
     */
    @Override
    protected void initAudienceViews() {
        ViewVisibleUtils.setVisibleGone(roomMenuView, false);
    }

    /**
     * Each handler below does nothing itself, so any change to how an event is treated belongs in
     * the base method it calls.
     */
    @Subscribe
    public void onEnterRoom(EnterRoomHandler.EnterRoomEvent event) {
        handleEnterRoomEvent(event);
    }

    @Subscribe
    public void onReconnect(EnterRoomReconnectListener.Result result) {
        onEnterRoomReconnect(result);
    }

    @Subscribe
    public void onLiveUserInfo(LiveUserInfoListener.Result result) {
        onLiveUserInfoEvent(result);
    }

    @Subscribe
    public void onAdminStatus(RoomAdminStatusListener.Result result) {
        onRoomAdminStatus(result);
    }

    @Subscribe
    public void onRoomInfo(RoomInfoHandler.Result result) {
        onRoomInfoEvent(result);
    }

    /**
     * This is where the answer sent by LinkConflictDialog comes back, whether the user accepted or
     * refused.
     */
    @Subscribe
    public void onInviteRespond(CallRespondInviteHandler.Result result) {
        onCallRespond(result);
    }

    @Subscribe
    public void onRelation(RelationNet.RelationModifyEvent event) {
        onRelationModified(event);
    }

    @Subscribe
    public void onFastGift(LiveFastGiftHandler.Result result) {
        onLiveRoomFastGiftHandlerResult(result);
    }

    @Subscribe
    public void onMessages(LatestMsgListener.Result result) {
        onLatestMessages(result);
    }

    @Subscribe
    public void onRanks(RoomRankListListener.Result result) {
        onRankList(result);
    }

    @Subscribe
    public void onViewers(RoomViewerListListener.Result result) {
        onViewerList(result);
    }

    @Subscribe
    public void onGuards(LiveGuardHistoryHandler.LiveGuardHistoryEvent event) {
        onGuardHistory(event);
    }

    @Subscribe
    public void onBalance(LiveQueryMyDataHandler.LiveQueryMyDataEvent event) {
        onMyData(event);
    }

    @Subscribe
    public void onGift(SendGiftHandler.Result result) {
        onGiftSent(result);
    }

    /**
     * Room status changes arrive as bare entities, not wrapped in a Result, so this method
     * receives every LiveRoomStChangeEntity posted while the activity is registered.
     */
    @Subscribe
    public void onRoomStatus(LiveRoomStChangeEntity entity) {
        onRoomStatusChanged(entity);
    }

    /**
     * Hourly rank notices are also bare entities, and they go to updateRankInfo rather than to an
     * on-prefixed handler.
     */
    @Subscribe
    public void onHourRank(LiveHourRankNty rankNty) {
        updateRankInfo(rankNty);
    }
}

/*
 * Incoming reply bytes go through Pb2Javabean.parse, and the toX methods then copy the message
 * fields into the app's beans. Shared helpers build the nested parts (room identity, user, room,
 * end info, guard records), so each reply converter only adds its own fields. The beans that keep
 * the head (enter room, user info, contribution rank, guard bid) are returned even when the head
 * reports failure, so callers must check it. The paged list converters take a caller-owned set or
 * map that persists across pages and drops entries already shown.
 */
package com.lanvalix.model.protobuf.convert;

import android.support.v4.util.ArrayMap;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.PbLiveCommon;
import com.lanvalix.model.vo.goods.Title;
import com.lanvalix.model.vo.guard.LiveGuardBidRsp;
import com.lanvalix.model.vo.guard.LiveGuardConfigRsp;
import com.lanvalix.model.vo.guard.LiveGuardHistoryRsp;
import com.lanvalix.model.vo.guard.LiveGuardRecord;
import com.lanvalix.model.vo.guard.LiveMyGuardRecordRsp;
import com.lanvalix.model.vo.live.ContributionRank;
import com.lanvalix.model.vo.live.ContributionRankRsp;
import com.lanvalix.model.vo.live.FollowPresentersRsp;
import com.lanvalix.model.vo.live.GameCoinRecordListRsp;
import com.lanvalix.model.vo.live.LiveCallInviteJoinNty;
import com.lanvalix.model.vo.live.LiveConfigValues;
import com.lanvalix.model.vo.live.LiveEndInfoEntity;
import com.lanvalix.model.vo.live.LiveEnterRoomRsp;
import com.lanvalix.model.vo.live.LiveFreeGiftConfigRsp;
import com.lanvalix.model.vo.live.LiveGameType;
import com.lanvalix.model.vo.live.LiveHourRankNty;
import com.lanvalix.model.vo.live.LiveLinkListRsp;
import com.lanvalix.model.vo.live.LiveOperBarEntity;
import com.lanvalix.model.vo.live.LivePrepareRsp;
import com.lanvalix.model.vo.live.LiveQueryMyDataRsp;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.model.vo.live.LiveRoomMode;
import com.lanvalix.model.vo.live.LiveRoomStChangeEntity;
import com.lanvalix.model.vo.live.LiveRoomStatus;
import com.lanvalix.model.vo.live.LiveStickerEntity;
import com.lanvalix.model.vo.live.LiveSwitchEntity;
import com.lanvalix.model.vo.live.LiveUserInfoRsp;
import com.lanvalix.model.vo.live.NearbyRoomEntity;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.model.vo.privilege.PrivilegeAvatarInfo;
import com.lanvalix.model.vo.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Parses the live room replies into the app's beans. A reply that does not parse gives null; the
 * lists and beans without a head also give null when the server's head is not a success.
 */
public class LivePb2JavaBean {

    /**
     * Counterpart of LiveJavaBean2Pb.toRoomIdentity. An unset stream id comes back as the protobuf
     * default "", never null.
     */
    public static RoomIdentityEntity toRoomIdentityEntity(PbLiveCommon.RoomIdentity pb) {
        RoomIdentityEntity identity = new RoomIdentityEntity(pb.getRoomId(), pb.getUin());
        identity.streamId = pb.getStreamId();
        return identity;
    }

    /**
     * Only uin, nickname, avatar and level are copied. All other UserInfo fields keep whatever a
     * new UserInfo holds.
     */
    public static UserInfo toUserInfo(PbLiveCommon.LiveUser pb) {
        UserInfo user = new UserInfo();
        user.setUid(pb.getUin());
        user.setDisplayName(pb.getNickname());
        user.setAvatar(pb.getAvatar());
        user.setUserGrade(pb.getLevel());
        return user;
    }

    /**
     * The method is generic so a subclass such as NearbyRoomEntity can be filled by the same code
     * and handed back with its own type. The caller supplies the new instance and adds its own
     * fields afterwards.
     */
    public static <T extends LiveRoomEntity> T toLiveRoomEntity(PbLiveCommon.RoomInfo pb, T room) {
        room.identity = toRoomIdentityEntity(pb.getIdentity());
        room.title = pb.getTitle();
        room.coverFid = pb.getCover();
        room.playUrl = pb.getPlayUrl();
        room.viewerNum = pb.getViewerNum();
        room.liveRoomMode = LiveRoomMode.valueOf(pb.getLiveRoomMode());
        room.liveGameType = LiveGameType.valueOf(pb.getLiveGameType());
        room.anchorLevel = pb.getAnchorLevel();
        room.city = pb.getCity();
        room.roomStatus = LiveRoomStatus.valueOf(pb.getRoomStatus());
        room.pusherInfo = toUserInfo(pb.getPresenter());
        // Reads the stream id from the identity built above, so this line has to stay after
        // room.identity is set.
        room.mainPresenterStreamId = room.identity.streamId;
        return room;
    }

    /**
     * The rooms of a list reply (null when it did not parse), less those whose presenter is in shownUids; the presenters
     * kept are added to it. isRefresh (a first page) empties shownUids first.
     */
    public static List<LiveRoomEntity> toLiveRoomList(PbLive.RoomListRsp rsp, boolean isRefresh, Set<Long> shownUids) {
        // A null rsp covers a reply that did not parse, as passed in by toFollowOnlineListRsp.
        if (rsp == null || !Pb2Javabean.isSuccess(rsp.getRspHead())) {
            return null;
        }
        // The clear happens only after the head check, so a failed refresh leaves the set from
        // earlier pages intact.
        if (isRefresh && shownUids != null) {
            shownUids.clear();
        }
        List<LiveRoomEntity> rooms = new ArrayList<>();
        for (PbLiveCommon.RoomInfo pb : rsp.getRoomsList()) {
            // Set.add both tests for and records the uin in one step, and a null set keeps every
            // room. For example, with shownUids {7}, a page with uins 7, 9, 9 yields one room for
            // 9 and leaves the set as {7, 9}.
            if (shownUids == null || shownUids.add(pb.getIdentity().getUin())) {
                rooms.add(toLiveRoomEntity(pb, new LiveRoomEntity()));
            }
        }
        return rooms;
    }

    /**
     * Parses and delegates, so a parse failure reaches toLiveRoomList as a null rsp.
     */
    public static List<LiveRoomEntity> toFollowOnlineListRsp(byte[] data, boolean isRefresh, Set<Long> shownUids) {
        return toLiveRoomList(Pb2Javabean.parse(PbLive.RoomListRsp.parser(), data), isRefresh, shownUids);
    }

    /**
     * Uses the same refresh and de-duplication rules as toLiveRoomList, keyed on the nested room's
     * presenter uin. Each kept room also gets its distance.
     */
    public static List<NearbyRoomEntity> toNearbyRoomListRspItems(byte[] data, boolean isRefresh, Set<Long> shownUids) {
        PbLive.NearbyListRsp rsp = Pb2Javabean.parse(PbLive.NearbyListRsp.parser(), data);
        if (rsp == null || !Pb2Javabean.isSuccess(rsp.getRspHead())) {
            return null;
        }
        if (isRefresh && shownUids != null) {
            shownUids.clear();
        }
        List<NearbyRoomEntity> rooms = new ArrayList<>();
        for (PbLive.NearbyRoom pb : rsp.getRoomsList()) {
            if (shownUids == null || shownUids.add(pb.getRoom().getIdentity().getUin())) {
                // The room is converted only after the uin check passes, so skipped duplicates
                // cost no bean.
                NearbyRoomEntity room = toLiveRoomEntity(pb.getRoom(), new NearbyRoomEntity());
                room.distance = pb.getDistance();
                rooms.add(room);
            }
        }
        return rooms;
    }

    public static LiveEnterRoomRsp toEnterRoomRsp(byte[] data) {
        PbLive.InOutRoomRsp pb = Pb2Javabean.parse(PbLive.InOutRoomRsp.parser(), data);
        if (pb == null) {
            return null;
        }
        // The head is stored without a success check, so a failed enter still returns a bean and
        // the caller must inspect rspHeadEntity.
        LiveEnterRoomRsp rsp = new LiveEnterRoomRsp();
        rsp.rspHeadEntity = Pb2Javabean.toRspHeadEntity(pb.getRspHead());
        // Optional sub-messages are tested with has... and leave the bean field null when absent.
        // Scalar fields are copied in every case.
        if (pb.hasIdentity()) {
            rsp.roomIdentity = toRoomIdentityEntity(pb.getIdentity());
        }
        rsp.userNobleTitle = Title.valueOf(pb.getUserNobleTitle());
        rsp.vjNobleTitle = Title.valueOf(pb.getVjNobleTitle());
        rsp.viewerNum = pb.getViewerNum();
        rsp.income = pb.getIncome();
        rsp.playUrl = pb.getPlayUrl();
        rsp.liveRoomMode = LiveRoomMode.valueOf(pb.getLiveRoomMode());
        rsp.liveGameType = LiveGameType.valueOf(pb.getLiveGameType());
        rsp.gameSession = pb.getGameSession();
        rsp.city = pb.getCity();
        rsp.latitude = pb.getLatitude();
        rsp.longitude = pb.getLongitude();
        rsp.freeGiftNum = pb.getFreeGiftNum();
        // If the reply has no presenter, getPresenter gives the default message, so the avatar and
        // level hold empty or zero values instead of throwing.
        rsp.perAvatar = pb.getPresenter().getAvatar();
        rsp.signVj = pb.getSignVj();
        rsp.liveLevel = pb.getLiveLevel();
        rsp.wealthLevel = pb.getWealthLevel();
        rsp.persenterLevel = pb.getPresenter().getLevel();
        rsp.isShowRecord = pb.getIsShowRecord();
        rsp.roomStatus = LiveRoomStatus.valueOf(pb.getRoomStatus());
        if (pb.hasSwitches()) {
            LiveSwitchEntity switches = new LiveSwitchEntity();
            switches.redPackageEnable = pb.getSwitches().getRedPackageEnable();
            switches.superRedEnvEnable = pb.getSwitches().getSuperRedEnvEnable();
            switches.worldMsgEnable = pb.getSwitches().getWorldMsgEnable();
            switches.isLiveRoomEntryInvisible = pb.getSwitches().getIsLiveRoomEntryInvisible();
            rsp.switchEntity = switches;
        }
        if (pb.hasEndInfo()) {
            rsp.liveEndInfo = toLiveEndInfo(pb.getEndInfo());
        }
        if (pb.hasRankNty()) {
            rsp.rankNty = toLiveHourRankNty(pb.getRankNty());
        }
        if (pb.hasConfigValues()) {
            rsp.liveConfigValues = new LiveConfigValues();
            rsp.liveConfigValues.superRedEnvCoins = pb.getConfigValues().getSuperRedEnvCoins();
            rsp.liveConfigValues.shareLink = pb.getConfigValues().getShareLink();
        }
        // The sticker and the operation bar come as plain fid strings. An empty fid means none,
        // and the matching entity then stays null.
        if (!pb.getStickerFid().isEmpty()) {
            rsp.liveStickerEntity = new LiveStickerEntity();
            rsp.liveStickerEntity.fid = pb.getStickerFid();
        }
        if (!pb.getOperBarFid().isEmpty()) {
            rsp.liveOperBarEntity = new LiveOperBarEntity();
            rsp.liveOperBarEntity.fid = pb.getOperBarFid();
            rsp.liveOperBarEntity.url = pb.getOperBarUrl();
        }
        if (pb.hasVjPrivilegeAvatar()) {
            rsp.vjPrivilegeAvatarInfo = new PrivilegeAvatarInfo();
            rsp.vjPrivilegeAvatarInfo.frameFid = pb.getVjPrivilegeAvatar().getFrameFid();
        }
        rsp.reportInterval = pb.getReportInterval();
        return rsp;
    }

    /**
     * Recommended rooms are built as NearbyRoomEntity, but no distance is set on them here.
     */
    public static LiveEndInfoEntity toLiveEndInfo(PbLive.LiveEndInfo pb) {
        LiveEndInfoEntity endInfo = new LiveEndInfoEntity();
        endInfo.viewerNum = pb.getViewerNum();
        endInfo.income = pb.getIncome();
        endInfo.heartCount = pb.getHeartCount();
        endInfo.recommendRooms = new ArrayList<>();
        for (PbLiveCommon.RoomInfo room : pb.getRecommendRoomsList()) {
            endInfo.recommendRooms.add(toLiveRoomEntity(room, new NearbyRoomEntity()));
        }
        return endInfo;
    }

    public static LiveHourRankNty toLiveHourRankNty(PbLive.LiveHourRank pb) {
        LiveHourRankNty rankNty = new LiveHourRankNty();
        rankNty.idx = pb.getIdx();
        rankNty.rankOnOff = pb.getRankOnOff();
        return rankNty;
    }

    /**
     * Unlike the reply converters, this takes an already-parsed notice. End info is filled only
     * when the notice carries it.
     */
    public static LiveRoomStChangeEntity toLiveRoomStChangeEntity(PbLive.RoomStatusChangeNty pb) {
        LiveRoomStChangeEntity entity = new LiveRoomStChangeEntity();
        entity.roomIdentity = toRoomIdentityEntity(pb.getIdentity());
        entity.roomStatus = LiveRoomStatus.valueOf(pb.getRoomStatus());
        entity.liveRoomMode = LiveRoomMode.valueOf(pb.getLiveRoomMode());
        entity.playUrl = pb.getPlayUrl();
        entity.liveGameType = LiveGameType.valueOf(pb.getLiveGameType());
        entity.gameSession = pb.getGameSession();
        if (pb.hasEndInfo()) {
            entity.liveEndInfo = toLiveEndInfo(pb.getEndInfo());
        }
        return entity;
    }

    public static LiveCallInviteJoinNty toLiveCallInviteJoinNty(PbLive.LiveCallInviteJoinNty pb) {
        LiveCallInviteJoinNty nty = new LiveCallInviteJoinNty();
        nty.identityEntity = toRoomIdentityEntity(pb.getIdentity());
        nty.inviterUin = pb.getInviterUin();
        return nty;
    }

    /**
     * The head is kept unchecked, as in toEnterRoomRsp. roomSession stays null unless the reply
     * has one.
     */
    public static LiveUserInfoRsp toLiveUserInfoRsp(byte[] data) {
        PbLive.LiveUserInfoRsp pb = Pb2Javabean.parse(PbLive.LiveUserInfoRsp.parser(), data);
        if (pb == null) {
            return null;
        }
        LiveUserInfoRsp rsp = new LiveUserInfoRsp();
        rsp.rspHeadEntity = Pb2Javabean.toRspHeadEntity(pb.getRspHead());
        if (pb.hasRoomSession()) {
            rsp.roomSession = toRoomIdentityEntity(pb.getRoomSession());
        }
        rsp.title = pb.getTitle();
        rsp.cover = pb.getCover();
        rsp.playUrl = pb.getPlayUrl();
        rsp.liveRoomMode = LiveRoomMode.valueOf(pb.getLiveRoomMode());
        rsp.nickname = pb.getNickname();
        rsp.charmLevel = pb.getCharmLevel();
        return rsp;
    }

    /**
     * Without a cache, every rank on the page is kept and no state is carried between pages.
     */
    public static ContributionRankRsp toContributionRankRsp(byte[] data) {
        return toContributionRankRsp(data, null, false);
    }

    /**
     * With a cache (uin to rank) the ranks already in it are left out of the page and the new
     * ones put in; isRefresh (a first page) empties the cache first.
     */
    public static ContributionRankRsp toContributionRankRsp(byte[] data, ArrayMap<Long, ContributionRank> cache, boolean isRefresh) {
        PbLive.ContributionRankRsp pb = Pb2Javabean.parse(PbLive.ContributionRankRsp.parser(), data);
        if (pb == null) {
            return null;
        }
        ContributionRankRsp rsp = new ContributionRankRsp();
        rsp.rspHeadEntity = Pb2Javabean.toRspHeadEntity(pb.getRspHead());
        rsp.accIncome = (int) pb.getAccIncome();
        // The cache is cleared before the loop, so a refresh lets every rank on the new first page
        // in again.
        if (isRefresh && cache != null) {
            cache.clear();
        }
        rsp.ranks = new ArrayList<>();
        for (PbLiveCommon.LiveUser user : pb.getRanksList()) {
            // For example, if page one left uin 5 in the cache, a second page with uins 5 and 8
            // adds only 8, and the cache then holds 5 and 8.
            if (cache != null && cache.containsKey(user.getUin())) {
                continue;
            }
            ContributionRank rank = new ContributionRank();
            rank.userInfo = toUserInfo(user);
            rank.contribution = user.getScore();
            rsp.ranks.add(rank);
            if (cache != null) {
                cache.put(user.getUin(), rank);
            }
        }
        // myRankData stays null when the reply does not carry it.
        if (pb.hasMyRankData()) {
            rsp.myRankData = new ContributionRankRsp.MyRankData();
            rsp.myRankData.rank = pb.getMyRankData().getRank();
            rsp.myRankData.score = (int) pb.getMyRankData().getScore();
            rsp.myRankData.gap = (int) pb.getMyRankData().getGap();
        }
        return rsp;
    }

    public static FollowPresentersRsp toFollowPresentersRsp(byte[] data) {
        PbLive.FollowPresenterRsp pb = Pb2Javabean.parse(PbLive.FollowPresenterRsp.parser(), data);
        if (pb == null || !Pb2Javabean.isSuccess(pb.getRspHead())) {
            return null;
        }
        FollowPresentersRsp rsp = new FollowPresentersRsp();
        rsp.lastUin = pb.getLastUin();
        rsp.hasMore = pb.getHasMore();
        rsp.presenters = new ArrayList<>();
        for (PbLive.FollowPresenter presenter : pb.getPresentersList()) {
            // A live presenter gets a full room from the nested room info. An offline presenter
            // gets an empty room holding only an identity with room id 0 and the presenter's uin,
            // plus the level.
            LiveRoomEntity room = presenter.getIsLive() ? toLiveRoomEntity(presenter.getRoom(), new LiveRoomEntity()) : new LiveRoomEntity();
            if (!presenter.getIsLive()) {
                room.identity = new RoomIdentityEntity(0, presenter.getPresenter().getUin());
                room.anchorLevel = presenter.getPresenter().getLevel();
            }
            rsp.presenters.add(room);
        }
        return rsp;
    }

    public static LiveFreeGiftConfigRsp toLiveFreeGiftConfigRsp(byte[] data) {
        PbLive.LiveFreeGiftConfigRsp pb = Pb2Javabean.parse(PbLive.LiveFreeGiftConfigRsp.parser(), data);
        if (pb == null || !Pb2Javabean.isSuccess(pb.getRspHead())) {
            return null;
        }
        LiveFreeGiftConfigRsp rsp = new LiveFreeGiftConfigRsp();
        rsp.max_day_gift = pb.getMaxDayGift();
        rsp.image = pb.getImage();
        return rsp;
    }

    public static GameCoinRecordListRsp toGameCoinRecordListRsp(byte[] data) {
        PbLive.GameCoinRecordListRsp pb = Pb2Javabean.parse(PbLive.GameCoinRecordListRsp.parser(), data);
        if (pb == null || !Pb2Javabean.isSuccess(pb.getRspHead())) {
            return null;
        }
        GameCoinRecordListRsp rsp = new GameCoinRecordListRsp();
        rsp.hasMore = pb.getHasMore();
        rsp.records = new ArrayList<>();
        for (PbLive.GameCoinRecord pbRecord : pb.getRecordsList()) {
            GameCoinRecordListRsp.GameCoinRecord record = new GameCoinRecordListRsp.GameCoinRecord();
            record.time = pbRecord.getTime();
            record.amount = pbRecord.getAmount();
            record.desc = pbRecord.getDesc();
            rsp.records.add(record);
        }
        return rsp;
    }

    /**
     * Fills a LivePrepareRsp from the call-limit reply: only canCall and maxLinkNum are set.
     */
    public static LivePrepareRsp toLiveCallLimitRsq(byte[] data) {
        PbLive.LiveCallLimitRsp pb = Pb2Javabean.parse(PbLive.LiveCallLimitRsp.parser(), data);
        if (pb == null || !Pb2Javabean.isSuccess(pb.getRspHead())) {
            return null;
        }
        LivePrepareRsp rsp = new LivePrepareRsp();
        rsp.canCall = pb.getCanCall();
        rsp.maxLinkNum = pb.getMaxLinkNum();
        return rsp;
    }

    public static LiveLinkListRsp toLiveLinkListRsp(byte[] data) {
        PbLive.LiveLinkListRsp pb = Pb2Javabean.parse(PbLive.LiveLinkListRsp.parser(), data);
        if (pb == null || !Pb2Javabean.isSuccess(pb.getRspHead())) {
            return null;
        }
        LiveLinkListRsp rsp = new LiveLinkListRsp();
        rsp.users = new ArrayList<>();
        for (PbLiveCommon.LiveUser user : pb.getUsersList()) {
            rsp.users.add(toUserInfo(user));
        }
        return rsp;
    }

    public static LiveQueryMyDataRsp toLiveQueryMyDataRsp(byte[] data) {
        PbLive.QueryMyDataRsp pb = Pb2Javabean.parse(PbLive.QueryMyDataRsp.parser(), data);
        if (pb == null || !Pb2Javabean.isSuccess(pb.getRspHead())) {
            return null;
        }
        LiveQueryMyDataRsp rsp = new LiveQueryMyDataRsp();
        rsp.keyCode = pb.getKeyCode();
        rsp.value = pb.getValue();
        return rsp;
    }

    /**
     * The head is kept unchecked, so a failed bid still returns a bean, with success read from
     * rspHead alongside currentCoin.
     */
    public static LiveGuardBidRsp toLiveGuardBidRsp(byte[] data) {
        PbLive.LiveGuardBidRsp pb = Pb2Javabean.parse(PbLive.LiveGuardBidRsp.parser(), data);
        if (pb == null) {
            return null;
        }
        LiveGuardBidRsp rsp = new LiveGuardBidRsp();
        rsp.rspHead = Pb2Javabean.toRspHeadEntity(pb.getRspHead());
        rsp.currentCoin = pb.getCurrentCoin();
        return rsp;
    }

    public static LiveGuardConfigRsp toLiveGuardConfigRep(byte[] data) {
        PbLive.LiveGuardConfigRsp pb = Pb2Javabean.parse(PbLive.LiveGuardConfigRsp.parser(), data);
        if (pb == null || !Pb2Javabean.isSuccess(pb.getRspHead())) {
            return null;
        }
        LiveGuardConfigRsp rsp = new LiveGuardConfigRsp();
        for (PbLive.GuardPrice price : pb.getPricesList()) {
            // Prices are keyed by month, so when a month repeats, the later entry's coin replaces
            // the earlier one.
            rsp.prices.put(price.getMonth(), price.getCoin());
        }
        return rsp;
    }

    /**
     * Shared by the two guard-record replies. It gives an empty list, not null, when there are no
     * records.
     */
    private static List<LiveGuardRecord> toGuardRecords(List<PbLive.GuardRecord> pbRecords) {
        List<LiveGuardRecord> records = new ArrayList<>();
        for (PbLive.GuardRecord pb : pbRecords) {
            LiveGuardRecord record = new LiveGuardRecord();
            record.guard = toUserInfo(pb.getGuard());
            record.presenter = toUserInfo(pb.getPresenter());
            record.month = pb.getMonth();
            record.endTime = pb.getEndTime();
            records.add(record);
        }
        return records;
    }

    public static LiveGuardHistoryRsp toLiveGuardHistoryRsp(byte[] data) {
        PbLive.LiveGuardHistoryRsp pb = Pb2Javabean.parse(PbLive.LiveGuardHistoryRsp.parser(), data);
        if (pb == null || !Pb2Javabean.isSuccess(pb.getRspHead())) {
            return null;
        }
        LiveGuardHistoryRsp rsp = new LiveGuardHistoryRsp();
        rsp.records = toGuardRecords(pb.getRecordsList());
        // The first record's guard is taken as the current guard, so the order the server sends
        // matters. With no records, cur_guard is not set.
        if (!rsp.records.isEmpty()) {
            rsp.cur_guard = rsp.records.get(0).guard;
        }
        return rsp;
    }

    public static LiveMyGuardRecordRsp toLiveMyGuardRecordRsp(byte[] data) {
        PbLive.LiveMyGuardRecordRsp pb = Pb2Javabean.parse(PbLive.LiveMyGuardRecordRsp.parser(), data);
        if (pb == null || !Pb2Javabean.isSuccess(pb.getRspHead())) {
            return null;
        }
        LiveMyGuardRecordRsp rsp = new LiveMyGuardRecordRsp();
        rsp.records = toGuardRecords(pb.getRecordsList());
        return rsp;
    }
}

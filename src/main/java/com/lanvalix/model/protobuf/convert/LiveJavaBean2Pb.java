/*
 * Turns the app's live-room beans and plain arguments into outgoing protobuf request and report
 * messages, with one static builder per message type and no shared state. Most builders embed the
 * room through toRoomIdentity, so the RoomIdentityEntity they are given must be non-null. Optional
 * inputs such as location, room mode and game type are set only when present; otherwise the
 * message field is left unset. Every String argument passes through text before it reaches a
 * setter.
 */
package com.lanvalix.model.protobuf.convert;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.PbLiveAdmin;
import com.lanvalix.model.protobuf.PbLiveCommon;
import com.lanvalix.model.protobuf.PbLiveReportInfo;
import com.lanvalix.model.protobuf.PbRankList;
import com.lanvalix.model.vo.live.ContributionRankReq;
import com.lanvalix.model.vo.live.CreateRoomEntity;
import com.lanvalix.model.vo.live.LiveReportStartInfo;
import com.lanvalix.model.vo.live.LiveReportStreamInfo;
import com.lanvalix.model.vo.live.LiveRoomMode;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.model.vo.location.LocationVO;

/**
 * Builds the live room requests. A null string is sent as "" (protobuf refuses null).
 */
public class LiveJavaBean2Pb {

    /**
     * Used for the string fields below. Because of it, a null string and an empty string end up as
     * the same value in the message.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * streamId goes through text, but roomId and uin are read directly. A null identity throws
     * NullPointerException here, and that also breaks every builder that calls this one.
     */
    public static PbLiveCommon.RoomIdentity toRoomIdentity(RoomIdentityEntity identity) {
        return PbLiveCommon.RoomIdentity.newBuilder().setRoomId(identity.roomId).setUin(identity.uin)
                .setStreamId(text(identity.streamId)).build();
    }

    /**
     * InOutRoomReq serves both entering and leaving a room. Entering fills in country, mcc,
     * position, room mode and the password check, while the leave builders below send only the
     * identity.
     */
    public static PbLive.InOutRoomReq toInRoomReq(RoomIdentityEntity identity, String country, LocationVO location, String mcc,
                                                  LiveRoomMode liveRoomMode, boolean checkPassword) {
        PbLive.InOutRoomReq.Builder req = PbLive.InOutRoomReq.newBuilder().setIdentity(toRoomIdentity(identity))
                .setCountry(text(country)).setMcc(text(mcc)).setCheckPassword(checkPassword);
        // Latitude and longitude are set together or not at all. With no location, both are left
        // unset rather than being filled from a partial value.
        if (Utils.isNotNull(location)) {
            req.setLatitude(location.getLatitude()).setLongitude(location.getLongitude());
        }
        // The mode is sent as its code. A null mode leaves the field unset, so the server sees no
        // mode instead of a default chosen here.
        if (Utils.isNotNull(liveRoomMode)) {
            req.setLiveRoomMode(liveRoomMode.code);
        }
        return req.build();
    }

    /**
     * Leaving needs only the identity. Country, mcc, position, mode and the password flag all stay
     * unset.
     */
    public static PbLive.InOutRoomReq toOutRoomReq(RoomIdentityEntity identity) {
        return PbLive.InOutRoomReq.newBuilder().setIdentity(toRoomIdentity(identity)).build();
    }

    /**
     * Used when only the room id is known. The nested builder is passed straight to setIdentity,
     * which builds it, so uin and streamId stay unset.
     */
    public static PbLive.InOutRoomReq toOutRoomReqForRoomId(long roomId) {
        return PbLive.InOutRoomReq.newBuilder().setIdentity(PbLiveCommon.RoomIdentity.newBuilder().setRoomId(roomId)).build();
    }

    public static PbLive.RankListReq toRoomRankListReq(RoomIdentityEntity identity) {
        return PbLive.RankListReq.newBuilder().setIdentity(toRoomIdentity(identity)).build();
    }

    /**
     * Copies the entity's fields one-to-one, with strings guarded by text. entity must be
     * non-null, and its numeric and boolean fields are sent as they are.
     */
    public static PbLive.CreateRoomReq toCreateRoomReq(CreateRoomEntity entity) {
        PbLive.CreateRoomReq.Builder req = PbLive.CreateRoomReq.newBuilder().setTitle(text(entity.title))
                .setCountry(text(entity.country)).setLang(text(entity.lang)).setLatitude(entity.latitude)
                .setLongitude(entity.longitude).setCity(text(entity.city)).setIsPush(entity.isPush).setMode(text(entity.mode))
                .setVersionCode(entity.versionCode).setIsShowCity(entity.isShowCity).setMcc(text(entity.mcc));
        // Room mode and game type are both optional. Each is sent as its code only when the entity
        // has one.
        if (Utils.isNotNull(entity.liveRoomMode)) {
            req.setLiveRoomMode(entity.liveRoomMode.code);
        }
        if (Utils.isNotNull(entity.liveGameType)) {
            req.setLiveGameType(entity.liveGameType.code);
        }
        return req.build();
    }

    public static PbLive.RoomStatusChangeReq toRoomStatusChangeReq(RoomIdentityEntity identity, int status) {
        return PbLive.RoomStatusChangeReq.newBuilder().setIdentity(toRoomIdentity(identity)).setStatus(status).build();
    }

    public static PbLive.LiveStopReq toLiveStopReq(RoomIdentityEntity identity) {
        return PbLive.LiveStopReq.newBuilder().setIdentity(toRoomIdentity(identity)).build();
    }

    public static PbLive.LiveHeartbeatReq toLiveHeartbeatReq(RoomIdentityEntity identity) {
        return PbLive.LiveHeartbeatReq.newBuilder().setIdentity(toRoomIdentity(identity)).build();
    }

    /**
     * A missing language is sent as "", not omitted.
     */
    public static PbLive.RoomLatestMsgReq toLiveLastMsgReq(RoomIdentityEntity identity, String lang) {
        return PbLive.RoomLatestMsgReq.newBuilder().setIdentity(toRoomIdentity(identity)).setLang(text(lang)).build();
    }

    /**
     * Builds the paged room list request. start and limit are passed through unchanged, so the
     * caller keeps track of the paging position. Location is optional, as in toInRoomReq.
     */
    public static PbLive.RoomListQueryReq toRoomListQueryReq(int start, int limit, int rType, LocationVO location, String country, String mcc) {
        PbLive.RoomListQueryReq.Builder req = PbLive.RoomListQueryReq.newBuilder().setStart(start).setLimit(limit).setRType(rType)
                .setCountry(text(country)).setMcc(text(mcc));
        if (Utils.isNotNull(location)) {
            req.setLatitude(location.getLatitude()).setLongitude(location.getLongitude());
        }
        return req.build();
    }

    public static PbLive.LiveCountryRoomListReq toLiveCountryRoomListReq(String country, int start, int limit) {
        return PbLive.LiveCountryRoomListReq.newBuilder().setCountry(text(country)).setStart(start).setLimit(limit).build();
    }

    /**
     * All four arguments are sent as given; no string field needs the null guard here.
     */
    public static PbLive.FollowPresenterReq toFollowPresenterReq(long lastUin, int limit, int scopeType, boolean isRefresh) {
        return PbLive.FollowPresenterReq.newBuilder().setLastUin(lastUin).setLimit(limit).setScopeType(scopeType)
                .setIsRefresh(isRefresh).build();
    }

    public static PbLive.LiveBanReq toLiveBanReq(RoomIdentityEntity identity, long targetUid) {
        return PbLive.LiveBanReq.newBuilder().setIdentity(toRoomIdentity(identity)).setTargetUin(targetUid).build();
    }

    public static PbLive.LiveBanStatusReq toLiveBanStatusReq(RoomIdentityEntity identity, long targetUid) {
        return PbLive.LiveBanStatusReq.newBuilder().setIdentity(toRoomIdentity(identity)).setTargetUin(targetUid).build();
    }

    public static PbLive.LiveUserInfoReq toLiveUserInfoReq(long uid) {
        return PbLive.LiveUserInfoReq.newBuilder().setUin(uid).build();
    }

    /**
     * Reads the ContributionRankReq bean's public fields directly. Its roomIdentityEntity must be
     * non-null for toRoomIdentity.
     */
    public static PbLive.ContributionRankReq toIncomeRankReq(ContributionRankReq req) {
        return PbLive.ContributionRankReq.newBuilder().setIdentity(toRoomIdentity(req.roomIdentityEntity)).setMode(req.mode)
                .setStartIndex(req.start_index).setStopIndex(req.stop_index).build();
    }

    /**
     * rids is sent as a single string, so the caller must join several room ids into one value
     * beforehand.
     */
    public static PbLive.LiveStopQueryRoomListReq toLiveStopQueryRoomListReq(String rids, String mcc) {
        return PbLive.LiveStopQueryRoomListReq.newBuilder().setRids(text(rids)).setMcc(text(mcc)).build();
    }

    /**
     * Builds a report message rather than a request. Only the string fields are guarded, so both
     * identity and info must be non-null.
     */
    public static PbLiveReportInfo.LiveStartInfo toLiveReportStartInfo(RoomIdentityEntity identity, LiveReportStartInfo info) {
        return PbLiveReportInfo.LiveStartInfo.newBuilder().setIdentity(toRoomIdentity(identity)).setCreateTime(info.createTime)
                .setOsVersion(text(info.osVersion)).setAppVersion(text(info.appVersion)).setSdkVersion(text(info.sdkVersion))
                .setNetType(info.netType).setFirstFrameTime(info.firstFrametime).setDomainName(text(info.domainName))
                .setDomainIp(text(info.domainIp)).setRoleType(info.roleType).setEncodeType(info.encodeType).build();
    }

    /**
     * Builds a stream-quality report. The numeric fields are copied as they are, and only
     * connectIp goes through text.
     */
    public static PbLiveReportInfo.LiveInfo toLiveReportStreamInfo(RoomIdentityEntity identity, LiveReportStreamInfo info) {
        return PbLiveReportInfo.LiveInfo.newBuilder().setIdentity(toRoomIdentity(identity)).setCreateTime(info.createTime)
                .setVideoBitrate(info.videoBitrate).setAudioBitrate(info.audioBitrate).setFps(info.fps)
                .setConnectIp(text(info.connectIp)).build();
    }

    public static PbLive.RoomMetaInfoReq toLiveMetaInfo(RoomIdentityEntity identity) {
        return PbLive.RoomMetaInfoReq.newBuilder().setIdentity(toRoomIdentity(identity)).build();
    }

    /**
     * viewerType is sent as the raw int given.
     */
    public static PbLive.RoomViewerListReq toRoomViewerListReq(RoomIdentityEntity identity, int viewerType) {
        return PbLive.RoomViewerListReq.newBuilder().setIdentity(toRoomIdentity(identity)).setViewerType(viewerType).build();
    }

    public static PbLive.FlyHeartReq toFlyHeartReq(RoomIdentityEntity identity, int count) {
        return PbLive.FlyHeartReq.newBuilder().setIdentity(toRoomIdentity(identity)).setCount(count).build();
    }

    public static PbLive.QueryMyDataReq toQueryMyDataReq(long uid, int keyCode) {
        return PbLive.QueryMyDataReq.newBuilder().setUin(uid).setKeyCode(keyCode).build();
    }

    public static PbLive.LiveFreeGiftConfigReq toLiveFreeGiftConfigReq(RoomIdentityEntity identity) {
        return PbLive.LiveFreeGiftConfigReq.newBuilder().setIdentity(toRoomIdentity(identity)).build();
    }

    /**
     * longitude is the first argument and latitude the second. Both are double, so swapping them
     * at a call site would still compile.
     */
    public static PbLive.NearbyListReq toNearbyListReq(double longitude, double latitude, int start, int stop, int mode) {
        return PbLive.NearbyListReq.newBuilder().setLongitude(longitude).setLatitude(latitude).setStart(start).setStop(stop)
                .setMode(mode).build();
    }

    public static PbLive.RecommendAnchorListReq toRecommendAnchorListReq(int scopeType, int start, int limit, String targetCountry) {
        return PbLive.RecommendAnchorListReq.newBuilder().setScopeType(scopeType).setStart(start).setLimit(limit)
                .setTargetCountry(text(targetCountry)).build();
    }

    public static PbLive.LiveGuardConfigReq toLiveGuardConfigReq(RoomIdentityEntity identity) {
        return PbLive.LiveGuardConfigReq.newBuilder().setIdentity(toRoomIdentity(identity)).build();
    }

    public static PbLive.LiveGuardHistoryReq toLiveGuardHistoryReq(RoomIdentityEntity identity) {
        return PbLive.LiveGuardHistoryReq.newBuilder().setIdentity(toRoomIdentity(identity)).build();
    }

    public static PbLive.LiveMyGuardRecordReq toLiveMyGuardRecordReq(RoomIdentityEntity identity, int limit, int mode) {
        return PbLive.LiveMyGuardRecordReq.newBuilder().setIdentity(toRoomIdentity(identity)).setLimit(limit).setMode(mode).build();
    }

    /**
     * entrance is already a protobuf enum and is set directly. A null entrance makes the generated
     * setter throw.
     */
    public static PbLive.LiveGuardBidReq toLiveGuardBidReq(RoomIdentityEntity identity, int month, PbLive.GuardBidEntrance entrance) {
        return PbLive.LiveGuardBidReq.newBuilder().setIdentity(toRoomIdentity(identity)).setMonth(month).setEntrance(entrance).build();
    }

    public static PbRankList.LiveRankTopReq toRankTopReq(String country, String mcc) {
        return PbRankList.LiveRankTopReq.newBuilder().setCountry(text(country)).setMcc(text(mcc)).build();
    }

    /**
     * mcc comes before country here, the reverse of toRankTopReq. Both are String, so a swapped
     * call would still compile.
     */
    public static PbRankList.LiveRankListReq toLiveRankListReq(String mcc, String country, int homeType, int mode, int autoRefresh, int page) {
        return PbRankList.LiveRankListReq.newBuilder().setMcc(text(mcc)).setCountry(text(country)).setHomeType(homeType)
                .setMode(mode).setAutoRefresh(autoRefresh).setPage(page).build();
    }

    /**
     * lastPriorScope, limit and scopeType are sent unchanged; no field here needs text.
     */
    public static PbLive.FollowOnlinePresenterReq toFollowOnlinePresenterReq(long lastPriorScope, int limit, int scopeType) {
        return PbLive.FollowOnlinePresenterReq.newBuilder().setLastPriorScope(lastPriorScope).setLimit(limit).setScopeType(scopeType).build();
    }

    /**
     * opCode is sent as the raw int given, with no check on its range.
     */
    public static PbLiveAdmin.LiveRoomAdminSetOpReq toLiveRoomAdminSetOpReq(RoomIdentityEntity identity, long targetUid, int opCode) {
        return PbLiveAdmin.LiveRoomAdminSetOpReq.newBuilder().setIdentity(toRoomIdentity(identity)).setTargetUin(targetUid)
                .setOpCode(opCode).build();
    }

    public static PbLiveAdmin.LiveRoomAdminListReq toLiveRoomAdminListReq(RoomIdentityEntity identity) {
        return PbLiveAdmin.LiveRoomAdminListReq.newBuilder().setIdentity(toRoomIdentity(identity)).build();
    }

    public static PbLiveAdmin.LiveRoomAdminStatusReq toLiveRoomAdminStatusReq(RoomIdentityEntity identity, long targetUid) {
        return PbLiveAdmin.LiveRoomAdminStatusReq.newBuilder().setIdentity(toRoomIdentity(identity)).setTargetUin(targetUid).build();
    }
}

/*
 * Builds and sends live-room requests over the shared socket connection. Each method gathers its
 * inputs: the caller's arguments plus values read at call time, such as the system country code,
 * MCC, current language, the user's location or own uid. It turns them into a protobuf message,
 * mostly through LiveJavaBean2Pb, and passes the serialized bytes to the ConnectionsManager
 * singleton under a fixed command number. The reply goes to a listener created for that call,
 * which usually receives the caller's tag so the result can be matched to the screen that asked.
 * The class keeps no state of its own and enforces no call order; a few sends attach no listener
 * at all.
 */
package com.lanvalix.live.service;

import android.content.Context;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.live.million.utils.MillionLog;
import com.lanvalix.common.device.DeviceUtil;
import com.lanvalix.common.device.PhoneCodePrefix;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.SysUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.live.utils.LiveEnvUtils;
import com.lanvalix.live.utils.LiveLogger;
import com.lanvalix.location.service.LocaleLocateUtils;
import com.lanvalix.micosocket.FlyHeartListener;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.micosocket.live.CreateRoomListener;
import com.lanvalix.micosocket.live.EnterRoomHandler;
import com.lanvalix.micosocket.live.EnterRoomReconnectListener;
import com.lanvalix.micosocket.live.FollowOnlineListHandler;
import com.lanvalix.micosocket.live.FollowPresentersHandler;
import com.lanvalix.micosocket.live.FreeGiftConfigHandler;
import com.lanvalix.micosocket.live.GameCoinRecordListHandler;
import com.lanvalix.micosocket.live.ContributionRankCacheHandler;
import com.lanvalix.micosocket.live.ContributionRankHandler;
import com.lanvalix.micosocket.live.LiveBanListener;
import com.lanvalix.micosocket.live.LiveBanStatusListener;
import com.lanvalix.micosocket.live.LiveBanUndoListener;
import com.lanvalix.micosocket.live.LiveGuardBidHandler;
import com.lanvalix.micosocket.live.LiveGuardConfigHandler;
import com.lanvalix.micosocket.live.LiveGuardHistoryHandler;
import com.lanvalix.micosocket.live.LiveListMessages;
import com.lanvalix.micosocket.live.LiveMillionaireAnswerHandler;
import com.lanvalix.micosocket.live.LiveMyGuardRecordHandler;
import com.lanvalix.micosocket.live.LivePushSwitchChangeHandler;
import com.lanvalix.micosocket.live.LiveQueryMyDataHandler;
import com.lanvalix.micosocket.live.LiveRankListListener;
import com.lanvalix.micosocket.live.LiveStopListener;
import com.lanvalix.micosocket.live.LiveUserInfoListener;
import com.lanvalix.micosocket.live.LatestMsgListener;
import com.lanvalix.micosocket.live.NearbyRoomListHandler;
import com.lanvalix.micosocket.live.PlainRequestListener;
import com.lanvalix.micosocket.live.RankTopListener;
import com.lanvalix.micosocket.live.RecommendAnchorListener;
import com.lanvalix.micosocket.live.RoomAdminListListener;
import com.lanvalix.micosocket.live.RoomAdminSetOpListener;
import com.lanvalix.micosocket.live.RoomAdminStatusListener;
import com.lanvalix.micosocket.live.RoomMetaInfoListener;
import com.lanvalix.micosocket.live.RoomRankListListener;
import com.lanvalix.micosocket.live.RoomStatusChangeListener;
import com.lanvalix.micosocket.live.RoomViewerListListener;
import com.lanvalix.micosocket.live.SetInvisibleSwitchListener;
import com.lanvalix.micosocket.live.StopQueryRoomListListener;
import com.lanvalix.micosocket.live.SwitchQueryByCodeListener;
import com.lanvalix.micosocket.live.SwitchesQueryListener;
import com.lanvalix.model.million.MillionUserAnswerReqModel;
import com.lanvalix.model.pref.dev.LangPref;
import com.lanvalix.model.pref.user.UISettingPref;
import com.lanvalix.model.protobuf.PbChannel;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.PbLiveAdmin;
import com.lanvalix.model.protobuf.PbLiveCommon;
import com.lanvalix.model.protobuf.PbLiveReportInfo;
import com.lanvalix.model.protobuf.PbRankList;
import com.lanvalix.model.protobuf.convert.LiveJavaBean2Pb;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.live.ContributionRank;
import com.lanvalix.model.vo.live.ContributionRankReq;
import com.lanvalix.model.vo.live.CreateRoomEntity;
import com.lanvalix.model.vo.live.LiveGameType;
import com.lanvalix.model.vo.live.LiveReportStartInfo;
import com.lanvalix.model.vo.live.LiveReportStreamInfo;
import com.lanvalix.model.vo.live.LiveRoomMode;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.net.handler.RoomUserCtrlListener;

import java.util.HashSet;
import java.util.List;

import syncbox.micosocket.ConnectionsManager;
import syncbox.micosocket.sdk.tcp.listener.OnSendMessageListener;

/**
 * Holds static methods only; nothing is cached between calls, so each request reads its device and
 * locale values afresh.
 */
public class LiveRoomRequests {


	/**
	 * 进入房间请求
	 * @param isReConnRoom 进入房间回调的类型，是否是socket重连进入房间
	 */
	public static void sendEnterRoomReq(Object tag, RoomIdentityEntity roomIdentity, boolean isReConnRoom, LiveRoomMode liveRoomMode, boolean checkPassword){
		// Logs the identity, the reconnect flag and the mode before the request is built.
		LiveLogger.logDebug("进入房间请求 sendEnterRoomReq roomIdentity:" + roomIdentity + ",isReConnRoom:" + isReConnRoom + ",liveRoomMode:" + liveRoomMode);
		// Country code, location and MCC are read now, so a location change between calls is
		// reflected in the next enter request.
		PbLive.InOutRoomReq inAppReq = LiveJavaBean2Pb.toInRoomReq(roomIdentity,
				AppInfoUtils.INSTANCE.getSysCountryCode(),
				MeService.getMyLocation("enterRoom"),
				PhoneCodePrefix.getMCC(),
				liveRoomMode,
				checkPassword);

		// The same command and payload serve both cases; only the listener differs. A reconnect
		// entry routes the reply to EnterRoomReconnectListener, which lets the reply side tell a
		// socket-reconnect re-entry apart from a normal one.
		OnSendMessageListener sendListener = isReConnRoom ? new EnterRoomReconnectListener(tag, roomIdentity) : new EnterRoomHandler(tag, roomIdentity);
		// Uses a timeout of 30 * 1000 = 30000, six times the 5 * 1000 given to room creation;
		// other requests here set no timeout.
		ConnectionsManager.getInstance().with(1809)
				.buffer(inAppReq.toByteArray()).timeout(30 * 1000).loadSendListener(sendListener).start();
	}

	/**
	 * 以重连方式重新进入房间，并指定房间模式
	 */
	public static void sendEnterRoomReqWithMode(Object tag, RoomIdentityEntity roomIdentity, LiveRoomMode liveRoomMode) {
		// Always takes the reconnect listener and always asks for the password check; only the
		// mode is chosen by the caller.
		sendEnterRoomReq(tag, roomIdentity, true, liveRoomMode, true);
	}

	/**
	 * 退出房间指令
	 */
	public static void sendExitRoomReq(RoomIdentityEntity roomIdentity, OnSendMessageListener sendListener) {
		// The caller supplies the listener, so the exit result goes wherever the caller decides
		// instead of to a listener built here.
		PbLive.InOutRoomReq inAppReq = LiveJavaBean2Pb.toOutRoomReq(roomIdentity);
		ConnectionsManager.getInstance().with(1811)
				.buffer(inAppReq.toByteArray()).loadSendListener(sendListener).start();
	}

	/**
	 * 房间贡献榜
	 */
	public static void sendRoomRankListReq(Object tag, RoomIdentityEntity roomIdentity) {
		// The room identity is passed to both the payload and RoomRankListListener, so the reply
		// can be matched to the room it was asked for.
		PbLive.RankListReq req = LiveJavaBean2Pb.toRoomRankListReq(roomIdentity);
		ConnectionsManager.getInstance().with(1813)
				.buffer(req.toByteArray()).loadSendListener(new RoomRankListListener(tag, roomIdentity)).start();
	}
	
	/**
	 * 退出直播间
	 */
	public static void sendExitRoomByRoomId(long roomId) {
		// Sends the same command as sendExitRoomReq, but the payload is built from the room id
		// alone and no listener is attached, so the caller gets no result.
		PbLive.InOutRoomReq inAppReq = LiveJavaBean2Pb.toOutRoomReqForRoomId(roomId);
		ConnectionsManager.getInstance().with(1811)
				.buffer(inAppReq.toByteArray()).start();
	}

	/**
	 * 开播
	 */
	public static void sendCreateRoomReq(Object tag, String title, boolean isShowCity, boolean isPush, String mode, String city, boolean isLinkMic, LiveGameType liveGameType) {
		// Logs every creation argument before the entity is filled.
		LiveLogger.logDebug("主播开播 sendCreateRoomReq:" + title + ",isShowLocation:" + isShowCity + ",isPush:" + isPush + ",mode:" + mode
				+ "，city：" + city + ",isLinkMic:" + isLinkMic + ",liveGameType:" + liveGameType);
		// Country, language, app package id and MCC come from device and app settings, not from
		// the caller.
		CreateRoomEntity entity = new CreateRoomEntity();
		entity.title = title;
		entity.country = AppInfoUtils.INSTANCE.getSysCountryCode();
		entity.lang = LangPref.getCurrentLanguage();
		LocationVO latLon = MeService.getMyLocation("startLive");
		// Coordinates are sent only when a location is known and invisibility is off; otherwise
		// latitude and longitude keep whatever CreateRoomEntity defaults to. The casts to float
		// drop precision from the double values.
		if (!Utils.isNull(latLon) && !UISettingPref.isInvisibleActive()) {
			entity.latitude = (float) latLon.getLatitude();
			entity.longitude = (float) latLon.getLongitude();
		}

		// The city is sent only if all four checks pass. For example, with isShowCity true and
		// city non-empty but invisibility active, entity.city stays unset, while isShowCity is
		// still sent as true further down.
		if (isShowCity && Utils.isNotEmptyString(city)
				&& !LocaleLocateUtils.isDefaultLocateLocation(latLon) && !UISettingPref.isInvisibleActive()) {
			entity.city = city;
		}
		entity.isPush = isPush;
		entity.mode = mode;
		entity.versionCode = AppInfoUtils.INSTANCE.getPackageId();
		entity.isShowCity = isShowCity;
		entity.mcc = PhoneCodePrefix.getMCC();
		// The boolean is mapped onto the room mode, so the caller cannot request any other
		// LiveRoomMode here.
		entity.liveRoomMode = isLinkMic ? LiveRoomMode.TYPE_LINK_MIC : LiveRoomMode.TYPE_NORMAL;
		entity.liveGameType = liveGameType;
		PbLive.CreateRoomReq inAppReq = LiveJavaBean2Pb.toCreateRoomReq(entity);

		// Uses a short 5 * 1000 timeout, and CreateRoomListener receives only the tag.
		ConnectionsManager.getInstance().with(1905)
				.buffer(inAppReq.toByteArray()).timeout(5 * 1000)
				.loadSendListener(new CreateRoomListener(tag)).start();
	}

	/**
	 * Passes the integer status straight into the payload without checking it; any range rules are
	 * left to LiveJavaBean2Pb or the server.
	 */
	public static void sendRoomStatusChangeReq(Object tag, RoomIdentityEntity idEntity, int status) {
		PbLive.RoomStatusChangeReq inAppReq = LiveJavaBean2Pb.toRoomStatusChangeReq(idEntity, status);
		ConnectionsManager.getInstance().with(1843)
				.buffer(inAppReq.toByteArray()).loadSendListener(new RoomStatusChangeListener(tag)).start();
	}

	/**
	 * 关播
	 */
	public static void sendLiveStopReq(Object tag, RoomIdentityEntity idEntity) {

		// The stop payload carries only the room identity; the result goes to LiveStopListener
		// with the tag.
		PbLive.LiveStopReq inAppReq = LiveJavaBean2Pb.toLiveStopReq(idEntity);
		ConnectionsManager.getInstance().with(1907)
				.buffer(inAppReq.toByteArray()).loadSendListener(new LiveStopListener(tag)).start();
	}

	/**
	 * 发送房间心跳
	 */
	public static void sendHeartbeatReq(RoomIdentityEntity roomIdentity) {
		// Sends with flags(1) and no listener, as the two report methods below also do, so a
		// failed heartbeat is not reported back to the caller.
		PbLive.LiveHeartbeatReq entity = LiveJavaBean2Pb.toLiveHeartbeatReq(roomIdentity);
		ConnectionsManager.getInstance().with(1841)
				.buffer(entity.toByteArray()).flags(1).start();
	}


	public static void sendLatestMsgReq(Object tag, RoomIdentityEntity roomIdentity){
		// The current language travels with the request, so the latest messages are asked for in
		// the language the app is set to when the call is made.
		PbLive.RoomLatestMsgReq request = LiveJavaBean2Pb.toLiveLastMsgReq(roomIdentity,LangPref.getCurrentLanguage());
		ConnectionsManager.getInstance().with(1819)
						.buffer(request.toByteArray()).loadSendListener(new LatestMsgListener(tag, roomIdentity)).start();
	}



	/**
	 * 获取地域相关直播房间列表
     */
	public static void sendRoomListQueryReq(Object tag, int start, int limit, int rType, boolean isRefresh) {
        // Delegates with a null id set, so LiveListMessages gets no set of known ids to work with.
        sendRoomListQueryReqWithIds(tag, start, limit, rType, isRefresh, null);
    }

    public static void sendRoomListQueryReqWithIds(Object tag, int start, int limit, int rType, boolean isRefresh, HashSet<Long> idsSet) {
		// Start, limit and rType page and filter the list; location, country code and MCC are
		// added from the device at send time.
		PbLive.RoomListQueryReq req = LiveJavaBean2Pb.toRoomListQueryReq(start, limit, rType,
				MeService.getMyLocation("liveRoomList"), AppInfoUtils.INSTANCE.getSysCountryCode(), PhoneCodePrefix.getMCC());

		// rType, isRefresh and idsSet go to the listener as well, so the reply handler knows which
		// list and page type it is filling.
		ConnectionsManager.getInstance().with(1909)
				.buffer(req.toByteArray()).flags(2)
				.loadSendListener(new LiveListMessages(tag, rType, isRefresh, idsSet)).start();
	}

	/**
	 * PlainRequest
	 */
	public static void sendPlainRequest(Object tag) {
		// Sends the command with no payload at all; only the tag reaches PlainRequestListener.
		ConnectionsManager.getInstance().with(1929)
				.loadSendListener(new PlainRequestListener(tag)).start();
	}

	/**
	 * 获取地域国家相关直播房间列表
	 */
	public static void sendCountryRoomListReq(Object tag, String countryCode, int start, int limit, boolean isRefresh) {
        // Passes a null id set, as the region-list variant above does.
        sendCountryRoomListReqWithIds(tag, countryCode, start, limit, isRefresh, null);
    }

    public static void sendCountryRoomListReqWithIds(Object tag, String countryCode, int start, int limit, boolean isRefresh, HashSet<Long> idsSet) {
        PbLive.LiveCountryRoomListReq req = LiveJavaBean2Pb.toLiveCountryRoomListReq(countryCode, start, limit);
        // Shares LiveListMessages with the region list but passes -1 as the list type, so the
        // handler can tell a country list apart from any real rType.
        ConnectionsManager.getInstance().with(1931)
                .buffer(req.toByteArray()).loadSendListener(new LiveListMessages(tag, -1, isRefresh, idsSet)).start();
    }


	/**
	 * 获取关注主播列表
     */
	public static void sendFollowPresenterReq(Object tag, long lastUin, int scopeType, boolean isRefresh){
		// The page size is fixed at 20. lastUin acts as the paging cursor, and scopeType is sent
		// to the server and also handed to the listener.
		ConnectionsManager.getInstance().with(1913)
				.buffer(LiveJavaBean2Pb.toFollowPresenterReq(lastUin, 20, scopeType, isRefresh).toByteArray())
				.loadSendListener(new FollowPresentersHandler(tag, scopeType)).start();
	}

	/**
	 * 直播间封房/踢人请求
     */
	public static void sendLiveBanReq(Object tag, RoomIdentityEntity roomIdentity, long targetUid){
		// The target uid goes both into the payload and to LiveBanListener, so the reply can be
		// tied to the user acted on.
		PbLive.LiveBanReq banReq = LiveJavaBean2Pb.toLiveBanReq(roomIdentity, targetUid);
		ConnectionsManager.getInstance().with(1815)
								.buffer(banReq.toByteArray()).loadSendListener(new LiveBanListener(tag,targetUid)).start();
	}

	/**
	 * 解触发踢人操作
	 */
	public static void sendLiveBanUndoReq(Object tag, RoomIdentityEntity roomIdentity ,long targetUid){
		// Reuses the ban payload unchanged; only the command number and the listener separate undo
		// from ban.
		PbLive.LiveBanReq req = LiveJavaBean2Pb.toLiveBanReq(roomIdentity, targetUid);
		ConnectionsManager.getInstance().with(1821)
				.buffer(req.toByteArray()).loadSendListener(new LiveBanUndoListener(tag, targetUid)).start();
	}


	/**
	 * 主播/用户请求和房间的关系
	 */
	public static void sendLiveBanStatusReq(Object tag, RoomIdentityEntity roomIdentity, long targetUid){
		// The listener receives only the tag, not the target uid.
		PbLive.LiveBanStatusReq req = LiveJavaBean2Pb.toLiveBanStatusReq(roomIdentity,targetUid);
		ConnectionsManager.getInstance().with(1817)
					.buffer(req.toByteArray()).loadSendListener(new LiveBanStatusListener(tag)).start();
	}

	/**
     * 获取用户的直播信息
     */
	public static void sendLiveUserInfoReq(long uid, LiveUserInfoCallback callback){
		// Any LiveUserInfoCallback may be used as the listener, which lets callers handle the
		// reply directly.
		PbLive.LiveUserInfoReq req = LiveJavaBean2Pb.toLiveUserInfoReq(uid);
		ConnectionsManager.getInstance().with(1923)
						  .buffer(req.toByteArray()).loadSendListener(callback).start();
	}

	public static void sendLiveUserInfoReqForUin(Object tag, long uid){
		// Wraps the tag in a LiveUserInfoListener for callers that want the default handling.
		sendLiveUserInfoReq(uid, new LiveUserInfoListener(tag));
	}

		/**
		 * 发送贡献榜排行请求
		 */
	public static void sendIncomeRankReq(Object tag, ContributionRankReq req){
		// Shares its command with the cached variant below; only the listener differs.
		PbLive.ContributionRankReq entity = LiveJavaBean2Pb.toIncomeRankReq(req);
		ConnectionsManager.getInstance().with(1825)
								.buffer(entity.toByteArray()).loadSendListener(new ContributionRankHandler(tag)).start();
	}

	/**
	 * 发送贡献榜排行请求(缓存)
	 */
	public static void sendIncomeRankReqWithCallback(Object tag, ContributionRankReq req, android.support.v4.util.ArrayMap<Long, ContributionRank> contributionRankCache, boolean force_update) {
		// ContributionRankCacheHandler receives the caller's map and force_update, so the reply
		// handling can read or fill that cache. The map is owned and kept by the caller.
		PbLive.ContributionRankReq entity = LiveJavaBean2Pb.toIncomeRankReq(req);
		ConnectionsManager.getInstance().with(1825)
				.buffer(entity.toByteArray())
				.loadSendListener(new ContributionRankCacheHandler(tag, contributionRankCache, force_update)).start();
	}

	public static void sendIncomeRankReqByIndex(Object tag, RoomIdentityEntity roomIdentityEntity, int mode, int start_index, int stop_index) {
		// Builds the request object field by field; start_index and stop_index give the rank
		// window and are passed through unchecked.
		ContributionRankReq req = new ContributionRankReq();
		req.roomIdentityEntity = roomIdentityEntity;
		req.mode = mode;
		req.start_index = start_index;
		req.stop_index = stop_index;
		sendIncomeRankReq(tag, req);
	}
	
	/**
	 * 根据rid批量查询房间列表
	 */
	public static void sendStopQueryRoomListReq(Object tag, String rids){
		// rids is passed as one string; how it is split into ids is up to LiveJavaBean2Pb or the
		// server.
		PbLive.LiveStopQueryRoomListReq req = LiveJavaBean2Pb.toLiveStopQueryRoomListReq(rids, PhoneCodePrefix.getMCC());
		ConnectionsManager.getInstance().with(1925)
				.buffer(req.toByteArray())
				.loadSendListener(new StopQueryRoomListListener(tag)).start();
	}

	/**
	 * Overwrites four fields of the caller's liveReportStartInfo, so the caller's object is
	 * changed as a side effect.
	 */
	public static void reportLiveStart(Context context, RoomIdentityEntity roomIdentityEntity,
									   LiveReportStartInfo liveReportStartInfo, boolean isZego) {
		// The timestamp comes from the connection's server time, not the device clock.
		liveReportStartInfo.createTime = ConnectionsManager.getInstance().getServerTime();
		liveReportStartInfo.osVersion = DeviceUtil.getAndroidOS();
		liveReportStartInfo.appVersion = LiveEnvUtils.getAppVersionTag();
		// isZego picks which SDK version string is reported; false reports the Tx SDK version.
		liveReportStartInfo.sdkVersion = isZego ? LiveEnvUtils.getZegoSdkVersion() : LiveEnvUtils.getTxSdkVersion();
		// Each case assigns the value it matched, and default leaves the value as it is, so the
		// reported netType equals what getNetWorkType returned.
		int netType = SysUtils.getNetWorkType(context);
		switch (netType) {
			case 1:
				netType = 1;
				break;
			case 2:
				netType = 2;
				break;
			case 3:
				netType = 3;
				break;
			case 4:
				netType = 4;
				break;
			default:
				break;
		}
		liveReportStartInfo.netType = netType;
		// Calls toString on both arguments, so a null room identity or info throws here before
		// anything is sent.
		Log.d("LiveStartReport", String.format("%s, %s", roomIdentityEntity.toString(), liveReportStartInfo.toString()));
		// Sent with flags(1) and no listener, so the outcome of the report is not returned to the
		// caller.
		PbLiveReportInfo.LiveStartInfo request = LiveJavaBean2Pb.toLiveReportStartInfo(roomIdentityEntity, liveReportStartInfo);
		ConnectionsManager.getInstance().with(1933)
				.buffer(request.toByteArray())
				.flags(1)
				.start();
	}

	public static void reportLiveStreamInfo(RoomIdentityEntity roomIdentityEntity, LiveReportStreamInfo info) {
		// Sets createTime on the caller's object from server time, the same way the start report
		// does.
		info.createTime = ConnectionsManager.getInstance().getServerTime();
		// Logs both objects before sending, so a null argument fails at this point.
		Log.d("LiveInfoReport", String.format("%s, %s", roomIdentityEntity.toString(), info.toString()));
		// Fire-and-forget like the start report: flags(1) and no listener.
		PbLiveReportInfo.LiveInfo request = LiveJavaBean2Pb.toLiveReportStreamInfo(roomIdentityEntity, info);
		ConnectionsManager.getInstance().with(1935)
				.buffer(request.toByteArray())
				.flags(1)
				.start();
	}

	/**
	 * 获取房间的用户信息数量等公共信息
	 */
	public static void sendRoomMetaInfoReq(Object tag, RoomIdentityEntity roomIdentity) {
		// Only the room identity is sent; the meta-info result goes to RoomMetaInfoListener with
		// the tag.
		PbLive.RoomMetaInfoReq req = LiveJavaBean2Pb.toLiveMetaInfo(roomIdentity);
		ConnectionsManager.getInstance().with(1849).buffer(req.toByteArray())
				.loadSendListener(new RoomMetaInfoListener(tag)).start();
	}

	/**
	 * 获取房间的在线用户列表等信息
	 */
	public static void sendRoomViewerListReq(Object tag, RoomIdentityEntity roomIdentity, int roomViewerType) {
		// roomViewerType is passed through to choose which viewer list is wanted.
		PbLive.RoomViewerListReq req = LiveJavaBean2Pb.toRoomViewerListReq(roomIdentity, roomViewerType);
		ConnectionsManager.getInstance().with(1847).loadSendListener(new RoomViewerListListener(tag))
				.buffer(req.toByteArray()).start();
	}


	/**
	 * 发送飞心心跳
	 */

	public static void sendFlyHeartReq(RoomIdentityEntity roomIdentity, int flyHeartCount){
		// The count is sent as given, and the reply goes to a FlyHeartListener built without a
		// tag, so nothing ties it back to a particular caller.
		PbLive.FlyHeartReq req = LiveJavaBean2Pb.toFlyHeartReq(roomIdentity, flyHeartCount);
		ConnectionsManager.getInstance().with(1845)
							.buffer(req.toByteArray()).loadSendListener(new FlyHeartListener()).start();
	}


	/**
	 * 查询我的数据
	 */
	public static void sendQueryMyDataReq(Object tag, long uid, int keyCode){
		// uid and keyCode select what data is queried; the handler receives only the tag.
		PbLive.QueryMyDataReq req = LiveJavaBean2Pb.toQueryMyDataReq(uid,keyCode);
		ConnectionsManager.getInstance().with(1851)
				.loadSendListener(new LiveQueryMyDataHandler(tag)).buffer(req.toByteArray()).start();
	}

	public static void sendFreeGiftConfigReq(Object tag, RoomIdentityEntity roomIdentity) {
		// Only the room identity is needed to fetch the free gift setup.
		PbLive.LiveFreeGiftConfigReq requestInnerModel = LiveJavaBean2Pb.toLiveFreeGiftConfigReq(roomIdentity);
		ConnectionsManager.getInstance().with(1857)
				.loadSendListener(new FreeGiftConfigHandler(tag)).buffer(requestInnerModel.toByteArray()).start();
	}

	/**
	 * 获取附近的直播房间列表
     */
	public static void sendNearbyListReq(Object tag, int start, int stop, int mode, boolean force_update){
		// Defaults to 0 for both coordinates, so with no known location the request goes out with
		// latitude 0 and longitude 0 instead of failing.
		double locationVOlng = 0;
		double locationVOLat = 0;
		LocationVO vo = MeService.getMyLocation("kitty-nearby");
		if (vo != null) {
			locationVOlng = vo.getLongitude();
			locationVOLat = vo.getLatitude();
		}
		// start, stop and mode are passed through; force_update goes only to the handler, not to
		// the server.
		PbLive.NearbyListReq req = LiveJavaBean2Pb.toNearbyListReq(locationVOlng, locationVOLat, start, stop, mode);
		ConnectionsManager.getInstance().with(1939)
						.buffer(req.toByteArray()).flags(2).loadSendListener(new NearbyRoomListHandler(tag,force_update)).start();
	}


	/**
	 * 获取直播间推荐列表
	 */
	public static void sendRecommendAnchorListReq(Object tag, int scopeType, int start, int limit, String targetCountry, HashSet<Long> idsSet) {
		// Pages by start and limit; targetCountry filters the results.
		PbLive.RecommendAnchorListReq req = LiveJavaBean2Pb.toRecommendAnchorListReq(scopeType, start, limit, targetCountry);
		// start == 0 is passed to the listener as its first-page flag, so a request with start 0
		// is handled as a fresh list, together with idsSet.
		ConnectionsManager.getInstance().with(1937)
				.buffer(req.toByteArray())
				.flags(2)
				.loadSendListener(new RecommendAnchorListener(tag, start == 0, idsSet)).start();
	}
	
	/**
	 * 房间守护配置
     */
	public static void sendGuardConfigReq(Object tag,RoomIdentityEntity roomIdentity){
		// The guard settings are asked for by room identity only.
		PbLive.LiveGuardConfigReq entity = LiveJavaBean2Pb.toLiveGuardConfigReq(roomIdentity);
		ConnectionsManager.getInstance().with(1873).buffer(entity.toByteArray())
						  .loadSendListener(new LiveGuardConfigHandler(tag)).start();
	}

	/**
	 * 守护历史
     */
	public static void sendGuardHistoryReq(Object tag,RoomIdentityEntity roomIdentity, boolean isLinkMicHistory){
		// isLinkMicHistory is not sent; it is given only to the handler to choose how the reply is
		// used.
		PbLive.LiveGuardHistoryReq entity = LiveJavaBean2Pb.toLiveGuardHistoryReq(roomIdentity);
		ConnectionsManager.getInstance().with(1875).buffer(entity.toByteArray())
						  .loadSendListener(new LiveGuardHistoryHandler(tag, isLinkMicHistory)).start();
	}

	/***
	 *
	 * 我的守护
     */
	public static void sendMyGuardRecordReq(Object tag, RoomIdentityEntity roomIdentity, int limit, int mode, boolean isLinkMicHistory){
		// limit and mode go to the server, while isLinkMicHistory goes only to
		// LiveMyGuardRecordHandler.
		PbLive.LiveMyGuardRecordReq entity = LiveJavaBean2Pb.toLiveMyGuardRecordReq(roomIdentity,limit,mode);
		ConnectionsManager.getInstance().with(1877).buffer(entity.toByteArray())
						  .loadSendListener(new LiveMyGuardRecordHandler(tag, isLinkMicHistory)).start();
	}

	/**
	 * 守护亮灯
	 * @param entrance 调用来源
     */
	public static void sendGuardBidReq(Object tag,RoomIdentityEntity roomIdentity,int month, PbLive.GuardBidEntrance entrance){
		// month and entrance are sent as given; entrance records which entry point started the
		// request.
		PbLive.LiveGuardBidReq req = LiveJavaBean2Pb.toLiveGuardBidReq(roomIdentity, month, entrance);
		ConnectionsManager.getInstance().with(1879).buffer(req.toByteArray())
						  .loadSendListener(new LiveGuardBidHandler(tag)).start();
	}

	/**
	 * 获取 顶部排行榜
     */
	public static void sendRankTopReq(Object tag) {
		// MCC and system country code decide which region's top ranking is returned.
		String mcc = PhoneCodePrefix.getMCC();
		PbRankList.LiveRankTopReq req = LiveJavaBean2Pb.toRankTopReq(AppInfoUtils.INSTANCE.getSysCountryCode(), mcc);
		ConnectionsManager.getInstance().with(1943)
				.buffer(req.toByteArray()).loadSendListener(new RankTopListener(tag)).start();
	}

	/**
	 * 获取主播榜单列表
	 */
	public static void sendLiveRankListReq(Object tag, int homeType, int mode, int autoRefresh, int page) {
		String mcc = PhoneCodePrefix.getMCC();
		// All paging and filter values are passed straight through; autoRefresh and page are plain
		// ints without local checks.
		PbRankList.LiveRankListReq req = LiveJavaBean2Pb.toLiveRankListReq(mcc, AppInfoUtils.INSTANCE.getSysCountryCode(),
				homeType, mode, autoRefresh, page);
		ConnectionsManager.getInstance().with(1945)
				.buffer(req.toByteArray()).loadSendListener(new LiveRankListListener(tag)).start();
	}

	/**
	 * 获取关注的在线主播列表
     */
	public static void sendFollowOnlinePresenterReq(Object tag, long lastPriorScope, int limit, int scopeType, boolean isRefresh) {
		// lastPriorScope is the paging cursor; isRefresh goes only to the handler. This variant
		// passes no id set.
		PbLive.FollowOnlinePresenterReq req = LiveJavaBean2Pb.toFollowOnlinePresenterReq(lastPriorScope, limit, scopeType);
		ConnectionsManager.getInstance().with(1947)
						.buffer(req.toByteArray())
						.flags(2)
						.loadSendListener(new FollowOnlineListHandler(tag, isRefresh)).start();
	}

    /**
     * 获取关注的在线主播列表，并附带主播id集合
     */
    public static void sendFollowOnlinePresenterReqWithIds(Object tag, long lastPriorScope, int limit, int scopeType, boolean isRefresh, HashSet<Long> idsSet) {
        // Same payload and command as the variant above; the only difference is the idsSet given
        // to the handler.
        PbLive.FollowOnlinePresenterReq req = LiveJavaBean2Pb.toFollowOnlinePresenterReq(lastPriorScope, limit, scopeType);
        ConnectionsManager.getInstance().with(1947)
                        .buffer(req.toByteArray())
                        .flags(2)
                        .loadSendListener(new FollowOnlineListHandler(tag, isRefresh, idsSet)).start();
    }

	/**
	 * 直播间superAdmin设置、取消管理员功能
	 */
	public static void sendRoomAdminSetOpReq(Object tag, RoomIdentityEntity roomIdentity,
											 long targetUid, int opCode){
		// targetUid and opCode are given to the listener as well, so the reply can report which
		// user and which set/unset action it belongs to.
		PbLiveAdmin.LiveRoomAdminSetOpReq req = LiveJavaBean2Pb.toLiveRoomAdminSetOpReq(roomIdentity, targetUid, opCode);
		ConnectionsManager.getInstance().with(1881)
				.buffer(req.toByteArray()).loadSendListener(new RoomAdminSetOpListener(tag, targetUid, opCode)).start();
	}

	/**
	 * 查询线上房间管理员列表
     */
	public static void sendRoomAdminListReq(Object tag, RoomIdentityEntity roomIdentity){
		// Lists admins by room identity alone.
		PbLiveAdmin.LiveRoomAdminListReq req = LiveJavaBean2Pb.toLiveRoomAdminListReq(roomIdentity);
		ConnectionsManager.getInstance().with(1883)
							.buffer(req.toByteArray()).loadSendListener(new RoomAdminListListener(tag)).start();
	}

	/**
	 * 查询房间管理员状态
     */
	public static void sendRoomAdminStatusReq(Object tag, RoomIdentityEntity roomIdentity, long targetUid){
		// The target uid goes into both the request and the listener.
		PbLiveAdmin.LiveRoomAdminStatusReq req = LiveJavaBean2Pb.toLiveRoomAdminStatusReq(roomIdentity, targetUid);
		ConnectionsManager.getInstance().with(1885)
							.buffer(req.toByteArray()).loadSendListener(new RoomAdminStatusListener(tag, targetUid)).start();
	}

	/**
	 * The code is fixed to the invisible switch; use sendSwitchQueryByCode for any other switch.
	 * Both share one command number.
	 */
	public static void sendSwitchesQueryReq(Object tag) {
		PbLive.LiveSwitchesQureyReq req = PbLive.LiveSwitchesQureyReq.newBuilder()
				.setCode(PbLive.LiveSwitchesCode.kLiveInvisibleSwitch)
				.build();
		ConnectionsManager.getInstance().with(1955)
				.buffer(req.toByteArray()).loadSendListener(new SwitchesQueryListener(tag)).start();
	}

	/**
	 * The same code is put in the request and given to the listener, so replies for different
	 * switches can be told apart.
	 */
	public static void sendSwitchQueryByCode(Object tag, PbLive.LiveSwitchesCode code) {
		PbLive.LiveSwitchesQureyReq req = PbLive.LiveSwitchesQureyReq.newBuilder()
				.setCode(code)
				.build();
		ConnectionsManager.getInstance().with(1955)
				.buffer(req.toByteArray()).loadSendListener(new SwitchQueryByCodeListener(tag, code)).start();
	}

	/**
	 * open true is encoded as kSwitchOff and false as kSwitchOn; the listener receives the
	 * original open flag.
	 */
	public static void sendSetInvisibleSwitchReq(Object tag, boolean open) {
		PbLive.LiveSetSwitchesReq req = PbLive.LiveSetSwitchesReq.newBuilder()
				.setCode(PbLive.LiveSwitchesCode.kLiveInvisibleSwitch)
				.setValue(open ? PbLive.SwitchStatus.kSwitchOff : PbLive.SwitchStatus.kSwitchOn)
				.build();
		ConnectionsManager.getInstance().with(1957)
				.buffer(req.toByteArray()).loadSendListener(new SetInvisibleSwitchListener(tag, open)).start();
	}

	public static void sendSetPushNtySwitchReq(Object tag, List<Long> ignoredUids) {

		// ignoredUids must be a non-null list without null elements, since protobuf builders
		// reject nulls with a NullPointerException.
		PbLive.LivePushNtyDetails pushNtyDetails = PbLive.LivePushNtyDetails.newBuilder()
				.addAllIgnoredUins(ignoredUids).build();

		// The value is always kSwitchOff; the per-user exclusions travel in pushNtyDetails.
		PbLive.LiveSetSwitchesReq req = PbLive.LiveSetSwitchesReq.newBuilder()
				.setCode(PbLive.LiveSwitchesCode.kLivePushNtySwitch)
				.setValue(PbLive.SwitchStatus.kSwitchOff)
				.setPushNtyDetails(pushNtyDetails)
				.build();
		// Uses the same set-switch command as the invisible switch, with the push switch code
		// given to the handler.
		ConnectionsManager.getInstance().with(1957)
				.buffer(req.toByteArray()).loadSendListener(new LivePushSwitchChangeHandler(tag, PbLive.LiveSwitchesCode.kLivePushNtySwitch)).start();
	}

	/*
	 *  提交百万答题的最终结果
	 */
	public static void sendMillionAnswerReq(Object tag,String uid,String gameId,String questionNo,String choice) {
		// Logs the answer before it is packed.
		MillionLog.log("提交百万答题的最终结果:" + uid + ",gameId:" + gameId + ",questionNo:" + questionNo+ ",choice:" + choice);
		MillionUserAnswerReqModel model = new MillionUserAnswerReqModel();
		// The type field is always the string "1".
		model.setType(String.valueOf(1));
		model.setUid(uid);
		model.setGameId(gameId);
		model.setQuestionNo(questionNo);
		model.setChoice(choice);
		// The params are the UTF-8 bytes of model.toString(), so what the server receives depends
		// on how MillionUserAnswerReqModel formats itself as text.
		ByteString params = ByteString.copyFromUtf8(model.toString());
		// Wraps the params in a generic channel request with bizKind 1 and sends it under a
		// command number outside the live range used above.
		PbChannel.C2SCommonReq request = PbChannel.C2SCommonReq.newBuilder().setBizKind(1).setParams(params).build();
		ConnectionsManager.getInstance().with(4081)
				.buffer(request.toByteArray()).loadSendListener(new LiveMillionaireAnswerHandler(tag)).start();
	}

	public static void sendGameCoinRecordListReq(Object tag, int page, int size) {
		// Builds the protobuf directly with page and size, without LiveJavaBean2Pb.
		PbLive.GameCoinRecordListReq req = PbLive.GameCoinRecordListReq.newBuilder()
				.setPage(page).setSize(size).build();
		ConnectionsManager.getInstance().with(1959)
				.buffer(req.toByteArray()).loadSendListener(new GameCoinRecordListHandler(tag)).start();
	}

	public static void sendRoomUserCtrlReq(Object tag, RoomIdentityEntity roomIdentity, long targetUid, PbLiveAdmin.LiveUserOp liveUserOp) {
		// Builds the room identity here from the entity fields. A null roomIdentity, or a null
		// streamId given to the protobuf String setter, throws a NullPointerException before
		// sending.
		PbLiveCommon.RoomIdentity identity = PbLiveCommon.RoomIdentity.newBuilder()
				.setRoomId(roomIdentity.roomId)
				.setUin(roomIdentity.uin)
				.setStreamId(roomIdentity.streamId)
				.build();
		// The operator is always the current user from MeService; the enum operation is sent as
		// its protobuf number.
		PbLiveAdmin.LiveRoomUserCrtlReq req = PbLiveAdmin.LiveRoomUserCrtlReq.newBuilder()
				.setOperUin(MeService.getMeUid())
				.setRoomSession(identity)
				.setTargetUin(targetUid)
				.setOpcode(liveUserOp.getNumber())
				.build();
		// The listener receives the enum operation itself, so the reply handling can tell which
		// action was done.
		ConnectionsManager.getInstance().with(1899)
				.buffer(req.toByteArray()).loadSendListener(new RoomUserCtrlListener(tag, liveUserOp)).start();
	}
}

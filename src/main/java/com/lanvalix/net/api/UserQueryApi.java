/*
 * Queries user data: text and label search, like lists, profiles, label lists, regions and grade
 * updates. Most methods enqueue one main-service call with a handler. The text search uses the
 * search service and returns the timestamp it gave its handler. loadRecentOnlineUsers instead
 * sends a protobuf message through ConnectionsManager. Several methods fix the page size at 20,
 * and the grade calls differ mainly in the number they give UserGradeHandler.
 */
package com.lanvalix.net.api;

import com.lanvalix.common.util.Utils;
import com.lanvalix.micosocket.handler.RecentOnlineUserHandler;
import com.lanvalix.model.pref.dev.LangPref;
import com.lanvalix.model.protobuf.PbMessage;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.filter.LabelFilter;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.UserGradeHandler;
import com.lanvalix.net.handler.ElasticSearchHandler;
import com.lanvalix.net.handler.LabelEditHandler;
import com.lanvalix.net.handler.LabelListHandler;
import com.lanvalix.net.handler.LabelSearchHandler;
import com.lanvalix.net.handler.LikeUsersHandler;
import com.lanvalix.net.handler.LikeTargetHandler;
import com.lanvalix.net.handler.LikeTargetSourceHandler;
import com.lanvalix.net.handler.UserProfileHandler;
import com.lanvalix.net.handler.RegionListHandler;
import com.lanvalix.sys.bigdata.ProfileSourceType;

import syncbox.micosocket.ConnectionsManager;

/**
 *
 * <p>
 *     用户信息查询接口<br/>
 */
public class UserQueryApi extends UserShowApi {

    /**
     * 搜索类
     */
    public static long searchUsersElastic(
            Object tag
            , String searchTxt
            , int page
            , int size
    ) {

        // Taken before enqueueing; the same value goes to ElasticSearchHandler and is returned, so
        // the caller holds the value its handler was built with.
        long timestamp = System.currentTimeMillis();
        ApiClient.searchService()
                .userElasticSearch(searchTxt, page, size)
                .enqueue(new ElasticSearchHandler(tag, timestamp, size));

        return timestamp;
    }

    /**
     * 获取像我的
     *
     * @param tag
     * @param page
     */
    public static void loadLikeMe(Object tag, int page) {
        // Page size is fixed at 20 here and in the two like lists below.
        ApiClient.mainService()
                .userLikeMe(page, 20)
                .enqueue(new LikeUsersHandler(tag, page));
    }

    /**
     * 获取我像的
     *
     * @param tag
     * @param page
     */
    public static void loadLikeOther(Object tag, int page) {
        ApiClient.mainService()
                .userLikeOther(page, 20)
                .enqueue(new LikeUsersHandler(tag, page));
    }

    /**
     * 获取相互像的
     *
     * @param tag
     * @param page
     */
    public static void loadLikeEach(Object tag, int page) {
        ApiClient.mainService()
                .userLikeEach(page, 20)
                .enqueue(new LikeUsersHandler(tag, page));
    }

    /**
     * 问候
     *
     * @param tag
     * @param otherId
     * @param sourceValue
     */
    public static void loadLikeTarget(Object tag, long otherId, String sourceValue) {
        // Both like-target methods send the same request; this one gives the handler the other
        // user's id, while loadLikeTargetWithSource gives it typeValue instead.
        ApiClient.mainService()
                .userLikeTarget(otherId, sourceValue)
                .enqueue(new LikeTargetHandler(tag, otherId));
    }

    /**
     * 问候
     *
     * @param tag
     * @param sourceValue
     * @param otherId
     */
    public static void loadLikeTargetWithSource(Object tag, String sourceValue,long otherId, String typeValue) {
        ApiClient.mainService()
                .userLikeTarget(otherId, sourceValue)
                .enqueue(new LikeTargetSourceHandler(tag, typeValue));
    }

    /**
     * 按标签搜索用户
     *
     * @param tag
     * @param page
     * @param lid
     */
    public static void searchUsersByLabel(Object tag, long lid, int page) {
        Double longitude = null;
        Double latitude = null;

        // Coordinates stay null when no location is known.
        LocationVO location = MeService.getMyLocation("label search");
        if (!Utils.isNull(location)) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }

        LabelFilter labelFilter = MeService.getLabelFilter();
        Gendar currentGendar = Gendar.All;
        // An UNKNOWN gender in the label filter is sent as Gendar.All; any other value is sent as
        // set.
        if (labelFilter.gendar != Gendar.UNKNOWN) {
            currentGendar = labelFilter.gendar;
        }
        ApiClient.mainService()
                .userLabelSearch(lid, page, 20, longitude, latitude, currentGendar.value())
                .enqueue(new LabelSearchHandler(tag, page, lid));

    }

    /**
     * 加载标签编辑数据
     *
     * @param tag
     */
    public static void loadLabelEdit(Object tag) {
        // Sends 20 as the only argument.
        ApiClient.mainService()
            .userLabelEdit(20)
            .enqueue(new LabelEditHandler(tag));
    }

    /**
     * 按类型加载标签列表
     *
     * @param tag
     * @param page
     * @param labelType
     */
    public static void loadLabelListByType(Object tag, int page, int labelType) {
        // Arguments go in the order labelType, size 20, then page.
        ApiClient.mainService()
                .userLabelListByType(labelType, 20, page)
                .enqueue(new LabelListHandler(tag, page, labelType));

    }


    /**
     *
     * @param tag
     * @param searchTxt
     */
    public static void loadRegionList(Object tag, String searchTxt) {
        ApiClient.mainService()
                .userRegionList(searchTxt)
                .enqueue(new RegionListHandler(tag));
    }

    /**
     * 获取用户资料，不隐藏性别
     *
     * @param tag
     * @param uid
     */
    public static void loadUserProfile(Object tag, long uid) {
        // Always sends the UNKNOWN profile source with hideGender false; loadUserProfileWithFlag
        // differs only by passing its flag as hideGender.
        loadUserProfileFromSource(tag, uid, ProfileSourceType.UNKNOWN.toString(),false);
    }

    /**
     * 获取用户资料
     *
     * @param uid
     * @param from
     */
    public static void loadUserProfileWithFlag(Object tag,long uid,boolean from) {
        loadUserProfileFromSource(tag, uid, ProfileSourceType.UNKNOWN.toString(),from);
    }

    public static void loadUserProfileFromSource(Object tag,long uid,String fromSource,boolean hideGender) {
        // The source is set to null when the uid is the current user's or the source is empty, so
        // neither case sends a source.
        if (MeService.isMe(uid) || !Utils.isNotEmptyString(fromSource)) {
            fromSource = null;
        }

        ApiClient.mainService()
                .userProfile(uid, fromSource)
                .enqueue(new UserProfileHandler(tag, uid, hideGender));
    }


    /**
     * 上传时长获取下一级等级信息
     *
     * @param tag
     */
    public static void loadGradeLimit(Object tag) {
        // The grade calls differ in the number given to UserGradeHandler (4 here, 3 and 2 below)
        // and in whether a tag is passed; the daily-login and reply calls send the current user's
        // uid.
        ApiClient.mainService()
                .userGradeLimit()
                .enqueue(new UserGradeHandler(tag, 4));
    }

    /**
     * 用户登录后发送信息
     */
    public static void loadDailyLoginGrade() {
        ApiClient.mainService()
                .userGradeDailyLogin(MeService.getMeUid())
                .enqueue(new UserGradeHandler(3));
    }

    /**
     * 查询最近活跃用户
     */
    public static void loadRecentOnlineUsers(Object tag) {
        // A language that Utils.isNotEmptyString rejects is sent as an empty string, because
        // protobuf string setters throw on null.
        String lang = LangPref.getCurrentLanguage();
        PbMessage.RecentOnlineUserReq msg = PbMessage.RecentOnlineUserReq
                .newBuilder()
                .setLang(!Utils.isNotEmptyString(lang) ? "" : lang)
                .build();

        // Unlike the rest of the class, this goes through ConnectionsManager rather than an HTTP
        // service: with(2305) as given, the serialized message as the buffer, and
        // RecentOnlineUserHandler as the listener.
        ConnectionsManager
                .getInstance()
                .with(2305)
                .buffer(msg.toByteArray())
                .loadSendListener(new RecentOnlineUserHandler(tag))
                .start();
    }

    /**
     * 用户回复消息
     */
    public static void loadReplayMessages() {
        ApiClient.mainService()
                .userReplayMsg(MeService.getMeUid())
                .enqueue(new UserGradeHandler(2));
    }

}

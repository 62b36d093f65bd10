/*
 * Declares endpoints relative to the Retrofit base URL; each method only builds a
 * Call<ResponseBody>, which the caller must enqueue or execute and whose raw body it parses
 * itself. Numbers become decimal text in the query string or in the form body.
 */
package com.lanvalix.net;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The main server part: account, settings, relations, users, likes, labels and VIP payments.
 * Lookups are GETs with query parameters, changes are form POSTs; a null boxed argument is left out.
 */
public interface MainService {

    // ---- account
    @GET("account/update/manager")
    Call<ResponseBody> updateManager();

    /**
     * The phone number travels in the URL query here, while the code and password calls below send
     * it in a form body.
     */
    @GET("account/phone/check")
    Call<ResponseBody> phoneCheck(@Query("area") String area, @Query("phone") String phone);

    /**
     * Requests a verification code; phoneVcodeCheck takes the same area, phone and appId plus the
     * typed code.
     */
    @FormUrlEncoded
    @POST("account/phone/vcode/get")
    Call<ResponseBody> phoneVcodeGet(@Field("area") String area, @Field("phone") String phone, @Field("appId") String appId);

    @FormUrlEncoded
    @POST("account/phone/vcode/check")
    Call<ResponseBody> phoneVcodeCheck(@Field("area") String area, @Field("phone") String phone, @Field("appId") String appId, @Field("vcode") String vcode);

    @FormUrlEncoded
    @POST("account/phone/password")
    Call<ResponseBody> phoneUpdatePw(@Field("area") String area, @Field("phone") String phone, @Field("password") String password);

    /**
     * Reads the switches that userSwitchChange sets one key at a time.
     */
    @GET("account/switches")
    Call<ResponseBody> userSwitches();

    @GET("account/apk/update")
    Call<ResponseBody> apkUpdateCheck(@Query("appId") String appId);

    @GET("account/signup/types/v3")
    Call<ResponseBody> accountSignupTypeV3();

    /**
     * type is an int code for the sign-in kind, sent beside oid and token.
     */
    @FormUrlEncoded
    @POST("account/signin/oauth")
    Call<ResponseBody> signInOauth(@Field("type") int type, @Field("oid") String oid, @Field("token") String token);

    /**
     * EventReportApi is the caller and only logs the outcome.
     */
    @FormUrlEncoded
    @POST("event/report")
    Call<ResponseBody> reportEventCode(@Field("type") int type, @Field("code") int code);

    // ---- settings
    @GET("setting/location/locate")
    Call<ResponseBody> settingLocationLocateGet(@Query("type") int type, @Query("uid") long uid);

    /**
     * Same path as the GET above; only the method and the fields differ, and the Java names
     * latitude and longitude are sent as lat and lng.
     */
    @FormUrlEncoded
    @POST("setting/location/locate")
    Call<ResponseBody> settingLocationLocateUpdate(@Field("lat") double latitude, @Field("lng") double longitude, @Field("type") int locateType);

    /**
     * action is an int sent beside the switch key.
     */
    @FormUrlEncoded
    @POST("setting/switch")
    Call<ResponseBody> userSwitchChange(@Field("key") String switchKey, @Field("action") int action);

    /**
     * Same path as settingFeedPermissionGet; POST writes the code, GET reads it.
     */
    @FormUrlEncoded
    @POST("setting/feed/permission")
    Call<ResponseBody> settingFeedPermissionUpdate(@Field("code") int code);

    @GET("setting/feed/permission")
    Call<ResponseBody> settingFeedPermissionGet();

    /**
     * Same path as settingLocationPrivacyGet; POST writes, GET reads.
     */
    @FormUrlEncoded
    @POST("setting/location/privacy")
    Call<ResponseBody> settingLocationPrivacyUpdate(@Field("privacy") int privacy);

    @GET("setting/location/privacy")
    Call<ResponseBody> settingLocationPrivacyGet();

    /**
     * Bind and unbind send the same type and uName pair; settingSocialBindGet lists the current
     * binds.
     */
    @FormUrlEncoded
    @POST("setting/social/bind")
    Call<ResponseBody> settingSocialBindUpdate(@Field("type") String socialType, @Field("uName") String uName);

    @FormUrlEncoded
    @POST("setting/social/unbind")
    Call<ResponseBody> settingSocialUnbind(@Field("type") String socialType, @Field("uName") String uName);

    @GET("setting/social/binds")
    Call<ResponseBody> settingSocialBindGet();

    // ---- relations
    @GET("relation")
    Call<ResponseBody> relation(@Query("uid") long uid);

    /**
     * relationAdd and relationRemove take the same four fields, so the same arguments undo an add.
     */
    @FormUrlEncoded
    @POST("relation/add")
    Call<ResponseBody> relationAdd(@Field("uid") long uid, @Field("type") int type, @Field("sourceType") int sourceType, @Field("source") String source);

    @FormUrlEncoded
    @POST("relation/remove")
    Call<ResponseBody> relationRemove(@Field("uid") long uid, @Field("type") int type, @Field("sourceType") int sourceType, @Field("source") String source);

    @GET("relation/count")
    Call<ResponseBody> relationCount();

    @GET("relation/all")
    Call<ResponseBody> relationAll();

    /**
     * Filters by the relation int and pages by page and size.
     */
    @GET("relation/relations")
    Call<ResponseBody> relationRelations(@Query("relation") int relation, @Query("page") int page, @Query("size") int size);

    /**
     * Only page is sent; no size parameter exists here.
     */
    @GET("relation/fans")
    Call<ResponseBody> relationFans(@Query("uid") int userId, @Query("page") int page);

    // ---- discover
    @GET("user/roam")
    Call<ResponseBody> userRoam(@Query("gender") int gender, @Query("time") int time, @Query("age") int age, @Query("page") int page, @Query("size") int size, @Query("lng") double longitude, @Query("lat") double latitude);

    @GET("user/roam/hot")
    Call<ResponseBody> userRoamHotCity(@Query("gender") int gender);

    /**
     * The Java name rows is sent as the query key size; lng and lat are boxed here, unlike
     * userRoam.
     */
    @GET("user/hot")
    Call<ResponseBody> userHot(@Query("lng") Double longitude, @Query("lat") Double latitude, @Query("gender") int gender, @Query("page") int page, @Query("size") int rows);

    /**
     * Example: userNearby(1, 0, 0, 2, 20, null, null, null, null) sends only gender=1, time=0,
     * age=0, page=2 and size=20.
     */
    @GET("user/nearby")
    Call<ResponseBody> userNearby(@Query("gender") int gender, @Query("time") int time, @Query("age") int age, @Query("page") int page, @Query("size") int rows,
                                  @Query("lng") Double longitude, @Query("lat") Double latitude, @Query("tz") Integer timezone, @Query("reg") Long reg);

    /**
     * rows is again sent as size.
     */
    @GET("user/new")
    Call<ResponseBody> userNew(@Query("size") int rows, @Query("gender") int gender, @Query("page") int page, @Query("lng") Double longitude, @Query("lat") Double latitude);

    @GET("user/visitors")
    Call<ResponseBody> userVisit(@Query("page") int page);

    /**
     * source is a free string sent as its own query key.
     */
    @GET("user/recommend")
    Call<ResponseBody> userRecommend(@Query("size") int rows, @Query("gender") int gender, @Query("page") int page, @Query("lng") Double longitude, @Query("lat") Double latitude, @Query("source") String source);

    @GET("user/sayhi/content")
    Call<ResponseBody> getSysSayHiContent(@Query("uid") long uid);

    @GET("user/sayhi/tip")
    Call<ResponseBody> getSysSayHiTip(@Query("uid") long uid);

    /**
     * uids is one comma-joined string; UserListApi joins its list before calling.
     */
    @FormUrlEncoded
    @POST("user/greetings")
    Call<ResponseBody> sendGreetings(@Field("uids") String uids);

    /**
     * The presenter's id is sent under the key uid.
     */
    @GET("live/gift/fast")
    Call<ResponseBody> liveFastGift(@Query("uid") long presenterUid);

    @GET("feed/hot")
    Call<ResponseBody> feedHot(@Query("page") int page, @Query("size") int size, @Query("lng") Double longitude, @Query("lat") Double latitude);

    /**
     * text and share go as two form fields; share is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("feed/share")
    Call<ResponseBody> postShareFeed(@Field("text") String text, @Field("share") String share);

    // ---- users, likes, labels
    @GET("user/like/me")
    Call<ResponseBody> userLikeMe(@Query("page") int page, @Query("size") int size);

    /**
     * Same paging as userLikeMe and userLikeEach.
     */
    @GET("user/like/other")
    Call<ResponseBody> userLikeOther(@Query("page") int page, @Query("size") int size);

    @GET("user/like/each")
    Call<ResponseBody> userLikeEach(@Query("page") int page, @Query("size") int size);

    /**
     * Likes the user uid; source is sent as given.
     */
    @FormUrlEncoded
    @POST("user/like")
    Call<ResponseBody> userLikeTarget(@Field("uid") long uid, @Field("source") String source);

    /**
     * lid is the label id, as UserLabel.getLid returns it.
     */
    @GET("user/label/search")
    Call<ResponseBody> userLabelSearch(@Query("lid") long lid, @Query("page") int page, @Query("size") int size, @Query("lng") Double longitude, @Query("lat") Double latitude, @Query("gender") int gender);

    @GET("user/label/edit")
    Call<ResponseBody> userLabelEdit(@Query("size") int size);

    /**
     * The Java order is type, size, page, unlike most paged calls here.
     */
    @GET("user/label/list")
    Call<ResponseBody> userLabelListByType(@Query("type") int type, @Query("size") int size, @Query("page") int page);

    @GET("user/region/list")
    Call<ResponseBody> userRegionList(@Query("text") String text);

    @GET("user/profile")
    Call<ResponseBody> userProfile(@Query("uid") long uid, @Query("source") String source);

    @GET("user/grade/limit")
    Call<ResponseBody> userGradeLimit();

    /**
     * The caller's own uid is sent under the key uid.
     */
    @FormUrlEncoded
    @POST("user/grade/daily")
    Call<ResponseBody> userGradeDailyLogin(@Field("uid") long meUid);

    /**
     * Also sends the caller's own uid as uid.
     */
    @FormUrlEncoded
    @POST("user/grade/reply")
    Call<ResponseBody> userReplayMsg(@Field("uid") long meUid);

    @FormUrlEncoded
    @POST("user/show")
    Call<ResponseBody> userShowV2(@Field("uid") long uid);

    @GET("user/search")
    Call<ResponseBody> userSearch(@Query("uid") long uid);

    // ---- profile edits
    @FormUrlEncoded
    @POST("user/update/place")
    Call<ResponseBody> userUpdateCurrentPlace(@Field("place") String place);

    @FormUrlEncoded
    @POST("user/update/circlebg")
    Call<ResponseBody> userUpdateCircleBg(@Field("circleBg") String circleBg);

    /**
     * code comes from UserRelationShip.code(); for example MARRIED sends code=4.
     */
    @FormUrlEncoded
    @POST("user/update/relationship")
    Call<ResponseBody> userUpdateRelationShip(@Field("code") int code);

    /**
     * All languages go in one string field.
     */
    @FormUrlEncoded
    @POST("user/update/language")
    Call<ResponseBody> userUpdateLanguage(@Field("languages") String languages);

    /**
     * All labels go in one string field.
     */
    @FormUrlEncoded
    @POST("user/update/label")
    Call<ResponseBody> userUpdateLabel(@Field("labels") String labels);

    /**
     * avatar and photos are two separate string fields.
     */
    @FormUrlEncoded
    @POST("user/update/photos")
    Call<ResponseBody> userUpdatePhotos(@Field("avatar") String avatar, @Field("photos") String photos);

    /**
     * The name and the signature come URL-encoded from the caller and are sent as they are.
     */
    @FormUrlEncoded
    @POST("user/update/basic")
    Call<ResponseBody> userUpdateBasic(@Field(value = "nickName", encoded = true) String nickName, @Field(value = "sign", encoded = true) String sign,
                                       @Field("desc") String desc, @Field("birth") String birth);

    /**
     * The caller's own uid is sent as uid.
     */
    @FormUrlEncoded
    @POST("user/audio/remove")
    Call<ResponseBody> userRemoveAudio(@Field("uid") long meUid);

    // ---- VIP payments
    @FormUrlEncoded
    @POST("pay/vip/product")
    Call<ResponseBody> payVipProductId(@Field("productId") String productId, @Field("vipId") long vipId);

    /**
     * Sends the purchase data, its signature and appId as form fields; the subscription verify
     * call takes the same three.
     */
    @FormUrlEncoded
    @POST("pay/vip/verify")
    Call<ResponseBody> payVipVerifyPurchase(@Field("data") String purchaseData, @Field("signature") String signature, @Field("appId") String appId);

    /**
     * Looks up by orderId in the query string.
     */
    @GET("pay/vip/effect")
    Call<ResponseBody> payVipEffectIdentity(@Query("orderId") String orderId);

    /**
     * Only productId is sent, unlike payVipProductId, which also sends vipId.
     */
    @FormUrlEncoded
    @POST("pay/vip/sub/product")
    Call<ResponseBody> payVipSubProductId(@Field("productId") String productId);

    @FormUrlEncoded
    @POST("pay/vip/sub/verify")
    Call<ResponseBody> payVipSubVerifyPurchase(@Field("data") String purchaseData, @Field("signature") String signature, @Field("appId") String appId);

    /**
     * reason is the int picked in the report dialog, as BlockApi passes it.
     */
    @FormUrlEncoded
    @POST("user/report")
    Call<ResponseBody> userReport(@Field("uid") long uid, @Field("reason") int reason);

    // ---- gift bills
    @GET("bill/rank")
    Call<ResponseBody> billRank(@Query("uid") long uid, @Query("page") int page, @Query("size") int size, @Query("type") int type);

    /**
     * BillApi.requestBill calls this despite the live path.
     */
    @GET("live/million/entry")
    Call<ResponseBody> millionEntry();

    /**
     * BillApi.getBills pages givers of uid with this.
     */
    @GET("bill/fans")
    Call<ResponseBody> billFans(@Query("uid") long uid, @Query("page") int page, @Query("size") int size);

    /**
     * The caller's own records, paged by page and size.
     */
    @GET("bill/records")
    Call<ResponseBody> billRecords(@Query("page") int page, @Query("size") int size);

    // ---- chats
    @POST("chat/ignore")
    Call<ResponseBody> chatIgnoreAll();

    // ---- groups
    @GET("group/info")
    Call<ResponseBody> groupInfo(@Query("groupId") long groupId, @Query("seq") Long modifySeq);

    /**
     * Java order is latitude before longitude; NearbyLocationApi passes them in that order.
     */
    @GET("group/nearby")
    Call<ResponseBody> groupNearby(@Query("page") int page, @Query("lat") Double latitude, @Query("lng") Double longitude);

    /**
     * Groups of uid, paged by page and size.
     */
    @GET("group/user")
    Call<ResponseBody> groupUser(@Query("uid") long uid, @Query("page") int page, @Query("size") int size);

    // ---- ads
    @GET("ad/rich")
    Call<ResponseBody> adRichNative(@Query("placementId") String placementId);
}

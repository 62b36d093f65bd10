/*
 * Wraps sticker-pack, roaming-city, background-image and pay-data requests on the common service,
 * most of them carrying the token read from TokenUtils at call time. Two refreshes are gated by
 * ReqLimitPref.canInvoke under a string key, so repeat calls can return without sending anything.
 * Extending SocketServerApi also makes loadSocketServerList callable through this class.
 */
package com.lanvalix.net.api;

import base.sys.utils.TokenUtils;
import com.lanvalix.common.util.PackUtils;
import com.lanvalix.model.pref.user.ReqLimitPref;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.ImageBgHandler;
import com.lanvalix.net.handler.RoamCityListHandler;
import com.lanvalix.net.handler.PasterAuthorHandler;
import com.lanvalix.net.handler.PasterPackHandler;
import com.lanvalix.net.handler.PasterPackInfosHandler;
import com.lanvalix.net.handler.PasterPackRefreshHandler;
import com.lanvalix.net.handler.PasterPackRecommendHandler;
import com.lanvalix.net.handler.PayDataJsonHandler;

public class PasterApi extends SocketServerApi {

    /**
     * 获取贴纸包信息列表
     *
     * @param tag
     */
    public static void loadPasterPacks(Object tag) {
        ApiClient.commonService().
                pasterPackInfos(TokenUtils.getToken())
                .enqueue(new PasterPackInfosHandler(tag));
    }

    /**
     * 刷新贴图推荐标识
     */
    public static void refreshStickerRecommend() {
        // Sends only when canInvoke allows this key with the 3600000 argument; otherwise the
        // method returns silently and no handler is created.
        if (ReqLimitPref.canInvoke("REFRESH_STICKER_RECOMMEND", 3600000L)) {
            ApiClient.commonService().pasterPackInfosRecommend(TokenUtils.getToken())
                    .enqueue(new PasterPackRecommendHandler());
        }
    }

    /**
     * 获取单个贴纸包信息
     * @param tag
     * @param packId
     */
    public static void loadPasterPack(Object tag, String packId) {
        ApiClient.commonService().getPasterPack(TokenUtils.getToken(), packId)
                .enqueue(new PasterPackHandler(tag));
    }

    /**
     * 刷新单个贴纸包信息
     *
     * @param packId
     * @param force
     */
    public static void refreshPasterPack(String packId, boolean force) {
        // Same request as loadPasterPack, but the reply goes to a refresh handler built from
        // packId and the force flag instead of a tagged one.
        ApiClient.commonService().getPasterPack(TokenUtils.getToken(), packId)
                .enqueue(new PasterPackRefreshHandler(packId, force));
    }

    /**
     * 获取贴纸作者信息
     * @param tag
     * @param authorId
     */
    public static void loadPasterAuthor(Object tag, String authorId) {
        ApiClient.commonService().getPasterAuthor(TokenUtils.getToken(), authorId)
                .enqueue(new PasterAuthorHandler(tag));
    }


    /**
     * <p> 加载，用户旅游城市 </p>
     */
    public static void loadRoamCities(boolean force) {
        // canInvoke is evaluated before force, so it is consulted on every call; force true sends
        // even when canInvoke returns false.
        if (ReqLimitPref.canInvoke("REFRESH_ROAM_CITY", 86400000L) || force) {
            ApiClient.commonService().userRoamList(TokenUtils.getToken())
                    .enqueue(new RoamCityListHandler());
        }
    }

    /**
     * 获取背景图片
     *
     * @param tag
     */
    public static void loadImageBackground(Object tag) {
        ApiClient.commonService().imageBg()
                .enqueue(new ImageBgHandler(tag));
    }

    public static void loadVipPayData(Object tag, int payPage) {
        String token = TokenUtils.getToken();

        // Starts empty and stays empty for any payPage other than the four handled, in which case
        // the empty file name is still sent.
        String payDataFileName = "";
        // Each known page picks a base file name, using the -pro variant when
        // PackUtils.isProMicoPack() is true; for example 352 on a non-pro pack yields
        // vippaydetail.json.
        if (351 == payPage) {
            payDataFileName = PackUtils.isProMicoPack() ? "vippaydialog-pro.json" : "vippaydialog.json";
        } else if (352 == payPage) {
            payDataFileName = PackUtils.isProMicoPack() ? "vippaydetail-pro.json" : "vippaydetail.json";
        } else if (350 == payPage) {
            payDataFileName = PackUtils.isProMicoPack() ? "vippaygive-pro.json" : "vippaygive.json";
        } else if (353 == payPage) {
            payDataFileName = PackUtils.isProMicoPack() ? "vippaylist-pro.json" : "vippaylist.json";
        }
        // The handler gets payPage, not the chosen file name.
        ApiClient.commonService().payDataJson(token, payDataFileName)
                .enqueue(new PayDataJsonHandler(tag, payPage));
    }

}

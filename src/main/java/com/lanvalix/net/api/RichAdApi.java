/*
 * Requests an ad for the placement, fills its display fields from the reply's ad object, caches
 * that JSON and a refresh time keyed by placement, then notifies the ad; fillAd is public so a
 * cached JSON can be applied the same way.
 */
package com.lanvalix.net.api;

import com.lanvalix.md.ad.richnative.RichNativeAd;
import com.lanvalix.model.pref.user.ReqLimitPref;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.utils.ApiBaseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import base.sys.config.SysConfig;

/**
 * 富媒体原生广告接口：按广告位向服务器请求广告，成功后缓存并记下请求时间
 */
public class RichAdApi {

    public static void loadRichNativeAd(final RichNativeAd richNativeAd) {
        ApiClient.mainService()
                .adRichNative(richNativeAd.placementId)
                .enqueue(new ApiBaseHandler() {
                    @Override
                    public void onSuccess(JSONObject json) throws JSONException {
                        // A reply without an ad object throws here, before anything is filled,
                        // cached or notified.
                        JSONObject ad = json.getJSONObject("ad");
                        fillAd(richNativeAd, ad);
                        SysConfig.saveCachedAd(richNativeAd.placementId, ad.toString());
                        // The key is REFRESH_RICH_AD plus the placementId, so each placement keeps
                        // its own refresh time.
                        ReqLimitPref.saveRefreshTime(ReqLimitPref.REFRESH_RICH_AD + richNativeAd.placementId);
                        richNativeAd.onAdLoaded();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        richNativeAd.notifyLoadFailed(errorCode);
                    }
                });
    }

    /**
     * Fills the ad from the server's ad object (also the cached one).
     */
    public static void fillAd(RichNativeAd richNativeAd, JSONObject ad) {
        // optString gives an empty string for a missing key, so absent fields become empty, never
        // null.
        richNativeAd.adImageUrl = ad.optString("imageUrl");
        richNativeAd.adBody = ad.optString("body");
        richNativeAd.adAdvertiser = ad.optString("advertiser");
        richNativeAd.adTitle = ad.optString("title");
        richNativeAd.adCallToAction = ad.optString("callToAction");
        richNativeAd.clickId = ad.optString("clickId");
        richNativeAd.landingUrl = ad.optString("landingUrl");
    }
}

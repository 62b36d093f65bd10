/*
 * Holds one rich native ad for a placement: its text, image, click id and landing URL. A Builder
 * requires a placement id. loadAd then either restores a cached ad through SysConfig or asks
 * RichAdApi for one, and the load ends in onAdLoaded or notifyLoadFailed, each of which notifies
 * the listener. Once the ad is loaded, bindClickViews attaches a click handler that records a stat
 * and opens the landing page. The object registers on EventBus when built and unregisters when the
 * load ends, whether it succeeded or failed.
 */
package com.lanvalix.md.ad.richnative;

import android.view.View;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.md.ad.loader.AdStatUtils;
import com.lanvalix.md.ad.ui.RichNativeAdListener;
import com.lanvalix.model.pref.user.ReqLimitPref;
import com.lanvalix.net.api.RichAdApi;
import com.lanvalix.sys.web.WebPageLauncher;

import base.sys.config.SysConfig;

/**
 * MICO AD RichNative 实现
 */
public class RichNativeAd {

    public String placementId;
    public String adImageUrl;
    public String adBody;
    public String adAdvertiser;
    public String adTitle;
    public String adCallToAction;
    public String clickId;
    public String landingUrl;

    /**
     * Makes loadAd single-use: a second call logs an error and returns without loading.
     */
    private volatile boolean loadStarted = false;

    private volatile boolean loaded = false;

    public RichNativeAdListener listener;

    private RichNativeAd(Builder builder) {
        this.placementId = builder.placementId;
        this.listener = builder.listener;
        EventBus.register(this);
    }

    public void bindClickViews(View adView, View callToActionView) {
        if (Utils.isNull(adView)) {
            Ln.e("Must provide a View");
            return;
        }
        // Binding is rejected until onAdLoaded has set loaded, so a view never gets a handler
        // before a load has succeeded.
        if (!loaded) {
            Ln.e("Ad not loaded");
            return;
        }
        adView.setOnClickListener(clickListener);
        if (!Utils.isNull(callToActionView)) {
            callToActionView.setOnClickListener(clickListener);
        }
        // Each successful bind counts as one show, so binding the same ad again records another
        // RICH_NATIVE_AD_SHOW.
        AdStatUtils.onEvent("RICH_NATIVE_AD_SHOW",  placementId + "-" + clickId);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View paramView) {
            if (Utils.isEmptyString(clickId)) {
                Ln.e("clickId or placementId is empty string");
                // A missing clickId is reset to an empty string before it is used in the stat
                // label.
                clickId = "";
            }
            if (Utils.ensureNotNull(listener)) {
                listener.onAdClicked(RichNativeAd.this);
            }

            AdStatUtils.onEvent("RICH_NATIVE_AD_CLICK",  placementId + "-" + clickId);

            WebPageLauncher.open(landingUrl);
        }
    };


    public void loadAd() {
        if (loadStarted) {
            Ln.e("RichNativeAd loadAd error! loadAd cannot be called more than once");
            return;
        }
        loadStarted = true;
        // 请求间隔未到且本地有可用数据时直接使用本地数据，否则向服务器请求
        if (ReqLimitPref.canInvoke("REFRESH_RICH_AD" + placementId, 600000) || !SysConfig.restoreCachedAd(this)) {
            RichAdApi.loadRichNativeAd(this);
        } else {
            onAdLoaded();
        }
    }

    public void onAdLoaded() {
        EventBus.unregister(this);
        loaded = true;
        if(!Utils.isNull(listener)){
            listener.onAdLoaded(this);
        }
    }

    public void notifyLoadFailed(int errorCode) {
        EventBus.unregister(this);
        if(!Utils.isNull(this.listener)){
            this.listener.onAdError(this,errorCode);
        }
    }

    public static class Builder {

        private String placementId;

        private RichNativeAdListener listener;

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setListener(RichNativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RichNativeAd build() {
            // An empty placement id fails at build time with a RuntimeException.
            if (Utils.isEmptyString(placementId)) {
                throw new RuntimeException("RichNativeAd build error! placementId can't be empty");
            }
            return new RichNativeAd(this);
        }

    }

}

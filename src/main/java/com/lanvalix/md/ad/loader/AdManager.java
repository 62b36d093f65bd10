/*
 * Wraps one loaded native ad, either app-install or content, depending on which constructor is
 * used; the other field stays null. prefetch asks both loaders for the same position and prefers
 * the app-install result, and destroy releases whichever ad is held.
 */
package com.lanvalix.md.ad.loader;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.vo.ad.MicoAdPositionTag;

/**
 * 一条已加载的原生广告（Admob 应用安装或内容广告）
 */
public class AdManager {

    private NativeAppInstallAd appInstallAd;
    private NativeContentAd contentAd;

    public AdManager(NativeAppInstallAd ad) {
        this.appInstallAd = ad;
    }

    public AdManager(NativeContentAd ad) {
        this.contentAd = ad;
    }

    /**
     * 预取该位置的 Admob 原生广告（应用安装和内容两种），广告关闭时不取。加载到的广告进入 AdPool，
     * 并在总线上发 AdEvent。
     */
    public static AdManager prefetch(MicoAdPositionTag micoAdPositionTag) {
        if (!AdGate.isAdEnabled()) {
            return null;
        }
        AdManager appInstallAd = AdmobAppInstallLoader.prefetch(false, micoAdPositionTag);
        AdManager contentAd = AdmobContentLoader.prefetch(false, micoAdPositionTag);
        // When both loaders return an ad, only the app-install one is returned here; the result is
        // null when neither does.
        return Utils.isNotNull(appInstallAd) ? appInstallAd : contentAd;
    }

    public void destroy() {
        if (Utils.isNotNull(appInstallAd)) {
            appInstallAd.destroy();
            // Clearing the field means a repeated destroy call does nothing for this ad.
            appInstallAd = null;
        }
        if (Utils.isNotNull(contentAd)) {
            contentAd.destroy();
            contentAd = null;
        }
    }
}

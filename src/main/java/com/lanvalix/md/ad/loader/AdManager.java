package com.lanvalix.md.ad.loader;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.lanvalix.common.util.Utils;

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

    public void destroy() {
        if (Utils.isNotNull(appInstallAd)) {
            appInstallAd.destroy();
            appInstallAd = null;
        }
        if (Utils.isNotNull(contentAd)) {
            contentAd.destroy();
            contentAd = null;
        }
    }
}

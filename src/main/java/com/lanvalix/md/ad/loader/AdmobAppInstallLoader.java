/*
 * Requests AdMob native app-install ads and hands each result to AdPool and to EventBus
 * subscribers. prefetch resolves the unit name through AdUnitIds and starts a load only for the
 * conversation position. loadAppInstallAd then builds an AdLoader on the Android main thread and
 * registers a success callback and a failure callback. The static convLoading flag is shared
 * between prefetch and those callbacks: prefetch sets it and only the callbacks clear it, so a new
 * conversation request is refused until the previous one has succeeded or failed.
 */
package com.lanvalix.md.ad.loader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.lanvalix.MimiApplication;
import com.lanvalix.common.logger.AdLog;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.model.vo.ad.MicoAdPositionTag;
import com.lanvalix.model.vo.info.AdSource;

import java.util.concurrent.ConcurrentLinkedQueue;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Mico-Admob应用安装广告加载器
 */
public class AdmobAppInstallLoader {

    private static ConcurrentLinkedQueue<AdManager> pendingQueue = new ConcurrentLinkedQueue<>();

    /**
     * Volatile so that a value written in a callback on the main thread is seen by a later
     * prefetch on any thread.
     */
    private static volatile boolean convLoading = false;
    private static volatile boolean splashLoading = false;

    protected static AdManager prefetch(boolean force, final MicoAdPositionTag micoAdPositionTag) {
        try {
            String adUnitId = AdUnitIds.getAdmobUnitId(micoAdPositionTag);
            // All four conditions must hold: a non-empty unit name, the AD_CONV tag, force false
            // and no conversation load in flight. Any other tag, or force true, does nothing.
            if (!Utils.isEmptyString(adUnitId) && MicoAdPositionTag.AD_CONV == micoAdPositionTag && !force && !convLoading) {
                AdLog.d("Ads App Admob fetch: " + micoAdPositionTag);
                // Set before the load starts, so a second prefetch that arrives before a callback
                // cannot start a duplicate request.
                convLoading = true;
                loadAppInstallAd(adUnitId, micoAdPositionTag);
            }
        } catch (Throwable t) {
            AdLog.e(t);
        }
        return null;
    }

    private static void loadAppInstallAd(final String adUnitId, final MicoAdPositionTag micoAdPositionTag) {
        // Observable.just(0) only serves to run the builder code on the main thread; the emitted
        // value is ignored.
        Observable.just(0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        try {
                            AdLoader.Builder builder = new AdLoader.Builder(MimiApplication.getAppContext(), adUnitId);
                            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                                @Override
                                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                                    AdLog.d("Ads App Admob -> loaded AppInstallAd: micoAdPositionTag = " + micoAdPositionTag.name());
                                    if (MicoAdPositionTag.AD_CONV == micoAdPositionTag) {
                                        convLoading = false;
                                        // The ad is offered to the pool before the success event
                                        // is posted, so the pool already holds it when subscribers
                                        // react.
                                        AdPool.offerConvAd(new AdManager(ad));
                                        EventBus.post(new AdEvent(true,AdSource.Admob_App,micoAdPositionTag));
                                    } else if (MicoAdPositionTag.AD_MD_SPLASH == micoAdPositionTag) {
                                        splashLoading = false;
                                        AdPool.offerSplashAd(new AdManager(ad));
                                        EventBus.post(new AdEvent(true,AdSource.Admob_App,micoAdPositionTag));
                                    }
                                }
                            });
                            builder.withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    AdLog.d("Ads App Admob -> Failed to load AppInstallAd: " + errorCode);
                                    // The stat label joins the error code and the tag; for
                                    // example, error 3 on AD_CONV gives "errorCode
                                    // :3,micoAdPositionTag:AD_CONV".
                                    AdStatUtils.onEvent("ADMOB_APP_LOAD_ERROR",
                                            "errorCode :" + String.valueOf(errorCode) + ",micoAdPositionTag:" + micoAdPositionTag.name());
                                    if (MicoAdPositionTag.AD_CONV == micoAdPositionTag) {
                                        convLoading = false;
                                        // Failure clears the flag, which lets the next prefetch
                                        // try again, and posts a false event; the pool receives
                                        // nothing.
                                        EventBus.post(new AdEvent(false,AdSource.Admob_App,micoAdPositionTag));
                                    } else if (MicoAdPositionTag.AD_MD_SPLASH == micoAdPositionTag) {
                                        splashLoading = false;
                                        EventBus.post(new AdEvent(false,AdSource.Admob_App,micoAdPositionTag));
                                    }
                                }
                            }).build().loadAd(new AdRequest.Builder().build());

                        } catch (Throwable t) {
                            AdLog.e(t);
                        }
                    }
                });
    }
}

/*
 * Content-ad counterpart of the app-install loader. It uses the same gate conditions, the same
 * main-thread load and the same AdPool and EventBus hand-off, but requests NativeContentAd objects
 * and tags its events and stats with Admob_Content. Its convLoading flag is separate from the
 * app-install loader's, so one conversation request of each kind can be in flight at the same
 * time. A load lasts from the moment prefetch sets the flag until one of the two callbacks clears
 * it.
 */
package com.lanvalix.md.ad.loader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAd;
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
 * Mico-Admob内容广告加载器
 */
public class AdmobContentLoader {

    private static ConcurrentLinkedQueue<AdManager> pendingQueue = new ConcurrentLinkedQueue<>();
    /**
     * Guards against overlapping conversation loads: prefetch reads it and sets it to true, and
     * only the callbacks set it back to false.
     */
    private static volatile boolean convLoading = false;
    private static volatile boolean splashLoading = false;

    protected static AdManager prefetch(boolean force, final MicoAdPositionTag micoAdPositionTag) {
        try {
            String adUnitId = AdUnitIds.getAdmobUnitId(micoAdPositionTag);
            // For example, prefetch(false, AD_CONV) with no load pending starts a request, while
            // prefetch(true, AD_CONV) or prefetch(false, AD_MD_SPLASH) does nothing.
            if (!Utils.isEmptyString(adUnitId) && MicoAdPositionTag.AD_CONV == micoAdPositionTag && !force && !convLoading) {
                convLoading = true;
                loadContentAd(adUnitId, micoAdPositionTag);
            }
        } catch (Throwable t) {
            // Errors from the unit lookup or from scheduling are logged and swallowed, so callers
            // get null instead of an exception.
            AdLog.e(t);
        }
        return null;
    }

    private static void loadContentAd(final String adUnitId, final MicoAdPositionTag micoAdPositionTag) {
        // Subscribing and observing on the main thread makes the AdLoader build and the loadAd
        // call run there, whichever thread called prefetch.
        Observable.just(0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        try {
                            // Uses the application context, not a context supplied by the caller.
                            AdLoader.Builder builder = new AdLoader.Builder(MimiApplication.getAppContext(), adUnitId);
                            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                                @Override
                                public void onContentAdLoaded(NativeContentAd ad) {
                                    AdLog.d("Ads App Admob -> loaded AppInstallAd: micoAdPositionTag = " + micoAdPositionTag.name());
                                    if (MicoAdPositionTag.AD_CONV == micoAdPositionTag) {
                                        convLoading = false;
                                        // On success the ad goes to the conversation pool or the
                                        // splash pool according to its tag, and a true event is
                                        // posted; any other tag is ignored.
                                        AdPool.offerConvAd(new AdManager(ad));
                                        EventBus.post(new AdEvent(true, AdSource.Admob_Content, micoAdPositionTag));
                                    } else if (MicoAdPositionTag.AD_MD_SPLASH == micoAdPositionTag) {
                                        splashLoading = false;
                                        AdPool.offerSplashAd(new AdManager(ad));
                                        EventBus.post(new AdEvent(true, AdSource.Admob_Content, micoAdPositionTag));
                                    }
                                }
                            });
                            builder.withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    AdLog.d("Ads Admob content Failed to load NativeContentAd: " + errorCode);
                                    // For example, error 0 on AD_CONV is recorded under
                                    // ADMOB_CONTENT_LOAD_ERROR as "errorCode
                                    // :0,micoAdPositionTag:AD_CONV".
                                    AdStatUtils.onEvent("ADMOB_CONTENT_LOAD_ERROR",
                                            "errorCode :" + String.valueOf(errorCode) + ",micoAdPositionTag:" + micoAdPositionTag.name());
                                    if (MicoAdPositionTag.AD_CONV == micoAdPositionTag) {
                                        convLoading = false;
                                        EventBus.post(new AdEvent(false, AdSource.Admob_Content, micoAdPositionTag));
                                    } else if (MicoAdPositionTag.AD_MD_SPLASH == micoAdPositionTag) {
                                        splashLoading = false;
                                        EventBus.post(new AdEvent(false, AdSource.Admob_Content, micoAdPositionTag));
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

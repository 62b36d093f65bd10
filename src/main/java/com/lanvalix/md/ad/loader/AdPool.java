package com.lanvalix.md.ad.loader;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 预取的广告池：加载器放入，展示广告的地方取出
 */
public class AdPool {

    private static final ConcurrentLinkedQueue<AdManager> convAds = new ConcurrentLinkedQueue<>();
    private static final ConcurrentLinkedQueue<AdManager> splashAds = new ConcurrentLinkedQueue<>();

    static void offerConvAd(AdManager adManager) {
        convAds.offer(adManager);
    }

    static void offerSplashAd(AdManager adManager) {
        splashAds.offer(adManager);
    }

    /**
     * The conversation list takes the next prefetched ad, null when none is waiting.
     */
    public static AdManager pollConvAd() {
        return convAds.poll();
    }
}

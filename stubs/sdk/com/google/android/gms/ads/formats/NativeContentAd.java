package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads' native content ad (ad services are not rebuilt).
 */
public class NativeContentAd {

    public void destroy() {
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}

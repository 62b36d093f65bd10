package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads' native app-install ad (ad services are not rebuilt).
 */
public class NativeAppInstallAd {

    public void destroy() {
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}

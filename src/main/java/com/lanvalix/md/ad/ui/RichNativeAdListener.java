/*
 * Callbacks that a rich native ad reports through: loaded, clicked, and error with an integer
 * code.
 */
package com.lanvalix.md.ad.ui;

import com.lanvalix.md.ad.richnative.RichNativeAd;

/**
 * RichNativeAd 的加载与点击回调
 */
public interface RichNativeAdListener {

    void onAdLoaded(RichNativeAd ad);

    void onAdClicked(RichNativeAd ad);

    void onAdError(RichNativeAd ad, int errorCode);
}

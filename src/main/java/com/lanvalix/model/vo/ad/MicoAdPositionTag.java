/*
 * Names the places in the app where an ad can be shown.
 */
package com.lanvalix.model.vo.ad;

/**
 * 广告位置
 */
public enum MicoAdPositionTag {
    AD_CONV,
    AD_PROFILE_PHOTO,
    AD_NEW_PROFILE_INFO,
    AD_PROFILE_FEED_TIME_LINE,
    AD_MONMENT,
    AD_NEARBY,
    AD_NOTIFY,
    AD_FEED_SHOW,
    AD_MD_SPLASH,
    AD_OPT_CONFIG
}

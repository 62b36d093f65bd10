/*
 * Maps an ad position tag and the current pack type to the name strings the ad loaders use: a
 * Facebook placement name, an AdMob unit name and an ad slot name. Each method checks the tag
 * against a fixed list of positions and returns null for any tag outside that list. The pack type
 * is read from PackUtils on every call, so the result follows whatever pack PackUtils reports at
 * that moment.
 */
package com.lanvalix.md.ad.loader;

import com.lanvalix.common.util.PackUtils;
import com.lanvalix.model.vo.ad.MicoAdPositionTag;

public class AdUnitIds {

    protected static String getFacebookPlacementId(MicoAdPositionTag micoAdPositionTag) {
        String placementId = null;
        PackUtils.PackType packType = PackUtils.getPackType();

        // Every branch follows one pattern: an AR pack gets the _AR_ name, a PRO pack gets the
        // _PRO_ name, and any other pack type, null included, gets the plain name. For example,
        // AD_NEARBY with PACK_MICO_PRO yields FB_PLACEMENT_ID_PRO_NEARBY.
        if (MicoAdPositionTag.AD_PROFILE_PHOTO == micoAdPositionTag) {
            placementId = PackUtils.PackType.PACK_MICO_AR == packType ? "FB_PLACEMENT_ID_AR_PROFILE_PHOTO" : (PackUtils.PackType.PACK_MICO_PRO == packType ? "FB_PLACEMENT_ID_PRO_PROFILE_PHOTO" : "FB_PLACEMENT_ID_PROFILE_PHOTO");
        } else if (MicoAdPositionTag.AD_CONV == micoAdPositionTag) {
            placementId = PackUtils.PackType.PACK_MICO_AR == packType ? "FB_PLACEMENT_ID_AR_CONV" : (PackUtils.PackType.PACK_MICO_PRO == packType ? "FB_PLACEMENT_ID_PRO_CONV" : "FB_PLACEMENT_ID_CONV");
        } else if (MicoAdPositionTag.AD_MONMENT == micoAdPositionTag) {
            placementId = PackUtils.PackType.PACK_MICO_AR == packType ? "FB_PLACEMENT_ID_AR_MOMENT" : (PackUtils.PackType.PACK_MICO_PRO == packType ? "FB_PLACEMENT_ID_PRO_MOMENT" : "FB_PLACEMENT_ID_MOMENT");
        } else if (MicoAdPositionTag.AD_NEARBY == micoAdPositionTag) {
            placementId = PackUtils.PackType.PACK_MICO_AR == packType ? "FB_PLACEMENT_ID_AR_NEARBY" : (PackUtils.PackType.PACK_MICO_PRO == packType ? "FB_PLACEMENT_ID_PRO_NEARBY" : "FB_PLACEMENT_ID_NEARBY");
        } else if (MicoAdPositionTag.AD_PROFILE_FEED_TIME_LINE == micoAdPositionTag) {
            placementId = PackUtils.PackType.PACK_MICO_AR == packType ? "FB_PLACEMENT_ID_AR_PROFILE_FEED" : (PackUtils.PackType.PACK_MICO_PRO == packType ? "FB_PLACEMENT_ID_PRO_PROFILE_FEED" : "FB_PLACEMENT_ID_PROFILE_FEED");
        } else if (MicoAdPositionTag.AD_NOTIFY == micoAdPositionTag) {
            placementId = PackUtils.PackType.PACK_MICO_AR == packType ? "FB_PLACEMENT_ID_AR_NOTIFY" : (PackUtils.PackType.PACK_MICO_PRO == packType ? "FB_PLACEMENT_ID_PRO_NOTIFY" : "FB_PLACEMENT_ID_NOTIFY");
        } else if (MicoAdPositionTag.AD_FEED_SHOW == micoAdPositionTag) {
            placementId = PackUtils.PackType.PACK_MICO_AR == packType ? "FB_PLACEMENT_ID_AR_FEED_SHOW" : (PackUtils.PackType.PACK_MICO_PRO == packType ? "FB_PLACEMENT_ID_PRO_FEED_SHOW" : "FB_PLACEMENT_ID_FEED_SHOW");
        } else if (MicoAdPositionTag.AD_MD_SPLASH == micoAdPositionTag) {
            placementId = PackUtils.PackType.PACK_MICO_AR == packType ? "FB_PLACEMENT_ID_AR_SPLASH" : (PackUtils.PackType.PACK_MICO_PRO == packType ? "FB_PLACEMENT_ID_PRO_SPLASH" : "FB_PLACEMENT_ID_SPLASH");
        }
        // Tags that match no branch, a null tag among them, leave placementId null.
        return placementId;
    }

    /**
     * Only three positions have AdMob names here; AdmobAppInstallLoader and AdmobContentLoader
     * call this and pass the result through Utils.isEmptyString before starting a load.
     */
    protected static String getAdmobUnitId(MicoAdPositionTag micoAdPositionTag) {
        String heros = null;
        PackUtils.PackType packType = PackUtils.getPackType();
        if (MicoAdPositionTag.AD_CONV == micoAdPositionTag) {
            // For a PRO pack neither inner branch matches, so AD_CONV stays null; AD_PROFILE_PHOTO
            // behaves the same way.
            if (PackUtils.PackType.PACK_MICO_AR == packType) {
                heros = "ADMOB_UNIT_ID_AR_CONV";
            } else if (PackUtils.PackType.PACK_MICO_PRO != packType) {
                heros = "ADMOB_UNIT_ID_CONV";
            }
        } else if (MicoAdPositionTag.AD_PROFILE_PHOTO == micoAdPositionTag) {
            if (PackUtils.PackType.PACK_MICO_AR == packType) {
                heros = "ADMOB_UNIT_ID_AR_PROFILE_PHOTO";
            } else if (PackUtils.PackType.PACK_MICO_PRO != packType) {
                heros = "ADMOB_UNIT_ID_PROFILE_PHOTO";
            }
        } else if (MicoAdPositionTag.AD_MD_SPLASH == micoAdPositionTag) {
            // Only the splash position has a PRO-specific AdMob name.
            heros=  PackUtils.PackType.PACK_MICO_AR == packType ? "ADMOB_UNIT_ID_AR_SPLASH" : (PackUtils.PackType.PACK_MICO_PRO == packType ? "ADMOB_UNIT_ID_PRO_SPLASH" : "ADMOB_UNIT_ID_SPLASH");
        }
        return heros;
    }

    /**
     * 按广告位置返回 AD Slot 名称
     *
     * @param micoAdPositionTag 广告的位置
     * @return
     */
    protected static String getAdSlotName(MicoAdPositionTag micoAdPositionTag) {
        // Slot names have no pack variant and cover the same three positions as getAdmobUnitId;
        // for example, AD_MD_SPLASH gives splashNearby004 whatever the pack.
        String heros = null;
        if (MicoAdPositionTag.AD_CONV == micoAdPositionTag) {
            heros = "conversation001";
        } else if (MicoAdPositionTag.AD_PROFILE_PHOTO == micoAdPositionTag) {
            heros = "profileInfo002";
        } else if (MicoAdPositionTag.AD_MD_SPLASH == micoAdPositionTag) {
            heros = "splashNearby004";
        }
        return heros;
    }

}

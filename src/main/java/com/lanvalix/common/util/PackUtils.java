package com.lanvalix.common.util;

/**
 * Which of the app's packs this build is: the main pack, the Arabic pack or the pro pack, told
 * apart by the application id's last part (".ar", ".pro").
 */
public class PackUtils {

    public enum PackType {
        PACK_MICO,
        PACK_MICO_AR,
        PACK_MICO_PRO
    }

    public static PackType getPackType() {
        String applicationId = AppInfoUtils.INSTANCE.getApplicationId();
        if (applicationId.endsWith(".ar")) {
            return PackType.PACK_MICO_AR;
        } else if (applicationId.endsWith(".pro")) {
            return PackType.PACK_MICO_PRO;
        }
        return PackType.PACK_MICO;
    }

    public static boolean isProMicoPack() {
        return PackType.PACK_MICO_PRO == getPackType();
    }

    public static boolean isNotMicoAr() {
        return PackType.PACK_MICO_AR != getPackType();
    }
}

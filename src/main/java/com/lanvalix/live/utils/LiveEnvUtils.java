/*
 * Gathers device and SDK environment queries for the live module: CPU ABI detection, SDK and app
 * version tags, publish URL validation, distance to the user's stored location, and a few
 * preference lookups. The methods are independent static helpers. Only getCpuAbi keeps state,
 * persisting its result through DeviceInfoPref so that the shell command stops running once a
 * non-empty value has been stored.
 */
package com.lanvalix.live.utils;

import android.net.Uri;
import android.os.Build;

import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.MapDistance;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.model.pref.dev.DeviceInfoPref;
import com.lanvalix.model.pref.user.ReqLimitPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.sys.gate.LiveBroadcastPushQuota;
import com.tencent.rtmp.TXLiveBase;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class LiveEnvUtils {

    /**
     * 获取 CPU ABI 类型
     * @return CPU ABI 类型
     */
    public static String getCpuAbi() {
        // A stored non-empty ABI is returned without spawning a process.
        String abi = DeviceInfoPref.getCpuAbiType();
        if (Utils.isNotEmptyString(abi)) {
            return abi;
        }
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("/system/bin/getprop ro.product.cpu.abi");
            InputStream inputStream = process.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String line;
            // Output lines are joined with no separator, so multi-line output becomes one string.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            bufferedReader.close();
            inputStream.close();
            abi = sb.toString();
            // Empty output is returned but not cached, so the next call runs the command again.
            if (Utils.isNotEmptyString(abi)) {
                DeviceInfoPref.saveCpuAbiType(abi);
            }
            return abi;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Destroying the process in finally releases it whether reading succeeded or threw.
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * 检查当前是否为 x86 平台
     * @return 是否为 x86 平台
     */
    public static boolean isX86() {
        String abi = getCpuAbi();
        // Exact case-insensitive match, so an ABI such as x86_64 returns false.
        return Utils.isNotEmptyString(abi) && "x86".equalsIgnoreCase(abi);
    }

    /**
     * 获取腾讯直播 SDK 版本号
     * @return SDK 版本号, 格式: tx_版本号
     */
    public static String getTxSdkVersion() {
        // A null SDK string is returned as null rather than being formatted into tx_null.
        String sdkVersion = TXLiveBase.getSDKVersionStr();
        if (sdkVersion != null) {
            sdkVersion = String.format(Locale.ENGLISH, "tx_%s", sdkVersion);
        }
        return sdkVersion;
    }

    /**
     * 获取 Zego SDK 版本
     * @return ZegoSDK 版本号, 格式: zg_版本号
     */
    public static String getZegoSdkVersion() {
        return String.format("zg_%s", ZegoLiveRoom.version());
    }

    /**
     * 获取 app 版本号 tag
     * @return app 版本号 tag, 格式: mico_版本号 或 kitty_版本号
     */
    public static String getAppVersionTag() {
        // For a version name V the Kitty build yields kitty_V, any other build mico_V.
        String pattern = AppInfoUtils.INSTANCE.isKitty() ? "kitty_%s" : "mico_%s";
        return String.format(Locale.ENGLISH, pattern, AppInfoUtils.INSTANCE.getVersionName());
    }

    public static boolean isFeatureEnabled() {
        return true;
    }

    public static void clearBroadcastLimit() {
        ReqLimitPref.saveRefreshTime("LIVE_BROADCASTING_PUSH_LIMIT");
    }

    public static boolean isValidRtmpUrl(String toPublishUrl, String publishPrefix, long roomId) {
        // Rejects empty inputs, a URL not starting with rtmp, or one lacking the /live/<roomId>
        // path; for roomId 42 the URL must contain /live/42.
        if (Utils.isEmptyString(toPublishUrl)
                || Utils.isEmptyString(publishPrefix)
                || !toPublishUrl.startsWith("rtmp")
                || !toPublishUrl.contains(String.format(Locale.ENGLISH, "/live/%s", roomId))) {
            return false;
        }

        String host = getUrlHost(publishPrefix);

        // When the prefix yields no host (empty prefix, a parse exception, or no host part), the
        // host check is skipped and the URL is accepted; otherwise the URL must contain that host.
        return !Utils.isNotEmptyString(host) || toPublishUrl.contains(host);
    }

    /**
     * Returns an empty string for an empty URL, null when parsing throws, and otherwise the host
     * Uri reports, which may itself be null.
     */
    private static String getUrlHost(String url) {
        String host = null;
        try {
            if (Utils.isEmptyString(url)) {
                host = "";
            } else {
                Uri uri = Uri.parse(url);
                host = uri.getHost();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return host;
    }


    /**
     * 计算与自己的距离
     * 要注意经纬度不为0的情况下才有效
     * @param lat  纬度
     * @param lon  经度
     * @return 距离
     */
    public static double getDistanceToMyLocation(double lat, double lon) {
        LocationVO locationVO = MeService.getMyLocation("caculate distance");
        // A missing location or a zero in any of the four coordinates is treated as unknown and
        // yields 0, so a result of 0 can also mean unknown.
        if (Utils.isNotNull(locationVO) && locationVO.getLatitude() != 0 && locationVO.getLongitude() != 0 && lat != 0 && lon != 0) {
            return MapDistance.distance(lat, lon,
                    locationVO.getLatitude(),locationVO.getLongitude());
        }
        return 0;
    }

    public static boolean isArmSupported() {
        boolean hasFeature = false;
        try {
            // From Lollipop on, every supported ABI is checked, so a device listing arm64-v8a or
            // armeabi-v7a anywhere in the list qualifies; older releases expose only the single
            // Build.CPU_ABI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String[] cpuPlatforms = Build.SUPPORTED_ABIS;
                for (String platform : cpuPlatforms) {
                    if (platform.equalsIgnoreCase("armeabi-v7a") ||
                            platform.equalsIgnoreCase("arm64-v8a")) {
                        hasFeature = true;
                        break;
                    }
                }
            } else {
                if (Build.CPU_ABI.equalsIgnoreCase("armeabi-v7a") ||
                        Build.CPU_ABI.equalsIgnoreCase("arm64-v8a")) {
                    hasFeature = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasFeature;
    }

    public static boolean hasLiveCover() {
        return Utils.isNotEmptyString(UserPref.getLiveCover());
    }
}

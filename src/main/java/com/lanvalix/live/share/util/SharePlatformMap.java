package com.lanvalix.live.share.util;

import com.lanvalix.model.vo.live.ShareOption;

import java.util.HashMap;
import java.util.Map;

/**
 * The name each share platform is reported under, by platform code.
 */
public class SharePlatformMap {

    public static final Map<Integer, String> platformNames = new HashMap<Integer, String>();

    static {
        for (ShareOption.Platform platform : ShareOption.Platform.values()) {
            platformNames.put(platform.value, platform.name().toLowerCase(java.util.Locale.ENGLISH));
        }
    }
}

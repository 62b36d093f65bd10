/*
 * Reports whether a gift resource is ready, in flight or absent. markAndShare records the id in
 * GiftCache.downloadingIds before requesting the download, and getResourceState consults that set
 * after checking the file on disk.
 */
package com.lanvalix.live.utils;

import com.lanvalix.common.util.MD5;
import com.lanvalix.live.bean.LiveResourceInfo;
import com.lanvalix.net.api.GiftApi;
import com.lanvalix.net.cache.GiftCache;

import java.io.File;

public class GiftResourceUtils {

    // 判断Live礼物资源状态: 2 本地文件存在且MD5一致, 1 下载中, 0 未下载
    public static int getResourceState(LiveResourceInfo resourceInfo) {
        File resourceFile = new File(resourceInfo.getLocalPath());
        // Checked first, so a verified file reports 2 even while its id is still marked as
        // downloading.
        if (resourceFile.exists() && resourceInfo.md5.equals(MD5.md5(resourceFile))) {
            return 2;
        }

        if (GiftCache.downloadingIds.contains(resourceInfo.id)) {
            return 1;
        }

        return 0;
    }

    // 标记为下载中，并请求下载资源
    public static void markAndShare(Object tag, LiveResourceInfo resourceInfo) {
        GiftCache.downloadingIds.add(resourceInfo.id);
        GiftApi.downloadResource(tag, resourceInfo);
    }

}

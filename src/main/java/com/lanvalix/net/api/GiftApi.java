package com.lanvalix.net.api;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.FileUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.live.bean.LiveResourceInfo;
import com.lanvalix.net.cache.GiftCache;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.LiveFastGiftHandler;
import com.lanvalix.net.utils.NetResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Gift requests: fetching a gift's resource file from its link into its local path.
 */
public class GiftApi {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posted when a download ended; flag tells whether the file is in place.
     */
    public static class DownloadResult extends NetResult {
        public final int resourceId;

        public DownloadResult(Object sender, boolean flag, int resourceId) {
            super(sender, flag, 0);
            this.resourceId = resourceId;
        }
    }

    /**
     * Downloads on a background thread; the id leaves GiftCache.downloadingIds when it ends.
     */
    public static void downloadResource(final Object tag, final LiveResourceInfo resourceInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = download(resourceInfo);
                GiftCache.downloadingIds.remove(resourceInfo.id);
                new DownloadResult(tag, ok, resourceInfo.id).post();
            }
        }, "GiftResource").start();
    }

    private static boolean download(LiveResourceInfo resourceInfo) {
        File target = new File(resourceInfo.getLocalPath());
        File temp = new File(target.getPath() + ".tmp");
        FileUtils.mkdir(target.getParentFile());
        try (Response response = client.newCall(new Request.Builder().url(resourceInfo.url).build()).execute()) {
            if (!response.isSuccessful() || Utils.isNull(response.body())) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                FileUtils.copy(in, out);
            }
            if (!temp.renameTo(target)) {
                temp.delete();
                return false;
            }
            return true;
        } catch (Exception e) {
            Ln.e(e);
            temp.delete();
            return false;
        }
    }

    /**
     * The one-tap gift of a presenter's room; the answer comes as a LiveFastGiftHandler.Result.
     */
    public static void requestFastGift(Object tag, long presenterUid) {
        ApiClient.mainService().liveFastGift(presenterUid).enqueue(new LiveFastGiftHandler(tag));
    }
}

package com.lanvalix.constants;

import android.content.Context;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.image.ImageSourceType;

/**
 * Where files are: a file id (fid) is served by the backend under "file/"; a sized image is the
 * same URL with "?size=" and the ImageSourceType's size, so that a failed sized load can be
 * retried with the original.
 */
public class FileConstants {

    private static final String FILE_PATH = "file/";
    private static final String SIZE_QUERY = "?size=";

    private static String getFileBaseUrl() {
        return ServerConfig.apiBaseUrl + FILE_PATH;
    }

    /**
     * A full URL (anything with a scheme) is returned as it is; a fid or path gets the file
     * server's address.
     */
    public static String getRemoteUrl(String path) {
        if (Utils.isEmptyString(path) || path.contains("://")) {
            return path;
        }
        return getFileBaseUrl() + path;
    }

    /**
     * Only files of the file server are asked for in a size; ORIGIN_IMAGE and other URLs are
     * left as they are.
     */
    public static String getImageUrl(String fid, ImageSourceType type) {
        String url = getRemoteUrl(fid);
        if (Utils.isNull(type) || Utils.isEmptyString(type.size)
                || Utils.isEmptyString(url) || !url.startsWith(getFileBaseUrl())) {
            return url;
        }
        return url + SIZE_QUERY + type.size;
    }

    /**
     * A URL of a drawable resource, for loaders that take URLs.
     */
    public static String getResUri(int resId, Context context) {
        return "res://" + context.getPackageName() + "/" + resId;
    }

    /**
     * A sized file of the file server can be loaded again as the original.
     */
    public static boolean isReloadable(String url) {
        return !Utils.isEmptyString(url) && url.startsWith(getFileBaseUrl()) && url.contains(SIZE_QUERY);
    }

    public static String getReloadUrl(String url) {
        return isReloadable(url) ? url.substring(0, url.indexOf(SIZE_QUERY)) : url;
    }
}

package com.lanvalix.live.bean;

import com.lanvalix.common.util.AppInfoUtils;

import java.io.File;

/**
 * A downloadable resource of the live rooms (a gift's animation): its id, where to fetch it and
 * the MD5 the downloaded file must have.
 */
public class LiveResourceInfo {
    public int id;
    public String url;
    public String md5;

    public LiveResourceInfo(int id, String url, String md5) {
        this.id = id;
        this.url = url;
        this.md5 = md5;
    }

    /**
     * The file in the app's files folder the resource is kept in.
     */
    public String getLocalPath() {
        return AppInfoUtils.INSTANCE.getContext().getFilesDir().getAbsolutePath()
                + File.separator + "live_res" + File.separator + id;
    }
}

package com.lanvalix.model.vo.live;

/**
 * One entry of a share panel: its name, its icon and the platform it shares to.
 */
public class ShareOption {

    /**
     * Where a share goes, with its code and, for outside apps, their package.
     */
    public enum Platform {
        MICO_MOMENT(1, null),
        MICO_CONTACT(2, null),
        MICO_GROUP(3, null),
        FACEBOOK(4, "com.facebook.katana"),
        MESSENGER(5, "com.facebook.orca"),
        INSTAGRAM(6, "com.instagram.android"),
        TWITTER(7, "com.twitter.android"),
        WHATSAPP(8, "com.whatsapp"),
        LINE(9, "jp.naver.line.android"),
        WECHAT(10, "com.tencent.mm"),
        WX_MOMENTS(11, "com.tencent.mm"),
        QQ(12, "com.tencent.mobileqq"),
        QZONE(13, "com.tencent.mobileqq"),
        WEIBO(14, "com.sina.weibo"),
        COPY_URL(15, null),
        SAVE_ALBUM(16, null),
        MORE(17, null);

        public final int value;
        public final String packName;

        Platform(int value, String packName) {
            this.value = value;
            this.packName = packName;
        }
    }

    public final int name;
    public final int imageRes;
    public final Platform platform;
    public final boolean needInstall;

    public ShareOption(int name, int imageRes, Platform platform) {
        this(name, imageRes, platform, false);
    }

    public ShareOption(int name, int imageRes, Platform platform, boolean needInstall) {
        this.name = name;
        this.imageRes = imageRes;
        this.platform = platform;
        this.needInstall = needInstall;
    }
}

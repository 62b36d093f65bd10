/*
 * Builds the lists of share targets for different screens, each a ShareOption of label, icon and
 * platform. Most builders read the installed package names once from DeviceUtil. They pass each
 * candidate through addIfMatching, which keeps it when no install is required or when the
 * platform's package name is in that list. getSaveShareOptions instead checks its three mapped
 * platforms one by one through filterInstalled. The order of the add calls is the display order,
 * and getShareOptions picks a fixed list for the China region and an installed-apps list
 * elsewhere.
 */
package com.lanvalix.live.share;

import android.view.View;

import com.lanvalix.common.device.DeviceUtil;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.model.vo.live.ShareOption;
import com.lanvalix.model.vo.live.ShareOption.Platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.sys.utils.RegionUtils;
import lib.basement.R;

import widget.ui.view.utils.ViewVisibleUtils;

public class ShareOptions {

    /**
     * Maps only INSTAGRAM, FACEBOOK and TWITTER to package names; filterInstalled keeps any
     * platform absent from this map without checking it.
     */
    private static Map<Platform, String> platformPackages = new HashMap<>();
    static {
        platformPackages.put(Platform.INSTAGRAM, "com.instagram.android");
        platformPackages.put(Platform.FACEBOOK, "com.facebook.katana");
        platformPackages.put(Platform.TWITTER, "com.twitter.android");
    }

    /**
     * Keeps options whose platform has no package in the map, or whose package is installed.
     */
    private static List<ShareOption> filterInstalled(Map<Platform, String> platformMap,ShareOption... shareOptions) {
        // For the save list, MICO_MOMENT, SAVE_ALBUM and MORE pass straight through, while
        // FACEBOOK, INSTAGRAM and TWITTER each trigger an isAppInstalled query; input order is
        // preserved.
        List<ShareOption> shareOptionList = new ArrayList<>();
        for (ShareOption item : shareOptions) {
            // The package tested comes from the map passed in, not from the platform's packName.
            if (!platformMap.containsKey(item.platform) ||
                    DeviceUtil.isAppInstalled(AppInfoUtils.INSTANCE.getContext(), platformMap.get(item.platform))) {
                shareOptionList.add(item);
            }
        }
        return shareOptionList;
    }

    private static void addIfMatching(List<ShareOption> list, List<String> packages, boolean needInstall,
                                      ShareOption item) {
        // A false needInstall short-circuits and adds the item without looking at packages;
        // otherwise item.platform.packName must appear in packages. Example: needInstall true, a
        // WhatsApp option and an installed list without its package name adds nothing.
        if (!needInstall || packages.contains(item.platform.packName)) {
            list.add(item);
        }
    }

    private static List<ShareOption> buildFullShareOptions() {
        // This method adds every option below without an install check; the flag only reaches the
        // ShareOption constructor.
        boolean needInstall = true;
        List<ShareOption> list = new ArrayList<>();
        //Name, image, type
        if (!AppInfoUtils.INSTANCE.isKitty()) {
            // Added only when isKitty is false; otherwise the list starts with the WeChat moments
            // option.
            Collections.addAll(list,
                    new ShareOption(R.string.feed, R.drawable.ic_live_share_moment,
                            Platform.MICO_MOMENT),
                    new ShareOption(R.string.contacts, R.drawable.ic_live_share_contacts,
                            Platform.MICO_CONTACT),
                    new ShareOption(R.string.string_group, R.drawable.ic_live_share_group,
                            Platform.MICO_GROUP)
            );
        }

        // Appended after the in-app targets, so copy link and more always end this list.
        Collections.addAll(list,
                new ShareOption(R.string.share_option_wxmoments,
                        R.drawable.ic_live_share_wechat_moment, Platform.WX_MOMENTS, needInstall),
                new ShareOption(R.string.share_option_we_chat,
                        R.drawable.ic_live_share_wechat, Platform.WECHAT, needInstall),
                new ShareOption(R.string.share_option_qq,
                        R.drawable.ic_live_share_qq, Platform.QQ, needInstall),
                new ShareOption(R.string.share_option_qqzone,
                        R.drawable.ic_live_share_zone, Platform.QZONE, needInstall),
                new ShareOption(R.string.share_option_weibo,
                        R.drawable.ic_live_share_weibo, Platform.WEIBO),
                new ShareOption(R.string.string_share_copy_link,
                        R.drawable.ic_live_share_url, Platform.COPY_URL),
                new ShareOption(R.string.string_more,
                        R.drawable.ic_live_share_more, Platform.MORE)
        );
        return list;
    }

    private static List<ShareOption> buildInstalledShareOptions() {
        List<ShareOption> list = new ArrayList<>();
        //Name, image, type
        if (!AppInfoUtils.INSTANCE.isKitty()) {
            Collections.addAll(list,
                    new ShareOption(R.string.feed, R.drawable.ic_live_share_moment,
                            Platform.MICO_MOMENT),
                    new ShareOption(R.string.contacts, R.drawable.ic_live_share_contacts,
                            Platform.MICO_CONTACT),
                    new ShareOption(R.string.string_group, R.drawable.ic_live_share_group,
                            Platform.MICO_GROUP)
            );
        }

        // Calls that pass !needInstall (Facebook, Twitter) add their option unconditionally; calls
        // that pass needInstall keep it only when its package is installed.
        boolean needInstall = true;
        // Read once and reused by every addIfMatching call below instead of querying per option.
        List<String> installedList = DeviceUtil.getInstallApps();
        addIfMatching(list, installedList, !needInstall,
                new ShareOption(R.string.share_option_fb, R.drawable.ic_live_share_fb, Platform.FACEBOOK)
        );
        addIfMatching(list, installedList, needInstall,
                new ShareOption(R.string.share_option_instagram,
                        R.drawable.ic_live_share_ins, Platform.INSTAGRAM, needInstall));
        addIfMatching(list, installedList, needInstall,
                new ShareOption(R.string.share_option_line,
                        R.drawable.ic_live_share_line, Platform.LINE, needInstall));
        addIfMatching(list, installedList, needInstall,
                new ShareOption(R.string.share_option_what_app,
                        R.drawable.ic_live_share_whatsapp, Platform.WHATSAPP, needInstall));
        addIfMatching(list, installedList, needInstall,
                new ShareOption(R.string.share_option_messenger,
                        R.drawable.ic_live_share_messenger, Platform.MESSENGER, needInstall));
        addIfMatching(list, installedList, !needInstall,
                new ShareOption(R.string.share_option_twitter,
                        R.drawable.ic_live_share_twitter, Platform.TWITTER)
        );
        addIfMatching(list, installedList, needInstall,
                new ShareOption(R.string.share_option_wxmoments,
                        R.drawable.ic_live_share_wechat_moment, Platform.WX_MOMENTS, needInstall));
        addIfMatching(list, installedList, needInstall,
                new ShareOption(R.string.share_option_we_chat,
                        R.drawable.ic_live_share_wechat, Platform.WECHAT, needInstall));

        // Copy link and more are added without a check and close the list. With isKitty true and
        // none of the gated apps installed, the result is Facebook, Twitter, copy link, more.
        Collections.addAll(list,
                new ShareOption(R.string.string_share_copy_link,
                        R.drawable.ic_live_share_url, Platform.COPY_URL),
                new ShareOption(R.string.string_more,
                        R.drawable.ic_live_share_more, Platform.MORE)
        );
        return list;
    }

    private static List<ShareOption> buildQuickShareOptions() {
        boolean needInstall = true;
        List<ShareOption> list = new ArrayList<>();
        // Facebook is always kept, then WhatsApp, Messenger and LINE only if installed; with none
        // of those installed the result holds Facebook alone.
        List<String> installedList = DeviceUtil.getInstallApps();
        addIfMatching(list, installedList, !needInstall,
                new ShareOption(R.string.share_option_fb, R.drawable.ic_live_share_fb, Platform.FACEBOOK)
        );
        addIfMatching(list, installedList, needInstall,
                new ShareOption(R.string.share_option_what_app,
                        R.drawable.ic_live_share_whatsapp, Platform.WHATSAPP, needInstall));
        addIfMatching(list, installedList, needInstall,
                new ShareOption(R.string.share_option_messenger,
                        R.drawable.ic_live_share_messenger, Platform.MESSENGER, needInstall));
        addIfMatching(list, installedList, needInstall,
                new ShareOption(R.string.share_option_line,
                        R.drawable.ic_live_share_line, Platform.LINE, needInstall));
        return list;
    }

    public static void showIfInstalled(View view, Platform platform) {
        // Hands the install check for the platform's packName straight to setVisibleGone, which
        // sets the view's visibility from that boolean.
        ViewVisibleUtils.setVisibleGone(view,
                DeviceUtil.isAppInstalled(AppInfoUtils.INSTANCE.getContext(), platform.packName));
    }

    public static List<ShareOption> getShareOptions() {
        // China region gets the fixed list; everywhere else the list depends on which apps are
        // installed.
        if (RegionUtils.isChina()) {
            return buildFullShareOptions();
        }

        return buildInstalledShareOptions();

    }

    public static List<ShareOption> getQuickShareOptions() {
        return buildQuickShareOptions();
    }

    public static List<ShareOption> getLimitedShareOptions() {
        boolean needInstall = true;
        List<String> installedList = DeviceUtil.getInstallApps();
        List<ShareOption> list = new ArrayList<>();
        //Name, image, type
        if (!AppInfoUtils.INSTANCE.isKitty()) {
            // Only two in-app targets here; the group option the other builders include is left
            // out.
            Collections.addAll(list,
                    new ShareOption(R.string.feed, R.drawable.ic_live_share_moment,
                            Platform.MICO_MOMENT),
                    new ShareOption(R.string.contacts, R.drawable.ic_live_share_contacts,
                            Platform.MICO_CONTACT)
            );
        }

        // Facebook, Twitter and More pass !needInstall and are always kept; the options passing
        // needInstall are filtered only by addIfMatching against installedList.
        addIfMatching(list, installedList, !needInstall,
                new ShareOption(R.string.share_option_fb, R.drawable.ic_live_share_fb, Platform.FACEBOOK)
        );
        addIfMatching(list, installedList, !needInstall,
                new ShareOption(R.string.share_option_twitter,
                        R.drawable.ic_live_share_twitter, Platform.TWITTER)
        );
        addIfMatching(list, installedList, needInstall,
                new ShareOption(R.string.share_option_instagram,
                        R.drawable.ic_live_share_ins, Platform.INSTAGRAM));
        addIfMatching(list, installedList, needInstall,
                new ShareOption(R.string.share_option_wxmoments,
                        R.drawable.ic_live_share_wechat_moment, Platform.WX_MOMENTS));
        addIfMatching(list, installedList, needInstall,
                new ShareOption(R.string.share_option_we_chat,
                        R.drawable.ic_live_share_wechat, Platform.WECHAT));
        addIfMatching(list, installedList, needInstall,
                new ShareOption(R.string.share_option_line,
                        R.drawable.ic_live_share_line, Platform.LINE));
        addIfMatching(list, installedList, !needInstall,
                new ShareOption(R.string.string_more, R.drawable.ic_live_share_more,
                        Platform.MORE));
        return list;
    }

    public static List<ShareOption> getSaveShareOptions() {
        //Name, image, type
        ShareOption[] shareOptions = {
                new ShareOption(R.string.feed, R.drawable.ic_live_share_moment,
                        Platform.MICO_MOMENT),
                new ShareOption(R.string.string_save, R.drawable.icon_share_save,
                        Platform.SAVE_ALBUM),
                new ShareOption(R.string.share_option_fb, R.drawable.ic_live_share_fb, Platform.FACEBOOK),
                new ShareOption(R.string.share_option_instagram,
                        R.drawable.ic_live_share_ins, Platform.INSTAGRAM),
                new ShareOption(R.string.share_option_twitter,
                        R.drawable.ic_live_share_twitter, Platform.TWITTER),
                new ShareOption(R.string.string_more, R.drawable.ic_live_share_more, Platform.MORE)
        };
        // Does not consult isKitty, so the moment and save targets are always present and first,
        // unlike the builders that gate in-app targets.
        return filterInstalled(platformPackages, shareOptions);
    }
}

package com.lanvalix.md.setting.account.helper;

import com.lanvalix.net.api.SettingApi;

/**
 * The account's settings kept on the server: refreshed on entering the app and on a user
 * switch (the replies store them).
 */
public class AccountSettings {

    /**
     * The social account bindings and the location privacy.
     */
    public static void refresh() {
        SettingApi.loadSocialBinds();
        SettingApi.loadLocationPrivacy();
    }

    /**
     * Whether the e-mail verification rows show: e-mail verification is not part of this program.
     */
    public static boolean isEmailVisible() {
        return false;
    }
}

/*
 * Reads and updates feed permission, location privacy and social-account bindings on the main
 * service, enqueueing each call with a handler that receives the reply. Extending
 * LocationSettingApi makes the location and switch methods callable through this class too.
 */
package com.lanvalix.net.api;

import com.lanvalix.model.vo.location.LocationPrivacyType;
import com.lanvalix.model.vo.user.UserCirclePermission;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.FeedPermissionGetHandler;
import com.lanvalix.net.handler.FeedPermissionUpdateHandler;
import com.lanvalix.net.handler.LocationPrivacyGetHandler;
import com.lanvalix.net.handler.LocationPrivacyUpdateHandler;
import com.lanvalix.net.handler.SocialBindGetHandler;
import com.lanvalix.net.handler.SocialBindHandler;
import com.lanvalix.net.handler.SocialUnbindHandler;

public class SettingApi extends LocationSettingApi {

    public static void updateFeedPermission(UserCirclePermission permission) {
        // Sends permission.code; a null permission throws before anything is enqueued.
        ApiClient.mainService()
                .settingFeedPermissionUpdate(permission.code)
                .enqueue(new FeedPermissionUpdateHandler());
    }

    public static void loadFeedPermission(Object tag) {
        ApiClient.mainService().settingFeedPermissionGet()
                .enqueue(new FeedPermissionGetHandler(tag));
    }


    public static void updateLocationPrivacy(Object tag, LocationPrivacyType privacy) {
        ApiClient.mainService().settingLocationPrivacyUpdate(privacy.value())
                .enqueue(new LocationPrivacyUpdateHandler(tag));
    }


    public static void loadLocationPrivacy() {
        ApiClient.mainService().settingLocationPrivacyGet()
                .enqueue(new LocationPrivacyGetHandler());
    }

    /**
     * uName must parse as a long. Long.parseLong runs while the handler is built, after the
     * request exists but before enqueue, so a non-numeric value throws NumberFormatException and
     * nothing is sent.
     */
    public static void bindSocial(Object tag, String socialType, String uName) {
        // uName is the account's number (a Facebook id has 15 digits, a long); the server gets it
        // as the string it is.
        ApiClient.mainService().settingSocialBindUpdate(socialType, uName)
                .enqueue(new SocialBindHandler(tag, socialType, Long.parseLong(uName)));
    }

    /**
     * Same parsing rule as bindSocial: the string is sent as it is, and its parsed long goes to
     * SocialUnbindHandler.
     */
    public static void unbindSocial(Object tag, String socialType, String uName) {
        ApiClient.mainService().settingSocialUnbind(socialType, uName)
                .enqueue(new SocialUnbindHandler(tag, socialType, Long.parseLong(uName)));
    }

    /**
     * Takes no tag, and the handler is constructed without one.
     */
    public static void loadSocialBinds() {
        ApiClient.mainService().settingSocialBindGet()
                .enqueue(new SocialBindGetHandler());
    }

}

/*
 * Starts account requests on the main service: phone number checks, verification codes, password
 * change, user switches, update checks and social sign-in. Each method builds one call and
 * enqueues it with a handler, so it returns before any reply and the result reaches only that
 * handler. Values such as the tag, phone details or token go into the handler's constructor and
 * are sent with the request only where they appear among its arguments.
 */
package com.lanvalix.net.api;

import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.ApkUpdateCheckHandler;
import com.lanvalix.net.handler.PhoneCheckHandler;
import com.lanvalix.net.handler.PhoneUpdatePwHandler;
import com.lanvalix.net.handler.PhoneVcodeCheckHandler;
import com.lanvalix.net.handler.PhoneVcodeGetHandler;
import com.lanvalix.net.handler.SignInHandler;
import com.lanvalix.net.handler.UserSwitchesHandler;
import com.lanvalix.net.utils.ApiBaseHandler;

import base.auth.model.LoginType;

/**
 *
 * <p>
 *     Account相关接口所有的接口类<br/>
 */
public class AccountApi {

    /**
     * Check Version manager
     */
    static void checkUpdateManager(ApiBaseHandler cb) {
        // Unlike the other methods, the caller supplies the handler here, so what happens with the
        // reply is decided outside this class.
        ApiClient.mainService()
                .updateManager()
                .enqueue(cb);
    }

    /**
     * 检测手机号码
     *
     * @param tag
     * @param areaNumber
     * @param phoneNumber
     */
    public static void checkPhone(Object tag, String areaNumber, String phoneNumber) {
        // The area code and phone are both sent and handed to PhoneCheckHandler, so the reply can
        // be handled with the number that was checked.
        ApiClient.mainService()
                .phoneCheck(areaNumber, phoneNumber)
                .enqueue(new PhoneCheckHandler(tag, areaNumber, phoneNumber));
    }


    /**
     * <p>请求手机验证码</p>
     *
     * @param tag
     * @param areaCode
     * @param phone
     */
    public static void getPhoneVcode(Object tag, String areaCode, String phone) {
        // The code request and its check in checkPhoneVcode both send AppInfoUtils' special
        // application id, while checkApkUpdate sends the plain application id.
        ApiClient.mainService()
                .phoneVcodeGet(areaCode, phone, AppInfoUtils.INSTANCE.getSpecialApplicationId())
                .enqueue(new PhoneVcodeGetHandler(tag, areaCode, phone));
    }


    public static void checkPhoneVcode(Object tag, String areaCode, String phone, String vcode) {
        ApiClient.mainService()
                .phoneVcodeCheck(areaCode, phone, AppInfoUtils.INSTANCE.getSpecialApplicationId(), vcode)
                .enqueue(new PhoneVcodeCheckHandler(tag, areaCode, phone));

    }


    public static void updatePhonePassword(Object tag, String areaCode, String phone, String newPw) {
        // Only the tag reaches the handler; the area code, phone and new password go solely into
        // the request.
        ApiClient.mainService()
                .phoneUpdatePw(areaCode, phone, newPw)
                .enqueue(new PhoneUpdatePwHandler(tag));

    }


    /**
     * 加载开关数据
     */
    public static void loadUserSwitches(String token) {
        // The token is not sent with the request; it is given to UserSwitchesHandler for use when
        // the reply arrives.
        ApiClient.mainService()
                .userSwitches()
                .enqueue(new UserSwitchesHandler(token));
    }

    public static void checkApkUpdate(Object tag) {
        ApiClient.mainService()
                .apkUpdateCheck(AppInfoUtils.INSTANCE.getApplicationId())
                .enqueue(new ApkUpdateCheckHandler(tag));
    }

    /**
     * Signs in with a social account (its id there and the token its sign-in gave).
     */
    public static void signInOauth(Object tag, LoginType type, String oid, String token) {
        // type.value() turns the login type into the value the request carries; a null type throws
        // before anything is enqueued.
        ApiClient.mainService()
                .signInOauth(type.value(), oid, token)
                .enqueue(new SignInHandler(tag));
    }
}

/*
 * Translates login-flow steps into analytics event names and fires them through the inherited
 * onEvent. Each method picks one fixed name from the login type or numeric auth step, and sends
 * nothing when the input matches no branch. The phone entry methods also log the step number
 * through AuthLogger first.
 */
package base.sys.report;

import base.auth.model.LoginType;
import base.auth.utils.AuthLogger;

import com.lanvalix.common.util.Utils;
import com.lanvalix.tools.AnalyticsBase;

public class LoginReporter extends AnalyticsBase {

    /**
     * Only the five listed login types produce a click event; any other type, or null, leaves
     * eventType null and nothing is sent.
     */
    public static void reportLoginClick(LoginType type){
        String eventType = null;
        if(LoginType.Facebook == type){
            eventType = "a_login_facebook_c";
        }else if(LoginType.Google == type) {
            eventType = "a_login_google_c";
        }else if(LoginType.Wechat == type){
            eventType = "a_login_auth_wechat_c";
        }else if(LoginType.WEIBO == type){
            eventType = "a_login_auth_weibo_c";
        }else if(LoginType.QQ == type){
            eventType = "a_login_auth_qq_c";
        }

        if(!Utils.isEmptyString(eventType)) {
            onEvent(eventType);
        }
    }

    /**
     * Sends a success event only for a new user with a non-null type; returning users are not
     * reported.
     */
    public static void reportLoginAuthSuccess(boolean isNewuser, LoginType type){
        if (isNewuser && Utils.isNotNull(type)) {
            if (LoginType.Facebook == type) {
                onEvent("a_login_auth_facebook_success");
            } else if (LoginType.Google == type) {
                onEvent("a_login_auth_google_success");
            }else if (LoginType.Wechat == type) {
                onEvent("a_login_auth_wechat_success");
            }else if (LoginType.WEIBO == type) {
                onEvent("a_login_auth_weibo_success");
            }else if (LoginType.QQ == type) {
                onEvent("a_login_auth_qq_success");
            }
        }
    }

    /**
     * Success events cover all five types, but the failure branch only knows Facebook and Google,
     * so a failure with any other type sends nothing. A success with a null type also falls into
     * the failure branch and matches nothing.
     */
    public static void reportProfileConfirm(boolean isSuccess,LoginType type){
        if(isSuccess && Utils.isNotNull(type)){
            if(LoginType.Facebook == type){
                onEvent("a_login_profile_confirm_c_success_facebook");
            }else if(LoginType.Google == type){
                onEvent("a_login_profile_confirm_c_success_google");
            }else if(LoginType.Wechat == type){
                onEvent("a_login_profile_confirm_c_success_wechat");
            }else if(LoginType.WEIBO == type){
                onEvent("a_login_profile_confirm_c_success_weibo");
            }else if(LoginType.QQ == type){
                onEvent("a_login_profile_confirm_c_success_qq");
            }
        }else{
            if(LoginType.Facebook == type){
                onEvent("a_login_profile_confirm_c_failed_facebook");
            }else if(LoginType.Google == type){
                onEvent("a_login_profile_confirm_c_failed_google");
            }
        }
    }

    // authType: 1 login, 2 register, 3 forgot password, 4 reset password
    public static void reportPhonePasswordEnter(int authType){
        AuthLogger.log( "onAuthPhonePasswordEnter:" + authType);
        if (2 == authType) {
            onEvent("AUTH_PHONE_PASSWORD_REGISTER_ENTER");
        } else if (1 == authType) {
            onEvent("AUTH_PHONE_PASSWORD_LOGIN_ENTER");
        } else if (3 == authType) {
            onEvent("AUTH_PHONE_PASSWORD_FORGET_ENTER");
        }else if (4 == authType) {
            onEvent("AUTH_PHONE_PASSWORD_RESET_ENTER");
        }
    }

    /**
     * Uses the same auth-step numbering as reportPhonePasswordEnter; a step outside 1 to 4 is
     * logged but not reported.
     */
    public static void reportPhoneVcodeEnter(int authType){
        AuthLogger.log("onAuthPhoneVcodeEnter:" + authType);
        if (2 == authType) {
            onEvent("AUTH_PHONE_VCODE_REGISTER_ENTER");
        } else if (1 == authType) {
            onEvent("AUTH_PHONE_VCODE_LOGIN_ENTER");
        } else if (3 == authType) {
            onEvent("AUTH_PHONE_VCODE_FORGET_ENTER");
        } else if (4 == authType) {
            onEvent("AUTH_PHONE_VCODE_RESET_ENTER");
        }
    }
}

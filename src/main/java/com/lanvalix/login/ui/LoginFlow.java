/*
 * Moves the app from login or splash into its main part, and resets per-user state when the
 * account changes. enterMainFlow starts the store service, requests user info, settings and
 * relations, then exits with a full sync reset. The exit variants all funnel into
 * clearSessionAndExit, which sets the sync login and sync reset flags, clears the sync session,
 * navigates on and finishes the caller. onUserSwitched restarts per-user services and keeps the
 * crash reporter's user id in line with the current uid.
 */
package com.lanvalix.login.ui;

import android.app.Activity;

import base.sys.utils.NobleTitleHelper;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.StringUtils;
import com.lanvalix.constants.ServerConfig;
import com.lanvalix.data.feed.cache.FeedCache;
import com.lanvalix.md.base.navigation.ActivityNavigator;
import com.lanvalix.md.login.ui.MDSignInActivity;
import com.lanvalix.md.setting.account.helper.AccountSettings;
import com.lanvalix.model.api.StoreService;
import com.lanvalix.model.pref.data.SyncBoxPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.api.RelationApi;
import com.lanvalix.net.api.UserQueryApi;
import com.lanvalix.syncbox.SyncBoxConfig;
import com.tencent.bugly.crashreport.CrashReport;

import syncbox.micosocket.ConnectionsManager;

/**
 * Session登陆过程管理
 */
public class LoginFlow {

    /**
     * 进入主流程
     */
    public static void enterMainFlow(Activity activity) {
        StoreService.INSTANCE.startStoreService();
        MeService.getThisUser(); //获取用户信息
        AccountSettings.refresh();
        RelationApi.loadAllRelations();
        exitWithReset(activity);
    }

    /**
     * 用户切换
     *
     * @param newUserInfo 新用户信息
     */
    public static void onUserSwitched(UserInfo newUserInfo) {
        if (AppInfoUtils.INSTANCE.isDebug()) {
            // Debug builds only: the connection manager is pointed at the configured debug host
            // and port.
            ConnectionsManager.getInstance().
                    setSvrAddr(ServerConfig.debugHost, ServerConfig.debugPort);
        }
        FeedCache.clear();

        // 重启存储服务
        StoreService.INSTANCE.stopStoreService();
        StoreService.INSTANCE.startStoreService();
        MeService.setThisUser(newUserInfo);
        SyncBoxPref.resetSsoFlagBySign();
        AccountSettings.refresh();
        RelationApi.loadAllRelations();

        long nbUid = NobleTitleHelper.getMeUid();
        String userId = CrashReport.getUserId();
        // The crash-report id changes only when a uid is known, an id is already set and the two
        // differ. For example, id "100" with uid 200 becomes "200", while an empty id is left
        // untouched.
        if (0 != nbUid && !StringUtils.isEmpty(userId)
                && !userId.equals(nbUid + ""))
        {
            Ln.e("change userId : " + userId + ", to : " + nbUid);
            CrashReport.setUserId(nbUid + "");
        }
    }

    /**
     * 重置后跳转并关闭当前窗口
     */
    public static void exitWithReset(Activity activity) {
        clearSessionAndExit(activity, true);
    }

    /**
     * 不重置，跳转并关闭当前窗口
     */
    public static void exitSoft(Activity activity) {
        clearSessionAndExit(activity, false);
    }

    /**
     * 跳转并关闭当前窗口
     *
     * @param reset 是否重置
     */
    public static void exitLogin(Activity activity, boolean reset) {
        clearSessionAndExit(activity, reset);
    }

    /**
     * 处理会话，UI跳转并关闭当前窗口
     *
     * @param activity 当前窗口
     * @param reset    是否重置
     */
    private static void clearSessionAndExit(Activity activity, boolean reset) {
        SyncBoxConfig.setLoginReset(reset);
        SyncBoxConfig.setSyncReset(reset);
        syncbox.service.session.SyncBoxSession.clear(activity); //清除sync信息
        // The daily login grade is loaded only when leaving the sign-in screen.
        if (activity != null && activity instanceof MDSignInActivity) {
            UserQueryApi.loadDailyLoginGrade();
        }
        ActivityNavigator.navigateNext(activity);
        // Callers must pass a non-null activity, since finish is called on it here.
        activity.finish();
    }

}

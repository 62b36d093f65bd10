/*
 * Turns share results from the QQ, Weibo, Facebook and WeChat SDKs into toasts and success
 * statistics for a live room screen. An instance holds a lazily created QQ listener and Weibo
 * handler plus a weak reference to the room activity. onActivityResult and onWeiboResult route
 * results into these objects, and release drops them when the screen goes away. The Weibo handler
 * must already have been created by shareTo when its result arrives; the QQ path creates its
 * listener itself. The WeChat and Facebook parsers are static and keep no state.
 */
package com.lanvalix.live.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.internal.CallbackManagerImpl;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.live.ui.BaseRoomActivity;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.model.vo.live.ShareOption;
import com.lanvalix.tools.ResourceUtils;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

import lib.basement.R;

/**
 * <pre>
 *     desc   : 房间分享相关控制辅助类
 * </pre>
 */
public class ShareHelper {

    /**
     * One listener serves every QQ result; each of its callbacks notifies the activity through
     * refreshActivity.
     */
    private IUiListener qqListener;
    private WbShareHandler weiboHandler;
    /**
     * Weak, so the helper does not keep a finished activity reachable; release clears it.
     */
    private WeakReference<BaseRoomActivity> activityRef;

    public ShareHelper(BaseRoomActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Tells the room activity that a QQ share has ended, and does nothing once release has run or
     * the activity has been collected.
     */
    private void refreshActivity() {
        if (activityRef != null) {
            BaseRoomActivity activity = activityRef.get();
            if (activity != null) {
                activity.onShareFinished();
            }
        }
    }

    /**
     * Only creates SDK objects, once per instance, and sends no share. A value of 1 builds the QQ
     * listener; 2 initializes Weibo and registers a handler bound to the given activity. Any other
     * value does nothing.
     */
    public void shareTo(Activity activity, int shareTo) {
        switch (shareTo) {
            case 1:
                if (qqListener == null) {
                    qqListener = new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            ShareStatistics.onShareResult(ShareOption.Platform.QQ, true);
                            ToastHelper.showToast(R.string.string_share_success);

                            refreshActivity();
                        }

                        @Override
                        public void onError(UiError uiError) {
                            ToastHelper.showToast(R.string.string_share_failed);

                            refreshActivity();
                        }

                        @Override
                        public void onCancel() {
                            ToastHelper.showToast(R.string.string_cancel);

                            refreshActivity();
                        }
                    };
                }
                break;
            case 2:
                if (weiboHandler == null) {
                    base.auth.library.WeiboInitializer.init();
                    weiboHandler = new WbShareHandler(activity);
                    weiboHandler.registerApp();
                }
                break;
            default:
                break;
        }
    }

    public void release() {
        qqListener = null;
        weiboHandler = null;

        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    public IUiListener getQqListener() {
        return qqListener;
    }

    public WbShareHandler getWeiboHandler() {
        return weiboHandler;
    }

    public void onActivityResult(BaseRoomActivity activity, int requestCode, int resultCode, Intent data) {
        // Facebook results arrive under the SDK's share request code; a null intent produces no
        // toast.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode()) {
            //fb分享回调
            if (Utils.isNotNull(data)) {
                handleFacebookResult(data.getExtras());
            }
        } else if (requestCode == 10103 || requestCode == 10104) {
            // Recreates the QQ listener if release or a fresh instance left it null, so the
            // Tencent SDK receives a non-null listener for these two request codes.
            shareTo(activity, 1);
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    public void onWeiboResult(Intent intent) {
        // The result is dropped when shareTo has created no handler. Only success is recorded in
        // statistics.
        if (weiboHandler != null) {
            weiboHandler.doResultIntent(intent, new WbShareCallback() {
                @Override
                public void onWbShareSuccess() {
                    ShareStatistics.onShareResult(ShareOption.Platform.WEIBO, true);
                    ToastHelper.showToast(R.string.string_share_success);
                }

                @Override
                public void onWbShareCancel() {
                    ToastHelper.showToast(R.string.string_cancel);
                }

                @Override
                public void onWbShareFail() {
                    ToastHelper.showToast(R.string.string_share_failed);
                }
            });
        }
    }

    public static void handleWechatResponse(Bundle extras) {
        if (extras != null) {
            try {
                // A missing key reads as -100, which matches neither command type 2 nor success
                // code 0. A bundle without a command type is ignored, and a share response without
                // a code reports failure.
                int commandType = extras.getInt("_wxapi_command_type", -100);
                int code = extras.getInt("_wxapi_baseresp_errcode", -100);
                if (commandType == 2) {
                    if (code == 0) {
                        ShareStatistics.onShareResult(ShareOption.Platform.WECHAT, true);
                    }

                    // Any non-zero code shows the failure text. The Kitty build uses a plain Toast
                    // on the application context instead of ToastHelper.
                    String shareTip = ResourceUtils.getString(code == 0 ? R.string.string_share_success : R.string.string_share_failed);
                    if (AppInfoUtils.INSTANCE.isKitty()) {
                        Toast.makeText(AppInfoUtils.INSTANCE.getContext(), shareTip, Toast.LENGTH_SHORT).show();
                    } else {
                        ToastHelper.showToast(shareTip);
                    }
                }
            } catch (Throwable e) {
                Ln.e(e);
            }
        }
    }

    public static void handleFacebookResult(Bundle extras) {
        if (Utils.isNull(extras)) {
            return;
        }

        // Parsing runs inside a catch-all, so a malformed bundle is logged instead of propagating
        // to the caller.
        try {
            Bundle resultBundle = extras.getBundle("com.facebook.platform.protocol.RESULT_ARGS");
            if (Utils.isNotNull(resultBundle)) {
                String cancle = resultBundle.getString("completionGesture");
                boolean didComplete = resultBundle.getBoolean("didComplete");
                String postId = resultBundle.getString("postId");

                // Worked cases: completionGesture post with didComplete true and a non-empty
                // postId counts as success, and cancel with didComplete true shows the cancel
                // toast. Anything else falls back to the post_id key, and only a non-empty value
                // there counts as success.
                if (Utils.isEquals(cancle, "post")
                        && didComplete
                        && !Utils.isEmptyString(postId)) { // 分享成功, cancle=post ; didComplete=true
                    ShareStatistics.onShareResult(ShareOption.Platform.FACEBOOK, true);
                    ToastHelper.showToast(R.string.string_share_success);
                    return;
                } else if (Utils.isEquals(cancle, "cancel") && didComplete) { // 取消 , cancle=cancel ; didComplete=true
                    ToastHelper.showToast(R.string.string_cancel);
                    return;
                } else {  // 取post_id来判断
                    String resultPostId = resultBundle.getString("post_id");
                    if (!Utils.isEmptyString(resultPostId)) {
                        ShareStatistics.onShareResult(ShareOption.Platform.FACEBOOK, true);
                        ToastHelper.showToast(R.string.string_share_success);
                        return;
                    }
                }
            }

            // Reached when the result bundle is missing or no branch above returned, so an
            // unrecognized result shows the failure toast.
            ToastHelper.showToast(R.string.string_share_failed);
        } catch (Throwable e) {
            Ln.e(e);
        }
    }
}

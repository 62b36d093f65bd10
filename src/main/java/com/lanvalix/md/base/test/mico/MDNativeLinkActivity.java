/*
 * Builds a test screen of tappable rows, each of which opens one in-app dialog with fixed sample
 * arguments. onCreate sets the layout and toolbar, then calls addTestItems. addTestItems calls
 * addItem once per row, in order, and each call pairs a label with an ActivityClickListener
 * subclass. addItem inflates a row, sets its label, attaches the listener and appends it to
 * nativeLinkLv. The rows share no state beyond that container, and every dialog is shown through
 * static helpers on the dialog classes.
 */
package com.lanvalix.md.base.test.mico;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.library.pay.mico.utils.VipPrivilegeTag;
import com.lanvalix.md.base.action.ActivityClickListener;
import com.lanvalix.md.base.navigator.VipDialogs;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.dialog.ChatMessageDialogs;
import com.lanvalix.md.dialog.CommonDialogs;
import com.lanvalix.md.dialog.FeedbackDialogs;
import com.lanvalix.md.dialog.MicoDialogs;
import com.lanvalix.md.dialog.ReportDialogs;
import com.lanvalix.model.service.MeService;
import com.lanvalix.sys.permissions.PermissionType;
import com.lanvalix.sys.permissions.PermissionUtils;
import com.lanvalix.tools.ResourceUtils;

import widget.ui.view.utils.TextViewUtils;

public class MDNativeLinkActivity extends MDBaseActivity {


    /**
     * Container that receives every test row. It is assigned by MDNativeLinkActivity_ViewBinding,
     * which sets the field directly, so it cannot be private; it stays null if the layout has no
     * view with this id.
     */
    @BindView(R.id.id_native_link_lv)
    protected LinearLayout nativeLinkLv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // addTestItems runs only after the content view is set, because every row is added into
        // nativeLinkLv; if that field is still null, the first addItem throws
        // NullPointerException.
        setContentView(R.layout.md_activity_test_native_link);

        toolbar.setTitle("内部对话框页面");
        ActivityToolbarUtils.setupToolbar(toolbar, this);

        addTestItems();
    }

    /**
     * Each addItem call adds one row, and the on-screen order follows the call order. Every
     * listener is built with this activity, and its handler passes the BaseActivity it receives to
     * the dialog helper. All arguments are constant samples rather than real user data, except the
     * rows that read the current user from MeService.
     */
    private void addTestItems(){
        addItem("用户修改资料类是否保存, 通用纯文本对话框", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                CommonDialogs.showSaveProfileDialog(activity);
            }
        });


        addItem("验证手机号码", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                // The resource prompt is joined with ":\n", so the sample number appears on its
                // own line below the prompt.
                CommonDialogs.showPhoneVerifyDialog(activity, ResourceUtils.getString(R.string.profile_verified_tel_confirm_tips)+":\n",
                        "+08600000000000");
            }
        });

        addItem("强制下线-单按钮弹框", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                MicoDialogs.showForceOfflineDialog(activity, 0L);
            }
        });

        addItem("权限拒绝弹框B", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                // The tip text comes from PermissionUtils for PermissionType.COMMON and is passed
                // together with a true flag.
                CommonDialogs.showPermissionDeniedDialog(activity, PermissionUtils.getPermissionTips(PermissionType.COMMON), true);
            }
        });



        addItem("facebook Like弹框", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                MicoDialogs.showFacebookLikeDialog(activity);
            }
        });

        addItem("評分對話，对mico进行好评", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                MicoDialogs.showRateDialog(activity);
            }
        });

        addItem("强制升级", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
            }
        });

        addItem("Load界面权限", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                MicoDialogs.showLoadPermissionDialog(activity, false, false);
            }
        });

        addItem("图片、动态、profile分享", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                // The share dialog's text is read from a string resource on each click.
                ChatMessageDialogs.showShareDialog(activity, getString(R.string.share_moment), true);
            }
        });

        addItem("举报", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                ReportDialogs.showReportDialog(activity);
            }
        });


        addItem("会话列表的操作", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                // The label, count and id are fixed sample values, so the dialog opens without a
                // real conversation.
                ChatMessageDialogs.showConversationOptionDialog(activity, "Test", 10, 666L);
            }
        });

        addItem("聊天消息的操作，删除", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                ChatMessageDialogs.showMessageDeleteDialog(activity, "", 10000000L);
            }
        });

        addItem("聊天消息的操作，删除/重发", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                // The message is identified both by a string form and by a long form of the same
                // sample id.
                ChatMessageDialogs.showMessageResendDialog(activity, "10000000", 10000000L, true, true);
            }
        });

        addItem("聊天消息的操作，翻译", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                ChatMessageDialogs.showMessageTranslateDialog(activity, "10000000", 10000000L, true);
            }
        });

        addItem("支付失败反馈", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                FeedbackDialogs.showPayFailedDialog(activity, "0");
            }
        });

        addItem("Vip 打招呼上限", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                // The VIP rows differ only in the VipPrivilegeTag passed, so one dialog method
                // covers all six privileges.
                VipDialogs.showVipPrivilegeDialog(activity, VipPrivilegeTag.GREETING);
            }
        });

        addItem("Vip 超级漫游", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                VipDialogs.showVipPrivilegeDialog(activity, VipPrivilegeTag.SUPER_ROAMING);
            }
        });

        addItem("Vip 贴纸", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                VipDialogs.showVipPrivilegeDialog(activity, VipPrivilegeTag.STICKER);
            }
        });

        addItem("Vip 翻译上限", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                VipDialogs.showVipPrivilegeDialog(activity, VipPrivilegeTag.TRANSLATION);
            }
        });

        addItem("Vip 去广告", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                VipDialogs.showVipPrivilegeDialog(activity, VipPrivilegeTag.NO_AD);
            }
        });

        addItem("Vip 关注上限", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                VipDialogs.showVipPrivilegeDialog(activity, VipPrivilegeTag.FOLLOW_LIMIT);
            }
        });

        addItem("Vip购买/赠送成功", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                // Passes the current user's uid from MeService as the recipient, with an empty
                // string as the last argument.
                VipDialogs.showVipPurchaseSuccessDialog(activity, MeService.getMeUid(), "");
            }
        });

        addItem("无头像SayHi", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                // The integer argument selects the incomplete-profile variant, and the rows use 0
                // through 6. The first two pass the current user's uid from
                // MeService.getThisUser(), and the rest pass 0L.
                MicoDialogs.showProfileIncompleteDialog(activity, 0, MeService.getThisUser().getUid());
            }
        });

        addItem("Profile完整度低于50%SayHi", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                MicoDialogs.showProfileIncompleteDialog(activity, 1, MeService.getThisUser().getUid());
            }
        });

        addItem("无头像发动态", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                MicoDialogs.showProfileIncompleteDialog(activity, 2, 0L);
            }
        });

        addItem("无头像评论", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                MicoDialogs.showProfileIncompleteDialog(activity, 3, 0L);
            }
        });

        addItem("无头像翻译", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                MicoDialogs.showProfileIncompleteDialog(activity, 4, 0L);
            }
        });

        addItem("无头像关注", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                MicoDialogs.showProfileIncompleteDialog(activity, 5, 0L);
            }
        });

        addItem("Profile完整度低于50%关注", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                MicoDialogs.showProfileIncompleteDialog(activity, 6, 0L);
            }
        });

        addItem("查看升级痰喘", new ActivityClickListener(this) {
            @Override
            protected void onActivityClick(View v, BaseActivity activity) {
                // The cast makes overload resolution pick the showUpgradeDialog variant declared
                // with a Context parameter; 100 and 3000 are sample values.
                CommonDialogs.showUpgradeDialog((Context) activity, 100, 3000);
            }
        });
    }

    /**
     * Creates one row from md_item_test_content, labels it with text, and makes the whole row the
     * click target. Rows are never removed, so calling it again adds a duplicate row.
     */
    private void addItem(String text, View.OnClickListener listener) {
        // Inflating with a null root discards the row's XML layout params; addView then gives the
        // row the LinearLayout's default params.
        View v = LayoutInflater.from(this).inflate(R.layout.md_item_test_content, null);
        TextViewUtils.setText((TextView) v.findViewById(R.id.id_item_test_tv), text);
        v.setOnClickListener(listener);
        nativeLinkLv.addView(v);
    }
}

/*
 * Base dialog for confirming a share to one target of type T, with a title, a preview of the
 * ShareInfo and an optional message. onCreate binds the views, sets the width, then calls the
 * subclass's updateTitle and loads the preview image. The caller hands over a target through
 * setTarget, which subclasses override to bind it and show the dialog. On confirm the subclass's
 * sendMessage runs with the trimmed text, then a success toast is shown, the dialog is cancelled
 * and its owner activity finished.
 */
package com.lanvalix.md.user.share.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalix.R;
import com.lanvalix.common.image.BitmapHelper;
import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.md.main.utils.BitmapLoadUtils;
import com.lanvalix.md.user.share.model.ShareInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

abstract class ShareToBase<T> extends Dialog {

    @BindView(R.id.id_extra_et)
    EditText editText;
    @BindView(R.id.id_share_title_tv)
    TextView shareTitleTV;
    @BindView(R.id.id_share_vs)
    ViewStub viewStub;

    /**
     * Set only for type 6 previews; clearAvatar nulls it, and the image callback checks it before
     * drawing.
     */
    protected ImageView avatarView;
    protected ShareInfo shareInfo;
    /**
     * Null until setTarget; confirm relies on it being set, since sendMessage reads it.
     */
    protected T target;

    ShareToBase(Context context, ShareInfo shareInfo) {
        super(context, R.style.Theme_Dialog);
        this.shareInfo = shareInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_detail_user);
        // Must run before updateTitle, because subclasses write to the views bound here.
        ButterKnife.bind(this);

        Window window = getWindow();
        if (Utils.isNotNull(window)) {
            // Full width, with height set by the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        updateTitle();
        loadAvatar();
    }

    protected abstract void updateTitle();

    protected abstract void sendMessage(String msg);

    private void loadAvatar(){

        // The stub is always inflated from shareInfo, so shareInfo must be non-null; only share
        // type 6 with a String tag on the inflated view uses that tag as an image URL.
        View stubView = shareInfo.inflateView(viewStub);
        if(Utils.isNotNull(stubView) && shareInfo.getType() == 6){
            Object tag = stubView.getTag();
            if(tag != null && tag instanceof String){
                String url = (String) tag;
                avatarView = (ImageView) stubView.findViewById(R.id.id_share_image_iv);

                // 后台线程解码图片，主线程显示
                Observable.just(url).observeOn(Schedulers.io()).map(new Func1<String, Object>() {
                    @Override
                    public Object call(String url) {
                        return BitmapLoadUtils.loadBitmap((String) url);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        Bitmap bitmap = (Bitmap) result;
                        if(Utils.isNotNull(avatarView)) {
                            if (BitmapHelper.valid(bitmap)) {
                                ImageLoader.displayBitmap(avatarView, bitmap);
                            } else {
                                ImageLoader.setDrawableRes(avatarView, R.drawable.avatar_default_user_shadow);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Replaces the owner only when it differs, so finishOwnerActivity finishes the activity passed
     * most recently.
     */
    protected void setTarget(Activity ownerActivity, T target){
        this.target = target;
        Activity currentActivity = getOwnerActivity();
        if(currentActivity == null || currentActivity != ownerActivity){
            setOwnerActivity(ownerActivity);
        }
    }

    private void finishOwnerActivity(){
        Activity currentActivity = getOwnerActivity();
        if(Utils.isNotNull(currentActivity)){
            currentActivity.finish();
        }
    }

    public void clearAvatar(){
        avatarView = null;
    }

    /**
     * Both buttons arrive here and are told apart by view id; an empty message is still passed to
     * sendMessage, and the share happens before the dialog closes and its owner finishes.
     */
    @OnClick({R.id.id_cancel_tv, R.id.id_confirm_tv})
    public void onCancelBtn(View v) {
        int i = v.getId();
        if (i == R.id.id_cancel_tv) {
            cancel();
        } else if (i == R.id.id_confirm_tv) {
            String msg = editText.getText().toString().trim();
            sendMessage(msg);
            ToastHelper.showToast(R.string.string_share_success);
            cancel();
            finishOwnerActivity();
        }
    }
}

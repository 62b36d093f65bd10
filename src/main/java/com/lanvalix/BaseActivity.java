package com.lanvalix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import base.sys.link.LinkOpener;
import base.sys.report.UmengPageTracker;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.md.dialog.utils.DialogItem;
import com.lanvalix.md.dialog.utils.DialogWhich;
import com.lanvalix.sys.log.GAUtils;

/**
 * Base of every screen: registered on the bus from onCreate to onDestroy, its views bound with
 * ButterKnife when the content view is set, its page reported to Umeng (resume/pause) and Google
 * Analytics (start/stop), and a page tag that the screen's requests carry and its results are
 * matched against.
 */
public class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GAUtils.initTracker(this);
        EventBus.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentViewSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentViewSet();
    }

    /**
     * Binds the fields and click methods of this screen to the views just set.
     */
    protected void onContentViewSet() {
        unbindViews();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GAUtils.reportActivityStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengPageTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        UmengPageTracker.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        GAUtils.reportActivityStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(this);
        unbindViews();
        super.onDestroy();
    }

    private void unbindViews() {
        if (Utils.isNotNull(unbinder)) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * One tag per screen instance, so two screens of the same class do not take each other's
     * results.
     */
    public String getPageTag() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    public View findView(int id) {
        return findViewById(id);
    }

    /**
     * Opens a user's profile from this screen's lists.
     */
    protected void openProfile(long uid) {
        LinkOpener.openProfile(this, uid);
    }

    /**
     * A dialog this screen opened with requestCode was answered; screens that ask override it.
     */
    public void onDialogClick(int requestCode, DialogWhich which, String tag) {
    }

    /**
     * A row of an item dialog this screen opened with requestCode was picked.
     */
    public void onDialogItemClick(int requestCode, DialogItem item) {
    }
}

/*
 * Wires StatusBarTestActivity's fields and click handlers to views found by id, and undoes it in
 * unbind. Every lookup is required, so a missing id fails during binding. All three buttons call
 * the same changeStatusBar method, which then switches on the clicked view's id. The constructor
 * keeps each clicked view in a field so that unbind can remove its listener and drop the
 * reference.
 */
package com.lanvalix.md.base.test.mico;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;

public class StatusBarTestActivity_ViewBinding implements Unbinder {
  private StatusBarTestActivity target;

  private View darkStyleView;

  private View lightStyleView;

  private View rewardedVideoView;

  public StatusBarTestActivity_ViewBinding(final StatusBarTestActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails during binding if the view is absent, unlike the optional lookups
    // used for the other activities.
    target.rootFL = Utils.findRequiredViewAsType(source, R.id.id_root_fl, "field 'rootFL'", FrameLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.id_chat_birthday_vs, "field 'viewStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.id_status_bar_style_dark, "method 'changeStatusBar'");
    darkStyleView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it forwards a click to
    // changeStatusBar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeStatusBar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_status_bar_style_light, "method 'changeStatusBar'");
    lightStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeStatusBar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_admob_rewardedvideo, "method 'changeStatusBar'");
    rewardedVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeStatusBar(v);
      }
    });
  }

  @Override
  public void unbind() {
    StatusBarTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw; listeners are removed so the views stop
    // calling into the activity.
    this.target = null;

    target.rootFL = null;
    target.viewStub = null;

    darkStyleView.setOnClickListener(null);
    darkStyleView = null;
    lightStyleView.setOnClickListener(null);
    lightStyleView = null;
    rewardedVideoView.setOnClickListener(null);
    rewardedVideoView = null;
  }
}

/*
 * Binds the feed fragment's bell count, float button menu and tip view stub as required views. The
 * bell and both post buttons are routed to onClickView through debouncing listeners. The binding
 * keeps its own references to these three clickable views so that unbind can detach their
 * listeners before the parent clears the shared views.
 */
package com.lanvalix.md.main.ui;

import android.view.View;
import android.view.ViewStub;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;

import widget.floatbutton.FloatButtonMenu;
import widget.md.view.main.TipsCountView;

public class MDMainFeedFragment_ViewBinding extends MDMainBaseFragment_ViewBinding {
  private MDMainFeedFragment fragment;

  private View videoFabView;

  private View topBellView;

  private View cameraFabView;

  public MDMainFeedFragment_ViewBinding(final MDMainFeedFragment fragment, View view) {
    super(fragment, view);
    this.fragment = fragment;

    // One local variable is reused for each click target in turn.
    View view1;
    // Required lookups throw at bind time if an id is missing.
    fragment.feedTopBellCount = Utils.findRequiredViewAsType(view, R.id.id_feed_top_bell_count, "field 'feedTopBellCount'", TipsCountView.class);
    fragment.floatButtonMenu = Utils.findRequiredViewAsType(view, R.id.id_fab_menu, "field 'floatButtonMenu'", FloatButtonMenu.class);
    fragment.videoPostTipsVS = Utils.findRequiredViewAsType(view, R.id.id_feed_list_tips_vs, "field 'videoPostTipsVS'", ViewStub.class);
    view1 = Utils.findRequiredView(view, R.id.id_fab_video_fab, "method 'onClickView'");
    videoFabView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickView(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.id_feed_top_bell, "method 'onClickView'");
    topBellView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickView(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.id_fab_camera_fab, "method 'onClickView'");
    cameraFabView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the field before nulling it makes a repeated unbind throw.
    MDMainFeedFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.feedTopBellCount = null;
    fragment.floatButtonMenu = null;
    fragment.videoPostTipsVS = null;

    // Removing each listener releases its reference to the fragment.
    videoFabView.setOnClickListener(null);
    videoFabView = null;

    topBellView.setOnClickListener(null);
    topBellView = null;

    cameraFabView.setOnClickListener(null);
    cameraFabView = null;

    super.unbind();
  }
}

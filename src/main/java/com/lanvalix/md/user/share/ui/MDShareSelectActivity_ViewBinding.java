/*
 * Binds the search button and the swipe layout into MDShareSelectActivity and routes search clicks
 * to onContactSearch through a debouncing listener; unbind reverses all of it.
 */
package com.lanvalix.md.user.share.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;

public class MDShareSelectActivity_ViewBinding implements Unbinder {
  private MDShareSelectActivity target;

  private View searchBtnView;

  public MDShareSelectActivity_ViewBinding(final MDShareSelectActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.id_search_btn, "field 'searchBtn' and method 'onContactSearch'");
    target.searchBtn = view;
    // Kept so unbind can remove the listener after the activity's field has been nulled.
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactSearch();
      }
    });
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_recycler_layout, "field 'userLayout'", RecyclerSwipeLayout.class);
  }

  @Override
  public void unbind() {
    MDShareSelectActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBtn = null;
    target.userLayout = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}

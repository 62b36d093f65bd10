/*
 * Binds the home fragment's filter container, top icon and tab layout as required views. The
 * filter container is also a click target routed to onClickView through a debouncing listener.
 * Unbind clears the fields, detaches that listener and then lets the parent binding clear the
 * shared views.
 */
package com.lanvalix.md.main.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.md.main.view.TabFixLayout;

public class MDMainHomeFragment_ViewBinding extends MDMainBaseFragment_ViewBinding {
  private MDMainHomeFragment fragment;

  private View filterView;

  public MDMainHomeFragment_ViewBinding(final MDMainHomeFragment fragment, View view) {
    super(fragment, view);
    this.fragment = fragment;

    View view1;
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view1 = Utils.findRequiredView(view, R.id.id_main_tab_home_filter_flv, "field 'filterRL' and method 'onClickView'");
    fragment.filterRL = view1;
    // This separate reference lets unbind detach the listener after the fragment field is nulled.
    filterView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickView(p0);
      }
    });
    fragment.topActionIV = Utils.findRequiredViewAsType(view, R.id.iv_top_filter, "field 'topActionIV'", ImageView.class);
    fragment.tabFixLayout = Utils.findRequiredViewAsType(view, R.id.id_tab_fix_layout, "field 'tabFixLayout'", TabFixLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the field before nulling it makes a repeated unbind throw IllegalStateException.
    MDMainHomeFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.filterRL = null;
    fragment.topActionIV = null;
    fragment.tabFixLayout = null;

    // Detaching the listener releases its reference to the fragment before the parent's cleanup
    // runs.
    filterView.setOnClickListener(null);
    filterView = null;

    super.unbind();
  }
}

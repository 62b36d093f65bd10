/*
 * Wires the shared pager, tab strip and scrolling container views of the main fragments into their
 * fields, and clears them on unbind. The lookups are optional, so a layout without one of these
 * ids leaves that field null instead of failing. Subclass bindings call this constructor first and
 * call super.unbind last.
 */
package com.lanvalix.md.main.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.MDBaseFragment_ViewBinding;
import com.lanvalix.md.main.view.ScrollVPLayout;

import widget.md.view.layout.MicoTabLayout;

public class MDMainBaseFragment_ViewBinding extends MDBaseFragment_ViewBinding {
  private MDMainBaseFragment fragment;

  public MDMainBaseFragment_ViewBinding(MDMainBaseFragment fragment, View view) {
    super(fragment, view);
    this.fragment = fragment;

    fragment.viewPager = Utils.findOptionalViewAsType(view, R.id.id_view_pager, "field 'viewPager'", ViewPager.class);
    fragment.tabLayout = Utils.findOptionalViewAsType(view, R.id.id_tab_layout, "field 'tabLayout'", MicoTabLayout.class);
    fragment.scrollVPLayout = Utils.findOptionalViewAsType(view, R.id.id_scroll_vp_layout, "field 'scrollVPLayout'", ScrollVPLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied and then nulled, so a second unbind fails with IllegalStateException
    // instead of running the cleanup again.
    MDMainBaseFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.viewPager = null;
    fragment.tabLayout = null;
    fragment.scrollVPLayout = null;

    // Runs after this class's fields are cleared, so the base binding's cleanup comes last.
    super.unbind();
  }
}

/*
 * Sets MDBaseFragment's toolbar field from the bound view and clears it again in unbind.
 * MDBaseFragment.onDestroyView calls unbind, so the fragment does not hold its toolbar after its
 * view is gone.
 */
package com.lanvalix.md.base.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;

public class MDBaseFragment_ViewBinding implements Unbinder {
  private MDBaseFragment target;

  public MDBaseFragment_ViewBinding(MDBaseFragment target, View source) {
    this.target = target;

    // Optional: a page without a toolbar leaves the field null.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MDBaseFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}

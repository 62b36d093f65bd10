/*
 * Binds MDNativeLinkActivity's row container by id, and unbinding releases it; a second unbind
 * throws.
 */
package com.lanvalix.md.base.test.mico;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;

public class MDNativeLinkActivity_ViewBinding implements Unbinder {
  private MDNativeLinkActivity target;

  public MDNativeLinkActivity_ViewBinding(MDNativeLinkActivity target, View source) {
    this.target = target;

    // An optional lookup leaves nativeLinkLv null instead of failing when the id is missing from
    // the layout.
    target.nativeLinkLv = Utils.findOptionalViewAsType(source, R.id.id_native_link_lv, "field 'nativeLinkLv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MDNativeLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the IllegalStateException above.
    this.target = null;

    target.nativeLinkLv = null;
  }
}

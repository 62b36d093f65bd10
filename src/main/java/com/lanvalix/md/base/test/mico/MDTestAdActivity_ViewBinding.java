/*
 * Binds MDTestAdActivity's ad_test_root container by id, and unbinding clears it; a second unbind
 * throws.
 */
package com.lanvalix.md.base.test.mico;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;

public class MDTestAdActivity_ViewBinding implements Unbinder {
  private MDTestAdActivity target;

  public MDTestAdActivity_ViewBinding(MDTestAdActivity target, View source) {
    this.target = target;

    // An optional lookup leaves ad_test_root null when the id is missing, and addAdItems would
    // then throw NullPointerException.
    target.ad_test_root = Utils.findOptionalViewAsType(source, R.id.ad_test_root, "field 'ad_test_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MDTestAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_test_root = null;
  }
}

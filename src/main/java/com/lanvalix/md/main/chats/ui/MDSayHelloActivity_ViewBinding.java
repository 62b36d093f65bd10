/*
 * Sets MDSayHelloActivity's headerRightViewStub with an optional lookup, which leaves the field
 * null instead of failing when the id is absent, and unbind nulls it again. A second call to
 * unbind throws, because target is cleared on the first.
 */
package com.lanvalix.md.main.chats.ui;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;

public class MDSayHelloActivity_ViewBinding implements Unbinder {
  private MDSayHelloActivity target;

  public MDSayHelloActivity_ViewBinding(MDSayHelloActivity target, View source) {
    this.target = target;

    target.headerRightViewStub = Utils.findOptionalViewAsType(source, R.id.id_header_right_icon_vs, "field 'headerRightViewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    MDSayHelloActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerRightViewStub = null;
  }
}

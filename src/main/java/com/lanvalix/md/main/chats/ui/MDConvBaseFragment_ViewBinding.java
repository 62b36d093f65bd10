/*
 * Wires MDConvBaseFragment's chatListLayout from the inflated view after the parent binding runs,
 * and unbind clears it before the parent bindings. A second call to unbind throws, because target
 * is nulled on the first.
 */
package com.lanvalix.md.main.chats.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.MDBaseFragment_ViewBinding;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;

public class MDConvBaseFragment_ViewBinding extends MDBaseFragment_ViewBinding {
  private MDConvBaseFragment target;

  public MDConvBaseFragment_ViewBinding(MDConvBaseFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup, so inflation fails immediately if the layout lacks this id.
    target.chatListLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_recycler_layout, "field 'chatListLayout'", RecyclerSwipeLayout.class);
  }

  @Override
  public void unbind() {
    MDConvBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatListLayout = null;

    super.unbind();
  }
}

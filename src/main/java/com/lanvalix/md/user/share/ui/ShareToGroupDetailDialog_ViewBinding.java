/*
 * Binds the group header and the group name and count views into ShareToGroupDetailDialog, after
 * the base binding has handled the shared views.
 */
package com.lanvalix.md.user.share.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanvalix.R;

public class ShareToGroupDetailDialog_ViewBinding extends ShareToBase_ViewBinding {
  private ShareToGroupDetailDialog target;

  public ShareToGroupDetailDialog_ViewBinding(ShareToGroupDetailDialog target, View source) {
    // The base class binds the title, stub, message box and buttons first.
    super(target, source);
    this.target = target;

    target.shareToGroupTitleLL = Utils.findRequiredView(source, R.id.id_share_to_group_ll, "field 'shareToGroupTitleLL'");
    target.groupnameTV = Utils.findRequiredViewAsType(source, R.id.id_group_name_tv, "field 'groupnameTV'", TextView.class);
    target.groupCountTV = Utils.findRequiredViewAsType(source, R.id.id_group_count_tv, "field 'groupCountTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareToGroupDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareToGroupTitleLL = null;
    target.groupnameTV = null;
    target.groupCountTV = null;

    // Each level keeps its own target reference, so the subclass clears its fields and then the
    // base unbind runs its own check and cleanup.
    super.unbind();
  }
}

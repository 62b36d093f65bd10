/*
 * Binds the user header, name, gender-age group, age text and VIP text views into
 * ShareToUserDetailDialog on top of the base binding, and clears them before the base unbind runs.
 */
package com.lanvalix.md.user.share.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanvalix.R;

public class ShareToUserDetailDialog_ViewBinding extends ShareToBase_ViewBinding {
  private ShareToUserDetailDialog target;

  public ShareToUserDetailDialog_ViewBinding(ShareToUserDetailDialog target, View source) {
    // Runs the base binding first for the shared title, stub, message and buttons.
    super(target, source);
    this.target = target;

    target.shareToUserTitleLL = Utils.findRequiredView(source, R.id.id_share_to_user_ll, "field 'shareToUserTitleLL'");
    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.id_user_name_tv, "field 'userNameTV'", TextView.class);
    // Bound as a plain View because only its visibility and contents are set through
    // UserViewBinder.
    target.genderAgeView = Utils.findRequiredView(source, R.id.id_user_gendar_age_lv, "field 'genderAgeView'");
    target.userAgeTV = Utils.findRequiredViewAsType(source, R.id.id_user_age_tv, "field 'userAgeTV'", TextView.class);
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.id_user_vip_tv, "field 'vipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareToUserDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareToUserTitleLL = null;
    target.userNameTV = null;
    target.genderAgeView = null;
    target.userAgeTV = null;
    target.vipTv = null;

    // Runs after the subclass fields are cleared; the base keeps its own target, so its check
    // still passes.
    super.unbind();
  }
}

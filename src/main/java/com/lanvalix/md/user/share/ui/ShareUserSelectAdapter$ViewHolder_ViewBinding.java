/*
 * Binds the six views of a share-select row into ShareUserSelectAdapter.ViewHolder and nulls them
 * on unbind. No click handling is set here, because the adapter puts the row click listener on the
 * whole item view when it creates the holder.
 */
package com.lanvalix.md.user.share.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.image.widget.MicoImageView;

import widget.md.view.main.UserLevelView;

public class ShareUserSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareUserSelectAdapter.ViewHolder target;

  public ShareUserSelectAdapter$ViewHolder_ViewBinding(ShareUserSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, so the row
    // layout must contain all six.
    target.avatarIV = Utils.findRequiredViewAsType(source, R.id.id_user_avatar_iv, "field 'avatarIV'", MicoImageView.class);
    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'userNameTV'", TextView.class);
    target.genderAgeView = Utils.findRequiredView(source, R.id.id_user_gendar_age_lv, "field 'genderAgeView'");
    target.userAgeTV = Utils.findRequiredViewAsType(source, R.id.id_user_age_tv, "field 'userAgeTV'", TextView.class);
    target.userLevelView = Utils.findRequiredViewAsType(source, R.id.id_user_level_view, "field 'userLevelView'", UserLevelView.class);
    target.vipTipsView = Utils.findRequiredViewAsType(source, R.id.id_user_vip_tv, "field 'vipTipsView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareUserSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbinding works once; a second call throws.
    this.target = null;

    target.avatarIV = null;
    target.userNameTV = null;
    target.genderAgeView = null;
    target.userAgeTV = null;
    target.userLevelView = null;
    target.vipTipsView = null;
  }
}

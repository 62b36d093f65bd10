/*
 * Binds the eight ButterKnife fields of UserLikedAdapter.ViewHolder to views in the row, and nulls
 * them on unbind.
 */
package com.lanvalix.md.user.like;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.image.widget.MicoImageView;

public class UserLikedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserLikedAdapter.ViewHolder target;

  /**
   * A missing id or a view of the wrong type fails during construction, and the error names the
   * quoted field.
   */
  public UserLikedAdapter$ViewHolder_ViewBinding(UserLikedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemContentLayout = Utils.findRequiredView(source, R.id.id_item_content_layout, "field 'itemContentLayout'");
    target.userAvatarIV = Utils.findRequiredViewAsType(source, R.id.id_user_avatar_iv, "field 'userAvatarIV'", MicoImageView.class);
    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.id_user_name_tv, "field 'userNameTV'", TextView.class);
    target.vipTV = Utils.findRequiredViewAsType(source, R.id.id_user_vip_tv, "field 'vipTV'", TextView.class);
    target.likedTimeTV = Utils.findRequiredViewAsType(source, R.id.id_time_liked_tv, "field 'likedTimeTV'", TextView.class);
    target.likedDirectionIV = Utils.findRequiredViewAsType(source, R.id.id_liked_direction_iv, "field 'likedDirectionIV'", ImageView.class);
    target.userGenderAgeLv = Utils.findRequiredView(source, R.id.id_user_gendar_age_lv, "field 'userGenderAgeLv'");
    target.userAgeTv = Utils.findRequiredViewAsType(source, R.id.id_user_age_tv, "field 'userAgeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserLikedAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so changes to the holder's fields must
    // be made in both places.
    target.itemContentLayout = null;
    target.userAvatarIV = null;
    target.userNameTV = null;
    target.vipTV = null;
    target.likedTimeTV = null;
    target.likedDirectionIV = null;
    target.userGenderAgeLv = null;
    target.userAgeTv = null;
  }
}

/*
 * Binds each ButterKnife field of LikedTogetherAdapter.ViewHolder to its view in the inflated row,
 * and nulls them again on unbind.
 */
package com.lanvalix.md.user.like;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.image.widget.MicoImageView;

import widget.md.view.main.UserLevelView;

public class LikedTogetherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikedTogetherAdapter.ViewHolder target;

  /**
   * Finds each view under source by id; a missing id or a view of the wrong type fails here, and
   * the error names the quoted field.
   */
  public LikedTogetherAdapter$ViewHolder_ViewBinding(LikedTogetherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemContentLayout = Utils.findRequiredView(source, R.id.id_item_content_layout, "field 'itemContentLayout'");
    target.userAvatarIV = Utils.findRequiredViewAsType(source, R.id.id_user_avatar_iv, "field 'userAvatarIV'", MicoImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.id_user_name_tv, "field 'nameTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'timeTV'", TextView.class);
    target.genderAgeLL = Utils.findRequiredView(source, R.id.id_user_gendar_age_lv, "field 'genderAgeLL'");
    target.userAgeTV = Utils.findRequiredViewAsType(source, R.id.id_user_age_tv, "field 'userAgeTV'", TextView.class);
    target.userLevelView = Utils.findRequiredViewAsType(source, R.id.id_user_level_view, "field 'userLevelView'", UserLevelView.class);
    target.userVipTV = Utils.findRequiredViewAsType(source, R.id.id_user_vip_tv, "field 'userVipTV'", TextView.class);
    target.userFollowIv = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'userFollowIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    LikedTogetherAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound, so a field added to the holder
    // needs a line in both places.
    target.itemContentLayout = null;
    target.userAvatarIV = null;
    target.nameTV = null;
    target.timeTV = null;
    target.genderAgeLL = null;
    target.userAgeTV = null;
    target.userLevelView = null;
    target.userVipTV = null;
    target.userFollowIv = null;
  }
}

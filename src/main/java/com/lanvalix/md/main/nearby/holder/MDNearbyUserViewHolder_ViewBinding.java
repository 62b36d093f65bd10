/*
 * Copies the list holder's fourteen view fields from the item view and clears them on unbind.
 * Avatar, name, gender-age group, age and user level are required and throw right away if a layout
 * lacks them. The other nine come from optional lookups or plain findViewById, so they stay null
 * when a layout leaves them out.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.image.widget.MicoImageView;

import widget.md.view.main.UserLevelView;
import widget.ui.view.SquareImageView;

public class MDNearbyUserViewHolder_ViewBinding implements Unbinder {
  private MDNearbyUserViewHolder target;

  public MDNearbyUserViewHolder_ViewBinding(MDNearbyUserViewHolder target, View source) {
    this.target = target;

    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.id_user_avatar_iv, "field 'userAvatarIv'", MicoImageView.class);
    // The live avatar and the item background are optional, but the holder's liveStyle branch uses
    // them without null checks, so rows built with liveStyle need a layout that has both.
    target.userAvatarLivingIv = Utils.findOptionalViewAsType(source, R.id.id_user_avatar_live_iv, "field 'userAvatarLivingIv'", SquareImageView.class);
    target.userItemBgView = source.findViewById(R.id.id_user_item_bg_view);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.id_user_name_tv, "field 'userNameTv'", TextView.class);
    target.userGenderAgeLv = Utils.findRequiredView(source, R.id.id_user_gendar_age_lv, "field 'userGenderAgeLv'");
    target.userAgeTv = Utils.findRequiredViewAsType(source, R.id.id_user_age_tv, "field 'userAgeTv'", TextView.class);
    target.userLevelView = Utils.findRequiredViewAsType(source, R.id.id_user_level_view, "field 'userLevelView'", UserLevelView.class);
    target.userVipTv = Utils.findOptionalViewAsType(source, R.id.id_user_vip_tv, "field 'userVipTv'", TextView.class);
    target.userDescTv = Utils.findOptionalViewAsType(source, R.id.id_user_desc_tv, "field 'userDescTv'", TextView.class);
    target.userDistanceTv = Utils.findOptionalViewAsType(source, R.id.id_user_distance_tv, "field 'userDistanceTv'", TextView.class);
    // Plain lookups from here on, with no cast and no error when the id is missing.
    target.soundTipsIV = source.findViewById(R.id.id_user_sound_tips_iv);
    target.lineView = source.findViewById(R.id.id_line_view);
    target.onlineDirectView = source.findViewById(R.id.id_online_direct_view);
    target.liveIndicatorTV = source.findViewById(R.id.id_live_shimmer_layout);
  }

  @Override
  public void unbind() {
    MDNearbyUserViewHolder target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatarIv = null;
    target.userAvatarLivingIv = null;
    target.userItemBgView = null;
    target.userNameTv = null;
    target.userGenderAgeLv = null;
    target.userAgeTv = null;
    target.userLevelView = null;
    target.userVipTv = null;
    target.userDescTv = null;
    target.userDistanceTv = null;
    target.soundTipsIV = null;
    target.lineView = null;
    target.onlineDirectView = null;
    target.liveIndicatorTV = null;
  }
}

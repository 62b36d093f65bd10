/*
 * Copies the ad holder's seven view fields from the given item view and clears them again on
 * unbind. Every lookup here is optional, so a layout without one of these ids leaves that field
 * null and nothing fails. Code that uses these fields must therefore handle null views.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.image.widget.MicoImageView;

public class MDNearbyAdCommonViewHolder_ViewBinding implements Unbinder {
  private MDNearbyAdCommonViewHolder target;

  public MDNearbyAdCommonViewHolder_ViewBinding(MDNearbyAdCommonViewHolder target, View source) {
    this.target = target;

    // A plain findViewById with no cast and no error, so a missing id gives null just like the
    // optional lookups below.
    target.adRootView = source.findViewById(R.id.id_ad_common_view);
    target.adCoverIv = Utils.findOptionalViewAsType(source, R.id.id_ad_cover_iv, "field 'adCoverIv'", MicoImageView.class);
    target.adIconIv = Utils.findOptionalViewAsType(source, R.id.id_ad_icon_iv, "field 'adIconIv'", MicoImageView.class);
    target.adTitleTv = Utils.findOptionalViewAsType(source, R.id.id_ad_title_tv, "field 'adTitleTv'", TextView.class);
    target.adDescTv = Utils.findOptionalViewAsType(source, R.id.id_ad_desc_tv, "field 'adDescTv'", TextView.class);
    target.adActTv = Utils.findOptionalViewAsType(source, R.id.id_ad_act_tv, "field 'adActTv'", TextView.class);
    target.adChoicesViewParent = Utils.findOptionalViewAsType(source, R.id.id_ad_choice_view, "field 'adChoicesViewParent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MDNearbyAdCommonViewHolder target = this.target;
    // Clearing target first means a second unbind throws instead of clearing the fields twice, and
    // the holder is no longer reachable through this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adRootView = null;
    target.adCoverIv = null;
    target.adIconIv = null;
    target.adTitleTv = null;
    target.adDescTv = null;
    target.adActTv = null;
    target.adChoicesViewParent = null;
  }
}

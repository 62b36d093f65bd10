/*
 * Copies the promo holder's six view fields from the item view and clears them on unbind. All
 * lookups are optional, so a promo layout can leave out any of these ids and the field stays null.
 * This is why the holder checks each view before it loads images. A second unbind throws because
 * target is already null.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.image.widget.MicoImageView;

public class MDNearbyOptViewHolder_ViewBinding implements Unbinder {
  private MDNearbyOptViewHolder target;

  public MDNearbyOptViewHolder_ViewBinding(MDNearbyOptViewHolder target, View source) {
    this.target = target;

    target.adCoverIv = Utils.findOptionalViewAsType(source, R.id.id_ad_cover_iv, "field 'adCoverIv'", MicoImageView.class);
    target.adTitleTv = Utils.findOptionalViewAsType(source, R.id.id_ad_title_tv, "field 'adTitleTv'", TextView.class);
    target.adDescTv = Utils.findOptionalViewAsType(source, R.id.id_ad_desc_tv, "field 'adDescTv'", TextView.class);
    target.adConver1 = Utils.findOptionalViewAsType(source, R.id.id_ad_cover_iv_1, "field 'adConver1'", MicoImageView.class);
    target.adConver2 = Utils.findOptionalViewAsType(source, R.id.id_ad_cover_iv_2, "field 'adConver2'", MicoImageView.class);
    target.adConver3 = Utils.findOptionalViewAsType(source, R.id.id_ad_cover_iv_3, "field 'adConver3'", MicoImageView.class);
  }

  @Override
  public void unbind() {
    MDNearbyOptViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adCoverIv = null;
    target.adTitleTv = null;
    target.adDescTv = null;
    target.adConver1 = null;
    target.adConver2 = null;
    target.adConver3 = null;
  }
}

/*
 * Looks up the solo ad container in the given item view and stores it on the holder. The lookup is
 * optional, so a layout without that id leaves the field null. Unbind clears the field and throws
 * if it is called a second time.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;

public class MDNearbyAdSoloViewHolder_ViewBinding implements Unbinder {
  private MDNearbyAdSoloViewHolder target;

  public MDNearbyAdSoloViewHolder_ViewBinding(MDNearbyAdSoloViewHolder target, View source) {
    this.target = target;

    target.adContainerView = Utils.findOptionalViewAsType(source, R.id.id_solo_container, "field 'adContainerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MDNearbyAdSoloViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adContainerView = null;
  }
}

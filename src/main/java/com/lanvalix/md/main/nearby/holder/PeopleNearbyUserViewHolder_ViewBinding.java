/*
 * Binds the nearby-user holder's more view and nulls it on unbind. The lookup is required, so a
 * layout without the id throws at construction, and a second unbind throws IllegalStateException.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;

public class PeopleNearbyUserViewHolder_ViewBinding implements Unbinder {
  private PeopleNearbyUserViewHolder target;

  public PeopleNearbyUserViewHolder_ViewBinding(PeopleNearbyUserViewHolder target, View source) {
    this.target = target;

    target.moreNearbyView = Utils.findRequiredView(source, R.id.id_nearby_people_more_tv, "field 'moreNearbyView'");
  }

  @Override
  public void unbind() {
    PeopleNearbyUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreNearbyView = null;
  }
}

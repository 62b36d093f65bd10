/*
 * Binds the no-permission holder's more view, permission view and permission text from the item
 * view, and nulls them on unbind. Every lookup is required, so the layout must contain all three
 * ids or construction throws.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;

public class PeopleNearbyNoPermissionViewHolder_ViewBinding implements Unbinder {
  private PeopleNearbyNoPermissionViewHolder target;

  public PeopleNearbyNoPermissionViewHolder_ViewBinding(PeopleNearbyNoPermissionViewHolder target, View source) {
    this.target = target;

    target.moreNearbyView = Utils.findRequiredView(source, R.id.id_nearby_people_more_tv, "field 'moreNearbyView'");
    target.noPermissionView = Utils.findRequiredView(source, R.id.id_people_no_permission_view, "field 'noPermissionView'");
    // This lookup also checks that the view is a TextView.
    target.noPermissionTv = Utils.findRequiredViewAsType(source, R.id.id_people_no_permission_tv, "field 'noPermissionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PeopleNearbyNoPermissionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreNearbyView = null;
    target.noPermissionView = null;
    target.noPermissionTv = null;
  }
}

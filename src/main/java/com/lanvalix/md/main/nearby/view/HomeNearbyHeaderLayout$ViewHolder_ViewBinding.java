/*
 * Binds the avatar and name views of a HomeNearbyHeaderLayout.ViewHolder by id when constructed,
 * failing if either view is absent or of the wrong type. unbind clears both fields and the target.
 */
package com.lanvalix.md.main.nearby.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.image.widget.MicoImageView;

public class HomeNearbyHeaderLayout$ViewHolder_ViewBinding implements Unbinder {
  private HomeNearbyHeaderLayout.ViewHolder target;

  public HomeNearbyHeaderLayout$ViewHolder_ViewBinding(HomeNearbyHeaderLayout.ViewHolder target,
      View source) {
    this.target = target;

    target.avatarIV = Utils.findRequiredViewAsType(source, R.id.id_avatar_iv, "field 'avatarIV'", MicoImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNearbyHeaderLayout.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIV = null;
    target.nameTV = null;
  }
}

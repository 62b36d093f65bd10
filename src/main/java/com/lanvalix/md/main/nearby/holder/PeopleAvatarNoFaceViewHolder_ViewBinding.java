/*
 * ButterKnife binding that assigns the holder's noFaceSetUpView from the item view and nulls it on
 * unbind. The lookup is required, so a layout without that id throws, and a second unbind throws
 * IllegalStateException.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;

public class PeopleAvatarNoFaceViewHolder_ViewBinding implements Unbinder {
  private PeopleAvatarNoFaceViewHolder target;

  public PeopleAvatarNoFaceViewHolder_ViewBinding(PeopleAvatarNoFaceViewHolder target, View source) {
    this.target = target;

    target.noFaceSetUpView = Utils.findRequiredView(source, R.id.id_avatar_no_face_view, "field 'noFaceSetUpView'");
  }

  @Override
  public void unbind() {
    PeopleAvatarNoFaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noFaceSetUpView = null;
  }
}

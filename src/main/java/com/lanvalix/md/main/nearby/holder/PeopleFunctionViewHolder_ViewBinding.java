/*
 * Assigns the function holder's two tile views and two image views from the item view, and nulls
 * all four on unbind. A second unbind throws IllegalStateException, because target is cleared
 * first.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.image.widget.MicoImageView;

public class PeopleFunctionViewHolder_ViewBinding implements Unbinder {
  private PeopleFunctionViewHolder target;

  public PeopleFunctionViewHolder_ViewBinding(PeopleFunctionViewHolder target, View source) {
    this.target = target;

    target.functionNewUserView = Utils.findRequiredView(source, R.id.id_function_new_user_view, "field 'functionNewUserView'");
    target.functionRoamingView = Utils.findRequiredView(source, R.id.id_function_roaming_view, "field 'functionRoamingView'");
    // The typed lookups also fail when the found view isn't a MicoImageView, so changing the image
    // type in the layout shows up at bind time.
    target.functionNewUserIv = Utils.findRequiredViewAsType(source, R.id.id_people_function_fresh_face_iv, "field 'functionNewUserIv'", MicoImageView.class);
    target.functionRoamingIv = Utils.findRequiredViewAsType(source, R.id.id_function_roaming_iv, "field 'functionRoamingIv'", MicoImageView.class);
  }

  @Override
  public void unbind() {
    PeopleFunctionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.functionNewUserView = null;
    target.functionRoamingView = null;
    target.functionNewUserIv = null;
    target.functionRoamingIv = null;
  }
}

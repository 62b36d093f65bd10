/*
 * Holder for the people page's two function tiles: bind sets each tile's image and attaches one
 * shared click listener to both tile views, and that listener opens the matching FilterNavigator
 * screen. The bound fields are package-private so that the binding class in this package can
 * assign them.
 */
package com.lanvalix.md.main.nearby.holder;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.base.navigation.FilterNavigator;
import com.lanvalix.md.user.action.UserActionsBase;

import widget.ui.view.utils.ViewUtil;

/**
 * 功能区
 */
public class PeopleFunctionViewHolder extends BaseNearbyViewHolder {
  @BindView(R.id.id_people_function_fresh_face_iv)
  MicoImageView functionNewUserIv;
  @BindView(R.id.id_function_new_user_view)
  View functionNewUserView;

  @BindView(R.id.id_function_roaming_iv)
  MicoImageView functionRoamingIv;
  @BindView(R.id.id_function_roaming_view)
  View functionRoamingView;

  /**
   * All three arguments are ignored.
   */
  @Override
  public void bind(MDNearbyUser nearbyUser, UserActionsBase actions, boolean isBestTask) {
    ImageLoader.setDrawableRes(functionNewUserIv, R.drawable.pic_people_freshface);
    ImageLoader.setDrawableRes(functionRoamingIv, R.drawable.pic_people_global);

    // The tiles open the new users and roaming, as the people page's header does.
    ViewUtil.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The choice is made by view identity: the new-user tile opens fresh face, and any other
        // view opens roaming. The context must be an Activity, or the cast throws.
        if (v == functionNewUserView) {
          FilterNavigator.startFreshFace((Activity) v.getContext());
        } else {
          FilterNavigator.startRoaming((Activity) v.getContext());
        }
      }
    }, functionNewUserView, functionRoamingView);
  }

  protected PeopleFunctionViewHolder(View itemView) {
    super(itemView);
  }
}

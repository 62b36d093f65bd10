/*
 * Abstract base for the nearby list's view holders; every subclass supplies bind, which receives a
 * user, an actions object and a flag.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;

import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.md.base.ui.BaseViewHolder;
import com.lanvalix.md.user.action.UserActionsBase;

public abstract class BaseNearbyViewHolder extends BaseViewHolder {

  public BaseNearbyViewHolder(View itemView) {
    super(itemView);
  }

  public abstract void bind(MDNearbyUser nearbyUser, UserActionsBase actions, boolean isBestTask);
}

/*
 * Holder that only exposes the load-failed refresh view for callers; bind is empty, so the holder
 * sets nothing up by itself.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.md.user.action.UserActionsBase;

public class PeopleCommonViewHolder extends BaseNearbyViewHolder {
  @BindView(R.id.id_load_refresh)
  public View loadFailedRefreshView;

  @Override
  public void bind(MDNearbyUser nearbyUser, UserActionsBase actions, boolean isBestTask) {

  }

  protected PeopleCommonViewHolder(View itemView) {
    super(itemView);
  }
}

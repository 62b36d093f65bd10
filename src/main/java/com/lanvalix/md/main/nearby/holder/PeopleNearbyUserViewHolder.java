package com.lanvalix.md.main.nearby.holder;

import android.view.View;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.md.user.action.UserActionsBase;

import widget.ui.view.utils.ViewUtil;

/**
 * 更多附近的人
 */
public class PeopleNearbyUserViewHolder extends BaseNearbyViewHolder {
  @BindView(R.id.id_nearby_people_more_tv)
  View moreNearbyView;

  @Override
  public void bind(MDNearbyUser nearbyUser, UserActionsBase actions, boolean isBestTask) {
    // The "more" view triggers blockAction, the same wiring as the no-permission holder; actions
    // must be non-null.
    ViewUtil.setOnClickListener(moreNearbyView, actions.blockAction);
  }

  protected PeopleNearbyUserViewHolder(View itemView) {
    super(itemView);
  }
}

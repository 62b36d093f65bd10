package com.lanvalix.md.main.nearby.holder;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.md.base.navigation.FilterNavigator;
import com.lanvalix.md.user.action.UserActionsBase;

import widget.ui.view.utils.ViewUtil;

/**
 * 更多附近的人
 */
public class PeopleNearbyUserViewHolder extends BaseNearbyViewHolder {
  /**
   * Opens the people nearby, as the people page's header does.
   */
  static final View.OnClickListener MORE_NEARBY_CLICK = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      FilterNavigator.startNearbyMore((Activity) v.getContext());
    }
  };

  @BindView(R.id.id_nearby_people_more_tv)
  View moreNearbyView;

  @Override
  public void bind(MDNearbyUser nearbyUser, UserActionsBase actions, boolean isBestTask) {
    // The "more" view opens the people nearby, the same wiring as the no-permission holder.
    ViewUtil.setOnClickListener(moreNearbyView, MORE_NEARBY_CLICK);
  }

  protected PeopleNearbyUserViewHolder(View itemView) {
    super(itemView);
  }
}

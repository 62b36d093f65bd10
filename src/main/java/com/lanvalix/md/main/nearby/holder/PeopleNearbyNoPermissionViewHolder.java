package com.lanvalix.md.main.nearby.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.md.user.action.UserActionsBase;

import widget.ui.view.utils.ViewUtil;

/**
 * 更多附近的人
 */
public class PeopleNearbyNoPermissionViewHolder extends BaseNearbyViewHolder {
  @BindView(R.id.id_nearby_people_more_tv)
  View moreNearbyView;
  @BindView(R.id.id_people_no_permission_view)
  public View noPermissionView;
  @BindView(R.id.id_people_no_permission_tv)
  TextView noPermissionTv;

  @Override
  public void bind(MDNearbyUser nearbyUser, UserActionsBase actions, boolean isBestTask) {
    // Only the "more" view gets a listener, which opens the people nearby as the people page's
    // header does; noPermissionView and noPermissionTv are not touched here.
    ViewUtil.setOnClickListener(moreNearbyView, PeopleNearbyUserViewHolder.MORE_NEARBY_CLICK);
  }

  protected PeopleNearbyNoPermissionViewHolder(View itemView) {
    super(itemView);
  }
}

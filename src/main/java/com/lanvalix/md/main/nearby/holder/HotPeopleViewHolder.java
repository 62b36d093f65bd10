/*
 * Nearby user holder fixed to the HOME_HOT_PEOPLE profile source, with true passed as the extra
 * flag.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;

import com.lanvalix.sys.bigdata.ProfileSourceType;

public class HotPeopleViewHolder extends MDNearbyUserViewHolder {
  public HotPeopleViewHolder(View itemView) {
    super(itemView, ProfileSourceType.HOME_HOT_PEOPLE, true);
  }
}

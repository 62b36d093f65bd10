/*
 * Nearby user holder whose profile source is passed in by the caller rather than fixed.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;

import com.lanvalix.sys.bigdata.ProfileSourceType;

public class NearbyUserSourceViewHolder extends MDNearbyUserViewHolder {
  public NearbyUserSourceViewHolder(View itemView, ProfileSourceType source) {
    super(itemView, source);
  }
}

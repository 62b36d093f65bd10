/*
 * Assigns the holder's refresh view and nulls it on unbind. Unlike the required lookups elsewhere,
 * plain findViewById leaves the field null when the layout lacks the id, instead of throwing.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;

import butterknife.Unbinder;

import com.lanvalix.R;

public class PeopleCommonViewHolder_ViewBinding implements Unbinder {
  private PeopleCommonViewHolder target;

  public PeopleCommonViewHolder_ViewBinding(PeopleCommonViewHolder target, View source) {
    this.target = target;

    target.loadFailedRefreshView = source.findViewById(R.id.id_load_refresh);
  }

  @Override
  public void unbind() {
    PeopleCommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadFailedRefreshView = null;
  }
}

/*
 * Connects RecommendGroupAdapter.ViewHolder fields to views in a row with ButterKnife. The
 * constructor looks up four views by id and stores them in the holder, and unbind clears those
 * fields again. unbind may run only once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.lanvalix.md.main.nearby.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.image.widget.MicoImageView;

public class RecommendGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendGroupAdapter.ViewHolder target;

  public RecommendGroupAdapter$ViewHolder_ViewBinding(RecommendGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.avatarIV = Utils.findRequiredViewAsType(source, R.id.id_avatar_iv, "field 'avatarIV'", MicoImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'nameTV'", TextView.class);
    target.countTV = Utils.findRequiredViewAsType(source, R.id.id_count_tv, "field 'countTV'", TextView.class);
    target.groupContentLL = Utils.findRequiredView(source, R.id.id_group_content_ll, "field 'groupContentLL'");
  }

  @Override
  public void unbind() {
    RecommendGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIV = null;
    target.nameTV = null;
    target.countTV = null;
    target.groupContentLL = null;
  }
}

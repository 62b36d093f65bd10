/*
 * Holder for the recommendation row: its item view is itself a NearByRecommendLayout that gets a
 * spacing decoration once at construction, and bind does nothing. The decoration puts inner
 * spacing between children and outer spacing at the row's two ends.
 */
package com.lanvalix.md.main.nearby.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.main.nearby.view.NearByRecommendLayout;
import com.lanvalix.md.user.action.UserActionsBase;
import com.lanvalix.tools.Dimens;

public class NearbyRecommendViewHolder extends BaseNearbyViewHolder {
  public NearByRecommendLayout recommendLayout;
  public NearbyRecommendViewHolder(View itemView) {
    super(itemView);

    // The cast throws unless the item view is a NearByRecommendLayout; the decoration is added
    // here, once per holder, not per bind.
    recommendLayout = (NearByRecommendLayout) itemView;
    recommendLayout.addItemDecoration(new RecommendSpacingDecoration(itemView.getContext()));
  }

  @Override
  public void bind(MDNearbyUser nearbyUser, UserActionsBase actions, boolean isBestTask) {

  }

  // Wider outer spacing on the first and last items, mirrored for right-to-left layouts
  static class RecommendSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read once at construction, so a later layout direction change is not picked up.
     */
    boolean rtl;
    public RecommendSpacingDecoration(Context context) {
      this.rtl = ActivityToolbarUtils.isRtl(context);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      int pos = parent.getChildAdapterPosition(view);
      int firstOffset = Dimens.innerSpacing;
      int lastOffset = Dimens.innerSpacing;

      // Example with 3 items in LTR: position 0 gets outer left and inner right, 1 gets inner on
      // both sides, 2 gets inner left and outer right. With a single item only this branch runs,
      // so its trailing side stays inner. A view without an adapter position (-1) gets inner on
      // both sides.
      if (pos == 0) {
        if (!rtl) {
          firstOffset = Dimens.outerSpacing;
        }

        if (rtl) {
          lastOffset = Dimens.outerSpacing;
        }
      } else if (pos == parent.getAdapter().getItemCount() - 1) {
        if (rtl) {
          firstOffset = Dimens.outerSpacing;
        }

        if (!rtl) {
          lastOffset = Dimens.outerSpacing;
        }
      }

      outRect.set(firstOffset, 0, lastOffset, Dimens.outerSpacing);
    }
  }
}

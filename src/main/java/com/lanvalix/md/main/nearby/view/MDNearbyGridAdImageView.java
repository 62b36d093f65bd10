/*
 * Image view for grid ads whose picture has 2dp rounded top corners and square bottom corners. The
 * rounding is set after the parent builds the drawee hierarchy, so it replaces any rounding set
 * there; the radii run top-left, top-right, bottom-right, bottom-left.
 */
package com.lanvalix.md.main.nearby.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.tools.ResourceUtils;

public class MDNearbyGridAdImageView extends MicoImageView {
	public MDNearbyGridAdImageView(Context context) {
		super(context);
	}
	public MDNearbyGridAdImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void inflateHierarchy(Context context, AttributeSet attrs) {
		super.inflateHierarchy(context, attrs);
		float corners = ResourceUtils.dpToFloat(2.0F);
		RoundingParams mRoundingParams = RoundingParams.fromCornersRadii(corners, corners, 0, 0);
		getHierarchy().setRoundingParams(mRoundingParams);
	}
}

/*
 * Builds a rounded rectangle filled with a left-to-right gradient between two colour resources.
 */
package com.lanvalix.live.widget;

import android.graphics.drawable.GradientDrawable;

import com.lanvalix.tools.ResourceUtils;

public class RoundGradientDrawable extends GradientDrawable {
	
	private int cornerRadius;
	
	/**
	 * Only the first two ids in gradientColors are read, so it needs at least two; cornerRadius is
	 * taken in pixels.
	 */
	public RoundGradientDrawable(int[] gradientColors, int cornerRadius) {
		super(Orientation.LEFT_RIGHT, 
				new int[]{ 
				ResourceUtils.getColor(gradientColors[0]), 
				ResourceUtils.getColor(gradientColors[1])
				});
		this.cornerRadius = cornerRadius;
		setShape(GradientDrawable.RECTANGLE);
        setCornerRadius(this.cornerRadius);
	}
}

/*
 * Postprocessor that is always cacheable and leaves the bitmap unchanged; callers subclass it and
 * override processBitmap, as the blur loader does.
 */
package com.lanvalix.image.loader.callback;

import android.graphics.Bitmap;

public class KeyedBitmapPostprocessor extends BitmapPostprocessor {
	public KeyedBitmapPostprocessor(String prefix, String suffix) {
		super(prefix, suffix);
	}

	@Override
	protected void processBitmap(Bitmap bitmap) {
	}

	@Override
	public boolean isCacheable() {
		return true;
	}
}

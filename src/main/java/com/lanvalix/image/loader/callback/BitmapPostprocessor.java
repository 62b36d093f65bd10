/*
 * Base for Fresco postprocessors here: process is final and forwards the bitmap to processBitmap.
 * The cache key comes from the prefix and suffix, and only when the subclass reports itself
 * cacheable.
 */
package com.lanvalix.image.loader.callback;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.lanvalix.common.util.StringUtils;

public abstract class BitmapPostprocessor extends BasePostprocessor {
	protected final String keyPrefix;
	protected final String keySuffix;

	public BitmapPostprocessor(String prefix, String suffix) {
		this.keyPrefix = prefix;
		this.keySuffix = suffix;
	}

	@Override
	public String getName() {
		return "mico_PostProcesser";
	}

	@Override
	public final void process(Bitmap bitmap) {
		processBitmap(bitmap);
	}

	@Override
	public CacheKey getPostprocessorCacheKey() {
		// Non-cacheable subclasses return no postprocessor cache key.
		if (!isCacheable()) {
			return null;
		}

		// Example: prefix "u" and suffix "s" give "mico_cache_key_u_s"; an empty suffix gives
		// "mico_cache_key_u_null".
		if (!StringUtils.isEmpty(keySuffix)) {
			return new SimpleCacheKey("mico_cache_key_" + keyPrefix + "_"
					+ keySuffix);
		} else {
			return new SimpleCacheKey("mico_cache_key_" + keyPrefix + "_null");
		}
	}

	protected abstract void processBitmap(Bitmap bitmap);

	public abstract boolean isCacheable();
}

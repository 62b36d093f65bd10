package com.lanvalix.image.utils;

import com.lanvalix.image.release.RequestExecutor;

import lib.basement.R;

/**
 * The display presets the loaders share. Their setters return copies, so a caller's change never
 * reaches another load.
 */
public class DisplayOptions {

    /** pic_default while loading and on failure. */
    public static final RequestExecutor.RequestBuilder DEFAULT = create(R.drawable.pic_default, R.drawable.pic_default);

    /** no placeholder and no failure image. */
    public static final RequestExecutor.RequestBuilder PLAIN = create(0, 0);

    /** a full-size picture: nothing while loading, pic_default on failure. */
    public static final RequestExecutor.RequestBuilder ORIGIN = create(0, R.drawable.pic_default);

    /** as ORIGIN; the caller's progress bar (ProgressListener) shows the loading. */
    public static final RequestExecutor.RequestBuilder PROGRESS = ORIGIN;

    /** transparent while loading, pic_default on failure. */
    public static final RequestExecutor.RequestBuilder ALT_PLACEHOLDER = create(R.drawable.bg_img_default_trans, R.drawable.pic_default);

    /** a live room cover: the room background shows through until the cover is there. */
    public static final RequestExecutor.RequestBuilder COVER_OPTIONS = create(R.drawable.bg_img_default_trans, R.drawable.bg_img_default_trans);

    /** a locked picture, shown blurred (ImageLoader2.loadLargeBlurredImage). */
    public static final RequestExecutor.RequestBuilder lockedBlurOptions = create(R.drawable.pic_default, R.drawable.pic_default);

    public static RequestExecutor.RequestBuilder create(int placeholderRes, int failureRes) {
        return new RequestExecutor.RequestBuilder(placeholderRes, failureRes);
    }
}

/*
 * Callback pair the loaders invoke when an image is set on a view or fails to load; the view is
 * passed so one listener can serve several views.
 */
package com.lanvalix.image.loader.callback;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.imagepipeline.image.ImageInfo;

public abstract class ImageLoadListener {
    public abstract void onImageSet(String imageUri, ImageInfo imageInfo, boolean succeeded, Animatable animation, View view);

    public abstract void onImageFailed(String imageUri, Throwable throwable, View view);
}

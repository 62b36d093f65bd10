/*
 * Adapter that splits the two ImageLoadListener callbacks into a fixed sequence of empty hooks.
 * Subclasses override only the hooks they need; the two dispatchers are final, so the call order
 * cannot change.
 */
package com.lanvalix.image.loader.callback;

import android.view.View;

import com.facebook.imagepipeline.image.ImageInfo;

import android.graphics.drawable.Animatable;

public class ImageLoadAdapter extends ImageLoadListener {
    public void onSubmit() {
    }

    public void onSubmitUri(String uri) {
    }

    public void onSubmitView(String uri, View view) {
    }


    public void onIntermediateSize(String uri, int w, int h, View view) {
    }

    public void onLoadComplete(String uri, int w, int h, boolean startLoader, View view) {
    }

    public void onFinalImage(String uri, ImageInfo info, boolean succeeded, Animatable animation, View view) {
    }

    public void onFailureStart() {
    }

    public void onFailureUri(String imageUri) {
    }

    public void onFailureCause(String imageUri, Throwable throwable) {
    }

    public void onLoadFailed(String imageUri, Throwable throwable, View view) {
    }

    // Dispatches a successful load to the finer-grained hooks; sizes are 0 when no info is available.
    @Override
    public final void onImageSet(String imageUri, ImageInfo info, boolean succeeded, Animatable animation, View view) {
        // Hooks run in this order for every set image: submit, URI, view, sizes, then the
        // final-image call with the raw info.
        onSubmit();
        onSubmitUri(imageUri);
        onSubmitView(imageUri, view);
        if (info != null) {
            // onIntermediateSize and onLoadComplete get the same width and height; succeeded
            // reaches onLoadComplete as startLoader.
            onIntermediateSize(imageUri, info.getWidth(), info.getHeight(), view);
            onLoadComplete(imageUri, info.getWidth(), info.getHeight(), succeeded, view);

        } else {
            onIntermediateSize(imageUri, 0, 0, view);
            onLoadComplete(imageUri, 0, 0, succeeded, view);
        }
        onFinalImage(imageUri, info, succeeded, animation, view);
    }

    // Dispatches a failed load to the finer-grained hooks.
    @Override
    public final void onImageFailed(String imageUri, Throwable throwable, View view) {
        // Failure hooks run in this order, each receiving more of the arguments than the last.
        onFailureStart();
        onFailureUri(imageUri);
        onFailureCause(imageUri, throwable);
        onLoadFailed(imageUri, throwable, view);
    }
}

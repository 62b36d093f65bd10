package com.lanvalix.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.lanvalix.common.util.Utils;
import com.lanvalix.image.utils.DisplayOptions;
import com.lanvalix.image.utils.ImageCacheUtils;
import com.lanvalix.image.widget.RemoteImageView;

/**
 * Local images (resources, bitmaps, colours) on views, and an address on a plain ImageView.
 * Fids go through ImageLoader2. One member per purpose: a drawable resource on an image view is
 * setDrawableRes, a drawable resource behind any view is loadBackground.
 */
public class ImageLoader {

    public static void setDrawableRes(ImageView imageView, int resId) {
        if (Utils.isNotNull(imageView)) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * 0 takes the background away.
     */
    public static void loadBackground(View view, int resId) {
        if (Utils.isNotNull(view)) {
            view.setBackgroundResource(resId);
        }
    }

    public static void setBackgroundColor(View view, int color) {
        if (Utils.isNotNull(view)) {
            view.setBackgroundColor(color);
        }
    }

    public static void displayBitmap(ImageView imageView, Bitmap bitmap) {
        if (Utils.isNotNull(imageView)) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Decodes the resource into a bitmap of its own and shows it; give the bitmap back to
     * releaseBitmap when the view goes.
     */
    public static Bitmap displayDrawable(ImageView imageView, int resId) {
        if (Utils.isNull(imageView)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(imageView.getResources(), resId);
        imageView.setImageBitmap(bitmap);
        return bitmap;
    }

    public static void releaseBitmap(Bitmap bitmap, ImageView imageView) {
        release(imageView);
        if (Utils.isNotNull(bitmap) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Takes the image off the view (a drawee view lets its image request go too).
     */
    public static void release(ImageView imageView) {
        if (Utils.isNotNull(imageView)) {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Shows the image at this address: a drawee view loads it itself, a plain ImageView gets the
     * fetched bitmap. An empty address leaves the view as it is.
     */
    public static void loadImage(final ImageView imageView, String url) {
        if (Utils.isNull(imageView) || Utils.isEmptyString(url)) {
            return;
        }
        if (imageView instanceof RemoteImageView) {
            BaseImageLoader.displayImage(url, DisplayOptions.PLAIN, (RemoteImageView) imageView);
            return;
        }
        ImageCacheUtils.loadBitmap(url, new ImageCacheUtils.ImageFetchListener() {
            @Override
            public void onComplete(Bitmap bitmap, int width, int height, String url) {
                displayBitmap(imageView, bitmap);
            }
        });
    }
}

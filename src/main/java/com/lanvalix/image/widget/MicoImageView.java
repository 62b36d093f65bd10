package com.lanvalix.image.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's image view in layouts (fresco: attributes) and code; loads go through ImageLoader2.
 */
public class MicoImageView extends RemoteImageView {

    public MicoImageView(Context context) {
        super(context);
    }

    public MicoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MicoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

package com.lanvalix.image.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The image view the loaders display into: a Fresco drawee whose placeholder, failure image and
 * request are set by RequestExecutor.
 */
public class RemoteImageView extends SimpleDraweeView {

    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

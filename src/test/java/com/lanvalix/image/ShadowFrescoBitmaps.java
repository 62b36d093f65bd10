/*
 * Lets Fresco postprocessors run on the JVM by replacing the class's native setup with nothing and
 * its bitmap copy with a Java copy.
 */
package com.lanvalix.image;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/**
 * Java stand-in for Fresco's native Bitmaps.copyBitmap, which every BasePostprocessor calls before
 * the app's process(Bitmap).
 */
@Implements(className = "com.facebook.imagepipeline.nativecode.Bitmaps", isInAndroidSdk = false)
public class ShadowFrescoBitmaps {

    /**
     * The empty body means class initialisation runs none of the real class's setup.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void copyBitmap(Bitmap dest, Bitmap src) {
        // Any mismatch in config, size or mutability is rejected, since the pixel buffer must fit
        // dest's layout exactly.
        if (src.getConfig() != dest.getConfig() || !dest.isMutable()
                || dest.getWidth() != src.getWidth() || dest.getHeight() != src.getHeight()) {
            throw new IllegalArgumentException("incompatible bitmaps");
        }
        ByteBuffer buffer = ByteBuffer.allocate(src.getRowBytes() * src.getHeight());
        src.copyPixelsToBuffer(buffer);
        // Rewinding resets the position that copyPixelsToBuffer advanced; otherwise dest would
        // read from the buffer's end.
        buffer.rewind();
        dest.copyPixelsFromBuffer(buffer);
    }
}

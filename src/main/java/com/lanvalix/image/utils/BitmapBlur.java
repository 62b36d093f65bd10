package com.lanvalix.image.utils;

import android.graphics.Bitmap;

/**
 * Box blur of a bitmap's pixels: each pixel becomes the mean of its (2 * radius + 1) neighbours,
 * along the rows, then along the columns.
 */
public class BitmapBlur {

    /**
     * Blurs in place when canReuseInBitmap (the bitmap must be mutable), else a mutable copy;
     * returns the blurred bitmap.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap ? source : source.copy(source.getConfig(), true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] line = new int[Math.max(w, h)];
        for (int y = 0; y < h; y++) {
            blurLine(pixels, y * w, 1, w, radius, line);
        }
        for (int x = 0; x < w; x++) {
            blurLine(pixels, x, w, h, radius, line);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // one row or column: n pixels from start, step apart; the window is clamped at the edges
    private static void blurLine(int[] pixels, int start, int step, int n, int radius, int[] line) {
        for (int i = 0; i < n; i++) {
            line[i] = pixels[start + i * step];
        }
        long a = 0, r = 0, g = 0, b = 0;
        int window = 2 * radius + 1;
        for (int k = -radius; k <= radius; k++) {
            int p = line[Math.min(Math.max(k, 0), n - 1)];
            a += p >>> 24;
            r += (p >> 16) & 0xff;
            g += (p >> 8) & 0xff;
            b += p & 0xff;
        }
        for (int i = 0; i < n; i++) {
            pixels[start + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16
                    | (int) (g / window) << 8 | (int) (b / window);
            int out = line[Math.max(i - radius, 0)];
            int in = line[Math.min(i + radius + 1, n - 1)];
            a += (in >>> 24) - (out >>> 24);
            r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            b += (in & 0xff) - (out & 0xff);
        }
    }
}

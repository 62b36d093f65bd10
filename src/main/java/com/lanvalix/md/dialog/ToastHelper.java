package com.lanvalix.md.dialog;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.tools.ResourceUtils;

/**
 * Short toasts from anywhere: a call from another thread shows its toast on the main thread.
 */
public class ToastHelper {

    public static void showToast(int resId) {
        showToast(ResourceUtils.getString(resId));
    }

    /**
     * An empty text shows nothing.
     */
    public static void showToast(final String text) {
        if (Utils.isEmptyString(text)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppInfoUtils.INSTANCE.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}

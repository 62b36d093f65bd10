/*
 * A bare progress spinner in a dialog with a transparent window that touches outside do not close.
 * Callers create it once, then show and dismiss it only through the static helpers, which skip a
 * null dialog, a repeated show or dismiss, and a finishing activity, and log rather than throw if
 * the window call fails.
 */
package com.lanvalix.md.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import com.lanvalix.common.logger.Ln;

/**
 * A spinner shown over the screen while a task runs. The static helpers take a null dialog or a
 * finished activity without failing.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
        // getWindow can be null, so the background is only cleared when there is a window.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public static void showDialog(LoadingDialog dialog) {
        if (dialog == null || dialog.isShowing() || isFinishing(dialog.getContext())) {
            return;
        }
        try {
            dialog.show();
        } catch (Throwable e) {
            Ln.e(e);
        }
    }

    public static void dismissDialog(LoadingDialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Throwable e) {
            Ln.e(e);
        }
    }

    /**
     * A context that is not an activity never counts as finishing, so the dialog is still shown on
     * it.
     */
    private static boolean isFinishing(Context context) {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}

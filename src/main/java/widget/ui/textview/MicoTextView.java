package widget.ui.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view (the platform one, with AppCompat's tinting and compat text features).
 */
public class MicoTextView extends AppCompatTextView {

    public MicoTextView(Context context) {
        super(context);
    }

    public MicoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MicoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.lanvalix.md.main.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A badge with a count of new things; hidden at 0, "99+" above 99.
 */
public class NewTipsCountView extends AppCompatTextView {

    public NewTipsCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipsCount(int count) {
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}

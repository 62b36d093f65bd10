package com.lanvalix.live.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lanvalix.common.util.Utils;

import widget.ui.view.utils.ViewVisibleUtils;

/**
 * The label over a room card's cover: the room's tag text, shown only when there is one; every
 * label type looks the same.
 */
public class LiveLabelTypeView extends AppCompatTextView {

    public LiveLabelTypeView(Context context) {
        super(context);
    }

    public LiveLabelTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return whether a label is shown
     */
    public boolean setLabel(String tag, int labelType) {
        boolean show = !Utils.isEmptyString(tag);
        setText(show ? tag : "");
        ViewVisibleUtils.setVisibleGone(this, show);
        return show;
    }
}

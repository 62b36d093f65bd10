/*
 * A vertical cell showing one sign-in reward: a 48 dp icon above a yellow "xN" count. Each setup
 * overload sets the icon, from a drawable resource or a URL, and then the count.
 */
package com.lanvalix.md.task.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.tools.ResourceUtils;

/**
 * One reward of the sign-in result: its picture and "xN".
 */
public class ResulItemView extends LinearLayout {

    private final ImageView iconView;
    private final TextView numView;

    public ResulItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = ResourceUtils.dpToPx(48);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(size, size));
        numView = new TextView(context);
        // An opaque ARGB colour, since the alpha byte is FF.
        numView.setTextColor(0xFFFFD900);
        addView(numView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // One sixth of the 48 dp icon size gives 8 dp of padding on the left and right.
        setPadding(size / 6, 0, size / 6, 0);
    }

    public void setupResultView(int iconRes, int num) {
        ImageLoader.setDrawableRes(iconView, iconRes);
        setNum(num);
    }

    /**
     * A reward whose picture comes from the award configuration.
     */
    public void setupResultView(String iconUrl, int num) {
        ImageLoader.loadImage(iconView, iconUrl);
        setNum(num);
    }

    private void setNum(int num) {
        // For example, 3 shows "x3"; nothing stops 0 or a negative number, so -2 would show "x-2".
        numView.setText("x" + num);
    }
}

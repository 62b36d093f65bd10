/*
 * Builds a count label and a send button in code, side by side and centred vertically. countIndex
 * is the state both click handlers share: tapping the count advances it, and tapping send reports
 * the count it points at.
 */
package com.lanvalix.live.widget.giftmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.basement.R;

/**
 * The gift panel's send button with its count: a tap on the count steps through the counts, a tap
 * on send sends the selected gift that many times.
 */
public class MaterialSwiftMenu extends LinearLayout {

    /**
     * The counts wrap around, so after 99 the next tap returns to 1; the label starts at the first
     * count to match countIndex 0.
     */
    static final int[] COUNTS = {1, 10, 66, 99};

    public interface OnSendListener {
        void onSend(int count);
    }

    private final TextView countText;
    private int countIndex;
    private OnSendListener listener;

    public MaterialSwiftMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        countText = new TextView(context);
        countText.setTextColor(0xFFFFFFFF);
        // Padding values are raw pixels, so they do not scale with screen density.
        countText.setPadding(24, 0, 24, 0);
        countText.setText("x" + COUNTS[0]);
        countText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, index 3 (99) plus one, modulo 4, gives 0, which shows x1 again.
                countIndex = (countIndex + 1) % COUNTS.length;
                countText.setText("x" + COUNTS[countIndex]);
            }
        });
        TextView sendText = new TextView(context);
        sendText.setId(R.id.id_gift_send_tv);
        sendText.setText(R.string.string_send);
        sendText.setTextColor(0xFFFFFFFF);
        sendText.setBackgroundResource(R.drawable.bg_live_follow_btn);
        sendText.setPadding(32, 12, 32, 12);
        sendText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on send does nothing.
                if (listener != null) {
                    listener.onSend(COUNTS[countIndex]);
                }
            }
        });
        addView(countText);
        addView(sendText);
    }

    public void setOnSendListener(OnSendListener listener) {
        this.listener = listener;
    }
}

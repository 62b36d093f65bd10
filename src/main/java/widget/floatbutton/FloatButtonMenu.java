/*
 * Vertical menu whose inflated children are the actions; a round "+" button is added after them
 * and toggles them between shown and gone. Expand and collapse act only on a real change, and each
 * change reports the new visibility to the listener. A long press collapses the menu before asking
 * for the image picker.
 */
package widget.floatbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalix.tools.ResourceUtils;

/**
 * Floating post button: its children from the layout are the actions, shown above a round "+"
 * button that opens and closes them. A long press on "+" goes straight to the image picker.
 */
public class FloatButtonMenu extends LinearLayout {

    public interface OnMenuChangedListener {
        /**
         * The actions were shown (true) or hidden (false).
         */
        void onFeedTipsVisibilityChanged(boolean visible);

        void openImagePicker();
    }

    private TextView mainButton;
    private boolean expanded;
    private OnMenuChangedListener listener;

    public FloatButtonMenu(Context context) {
        this(context, null);
    }

    public FloatButtonMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation, so the button is added after the layout's children and sits last,
        // at the bottom of the column.
        mainButton = new TextView(getContext());
        mainButton.setText("+");
        mainButton.setTextColor(0xFFFFFFFF);
        mainButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        mainButton.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF6050FF);
        mainButton.setBackground(circle);
        int size = ResourceUtils.dpToPx(56);
        addView(mainButton, new LayoutParams(size, size));
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
        mainButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Collapses first so the actions are hidden before the picker opens; returning
                // true consumes the press, so no click toggles the menu afterwards.
                collapse();
                if (listener != null) {
                    listener.openImagePicker();
                }
                return true;
            }
        });
        // Starts collapsed; expanded is already false, so this hides the actions directly instead
        // of going through collapse, which would do nothing.
        setActionsVisible(false);
    }

    public void setOnMenuChangedListener(OnMenuChangedListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (!expanded) {
            expanded = true;
            setActionsVisible(true);
        }
    }

    public void collapse() {
        if (expanded) {
            expanded = false;
            setActionsVisible(false);
        }
    }

    /**
     * Every child except the main button counts as an action, so views added later are toggled
     * too.
     */
    private void setActionsVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mainButton) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
        // A 45 degree turn shows the "+" as an "x" while the menu is open.
        mainButton.setRotation(visible ? 45f : 0f);
        if (listener != null) {
            listener.onFeedTipsVisibilityChanged(visible);
        }
    }
}

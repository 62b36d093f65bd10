package widget.md.view.swiperefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Plain RecyclerView for short strips, laid out by a LinearLayoutManager in the given orientation.
 */
public class FastRecyclerView extends RecyclerView {

    public FastRecyclerView(Context context) {
        this(context, null);
    }

    public FastRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * LinearLayout.HORIZONTAL or VERTICAL.
     */
    public void setOrientation(int orientation) {
        setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
    }
}

package widget.nice.rv;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import widget.md.view.swiperefresh.ExtendRecyclerView;

/**
 * The list of the pull-refresh pages: an ExtendRecyclerView (headers, fixed footer) whose item
 * decorations see item positions without the headers.
 */
public class NiceRecyclerView extends ExtendRecyclerView {

    /**
     * Offsets for the adapter's items only; headers and the footer get none.
     */
    public abstract static class NiceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (!(parent instanceof NiceRecyclerView)) {
                return;
            }
            NiceRecyclerView nrv = (NiceRecyclerView) parent;
            int position = parent.getChildAdapterPosition(view) - nrv.getHeaderCount();
            Adapter adapter = nrv.getOutAdapter();
            if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
                getItemOffsets(outRect, nrv, view, position, state);
            }
        }

        protected abstract void getItemOffsets(Rect outRect, NiceRecyclerView parent, View view, int position, RecyclerView.State state);
    }

    public NiceRecyclerView(Context context) {
        super(context);
    }

    public NiceRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static final int LAYOUT_GRID = 0;
    public static final int LAYOUT_LINEAR = 1;

    private int layoutType = LAYOUT_LINEAR;

    /**
     * LAYOUT_GRID (columns from withSpanCount) or LAYOUT_LINEAR.
     */
    public NiceRecyclerView withLayoutType(int layoutType) {
        this.layoutType = layoutType;
        if (layoutType == LAYOUT_LINEAR) {
            initLinearLayout();
        }
        return this;
    }

    public NiceRecyclerView withSpanCount(int spanCount) {
        if (layoutType == LAYOUT_GRID) {
            useGridLayout(spanCount);
        }
        return this;
    }

    public NiceRecyclerView withItemDecoration(ItemDecoration decoration) {
        addItemDecoration(decoration);
        return this;
    }

    /**
     * Scrolls so that the position (headers included) starts offset pixels below the top.
     */
    public void setReachToPosition(int position, int offset) {
        setSelectionFromTop(position, offset);
    }
}

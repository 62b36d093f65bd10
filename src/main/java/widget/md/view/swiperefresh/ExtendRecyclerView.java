/*
 * Wraps a caller's adapter in an inner adapter that puts header rows before its items and one
 * footer row after them while there are items. An observer registered on the caller's adapter
 * passes each change on to the wrapper with positions moved past the headers. It switches to a
 * full refresh when the footer appears or disappears. Header and footer rows use the stored views
 * themselves, each under its own view type. One decoration, added when first needed, applies the
 * caller's offsets and draws dividers under rows, and the grid helper gives headers and the footer
 * the full width.
 */
package widget.md.view.swiperefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views, one fixed footer (the load-more row of RecyclerSwipeLayout), an
 * optional divider and a per-item offsets hook. The adapter given to setAdapter is wrapped; its
 * positions start after the headers, and its change notifications are shifted by the header count.
 */
public class ExtendRecyclerView extends RecyclerView {

    /**
     * Offsets for one item, as an ItemDecoration would give them.
     */
    public interface ItemOffsetsProvider {
        void getItemOffsets(Rect outRect, View view, RecyclerView parent);
    }

    /**
     * Header types count down from this value, so they stay below TYPE_FOOTER and never equal it.
     */
    private static final int TYPE_HEADER_BASE = -10000;
    private static final int TYPE_FOOTER = -9999;

    private final List<View> headers = new ArrayList<>();
    // one view type per header view, so a recycled header row never shows another header
    private final List<Integer> headerTypes = new ArrayList<>();
    /**
     * Only decreases, so the type of a removed header is never reused.
     */
    private int nextHeaderType = TYPE_HEADER_BASE;
    private View fixedFooterView;
    private Adapter outAdapter;
    /**
     * One wrapper serves for the view's lifetime; its observer is what setAdapter registers on
     * each caller's adapter.
     */
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    private ItemOffsetsProvider offsetsProvider;
    private Drawable divider;
    private int leftSpace;
    private boolean headerDividersEnabled = true;
    private boolean footerDividersEnabled = true;
    /**
     * Keeps ensureDecoration from adding a second decoration, which would double the offsets and
     * dividers.
     */
    private boolean decorationAdded;

    public ExtendRecyclerView(Context context) {
        super(context);
    }

    public ExtendRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters from the previous adapter, so its changes stop reaching the wrapper.
        if (outAdapter != null) {
            outAdapter.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        outAdapter = adapter;
        if (adapter == null) {
            // With no adapter the wrapper is not set, so headers and footer are not shown either.
            super.setAdapter(null);
            return;
        }
        adapter.registerAdapterDataObserver(wrapAdapter.observer);
        // From here on, getAdapter returns the wrapper, whose positions include the headers.
        super.setAdapter(wrapAdapter);
    }

    /**
     * The adapter given to setAdapter (getAdapter returns the wrapper with headers and footer).
     */
    public Adapter getOutAdapter() {
        return outAdapter;
    }

    public LinearLayoutManager initLinearLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        setLayoutManager(manager);
        return manager;
    }

    /**
     * Headers and the footer take a whole row; the items use the lookup given to setSpanSizeLookup
     * (adapter positions without the headers), one cell each by default.
     */
    public GridLayoutManager useGridLayout(final int spanCount) {
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Grid positions include the headers. With 2 headers, position 2 is item 0, and
                // positions before or past the items (headers and footer) take every span.
                int itemPosition = position - headers.size();
                if (itemPosition < 0 || itemPosition >= getOutItemCount()) {
                    return spanCount;
                }
                return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(itemPosition);
            }
        });
        setLayoutManager(manager);
        return manager;
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup lookup) {
        this.spanSizeLookup = lookup;
    }

    public void setOnItemOffsetListener(ItemOffsetsProvider provider) {
        this.offsetsProvider = provider;
        ensureDecoration();
        // Marks the item offsets as dirty and requests a layout, so the new provider takes effect.
        invalidateItemDecorations();
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
        ensureDecoration();
        invalidateItemDecorations();
    }

    /**
     * Left inset of the divider in pixels.
     */
    public void setLeftSpace(int leftSpace) {
        this.leftSpace = leftSpace;
        // Does not add the decoration, so the inset is used only once setDivider,
        // setOnItemOffsetListener or applyDivider has added it.
        invalidateItemDecorations();
    }

    public void setHeaderDividersEnabled(boolean enabled) {
        // Read the next time offsets are computed; nothing is invalidated here.
        this.headerDividersEnabled = enabled;
    }

    public void setFooterDividersEnabled(boolean enabled) {
        this.footerDividersEnabled = enabled;
    }

    public void applyDivider() {
        ensureDecoration();
        invalidateItemDecorations();
    }

    public View inflateHeader(int layoutId) {
        // Inflated with this view as parent to get its layout params, but not attached, because
        // the wrapper adds it as a row.
        View header = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addHeader(header);
        return header;
    }

    public void addHeader(View header) {
        // A view already in the list is ignored, since one view cannot fill two rows.
        if (header == null || headers.contains(header)) {
            return;
        }
        headers.add(header);
        headerTypes.add(nextHeaderType--);
        wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts a header at the given index among the headers (appended when the index is past the
     * end).
     */
    public void addHeaderAt(View header, int index) {
        if (header == null || headers.contains(header)) {
            return;
        }
        // Clamped, so a negative index inserts first and a large one appends.
        int at = Math.max(0, Math.min(index, headers.size()));
        headers.add(at, header);
        headerTypes.add(at, nextHeaderType--);
        wrapAdapter.notifyDataSetChanged();
    }

    public void removeHeader(View header) {
        int index = headers.indexOf(header);
        if (index >= 0) {
            headers.remove(index);
            // The type is removed at the same index, so headers and headerTypes stay parallel.
            headerTypes.remove(index);
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The header at the index, or null.
     */
    public View getHeaderAt(int index) {
        return index >= 0 && index < headers.size() ? headers.get(index) : null;
    }

    public void clearHeaders() {
        headers.clear();
        headerTypes.clear();
        wrapAdapter.notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public View getFixedFooterView() {
        return fixedFooterView;
    }

    public void setFixedFooterView(View footer) {
        this.fixedFooterView = footer;
        // Refreshes everything, as the footer row may appear, vanish or change its view.
        wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Scrolls so that the given position (headers included) starts offset pixels below the top.
     */
    public void setSelectionFromTop(int position, int offset) {
        LayoutManager manager = getLayoutManager();
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, take the offset;
        // other managers just scroll the position into view.
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, offset);
        } else {
            scrollToPosition(position);
        }
    }

    int getOutItemCount() {
        return outAdapter == null ? 0 : outAdapter.getItemCount();
    }

    boolean isFooterShown() {
        // There is no footer row for an empty list, so an empty list shows only the headers.
        return fixedFooterView != null && getOutItemCount() > 0;
    }

    private void ensureDecoration() {
        if (!decorationAdded) {
            decorationAdded = true;
            addItemDecoration(new ExtendDecoration());
        }
    }

    private class ExtendDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // The provider writes first, and the divider height is added on top of its bottom
            // offset.
            if (offsetsProvider != null) {
                offsetsProvider.getItemOffsets(outRect, view, parent);
            }
            if (divider != null && hasDividerBelow(parent.getChildAdapterPosition(view))) {
                // Drawables without an intrinsic height, such as a ColorDrawable, get one pixel.
                outRect.bottom += divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            if (divider == null) {
                return;
            }
            int height = divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!hasDividerBelow(parent.getChildAdapterPosition(child))) {
                    continue;
                }
                // Drawn in the bottom offset reserved in getItemOffsets, from the left padding
                // plus leftSpace to the right padding.
                int top = child.getBottom();
                divider.setBounds(parent.getPaddingLeft() + leftSpace, top,
                        parent.getWidth() - parent.getPaddingRight(), top + height);
                divider.draw(c);
            }
        }

        private boolean hasDividerBelow(int position) {
            // Children being removed or not yet bound can report NO_POSITION, and they get no
            // line.
            if (position == NO_POSITION) {
                return false;
            }
            // Example with 2 headers, 3 items and a footer: positions 0 and 1 follow
            // headerDividersEnabled, 2 and 3 get a line, 4 gets one only when footer lines are on,
            // and 5, the footer, gets none.
            int itemPosition = position - headers.size();
            if (itemPosition < 0) {
                return headerDividersEnabled;
            }
            if (itemPosition >= getOutItemCount()) {
                return false;
            }
            // the last item has a line only when a footer follows and footer lines are on
            return itemPosition < getOutItemCount() - 1 || (footerDividersEnabled && isFooterShown());
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change from the caller becomes a full change of the wrapper.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Positions are shifted by the header count, so item 0 with 2 headers is row 2.
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // the footer row appears with the first items
                if (fixedFooterView != null && getOutItemCount() == itemCount) {
                    // itemCount equal to the new total means the list was empty before; announcing
                    // only the items would leave the wrapper's count one row ahead of what
                    // RecyclerView was told.
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeInserted(positionStart + headers.size(), itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // When the list empties, the footer row goes as well, one row more than itemCount,
                // so the whole set is refreshed.
                if (fixedFooterView != null && getOutItemCount() == 0) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are sent as a full refresh rather than as a shifted move.
                notifyDataSetChanged();
            }
        };

        @Override
        public int getItemCount() {
            // Rows are the headers, then the caller's items, then the footer when it is shown; 1
            // header, 2 items and a footer give 4 rows.
            return headers.size() + getOutItemCount() + (isFooterShown() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return headerTypes.get(position);
            }
            int itemPosition = position - headers.size();
            if (itemPosition >= getOutItemCount()) {
                return TYPE_FOOTER;
            }
            // Item types pass through unchanged, so they must differ from the header and footer
            // values.
            return outAdapter.getItemViewType(itemPosition);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // The single footer view becomes the row itself, so only one footer holder can
                // show it at a time.
                return new FixedHolder(detach(fixedFooterView));
            }
            // The header type is looked up by value, mapping it back to its header view.
            int headerIndex = headerTypes.indexOf(viewType);
            if (headerIndex >= 0) {
                return new FixedHolder(detach(headers.get(headerIndex)));
            }
            return outAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder instanceof FixedHolder) {
                // Header and footer rows are the stored views and need no binding.
                return;
            }
            // The unchecked call hands the caller's holder back to the caller's adapter, with the
            // position it uses.
            outAdapter.onBindViewHolder(holder, position - headers.size());
        }

        private View detach(View view) {
            // A view can have only one parent, so it is taken from any previous one, such as an
            // earlier row.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                // Views without params get full-width, wrap-height row params.
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return view;
        }
    }
}

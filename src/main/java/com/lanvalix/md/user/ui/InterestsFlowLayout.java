/*
 * Shows the item views an adapter supplies inside a flow layout and rebuilds them whenever the
 * adapter reports a change. setAdapter registers this layout's observer on the adapter's own
 * observable, so notifyDataSetChanged runs refreshViews. refreshViews removes every child, offers
 * the removed views back to getView in order as scrap, and adds whatever getView returns.
 */
package com.lanvalix.md.user.ui;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.common.logger.Ln;

import java.util.ArrayList;
import java.util.List;

import widget.md.view.layout.FlowLayout;

public class InterestsFlowLayout extends FlowLayout {
    /**
     * Holds views removed from this layout, in removal order; refreshViews empties it first, then
     * hands views out from the front.
     */
    private List<View> mRecycledViews = new ArrayList<>();
    private FlowAdapter adapter;

    private DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Runs the full rebuild on every change notice, so each call costs a removal and a
            // re-add of all items.
            refreshViews();
        }

        @Override
        public void onInvalidated() {
            // Do nothing
        }
    };

    public InterestsFlowLayout(Context context) {
        super(context);
    }

    public InterestsFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterestsFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Every removal lands here, including ones made outside refreshViews; those extra entries
        // are thrown away by the clear at the start of the next refresh.
        mRecycledViews.add(child);
    }

    private void refreshViews() {
        mRecycledViews.clear();
        if (adapter != null) {
            // Removing the children fills mRecycledViews through onViewRemoved
            removeAllViewsInLayout();
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                View scrap = null;
                if (!mRecycledViews.isEmpty()) {
                    scrap = mRecycledViews.remove(0);
                }

                // A removed view normally has no parent any more; detaching it again keeps
                // addViewInLayout from rejecting a view that still has one.
                detachFromParent(scrap);
                View itemView = adapter.getView(this, scrap, i);

                if (itemView != null) {
                    // Layout requests are held back while adding, so a refresh with many items
                    // triggers only the single requestLayout after the loop.
                    addViewInLayout(itemView, -1, itemView.getLayoutParams(), true);
                } else {
                    // A null view is logged and skipped, so the child count can end up below
                    // getCount.
                    Ln.e("itemView can not be null!!!");
                }
            }
            requestLayout();
            invalidate();
        } else {
            removeAllViews();
        }
    }

    static void detachFromParent(View view) {
        if (view != null) {
            ViewGroup parent = ((ViewGroup) view.getParent());
            if (parent != null) {
                parent.removeView(view);
            }
        }
    }

    public void setAdapter(FlowAdapter adapter) {
        // A null adapter is ignored and the current one stays attached; passing the same adapter
        // again does not refresh, so use notifyDataSetChanged for that.
        if (null == adapter) {
            return;
        }

        if (this.adapter != adapter) {
            if (this.adapter != null) {
                // Drops only this layout's observer; other layouts sharing the old adapter keep theirs.
                this.adapter.observable.unregisterObserver(adapterObserver);
            }
            adapter.observable.registerObserver(adapterObserver);

            this.adapter = adapter;
            refreshViews();
        }
    }

    public static abstract class FlowAdapter {
        private final DataSetObservable observable = new DataSetObservable();

        public final void notifyDataSetChanged() {
            // Calls onChanged on each registered layout in the caller's thread, so call it on the
            // thread that owns those views.
            observable.notifyChanged();
        }

        public abstract int getCount();

        protected abstract View getView(FlowLayout parent, View itemView, int position);
    }
}

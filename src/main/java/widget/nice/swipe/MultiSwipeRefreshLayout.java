/*
 * Stacks a NiceRecyclerView and two centered, full-size note TextViews in one FrameLayout that is
 * the refresh layout's only child. setViewStatus shows exactly one of these three views.
 * canChildScrollUp asks the list, and a hidden list reports that it cannot scroll up, so a pull
 * over a note still refreshes. Tapping the failed note calls onFailedViewClick, which does nothing
 * here and is for subclasses to fill.
 */
package widget.nice.swipe;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvalix.R;

import widget.nice.rv.NiceRecyclerView;

/**
 * Pull-to-refresh around a NiceRecyclerView, with a view per status: the list (Normal), an empty
 * note (Empty) or a load-failed note (Failed) that starts a refresh when tapped.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    public enum ViewStatus {
        Normal,
        Empty,
        Failed
    }

    protected final NiceRecyclerView recyclerView;
    private final TextView emptyView;
    private final TextView failedView;

    public MultiSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout content = new FrameLayout(context);
        recyclerView = new NiceRecyclerView(context);
        recyclerView.setId(R.id.id_recycler_view);
        content.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The notes are added after the list so they draw over it; they start hidden, so the list
        // shows until setViewStatus is called.
        emptyView = addNote(content, R.string.string_list_empty);
        failedView = addNote(content, R.string.string_list_load_failed);
        failedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFailedViewClick();
            }
        });
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static TextView addNote(FrameLayout content, int textRes) {
        TextView note = new TextView(content.getContext());
        note.setGravity(Gravity.CENTER);
        note.setText(textRes);
        note.setVisibility(View.GONE);
        content.addView(note, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return note;
    }

    public NiceRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setViewStatus(ViewStatus status) {
        // Each status makes exactly one view visible and sets the other two to GONE, so the hidden
        // ones take no space.
        emptyView.setVisibility(status == ViewStatus.Empty ? View.VISIBLE : View.GONE);
        failedView.setVisibility(status == ViewStatus.Failed ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(status == ViewStatus.Normal ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty here, so tapping the failed note has no effect unless a subclass overrides this.
     */
    protected void onFailedViewClick() {
    }

    @Override
    public boolean canChildScrollUp() {
        return recyclerView.getVisibility() == View.VISIBLE && recyclerView.canScrollVertically(-1);
    }
}

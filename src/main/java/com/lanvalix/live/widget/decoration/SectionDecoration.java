/*
 * Reserves space above each section's first row in getItemOffsets and paints the header into that
 * gap in onDraw. A sticky decoration also paints the top row's header at the list's top in
 * onDrawOver, over the rows. A single header holder is created lazily and rebound for each header
 * drawn, so every header is rendered from one view.
 */
package com.lanvalix.live.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a header above the first row of each section (SectionHeaderProvider). A sticky decoration
 * also keeps the header of the top row's section pinned at the top of the list.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private final SectionHeaderProvider provider;
    private final boolean sticky;
    /**
     * This holder is shared by every header; each use rebinds and remeasures it, so it holds only
     * the last position bound.
     */
    private RecyclerView.ViewHolder header;

    public SectionDecoration(SectionHeaderProvider provider, boolean sticky) {
        this.provider = provider;
        this.sticky = sticky;
    }

    private boolean isSectionStart(int position) {
        long id = provider.getSectionId(position);
        // A row starts a section when it has one and its id differs from the row above; for ids 7,
        // 7, 9, sections start at 0 and 2.
        return id != -1 && (position == 0 || id != provider.getSectionId(position - 1));
    }

    /**
     * The header of the position's section, bound and laid out to the list's width.
     */
    private View headerFor(RecyclerView parent, int position) {
        if (header == null) {
            header = provider.createHeaderHolder(parent);
        }
        provider.bindSectionHeader(header, position);
        View view = header.itemView;
        // The width is exactly the list's width and the height is whatever the header asks for;
        // the explicit layout is needed because the view has no parent to lay it out.
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isSectionStart(position)) {
            // The header's height becomes a top gap above the section's first row, and onDraw
            // paints into that gap.
            outRect.top = headerFor(parent, position).getMeasuredHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isSectionStart(position)) {
                View view = headerFor(parent, position);
                // The header is drawn into the gap just above the child, so it scrolls with that
                // row.
                draw(c, view, child.getTop() - view.getMeasuredHeight());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!sticky || parent.getChildCount() == 0) {
            return;
        }
        // This uses the first attached child, which may be partly scrolled off; its section's
        // header is drawn at y 0.
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position != RecyclerView.NO_POSITION && provider.getSectionId(position) != -1) {
            draw(c, headerFor(parent, position), 0);
        }
    }

    private static void draw(Canvas c, View view, int top) {
        // save and restore keep the translation from carrying over into later drawing on the same
        // canvas.
        c.save();
        c.translate(0, top);
        view.draw(c);
        c.restore();
    }
}

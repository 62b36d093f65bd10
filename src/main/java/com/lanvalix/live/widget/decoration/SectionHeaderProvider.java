package com.lanvalix.live.widget.decoration;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * The sections of a list for SectionDecoration: a section starts where the id changes; -1 is no
 * section.
 */
public interface SectionHeaderProvider {

    long getSectionId(int position);

    RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent);

    void bindSectionHeader(RecyclerView.ViewHolder holder, int position);
}

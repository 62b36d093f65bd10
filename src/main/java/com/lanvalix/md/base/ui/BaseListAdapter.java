/*
 * Keeps the rows in cacheDatas, an untyped list owned by the adapter. The constructors and
 * updateDatas copy the given items into it rather than keeping the caller's list. Each change
 * pairs a list edit with the matching notify call, so RecyclerView's view of the rows stays in
 * step. Subclasses read items through getItem and inflate rows with inflateLayout.
 */
package com.lanvalix.md.base.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.common.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items (cacheDatas); subclasses create and bind the rows.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List cacheDatas = new ArrayList();

    public BaseListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, List datas) {
        this(context);
        // A null list leaves the adapter empty.
        if (Utils.isNotNull(datas)) {
            cacheDatas.addAll(datas);
        }
    }

    protected View inflateLayout(int layoutId, ViewGroup parent) {
        return mInflater.inflate(layoutId, parent, false);
    }

    public Object getItem(int position) {
        // Out-of-range positions, e.g. -1 (RecyclerView.NO_POSITION) or size(), give null instead
        // of throwing.
        return position >= 0 && position < cacheDatas.size() ? cacheDatas.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return cacheDatas.size();
    }

    public boolean isEmptyData() {
        return cacheDatas.isEmpty();
    }

    public List getCacheDatas() {
        // This is the live list, not a copy; callers that edit it must notify the adapter
        // themselves.
        return cacheDatas;
    }

    /**
     * Replaces the items.
     */
    public void updateDatas(List datas) {
        updateDatas(datas, false);
    }

    /**
     * With pagination the items are appended, otherwise they replace the list.
     */
    public void updateDatas(List datas, boolean pagination) {
        if (!pagination) {
            // Replacement clears even when datas is null, so passing null empties the list.
            cacheDatas.clear();
            if (Utils.isNotNull(datas)) {
                cacheDatas.addAll(datas);
            }
            notifyDataSetChanged();
        } else if (Utils.isNotEmptyCollection(datas)) {
            // Example: 20 rows plus a page of 10 give notifyItemRangeInserted(20, 10); an empty or
            // null page changes nothing.
            int start = cacheDatas.size();
            cacheDatas.addAll(datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    public void resetDatas(List datas) {
        updateDatas(datas, false);
    }

    /**
     * Redraws the row holding this item (compared with equals).
     */
    public void updateData(Object item) {
        int index = cacheDatas.indexOf(item);
        if (index >= 0) {
            // set stores the object that was passed in, so an equal but newer instance takes the
            // place of the stale one.
            cacheDatas.set(index, item);
            notifyItemChanged(index);
        }
    }

    public void clear() {
        cacheDatas.clear();
        notifyDataSetChanged();
    }
}

package com.lanvalix.md.base.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.data.model.MDNearbyUserViewType;
import com.lanvalix.data.user.model.MDNearbyUser;

import java.util.List;

/**
 * The people lists' adapter: MDNearbyUser items (users and marker items) and one click listener
 * for every row.
 */
public abstract class BaseNearbyAdapter extends BaseListAdapter {

    protected final View.OnClickListener listener;

    public BaseNearbyAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public BaseNearbyAdapter(Context context, View.OnClickListener listener, List items) {
        super(context, items);
        this.listener = listener;
    }

    protected View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * The first item, or null.
     */
    public Object getCurrentItem() {
        return getItem(0);
    }

    /**
     * Where row changes are told; the list shifts them past its header rows.
     */
    protected RecyclerView.Adapter notifier() {
        return this;
    }

    /**
     * True once user rows are listed: the hot-label (error) header is not needed then.
     */
    public boolean isHotLabelNeeded() {
        for (Object item : cacheDatas) {
            if (item instanceof MDNearbyUser
                    && MDNearbyUserViewType.USER == ((MDNearbyUser) item).getNearbyUserViewType()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Connects MDUserFeatureFragment to its view: the constructor finds the required swipe recycler
 * layout by id and assigns it to the fragment, and unbind clears that field once.
 */
package com.lanvalix.md.main.nearby.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.MDBaseFragment_ViewBinding;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;

public class MDUserFeatureFragment_ViewBinding extends MDBaseFragment_ViewBinding {
    private MDUserFeatureFragment fragment;

    public MDUserFeatureFragment_ViewBinding(MDUserFeatureFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;
        fragment.featureUserLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_recycler_layout, "field 'featureUserLayout'", RecyclerSwipeLayout.class);
    }

    @Override
    public void unbind() {
        MDUserFeatureFragment fragment = this.fragment;
        // Calling unbind twice throws, since the first call nulls the fragment reference before it
        // clears the field.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.featureUserLayout = null;

        super.unbind();
    }
}

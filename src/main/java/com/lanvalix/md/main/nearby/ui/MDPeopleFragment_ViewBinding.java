/*
 * Connects MDPeopleFragment to its inflated view: the constructor looks up the pull-refresh layout
 * by id, and the lookup fails if that view is absent. unbind clears the field once.
 */
package com.lanvalix.md.main.nearby.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.MDBaseFragment_ViewBinding;
import com.lanvalix.md.main.widget.PullRefreshLayout;

public class MDPeopleFragment_ViewBinding extends MDBaseFragment_ViewBinding {
    private MDPeopleFragment fragment;

    public MDPeopleFragment_ViewBinding(MDPeopleFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;
        fragment.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_refresh_layout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MDPeopleFragment fragment = this.fragment;
        if (fragment == null) {
            // A second unbind throws, because the first one nulls the fragment reference.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.pullRefreshLayout = null;

        super.unbind();
    }
}

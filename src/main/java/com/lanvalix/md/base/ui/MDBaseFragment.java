package com.lanvalix.md.base.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvalix.data.event.EventBus;

/**
 * Base of the app's page fragments: registered on the bus from onCreate to onDestroy, views bound
 * with ButterKnife (the toolbar, when the layout has one, by MDBaseFragment_ViewBinding), and a
 * page tag that the requests of this page carry and its results are matched against.
 */
public abstract class MDBaseFragment extends Fragment {

    protected Toolbar toolbar;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(this);
    }

    /**
     * Binds the fields and click methods of this fragment to the inflated view.
     */
    protected void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * One tag per fragment instance, so two pages of the same class do not take each other's
     * results.
     */
    public String getPageTag() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}

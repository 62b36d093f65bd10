package com.lanvalix.md.main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.md.base.ui.MDBaseFragment;

/**
 * A list page. Its views are set up in initViews; as a page of a tab's pager it loads (startLoad)
 * the first time it is shown, and a changed filter reloads it. A list placed directly in an
 * activity starts its own loading.
 */
public abstract class BaseListFragment extends MDBaseFragment {

    private boolean viewReady;
    /**
     * Set once a pager has told this page whether it is shown.
     */
    private boolean isPage;
    private boolean loaded;

    protected abstract int getLayoutId();

    protected abstract void initViews(View view, LayoutInflater inflater, Bundle savedInstanceState);

    /**
     * First load, when the page is first shown.
     */
    protected void startLoad() {
    }

    /**
     * Load again, for example after a filter change; the view may be gone.
     */
    protected void reload() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bindViews(view);
        initViews(view, inflater, savedInstanceState);
        viewReady = true;
        if (isPage && getUserVisibleHint()) {
            loadOnce();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isPage = true;
        if (isVisibleToUser && viewReady) {
            loadOnce();
        }
    }

    private void loadOnce() {
        if (!loaded) {
            loaded = true;
            startLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // a page whose view is made again loads again
        viewReady = false;
        loaded = false;
        super.onDestroyView();
    }

    /**
     * Reloads the list when the filter it reads has changed.
     */
    protected void applyFilter(boolean changed) {
        if (changed) {
            reload();
        }
    }
}

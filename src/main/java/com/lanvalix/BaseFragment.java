package com.lanvalix;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.md.base.ui.MDBaseFragment;

/**
 * Base of the page fragments: its layout (getLayoutResId) set up by initViews; on the bus while it
 * exists and with a page tag its requests carry, as every MDBaseFragment.
 */
public abstract class BaseFragment extends MDBaseFragment {

    protected abstract int getLayoutResId();

    protected abstract void initViews(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        initViews(view, inflater, container, savedInstanceState);
        return view;
    }
}

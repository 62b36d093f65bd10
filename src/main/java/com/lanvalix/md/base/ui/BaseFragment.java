package com.lanvalix.md.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.data.event.EventBus;

/**
 * Base of the app's dialog fragments: the layout of getLayoutId, set up by initViews; registered
 * on the bus from onCreate to onDestroy; and a page tag that its requests carry and its results are
 * matched against.
 */
public abstract class BaseFragment extends DialogFragment {

    public abstract int getLayoutId();

    public abstract void initViews(View rootView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the dialog even when the host has already saved its state (a reply may come late).
     */
    public void show(FragmentManager fm) {
        fm.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * One tag per dialog instance, so two dialogs of the same class do not take each other's
     * results.
     */
    public String getPageTag() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}

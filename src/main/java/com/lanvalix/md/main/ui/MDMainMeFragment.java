package com.lanvalix.md.main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.MDBaseFragment;

/**
 * The "me" tab: rows opening my own screens.
 */
public class MDMainMeFragment extends MDBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.md_fragment_main_me, container, false);
        bindViews(view);
        return view;
    }
}

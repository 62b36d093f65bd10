package com.lanvalix.md.main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.R;
import com.lanvalix.live.ui.MyBillActivity;
import com.lanvalix.md.base.navigation.ActivityNavigator;
import com.lanvalix.md.base.ui.MDBaseFragment;

/**
 * The "me" tab: rows opening my own screens.
 */
public class MDMainMeFragment extends MDBaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.md_fragment_main_me, container, false);
        bindViews(view);
        view.findViewById(R.id.id_me_bill).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_me_bill:
                ActivityNavigator.startActivity(getActivity(), MyBillActivity.class);
                break;
            default:
                break;
        }
    }
}

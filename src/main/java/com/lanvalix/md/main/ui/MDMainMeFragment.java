/*
 * A tab fragment whose layout holds seven tappable rows. onCreateView inflates it, calls bindViews
 * and registers the fragment itself as the click listener of each row, and onClick maps the
 * clicked view's id to the screen it opens. Most rows start an activity class through
 * ActivityNavigator, the profile row goes through ProfileNavigator, and the mall row builds its
 * own intent. A new row needs both a setOnClickListener call and a case in onClick, or its taps do
 * nothing.
 */
package com.lanvalix.md.main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.R;
import com.lanvalix.live.ui.MyBillActivity;
import com.lanvalix.md.base.navigation.ActivityNavigator;
import com.lanvalix.md.base.navigation.ProfileNavigator;
import com.lanvalix.md.base.ui.MDBaseFragment;
import com.lanvalix.md.mall.ShopMallActivity;
import com.lanvalix.md.setting.ui.MDSettingActivity;
import com.lanvalix.md.task.DailyTaskActivity;
import com.lanvalix.md.user.like.LikedTogetherActivity;
import com.lanvalix.md.user.like.UserLikedActivity;

/**
 * The "me" tab: rows opening my own screens.
 */
public class MDMainMeFragment extends MDBaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false matters because the fragment manager attaches the returned view to the
        // container itself; with true, inflate would return the container and that attach would
        // fail.
        View view = inflater.inflate(R.layout.md_fragment_main_me, container, false);
        bindViews(view);
        view.findViewById(R.id.id_me_bill).setOnClickListener(this);
        view.findViewById(R.id.id_me_profile).setOnClickListener(this);
        view.findViewById(R.id.id_me_likes).setOnClickListener(this);
        view.findViewById(R.id.id_me_liked_together).setOnClickListener(this);
        view.findViewById(R.id.id_me_mall).setOnClickListener(this);
        view.findViewById(R.id.id_me_daily_task).setOnClickListener(this);
        view.findViewById(R.id.id_me_settings).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Switching on R ids compiles because they are constants in an app module; in a library
        // module they are not final and this switch would need if/else.
        switch (v.getId()) {
            case R.id.id_me_bill:
                ActivityNavigator.startActivity(getActivity(), MyBillActivity.class);
                break;
            case R.id.id_me_profile:
                ProfileNavigator.open(getActivity());
                break;
            case R.id.id_me_likes:
                ActivityNavigator.startActivity(getActivity(), UserLikedActivity.class);
                break;
            case R.id.id_me_liked_together:
                ActivityNavigator.startActivity(getActivity(), LikedTogetherActivity.class);
                break;
            case R.id.id_me_mall:
                // The mall row builds its intent through ShopMallActivity.createIntent and starts
                // it with the fragment's own startActivity.
                startActivity(ShopMallActivity.createIntent(getActivity()));
                break;
            case R.id.id_me_daily_task:
                ActivityNavigator.startActivity(getActivity(), DailyTaskActivity.class);
                break;
            case R.id.id_me_settings:
                ActivityNavigator.startActivity(getActivity(), MDSettingActivity.class);
                break;
            // Any view that reaches this listener without a matching case is ignored.
            default:
                break;
        }
    }
}

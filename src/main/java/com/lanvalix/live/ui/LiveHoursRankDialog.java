/*
 * Shows a dialog, built in code, with one centered line that names the presenter and gives the
 * rank index from the rank notice; both values come from the fragment's arguments.
 */
package com.lanvalix.live.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalix.model.vo.live.LiveHourRankNty;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.tools.ResourceUtils;

import lib.basement.R;

/**
 * The presenter's place in this hour's rank ("LIVE_PRESENTER_INFO", "live_hours_rank").
 */
public class LiveHoursRankDialog extends DialogFragment {

    public void showDialog(FragmentManager manager) {
        show(manager, "LiveHoursRankDialog");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both arguments must be set under these two keys before showDialog is called, and the
        // casts expect a UserInfo and a LiveHourRankNty.
        UserInfo presenter = (UserInfo) getArguments().getSerializable("LIVE_PRESENTER_INFO");
        LiveHourRankNty rank = (LiveHourRankNty) getArguments().getSerializable("live_hours_rank");
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        // Puts 24 dp of padding on every side, converted to pixels for this screen.
        int padding = ResourceUtils.dpToPx(24.0f);
        text.setPadding(padding, padding, padding, padding);
        text.setText(ResourceUtils.formatString(R.string.string_live_hours_rank_detail, presenter.getDisplayName(), rank.idx));
        return text;
    }
}

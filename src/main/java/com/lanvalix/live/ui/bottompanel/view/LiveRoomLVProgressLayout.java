/*
 * Shows the user's grade and the score toward the next grade, read from MeExtendPref, and keeps
 * the same figures in one MDBasicUserInfo that getBasicUserInfo returns. The constructor only
 * inflates the views, so setLvProgress must be called to fill them.
 */
package com.lanvalix.live.ui.bottompanel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvalix.data.model.MDBasicUserInfo;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.tools.ResourceUtils;

import lib.basement.R;

/**
 * The user's level in the gift panel: the level and the progress to the next one.
 */
public class LiveRoomLVProgressLayout extends LinearLayout {

    private final TextView levelText;
    private final ProgressBar progressBar;
    /**
     * One instance, overwritten by each setLvProgress, so callers of getBasicUserInfo see the
     * latest values through the same object.
     */
    private final MDBasicUserInfo basicUserInfo = new MDBasicUserInfo();

    public LiveRoomLVProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_live_lv_progress, this, true);
        levelText = (TextView) findViewById(R.id.id_lv_progress_tv);
        progressBar = (ProgressBar) findViewById(R.id.id_lv_progress_pb);
    }

    public void setLvProgress() {
        basicUserInfo.uid = MeService.getMeUid();
        basicUserInfo.grade = MeExtendPref.getUserGrade();
        basicUserInfo.currentScore = MeExtendPref.getCurrentUserGradeScore();
        basicUserInfo.nextScore = MeExtendPref.getNextUserGradeScore();
        levelText.setText(ResourceUtils.formatString(R.string.string_live_lv_progress, basicUserInfo.grade,
                basicUserInfo.currentScore, basicUserInfo.nextScore));
        // Math.max(1, ...) keeps the maximum positive when nextScore is 0 or negative; with
        // currentScore 300 and nextScore 1000, the bar stands at 30%.
        progressBar.setMax(Math.max(1, basicUserInfo.nextScore));
        progressBar.setProgress(basicUserInfo.currentScore);
    }

    public MDBasicUserInfo getBasicUserInfo() {
        return basicUserInfo;
    }
}

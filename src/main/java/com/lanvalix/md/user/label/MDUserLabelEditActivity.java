/*
 * Shows the label editor as a three-column grid and saves the chosen labels on the server. On
 * create it clears the shared UserLabelManager selection, builds the adapter with a
 * UserLabelClickListener and asks for the label list under this page's tag. Otto events drive the
 * rest: the label-edit reply fills the adapter, a UserLabelEvent redraws the grid, and a
 * successful save reply closes the screen. The shared selection is cleared again on destroy, so it
 * lasts only as long as this screen.
 */
package com.lanvalix.md.user.label;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.net.api.UserQueryApi;
import com.lanvalix.net.api.UserUpdateApi;
import com.lanvalix.net.handler.LabelEditHandler;
import com.lanvalix.net.handler.UserLabelUpdateHandler;
import com.lanvalix.net.utils.ErrorHandler;
import com.squareup.otto.Subscribe;

/**
 * The screen that edits my labels, a page the page trackers report by name (TrackedPageNames):
 * the labels to pick from (tapping one adds or removes it, UserLabelManager), saved on the server
 * with the save button.
 */
public class MDUserLabelEditActivity extends MDBaseActivity {

    /**
     * The labels of every type are edited together.
     */
    private static final int TAG_TYPE_ALL = 1;

    private MDLabelEditAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_activity_label_edit);
        toolbar.setTitle(R.string.profile_tags);
        ActivityToolbarUtils.setupToolbar(toolbar, this);
        // Cleared before the adapter binds, because MDLabelEditViewHolder reads each cell's
        // selected state from this shared set; a selection left over from an earlier screen would
        // otherwise show up as selected cells.
        UserLabelManager.clearLabels();
        RecyclerView labelsView = (RecyclerView) findViewById(R.id.id_recycler_view);
        labelsView.setLayoutManager(new GridLayoutManager(this, 3));
        // TAG_TYPE_ALL goes into every view holder and is stored on each row, so the click
        // listener sees it with the label.
        adapter = new MDLabelEditAdapter(this, new UserLabelClickListener(this), TAG_TYPE_ALL);
        labelsView.setAdapter(adapter);
        findViewById(R.id.id_label_save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever the shared set holds at the moment of the tap; the reply arrives
                // as UserLabelUpdateHandler.Result in onLabelsSaved.
                UserUpdateApi.updateLabels(getPageTag(), UserLabelManager.getLabels());
            }
        });
        // Requested after the adapter is set, so the reply handled in onLabelEdit always finds an
        // adapter to fill.
        UserQueryApi.loadLabelEdit(getPageTag());
    }

    @Subscribe
    public void onLabelEdit(LabelEditHandler.Result result) {
        // Replies are broadcast on the bus, and the page tag drops replies to requests made by
        // other pages.
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag) {
                adapter.updateDatas(result.labels);
            } else {
                ErrorHandler.handleError(result.errorCode);
            }
        }
    }

    @Subscribe
    public void onLabelToggled(UserLabelEvent event) {
        // A toggle can change the selected state of any cell, so the whole grid rebinds rather
        // than a single item.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onLabelsSaved(UserLabelUpdateHandler.Result result) {
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag) {
                // The screen closes only after the server confirms the save; a failure keeps it
                // open with the selection intact.
                finish();
            } else {
                ErrorHandler.handleError(result.errorCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing here keeps this screen's selection from carrying over into the next editor
        // opened.
        UserLabelManager.clearLabels();
        super.onDestroy();
    }
}

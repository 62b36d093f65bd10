/*
 * Exercises label editing against the backend that ProfileTestBase starts. The edit screen lists
 * the backend's labels and marks those stored in the user's pref. It toggles them on click and, on
 * save, updates the backend user and the local tag list before finishing. UserLabelManager keeps
 * labels between calls, so the limit test clears it before and after use.
 */
package com.lanvalix.md.user.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import base.sys.utils.NobleTitleHelper;

import com.lanvalix.R;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.vo.user.UserLabel;
import com.lanvalix.md.user.ProfileTestBase;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.BackendState;

public class LabelEditTest extends ProfileTestBase {

    @Test
    public void myLabelsPickedAndSaved() throws Exception {
        backend.state.labels.put(1L, new BackendState.Label(1, "music", 1));
        backend.state.labels.put(2L, new BackendState.Label(2, "travel", 1));
        // The stored pref selects label 1, so "music" starts selected and "travel" does not.
        MeExtendPref.setUserLabels("[{\"lid\":1}]");

        final MDUserLabelEditActivity activity = Robolectric.buildActivity(MDUserLabelEditActivity.class).setup().get();
        final RecyclerView labels = (RecyclerView) activity.findViewById(R.id.id_recycler_view);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is measured and laid out by hand on each poll, so its children reflect
                // the labels as they arrive asynchronously.
                labels.measure(0, 0);
                labels.layout(0, 0, 720, 1280);
                return labels.getChildCount() == 2;
            }
        });
        assertTrue(label(labels, "music").isSelected());
        assertFalse(label(labels, "travel").isSelected());

        label(labels, "travel").performClick();
        label(labels, "music").performClick();
        assertTrue(label(labels, "travel").isSelected());
        assertFalse(label(labels, "music").isSelected());

        activity.findViewById(R.id.id_label_save_tv).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // Saving leaves only label 2 on the backend user and "travel" as the single local tag.
        assertEquals(Arrays.asList(2L), backend.state.user(ME).labels);
        assertEquals(Arrays.asList("travel"), NobleTitleHelper.getTags());
    }

    @Test
    public void aLabelPastTheLimitIsRefused() {
        // A JSON array of 30 nulls, each replaced by an object with lid 7, gives 30 stored
        // entries.
        MeExtendPref.setUserLabels(new JSONArray(Arrays.asList(new String[30])).toString().replace("null", "{\"lid\":7}"));
        UserLabelManager.clearLabels();
        assertEquals(30, UserLabelManager.getLabels().size());

        // Id 99 is new, so adding it would make 31. It is refused with a toast and the count stays
        // 30.
        UserLabelManager.toggleLabel(new UserLabel(99, "new"), 1);
        assertEquals(30, UserLabelManager.getLabels().size());
        assertEquals("At most 30 labels", ShadowToast.getTextOfLatestToast());

        // removing one is always allowed, and takes the stored label of that id
        UserLabelManager.toggleLabel(new UserLabel(7, "seven"), 1);
        assertEquals(29, UserLabelManager.getLabels().size());
        UserLabelManager.clearLabels();
    }

    private static View label(RecyclerView labels, String name) {
        // Measured and laid out before each search, so the children match the current data.
        labels.measure(0, 0);
        labels.layout(0, 0, 720, 1280);
        for (int i = 0; i < labels.getChildCount(); i++) {
            if (name.equals(((TextView) labels.getChildAt(i)).getText().toString())) {
                return labels.getChildAt(i);
            }
        }
        // Fails with the label's name when no row shows it.
        throw new AssertionError(name);
    }
}

/*
 * Binds MDUserLabelAdapter rows by hand and checks what each row shows and where a click leads.
 * The same user is given twice, so the two rows differ only by position. The first row uses the
 * top holder, both rows show the name and labels, and only the first shows the divider.
 */
package com.lanvalix.md.user.label;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.data.model.MDLabelUser;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.user.action.UserActionsPanel;
import com.lanvalix.md.user.ui.MDProfileActivity;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.model.vo.user.UserLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LabelUsersTest {

    @Test
    public void aUserWithTheLabelShowsTheirLabelsAndOpensTheirProfile() {
        MDBaseActivity activity = Robolectric.buildActivity(MDBaseActivity.class).setup().get();
        UserInfo ann = new UserInfo();
        ann.setUid(2);
        ann.setDisplayName("ann");
        MDLabelUser user = new MDLabelUser(ann, 1.5);
        user.setLabels(Arrays.asList(new UserLabel(5, "music"), new UserLabel(6, "travel")));
        MDUserLabelAdapter adapter = new MDUserLabelAdapter(activity, new UserActionsPanel(activity), 1, "label");
        adapter.updateDatas(Arrays.asList(user, user));

        ViewGroup parent = new FrameLayout(activity);
        for (int position = 0; position < 2; position++) {
            // Holders are created for each position's view type, so position 0 gets
            // MDUserLabelTopViewHolder and position 1 gets another holder.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            assertEquals(position == 0, holder instanceof MDUserLabelTopViewHolder);
            assertEquals("ann", ((TextView) holder.itemView.findViewById(R.id.id_user_name_tv)).getText().toString());
            ViewGroup labels = (ViewGroup) holder.itemView.findViewById(R.id.id_label_flv);
            // The label views follow the list order, so the second child is "travel".
            assertEquals("travel", ((TextView) labels.getChildAt(1)).getText().toString());
            // the divider shows on every row but the last
            assertEquals(position == 0, holder.itemView.findViewById(R.id.id_line_view).getVisibility() == android.view.View.VISIBLE);
            // Each row click starts the profile screen, and the Intent read after the loop carries
            // uid 2.
            holder.itemView.performClick();
        }
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(MDProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(2L, profile.getLongExtra("uid", 0));
    }
}

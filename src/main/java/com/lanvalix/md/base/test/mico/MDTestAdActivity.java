/*
 * Lists ad placement configurations as rows, and tapping a row opens AdTestSettingActivity for
 * that placement. createAdItemView stores each MDAdTestConfig in its row's tag. The one shared
 * clickListener reads the tag back and sends it as the "type" extra. The rows are created in
 * onCreate, after the content view and toolbar are set up.
 */
package com.lanvalix.md.base.test.mico;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.md.base.test.AdTestSettingActivity;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.model.vo.ad.MicoAdPositionTag;

import widget.ui.view.utils.TextViewUtils;

public class MDTestAdActivity extends MDBaseActivity {

    /**
     * Row container; its name matches the binding class, which assigns it directly.
     */
    @BindView(R.id.ad_test_root)
    protected LinearLayout ad_test_root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_test);
        toolbar.setTitle("广告配置");
        ActivityToolbarUtils.setupToolbar(toolbar, this);

        addAdItems();
    }

    private void addAdItems() {

        // Each config takes a placement tag, a flag passed as false here, and the desc text shown
        // on the row.
        ad_test_root.addView(createAdItemView(new MDAdTestConfig(MicoAdPositionTag.AD_PROFILE_FEED_TIME_LINE, false, "全局native广告来源")));
        ad_test_root.addView(createAdItemView(new MDAdTestConfig(MicoAdPositionTag.AD_OPT_CONFIG, false, "OPT运营位")));
    }

    private View createAdItemView(MDAdTestConfig config) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.md_item_test_content, null);
        TextViewUtils.setText((TextView) itemView.findViewById(R.id.id_item_test_tv), config.desc);
        // The config travels with the row as its tag, so one listener can serve every row.
        itemView.setTag(config);
        // clickListener is set in a field initializer, which runs before onCreate, so it is
        // already non-null here.
        itemView.setOnClickListener(clickListener);
        return itemView;
    }


    // Opens the settings page for the config stored in the clicked item's tag
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MDTestAdActivity.this, AdTestSettingActivity.class);
            // Only rows from createAdItemView carry this listener, so the tag is always an
            // MDAdTestConfig. Passing it through putExtra requires it to be a type Intent accepts,
            // such as Serializable or Parcelable.
            intent.putExtra("type", (MDAdTestConfig)v.getTag());
            startActivity(intent);
        }
    };
}

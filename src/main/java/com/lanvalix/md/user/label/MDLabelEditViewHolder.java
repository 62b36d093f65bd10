package com.lanvalix.md.user.label;

import android.view.View;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.BaseViewHolder;
import com.lanvalix.model.vo.user.UserLabel;

import widget.ui.view.utils.TextViewUtils;

/**
 * One label of the label editor: its name, selected when I have it; the row carries the label
 * and its tag type for UserLabelClickListener.
 */
public class MDLabelEditViewHolder extends BaseViewHolder {

    private final int tagType;

    public MDLabelEditViewHolder(View itemView, int tagType) {
        super(itemView);
        this.tagType = tagType;
    }

    public void bindLabel(UserLabel label, View.OnClickListener clickListener) {
        TextViewUtils.setText((TextView) itemView, label.getName());
        itemView.setSelected(UserLabelManager.containsLabel(label));
        itemView.setTag(R.id.info_tag, label);
        itemView.setTag(R.id.tag_type, tagType);
        itemView.setOnClickListener(clickListener);
    }
}

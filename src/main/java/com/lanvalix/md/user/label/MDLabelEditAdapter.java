/*
 * Adapter for editable label rows. Each new holder gets the row layout and the tag type fixed at
 * construction. Each bind hands the row's UserLabel and the one shared click listener to the
 * holder.
 */
package com.lanvalix.md.user.label;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.model.vo.user.UserLabel;

public class MDLabelEditAdapter extends BaseListAdapter {

	private View.OnClickListener clickListener;
	private int tagType;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast only holds for holders made by createEditViewHolder, which onCreateViewHolder
		// always uses.
		bindEditViewHolder((MDLabelEditViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createEditViewHolder(parent, viewType);
	}

	public MDLabelEditAdapter(Context context, View.OnClickListener clickListener, int tagType) {
		super(context);
		this.clickListener = clickListener;
		this.tagType = tagType;
	}

	public MDLabelEditViewHolder createEditViewHolder(ViewGroup parent, int viewType) {
		// viewType is ignored, so every row uses the same layout and receives the same tagType.
		return new MDLabelEditViewHolder(inflateLayout(R.layout.md_item_profile_label_edit, parent), tagType);
	}

	public void bindEditViewHolder(MDLabelEditViewHolder holder, int position) {
		// Items must be UserLabel instances, since getItem's result is cast without a check.
		holder.bindLabel((UserLabel) getItem(position), clickListener);
	}

}

/*
 * Adapter for a list of label users in which the first row uses a header layout and every later
 * row a regular layout. Both holder types extend MDUserLabelBaseViewHolder, so one bind path
 * passes each row's MDLabelUser, the actions callback, the user id and the source string.
 */
package com.lanvalix.md.user.label;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanvalix.R;
import com.lanvalix.data.model.MDLabelUser;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.md.user.action.UserActionsPanel;

public class MDUserLabelAdapter extends BaseListAdapter {

	private long userId;
	private String source;
	private UserActionsPanel callback;

	public MDUserLabelAdapter(Context context, UserActionsPanel callback, long userId, String source) {
		super(context);
		this.userId = userId;
		this.callback = callback;
		this.source = source;
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 gets view type 10, which createLabelViewHolder maps to the top layout;
		// every other position gets 11.
		return position == 0 ? 10 : 11;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((MDUserLabelBaseViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createLabelViewHolder(parent, viewType);
	}

	public MDUserLabelBaseViewHolder createLabelViewHolder(ViewGroup parent, int viewType) {
		MDUserLabelBaseViewHolder holder;
		// Any type other than 10 falls through to the regular row layout.
		if (viewType == 10) {
			holder = new MDUserLabelTopViewHolder(inflateLayout(R.layout.md_item_user_label_list_top, parent));
		} else {
			holder = new MDUserLabelViewHolder(inflateLayout(R.layout.md_item_user_label_list, parent));
		}
		return holder;
	}

	public void bindItem(MDUserLabelBaseViewHolder holder, int position) {
		MDLabelUser labelUser = (MDLabelUser) getItem(position);
		// The separator line shows on every row but the last: with 3 items, positions 0 and 1 get
		// true and position 2 gets false.
		boolean showLine = position + 1 < getItemCount();
		holder.bindLabelUser(labelUser, callback, showLine, userId, source);
	}

}

/*
 * Shows a horizontally scrolling row of share targets and reports the tapped platform to a
 * listener. The host supplies the options through setShareOptions and the callback through
 * setListener. An isLive boolean argument, read when the fragment attaches, swaps the title text
 * and wires up a help icon. The options list is handed to the adapter when the view is built, so
 * it must be set before onCreateView runs. The listener is looked up on each tap, so it can be set
 * at any time.
 */
package com.lanvalix.live.share;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalix.common.util.Utils;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.sys.url.UrlUtils;
import com.lanvalix.sys.web.WebPageLauncher;
import com.lanvalix.model.vo.live.ShareOption;

import java.util.List;

import lib.basement.R;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

public class ShareOptionFragment extends Fragment {
    /**
     * Read at tap time, not at bind time; while it is null, taps do nothing.
     */
    OnShareOptionListener listener;
    /**
     * Passed to the adapter once in setupViews, so a later setShareOptions call does not reach an
     * already built view.
     */
    List<ShareOption> shareOptions;
    private boolean isLive;

    public interface OnShareOptionListener {
        void onShareOptionSelected(ShareOption.Platform platform);
    }

    public void setShareOptions(List<ShareOption> shareOptions) {
        this.shareOptions = shareOptions;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reset first so a fragment attached with no arguments falls back to non-live mode; a
        // Bundle without the isLive key also reads as false.
        this.isLive = false;
        Bundle args = getArguments();
        if (Utils.isNotNull(args)) {
            this.isLive = args.getBoolean("isLive");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_share_option, container, false);
        setupViews(root);
        return root;
    }

    private void setupViews(View root) {
        // Only live mode changes the title and the help icon; otherwise both keep the state the
        // layout inflates with.
        if (this.isLive) {
            TextView tvTitle = (TextView) root.findViewById(R.id.id_title_tv);
            View iv_help = root.findViewById(R.id.id_help_iv);
            TextViewUtils.setText(tvTitle, R.string.string_liveroom_share_tips);
            iv_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a help page whose address UrlUtils builds from a relative path, with
                    // an empty third argument.
                    WebPageLauncher.open(getActivity(), UrlUtils.getUrl("/mobile/help/item/431"), "");
                }
            });
            ViewVisibleUtils.setVisibleGone(iv_help, true);
        }

        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        // Horizontal and not reversed, so options run left to right in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives whatever shareOptions holds at this moment.
        ShareOptionAdapter adapter = new ShareOptionAdapter(getActivity(), shareOptions);
        recyclerView.setAdapter(adapter);
    }

    public void setListener(OnShareOptionListener listener) {
        this.listener = listener;
    }

    private class ShareOptionAdapter extends BaseListAdapter {
        public ShareOptionAdapter(Context context, List<ShareOption> list) {
            super(context, list);
        }

        public ShareOptionHolder createItemHolder(ViewGroup parent, int viewType) {
            return new ShareOptionHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_share_option, parent, false));
        }

        public void bindItem(ShareOptionHolder holder, int position) {
            // getItem hands back an untyped item, so this cast relies on the list holding only
            // ShareOption values.
            ShareOption option = (ShareOption) getItem(position);
            holder.icon.setImageResource(option.imageRes);
            holder.label.setText(option.name);
            // A fresh click listener on each bind captures this row's option, so a recycled view
            // reports the option it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShareOptionSelected(option.platform);
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only ShareOptionHolder, whatever
            // the viewType.
            bindItem((ShareOptionHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        /**
         * Looks up the icon and label once per inflated row, so binding only sets their content.
         */
        class ShareOptionHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView label;

            public ShareOptionHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.icon);
                label = (TextView) itemView.findViewById(R.id.text);
            }
        }
    }
}

/*
 * Horizontal strip of nearby users, shown as a header of a pull-refresh list. It switches among
 * three states: a progress view, a location-permission message with a tappable set-up span, and
 * the user list. Taps on the more text, on user cells and on the span all go to one
 * NearbyHeaderListener and are dropped while none is set. setNearbyUsers inserts the layout into
 * the list's headers at index 1, or removes it when there are no users. The state methods use the
 * views that onFinishInflate looks up.
 */
package com.lanvalix.md.main.nearby.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.image.loader.UserImageLoader;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.base.ui.BaseNearbyAdapter;
import com.lanvalix.md.base.ui.BaseViewHolder;
import com.lanvalix.md.base.ui.LayoutDirectionUtils;
import com.lanvalix.md.main.utils.LocatePermissionHelper;
import com.lanvalix.md.main.widget.PullRefreshLayout;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.tools.ResourceUtils;

import java.util.List;

import widget.nice.rv.NiceRecyclerView;
import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

public class HomeNearbyHeaderLayout extends LinearLayout {

    private NearbyHeaderListener listener;
    private View progressView;
    private View errorContainer;
    private TextView permissionErrorTV;
    private RecyclerView recyclerView;
    /**
     * Created on the first non-empty setNearbyUsers call and reused after that, so isAdapterEmpty
     * treats null as empty.
     */
    private NearbyUserAdapter adapter;

    public HomeNearbyHeaderLayout(Context context) {
        super(context);
    }

    public HomeNearbyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNearbyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Click listeners set from outside are ignored; the layout's taps arrive only through its own
     * listeners.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // do nothing
    }

    /**
     * Shared by the more text and every user cell. Cells are told apart from the more text by id
     * and carry their user as the view tag, which bindItem sets. A cell whose tag is null or not a
     * user is ignored.
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isNull(listener)) {
                return;
            }
            if (v.getId() == R.id.id_nearbyuser_more_tv) {
                listener.onMoreClick();
            } else {
                Object object = v.getTag();
                if (object != null && object instanceof MDNearbyUser) {
                    listener.onUserClick((MDNearbyUser) object);
                }
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            View moreTV = findViewById(R.id.id_nearbyuser_more_tv);
            recyclerView = (RecyclerView) findViewById(R.id.id_nearbyuser_rv);
            errorContainer = findViewById(R.id.id_other_container_fl);
            progressView = findViewById(R.id.id_progress_view);
            permissionErrorTV = (TextView) findViewById(R.id.id_permission_error_tv);
            moreTV.setOnClickListener(itemClickListener);
            // A LinkMovementMethod is needed for the ClickableSpan below to receive taps.
            permissionErrorTV.setMovementMethod(LinkMovementMethod.getInstance());
            String errorText = ResourceUtils.getString(R.string.string_empty_nearby) + " ";
            String setUpText = ResourceUtils.getString(R.string.string_set_up_noew);
            // The span covers only the set-up text, which starts after the message and its
            // appended space; e.g. a 10-character message gives start 11 and, with a 6-character
            // link, end 17.
            int start = errorText.length();
            int end = start + setUpText.length();
            SpannableString spannableString = new SpannableString(errorText + setUpText);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color3E93FD)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (Utils.isNotNull(listener)) {
                        listener.onPermissionSettingClick();
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            permissionErrorTV.setText(spannableString);
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new HeaderItemDecoration(getContext()));
        }
    }

    public void setNearbyHeaderListener(NearbyHeaderListener listener) {
        this.listener = listener;
    }

    /**
     * showPermissionError and showProgress both keep the container shown and differ only in which
     * of its children is visible.
     */
    public void showPermissionError() {
        ViewVisibleUtils.setVisibleGone(this.recyclerView, false);
        ViewVisibleUtils.setVisibleGone(errorContainer, true);
        ViewVisibleUtils.setVisibleGone(progressView, false);
        ViewVisibleUtils.setVisibleGone(permissionErrorTV, true);
    }

    public void showProgress() {
        ViewVisibleUtils.setVisibleGone(this.recyclerView, false);
        ViewVisibleUtils.setVisibleGone(errorContainer, true);
        ViewVisibleUtils.setVisibleGone(permissionErrorTV, false);
        ViewVisibleUtils.setVisibleGone(progressView, true);
    }

    /**
     * An empty list removes this header and returns, leaving the views as they were. Otherwise the
     * header is inserted at index 1 if it is not already there, the list replaces the error
     * container, and the data goes to a new adapter or to the existing one.
     */
    public void setNearbyUsers(List<MDNearbyUser> list, PullRefreshLayout pullRefreshLayout) {
        NiceRecyclerView nrv = pullRefreshLayout.getRecyclerView();
        if (Utils.isEmptyCollection(list)) {
            nrv.removeHeader(this);
            return;
        }
        if (nrv.getHeaderAt(1) != this) {
            nrv.addHeaderAt(this, 1);
        }
        ViewVisibleUtils.setVisibleGone(errorContainer, false);
        ViewVisibleUtils.setVisibleGone(recyclerView, true);
        if (Utils.isNull(adapter)) {
            adapter = new NearbyUserAdapter(getContext(), itemClickListener, list);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateDatas(list, false);
        }
    }

    public boolean isNoPermissionShown() {
        // True only in the permission state; the progress state also shows the container but hides
        // the text.
        return errorContainer.getVisibility() == VISIBLE && permissionErrorTV.getVisibility() == VISIBLE;
    }

    /**
     * Without the location permission the permission error shows; else, while no users are
     * listed, the progress.
     */
    public void refreshState() {
        if (!LocatePermissionHelper.hasPermission(getContext())) {
            showPermissionError();
        } else if (isAdapterEmpty()) {
            showProgress();
        }
    }

    public boolean isAdapterEmpty() {
        return adapter == null || adapter.isEmptyData();
    }

    /**
     * Each cell is inflated with the shared click listener set on its root view.
     */
    static class NearbyUserAdapter extends BaseNearbyAdapter {
        public NearbyUserAdapter(Context context, OnClickListener onItemClick, List items) {
            super(context, onItemClick, items);
        }

        public ViewHolder createItem(ViewGroup parent, int viewType) {
            View layoutView = inflate(parent, R.layout.item_homeuser_nearby_internal);
            layoutView.setOnClickListener(listener);
            return new ViewHolder(layoutView);
        }

        public void bindItem(ViewHolder holder, int position) {
            MDNearbyUser nearbyUser = (MDNearbyUser) getItem(position);
            // The tag is set even when the user is null, so a click on such a cell finds no user
            // and is ignored.
            holder.itemView.setTag(nearbyUser);
            if (Utils.isNotNull(nearbyUser) && Utils.isNotNull(nearbyUser.getUserInfo())) {
                UserInfo userInfo = nearbyUser.getUserInfo();
                TextViewUtils.setText(holder.nameTV, userInfo.getDisplayName());
                UserImageLoader.loadImage(userInfo.getAvatar(), userInfo.getGendar(), userInfo.getStatus(), ImageSourceType.AVATAR_MID, holder.avatarIV);
            }
        }

        /**
         * RecyclerView's callbacks forward to createItem and bindItem.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindItem((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            return createItem(viewGroup, type);
        }
    }

    /**
     * Its two views are filled in by HomeNearbyHeaderLayout$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.id_avatar_iv)
        MicoImageView avatarIV;

        @BindView(R.id.id_name_tv)
        TextView nameTV;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for the header's taps: a user cell, the more text, and the permission-setting
     * link.
     */
    public interface NearbyHeaderListener {
        void onUserClick(MDNearbyUser nearbyUser);

        void onMoreClick();

        void onPermissionSettingClick();
    }

    /**
     * Puts a 4dp gap on both sides of each cell and doubles it to 8dp on the outer side of the
     * first and last cells, so the strip has a wider margin at both ends.
     */
    private static class HeaderItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing = ResourceUtils.dpToPx(4.0F);
        private final boolean isRtl;

        public HeaderItemDecoration(Context context) {
            isRtl = LayoutDirectionUtils.isRtl(context);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int count = parent.getAdapter().getItemCount();
            int startSpacing = spacing;
            int endSpacing = spacing;
            // A list with one item takes only this branch, so its single cell keeps the normal end
            // gap. In a left-to-right layout, position 0 gets start 8 and end 4; these are swapped
            // to start 4 and end 8, giving left 8 and right 4.
            if (position == 0) {
                startSpacing = spacing * 2;
            } else if (position == count - 1) {
                endSpacing = spacing * 2;
            }
            // the start edge is on the right in RTL, on the left otherwise
            if (!isRtl) {
                int temp = startSpacing;
                startSpacing = endSpacing;
                endSpacing = temp;
            }
            // Left receives endSpacing and right receives startSpacing, which is why the swap runs
            // for left-to-right layouts.
            outRect.set(endSpacing, 0, startSpacing, 0);
        }
    }
}

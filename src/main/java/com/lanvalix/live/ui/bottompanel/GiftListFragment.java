/*
 * Keeps the room's gift list and the selected position, shows the gifts in a four-column grid, and
 * reports selections to the panel through GiftListListener. Gifts arrive either through
 * refreshGifts, whose reply event is matched to this fragment's own tag, or directly through
 * setGifts. The selection is an index into gifts, with -1 for none, so every change to the list
 * remaps or shifts it. Sending uses the panel's send menu, found in the activity, which reads
 * whichever gift is selected at the moment it fires.
 */
package com.lanvalix.live.ui.bottompanel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.service.LiveGiftRequests;
import com.lanvalix.live.service.LiveRoomService;
import com.lanvalix.live.widget.giftmenu.MaterialSwiftMenu;
import com.lanvalix.micosocket.live.RoomGiftListHandler;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.live.LiveGiftInfo;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import lib.basement.R;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * The gift tab of the gift panel: the room's gifts (1827) in a grid. Selecting one tells the panel
 * which hint to show; the panel's send menu sends the selected gift, as many times as chosen.
 */
public class GiftListFragment extends Fragment {

    public interface GiftListListener {
        void onGiftSelectedForSend(LiveGiftInfo gift);

        void onGiftSendRequested(LiveGiftInfo gift);

        void hideAllRewardViews();

        void showLuckyReward(LiveGiftInfo gift);

        void refreshFirstPay();

        void showWorldReward(LiveGiftInfo gift);

        void hideRewards(LiveGiftInfo gift);

        void onBagEmptyShop();
    }

    /**
     * The identity hash makes this unique per instance, so each fragment takes only the replies to
     * its own requests.
     */
    private final String tag = "GiftListFragment@" + Integer.toHexString(System.identityHashCode(this));
    private final List<LiveGiftInfo> gifts = new ArrayList<>();
    private final GiftAdapter adapter = new GiftAdapter();
    private GiftListListener listener;
    /**
     * Index into gifts of the selected gift, or -1 when nothing is selected.
     */
    private int selected = -1;
    private boolean testMode;
    private View emptyView;

    public void setGiftListListener(GiftListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate until the matching unregister in onDestroy.
        EventBus.register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gift_list, container, false);
        RecyclerView grid = (RecyclerView) root.findViewById(R.id.id_gift_grid_rv);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        grid.setAdapter(adapter);
        emptyView = root.findViewById(R.id.id_gift_empty_tv);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBagEmptyShop();
                }
            }
        });
        // the send menu is the panel's (R.id.btn_send), under the tabs
        MaterialSwiftMenu sendMenu = (MaterialSwiftMenu) getActivity().findViewById(R.id.btn_send);
        // The menu may be missing from the activity, and in that case this tab sends nothing.
        if (sendMenu != null) {
            sendMenu.setOnSendListener(new MaterialSwiftMenu.OnSendListener() {
                @Override
                public void onSend(int count) {
                    // The bounds check covers both no selection and a selection the list no longer
                    // reaches; the chosen count is written into the gift before it is passed on.
                    if (listener != null && selected >= 0 && selected < gifts.size()) {
                        LiveGiftInfo gift = gifts.get(selected);
                        gift.count = count;
                        listener.onGiftSendRequested(gift);
                    }
                }
            });
        }
        // Shows any gifts that were set before the view existed.
        showGifts();
        return root;
    }

    /**
     * Asks the room's gifts again.
     */
    public void refreshGifts() {
        RoomIdentityEntity room = LiveRoomService.getInstance().getCurrentRoom();
        // Nothing is requested outside a room.
        if (Utils.isNotNull(room)) {
            LiveGiftRequests.requestGiftList(tag, room);
        }
    }

    @Subscribe
    public void onGiftList(RoomGiftListHandler.Result result) {
        // A failed reply leaves the current list unchanged.
        if (result.isSenderEqualTo(tag) && result.flag) {
            setGifts(result.gifts);
        }
    }

    public List<LiveGiftInfo> getGifts() {
        // Returns a copy, so callers cannot change the list that the grid and the selection index
        // refer to.
        return new ArrayList<>(gifts);
    }

    /**
     * The gift selected before stays selected when the new list still has it.
     */
    public void setGifts(List<LiveGiftInfo> list) {
        // For example, gift id 7 selected at index 2: a new list with id 7 at index 0 moves the
        // selection to 0, and a list without id 7 leaves it at -1. If ids repeat, the last match
        // wins.
        int selectedId = selected >= 0 && selected < gifts.size() ? gifts.get(selected).giftId : -1;
        gifts.clear();
        if (Utils.isNotNull(list)) {
            gifts.addAll(list);
        }
        selected = -1;
        for (int i = 0; i < gifts.size() && selectedId >= 0; i++) {
            selected = gifts.get(i).giftId == selectedId ? i : selected;
        }
        showGifts();
    }

    private void showGifts() {
        adapter.notifyDataSetChanged();
        // The empty notice shows only when there are no gifts.
        ViewVisibleUtils.setVisibleGone(emptyView, gifts.isEmpty());
    }

    /**
     * Selects the gift at the position; the panel shows the hint of its kind.
     */
    public void selectGift(int position) {
        if (position < 0 || position >= gifts.size()) {
            return;
        }
        selected = position;
        // The whole grid is rebound so that both the old and the new selected cells update.
        adapter.notifyDataSetChanged();
        LiveGiftInfo gift = gifts.get(position);
        if (listener == null) {
            return;
        }
        listener.onGiftSelectedForSend(gift);
        // A lucky gift takes precedence over a world gift; only a plain gift hides the hints and
        // refreshes the first pay hint.
        if (gift.isLuckyGift()) {
            listener.showLuckyReward(gift);
        } else if (gift.isWorldGift()) {
            listener.showWorldReward(gift);
        } else {
            listener.hideRewards(gift);
            listener.refreshFirstPay();
        }
    }

    /**
     * A red envelope to hand out, first in the list, once.
     */
    public void addRedPackageItem() {
        // Returns at once if the list already holds a red envelope.
        for (LiveGiftInfo gift : gifts) {
            if (gift.isRedNevelope()) {
                return;
            }
        }
        LiveGiftInfo redEnvelope = new LiveGiftInfo();
        redEnvelope.type = LiveGiftInfo.TYPE_RED_ENVELOPE;
        redEnvelope.name = getString(R.string.string_red_envelope);
        gifts.add(0, redEnvelope);
        // Every gift moved down one place, so a selection at 3 becomes 4 and stays on the same
        // gift.
        if (selected >= 0) {
            selected++;
        }
        showGifts();
    }

    /**
     * In test mode every gift shows its id (for checking the gift resources).
     */
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
        adapter.notifyDataSetChanged();
    }

    public void onPanelShow() {
        // Loads only while the list is empty, so reopening the panel with gifts keeps the current
        // list.
        if (gifts.isEmpty()) {
            refreshGifts();
        }
    }

    public void onPanelClose() {
        // Closing drops the selection, so a send without a new selection does nothing.
        selected = -1;
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.hideAllRewardViews();
        }
    }

    /**
     * Back on the gift tab: the selected gift's hint comes back.
     */
    public void onReturnFromOtherTab() {
        if (selected >= 0) {
            // Re-running the selection sends its hint again; with nothing selected, only the first
            // pay hint is refreshed.
            selectGift(selected);
        } else if (listener != null) {
            listener.refreshFirstPay();
        }
    }

    private class GiftAdapter extends RecyclerView.Adapter<GiftHolder> {

        @Override
        public GiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GiftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(GiftHolder holder, final int position) {
            LiveGiftInfo gift = gifts.get(position);
            ImageLoader2.loadImageWithType(gift.image, ImageSourceType.AVATAR_SMALL, holder.icon);
            holder.name.setText(gift.name);
            // Test mode appends the id, so price 10 with id 7 shows as 10 #7.
            holder.price.setText(testMode ? gift.price + " #" + gift.giftId : String.valueOf(gift.price));
            // The selected state is read from selected, so a cell changes only when it is rebound.
            holder.itemView.setSelected(position == selected);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectGift(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }

    private static class GiftHolder extends RecyclerView.ViewHolder {
        final MicoImageView icon;
        final TextView name;
        final TextView price;

        GiftHolder(View itemView) {
            super(itemView);
            icon = (MicoImageView) itemView.findViewById(R.id.id_gift_icon_iv);
            name = (TextView) itemView.findViewById(R.id.id_gift_name_tv);
            price = (TextView) itemView.findViewById(R.id.id_gift_price_tv);
        }
    }
}

/*
 * Feeds a people grid whose cached list mixes real users with two placeholder rows. An entry card
 * sits at index 0 while an entry model is set, and an AVATAR_NO_FACE prompt sits near the top
 * while ConvAvatarGuard reports the user's own avatar as not clean. updateDatas splices both
 * placeholders into a refreshed page before handing it to the base adapter. setMillionaireEntry
 * and toggleNoFaceUser later add or remove them directly in cacheDatas and report each change
 * through notifier(). Holders are picked by the placeholder's view type, and the two placeholder
 * holders skip per-user binding.
 */
package com.lanvalix.md.main.nearby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.MDNearbyUserViewType;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.live.ui.adapter.holder.MillionaireEntryBinder;
import com.lanvalix.md.base.ui.BaseNearbyAdapter;
import com.lanvalix.md.main.nearby.holder.BaseNearbyViewHolder;
import com.lanvalix.md.main.nearby.holder.HotPeopleViewHolder;
import com.lanvalix.md.main.nearby.holder.PeopleAvatarNoFaceViewHolder;
import com.lanvalix.md.user.action.UserActionsBase;
import com.lanvalix.model.vo.live.LiveMillionaireEntryModel;
import com.lanvalix.sys.gate.ConvAvatarGuard;

import java.util.ArrayList;
import java.util.List;

import widget.ui.view.utils.ViewUtil;

public class NearbyPeopleAdapter extends BaseNearbyAdapter {

    // 是否有“发现/MQ游戏”入口
    private boolean hasMillionaireEntry;
    // “发现/MQ游戏”的入口数据模型
    private LiveMillionaireEntryModel millionaireEntry;
    // “发现/MQ游戏”入口用户类型，用于区分不同ViewHolder
    private MDNearbyUser entryUser;
    // 缺失头像用户
    private MDNearbyUser noFaceUser;

    /**
     * Both placeholder instances are created once and reused, so indexOf and identity checks in
     * the toggle methods find them.
     */
    public NearbyPeopleAdapter(Context context, View.OnClickListener listener) {
        super(context, listener);
        this.noFaceUser = new MDNearbyUser(MDNearbyUserViewType.AVATAR_NO_FACE);
        this.entryUser = new MDNearbyUser(MDNearbyUserViewType.MQEntry);
    }

    @Override
    public int getItemViewType(int position) {
        MDNearbyUser nearbyUser = (MDNearbyUser) getItem(position);
        // Unlike the list adapter, there is no grid offset; the raw enum value is the view type.
        return nearbyUser.getNearbyUserViewType().value();
    }

    public BaseNearbyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseNearbyViewHolder itemViewHolder;
        if (viewType == MDNearbyUserViewType.MQEntry.value()) {
            // Each entry holder gets its own inflated entry view. The listener
            // is set on it here and again in the holder constructor.
            View entryView = inflate(parent, R.layout.item_millionaire_entry);
            ViewUtil.setOnClickListener(entryView, listener);
            itemViewHolder = new MQEntryViewHolder(entryView, listener);
        } else if (MDNearbyUserViewType.AVATAR_NO_FACE.value() == viewType) {
            View view = inflate(parent, R.layout.md_item_nearby_avatar_no_face);
            itemViewHolder = new PeopleAvatarNoFaceViewHolder(view, listener);
        } else {
            // Every type other than the two placeholders, including plain users, uses the people
            // grid cell.
            View view = inflate(parent, R.layout.md_item_user_people_grid);
            view.setOnClickListener(listener);
            itemViewHolder = new HotPeopleViewHolder(view);
        }
        return itemViewHolder;
    }

    public void bindItemView(BaseNearbyViewHolder holder, int position) {
        // Placeholder rows carry no user data: the no-face prompt needs no binding, and the entry
        // card only takes the current millionaireEntry model.
        if (holder instanceof PeopleAvatarNoFaceViewHolder) {
            return;
        }

        if (holder instanceof MQEntryViewHolder) {
            MQEntryViewHolder finalHolder = (MQEntryViewHolder) holder;
            finalHolder.updateModel(millionaireEntry);
            return;
        }

        MDNearbyUser nearbyUser = (MDNearbyUser) getItem(position);
        // The tag puts the row's user on the same view that receives listener; bind gets a null
        // action listener and hasNext false.
        holder.itemView.setTag(nearbyUser);
        holder.bind(nearbyUser, null, false);
        // bind clears the row's click listener; the page decides between live room and profile
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((BaseNearbyViewHolder) holder, position);
    }

    /**
     * MQ Entry 入口上下文 ViewHolder
     */
    private static class MQEntryViewHolder extends BaseNearbyViewHolder {

        /**
         * Binds the entry model onto the card, using bg_mq_entrance as its drawable.
         */
        MillionaireEntryBinder entryImage;

        MQEntryViewHolder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            itemView.setOnClickListener(onClickListener);

            entryImage = new MillionaireEntryBinder(itemView, R.drawable.bg_mq_entrance);
        }

        void updateModel(LiveMillionaireEntryModel millionaireEntryModel) {
            if (Utils.isNotNull(entryImage)) {
                entryImage.bind(millionaireEntryModel);
            }
        }

        /**
         * Left empty because the entry card gets its data through updateModel, not from an
         * MDNearbyUser.
         */
        @Override
        public void bind(MDNearbyUser data, UserActionsBase listener, boolean hasNext) {

        }
    }

    @Override
    public void updateDatas(List dataLists, boolean pagination) {
        // Placeholders are added to the incoming list itself; a null list is replaced by a new one
        // only when a placeholder must be added.
        List beautyUserList = dataLists;

        if (!pagination && hasMillionaireEntry) {
            if (Utils.isNull(beautyUserList)) {
                beautyUserList = new ArrayList();
            }
            // Paged appends never get the entry card, so it appears once, at the head of a
            // refreshed list.
            beautyUserList.add(0, entryUser);
        }

        // 自定义缺省或者用户已上传头像是不展示无头像用户
        if (!pagination && !ConvAvatarGuard.isMeAvatarClean()) {
            // The no-face placeholder goes at index 2 of a list that may already start with the
            // entry card; e.g. [entry, a, b] becomes [entry, a, noFace, b], and [a] becomes [a,
            // noFace].
            if (Utils.isNull(beautyUserList)) {
                beautyUserList = new ArrayList();
            }

            if (beautyUserList.size() >= 2) {
                beautyUserList.add(2, noFaceUser);
            } else {
                beautyUserList.add(noFaceUser);
            }
        }
        super.updateDatas(beautyUserList, pagination);
    }

    // 切换入口状态
    private boolean toggleEntryUser(boolean remove) {
        // true removes the entry and false adds it. Both act on index 0.
        // Returns whether cacheDatas changed, so callers notify only on a real change.
        MDNearbyUser currentItem = (MDNearbyUser) getCurrentItem();
        // e.g. if remove is true and the current item is the entry card, the card is removed and
        // true is returned; if remove is false and the card is already there, nothing changes and
        // false is returned.
        boolean isValuesChanged = false;

        if (remove) {   // 移除入口
            if (currentItem == entryUser) {
                cacheDatas.remove(0);
                isValuesChanged = true;
            }
        } else {        // 开启入口
            if (currentItem != entryUser) {
                cacheDatas.add(0, entryUser);
                isValuesChanged = true;
            }
        }

        return isValuesChanged;
    }

    // 切换无头像状态
    public void toggleNoFaceUser(boolean remove) {
        // The target is index 2, or 3 when the entry card leads, which keeps two users ahead of
        // the prompt; a short list clamps the target to the end.
        int index = cacheDatas.indexOf(noFaceUser);

        int targetIndex = 2;

        if (getCurrentItem() == entryUser) {
            targetIndex++;
        }

        int size = cacheDatas.size();
        // Here false inserts and true removes, as in toggleEntryUser. Nothing
        // happens if the placeholder is already in the requested state.
        if (!remove) {
            if (index < 0) {
                if (size < targetIndex) {
                    targetIndex = size;
                }

                // e.g. [entry, a] has size 2 and target 3: the target is clamped to 2, the prompt
                // is appended, and index 2 is notified.
                if (targetIndex >= size) {
                    cacheDatas.add(noFaceUser);
                    targetIndex = cacheDatas.size() - 1;
                } else {
                    cacheDatas.add(targetIndex, noFaceUser);
                }

                notifier().notifyItemInserted(targetIndex);
            }
        } else {
            // Removal uses the index found before any change, which is also the position notified.
            if (index >= 0) {
                cacheDatas.remove(index);
                notifier().notifyItemRemoved(index);
            }
        }

    }

    /**
     * 设置是否显示 "发现/MQ游戏" 入口
     *
     * @param millionaireEntryModel MQ入口信息
     * @param pagination 是否点击更多后再调用
     */
    public void setMillionaireEntry(LiveMillionaireEntryModel millionaireEntryModel, boolean pagination) {
        // The new model replaces the old one, and a null model turns the entry off; lastValue
        // keeps the old flag so a switch can be told apart from a refresh.
        boolean lastValue = this.hasMillionaireEntry;
        this.millionaireEntry = null;
        this.hasMillionaireEntry = false;

        if (Utils.isNotNull(millionaireEntryModel)) {
            this.hasMillionaireEntry = true;
            this.millionaireEntry = millionaireEntryModel;
        }

        // A paged call only records the model; the list and its notifications are left alone.
        if (pagination) {
            return;
        }

        if (lastValue == this.hasMillionaireEntry) {

            // The entry flag was already on, so keep the entry at index 0 (inserting it if it is
            // missing) and refresh row 0 to show the new model.
            if (this.hasMillionaireEntry) {             // 开启入口
                if (toggleEntryUser(false)) {
                    notifier().notifyItemInserted(0);
                } else {
                    // 该部分为更新入口
                    notifier().notifyItemChanged(0);
                }
            }
        } else if (this.hasMillionaireEntry) {          // 开启入口
            // The flag turned on, so the card is inserted at 0 unless it is already there.
            if (toggleEntryUser(false)) {
                notifier().notifyItemInserted(0);
            }
        } else {                                        // 移除入口
            // The flag turned off, so the card is removed from index 0 if present.
            if (toggleEntryUser(true)) {
                notifier().notifyItemRemoved(0);
            }
        }
    }

}

/*
 * Adapts a list of nearby users for a RecyclerView that switches between list rows and grid cells,
 * and splices one shared recommended-group row into that list. getItemViewType adds 500 to
 * non-group types in grid mode, and createItemViewHolder removes that offset again to pick a grid
 * or list holder. The group row is the single groupUser object. updateDatas re-inserts it at
 * groupInsertPosition after each load, and updateGroups moves or removes it when the groups
 * change, sending the matching notify call. A REFRESH_INSERT_NEARBY_GROUP quota is consumed when
 * the row is newly shown.
 */
package com.lanvalix.md.main.nearby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.MDNearbyUserViewType;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.md.main.nearby.holder.BaseNearbyViewHolder;
import com.lanvalix.md.main.nearby.holder.MDNearbyGridViewHolder;
import com.lanvalix.md.main.nearby.holder.MDNearbyOptViewHolder;
import com.lanvalix.md.main.nearby.holder.NearbyRecommendViewHolder;
import com.lanvalix.md.main.nearby.holder.NearbyUserSourceViewHolder;
import com.lanvalix.md.main.nearby.view.NearbyGroupUtils;
import com.lanvalix.md.user.action.UserActionsBase;
import com.lanvalix.model.pref.user.QuotaDayPref;
import com.lanvalix.model.vo.group.GroupInfo;
import com.lanvalix.sys.bigdata.ProfileSourceType;

import java.util.List;

public class NearbyListAdapter extends BaseListAdapter {
    private UserActionsBase listener;
    private ProfileSourceType sourceType;
    /**
     * Created only by the four-argument constructor; it fills the nested group list shown inside
     * the group row.
     */
    private RecommendGroupAdapter groupAdapter;

    private boolean gridMode = false;
    /**
     * Marker item whose view type is RECOMMEND_GROUP; this one instance is added to and removed
     * from cacheDatas, so cacheDatas.remove(groupUser) can locate it.
     */
    private MDNearbyUser groupUser;
    private List<GroupInfo> groups;
    /**
     * Index in cacheDatas where groupUser goes; -1, or any index outside the current item count,
     * means no group row.
     */
    private int groupInsertPosition = -1;
    /**
     * Whether groupUser currently sits in cacheDatas; updateDatas checks it so paging does not
     * insert the row a second time.
     */
    private boolean groupInserted = false;

    public NearbyListAdapter(Context context, UserActionsBase listener,ProfileSourceType sourceType) {
        super(context);
        this.groupUser = new MDNearbyUser(MDNearbyUserViewType.RECOMMEND_GROUP);
        this.listener = listener;
        this.sourceType = sourceType;
    }

    public NearbyListAdapter(Context context, UserActionsBase listener,ProfileSourceType sourceType,View.OnClickListener groupListener){
        this(context,listener,sourceType);
        groupAdapter = new RecommendGroupAdapter(context,groupListener);
    }

    /**
     * Only the flag changes; no notify call is made here, so rows already created keep their
     * holder type until the adapter is refreshed.
     */
    public void setGridMode(boolean gridMode) {
        if (this.gridMode != gridMode) {
            this.gridMode = gridMode;
        }
    }

    @Override
    public int getItemViewType(int position) {
        MDNearbyUser nearbyUser = (MDNearbyUser) getItem(position);
        int viewType = nearbyUser.getNearbyUserViewType().value();
        // Grid mode adds 500 to every type except RECOMMEND_GROUP, so list and grid holders never
        // share a recycled view type. For example, type v becomes v + 500 in grid mode and stays v
        // in list mode, while the group row keeps its own type in both modes.
        return (viewType != MDNearbyUserViewType.RECOMMEND_GROUP.value() && gridMode)? viewType + 500 : viewType;
    }

    public BaseNearbyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseNearbyViewHolder holder;
        // The group row's layout contains a nested RecyclerView; groupAdapter is attached to it
        // and filled with the current groups.
        if(viewType == MDNearbyUserViewType.RECOMMEND_GROUP.value()){
            NearbyRecommendViewHolder groupHolder = new NearbyRecommendViewHolder(mInflater.inflate(R.layout.item_nearby_recommend_group,parent,false));
            holder = groupHolder;
            groupHolder.recommendLayout.setItemType(2);
            groupAdapter.setRecyclerView(groupHolder.recommendLayout.getRecyclerView());
            groupAdapter.updateDatas(groups);
        }else{
            // Strips the 500 offset before choosing the grid holder, so createGridViewHolder
            // compares plain enum values.
            holder = gridMode? createGridViewHolder(parent, viewType - 500) : createNormalViewHolder(parent,viewType);
        }
        return holder;
    }

    public void bindItem(BaseNearbyViewHolder holder, int position){
        // hasNext is true when the following item is a USER or AD_SOLO row, and also for the last
        // item, which has no following item; any other following type, such as the group row,
        // gives false.
        boolean hasNext = position + 1 < this.getItemCount()?
                MDNearbyUserViewType.USER.value() == ((MDNearbyUser) getItem(position + 1)).getNearbyUserViewType().value() || MDNearbyUserViewType.AD_SOLO.value() == ((MDNearbyUser) getItem(position + 1)).getNearbyUserViewType().value():true;
        holder.bind((MDNearbyUser) getItem(position),listener,hasNext);
    }

    /**
     * Builds list holders for USER and the two MICO_OPT types; any other type falls back to a
     * plain centered TextView, 120 pixels tall, that shows the enum name.
     */
    private BaseNearbyViewHolder createNormalViewHolder(ViewGroup parent,int viewType){
        BaseNearbyViewHolder itemViewHolder;
        if(MDNearbyUserViewType.USER.value() == viewType){
            View view = mInflater.inflate(R.layout.md_item_user_nearby_list, parent, false);
            itemViewHolder = new NearbyUserSourceViewHolder(view,sourceType);
        }else if(MDNearbyUserViewType.MICO_OPT_1.value() == viewType){
            View view = mInflater.inflate(R.layout.md_item_user_nearby_list_opt_1, parent, false);
            itemViewHolder = new MDNearbyOptViewHolder(view,MDNearbyUserViewType.MICO_OPT_1);
        }else if(MDNearbyUserViewType.MICO_OPT_2.value() == viewType){
            View view = mInflater.inflate(R.layout.md_item_user_nearby_list_opt_2, parent, false);
            itemViewHolder = new MDNearbyOptViewHolder(view,MDNearbyUserViewType.MICO_OPT_2);
        }else{
            TextView textView = new TextView(parent.getContext());
            textView.setText(MDNearbyUserViewType.valueOf(viewType).name());
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 120);
            textView.setLayoutParams(lp);
            itemViewHolder = new MDNearbyOptViewHolder(textView,MDNearbyUserViewType.valueOf(viewType));
        }
        return itemViewHolder;
    }

    /**
     * Grid mode has a real layout only for USER; every other type gets the same 120-pixel TextView
     * fallback naming the enum constant.
     */
    private BaseNearbyViewHolder createGridViewHolder(ViewGroup parent, int viewType){
        BaseNearbyViewHolder gridViewHolder;
        if(viewType == MDNearbyUserViewType.USER.value()) {
            View view = mInflater.inflate(R.layout.md_item_user_nearby_grid, parent, false);
            gridViewHolder = new MDNearbyGridViewHolder(view,sourceType);
        }else{
            TextView textView = new TextView(parent.getContext());
            textView.setText(MDNearbyUserViewType.valueOf(viewType).name());
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 120);
            textView.setLayoutParams(lp);
            gridViewHolder = new MDNearbyOptViewHolder(textView,MDNearbyUserViewType.valueOf(viewType));
        }
        return gridViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseNearbyViewHolder) holder, position);
    }

    @Override
    public void updateDatas(List dataLists, boolean pagination) {
        // Empty or null input returns before anything changes, so a blank page neither clears the
        // list nor sends a notify call.
        if (Utils.isEmptyCollection(dataLists)) {
            return;
        }

        int startPos = 0;
        boolean firstInsert = false;
        // A refresh (pagination false) remembers in firstInsert whether the group row was showing,
        // clears both the cache and the flag, and ends with notifyDataSetChanged. A page append
        // keeps the cache and records its old size as the start of the inserted range.
        if(!pagination){
            firstInsert = groupInserted;
            groupInserted = false;
            cacheDatas.clear();
        }else{
            startPos = cacheDatas.size();
        }
        cacheDatas.addAll(dataLists);
        //插入推荐组数据
        if(!groupInserted){
            // groupInsertPosition is checked against the item count after the new data is added;
            // e.g. with 10 items a position of 10 or -1 is rejected, and no group row appears.
            if(isValidPosition(groupInsertPosition)){
                groupInserted = true;
                // The quota is consumed only when the row was not showing before a refresh, so
                // refreshing a list that already had the row does not use it up again.
                cacheDatas.add(groupInsertPosition, groupUser);
                //更新邻近群标志位
                if(!firstInsert){
                    //消耗REFRESH_INSERT_NEARBY_GROUP标志位
                    QuotaDayPref.consumeQuota("REFRESH_INSERT_NEARBY_GROUP");
                }
            }
        }
        if(!pagination){
            notifyDataSetChanged();
        }else{
            // Notifies from the old size to the new end; e.g. 20 cached items plus a page of 10
            // gives notifyItemRangeInserted(20, 10).
            notifyItemRangeInserted(startPos,cacheDatas.size() - startPos);
        }

    }

    /**
     * Compares with the raw RECOMMEND_GROUP value, which getItemViewType never offsets, so the
     * check holds in both grid and list mode.
     */
    public boolean isGroupViewType(int position){
        return getItemViewType(position) == MDNearbyUserViewType.RECOMMEND_GROUP.value();
    }

    public int getGroupPosition(){
        return groupInsertPosition;
    }

    /**
     * Recomputes the group index for the current mode, removes groupUser from its old place,
     * re-inserts it at the new index if that index is valid, and passes the groups to
     * groupAdapter. Any exception is logged rather than thrown.
     */
    public void updateGroups(List<GroupInfo> groupInfo, int footerCount){
        try{
            int groupPosition = NearbyGroupUtils.getGroupIndex(gridMode);
            this.groups = groupInfo;
            int lastPos = groupInsertPosition;
            this.groupInsertPosition = groupPosition;
            this.groupInserted = false;
            //更新列表数据
            int actionCode = 0;
            // actionCode adds 1 for a removal and 3 for an insertion, so 0 means nothing changed,
            // 1 means only removed, 3 only inserted and 4 both.
            if(cacheDatas.remove(groupUser)){
                //操作码：删除应该更新的位置数据项
                actionCode += 1;
            }
            if(isValidPosition(groupPosition)){
                //操作码：增加新的位置数据项
                actionCode += 3;
                groupInserted = true;
                cacheDatas.add(groupPosition, groupUser);
            }
            if(!Utils.isNull(groupAdapter)){
                groupAdapter.updateDatas(groupInfo);
            }
            Ln.d("GroupInsert-ActionCode:" + actionCode);
            //依据操作码更新列表
            switch (actionCode){
                case 0:break;
                //仅删除应该更新的位置数据项
                case 1:notifyItemRemoved(lastPos + footerCount);break;
                /**只增加新的位置数据项*/
                case 3:
                    notifyItemInserted(groupInsertPosition + footerCount);
                    //消耗REFRESH_INSERT_NEARBY_GROUP标志位
                    QuotaDayPref.consumeQuota("REFRESH_INSERT_NEARBY_GROUP");
                    break;
                /** 增加数据项：增加新的位置数据项 / 删除数据项：删除应该更新的位置数据项*/
                case 4:
                    notifyDataSetChanged();
                    //消耗REFRESH_INSERT_NEARBY_GROUP标志位
                    QuotaDayPref.consumeQuota("REFRESH_INSERT_NEARBY_GROUP");
                    break;
            }
        }catch(Throwable e){
            Ln.e(e);
        }
    }

    /**
     * 判断位置是否有效
     */
    private boolean isValidPosition(int position) {
        // Bounds are checked against getItemCount(), so an index equal to the count (the end of
        // the list) counts as invalid.
        return position >= 0 && position < getItemCount();
    }
}

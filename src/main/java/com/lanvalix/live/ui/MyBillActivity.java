/*
 * Shows the user's coin balance and a paged bill history grouped under month headers. onCreate
 * binds the views, wraps BillAdapter in a LoadMoreAdapter, attaches a SectionDecoration that asks
 * BillAdapter for section ids and headers, and posts the first refresh. onRefresh and onLoadMore
 * send BillApi requests tagged with getPageTag(). Replies come back through the Otto-subscribed
 * onResult, which reads the shared page counter and the loadingMore and refreshPending flags. From
 * these it decides whether to replace the list, append to it, show the empty or failure view, or
 * resend a refresh. Balance changes arrive through onCoinUpdate.
 */
package com.lanvalix.live.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.sys.config.SysConfig;
import com.lanvalix.statusbar.StatusBarHelper;
import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.live.bean.BillRecord;
import com.lanvalix.live.bean.UserCurrencyFunctionType;
import com.lanvalix.live.widget.adapter.LoadMoreAdapter;
import com.lanvalix.live.widget.decoration.SectionDecoration;
import com.lanvalix.live.widget.decoration.SectionHeaderProvider;
import com.lanvalix.md.income.IncomeBaseActivity;
import com.lanvalix.md.pay.recharge.RechargeManager;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.net.api.BillApi;
import com.lanvalix.net.handler.BillNetHandler;
import com.lanvalix.tools.ResourceUtils;
import com.squareup.otto.Subscribe;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import lib.basement.R;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

public class MyBillActivity extends IncomeBaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreAdapter.LoadMoreListener {

    Toolbar toolbar;
    TextView balanceText;
    SwipeRefreshLayout refreshLayout;

    RecyclerView recyclerView;
    View loadFailedView;

    View emptyView;
    TextView emptyText;

    ImageView icon;

    /**
     * Inner adapter holding the records; loadMoreAdapter wraps it and is the one set on the
     * RecyclerView.
     */
    BillAdapter adapter;
    LoadMoreAdapter loadMoreAdapter;
    /**
     * Number of the next page to request; onRefresh resets it to 1 and each successful reply
     * raises it by one, so page == 1 in onResult means the reply is a first page.
     */
    int page = 1;
    /**
     * A reply with at least this many items counts as a full page and keeps load-more open; fewer
     * items mean the end of the list.
     */
    final int pageSize = 20;
    /**
     * True while a load-more request is in flight; onResult clears it on the next reply carrying
     * this screen's tag.
     */
    boolean loadingMore;
    /**
     * Set when a refresh is asked for during a load-more request, so that the refresh is sent only
     * after the load-more reply has come back.
     */
    boolean refreshPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(this, ResourceUtils.getColor(R.color.white));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        balanceText = (TextView) findViewById(R.id.remaining);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loadFailedView = findViewById(R.id.load_failed);
        emptyView = findViewById(R.id.empty_layout);
        emptyText = (TextView) findViewById(R.id.empty);
        icon = (ImageView) findView(R.id.icon);
        ImageLoader.loadImage((ImageView) findView(R.id.iv_coin_icon), SysConfig.getIconConfig().coinIcon);
        findViewById(R.id.recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecharge();
            }
        });
        // The retry button inside the load-failed view starts a full refresh with the spinner
        // shown.
        findViewById(R.id.id_load_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });

        initToolbar();
        // Starts from the balance kept in MeExtendPref; onCoinUpdate replaces it later.
        balanceText.setText(String.valueOf(MeExtendPref.getMicoCoin()));
        emptyText.setText(R.string.my_bill_empty);
        ImageLoader.loadImage(icon, SysConfig.getIconConfig().emptyIcon);
        refreshLayout.setColorSchemeResources(R.color.orange);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The inline assignment keeps adapter pointing at the same BillAdapter the wrapper holds,
        // which onResult fills and SectionDecoration queries.
        loadMoreAdapter = new LoadMoreAdapter(this, adapter = new BillAdapter(), this, R.layout.item_loading_more, false);
        recyclerView.setAdapter(loadMoreAdapter);
        // SectionDecoration reads section ids and header views from BillAdapter through the
        // SectionHeaderProvider methods.
        recyclerView.addItemDecoration(new SectionDecoration(adapter, false));

        // The first load is posted to the refresh layout's message queue, so it runs after
        // onCreate returns rather than inside it.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }

    @Override
    protected void onCoinUpdate(long coin) {
        // Keeps the shown balance in step with coin changes that happen after the screen opens.
        TextViewUtils.setText(balanceText, String.valueOf(coin));
    }

    private void initToolbar() {
        setupToolbar(toolbar, R.string.string_record_gold_coin, true);
    }

    public void openRecharge() {
        RechargeManager.getInstance().startRecharge(MyBillActivity.this, false);
    }

    /**
     * SwipeRefreshLayout shows its spinner by itself only for a user swipe, so programmatic
     * refreshes turn it on here before calling onRefresh.
     */
    public void refreshData() {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Both status views are hidden up front; onResult shows one again only for an empty or
        // failed first page.
        loadFailedView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        if (loadingMore) {
            // Wait for the load-more reply so it cannot be taken as the first page.
            refreshPending = true;
            return;
        }
        // Resetting page to 1 inside the call makes onResult treat the reply as a first page and
        // replace the list.
        BillApi.requestBills(getPageTag(), page = 1, pageSize);
    }

    @Override
    public void onLoadMore() {
        // page was already advanced by the last successful reply, so this asks for the page after
        // the ones shown; the flag stays set until onResult sees the reply.
        loadingMore = true;
        BillApi.requestBills(getPageTag(), page, pageSize);
    }

    /**
     * Results are handled only when their tag matches this screen's page tag. A failed result
     * beyond page 1 keeps the page counter where it was.
     */
    @Subscribe
    public void onResult(BillNetHandler.BillResult result) {
        if (result.isSenderEqualTo(getPageTag())) {
            // A refresh requested during load-more runs now, and this load-more reply is dropped
            // without being shown. For example, with page 3 in flight and a swipe in between, the
            // page-3 reply clears both flags, and onRefresh sets page to 1 and sends a new
            // first-page request.
            if (loadingMore) {
                loadingMore = false;
                if (refreshPending) {
                    refreshPending = false;
                    onRefresh();
                    return;
                }
            }
            if (result.flag) {
                // First page: the list is replaced, the empty view shows for zero items, and
                // load-more is enabled only for a full page, so 20 items enable it and 19 leave it
                // off.
                if (page == 1) {
                    refreshLayout.setRefreshing(false);
                    adapter.setItems(result.items);
                    if (result.items.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    if (result.items.size() >= pageSize) {
                        loadMoreAdapter.enableLoadMore();
                    }
                } else {
                    adapter.appendItems(result.items);
                    // Tells the wrapper whether another page may follow: a full page of 20 keeps
                    // load-more on, and a shorter page ends it.
                    loadMoreAdapter.finishLoadMore(result.items.size() >= pageSize);
                }
                // The counter moves only on success; after a first page it becomes 2, which the
                // next onLoadMore then requests.
                page += 1;
            } else if (page == 1) {
                refreshLayout.setRefreshing(false);
                adapter.clear();
                loadFailedView.setVisibility(View.VISIBLE);
            } else {
                // The load-more row stays and asks for the same page when it shows next.
                loadMoreAdapter.finishLoadMore(true);
            }
        }
    }

    /**
     * Binds bill records to rows and supplies month section ids and header views for
     * SectionDecoration. items is null until the first successful page and again after clear, and
     * getItemCount reports 0 in both cases.
     */
    class BillAdapter extends RecyclerView.Adapter implements SectionHeaderProvider {

        List<BillRecord> items;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
        /**
         * Fallback labels indexed by record.type minus one: type 1 takes the first label and type
         * 3 the last.
         */
        int[] typeLabelIds = {R.string.op_recharge, R.string.op_consume, R.string.op_exchange};

        /**
         * Keeps the given list itself, not a copy, so appendItems later adds into that same list.
         */
        void setItems(List<BillRecord> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        void appendItems(List<BillRecord> items) {
            // Needs a list from setItems first; the new rows are announced from the old size, so
            // 20 existing rows plus 15 new ones report 15 inserted at position 20.
            int lastSize = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(lastSize, items.size());
        }

        public void clear() {
            this.items = null;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_my_bill, parent, false);
            return new ItemViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }

        @SuppressLint("SetTextI18n")
        public void bindItem(ItemViewHolder holder, int position) {
            // Type 2 records are deductions and show a minus sign with the expense color; every
            // other type shows a plus sign with the income color.
            BillRecord record = items.get(position);
            boolean deduct = record.type == 2;
            String typeLabel = getRecordTitle(record, typeLabelIds[record.type - 1]);

            holder.typeText.setText(typeLabel);
            holder.dateText.setText(dateFormat.format(record.time));
            holder.moneyText.setText((deduct ? "-" : "+") + record.amount);
            int delColorValue = SysConfig.getColorConfig().expenseColor;
            int moneyColorValue = SysConfig.getColorConfig().incomeColor;
            // ContextCompat.getColor takes a color resource id, so both config values are used
            // here as resource ids.
            holder.moneyText.setTextColor(ContextCompat.getColor(MyBillActivity.this, deduct ? delColorValue : moneyColorValue));

            // The order-id row is hidden when the record has no order id.
            ViewVisibleUtils.setVisibleGone(holder.orderIdText, !Utils.isEmptyString(record.orderId));
            TextViewUtils.setText(holder.orderIdText, record.orderId);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        // Section id is the month of the record, or 12 for records from an earlier year
        @Override
        public long getSectionId(int position) {
            long sectionId;
            // A position one past the last record borrows the section of the record before it;
            // with no records, the recursive call ends at -1.
            if (position == getItemCount()) {
                sectionId = getSectionId(position - 1);
            } else if (items != null && position < items.size()) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                calendar.setTimeInMillis(items.get(position).time);
                // Calendar.MONTH is zero-based, so a March record from the current year gives 2,
                // while any record from another year gives 12, which bindHeader shows as the early
                // label.
                sectionId = calendar.get(Calendar.YEAR) != year ? 12 : calendar.get(Calendar.MONTH);
            } else {
                // Positions outside the list, or any position while the list is null, get -1.
                sectionId = -1;
            }
            return sectionId;
        }

        @Override
        public RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
            return createHeaderViewHolder(parent);
        }

        public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_my_bill_header, parent, false);
            return new HeaderViewHolder(view);
        }

        @Override
        public void bindSectionHeader(RecyclerView.ViewHolder holder, int position) {
            bindHeader((HeaderViewHolder) holder, position);
        }

        public void bindHeader(HeaderViewHolder holder, int position) {
            // The section month is compared with the current month: a match shows the this-month
            // label, 12 shows the early label, and months 0 to 11 otherwise index the months
            // string array.
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
            int month = (int) getSectionId(position);
            if (month == 12) {
                holder.titleView.setText(R.string.string_early);
            } else {
                holder.titleView.setText(currentMonth == month ? getString(R.string.this_month) :
                        getResources().getStringArray(R.array.months)[month]);
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            ImageView coinIcon;
            TextView typeText, dateText, moneyText, orderIdText;

            public ItemViewHolder(View itemView) {
                super(itemView);
                coinIcon = (ImageView) itemView.findViewById(R.id.coin);
                typeText = (TextView) itemView.findViewById(R.id.type);
                dateText = (TextView) itemView.findViewById(R.id.date);
                moneyText = (TextView) itemView.findViewById(R.id.money);
                orderIdText = (TextView) itemView.findViewById(R.id.id_record_order_id_tv);
                // The coin icon is loaded once, when the holder is created, not on each bind.
                ImageLoader.loadImage(coinIcon, SysConfig.getIconConfig().coinIcon);
            }
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.title);
            }
        }
    }

    /**
     * Builds a row title from record.type and record.functionType. Type 1 picks an income label
     * and type 2 a spending label, each falling back to a generic other label when no function
     * type matches. Any other type uses the label id passed in. A null record gives an empty
     * title.
     */
    private String getRecordTitle(BillRecord record, int id) {
        String recordTitle;
        if (Utils.isNull(record)) {
            recordTitle = "";
        } else {
            switch (record.type) {
                case 1: {
                    if (record.functionType == UserCurrencyFunctionType.LIVE_EXCHANGE.value()) {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_live_exchange);
                    } else if (record.functionType == UserCurrencyFunctionType.REFUND_RED_PACKET.value()) {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_refund_red_packet);
                    } else if (record.functionType == UserCurrencyFunctionType.GET_RED_PACKET.value()) {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_get_red_packet);
                    } else if (record.functionType == UserCurrencyFunctionType.LUCK_GIFT_REWARD.value()) {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_luck_gift_reward);
                    } else if (record.functionType == UserCurrencyFunctionType.PAY.value() ||
                            record.functionType == UserCurrencyFunctionType.TOPUP.value() ||
                            record.functionType == UserCurrencyFunctionType.AGENT_TO_USER.value()) {
                        recordTitle = ResourceUtils.getContext().getString(R.string.op_recharge);
                    } else if (record.functionType == UserCurrencyFunctionType.SECRET_CIRCLE.value()) {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_secret_circle);
                    } else if (record.functionType == UserCurrencyFunctionType.DAILY_TASK.value()) {
                        // Daily tasks and daily sign-in share one label.
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_gamecoin_type_3);
                    } else if (record.functionType == UserCurrencyFunctionType.DAILY_SIGNIN.value()) {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_gamecoin_type_3);
                    } else {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_other_charge);
                    }
                }
                break;
                case 2: {
                    if (record.functionType == UserCurrencyFunctionType.BID_GUARD.value()) {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_live_bid_guard);
                    } else if (record.functionType == UserCurrencyFunctionType.NOBLE_TITLE.value()) {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_purchase_noble_title);
                    } else if (record.functionType == UserCurrencyFunctionType.NOBLE_CAR.value()) {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_purchase_noble_car);
                    } else if (record.functionType == UserCurrencyFunctionType.GAME_COIN.value()) {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_game_coin);
                    } else if (record.functionType == UserCurrencyFunctionType.RED_PACKET.value()) {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_send_red_packet);
                    } else if (record.functionType == UserCurrencyFunctionType.LIVE_COMMENTING.value()) {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_live_commenting);
                    } else if (record.functionType == UserCurrencyFunctionType.SEND_GIFT.value() ||
                            record.functionType == UserCurrencyFunctionType.SEND_LIVE_GIFT.value()) {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_live_gift_consume);
                    } else if (record.functionType == UserCurrencyFunctionType.SECRET_CIRCLE.value()) {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_secret_circle);
                    } else {
                        recordTitle = ResourceUtils.getContext().getString(R.string.string_other_consume);
                    }
                }
                break;
                // Type 3 lands here and gets op_exchange, which bindItem takes from typeLabelIds.
                default:
                    recordTitle = ResourceUtils.getContext().getString(id);
                    break;
            }
        }
        return recordTitle;
    }

}

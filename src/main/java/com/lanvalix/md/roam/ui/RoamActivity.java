/*
 * A horizontal city strip and a paged user list below it share the cities list. Hot cities arrive
 * first, replace that list and start a refresh; a refresh loads page 1 for the city at cityIndex,
 * and load more asks for the page after the last one answered. One click listener serves both
 * lists and tells them apart by the type of the tag: an Integer city position or a user. A users
 * reply for any city other than the current one is ignored.
 */
package com.lanvalix.md.roam.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.md.base.navigation.ProfileNavigator;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.BaseNearbyAdapter;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.main.nearby.holder.RoamUserViewHolder;
import com.lanvalix.md.main.widget.PullRefreshLayout;
import com.lanvalix.md.roam.utils.RoamType;
import com.lanvalix.model.vo.location.RoamCity;
import com.lanvalix.net.api.RoamApi;
import com.lanvalix.net.handler.RoamHotCityHandler;
import com.lanvalix.net.handler.RoamUsersHandler;
import com.lanvalix.sys.bigdata.ProfileSourceType;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import widget.nice.swipe.NiceSwipeRefreshLayout;

/**
 * Roaming: the hot cities on top; the users of the city picked (the first at the start) below,
 * page by page.
 */
public class RoamActivity extends MDBaseActivity implements View.OnClickListener,
        NiceSwipeRefreshLayout.NiceRefreshListener {

    /**
     * The page size asked for; only a full page keeps load more on.
     */
    static final int PAGE_SIZE = 20;

    private final List<RoamCity> cities = new ArrayList<>();
    /**
     * Position of the chosen city in cities; it starts at 0, so the first hot city is shown first.
     */
    private int cityIndex;
    /**
     * The last page number the server answered for the current city; onLoadMore asks for the one
     * after it.
     */
    private int page = 1;
    private PullRefreshLayout refreshLayout;
    private BaseNearbyAdapter adapter;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roam);
        ActivityToolbarUtils.setupToolbar(toolbar, this);
        RecyclerView cityList = (RecyclerView) findViewById(R.id.id_roam_city_rv);
        cityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cityList.setAdapter(cityAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roam_city, parent, false);
                view.setOnClickListener(RoamActivity.this);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(cities.get(position).name);
                // The selected look follows cityIndex, so a notifyDataSetChanged after cityIndex
                // changes moves it to the new city.
                holder.itemView.setSelected(position == cityIndex);
                // The position in the tag is how onClick tells a city tap from a user tap.
                holder.itemView.setTag(position);
            }

            @Override
            public int getItemCount() {
                return cities.size();
            }
        });
        refreshLayout = (PullRefreshLayout) findViewById(R.id.id_refresh_layout);
        refreshLayout.setNiceRefreshListener(this);
        refreshLayout.getRecyclerView().withLayoutType(0).withSpanCount(1);
        refreshLayout.getRecyclerView().setAdapter(adapter = new BaseNearbyAdapter(this, this) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RoamUserViewHolder(inflate(parent, R.layout.md_item_user_nearby_list));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                MDNearbyUser user = (MDNearbyUser) getItem(position);
                ((RoamUserViewHolder) holder).bind(user, null, false);
                // The user in the tag lets onClick open that user's profile.
                holder.itemView.setTag(user);
                holder.itemView.setOnClickListener(listener);
            }
        });
        RoamApi.loadRoamHotCities(getPageTag());
    }

    @Override
    public void onRefresh() {
        // With no cities yet, a pull stops at once and asks for the hot cities again.
        if (cities.isEmpty()) {
            refreshLayout.stopRefresh();
            RoamApi.loadRoamHotCities(getPageTag());
            return;
        }
        // A refresh always asks for page 1, so onUsers replaces the list instead of appending to
        // it.
        RoamApi.loadRoamUsers(1, PAGE_SIZE, cities.get(cityIndex).location, getPageTag(), RoamType.USER_ROAM);
    }

    @Override
    public void onLoadMore() {
        // For example, once page 2 has been shown, load more asks for page 3 of the current city.
        RoamApi.loadRoamUsers(page + 1, PAGE_SIZE, cities.get(cityIndex).location, getPageTag(), RoamType.USER_ROAM);
    }

    @Subscribe
    public void onHotCities(RoamHotCityHandler.Result result) {
        // An empty or failed city list changes nothing, so the previous cities and users stay.
        if (result.isSenderEqualTo(getPageTag()) && result.flag && !result.cities.isEmpty()) {
            cities.clear();
            cities.addAll(result.cities);
            cityAdapter.notifyDataSetChanged();
            refreshLayout.startRefresh();
        }
    }

    @Subscribe
    public void onUsers(RoamUsersHandler.Result result) {
        // Replies are compared by location with the city shown now, so a reply for a city the user
        // has tapped away from is dropped without stopping the refresh.
        if (result.isSenderEqualTo(getPageTag()) && result.location == cities.get(cityIndex).location) {
            refreshLayout.stopRefresh();
            if (result.flag) {
                page = result.page;
                // Page 1 replaces the list and any later page is appended, so page 2 adds its
                // users after those of page 1.
                adapter.updateDatas(result.users, page > 1);
            }
            // Load more stays on only after a successful full page: 20 users turn it on, while 19
            // users or a failure turn it off.
            refreshLayout.setLoadMoreEnabled(result.flag && result.users.size() >= PAGE_SIZE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer) {
            // Switching city clears the shown users, so the new city's list is built from its
            // first page.
            cityIndex = (Integer) v.getTag();
            cityAdapter.notifyDataSetChanged();
            adapter.clear();
            refreshLayout.startRefresh();
        } else if (v.getTag() instanceof MDNearbyUser) {
            // The profile source records that the visit came from the hot city user list.
            ProfileNavigator.openUserProfile(this, ((MDNearbyUser) v.getTag()).getUserInfo().getUid(),
                    ProfileSourceType.ROAM_HOT_CITY_USER_LIST.value());
        }
    }
}

/*
 * Base for conversation-list fragments; subclasses supply the adapter through createAdapter and
 * the rows through loadConversationList. onCreate registers this fragment for chatting events
 * through a listener and receiver pair, and onDestroy unregisters the same receiver. initViews
 * configures the swipe layout and attaches an adapter that is created only once. startLoad and
 * onRefresh both end in loadConversations, which loads on an IO thread and then, on the main
 * thread, finishes any refresh animation before showing either the rows or the empty view.
 */
package com.lanvalix.md.main.chats.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.MDConvInfo;
import com.lanvalix.md.chat.event.ChattingEventBus;
import com.lanvalix.md.chat.event.ChattingEventCallback;
import com.lanvalix.md.chat.event.ChattingEventListener;
import com.lanvalix.md.chat.event.ChattingEventReceiver;
import com.lanvalix.md.dialog.LoadingDialog;
import com.lanvalix.md.main.chats.adapter.ConvListAdapter;
import com.lanvalix.md.main.ui.BaseListFragment;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import widget.md.view.swiperefresh.ExtendRecyclerView;
import widget.md.view.swiperefresh.RecyclerSwipeLayout;

abstract class MDConvBaseFragment extends BaseListFragment implements
        ChattingEventCallback,
        RecyclerSwipeLayout.RefreshListener {

    @BindView(R.id.id_swipe_recycler_layout)
    RecyclerSwipeLayout chatListLayout;

    protected ConvListAdapter adapter;
    protected ChattingEventListener chatEventListener;
    protected ChattingEventReceiver chattingEventReceiver;
    protected LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver returned by register is kept because onDestroy must pass that same object
        // to unregister.
        chatEventListener = new ChattingEventListener(this);
        chattingEventReceiver = ChattingEventBus.register(getContext(), chatEventListener);
        progressDialog = LoadingDialog.create(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_swipe_refresh;
    }

    @Override
    protected void initViews(View v, LayoutInflater inflater, Bundle savedInstanceState) {

        // The layout starts disabled, not refreshing, and with load-more off, so loads come from
        // code (startLoad, onRefresh, chat events) rather than from paging.
        chatListLayout.setEnabled(false);
        chatListLayout.setRefreshing(false);
        chatListLayout.setIRefreshListener(this);
        chatListLayout.setLoadMoreEnabled(false);

        //Setup chat List
        ExtendRecyclerView chatListView = chatListLayout.getRecyclerView();
        // When the view is rebuilt, the existing adapter is reattached; createAdapter, with its
        // header setup, runs only the first time.
        if (null == adapter) {
            adapter = createAdapter(chatListView);
        }
        chatListView.setAdapter(adapter);

    }

    protected abstract ConvListAdapter createAdapter(ExtendRecyclerView view);


    @Override
    protected void startLoad() {
        chatListLayout.startRefresh();
    }

    @Override
    public void onRefresh() {
        loadConversations();
    }

    /**
     * Left empty because load-more is turned off in initViews.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Can be called many times in a row, for example once for each chat event. Each call starts
     * its own load, and each result replaces the list when it arrives.
     */
    protected void loadConversations() {
        // Load the list off the main thread, then show it on the main thread
        Observable
                .just(0)
                .observeOn(Schedulers.io())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        return loadConversationList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        final List<MDConvInfo> list = (List<MDConvInfo>) o;
                        // After onDestroy nulls chatListLayout, late results are dropped instead
                        // of touching a dead view.
                        if (Utils.ensureNotNull(chatListLayout, adapter)) {
                            // If the refresh animation is running, the list is shown only once
                            // finishRefresh completes; otherwise it is shown immediately.
                            if (chatListLayout.isRefreshing()) {
                                chatListLayout.finishRefresh(new Runnable() {
                                    @Override
                                    public void run() {
                                        showConversations(list);
                                    }
                                });
                            } else {
                                showConversations(list);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the error is logged and the loading indicator stops; the
                        // adapter keeps its previous rows.
                        Ln.e(throwable);
                        if (chatListLayout != null) {
                            chatListLayout.finishLoading();
                        }
                    }
                });
    }

    private void showConversations(List<MDConvInfo> list) {
        adapter.updateDatas(list, false);
        // Emptiness is checked after the update, so an empty result switches to the empty view
        // that a subclass may have inflated.
        if (adapter.isEmptyData()) {
            chatListLayout.showEmptyView(true);
        } else {
            chatListLayout.showContent();
        }
    }

    protected abstract List<MDConvInfo> loadConversationList();

    @Override
    public void onDestroy() {
        // Cleanup sits inside a try block, so a failure is logged and super.onDestroy still runs.
        try {
            ChattingEventBus.unregister(getContext(), chattingEventReceiver);
            chattingEventReceiver = null;
            chatEventListener = null;

            LoadingDialog.dismissDialog(progressDialog);
            progressDialog = null;

            chatListLayout = null;
        } catch (Throwable throwable) {
            Ln.e(throwable);
        }
        super.onDestroy();
    }

}

/*
 * Decodes a backpack reply from the socket and posts one BackpackResult on the event bus. The
 * result carries the action the handler was built with, so subscribers can tell a load, buy, use
 * or stop apart. Success and failure both end in a post: a reply that won't parse, or whose head
 * code isn't 0, posts a failed result. On success the noble titles in the reply are stored before
 * the result goes out.
 */
package com.lanvalix.md.mall.handler;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.coin.CoinEventTrigger;
import com.lanvalix.md.base.ui.coin.GameCoinRefreshHelper;
import com.lanvalix.md.noble.model.NobleDataCenter;
import com.lanvalix.md.noble.model.NobleModel;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.protobuf.PbMall;
import com.lanvalix.model.vo.goods.GoodsId;
import com.lanvalix.model.vo.goods.GoodsItem;
import com.lanvalix.net.utils.NetResult;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to the MallRequests about my backpack (load, buy, use, stop): the whole backpack. A buy
 * also answers my new coin and game coin balances, which are kept.
 */
public class BackpackHandler extends LiveUserInfoCallback {

    public static final int LOAD = 0;
    public static final int BUY = 1;
    public static final int USE = 2;
    public static final int STOP = 3;

    /**
     * One of LOAD, BUY, USE or STOP, copied into every result this handler posts.
     */
    private final int action;

    public BackpackHandler(Object tag, int action) {
        super(tag);
        this.action = action;
    }

    @Override
    public void onSuccess(byte[] data) {
        PbMall.BackpackRsp rsp;
        try {
            rsp = PbMall.BackpackRsp.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            // An unparsable body is reported with error code 0, the same code a success carries,
            // so only flag tells the two apart.
            handleError(0);
            return;
        }
        if (rsp.getRspHead().getCode() != 0) {
            handleError(rsp.getRspHead().getCode());
            return;
        }
        // Titles are saved before the post, so a subscriber that looks a title up in
        // NobleDataCenter already finds it.
        saveNobles(rsp.getNoblesList());
        BackpackResult result = new BackpackResult(tag, true, 0, action);
        for (PbMall.BackpackItem item : rsp.getItemsList()) {
            result.items.add(new GoodsItem(new GoodsId(item.getGoods().getKind(), item.getGoods().getCode()), item.getFid(),
                    item.getStatus(), item.getExpiration()));
        }
        // Only a buy's balances are saved; for the other actions the reply's coin fields are not
        // read.
        if (action == BUY) {
            MeExtendPref.setMicoCoin(rsp.getCoins());
            MeExtendPref.setGameCoin(rsp.getGameCoins());
            // The balances are written to preferences first, so whoever reacts to the coin event
            // or the game coin refresh reads the new values.
            CoinEventTrigger.trigger();
            GameCoinRefreshHelper.notifyRefresh();
        }
        EventBus.post(result);
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new BackpackResult(tag, false, errorCode, action));
    }

    /**
     * The noble titles a mall reply describes go to NobleDataCenter.
     */
    static void saveNobles(List<PbMall.NobleTitle> nobles) {
        List<NobleModel> models = new ArrayList<NobleModel>();
        for (PbMall.NobleTitle noble : nobles) {
            models.add(new NobleModel(noble.getCode(), noble.getName(), noble.getIcon()));
        }
        // Titles absent from this list keep what NobleDataCenter had, because update only adds or
        // replaces entries by code.
        NobleDataCenter.INSTANCE.update(models);
    }

    public static class BackpackResult extends NetResult {
        public final int action;
        public final List<GoodsItem> items = new ArrayList<GoodsItem>();

        public BackpackResult(Object tag, boolean flag, int errorCode, int action) {
            super(tag, flag, errorCode);
            this.action = action;
        }
    }
}

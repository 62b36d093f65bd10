/*
 * Decodes the mall's goods list from the socket into ShopItems and posts them as one GoodsResult
 * on the event bus. A parse failure posts a failed result with error code 0 instead.
 */
package com.lanvalix.md.mall.handler;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.md.mall.model.ShopItem;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.PbMall;
import com.lanvalix.model.vo.goods.GoodsId;
import com.lanvalix.net.utils.NetResult;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to MallRequests.requestGoods: the goods the mall sells.
 */
public class MallGoodsHandler extends LiveUserInfoCallback {

    public MallGoodsHandler(Object tag) {
        super(tag);
    }

    @Override
    public void onSuccess(byte[] data) {
        PbMall.MallGoodsListRsp rsp;
        try {
            rsp = PbMall.MallGoodsListRsp.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            handleError(0);
            return;
        }
        // The reply's noble titles go through BackpackHandler's helper, so both kinds of reply
        // update NobleDataCenter the same way. Any reply that parses counts as a success, and no
        // head code is read here.
        BackpackHandler.saveNobles(rsp.getNoblesList());
        GoodsResult result = new GoodsResult(tag, true, 0);
        for (PbMall.MallGoods goods : rsp.getGoodsList()) {
            // Fields are passed in the order ShopItem's constructor takes them: the coin price and
            // duration, then the game coin price and duration.
            result.items.add(new ShopItem(new GoodsId(goods.getGoods().getKind(), goods.getGoods().getCode()), goods.getName(),
                    goods.getCover(), goods.getPrice(), goods.getDuration(), goods.getGameCoinPrice(), goods.getGameCoinDuration()));
        }
        EventBus.post(result);
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new GoodsResult(tag, false, errorCode));
    }

    public static class GoodsResult extends NetResult {
        public final List<ShopItem> items = new ArrayList<ShopItem>();

        public GoodsResult(Object tag, boolean flag, int errorCode) {
            super(tag, flag, errorCode);
        }
    }
}

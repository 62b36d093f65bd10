package com.lanvalix.md.mall.request;

import com.lanvalix.md.mall.handler.BackpackHandler;
import com.lanvalix.md.mall.handler.MallGoodsHandler;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.PbMall;
import com.lanvalix.model.vo.goods.GoodsId;

import syncbox.micosocket.ConnectionsManager;

/**
 * The mall over the socket, where the coins are kept: the goods it sells, my backpack, buying (or
 * renewing) goods with coins or game coins, and using or stopping backpack goods. Every backpack
 * request answers the whole backpack.
 */
public class MallRequests {

    public static void requestGoods(Object tag) {
        send(1581, null, new MallGoodsHandler(tag));
    }

    public static void requestBackpack(Object tag) {
        send(1583, null, new BackpackHandler(tag, BackpackHandler.LOAD));
    }

    public static void buy(Object tag, GoodsId goods, boolean gameCoin) {
        send(1585, request(goods).setGameCoin(gameCoin).build().toByteArray(), new BackpackHandler(tag, BackpackHandler.BUY));
    }

    public static void use(Object tag, GoodsId goods) {
        send(1587, request(goods).build().toByteArray(), new BackpackHandler(tag, BackpackHandler.USE));
    }

    public static void stop(Object tag, GoodsId goods) {
        send(1589, request(goods).build().toByteArray(), new BackpackHandler(tag, BackpackHandler.STOP));
    }

    private static PbMall.BackpackReq.Builder request(GoodsId goods) {
        return PbMall.BackpackReq.newBuilder().setGoods(PbMall.GoodsId.newBuilder().setKind(goods.kind).setCode(goods.code));
    }

    private static void send(int cmd, byte[] body, LiveUserInfoCallback handler) {
        ConnectionsManager.getInstance().with(cmd).buffer(body).loadSendListener(handler).start();
    }
}

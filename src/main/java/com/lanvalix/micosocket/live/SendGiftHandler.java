/*
 * Reads the send gift reply, stores the new coin balance in MeExtendPref when the head reports
 * success, and posts a Result that echoes the gift and count sent along with the reply's balance
 * and income.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.convert.Pb2Javabean;
import com.lanvalix.model.vo.live.LiveGiftInfo;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to sending a gift (1829): on success the user's coin balance is kept.
 */
public class SendGiftHandler extends PbReplyListener<PbLive.SendGiftRsp> {

    private final LiveGiftInfo gift;
    private final int count;

    public SendGiftHandler(Object tag, LiveGiftInfo gift, int count) {
        super(tag, PbLive.SendGiftRsp.parser());
        this.gift = gift;
        this.count = count;
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.SendGiftRsp rsp) {
        if (!flag) {
            // Without a parsed reply there is no balance or income, so both go out as 0 and the
            // pref is left alone.
            return new Result(tag, false, errorCode, gift, count, 0, 0);
        }
        boolean ok = Pb2Javabean.isSuccess(rsp.getRspHead());
        if (ok) {
            // Written before the Result is posted, so a receiver reading MeExtendPref on the event
            // sees the new balance.
            MeExtendPref.setMicoCoin(rsp.getCoinBalance());
        }
        // A refused head still carries the reply's balance, income and code, with flag false.
        return new Result(tag, ok, rsp.getRspHead().getCode(), gift, count, rsp.getCoinBalance(), rsp.getIncome());
    }

    public static class Result extends NetResult {
        public final LiveGiftInfo gift;
        public final int count;
        public final long coinBalance;
        public final long income;

        public Result(Object tag, boolean flag, int errorCode, LiveGiftInfo gift, int count, long coinBalance, long income) {
            super(tag, flag, errorCode);
            this.gift = gift;
            this.count = count;
            this.coinBalance = coinBalance;
            this.income = income;
        }
    }
}

/*
 * Maps the parsed gift list reply into LiveGiftInfo objects, copying six fields of each gift, and
 * posts them with a flag that also requires the head to report success.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.convert.Pb2Javabean;
import com.lanvalix.model.vo.live.LiveGiftInfo;
import com.lanvalix.net.utils.NetResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply to the room's gift list (1827).
 */
public class RoomGiftListHandler extends PbReplyListener<PbLive.RoomGiftListRsp> {

    public RoomGiftListHandler(Object tag) {
        super(tag, PbLive.RoomGiftListRsp.parser());
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.RoomGiftListRsp rsp) {
        // Always a non-null list, empty unless ok, so receivers can iterate without a null check.
        List<LiveGiftInfo> gifts = new ArrayList<>();
        // flag is tested first so getRspHead is never called on the null rsp of a failure.
        boolean ok = flag && Pb2Javabean.isSuccess(rsp.getRspHead());
        if (ok) {
            for (PbLive.LiveGift pb : rsp.getGiftsList()) {
                LiveGiftInfo gift = new LiveGiftInfo();
                gift.giftId = pb.getGiftId();
                gift.name = pb.getName();
                gift.image = pb.getImage();
                gift.price = pb.getPrice();
                gift.type = pb.getType();
                gift.maxReward = pb.getMaxReward();
                gifts.add(gift);
            }
        }
        // ok, or a failure before parsing, passes errorCode on (0 from a parsed reply, the
        // socket's code from handleError); a parsed reply with a refused head uses the head's code
        // instead.
        return new Result(tag, ok, ok || !flag ? errorCode : rsp.getRspHead().getCode(), gifts);
    }

    public static class Result extends NetResult {
        public final List<LiveGiftInfo> gifts;

        public Result(Object tag, boolean flag, int errorCode, List<LiveGiftInfo> gifts) {
            super(tag, flag, errorCode);
            this.gifts = gifts;
        }
    }
}

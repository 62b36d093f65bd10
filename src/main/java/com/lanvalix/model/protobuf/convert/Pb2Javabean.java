/*
 * Shared helpers for the reply parsers. parse turns bytes into a message or null, and the head
 * helpers wrap a protobuf reply head in RspHeadEntity, so success is judged by that entity's own
 * rule.
 */
package com.lanvalix.model.protobuf.convert;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.model.protobuf.PbCommon;
import com.lanvalix.model.vo.newmsg.RspHeadEntity;

/**
 * Converters shared by the reply parsers.
 */
public class Pb2Javabean {

    public static RspHeadEntity toRspHeadEntity(PbCommon.RspHead rspHead) {
        RspHeadEntity entity = new RspHeadEntity();
        entity.code = rspHead.getCode();
        entity.desc = rspHead.getDesc();
        return entity;
    }

    /**
     * The reply message, or null when the bytes do not parse.
     */
    public static <M> M parse(Parser<M> parser, byte[] data) {
        try {
            return parser.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            // The parse error is handed to Ln.e and not rethrown, so callers only ever see null.
            Ln.e(e);
            return null;
        }
    }

    public static boolean isSuccess(PbCommon.RspHead rspHead) {
        return toRspHeadEntity(rspHead).isSuccess();
    }
}

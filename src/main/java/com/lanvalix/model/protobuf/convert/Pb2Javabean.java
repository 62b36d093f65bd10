package com.lanvalix.model.protobuf.convert;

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
}

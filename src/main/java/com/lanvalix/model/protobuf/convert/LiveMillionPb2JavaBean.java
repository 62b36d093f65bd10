package com.lanvalix.model.protobuf.convert;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.model.million.THResultVo;
import com.lanvalix.model.protobuf.PbChannel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the million quiz replies.
 */
public class LiveMillionPb2JavaBean {

    /**
     * The answer's verdict: the reply's data is the JSON {status, passedQuesitonCount}; null when
     * the reply does not parse or its head is not a success.
     */
    public static THResultVo toLiveMillionaireUserAnswerRsp(byte[] data) {
        try {
            PbChannel.S2CCommonRsp rsp = PbChannel.S2CCommonRsp.parseFrom(data);
            if (!Pb2Javabean.toRspHeadEntity(rsp.getRspHead()).isSuccess()) {
                return null;
            }
            JSONObject result = new JSONObject(rsp.getData().toStringUtf8());
            return new THResultVo(result.getInt("status"), result.optInt("passedQuesitonCount"));
        } catch (InvalidProtocolBufferException | JSONException e) {
            Ln.e(e);
            return null;
        }
    }
}

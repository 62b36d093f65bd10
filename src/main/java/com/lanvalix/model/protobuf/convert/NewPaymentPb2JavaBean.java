package com.lanvalix.model.protobuf.convert;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.model.protobuf.PbPayment;
import com.lanvalix.model.vo.pay.PayDiscountRsp;
import com.lanvalix.model.vo.thirdpartypay.GoodsDescEntity;
import com.lanvalix.model.vo.thirdpartypay.GoodsListRsp;
import com.lanvalix.model.vo.thirdpartypay.GoogleGoodsElement;
import com.lanvalix.model.vo.thirdpartypay.OrderRspEntity;
import com.lanvalix.model.vo.thirdpartypay.PayTypeEntity;
import com.lanvalix.model.vo.thirdpartypay.PayTypeRsp;

import java.util.ArrayList;

/**
 * Parses the payment replies. Each parser returns null for bytes that do not parse, or for a reply
 * whose head is not a success (except the order, whose handler reads the head itself).
 */
public class NewPaymentPb2JavaBean {

    public static PayTypeRsp toPayTypeRsp(byte[] data) {
        try {
            PbPayment.PayTypeRsp pb = PbPayment.PayTypeRsp.parseFrom(data);
            if (!Pb2Javabean.toRspHeadEntity(pb.getRspHead()).isSuccess()) {
                return null;
            }
            PayTypeRsp rsp = new PayTypeRsp();
            rsp.elements = new ArrayList<>();
            for (PbPayment.PayTypeElement element : pb.getElementsList()) {
                PayTypeEntity entity = new PayTypeEntity();
                entity.payType = element.getPayType();
                entity.name = element.getName();
                entity.icon = element.getIcon();
                entity.label = element.getLabel();
                rsp.elements.add(entity);
            }
            return rsp;
        } catch (InvalidProtocolBufferException e) {
            Ln.e(e);
            return null;
        }
    }

    public static GoodsListRsp toGoodsListRsp(byte[] data) {
        try {
            PbPayment.GoodsListRsp pb = PbPayment.GoodsListRsp.parseFrom(data);
            if (!Pb2Javabean.toRspHeadEntity(pb.getRspHead()).isSuccess()) {
                return null;
            }
            GoodsListRsp rsp = new GoodsListRsp();
            rsp.isFixedPrice = pb.getIsFixedPrice();
            rsp.elements = new ArrayList<>();
            for (PbPayment.GoodsElement element : pb.getElementsList()) {
                GoodsDescEntity goods = new GoodsDescEntity();
                goods.goodsId = element.getGoodsId();
                goods.goodsDesc = element.getGoodsDesc();
                goods.coin = element.getCoin();
                goods.price = element.getPrice();
                goods.currency = element.getCurrency();
                rsp.elements.add(goods);
            }
            rsp.googleGoodsElements = new ArrayList<>();
            for (PbPayment.GoogleGoodsElement element : pb.getGoogleGoodsElementsList()) {
                GoogleGoodsElement goods = new GoogleGoodsElement();
                goods.productId = element.getProductId();
                goods.title = element.getTitle();
                goods.coin = element.getCoin();
                goods.price = element.getPrice();
                rsp.googleGoodsElements.add(goods);
            }
            return rsp;
        } catch (InvalidProtocolBufferException e) {
            Ln.e(e);
            return null;
        }
    }

    public static OrderRspEntity toOrderRspEntity(byte[] data) {
        try {
            PbPayment.OrderRsp pb = PbPayment.OrderRsp.parseFrom(data);
            OrderRspEntity rsp = new OrderRspEntity();
            rsp.rspHead = Pb2Javabean.toRspHeadEntity(pb.getRspHead());
            rsp.orderId = pb.getOrderId();
            rsp.orderUrl = pb.getOrderUrl();
            rsp.extData = pb.getExtData();
            return rsp;
        } catch (InvalidProtocolBufferException e) {
            Ln.e(e);
            return null;
        }
    }

    public static PayDiscountRsp toPayDiscountEntity(byte[] data) {
        try {
            PbPayment.DiscountRsp pb = PbPayment.DiscountRsp.parseFrom(data);
            if (!Pb2Javabean.toRspHeadEntity(pb.getRspHead()).isSuccess()) {
                return null;
            }
            PayDiscountRsp rsp = new PayDiscountRsp();
            rsp.percent = pb.getPercent();
            rsp.desc = pb.getDesc();
            return rsp;
        } catch (InvalidProtocolBufferException e) {
            Ln.e(e);
            return null;
        }
    }
}

/*
 * Turns serialized payment replies into the app's plain value objects. Each method first runs the
 * bytes through Pb2Javabean.parse, which yields null on malformed input. It then checks the reply
 * head with Pb2Javabean.isSuccess and copies fields across one by one. toOrderRspEntity skips the
 * head check and copies the head into its result instead. Repeated protobuf fields become newly
 * made ArrayLists.
 */
package com.lanvalix.model.protobuf.convert;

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
        PbPayment.PayTypeRsp pb = Pb2Javabean.parse(PbPayment.PayTypeRsp.parser(), data);
        // Null bytes results and failed replies both come out as null, so the caller cannot tell a
        // bad payload from a refused request.
        if (pb == null || !Pb2Javabean.isSuccess(pb.getRspHead())) {
            return null;
        }
        PayTypeRsp rsp = new PayTypeRsp();
        // The list is created even when the reply holds no elements, so a successful result always
        // has a non-null, possibly empty list.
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
    }

    public static GoodsListRsp toGoodsListRsp(byte[] data) {
        PbPayment.GoodsListRsp pb = Pb2Javabean.parse(PbPayment.GoodsListRsp.parser(), data);
        if (pb == null || !Pb2Javabean.isSuccess(pb.getRspHead())) {
            return null;
        }
        GoodsListRsp rsp = new GoodsListRsp();
        // A successful goods reply fills two separate lists, elements and googleGoodsElements.
        // Each is non-null even when empty, and neither is filtered or merged with the other.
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
    }

    public static OrderRspEntity toOrderRspEntity(byte[] data) {
        PbPayment.OrderRsp pb = Pb2Javabean.parse(PbPayment.OrderRsp.parser(), data);
        // Only a parse failure gives null here. A reply with an error head still yields an entity,
        // and its rspHead code tells the caller whether the order was made.
        if (pb == null) {
            return null;
        }
        OrderRspEntity rsp = new OrderRspEntity();
        rsp.rspHead = Pb2Javabean.toRspHeadEntity(pb.getRspHead());
        rsp.orderId = pb.getOrderId();
        rsp.orderUrl = pb.getOrderUrl();
        rsp.extData = pb.getExtData();
        return rsp;
    }

    public static PayDiscountRsp toPayDiscountEntity(byte[] data) {
        PbPayment.DiscountRsp pb = Pb2Javabean.parse(PbPayment.DiscountRsp.parser(), data);
        if (pb == null || !Pb2Javabean.isSuccess(pb.getRspHead())) {
            return null;
        }
        PayDiscountRsp rsp = new PayDiscountRsp();
        // percent and desc are copied as the server sent them; a field the server left out reads
        // as the protobuf default of 0 or an empty string.
        rsp.percent = pb.getPercent();
        rsp.desc = pb.getDesc();
        return rsp;
    }
}

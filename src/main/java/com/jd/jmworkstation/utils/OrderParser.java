package com.jd.jmworkstation.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.data.db.entity.ConsigneeInfo;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.jd.jmworkstation.data.db.entity.VenderRemarkInfo;

/**
 * Reads an order as the order detail answer gives it (absent from the tree, written with the
 * members the order screens call): its id and the vender remark query result (the JSON that
 * holds the remark under JsonKeys.VENDER_REMARK_INFO), and the remark from that result; the whole
 * order with its consignee for the batch stock-out.
 */
public final class OrderParser {

    private OrderParser() {
    }

    /** The order of the JSON (null when the JSON is empty or no object). */
    public static OrderInfo parseOrderInfo(String json) {
        JSONObject object = JSON.parseObject(json);
        if (object == null) {
            return null;
        }
        OrderInfo order = new OrderInfo();
        order.setOrderId(object.getLongValue(JsonKeys.ORDER_ID));
        Object remark = object.get("venderRemarkQueryResult");
        if (remark != null) {
            order.setVenderRemarkQueryResult(remark instanceof String ? (String) remark : JSON.toJSONString(remark));
        }
        return order;
    }

    /** The whole order of the JSON, as its fields name it (null when the JSON is empty or holds no order id). */
    public static OrderInfo parseOrder(String json) {
        JSONObject object = JSON.parseObject(json);
        if (object == null || object.getLongValue(JsonKeys.ORDER_ID) == 0) {
            return null;
        }
        Object remark = object.remove("venderRemarkQueryResult");
        Object consignee = object.get("consigneeInfo");
        OrderInfo order = object.toJavaObject(OrderInfo.class);
        if (remark != null) {
            order.setVenderRemarkQueryResult(remark instanceof String ? (String) remark : JSON.toJSONString(remark));
        }
        if (consignee != null) {
            order.setConsigneeInfoStr(consignee instanceof String ? (String) consignee : JSON.toJSONString(consignee));
        }
        return order;
    }

    /** Sets the order's consignee from its JSON (consigneeInfoStr), when it holds one. */
    public static void parseConsignee(OrderInfo order, String consigneeInfoStr) {
        JSONObject consignee = JSON.parseObject(consigneeInfoStr);
        if (order != null && consignee != null) {
            order.setConsigneeInfo(consignee.toJavaObject(ConsigneeInfo.class));
        }
    }

    /** Sets the order's remark (flag, text, times) from its remark query result, when it holds one. */
    public static void parseVenderRemark(OrderInfo order, String venderRemarkQueryResult) {
        JSONObject result = JSON.parseObject(venderRemarkQueryResult);
        JSONObject remark = result == null ? null : result.getJSONObject(JsonKeys.VENDER_REMARK_INFO);
        if (order == null || remark == null) {
            return;
        }
        VenderRemarkInfo info = new VenderRemarkInfo();
        info.setFlag(remark.getIntValue(JsonKeys.FLAG));
        info.setRemark(remark.getString(JsonKeys.REMARK));
        info.setCreated(remark.getLongValue(JsonKeys.CREATED));
        info.setModified(remark.getLongValue(JsonKeys.MODIFIED));
        info.setOrderId(remark.getLongValue(JsonKeys.ORDER_ID));
        order.setVenderRemarkInfo(info);
    }
}

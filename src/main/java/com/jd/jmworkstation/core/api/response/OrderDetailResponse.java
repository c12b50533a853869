package com.jd.jmworkstation.core.api.response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.meltatix.protocol.http.HttpPacket;

/**
 * An order's detail asked of the open gateway with a plugin's credentials (jd.pop.trade.detail,
 * OrderInfoDP's name; absent from the tree, written with what the order detail screen reads): the
 * order's fields as the answer names them (orderId, orderState, consigneeInfo, itemInfoList, ...).
 * An answer without an order id holds no order (getOrderInfo null).
 */
public class OrderDetailResponse extends HttpPacket {
    public static final String METHOD = "jd.pop.trade.detail";

    private final long orderId;
    private OrderInfo orderInfo;

    public OrderDetailResponse(String token, String appKey, String secret, long orderId) {
        super(token, appKey, secret);
        this.orderId = orderId;
        name = "OrderDetailResponse";
    }

    @Override
    public String getMethod() {
        return METHOD;
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("platform", "android");
        params.put("orderId", String.valueOf(orderId));
        return params.toJSONString();
    }

    @Override
    public void parseResult(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject order = JSON.parseObject(json);
            order.remove("venderRemarkQueryResult");
            orderInfo = order.getLongValue("orderId") == 0 ? null : order.toJavaObject(OrderInfo.class);
        } catch (Exception e) {
            orderInfo = null;
        }
    }

    public long getOrderId() {
        return orderId;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}

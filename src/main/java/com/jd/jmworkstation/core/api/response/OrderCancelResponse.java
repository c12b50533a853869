package com.jd.jmworkstation.core.api.response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltatix.protocol.http.HttpPacket;

/**
 * An order sent out of stock (shipped) with its delivery company and waybill, asked of the open
 * gateway with a plugin's credentials (jm.OrderOutStorageService.sopOutStorage, the method of the
 * app's request package OrderOutStorageDP; absent from the tree, written with what the order screens
 * read). After it the order leaves the "wait for stock out" list, so the order screens close on it.
 * The answer's success false carries the server's message (r_zh_desc).
 */
public class OrderCancelResponse extends HttpPacket {
    public static final String METHOD = "jm.OrderOutStorageService.sopOutStorage";

    private final long orderId;
    private final String logisticsId;
    private final String waybill;

    public OrderCancelResponse(String token, String appKey, String secret, long orderId, String logisticsId, String waybill) {
        super(token, appKey, secret);
        this.orderId = orderId;
        this.logisticsId = logisticsId;
        this.waybill = waybill;
        name = "OrderCancelResponse";
    }

    @Override
    public String getMethod() {
        return METHOD;
    }

    @Override
    public String createRequestParams() {
        JSONObject body = new JSONObject();
        body.put("orderClass", 22);
        JSONArray orders = new JSONArray();
        orders.add(orderId);
        body.put("orderIdList", orders);
        JSONArray waybills = new JSONArray();
        waybills.add(waybill);
        body.put("yunDanHaoList", waybills);
        body.put("logisticsCompanies", logisticsId);
        JSONObject params = new JSONObject();
        params.put("var1", body);
        params.put("var2", 109);
        return params.toJSONString();
    }

    @Override
    public void parseResult(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject result = JSON.parseObject(json);
            success = result.getBooleanValue("success");
            if (!success) {
                r_zh_desc = result.getString("message");
            }
        } catch (Exception e) {
            success = false;
        }
    }

    public long getOrderId() {
        return orderId;
    }
}

package com.jd.jmworkstation.core.api.response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltatix.protocol.http.HttpPacket;

/**
 * An order's delivery company and waybill asked again of the open gateway (jd.pop.trade.detail, the
 * method of the app's request package OrderInfoDP; absent from the tree, written with what the
 * stock-out screen reads): resultCode 1 when the answer held the order. A refused token (gateway
 * code 1002) needs a new sign-in (needsLogin).
 */
public class OrderResponse extends HttpPacket {
    public static final String METHOD = "jd.pop.trade.detail";

    private final long orderId;
    public int resultCode;
    private String logisticsId;
    private String waybill;

    public OrderResponse(String token, String appKey, String secret, long orderId) {
        super(token, appKey, secret);
        this.orderId = orderId;
        name = "OrderResponse";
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
            logisticsId = order.getString("logisticsId");
            waybill = order.getString("waybill");
            resultCode = order.containsKey("orderId") ? 1 : 0;
        } catch (Exception e) {
            resultCode = 0;
        }
    }

    /** The gateway refused the token: the account has to sign in again. */
    public boolean needsLogin() {
        return "1002".equals(respCode);
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public String getWaybill() {
        return waybill;
    }
}

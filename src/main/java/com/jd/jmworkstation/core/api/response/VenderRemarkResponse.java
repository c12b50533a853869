package com.jd.jmworkstation.core.api.response;

import android.text.TextUtils;

import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.jd.jmworkstation.data.db.entity.VenderRemarkInfo;
import com.jd.jmworkstation.utils.OrderParser;
import com.meltatix.protocol.http.HttpPacket;

/**
 * An order's vender remark (flag and text) asked of the open gateway with a plugin's credentials,
 * from the order's detail (jd.pop.trade.detail, OrderInfoDP's name; absent from the tree, written
 * with what the order detail screen reads). An order without a remark answers an empty one (flag 0).
 */
public class VenderRemarkResponse extends HttpPacket {
    public static final String METHOD = "jd.pop.trade.detail";

    private final long orderId;
    private VenderRemarkInfo venderRemarkInfo;

    public VenderRemarkResponse(String token, String appKey, String secret, long orderId) {
        super(token, appKey, secret);
        this.orderId = orderId;
        name = "VenderRemarkResponse";
    }

    @Override
    public String getMethod() {
        return METHOD;
    }

    @Override
    public String createRequestParams() {
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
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
            OrderInfo order = OrderParser.parseOrderInfo(json);
            if (order != null && order.getVenderRemarkQueryResult() != null) {
                OrderParser.parseVenderRemark(order, order.getVenderRemarkQueryResult());
            }
            venderRemarkInfo = order == null ? null : order.getVenderRemarkInfo();
        } catch (Exception e) {
            venderRemarkInfo = null;
        }
        if (venderRemarkInfo == null) {
            venderRemarkInfo = new VenderRemarkInfo();
            venderRemarkInfo.setRemark("");
            venderRemarkInfo.setOrderId(orderId);
        }
    }

    public long getOrderId() {
        return orderId;
    }

    public VenderRemarkInfo getVenderRemarkInfo() {
        return venderRemarkInfo;
    }
}

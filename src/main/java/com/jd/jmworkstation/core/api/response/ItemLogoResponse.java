package com.jd.jmworkstation.core.api.response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.data.db.entity.OrderItem;
import com.meltatix.protocol.http.HttpPacket;

/**
 * One ware (SKU) of an order asked of the open gateway with a plugin's credentials (absent from the
 * tree, written with what the order screens read): the request names the SKU and the order it
 * belongs to; the answer is the SKU's fields (logo, name, codes, stock, price) as JSON.
 */
public class ItemLogoResponse extends HttpPacket {
    public static final String METHOD = "jingdong.jm.order.sku.get";

    private final long skuId;
    private final long orderId;
    private String json;
    private OrderItem orderItem;

    public ItemLogoResponse(String token, String appKey, String secret, long skuId, long orderId) {
        super(token, appKey, secret);
        this.skuId = skuId;
        this.orderId = orderId;
        name = "ItemLogoResponse";
    }

    @Override
    public String getMethod() {
        return METHOD;
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("skuId", skuId);
        params.put("orderId", orderId);
        return params.toJSONString();
    }

    @Override
    public void parseResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject sku = JSON.parseObject(result);
            json = sku.toJSONString();
            orderItem = sku.toJavaObject(OrderItem.class);
        } catch (Exception e) {
            json = null;
            orderItem = null;
        }
    }

    public long getSkuId() {
        return skuId;
    }

    public long getOrderId() {
        return orderId;
    }

    /** The SKU of the answer (null when none came). */
    public OrderItem getOrderItem() {
        return orderItem;
    }

    /** The SKU's fields as the answer gave them, as JSON. */
    public String getJson() {
        return json;
    }
}

package com.jd.jmworkstation.core.api.response;

import com.meltatix.protocol.http.HttpPacket;

import com.alibaba.fastjson.JSONObject;

/**
 * How many orders each order kind holds, asked of the open gateway with a plugin's credentials
 * (jd.pop.trade.menu, the method of the app's request package OrderMenuCountDP, with its platform,
 * mode and vender_id; absent from the tree, written with what the order menu reads): the answer is
 * a JSON list of {status, orderTotal}, kept as its text.
 */
public class OrderCountResponse extends HttpPacket {
    public static final String METHOD = "jd.pop.trade.menu";

    private final String mode;
    private final String venderId;
    private String counts;

    public OrderCountResponse(String token, String appKey, String secret, String mode, String venderId) {
        super(token, appKey, secret);
        this.mode = mode;
        this.venderId = venderId;
        name = "OrderCountResponse";
    }

    @Override
    public String getMethod() {
        return METHOD;
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("platform", "android");
        params.put("mode", mode);
        params.put("vender_id", venderId);
        return params.toJSONString();
    }

    @Override
    public void parseResult(String json) {
        counts = json;
    }

    public String getCounts() {
        return counts;
    }
}

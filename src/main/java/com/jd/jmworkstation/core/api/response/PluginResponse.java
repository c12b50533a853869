package com.jd.jmworkstation.core.api.response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltatix.protocol.http.HttpPacket;

/**
 * A JD express waybill sent for an order by the JD express plugin's call of the open gateway
 * (jm.etms.waybill.send, the method of the app's request package OrderJDWaybillcodeSendDP; absent
 * from the tree, written with what the stock-out screen reads): resultCode 1 when the answer came;
 * a refused token (gateway code 1002) needs a new sign-in (needsLogin).
 */
public class PluginResponse extends HttpPacket {
    public static final String METHOD = "jm.etms.waybill.send";

    private final JSONObject params;
    public int resultCode;

    public PluginResponse(String token, String appKey, String secret, JSONObject params) {
        super(token, appKey, secret);
        this.params = params;
        name = "PluginResponse";
    }

    @Override
    public String getMethod() {
        return METHOD;
    }

    @Override
    public String createRequestParams() {
        return params.toJSONString();
    }

    @Override
    public void parseResult(String json) {
        resultCode = 1;
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject result = JSON.parseObject(json);
            if (result.containsKey("success")) {
                success = result.getBooleanValue("success");
            }
        } catch (Exception e) {
            resultCode = 0;
        }
    }

    /** The gateway refused the token: the account has to sign in again. */
    public boolean needsLogin() {
        return "1002".equals(respCode);
    }
}

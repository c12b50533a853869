package com.jd.jmworkstation.core.api.response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltatix.protocol.http.HttpPacket;

/**
 * The shop's JD express customer (contract) code, asked of the open gateway with a plugin's
 * credentials (absent from the tree, written with what the order screens read): the request and
 * its parsed answer.
 */
public class CustomerCodeResult extends HttpPacket {
    public static final String METHOD = "jingdong.etms.customer.code.get";

    private String customerCode;

    public CustomerCodeResult(String token, String appKey, String secret) {
        super(token, appKey, secret);
        name = "CustomerCodeResult";
    }

    @Override
    public String getMethod() {
        return METHOD;
    }

    @Override
    public String createRequestParams() {
        return "{}";
    }

    @Override
    public void parseResult(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject obj = JSON.parseObject(json);
            customerCode = obj == null ? null : obj.getString("customerCode");
        } catch (Exception e) {
            customerCode = null;
        }
    }

    public String getCustomerCode() {
        return customerCode;
    }
}

/*
 * Parameters for the report request, sent to HOST plus REPORT_PATH. buildBody builds the common
 * body, marks it v3 with the session token under key 16, and falls back to v1 when Umid is not
 * enabled. It then records the chosen version, which isV3 exposes to the request's retry and
 * response logic.
 */
package com.jd.security.jdguard.eva.net.module;

import android.text.TextUtils;
import android.util.Pair;

import com.jd.security.jdguard.core.AppContextProvider;
import com.jd.security.jdguard.eva.Umid;

import org.json.JSONObject;

class ReportPayload extends RequestParams2 {
    /**
     * 是否使用v3版本，默认开启
     */
    private boolean v3Enabled = true;

    ReportPayload() {
        this.path = ApiConstants.REPORT_PATH;
        this.host = ApiConstants.HOST;
    }

    /**
     * 版本3 body 生成，未启用时回退为版本1
     */
    static JSONObject buildReportBody(JSONObject dataJson, Pair<String, Object>... kvs) throws Throwable {
        JSONObject json = RequestUtils.buildCommonBody(dataJson, kvs);
        String token = AppContextProvider.getSessionToken();
        json.put("12", "v3");
        json.put("16", token);
        if (!Umid.isEnabled(false)) {
            json.put("12", "v1");
        }
        return json;
    }

    @Override
    public String buildBody() throws Throwable {
        JSONObject body = buildReportBody(payload, extraKeys);
        try {
            // isV3 therefore reflects the most recent buildBody call; before any call it returns
            // true.
            this.v3Enabled = TextUtils.equals("v3", body.optString("12", ""));
        } catch (Throwable ignored) {
        }
        return owner.buildBody(body);
    }

    public boolean isV3() {
        return this.v3Enabled;
    }
}

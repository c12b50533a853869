package com.jd.jmworkstation.core.api.response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.data.db.entity.Logistics;
import com.meltatix.protocol.http.HttpPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's delivery companies asked of the open gateway with a plugin's credentials
 * (jm.order.getCompanyCustomInfo, the method of the app's request package LogisticsListDP; absent
 * from the tree, written with what the order screens read): each company's id and name, and whether
 * it takes cash on delivery ("cod"). resultCode is 1 when the answer held a list.
 */
public class LogisticsListResponse extends HttpPacket {
    public static final String METHOD = "jm.order.getCompanyCustomInfo";

    private final String pin;
    private final List<Logistics> logisticsList = new ArrayList<>();
    private final List<String> codIds = new ArrayList<>();
    private int resultCode;

    public LogisticsListResponse(String token, String appKey, String secret, String pin) {
        super(token, appKey, secret);
        this.pin = pin;
        name = "LogisticsListResponse";
    }

    @Override
    public String getMethod() {
        return METHOD;
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("platform", "android");
        if (pin != null) {
            params.put("pin", pin);
        }
        return params.toJSONString();
    }

    @Override
    public void parseResult(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray companies = JSON.parseObject(json).getJSONArray("logisticsList");
            if (companies == null) {
                return;
            }
            for (int i = 0; i < companies.size(); i++) {
                JSONObject company = companies.getJSONObject(i);
                String id = company.getString("logisticsId");
                logisticsList.add(new Logistics(id, company.getString("logisticsName")));
                if (company.getBooleanValue("cod")) {
                    codIds.add(id);
                }
            }
            resultCode = 1;
        } catch (Exception e) {
            resultCode = 0;
        }
    }

    public List<Logistics> getLogisticsList() {
        return logisticsList;
    }

    /** The ids of the companies that take cash on delivery. */
    public List<String> getCodIds() {
        return codIds;
    }

    public int getResultCode() {
        return resultCode;
    }
}

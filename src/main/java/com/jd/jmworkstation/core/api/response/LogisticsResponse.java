package com.jd.jmworkstation.core.api.response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.data.entity.LogisticsTrace;
import com.meltatix.protocol.http.HttpPacket;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * An order's delivery traces asked of the open gateway with a plugin's credentials (absent from
 * the tree, written from the order screens' reads and the app's request packages of these calls):
 * by order id (jm.Distribution.getOrdershipInfo: the first waybill's carrier, number and traces)
 * or by a JD express waybill number (jm.etms.trace.get: its operations, newest first).
 */
public class LogisticsResponse extends HttpPacket {
    public static final String METHOD_ORDER = "jm.Distribution.getOrdershipInfo";
    public static final String METHOD_WAYBILL = "jm.etms.trace.get";

    private final String method;
    private final JSONObject params = new JSONObject();
    private ArrayList<LogisticsTrace> data;
    private String thirdId;
    private String thirdName;
    private String shipId;
    private String message;

    public LogisticsResponse(String token, String appKey, String secret, long orderId, String waybill) {
        super(token, appKey, secret);
        name = "LogisticsResponse";
        params.put("platform", "android");
        if (waybill != null) {
            method = METHOD_WAYBILL;
            params.put("waybillCode", waybill);
        } else {
            method = METHOD_ORDER;
            params.put("orderId", String.valueOf(orderId));
        }
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public String createRequestParams() {
        return params.toJSONString();
    }

    @Override
    public void parseResult(String json) {
        data = null;
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            if (METHOD_WAYBILL.equals(method)) {
                JSONArray operations = JSON.parseArray(json);
                data = new ArrayList<>();
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
                for (int i = 0; i < operations.size(); i++) {
                    JSONObject operation = operations.getJSONObject(i);
                    LogisticsTrace trace = new LogisticsTrace();
                    String remark = operation.getString("opeRemark");
                    trace.setProcessInfo(remark == null ? "" : remark);
                    if (operation.containsKey("opeTime")) {
                        try {
                            trace.setTraceDate(format.parse(operation.getString("opeTime")).getTime());
                        } catch (ParseException e) {
                            trace.setTraceDate(0L);
                        }
                    }
                    data.add(trace);
                }
                Collections.reverse(data);
                return;
            }
            JSONObject result = JSON.parseObject(json);
            message = result.getString("message");
            JSONArray waybills = result.getJSONArray("listWaybill");
            if (waybills == null) {
                return;
            }
            data = new ArrayList<>();
            if (waybills.isEmpty()) {
                return;
            }
            JSONObject waybill = waybills.getJSONObject(0);
            thirdId = waybill.getString("thirdId");
            thirdName = waybill.getString("thirdName");
            shipId = waybill.getString("shipId");
            JSONArray traces = waybill.getJSONArray("listTrace");
            for (int i = 0; traces != null && i < traces.size(); i++) {
                JSONObject item = traces.getJSONObject(i);
                LogisticsTrace trace = new LogisticsTrace();
                trace.setProcessInfo(item.getString("processInfo"));
                trace.setProcessDate(item.getLongValue("processDate"));
                trace.setTraceDate(item.getLongValue("traceDate"));
                trace.setShipId(item.getString("shipId"));
                trace.setThirdId(item.getIntValue("thirdId"));
                data.add(trace);
            }
        } catch (Exception e) {
            data = null;
        }
    }

    /** The traces (null when the answer held none that could be read). */
    public ArrayList<LogisticsTrace> getTraces() {
        return data;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getThirdName() {
        return thirdName;
    }

    public String getShipId() {
        return shipId;
    }

    /** The server's message of a failed answer. */
    public String getMessage() {
        return message;
    }
}

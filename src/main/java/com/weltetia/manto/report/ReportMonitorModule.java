/*
 * Exposes a reportMonitor JS API method that reads a JSON string holding bizType and bizValue plus
 * app metadata from the argument bundle and builds a ReportRequest. The request goes to a
 * host-provided IMantoReport service when one is available, otherwise straight to
 * MantoJDHttpHandler. initData turns the JS arguments into the bundle handleMethod reads by
 * storing the whole JSON object as a string under data. Each failure path passes a Bundle whose
 * errorMessage string describes the cause to onFailed.
 */
package com.weltetia.manto.report;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.Manto;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;
import com.weltetia.manto.network.common.IMantoHttpListener;
import com.weltetia.manto.network.common.MantoJDHttpHandler;
import com.weltetia.manto.network.mantorequests.ReportRequest;
import com.weltetia.manto.sdk.api.IMantoReport;

import java.util.List;

import org.json.JSONObject;

public class ReportMonitorModule extends AbstractMantoModule {
    @Override
    public String getModuleName() {
        return "reportMonitor";
    }

    /**
     * The method name is not checked, so any call routed to this module is treated as a report.
     */
    @Override
    public void handleMethod(String methodName, MantoCore manto, Bundle args, final MantoResultCallBack callBack) {
        String msg;
        String data = args.getString("data");
        // data is the JSON text stored by initData; without it there is nothing to parse.
        if (data == null) {
            Bundle bundle = new Bundle();
            bundle.putString("errorMessage", "param is null");
            callBack.onFailed(bundle);
            return;
        }

        String appId = args.getString("appid");
        String appType = args.getString("type");
        String scene = args.getString("mpScene");
        String mpVersionName = args.getString("mpVersionName");
        String appTraceId = args.getString("appTraceId");
        String mpBuild = args.getString("mpBuild");

        // appType is only checked for null here and is not passed on to the request.
        if (appId == null || appType == null) {
            msg = "appId null";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String bizType = jsonObject.optString("bizType");
                // optInt yields 0 when bizValue is missing or not numeric, so for example
                // {"bizType":"x"} gives 0 and fails with "biz param error".
                int bizValue = jsonObject.optInt("bizValue");
                if (TextUtils.isEmpty(bizType) || bizValue <= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("errorMessage", "biz param error");
                    callBack.onFailed(bundle);
                    return;
                }
                final ReportRequest request = new ReportRequest(appId, mpVersionName, bizType, bizValue, scene, "1", appTraceId, mpBuild);

                // Prefer the host's report service; fall back to a direct HTTP commit
                IMantoReport CxReport = Manto.getInstance(IMantoReport.class);
                if(CxReport != null) {
                    // The host service's response body is ignored; any onSuccess from it counts as
                    // success.
                    CxReport.reportData(request.getFunctionId(), request.getPostBody(), new IMantoReport.IMantoReportCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            callBack.onSuccess(null);
                        }

                        @Override
                        public void onError(JSONObject jsonObject, Throwable t) {
                            Bundle bundle = new Bundle();
                            bundle.putString("errorMessage", t.getMessage());
                            callBack.onFailed(bundle);
                        }
                    });
                    // Returning here keeps the report from also being committed over HTTP.
                    return;
                }

                MantoJDHttpHandler.commit(request, new IMantoHttpListener() {
                    @Override
                    public void onError(JSONObject jsonObject, Throwable t) {
                        Bundle bundle = new Bundle();
                        bundle.putString("errorMessage", t.getMessage());
                        callBack.onFailed(bundle);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A missing code defaults to -1, so only an explicit code of 0 counts as
                        // success.
                        int code = jsonObject.optInt("code", -1);
                        if (code == 0) {
                            callBack.onSuccess(null);
                        } else {
                            Bundle bundle = new Bundle();
                            // The server's errorMessage is passed through, and it becomes an empty
                            // string when absent.
                            bundle.putString("errorMessage", jsonObject.optString("errorMessage"));
                            callBack.onFailed(bundle);
                        }
                    }
                });
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                Bundle bundle = new Bundle();
                bundle.putString("errorMessage", e.getMessage());
                callBack.onFailed(bundle);
                return;
            }
        }
        // Reached only when appid or type is missing, and it reports "appId null" in both cases.
        Bundle bundle = new Bundle();
        bundle.putString("errorMessage", msg);
        callBack.onFailed(bundle);
    }

    @Override
    public Bundle initData(String methodName, MantoCore manto, JSONObject args) {
        // The whole argument object is serialized, and handleMethod parses it again from the data
        // key.
        String data = args.toString();
        Bundle ret = new Bundle(1);
        ret.putString("data", data);
        return ret;
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> list) {
        // Adds reportMonitor to the JS API methods this module declares.
        list.add(new JsApiMethod("reportMonitor", 1));
    }
}

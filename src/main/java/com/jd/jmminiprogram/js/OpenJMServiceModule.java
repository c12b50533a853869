/*
 * Exposes an openJMService JS API that forwards a serviceCode from the app config to the
 * navigation proxy activity. initData builds the JSON holding serviceCode and a MINI_ROUTER_FLAG
 * set to the module name. handleMethod replies with success and starts the proxy activity with
 * that string unchanged.
 */
package com.jd.jmminiprogram.js;

import android.app.Activity;
import android.os.Bundle;

import com.jd.jmminiprogram.MiniJsErrorReporter;
import com.jd.jmminiprogram.activity.JmpNavigateProxyActivity;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;

import java.util.List;

import org.json.JSONObject;

public class OpenJMServiceModule extends AbstractMantoModule {
    @Override
    public void handleMethod(String method, MantoCore mantoCore, Bundle bundle, MantoResultCallBack mantoResultCallBack) {
        Activity mActivity = mantoCore.getActivity();
        // Without an activity no callback is sent, but the report at the end still runs.
        if (mActivity != null) {
            String jsonParam = bundle.getString("jsonParam");
            Bundle bundleBack = new Bundle();
            bundleBack.putString("result", "success");
            mantoResultCallBack.onSuccess(bundleBack);
            // jsonParam is passed on without parsing; a missing key means Bundle.getString returns
            // null here.
            JmpNavigateProxyActivity.startActivity(mActivity, jsonParam);
        }
        MiniJsErrorReporter.INSTANCE.reportMiniJsError("OpenJMServiceJsApi");
    }
    @Override
    public Bundle initData(String method, MantoCore mantoCore, JSONObject appConfig) {
        // optString returns "" when serviceCode is absent, so the key is written in every case.
        String serviceCode = appConfig.optString("serviceCode");
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("MINI_ROUTER_FLAG", getModuleName());
        object.put("serviceCode", serviceCode);
        Bundle bundle = new Bundle();
        // This is the jsonParam string that handleMethod later hands to the proxy activity.
        bundle.putString("jsonParam", object.toString());
        return bundle;
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> list) {
        list.add(new JsApiMethod(getModuleName(), 10004, 1));
    }

    @Override
    public String getModuleName() {
        return "openJMService";
    }
}

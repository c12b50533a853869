/*
 * Exposes an openJMWebView JS API. It passes a url and a serviceCode from the app config, tagged
 * with a MINI_ROUTER_FLAG set to the module name, to the navigation proxy activity. handleMethod
 * does not inspect the JSON; it acknowledges success, starts the activity and reports the
 * parameters.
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

public class OpenJMWebViewModule extends AbstractMantoModule {
    @Override
    public void handleMethod(String method, MantoCore mantoCore, Bundle bundle, MantoResultCallBack mantoResultCallBack) {
        Activity mActivity = mantoCore.getActivity();
        // With no activity the method returns silently, with no callback and no report.
        if (mActivity != null) {
            String jsonParam = bundle.getString("jsonParam");
            Bundle bundleBack = new Bundle();
            bundleBack.putString("result", "success");
            // Success is sent before the activity is started.
            mantoResultCallBack.onSuccess(bundleBack);
            JmpNavigateProxyActivity.startActivity(mActivity, jsonParam);
            MiniJsErrorReporter.INSTANCE.reportMiniJsError("openJMWebView,params:"+jsonParam);
        }
    }

    @Override
    public Bundle initData(String method, MantoCore mantoCore, JSONObject appConfig) {
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("MINI_ROUTER_FLAG", getModuleName());
        // A missing url or serviceCode becomes an empty string through optString, so both keys are
        // always present.
        object.put("url", appConfig.optString("url"));
        object.put("serviceCode", appConfig.optString("serviceCode"));
        Bundle bundle = new Bundle();
        bundle.putString("jsonParam", object.toJSONString());
        return bundle;
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> list) {
        // Same registration arguments as openDongDong and openMobileUrl; only the name differs,
        // and it comes from getModuleName.
        list.add(new JsApiMethod(getModuleName(), 10002, 1));
    }

    @Override
    public String getModuleName() {
        return "openJMWebView";
    }
}

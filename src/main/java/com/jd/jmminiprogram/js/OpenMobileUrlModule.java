/*
 * Exposes an openMobileUrl JS API. It resolves a url through ProcessLauncher.parseMobileUrl and,
 * when the caller set onCurrentPage, loads that url into a new JmWebView built on the current
 * activity. Success goes to the caller before any parsing, so parse and load failures never reach
 * the caller. handleMethod catches them silently, and loadUrlInWebView logs its own. initData
 * supplies the JSON with the url and a MINI_ROUTER_FLAG set to the module name.
 */
package com.jd.jmminiprogram.js;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmminiprogram.MiniJsErrorReporter;
import com.obdanor.process.ProcessLauncher;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;
import com.jm.web.webview.JmWebView;
import logging.Logger2;

import java.util.List;

/**
 * 拉起webview页面
 */
public class OpenMobileUrlModule extends AbstractMantoModule {



    @SuppressLint("CheckResult")
    @Override
    public void handleMethod(String method, MantoCore mantoCore, Bundle bundle, MantoResultCallBack mantoResultCallBack) {
        Activity mActivity = mantoCore.getActivity();
        String jsonParam = bundle.getString("jsonParam");
        Bundle bundleBack = new Bundle();
        bundleBack.putString("result", "success");
        // Sent on every call, even when there is no activity and nothing is loaded.
        mantoResultCallBack.onSuccess(bundleBack);
        if (mActivity != null) {
            try {
                // A null jsonParam yields a null object and a malformed one throws; in both cases
                // control ends in the empty catch below and nothing more is done.
                JSONObject jsonObject = JSON.parseObject(jsonParam);
                // The containsKey check keeps the flag at false when onCurrentPage is absent.
                boolean onCurrentPage = jsonObject.containsKey("onCurrentPage")
                        ? jsonObject.getBoolean("onCurrentPage").booleanValue() : false;
                // The resolved url arrives asynchronously through subscribeNext; onCurrentPage and
                // mActivity are captured by the lambda for that later call.
                ProcessLauncher.parseMobileUrl(jsonParam).subscribeNext((url) -> {
                    loadUrlInWebView(onCurrentPage, mActivity, url);
                });
            } catch (Exception e) {
            }
        }
    }

    private static void loadUrlInWebView(boolean onCurrentPage, Activity mActivity, String url) throws Exception {
        // A url is loaded only when onCurrentPage is true; with false the resolved url is not used
        // here.
        if(onCurrentPage) {
            try {
                JmWebView jmWebView = new JmWebView(mActivity, false);
                jmWebView.loadTargetUrl(url);
                MiniJsErrorReporter.INSTANCE.reportMiniJsError("openMobileUrl-url = " + url);
            } catch (Exception e) {
                // Failures while building or loading the web view are logged at debug level and
                // not rethrown, so the throws clause never fires from this block.
                Logger2.logDebug(e.getMessage());
            }
        }

    }

    @Override
    public Bundle initData(String method, MantoCore mantoCore, org.json.JSONObject appConfig) {
        JSONObject object = new JSONObject();
        // A missing url becomes "" through optString.
        object.put("MINI_ROUTER_FLAG", getModuleName());
        Bundle bundle = new Bundle();
        object.put("url", appConfig.optString("url"));
        bundle.putString("jsonParam", object.toJSONString());
        return bundle;
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> list) {
        list.add(new JsApiMethod(getModuleName(), 10002, 1));
    }

    @Override
    public String getModuleName() {
        return "openMobileUrl";
    }
}

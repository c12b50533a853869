/*
 * Implements getWebCookieJM, which fetches a web cookie for the current login key and returns it
 * to the mini program. initData copies the isForce and isPtkey arguments into a JSON string.
 * handleMethod turns them into booleans and subscribes to the host's cookie fetch. The outcome is
 * delivered through the subscribers as either a cookie bundle or a failure bundle.
 */
package com.jd.jmminiprogram.js;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;
import com.jd.jmminiprogram.MiniJsErrorReporter;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.process.ProcessLauncher;
import io.reactivex.functions.Consumer;

import java.util.List;

public class WebCookieModule extends AbstractMantoModule {

    /**
     * url holds the string emitted by the cookie fetch and is returned under the key cookie.
     */
    private static void returnCookie(final MantoResultCallBack mantoResultCallBack, String url) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("cookie", url);
        mantoResultCallBack.onSuccess(bundle);
    }

    /**
     * The lint suppression covers the Disposable returned by subscribe, which is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void handleMethod(String method, MantoCore mantoCore, Bundle bundle, final MantoResultCallBack mantoResultCallBack) {
        JSONObject jsonObject = JSON.parseObject(bundle.getString("jsonParam"));
        boolean isPtkey = false;
        // A flag is true only for the exact string 1, so isPtkey "1" gives true while "0" or the
        // empty string from initData gives false.
        if (jsonObject.get("isPtkey") != null) {
            isPtkey = jsonObject.get("isPtkey").equals("1");
        }
        boolean isForce = false;
        if (jsonObject.get("isForce") != null) {
            isForce = jsonObject.get("isForce").equals("1");
        }
        ProcessLauncher.fetchWebCookie(PinUserCache.getInstance5().getCurrentPinKey(), isForce, isPtkey)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        returnCookie(mantoResultCallBack, url);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Bundle bundle = new Bundle();
                        // Failures report code 0 with the throwable's message, which may be null.
                        bundle.putString("code", "0");
                        bundle.putString("msg", throwable.getMessage());
                        mantoResultCallBack.onFailed(bundle);
                    }
                });
        // The report is sent after subscribing, whether or not the fetch succeeds.
        MiniJsErrorReporter.INSTANCE.reportMiniJsError("getWebCookieJM");
    }

    @Override
    public Bundle initData(String method, MantoCore mantoCore, org.json.JSONObject jsonObject) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("MINI_ROUTER_FLAG", getModuleName());
        Bundle bundle = new Bundle();
        // optString makes absent arguments empty strings rather than null, so the null checks in
        // handleMethod pass for bundles built here.
        jsonParam.put("isForce", jsonObject.optString("isForce"));
        jsonParam.put("isPtkey", jsonObject.optString("isPtkey"));
        bundle.putString("jsonParam", jsonParam.toJSONString());
        return bundle;
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> list) {
        list.add(new JsApiMethod(getModuleName(), 10002, 1));
    }

    @Override
    public String getModuleName() {
        return "getWebCookieJM";
    }
}

/*
 * Exposes jm_setClipboardData, which copies the data string from the call's JSON to the clipboard
 * through ClipboardUtils. It answers with a result made of the module name followed by success.
 * initData forwards the whole app config as jsonParam, and handleMethod parses it with org.json.
 * Every call is reported, whether or not a callback was sent.
 */
package com.jd.jmminiprogram.js;

import android.app.Activity;
import android.os.Bundle;

import com.jd.jmminiprogram.MiniJsErrorReporter;
import com.jd.jmworkstation.jmview.utils.ClipboardUtils;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;
import logging.Logger2;

import java.util.List;

import org.json.JSONObject;

/**
 * 设置剪贴板数据
 */
public class SetClipboardDataModule extends AbstractMantoModule {
    @Override
    public void handleMethod(String method, MantoCore mantoCore, Bundle bundle, MantoResultCallBack mantoResultCallBack) {
        // No callback is sent when the activity is null; parsing failures are reported through
        // onFailed.
        Activity mActivity = mantoCore.getActivity();
        if (mActivity != null) {
            try {
                String jsonParam = bundle.getString("jsonParam");
                // A null jsonParam or malformed JSON throws here, ending in the catch with
                // onFailed.
                JSONObject jsonObject = new JSONObject(jsonParam);
                // getString throws when the data key is missing, which ends in the logged catch
                // with a failure callback.
                String text = jsonObject.getString("data");
                ClipboardUtils.copyText(mActivity, text);
                Bundle bundleBack = new Bundle();
                // The result is the module name joined to success, giving
                // "jm_setClipboardDatasuccess".
                bundleBack.putString("result", getModuleName() + "success");
                mantoResultCallBack.onSuccess(bundleBack);
            } catch (Exception e) {
                Logger2.logError("JMP-TAG", e);
                // The failure bundle is empty; the cause appears only in the log.
                mantoResultCallBack.onFailed(new Bundle());
            }
        }
        MiniJsErrorReporter.INSTANCE.reportMiniJsError("jm_setClipboardData");
    }

    @Override
    public Bundle initData(String method, MantoCore mantoCore, JSONObject appConfig) {
        Bundle bundle = new Bundle();
        bundle.putString("jsonParam", appConfig.toString());
        return bundle;
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> list) {
        // The registered name equals getModuleName, which also matches the reported tag string.
        list.add(new JsApiMethod(getModuleName(), 10005, 1));
    }

    @Override
    public String getModuleName() {
        return "jm_setClipboardData";
    }
}

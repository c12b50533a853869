/*
 * Exposes one JS API, jm_getClipboardData, which returns the current clipboard text to the mini
 * program in a bundle with result success and the text under data.
 */
package com.jd.jmminiprogram.js;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;
import com.jd.jmworkstation.jmview.utils.ClipboardUtils;
import com.jd.jmminiprogram.MiniJsErrorReporter;
import logging.Logger2;

import java.util.List;

import org.json.JSONObject;

public class ClipboardModule extends AbstractMantoModule {

    @Override
    public void handleMethod(String method, MantoCore mantoCore, Bundle bundle, MantoResultCallBack mantoResultCallBack) {
        try {
            Activity activity = mantoCore.getActivity();
            if (activity != null) {
                // Reading the clipboard needs the activity as context; without an activity no
                // callback is made.
                String value = ClipboardUtils.pasteText(activity);
                Bundle result = new Bundle();
                result.putString("result", "success");
                result.putString("data", value);
                mantoResultCallBack.onSuccess(result);
            }
            // The usage report runs whether or not an activity was present. Any exception from
            // reading or reporting is only logged, and no failure callback is sent.
            MiniJsErrorReporter.INSTANCE.reportMiniJsError("jm_getClipboardData");
        } catch (Exception e) {
            Logger2.logDebug("JMP-TAG",e);
        }
    }

    @Override
    public Bundle initData(String method, MantoCore mantoCore, JSONObject jsonObject) {
        return new Bundle();
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> list) {
        list.add(new JsApiMethod(getModuleName(), 10005, 1));
    }

    @Override
    public String getModuleName() {
        return "jm_getClipboardData";
    }
}

/*
 * Stand-in for a JS API of the mini-program SDK's JD extension (not in the tree and not rebuilt):
 * getJosAuthCode hands the mini program account data from the sign-in service, which is not rebuilt; the
 * stand-in answers every call with a failure.
 */
package com.jd.manto.jdext.code;

import android.os.Bundle;

import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;

import org.json.JSONObject;

import java.util.List;

public class JsApiGetJosAuthCode extends AbstractMantoModule {

    @Override
    public String getModuleName() {
        return "getJosAuthCode";
    }

    @Override
    public Bundle initData(String method, MantoCore core, JSONObject data) {
        return new Bundle();
    }

    @Override
    public void handleMethod(String method, MantoCore core, Bundle data, MantoResultCallBack callBack) {
        Bundle result = new Bundle();
        result.putString("result", getModuleName() + ":fail");
        if (callBack != null) {
            callBack.onFailed(result);
        }
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> methods) {
        methods.add(new JsApiMethod(getModuleName(), 0, 0));
    }
}

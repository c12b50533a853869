/*
 * Stand-in for a JS API of the mini-program SDK (the SDK is not in the tree and is not rebuilt):
 * the host extends it with its own handling; registered with Manto.c / Manto.b.
 */
package com.weltetia.manto.jsapi.refact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;

import org.json.JSONObject;

import java.util.List;

/** scanCode: the host opens its scanner (scan); its result comes back through OnResult. */
public abstract class JsApiScanCode extends AbstractMantoModule {

    public abstract void scan(Activity activity, Bundle bundle, MantoResultCallBack resultCallBack);

    /** Turns the scanner screen's result into the answer to the JS call. */
    public abstract Bundle OnResult(Intent data, int resultCode);

    @Override
    public String getModuleName() {
        return "scanCode";
    }

    @Override
    public Bundle initData(String method, MantoCore core, JSONObject data) {
        return new Bundle();
    }

    @Override
    public void handleMethod(String method, MantoCore core, Bundle data, MantoResultCallBack callBack) {
        scan(core == null ? null : core.getActivity(), data, callBack);
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> methods) {
        methods.add(new JsApiMethod(getModuleName(), 0, 0));
    }
}

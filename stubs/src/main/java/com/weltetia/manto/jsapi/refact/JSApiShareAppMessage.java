/*
 * Stand-in for a JS API of the mini-program SDK (the SDK is not in the tree and is not rebuilt):
 * the host extends it with its own handling; registered with Manto.c / Manto.b.
 */
package com.weltetia.manto.jsapi.refact;

import android.os.Bundle;

import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/** shareAppMessage: the host shares what the page gives (shareMantoApp). */
public abstract class JSApiShareAppMessage extends AbstractMantoModule {

    public abstract void shareMantoApp(MantoCore core, Bundle bundle, MantoResultCallBack callBack);

    @Override
    public String getModuleName() {
        return "shareAppMessage";
    }

    @Override
    public Bundle initData(String method, MantoCore core, JSONObject data) {
        Bundle bundle = new Bundle();
        if (data != null) {
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = data.opt(key);
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value != null) {
                    bundle.putString(key, String.valueOf(value));
                }
            }
        }
        return bundle;
    }

    @Override
    public void handleMethod(String method, MantoCore core, Bundle data, MantoResultCallBack callBack) {
        shareMantoApp(core, data, callBack);
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> methods) {
        methods.add(new JsApiMethod(getModuleName(), 0, 0));
    }
}

/*
 * Stand-in for the mini-program SDK's JS API module base (the SDK is not in the tree and is not
 * rebuilt): host modules extend it and are registered with Manto.c (private) / Manto.b (public).
 */
package com.weltetia.manto.jsapi.openmodule;

import android.os.Bundle;

import com.weltetia.manto.MantoCore;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMantoModule {

    public abstract String getModuleName();

    /** Turns the JS call's arguments into the bundle that handleMethod gets. */
    public abstract Bundle initData(String method, MantoCore core, JSONObject data);

    public abstract void handleMethod(String method, MantoCore core, Bundle data, MantoResultCallBack callBack);

    protected abstract void injectJsApiMethod(List<JsApiMethod> methods);

    /** The JS API names this module answers. */
    public final List<JsApiMethod> getJsApiMethods() {
        List<JsApiMethod> methods = new ArrayList<>();
        injectJsApiMethod(methods);
        return methods;
    }

    /** Sends an event to a page of the mini program. */
    public void dispatchEvent(MantoCore core, String event, JSONObject data, int pageId) {
        if (core != null) {
            core.dispatchEvent(event, data == null ? "{}" : data.toString(), pageId);
        }
    }
}

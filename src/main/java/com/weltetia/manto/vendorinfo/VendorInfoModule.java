/*
 * JS-API module registered under the name "VendorInfo" that exposes a single method,
 * shareVenderInfo. initData packs the incoming JSON into a Bundle under "params". handleMethod
 * reads that string back, parses it, and for shareVenderInfo stores the object on the latest
 * runtime before reporting success. A parse failure or any other event name reports failure
 * instead.
 */
package com.weltetia.manto.vendorinfo;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.manto.MantoApp;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.appcore.MantoAppCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;

import java.util.List;

import org.json.JSONObject;

public class VendorInfoModule extends AbstractMantoModule {

    @Override
    public final String getModuleName() {
        return "VendorInfo";
    }

    @Override
    public final void handleMethod(String event, MantoCore mantoCore, Bundle params, MantoResultCallBack callback) {
        // With a null core or null params the method returns without invoking the callback at all.
        if (mantoCore == null || params == null) return;
        String jsonParams = params.getString("params");
        JSONObject object = null;
        // Parse errors are swallowed, leaving object null so the request is reported as failed
        // below.
        try {
            object = new JSONObject(jsonParams);
        } catch (Exception e) {
        }
        if (object == null) {
            callback.onFailed(null);
            return;
        }
        if (TextUtils.equals(event, "shareVenderInfo")) {
            // Casts the core to MantoAppCore; when no runtime exists, nothing is stored but
            // success is still reported.
            MantoApp app = ((MantoAppCore) mantoCore).getLatestRuntime();
            if (app != null) {
                // keep the shared vendor info on the current runtime
                app.vendorInfo = object;
            }
            callback.onSuccess(null);
        } else {
            callback.onFailed(null);
        }
    }

    @Override
    public final Bundle initData(String event, MantoCore mantoCore, JSONObject jsonObject) {
        Bundle bundle = new Bundle();
        bundle.putString("params", jsonObject.toString());
        return bundle;
    }

    @Override
    protected final void injectJsApiMethod(List<JsApiMethod> list) {
        // Registers the event name that handleMethod checks, so the two strings must stay in sync.
        list.add(new JsApiMethod("shareVenderInfo", 1));
    }

}

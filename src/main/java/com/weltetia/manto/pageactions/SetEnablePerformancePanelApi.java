/*
 * Handles "setEnablePerformancePanel" by reading "enable", which defaults to false. Only when that
 * value differs from the runtime debug config's performancePanelEnabled does it pass the value,
 * the app id and the package type to PerformancePanelHelper. It replies "ok" whether or not
 * anything changed.
 */
package com.weltetia.manto.pageactions;

import android.text.TextUtils;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.jsapi.JsApiHandler;
import com.weltetia.manto.utils.MantoStringUtils;
import com.weltetia.manto.whitescreen.PerformancePanelHelper;

import org.json.JSONObject;

public class SetEnablePerformancePanelApi extends JsApiHandler {
    @Override
    public final void exec(JsApiContext context, JSONObject data, int callbackId, String callbackName) {
        boolean enable = data.optBoolean("enable", false);

        if (context.getRuntime().debugConfig.performancePanelEnabled != enable) {
            String type = "";
            if (context.getRuntime().pkgDetail != null) {
                type = MantoStringUtils.optional(context.getRuntime().pkgDetail.type, "");
            }

            // The update is skipped only when the type is "1" and the runtime is in debug mode. A
            // missing package detail leaves the type empty, which lets the update through.
            if (!TextUtils.equals(type, "1") || !context.getRuntime().isDebugMode()) {
                PerformancePanelHelper.setEnabled(context.getContext(), context.getAppId(), enable, type);
            }
        }
        context.callback(callbackId, putErrMsg("ok", null, callbackName));
    }

    @Override
    public String getJsApiName() {
        return "setEnablePerformancePanel";
    }
}

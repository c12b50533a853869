/*
 * Handles getAppConfig by checking only the request's type field. A positive type answers ok with
 * a data value of ok; a zero, negative or missing type, or a null request, answers fail.
 */
package com.weltetia.manto.device;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.jsapi.JsApiHandler;
import com.weltetia.manto.utils.MantoLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetAppConfigApi extends JsApiHandler {

    private final static String TAG = "g";
    @Override
    public final void exec(JsApiContext jsApiContext, JSONObject jsonObject, int i, String callbackId) {
        if (jsonObject != null) {
            // optInt falls back to 0 when type is absent or not numeric, which sends such requests
            // into the fail branch.
            int type = jsonObject.optInt("type", 0);
            if (type > 0) {
                Map<String, Object> data = new HashMap<>();
                data.put("data", "ok");
                jsApiContext.invokeCallback(i, putErrMsg("ok", data, callbackId));
            } else {
                jsApiContext.invokeCallback(i, putErrMsg("fail", null, callbackId));
            }
        } else {
            jsApiContext.invokeCallback(i, putErrMsg("fail", null, callbackId));
            MantoLog.e(TAG, "data is null");
            return;
        }
    }

    @Override
    public String getJsApiName() {
        return "getAppConfig";
    }
}

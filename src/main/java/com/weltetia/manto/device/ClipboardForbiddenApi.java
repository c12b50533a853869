/*
 * Answers every getClipboardData call with a fixed failure message, so script cannot read
 * clipboard contents through this handler; the request arguments are ignored.
 */
package com.weltetia.manto.device;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.jsapi.JsApiHandler;

import org.json.JSONObject;

public class ClipboardForbiddenApi extends JsApiHandler {

    @Override
    public void exec(JsApiContext jsApiContext, JSONObject jsonObject, int i, String callbackId) {
        jsApiContext.invokeCallback(i, putErrMsg("fail:api is forbidden", null, callbackId));
    }

    @Override
    public String getJsApiName() {
        return "getClipboardData";
    }
}

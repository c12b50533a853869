/*
 * Handles the sendExposureData JS API by queuing an exposure report. After the base exec, it
 * answers fail for a context that is not ready or for null data. Otherwise it serializes data
 * unchanged into a ReportTask of type 3 with the request id, context, handler and callback, and
 * executes it.
 */
package com.weltetia.manto.report2;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.jsapi.JsApiHandler;

import org.json.JSONObject;

public class SendExposureData extends JsApiHandler {

    @Override
    public void exec(final JsApiContext context, final JSONObject data, final int id, String callback) {
        super.exec(context, data, id, callback);
        if (!context.isReady() || data == null) {
            context.sendResponse(id, putErrMsg("fail", null, callback));
            return;
        }
        ReportTask sendExposureData = new ReportTask();
        sendExposureData.type = 3;
        sendExposureData.requestId = id;
        sendExposureData.context = context;
        sendExposureData.api = this;
        sendExposureData.data = data.toString();
        sendExposureData.callback = callback;
        sendExposureData.execute();
    }

    @Override
    public String getJsApiName() {
        return "sendExposureData";
    }
}

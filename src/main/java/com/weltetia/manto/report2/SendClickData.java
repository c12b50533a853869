/*
 * Handles the sendClickData JS API by queuing a click report. After the base exec, it rejects a
 * context that is not ready or null data. It then rewrites jsonParam as a JSON string and passes
 * the serialized data, request id, context, handler and callback to a ReportTask of type 2, which
 * is then executed.
 */
package com.weltetia.manto.report2;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.jsapi.JsApiHandler;
import com.weltetia.manto.utils.MantoLog;

import org.json.JSONObject;

public class SendClickData extends JsApiHandler {

    @Override
    public void exec(final JsApiContext context, final JSONObject data, final int id, String callback) {
        super.exec(context, data, id, callback);
        // A rejection answers the request at once with a fail message and starts no task.
        if (!context.isReady() || data == null) {
            context.sendResponse(id, putErrMsg("fail", null, callback));
            return;
        }
        ReportTask sendClickData = new ReportTask();
        sendClickData.type = 2;
        sendClickData.requestId = id;
        sendClickData.context = context;
        sendClickData.api = this;
        try {
            // jsonParam is parsed and written back into the incoming data object, and becomes {}
            // when absent; invalid JSON is only logged, and data is sent as it was.
            JSONObject obj = data.has("jsonParam") ? new JSONObject(data.getString("jsonParam")) : new JSONObject();
            data.put("jsonParam", obj.toString());
        } catch (Exception e) {
            MantoLog.d("tag", e);
        }
        sendClickData.data = data.toString();
        sendClickData.callback = callback;
        sendClickData.execute();

    }

    @Override
    public String getJsApiName() {
        return "sendClickData";
    }
}

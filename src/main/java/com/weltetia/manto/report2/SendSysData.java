/*
 * Handles the sendSysData JS API by queuing a system report of type 6. After the base exec, it
 * checks readiness and data, then requires an eventID before building the task from the serialized
 * data, request id, context, handler and callback.
 */
package com.weltetia.manto.report2;

import android.text.TextUtils;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.jsapi.JsApiHandler;

import org.json.JSONObject;

public class SendSysData extends JsApiHandler {

    @Override
    public void exec(final JsApiContext context, final JSONObject data, final int id, String callback) {
        super.exec(context, data, id, callback);
        if (!context.isReady() || data == null) {
            context.sendResponse(id, putErrMsg("fail", null, callback));
            return;
        }
        String eventId = data.optString("eventID");
        // A missing or empty eventID gets its own fail message, and no task is built.
        if (TextUtils.isEmpty(eventId)) {
            context.sendResponse(id, putErrMsg("fail: eventID error", null, callback));
            return;
        }
        ReportTask sendSysData = new ReportTask();
        sendSysData.type = 6;
        sendSysData.requestId = id;
        sendSysData.context = context;
        sendSysData.api = this;
        sendSysData.data = data.toString();
        sendSysData.callback = callback;
        sendSysData.execute();
    }

    @Override
    public String getJsApiName() {
        return "sendSysData";
    }
}

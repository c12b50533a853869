/*
 * Handles the sendJDOrderInfo JS API by queuing an order-info report. After the base exec, a
 * context that is not ready or null data gets a fail response. Otherwise the serialized data,
 * request id, context, handler and callback go into a ReportTask of type 5, which is executed.
 */
package com.weltetia.manto.report2;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.jsapi.JsApiHandler;

import org.json.JSONObject;

public final class SendJDOrderInfo extends JsApiHandler {

    @Override
    public void exec(final JsApiContext context, final JSONObject data, final int id, String callback) {
        super.exec(context, data, id, callback);
        if (!context.isReady() || data == null) {
            context.sendResponse(id, putErrMsg("fail", null, callback));
            return;
        }
        ReportTask sendJDOrderInfo = new ReportTask();
        sendJDOrderInfo.type = 5;
        sendJDOrderInfo.requestId = id;
        sendJDOrderInfo.context = context;
        sendJDOrderInfo.api = this;
        sendJDOrderInfo.data = data.toString();
        sendJDOrderInfo.callback = callback;
        sendJDOrderInfo.execute();
    }

    @Override
    public String getJsApiName() {
        return "sendJDOrderInfo";
    }
}

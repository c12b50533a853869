/*
 * Handles the sendOrderData JS API by queuing an order report. After the base exec, a context that
 * is not ready or null data gets a fail response. Otherwise data is serialized unchanged into a
 * ReportTask of type 4 together with the request id, context, handler and callback, and executed.
 */
package com.weltetia.manto.report2;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.jsapi.JsApiHandler;

import org.json.JSONObject;

public final class SendOrderData extends JsApiHandler {

    @Override
    public void exec(final JsApiContext context, final JSONObject data, final int id, String callback) {
        super.exec(context, data, id, callback);
        if (!context.isReady() || data == null) {
            context.sendResponse(id, putErrMsg("fail", null, callback));
            return;
        }
        ReportTask sendOrderData = new ReportTask();
        sendOrderData.type = 4;
        sendOrderData.requestId = id;
        sendOrderData.context = context;
        sendOrderData.api = this;
        sendOrderData.data = data.toString();
        sendOrderData.callback = callback;
        sendOrderData.execute();
    }

    @Override
    public String getJsApiName() {
        return "sendOrderData";
    }
}

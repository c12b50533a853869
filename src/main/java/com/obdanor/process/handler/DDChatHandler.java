/*
 * Handles the single action "openDDChatToB". It parses the JSON data, copies its toPin and
 * waiterPin into a DDParam, and hands the raw data and that object to MutualRouter under the api
 * name "openChatToB".
 */
package com.obdanor.process.handler;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdanor.entity.DDParam;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.process.ProcessCallback;
import com.obdanor.process.ProcessHandler;

public class DDChatHandler implements ProcessHandler {

    @Override
    public String[] getActions() {
        return new String[]{"openDDChatToB"};
    }


    @Override
    public void handleWithContext(Context context, String action, String data, ProcessCallback callback) {
        JSONObject param = JSON.parseObject(data);
        DDParam obj = new DDParam();
        // The JSON key toPin becomes the customer pin, not the waiter pin.
        obj.setCustomerPin(param.getString("toPin"));
        obj.setWaiterPin(param.getString("waiterPin"));

        MutualRouter.openWithDDParam(context, "openChatToB", data, obj);
    }
}

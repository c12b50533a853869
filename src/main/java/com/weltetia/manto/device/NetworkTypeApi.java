/*
 * Answers getNetworkType with the string MantoUtils derives from the hosting activity, returned as
 * an ok result under the networkType key; the request arguments are not read.
 */
package com.weltetia.manto.device;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.jsapi.JsApiHandler;
import com.weltetia.manto.utils.MantoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p/><br>
 * 获取网络接口
 */
public class NetworkTypeApi extends JsApiHandler {

    @Override
    public void exec(JsApiContext jsApiContext, JSONObject jsonObject, int i, String callbackId) {
        Map<String, Object> data = new HashMap<>();
        String networkType = getNetworkType(jsApiContext);
        data.put("networkType", networkType);
        jsApiContext.invokeCallback(i, putErrMsg("ok", data, callbackId));
    }

    private String getNetworkType(JsApiContext jsApiContext) {
        // The activity is used for the lookup, and the result is passed on unchanged.
        return MantoUtils.getNetworkType(jsApiContext.getActivity());
    }

    @Override
    public String getJsApiName() {
        return "getNetworkType";
    }
}

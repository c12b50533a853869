package com.obdanor.mutualcenter.core;

import android.net.Uri;

import com.jd.push.StringUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ClientCenterImpl implements ClientCenter {

    private static final String MUTUAL_SCHEMA = "https";
    private static final String MUTUAL_HOST = "router.example";
    private static final String MUTUAL_PATH_PRE = "JMRouter";

    @Override
    public String searchProtocol(MutualParam param) {
        // A null here means the API is not handled locally, and MutualProtocolCore then falls back
        // to the server lookup.
        String nativeModuleName = getNativeModuleName(param.api());
        if (nativeModuleName == null) {
            return null;
        }
        Uri.Builder builder = new Uri.Builder()
                .scheme(MUTUAL_SCHEMA)
                .authority(MUTUAL_HOST)
                .path(MUTUAL_PATH_PRE);
        // Names mapped to an empty string, such as work or me, skip the segment: api me gives
        // .../JMRouter?api=me, while openChat gives .../JMRouter/dongdong?api=openChat.
        if (!StringUtils2.isEmpty(nativeModuleName)) {
            builder.appendPath(nativeModuleName);

        }
        builder.appendQueryParameter("api", param.api());

        if (StringUtils2.isEmpty(param.param())) {
            return builder.build().toString();
        }
        String apiParam = null;
        try {
            // The incoming param is percent-decoded here because appendQueryParameter encodes it
            // again; if decoding throws, the exception is only printed and apiParam is left null.
            apiParam = URLDecoder.decode(param.param(), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        builder.appendQueryParameter("apiParam", apiParam);
        return builder.build().toString();
    }

    /**
     * 获取api对应的模块名称，若为null，则不是native模块的api
     *
     * @param api api
     * @return string
     */
    public static String getNativeModuleName(String api) {
        // The map is rebuilt on every call, and several APIs share one module; for example,
        // openCustomerService and openHelp both give feedback.
        Map<String, String> apis = new HashMap();
        apis.put("openMessageList", "message");
        apis.put("openMessageSubscribe", "message");
        apis.put("openMessageSubscibeDetail", "message");
        apis.put("openChat", "dongdong");
        apis.put("openSettings", "setting");
        apis.put("openCustomerService", "feedback");
        apis.put("openFeedback", "feedback");
        apis.put("openSuggest", "feedback");
        apis.put("openHelp", "feedback");

        apis.put("openPlugin", "plugins");

        //webview
        apis.put("openUrl", "webview");
        apis.put("openJmOsApi", "webview");

        //mtt
        apis.put("openLiveDetail", "mtt");
        apis.put("openVideoDetail", "mtt");
        apis.put("openMyServiceNos", "mtt");
        apis.put("openServiceNos", "mtt");
        apis.put("openServiceNoDetail", "mtt");

        apis.put("work", "");
        apis.put("message", "");
        apis.put("market", "");
        apis.put("mq", "");
        apis.put("me", "");


        return apis.get(api);
    }
}

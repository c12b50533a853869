/*
 * Holds the state of one API request: host and URL, query parameters, JSON body, headers, signing
 * and login settings, and the listeners that receive its outcome. Callers fill it through setters,
 * putParam and putBodyField. RequestUtils.prepareRequest then adds the common fields and rewrites
 * the URL, and HttpRequestFactory reads buildRequestBody and the headers. Outcomes come back
 * through deliverResponse, deliverError and cancel, each of which forwards to the matching
 * listener from addListener and does nothing when none is set.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.request;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.weltetia.app.mall.bundle.jdrhsdk.util.CharsetMap;
import com.weltetia.app.mall.bundle.jdrhsdk.util.Logger2;

public class HttpRequest2 {

    private String host;
    private String url;
    private JSONObject bodyJson;
    private Map<String, String> params;

    /**
     * Chooses between query-string building and appendParams in RequestUtils.buildUrl, and affects
     * the map type chosen in putParam.
     */
    private boolean isGet = true;

    private String appId;
    private int mode;
    private String loginType;
    private boolean encryptBody;
    private String functionId;
    private String signKey;

    private int requestId;

    /**
     * Starts as an immutable empty map, so putting into it throws UnsupportedOperationException;
     * prepareRequest replaces it with a mutable copy before adding headers.
     */
    private Map<String, String> headers = Collections.emptyMap();

    /**
     * Only one listener of each kind is kept; a later addListener of the same kind replaces the
     * earlier one.
     */
    private ButtonColorOverride.ErrorListener errorListener;
    private ButtonColorOverride.CancelListener cancelListener;
    private ButtonColorOverride.AttrCallback attrCallback;

    public String getUrl() {
        return url;
    }

    public boolean isEncryptBody() {
        return encryptBody;
    }

    public boolean isGet() {
        return isGet;
    }

    public void cancel() {
        if (null != cancelListener) {
            cancelListener.cancel();
        }
    }

    public String getAppId() {
        return appId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void deliverError(CookieReporter error) {
        if (Logger2.debugEnabled) {
            Logger2.logInfo("HttpGroup", "onError: request:" + getRequestId() + ":" + functionId);
        }
        if (null != errorListener) {
            errorListener.onError(error);
        }
    }


    /**
     * An object implementing several listener interfaces fills every matching slot; a Listener
     * implementing none of them is ignored.
     */
    public void addListener(ButtonColorOverride.Listener listener) {
        if (listener instanceof ButtonColorOverride.ErrorListener) {
            this.errorListener = (ButtonColorOverride.ErrorListener) listener;
        }
        if (listener instanceof ButtonColorOverride.CancelListener) {
            this.cancelListener = (ButtonColorOverride.CancelListener) listener;
        }
        if (listener instanceof ButtonColorOverride.AttrCallback) {
            this.attrCallback = (ButtonColorOverride.AttrCallback) listener;
        }
    }

    public void deliverResponse(NutButtonColors response) {
        if (null != attrCallback) {
            attrCallback.onResponse(response);
        }
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * The body object is created on first use; if put throws JSONException, the exception is
     * printed and the field is left out.
     */
    public void putBodyField(String key, Object obj) {
        if (this.bodyJson == null) {
            this.bodyJson = new JSONObject();
        }
        try {
            this.bodyJson.put(key, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putParam(String key, String value) {
        // The map type is fixed by the first putParam call, so mode and GET/POST must be settled
        // before it; calling setMode afterwards does not change the map.
        if (params == null) {
            // GET requests with mode 1000 or 0 keep the insertion order of their parameters
            if ((getMode() == 1000 || getMode() == 0) && isGet()) {
                params = new LinkedHashMap<>();
            } else {
                params = new CharsetMap("utf-8");
            }
        }
        params.put(key, value);
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setEncryptBody(boolean encryptBody) {
        this.encryptBody = encryptBody;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public JSONObject getBodyJson() {
        return bodyJson;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLoginType() {
        return loginType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * 组装格式的body，可能是加密过或者未加密
     *
     * @return body
     */
    public Map<String, String> buildRequestBody() {

        // For a GET request with a non-empty "body" param, returns that body either unchanged or,
        // when encryptBody is set, encoded by DateUtils2.encodeMap. Any other case gives an empty
        // map. For GET it expects params to already exist, which prepareRequest ensures by adding
        // functionId.
        Map<String, String> body = new HashMap<>();

        if (isGet()) {
            String holder = params.get("body");
            if (!TextUtils.isEmpty(holder)) {
                if (isEncryptBody()) {
                    Map<String, String> encryptMap = new HashMap<>();
                    encryptMap.put("body", holder);
                    String encryptBody = DateUtils2.encodeMap(encryptMap);
                    body.put("body", encryptBody);
                    // Sent next to the encoded body to mark it as encoded.
                    body.put("bef", "1");
                } else {
                    body.put("body", holder);
                }
            }
        }
        return body;
    }

    public String getSignKey() {
        return signKey;
    }

    public int getMode() {
        return mode;
    }
}

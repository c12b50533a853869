/*
 * Completes an HttpRequest2 before it is sent. prepareRequest resolves host and URL, attaches
 * default and common headers, and adds the standard params: function id, login type, JSON body,
 * app id, extra settings, timestamp and the optional encoded params. It then calls buildUrl, which
 * turns the params into a query string for GET or hands them to ButtonColorOverride.appendParams
 * otherwise. Finally it appends a signature to the URL. The signature covers a snapshot of the
 * params taken before "ef" and "ep" are added, plus the raw encrypt settings.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.request;

import android.text.TextUtils;

import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleManager;
import com.weltetia.app.mall.bundle.jdrhsdk.core.RequestManager;
import com.weltetia.app.mall.bundle.jdrhsdk.util.Logger2;
import com.weltetia.app.mall.bundle.jdrhsdk.user.CookieStore;
import config.HostConfig;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class RequestUtils {

    public static final String TAG = "n";

    /**
     * Built once and shared by all requests; it is only copied from, never written after creation.
     */
    private static ConcurrentHashMap<String, String> defaultHeaders = null;

    /**
     * Synchronized so that concurrent first calls create only one map.
     */
    private static synchronized ConcurrentHashMap getDefaultHeaders() {
        if (defaultHeaders == null) {
            ConcurrentHashMap<String, String> header = new ConcurrentHashMap<String, String>();
            header.put("Connection", "close");
            header.put("Accept-Encoding", "gzip,deflate");
            header.put("Charset", "utf-8");
            defaultHeaders = header;
        }

        return defaultHeaders;
    }

    /**
     * 根据HttpRequest的内容填充网络请求的各个属性，方便调用方使用
     *
     * @param request 网络请求实体
     */
    public static void prepareRequest(HttpRequest2 request) {

        String defaultHost = HostConfig.getValue("host");
        String host = request.getHost();
        // A null host falls back to the configured "host" value, but a URL that is already set
        // overrides it below.
        if (null == host) {
            request.setHost(defaultHost);
        }
        // Without a URL, one is built as https, the request's host, then the path /api.
        if (TextUtils.isEmpty(request.getUrl())) {
            String url = "https://" + request.getHost() + "/api";
            request.setUrl(url);
        } else {
            // With a URL, the host is taken from it; a malformed URL leaves the host unchanged and
            // is only logged in debug mode.
            try {
                URL tmp = new URL(request.getUrl());
                String tmpHost = tmp.getHost();
                request.setHost(tmpHost);
            } catch (MalformedURLException e) {
                if (Logger2.debugEnabled) {
                    Logger2.logError(TAG, "MalformedURLException:" + request.getUrl());
                }
            }
        }

        if (Logger2.debugEnabled && null != request.getFunctionId()) {
            Logger2.logInfo(TAG, "id:" + request.getRequestId() + "- functionId -->> " + request.getFunctionId());
        }
        if (Logger2.debugEnabled && null != request.getUrl()) {
            Logger2.logInfo(TAG, "id:" + request.getRequestId() + "- url -->> " + request.getUrl());
        }
        // Every request gets its own copy of the default headers and common params are added into
        // that copy, so values written for one request do not leak into later requests.
        request.setHeaders(new ConcurrentHashMap<String, String>(getDefaultHeaders()));
        Map<String, String> commonParam = RequestManager.getInstance().getSettings().getCommonParams();
        if (commonParam != null) {
            for (Map.Entry<String, String> entry : commonParam.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    request.getHeaders().put(entry.getKey(), entry.getValue());
                }
            }
        }

        // The first param added here also fixes the params map type, so mode must already be set.
        request.putParam("functionId", request.getFunctionId());

        // loginType is added only when a login token exists, defaulting to "10" when the request
        // has none.
        if (!TextUtils.isEmpty(CookieStore.getLoginToken())) {
            String loginType = TextUtils.isEmpty(request.getLoginType()) ? "10" : request.getLoginType();
            request.putParam("loginType", loginType);
        }
        Map<String, String> paramsWithEncrypt = new HashMap<>();

        // 签名参数包含原始的body字段
        JSONObject bodyJson = request.getBodyJson();
        String bodyString = null;
        if (bodyJson != null) {
            bodyString = bodyJson.toString();
        }

        // The body goes into params so that the signature covers it; buildUrl leaves it out of the
        // GET query string, and buildRequestBody sends it separately.
        if (!TextUtils.isEmpty(bodyString)) {
            request.putParam("body", bodyString);
        }

        String appId = request.getAppId();
        if (TextUtils.isEmpty(appId)) {
            appId = RequestManager.getInstance().getDefaultAppId();
        }
        // appid is added only when there is a JSON body, falling back to the default app id.
        if (bodyJson != null) {
            request.putParam("appid", appId);
        }

        //添加额外参数
        Map<String, String> map = RequestManager.getInstance().getSettings().getExtraParams();
        if (null != map && !map.isEmpty()) {
            for (String key : map.keySet()) {
                // Entries with an empty key or value are skipped.
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(map.get(key))) {
                    continue;
                }
                request.putParam(key, map.get(key));
            }
        }

        long now = System.currentTimeMillis();
        JDRiskHandleManager riskManager = JDRiskHandleManager.getInstance();
        // When isColorStaleRisk is true, the timestamp is shifted by RequestManager.timeOffset.
        if (riskManager.isColorStaleRisk()) {
            now += RequestManager.timeOffset;
        }

        request.putParam("t", String.valueOf(now));

        // Snapshot for signing, taken before "ef"/"ep" are added and before buildUrl may replace
        // "body" with its encoded form, so the signature uses the raw values.
        paramsWithEncrypt.putAll(request.getParams());

        Map<String, String> encrypt = RequestManager.getInstance().getSettings().getEncryptParams();
        if (null != encrypt && !encrypt.isEmpty()) {
            //格式化
            String paramsBody = DateUtils2.encodeMap(encrypt);
            request.putParam("ef", "1");
            request.putParam("ep", paramsBody);
            paramsWithEncrypt.putAll(encrypt);
        }

        // Must run before the signature is added, because the signature is appended to the URL
        // that buildUrl produces.
        RequestUtils.buildUrl(request);

        String signKey = request.getSignKey();
        if (TextUtils.isEmpty(signKey)) {
            signKey = RequestManager.getInstance().getDefaultSignKey();
        }

        String url = request.getUrl();
        // The result is concatenated onto the URL as is, with no separator added here.
        String sign = CardFragment.appendQuery(paramsWithEncrypt, signKey);

        url = url + sign;

        request.setUrl(url);
        if (Logger2.debugEnabled) {
            Logger2.logInfo(TAG, "id:" + request.getRequestId() + "- url -->> " + request.getUrl());
        }
    }

    // GET: parameters other than body go into the query string; otherwise the body may be encrypted first
    protected static void buildUrl(HttpRequest2 request) {
        String url;
        if (request.isGet()) {

            // Without params the URL stays unchanged.
            if (request.getParams() == null) {
                return;
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(request.getUrl());

            if (!request.getParams().isEmpty()) {
                stringBuffer.append("?");
                for (String key : request.getParams().keySet()) {
                    // A null or empty value is sent as an empty string, so "key=" still appears.
                    String value = "";
                    try {
                        if (!TextUtils.isEmpty(request.getParams().get(key))) {
                            value = URLEncoder.encode(request.getParams().get(key), "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (!"body".equalsIgnoreCase(key)) {
                        stringBuffer.append(key + "=" + value + "&");
                    }
                }
            }
            // Trims the trailing separator. With params functionId=f and body=x, the loop gives
            // url?functionId=f& and this leaves url?functionId=f; with only body it gives url? and
            // this leaves url.
            if (stringBuffer.charAt(stringBuffer.length() - 1) == '&' ||
                    stringBuffer.charAt(stringBuffer.length() - 1) == '?') {

                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            url = stringBuffer.toString();
        } else {
            if (request.isEncryptBody()) {
                // For non-GET encrypted bodies, "body" in params is replaced by its encoded form
                // and "bef" is set to "1"; the signing snapshot keeps the raw body.
                String holder = request.getParams().get("body");
                if (!TextUtils.isEmpty(holder)) {
                    Map<String, String> encryptMap = new HashMap<>();
                    encryptMap.put("body", holder);
                    String encryptBody = DateUtils2.encodeMap(encryptMap);
                    request.getParams().put("body", encryptBody);
                    request.getParams().put("bef", "1");
                }
            }
            url = ButtonColorOverride.appendParams(request.getUrl(), request.getParams());
        }
        request.setUrl(url);
    }
}

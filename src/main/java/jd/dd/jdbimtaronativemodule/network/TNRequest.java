/*
 * Builds a signed POST request to the configured gateway and sends it to fetch chat templates.
 * getChatTemplates puts page and host-app fields into a JSON body. assembleColorParams makes that
 * body into a request whose URL is the configured host plus the function id, signs the form fields
 * with the config's secret key, and calls addA2Cookie to attach account credentials as a Cookie
 * header. The finished request goes to HttpRequestProxy. A missing config or a thrown exception
 * reaches the caller through the callback's onFail, not as an exception.
 */
package jd.dd.jdbimtaronativemodule.network;

import com.jd.sdk.imlogic.utils.GatewaySignatureHelper;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.context.AppContext;

import com.jd.sdk.libbase.config.AppConfigInfo;
import com.jd.sdk.libbase.config.IMBaseConfig;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy;
import com.jd.sdk.libbase.http.request.HttpRequestParam;
import com.jd.sdk.libbase.http.request.HttpRequestTag;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import jd.dd.jdbimtaronativemodule.HostAccountInfo;
import jd.dd.jdbimtaronativemodule.HostAppInfo;
import jd.dd.jdbimtaronativemodule.utils.JsonUtils;

public class TNRequest {
    private static final String TAG = "TNRequest";
    /**
     * Returns null when IMBaseConfig has no config; the caller treats that as a failure. The tag
     * holds the function id and a new random UUID on each call, so two requests for the same
     * function still get different tags.
     */
    private static HttpRequestParam assembleColorParams(String functionId, String body) {
        IMBaseConfig iMBaseConfig = IMBaseConfig.getInstance();
        AppConfigInfo configInfo = iMBaseConfig.getConfig();
        if (configInfo == null) {
            return null;
        }

        String colorGateway = configInfo.host() + "?functionId=" + functionId;
        HashMap<String, Object> tag = new HttpRequestTag();
        tag.put("funId", functionId);
        tag.put("clientReqId", UUID.randomUUID().toString());
        HttpRequestParam httpParam = new HttpRequestParam().setTag(tag).setUrl(colorGateway);

        String appId = configInfo.appId();
        String clientVersion = getVersionName();
        String t = String.valueOf(System.currentTimeMillis());
        // The signed map holds the same seven keys and values that are added as form parameters
        // below. t and clientVersion are read once, so the signed copy and the sent copy always
        // match; sign itself is the only sent field the signature does not cover.
        HashMap<String, String> sParams = new HashMap<>();
        sParams.put("appid", appId);
        sParams.put("loginType", "4");
        sParams.put("client", "jm_android");
        sParams.put("functionId", functionId);
        sParams.put("body", body);
        sParams.put("clientVersion", clientVersion);
        sParams.put("t", t);
        String sign = GatewaySignatureHelper.signature(sParams, configInfo.secretKey());

        httpParam.addParams("appid", appId);
        httpParam.addParams("loginType", "4");
        httpParam.addParams("client", "jm_android");
        httpParam.addParams("functionId", functionId);
        httpParam.addParams("body", body);
        httpParam.addParams("clientVersion", clientVersion);
        httpParam.addParams("sign", sign);
        httpParam.addParams("t", t);
        // The Cookie header is added after the signature is computed, so it is not part of what is
        // signed.
        addA2Cookie(httpParam);
        return httpParam;
    }

    /**
     * Returns "1.0.0" when getting the context or looking up the package throws, because the
     * exception is caught and the default is kept.
     */
    private static String getVersionName() {
        String version = "1.0.0";
        try {
            Context ctx = AppContext.getContext();
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception ignored) {
        }
        return version;
    }

    /**
     * Produces a header such as "wskey=<A2>;pin=<pin>;". The pin is URL-encoded as UTF-8, so "a b"
     * is sent as "a+b". If anything else throws, for example HostAccountInfo, the error is logged
     * and the request goes out with no Cookie header.
     */
    private static void addA2Cookie(HttpRequestParam httpParam) {
        try {
            String cookie = "wskey=" + HostAccountInfo.instance().getA2() + ";";
            String pin = null;
            try {
                pin = URLEncoder.encode(HostAccountInfo.instance().getMainPin(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils2.error("", e.getMessage());
            }
            cookie = cookie + "pin=" + pin + ";";
            httpParam.addHeader("Cookie", cookie);
        } catch (Exception e) {
            LogUtils2.error("", e.toString());
        }
    }

    /**
     * chatsSign is sent as pageId and switchState as reqSrc; the other body fields come from
     * HostAppInfo. The callback may be null, and then failures are only logged.
     */
    public static void getChatTemplates(String chatsSign, String switchState, HttpStringCallback callback) {
        try {
            Map<String, Object> currentMap = new HashMap<>();
            currentMap.put("pageId", chatsSign);
            currentMap.put("reqSrc", switchState);
            currentMap.put("proVer", HostAppInfo.instance().sdkVersion());
            currentMap.put("clientType", HostAppInfo.instance().appClientType());
            currentMap.put("clientVersion", HostAppInfo.instance().appVersion());
            currentMap.put("appId", HostAppInfo.instance().appId());
            currentMap.put("clientOsType", HostAppInfo.instance().appClientOsType());
            currentMap.put("art", HostAppInfo.instance().appArt());
            currentMap.put("siteId", HostAppInfo.instance().appSiteId());
            String json = JsonUtils.getInstance().toJson(currentMap);
            // "getChatTemplates" is used as the functionId in the URL query, in the signed fields
            // and in the form parameters.
            HttpRequestParam requestParam = assembleColorParams("getChatTemplates", json);
            if (requestParam == null) {
                IllegalStateException error = new IllegalStateException("colorGateway is null");
                LogUtils2.error(TAG, "getChatTemplates skip, " + error.getMessage());
                if (callback != null) {
                    callback.onFail(error);
                }
                return;
            }
            // After this point the callback belongs to HttpRequestProxy, which reports the
            // request's success or failure.
            HttpRequestProxy.getInstance().requestPost(requestParam, callback);
        } catch (Exception e) {
            LogUtils2.error(TAG, "getChatTemplates error: " + e.getMessage());
            if (callback != null) {
                callback.onFail(e);
            }
        }
    }
}

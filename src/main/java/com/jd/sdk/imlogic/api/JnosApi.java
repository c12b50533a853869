/*
 * Builds the HTTP parameters for calls to a JNOS gateway, for subclasses that use HTTP rather than
 * a TCP packet. obtainJnosParams adds timestamp, nonce, algorithm and source headers and a JSON
 * body with its MD5 hash. It then adds a login token, the gateway access key, device id and app
 * code, and sets the URL to host plus "/" plus path. Any missing value is logged through LogUtils2
 * and its header is left out, but the parameter object is still returned.
 */
package com.jd.sdk.imlogic.api;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.utils.security.Md5EncryptUtil;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.api.factory.BaseApi;
import com.jd.sdk.imlogic.provider.IJnosContextProvider;
import okhttp3.MediaType;
import com.jd.sdk.libbase.http.request.HttpRequestParam;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

public abstract class JnosApi extends BaseApi {

    public JnosApi(ICoreContext coreContext) {
        super(coreContext);
    }

    //小写字母、数字组成的随机串，用作 Nonce
    private String getRandomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        // Each character is drawn on its own from the 36 symbols, so length 10 gives 36^10
        // possible nonces, and length 0 returns an empty string.
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * jnos 参数
     */
    protected HttpRequestParam obtainJnosParams(String myKey, String path, Map<String, Object> content) {
        HttpRequestParam param = new HttpRequestParam();
        // header
        param.addHeader("Timestamp", String.valueOf(System.currentTimeMillis()))
                .addHeader("Nonce", getRandomString(10))
                .addHeader("Sign-Algorithm", "HMACSHA256")
                .addHeader("req-source", "android");
        // content
        String c = GsonUtils.getInstance().toJson2(content);
        // The body and the Payload-Hash header are added together, and the hash is taken over the
        // exact JSON string that is sent. When the JSON is empty, neither is added.
        if (!TextUtils.isEmpty(c)) {
            MediaType mediaType = MediaType.parse("application/json");
            param.setMediaType(mediaType, c);
            param.addHeader("Payload-Hash", Md5EncryptUtil.md5(c));
        } else {
            LogUtils2.error(TAG, ">>> content is empty");
        }
        // 另外添加
        String jnosToken = null;
        // The token is looked up first from the registered provider by the pin and app id parsed
        // from myKey. If there is no provider, or it returns an empty token, aid(myKey) is used
        // instead.
        IJnosContextProvider jnosContextProvider = IMLogic.getInstance().getIJnosContextProvider();
        if (jnosContextProvider != null) {
            jnosToken = jnosContextProvider.getToken(AccountUtils.getUserPinFromKey(myKey),
                    AccountUtils.getUserAppIdFromKey(myKey));
        }
        if (TextUtils.isEmpty(jnosToken)) {
            jnosToken = aid(myKey);
        }
        if (!TextUtils.isEmpty(jnosToken)) {
            param.addHeader("jnos-login-token", jnosToken);
        } else {
            LogUtils2.error(TAG, ">>> token is empty");
        }
        String jnosKey = jnosGateway().accessKey();
        if (!TextUtils.isEmpty(jnosKey)) {
            // The same access key is sent under two header names.
            param.addHeader("app-Key", jnosKey)
                    .addHeader("req-app-code", jnosKey);
        } else {
            LogUtils2.error(TAG, ">>> accessKey is empty");
        }
        String deviceId = jnosGateway().deviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            param.addHeader("req-deviceId", deviceId);
        } else {
            LogUtils2.error(TAG, ">>> deviceId is empty");
        }
        String appUniqueCode = jnosGateway().appUniqueCode();
        if (!TextUtils.isEmpty(appUniqueCode)) {
            param.addHeader("app-unique-code", appUniqueCode);
        } else {
            LogUtils2.error(TAG, ">>> appUniqueCode is empty");
        }
        String host = jnosGateway().host();
        if (TextUtils.isEmpty(host)) {
            LogUtils2.error(TAG, ">>> host is empty");
        }
        // The URL is built even when host is empty; that case is only logged.
        param.setUrl(host + "/" + path);
        return param;
    }
}

/*
 * Posts a signed message to a caller-given URL, takes the token from the reply and stores it
 * through the token manager before returning it. If the reply is not JSON, its code is not "1" or
 * it lacks a data object, nothing is stored and the error string is returned.
 */
package com.selroza.risk.biometric.report;

import android.content.Context;
import android.text.TextUtils;

import com.selroza.risk.biometric.core.BiometricManager;

import org.json.JSONObject;

/**
 * 用于请求服务器获取token，返回的token已在本方法中存储好
 */
public class TokenFetcher extends BaseRequest2 {
    public static String fetchToken(Context context, String url,
                                    JSONObject signMessage,
                                    String appId) {
        String serverResponse = sendRequest(context, url, signMessage,
                appId);
        String token = parseAndStoreToken(context, serverResponse, appId);
        return token;
    }

    private static String parseAndStoreToken(Context context, String rawResult, String appId) {
        // Returned unless a success reply with data replaces it; a missing token field then
        // becomes an empty string, which is saved as well.
        String result = "ERR0R_FAIL_NULL_RESULT";
        // 处理服务器返回数据
        try {
            JSONObject resultJson = new JSONObject(rawResult);
            String serverCode = resultJson.optString("code");

            if (!TextUtils.isEmpty(serverCode)
                    && TextUtils.equals("1",
                    serverCode)) {
                JSONObject data = resultJson.optJSONObject("data");
                if (data != null) {
                    String ccoToken = data.optString("ccoToken");
                    result = data.optString("token");
                    // tokenTime falls back to the device clock and serverTime to 0 when absent;
                    // the 1800000 passed to saveToken is 30 minutes in milliseconds.
                    long tokenTime = data.optLong("tokenTime",
                            System.currentTimeMillis());
                    long serverTime = resultJson.optLong("time");

                    BiometricManager.getInstance().getTokenManager().saveToken(context, result, tokenTime,
                            1800000L, ccoToken, String.valueOf(serverTime));
                }
            }

        } catch (Exception ignore) {
        }

        return result;
    }
}

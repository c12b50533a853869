package com.jd.idcard.checker;

import android.content.Context;

import com.jd.idcard.IDCardResultReporter;
import com.jd.idcard.crypto.CryptoUtil;
import com.jd.idcard.entity.IDCardParams;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpCaller;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpClient;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpResponse;

import org.json.JSONObject;

/**
 * The identity service's calls of the scan, as the confirm page makes them: the request JSON (with the
 * flow's business, token, pin and session) encrypted into "data" beside the app's name, key and business.
 */
class IdCardService {
    static final String HOST = "https://identify.example";

    /** Answers the service's JSON, or null when it could not be reached or did not answer JSON. */
    static JSONObject post(Context context, String path, IDCardParams params, JSONObject request) {
        try {
            request.put("appName", params.getAppName());
            request.put("appAuthorityKey", params.getAppAuthorityKey());
            request.put("businessId", params.getBusinessId());
            request.put("token", params.getVerifyToken());
            request.put("pin", params.getPin());
            request.put("sessionId", IDCardResultReporter.getSessionId());
            JSONObject post = new JSONObject();
            post.put("data", CryptoUtil.encrypt(context, request.toString().getBytes("UTF-8")));
            post.put("appName", params.getAppName());
            post.put("appAuthorityKey", params.getAppAuthorityKey());
            post.put("businessId", params.getBusinessId());
            JDCNHttpCaller.NetworkRequest httpRequest = new JDCNHttpCaller.NetworkRequest.Builder()
                    .setConnectionTimeout(10 * 1000)
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-type", "application/json;charset=utf-8")
                    .setIsPost()
                    .setRetryCount(1)
                    .setPostContent(post.toString())
                    .setUrl(HOST + path)
                    .build();
            JDCNHttpResponse response = JDCNHttpClient.getNetworkClient(17).startRequestSync(httpRequest);
            return response.success() ? new JSONObject(response.body()) : null;
        } catch (Exception e) {
            return null;
        }
    }
}

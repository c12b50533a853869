package com.jd.aips.verify.bankcard.api;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenrelin.biz.models.BankCardConfigRequest;
import com.fenrelin.biz.models.DeviceInfo;
import com.fenrelin.biz.models.Extra;
import com.jd.aips.verify.api.ApiHelper;
import com.jd.aips.verify.bankcard.BankCardVerifySession;
import com.selroza.risk.jdcn.common.network.httpclient.INetworkCallback;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpCaller;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpClient;
import com.selroza.risk.jdcn.common.utils.FsBaseInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The bank card service's calls: the scan's config for a business, and the recognition of a detected card. */
public final class BankCardVerifyApi {

    private static final String PATH_CONFIG = "/api/v2/config/queryConfig";
    private static final String PATH_OCR = "/api/v2/sdkocr/bankcard";

    private BankCardVerifyApi() {
    }

    /** Asks for the scan's config with the caller's appName, appAuthorityKey, businessId and verifyToken. */
    public static void requestVerifyConfig(@NonNull Context context, @NonNull Bundle params, @NonNull INetworkCallback callback) {
        BankCardConfigRequest request = new BankCardConfigRequest();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setModel(FsBaseInfoUtils.getModel());
        request.setDeviceInfo(deviceInfo);
        Extra extra = new Extra();
        extra.setToken(params.getString("verifyToken", ""));
        request.setExtra(extra);
        request.setConfigType("bankcardSDK");
        request.setAppName(params.getString("appName", ""));
        request.setAppAuthorityKey(params.getString("appAuthorityKey", ""));
        request.setBusinessId(params.getString("businessId", ""));
        toRequest(PATH_CONFIG, request.toJson(), callback);
    }

    /** Sends the detected card's encrypted picture for recognition. */
    public static void requestOcr(@NonNull Context context, @NonNull BankCardVerifySession session, String image,
                                  @NonNull INetworkCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("appName", session.verifyParams.getAppName());
            body.put("appAuthorityKey", session.verifyParams.getAppAuthorityKey());
            body.put("businessId", session.verifyParams.getBusinessId());
            body.put("image", image);
            body.put("extra", new JSONObject().put("token", session.verifyParams.getVerifyToken()));
        } catch (JSONException e) {
            // only string values go in
        }
        toRequest(PATH_OCR, body.toString(), callback);
    }

    private static void toRequest(String path, String content, INetworkCallback callback) {
        final JDCNHttpCaller.NetworkRequest request = new JDCNHttpCaller.NetworkRequest.Builder()
                .setConnectionTimeout(10000)
                .setReadTimeout(10000)
                .setWriteTimeout(15000)
                .addHeader("Accept", "application/json")
                .addHeader("Content-type", "application/json;charset=utf-8")
                .setIsPost()
                .setRetryCount(1)
                .setPostContent(content)
                .setUrl(ApiHelper.getApiBaseUrl() + path)
                .setThreadStrategy(16)
                .build();
        JDCNHttpClient.getNetworkClient(17).startRequest(request, callback);
    }
}

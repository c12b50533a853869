/*
 * Collects device information, wraps it with common request fields, the verify token and the cuid,
 * posts it to the address from ApiUrls.getRtUrl and maps the reply to 900 when its code field is
 * exactly "1", else 903. Any exception along that path also gives 903.
 */
package com.selroza.risk.biometric.report;

import android.content.Context;
import android.text.TextUtils;

import com.selroza.risk.biometric.core.BiometricManager;
import com.selroza.risk.biometric.core.GuestState;
import com.selroza.risk.device.collect.DeviceInfoCollector;
import com.selroza.risk.util.httputil.ApiUrls;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class DeviceVerifier extends BaseRequest2 {

    /**
     * 验证设备通过返回：900，否则返回：903
     */
    public static int verifyDevice(Context context, String appId,
                                   String message, JSONObject postData) {
        try {
            // Start and end stamps are taken as decimal millisecond strings on either side of the
            // collect call, so putCommonParams receives how long collection took.
            String startTime = "" + System.currentTimeMillis();

            DeviceInfoCollector deviceManager = new DeviceInfoCollector();
            LinkedHashMap<String, Object> params =
                    deviceManager.collect(context, postData);
            String endTime = "" + System.currentTimeMillis();
            // The guest flag is added after collection and travels inside the same deviceInfo
            // object.
            params.put("isGuest", GuestState.isGuest());
            JSONObject deviceObject = new JSONObject(params);

            // 校验认证包设备信息
            JSONObject resultDatas = new JSONObject();
            resultDatas.put("deviceInfo", deviceObject);
            putCommonParams(resultDatas, context.getPackageName(),
                    appId, startTime, endTime, message);

            String token =
                    BiometricManager.getInstance().getTokenManager().getVerifyToken(context);
            String cuid = BiometricManager.getInstance().getTokenManager().getCuid(context);
            resultDatas.put("token", token);
            resultDatas.put("cuid", cuid);

            String verifyUrl = ApiUrls.getRtUrl();
            String verifyResult = sendRequest(context, verifyUrl, resultDatas,
                    appId);
            return parseVerifyCode(context, verifyResult);
        } catch (Throwable e) {
        }

        return 903;
    }

    private static int parseVerifyCode(Context context, String rawResult) {
        try {
            JSONObject resultJson = new JSONObject(rawResult);
            String serverCode = resultJson.optString("code");
            // A missing code gives an empty string from optString, and a non-JSON reply throws
            // into the catch; both end at 903.
            if (!TextUtils.isEmpty(serverCode)
                    && TextUtils.equals("1",
                    serverCode)) {
                return 900;
            }
        } catch (Throwable e) {
        }

        return 903;
    }
}

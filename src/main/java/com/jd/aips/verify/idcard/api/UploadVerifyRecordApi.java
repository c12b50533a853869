/*
 * Uploads a compressed, encrypted thumbnail of a captured ID-card image as a single flow record,
 * for logging only. The image is shrunk and encrypted first, and the method stops quietly if
 * either step produces nothing. It then builds a JSON body from session identifiers, fixed score
 * fields and the detected face count. The body is POSTed asynchronously to the gateway URL with a
 * callback that ignores both success and error, so the caller gets no outcome.
 */
package com.jd.aips.verify.idcard.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.aips.common.network.httpclient.INetworkCallback;
import com.jd.aips.common.network.httpclient.JDCNHttpCaller;
import com.jd.aips.common.network.httpclient.JDCNHttpClient;
import com.jd.aips.common.utils.AksUtils;
import com.jd.aips.common.utils.ImageUtils;
import com.jd.aips.verify.api.ApiHelper;
import com.jd.aips.verify.idcard.IdCardVerifyParams;
import com.jd.aips.verify.idcard.IdCardVerifySession;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadVerifyRecordApi {
    private static final String PATH_UPLOAD_THUMBNAIL = "/record/uploadVerifyRecord";

    public static void uploadThumbnailFlowRecord(@NonNull Context context, @NonNull IdCardVerifySession session,
                                                 @NonNull byte[] imgBytes, int width, int height, int facesCount) {
        // The thumbnail is created from the raw bytes and the given width and height; a null
        // result ends the upload with nothing sent.
        final byte[] compressBytes = ImageUtils.createThumbnail(imgBytes, width, height, 70, 142, 80, 0);
        if (compressBytes == null) {
            return;
        }
        final String encryptStr = AksUtils.encryptAndBase64(context, compressBytes);
        if (TextUtils.isEmpty(encryptStr)) {
            return;
        }
        JSONObject contentJson = new JSONObject();
        try {
            // The cast assumes the session's verifyParams is an IdCardVerifyParams; any other type
            // throws ClassCastException out of this method.
            contentJson.put("deviceId", ((IdCardVerifyParams) session.verifyParams).sdkToken);
            contentJson.put("businessId", session.verifyParams.getBusinessId());
            JSONArray jsonArray = new JSONArray();
            JSONObject itemObject = new JSONObject();
            // The verify token serves as both verifyId and orderId of the record.
            itemObject.put("verifyId", session.verifyParams.getVerifyToken());
            // The timestamp uses the device's default time zone and locale.
            itemObject.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            itemObject.put("algChannel", "jdjr");
            itemObject.put("encryptionType", "AKS");
            itemObject.put("imgBase64", encryptStr);
            itemObject.put("userId", session.verifyParams.getUserId());
            itemObject.put("verifyScore", 0);
            itemObject.put("verifyResult", "1");
            itemObject.put("modelVersion", "1.0");
            itemObject.put("liveScore", 0);
            itemObject.put("hackScore", 0);
            itemObject.put("gammaScore", 0);
            itemObject.put("phiScore", 0);
            itemObject.put("thetaScore", 0);
            itemObject.put("blurScore", 0);
            itemObject.put("distance", 0);
            itemObject.put("decisionCode", 0);
            // The face count is sent as a string in ext, for example 2 becomes "2".
            itemObject.put("ext", String.valueOf(facesCount));
            itemObject.put("orderId", session.verifyParams.getVerifyToken());
            jsonArray.put(itemObject);
            contentJson.put("flowList", jsonArray);

            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("deviceSN", "android_idcard");
            contentJson.put("deviceInfo", deviceInfo);
        } catch (JSONException e) {
        }
        // Uses the gateway URL rather than the API base URL used by IdCardVerifyApi.
        final String url = String.format("%s%s", ApiHelper.getGatewayUrl(), PATH_UPLOAD_THUMBNAIL);
        // Only a connection timeout is set here; read and write timeouts are left to the builder's
        // defaults.
        final JDCNHttpCaller.NetworkRequest request = new JDCNHttpCaller.NetworkRequest.Builder()
                .setConnectionTimeout(10000)
                .addHeader("Connection", "Keep-Alive")
                .addHeader("Accept", "application/json")
                .addHeader("Content-type", "application/json;charset=utf-8")
                .setIsPost()
                .setRetryCount(1)
                .setThreadStrategy(17)
                .setPostContent(contentJson.toString())
                .setUrl(url)
                .build();
        // Both callback methods are empty, so delivery failures are neither retried beyond the
        // single configured retry nor reported.
        JDCNHttpClient.getNetworkClient(17).startRequest(request, new INetworkCallback() {
            @Override
            public void networkResponse(int threadStrategy, Object data) {
            }

            @Override
            public void networkError(int threadStrategy, int errorType, String errorMsg) {
            }
        });
    }
}

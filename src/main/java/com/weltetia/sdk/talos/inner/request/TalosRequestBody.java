/*
 * Builds a signed, URL-encoded form body for a Talos request and writes it to an output stream.
 * setParams turns a parameter map into JSON and passes it to buildBody. buildBody merges that JSON
 * with app and device fields, encodes the values of the keys in signedKeys, signs the resulting
 * map, and form-encodes it with the signature appended last. The result is stored in the inherited
 * body field, which write later sends. Because functionId is read when setParams runs,
 * setFunctionId must be called before setParams for the new id to reach the body.
 */
package com.weltetia.sdk.talos.inner.request;

import android.text.TextUtils;

import com.weltetia.sdk.baseinfo.BaseInfo;
import com.weltetia.sdk.talos.TalosSdk;
import com.weltetia.sdk.talos.inner.SignKeyProvider;

import util.ByteEncoder;
import util.DeviceInfo2;
import util.SignUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 请求body
 */
public final class TalosRequestBody extends BaseRequestBody {

    // 这些参数的值在签名前先编码
    private static final List<String> signedKeys = Arrays.asList(
            "uuid",
            "clientVersion",
            "build",
            "d_brand",
            "d_model",
            "osVersion",
            "screen",
            "networkType",
            "body"
    );
    /**
     * Read by buildBody, so it only affects bodies built after it is set.
     */
    private String functionId;

    public TalosRequestBody(String baseUrl, String functionId) {
        setBaseUrl(baseUrl);
        this.functionId = functionId;
    }

    private String buildBody(String jsonObjParams) {
        StringBuilder reqInfo;
        try {
            // The timestamp is captured once and sent unencoded, so it is part of both the
            // signature and the form.
            long t = System.currentTimeMillis();

            reqInfo = new StringBuilder();
            // sign部分
            Map<String, String> rawParams = new HashMap<>();
            rawParams.put("appid", "talos");
            rawParams.put("functionId",  functionId);
            rawParams.put("client", "android");
            rawParams.put("clientVersion",  DeviceInfo2.getClientVersion());
            rawParams.put("build", String.valueOf(DeviceInfo2.getBuild()));
            rawParams.put("uuid",  TalosSdk.getInstance().getUuid());
            rawParams.put("osVersion",  BaseInfo.getAndroidVersion());
            rawParams.put("screen", DeviceInfo2.getScreen());
            String network = BaseInfo.getNetworkType();
            // An empty network type is sent as UNKNOWN, so the field is never blank in the
            // signature.
            if (TextUtils.isEmpty(network)){
                network = "UNKNOWN";
            }
            rawParams.put("networkType",  network);
            rawParams.put("partner",  TalosSdk.getInstance().getPartner());
            rawParams.put("d_brand",  BaseInfo.getDeviceBrand());
            rawParams.put("d_model",  BaseInfo.getDeviceModel());
            rawParams.put("sdkVersion", "E1.0");
            rawParams.put("body",  jsonObjParams);
            rawParams.put("t", String.valueOf(t));

            reqInfo.append(getBaseUrl()).append(" ").append(functionId).append(" --> ");

            Map<String, String> sParams = new HashMap<>();
            for (Map.Entry<String, String> entry : rawParams.entrySet()) {
                if (signedKeys.contains(entry.getKey())) {
                    // A null value here, for example a missing uuid, throws. The catch below then
                    // makes the whole body an empty string.
                    sParams.put(entry.getKey(), ByteEncoder.bytesToString(ByteEncoder.encode(entry.getValue().getBytes())));
                } else {
                    sParams.put(entry.getKey(), entry.getValue());

                }
                reqInfo.append(entry.getKey()).append("=").append(entry.getValue()).append(",");
            }
            // The signature covers sParams, the values after encoding, so the form must carry
            // those same encoded values.
            String sign = SignUtil.sign(sParams, SignKeyProvider.getSignKey());
            reqInfo.append("sign=").append(sign);

            // post部分
            StringBuilder stringBuilder = new StringBuilder();
            // HashMap iteration order is unspecified, so field order can change between calls.
            // Each key and value is percent-encoded as UTF-8.
            for (Map.Entry<String, String> param : sParams.entrySet()) {
                stringBuilder.append(URLEncoder.encode(param.getKey(), "UTF-8")).append("=");
                // An empty value still emits its key, for example partner= with nothing after it.
                if (!TextUtils.isEmpty(param.getValue())) {
                    stringBuilder.append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                stringBuilder.append("&");
            }
            // The sign field always comes last and is not URL-encoded. Every earlier pair ends
            // with an ampersand, so no separator is missing.
            stringBuilder.append("sign=" + sign);

            if (TalosSdk.getInstance().isDebug()) {
                new StringBuilder().append(functionId).append(" --> ").append(stringBuilder.toString());
            }

            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void write(OutputStream paramOutputStream) throws IOException {
        // With an empty body, nothing is written and the stream is only flushed.
        byte[] bytes = body.getBytes();
        if (bytes.length != 0) {
            paramOutputStream.write(bytes);
        }
        paramOutputStream.flush();
        // The stream is closed here, so the caller must not write to it afterwards.
        paramOutputStream.close();
    }

    public final void setParams(HashMap<String, String> params) {
        JSONObject jsonObject;
        try {
            // Any failure, including in buildBody, is swallowed and leaves the previous body
            // unchanged.
            jsonObject = new JSONObject(params);
            body = buildBody(jsonObject.toString());
        } catch (Throwable ignored) {
        }
    }

    public final void setFunctionId(String functionId) {
        // A null or empty id is ignored, so the constructor's id stays in use.
        if (!TextUtils.isEmpty(functionId)) {
            this.functionId = functionId;
        }
    }
}

package com.selroza.risk.identity.verify.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selroza.risk.identity.verify.impl.FaceVerifyImpl;
import com.selroza.risk.jdcn.common.bean.PhoneInfo;
import com.selroza.risk.jdcn.common.network.FsHttpManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Compares a captured face with the user's on the identity service (the same idAuth request as
 * the face capture screen's PayVerifyLoader), off the main thread; the answer comes on the main
 * thread.
 */
public class FaceVerifyService {

    static final String ID_AUTH_URL = "https://identify.service.example/f/idAuth";

    public static void verifyFaceIdentity(final String pin, final String faceImage, final PhoneInfo phoneInfo,
                                          final FaceVerifyImpl.FaceVerifyCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = -31;
                String msg = "\u4eba\u8138\u6838\u9a8c\u7f51\u7edc\u54cd\u5e94\u5f02\u5e38";
                String token = "";
                String body = FsHttpManager.postJsonString(ID_AUTH_URL, request(pin, faceImage, phoneInfo), false);
                if (!TextUtils.isEmpty(body)) {
                    try {
                        JSONObject answer = new JSONObject(body);
                        code = answer.getInt("code");
                        msg = answer.optString("msg");
                        JSONObject data = answer.optJSONObject("data");
                        token = data == null ? "" : data.optString("token");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                final int verifyCode = code;
                final String verifyMsg = msg;
                final String verifyToken = token;
                final String business = body == null ? "" : body;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onVerifyResult(verifyCode, verifyMsg, verifyToken, business);
                    }
                });
            }
        }).start();
    }

    private static String request(String pin, String faceImage, PhoneInfo phoneInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("pin", pin);
            json.put("businessId", IdentityVerifyService.BUSINESSID);
            json.put("appName", IdentityVerifyService.APPNAME);
            json.put("appAuthorityKey", IdentityVerifyService.APPAUTHORITYKEY);
            json.put("verifyBusinessType", IdentityVerifyService.VERIFYBUSINESSTYPE);
            json.put("photoType", "LIFE_PHOTO");
            json.put("clientVersion", phoneInfo == null ? "" : phoneInfo.getVersionName());
            json.put("osVersion", phoneInfo == null ? "" : phoneInfo.getOsVersion());
            json.put("faceData", new JSONArray().put(faceImage));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}

/*
 * Builds one face-verification request from the captured images held in the static
 * IntentMemoryData fields, sends it, and returns the outcome in a Bundle. Request fields are first
 * filled on IdentityVerifyReqParams and serialized with Gson. The JSON is then reopened so that
 * extra keys can be added, encrypted with FsSecurityChannelUtils and posted. The encrypted reply
 * is decrypted into IdentityResultIn. The images must be stored in IntentMemoryData before the
 * call, and some of them are cleared once read, so a second call does not send them again.
 */
package com.selroza.risk.identity.face.protocol;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.selroza.risk.identity.face.SdkInfo;
import com.selroza.risk.identity.face.TrackHelper;
import com.selroza.risk.identity.face.VerityFaceEngine;
import com.selroza.risk.identity.face.bean.IdentityResultIn;
import com.selroza.risk.identity.face.bean.IdentityResultOut;
import com.selroza.risk.identity.face.bean.IdentitySdkParams;
import com.selroza.risk.identity.face.bean.IdentityVerifyReqParams;
import com.selroza.risk.identity.face.bean.IntentMemoryData;
import com.selroza.risk.identity.face.utils.FsMD5Utils;
import com.selroza.risk.identity.face.utils.ImageDataUtils;
import com.selroza.risk.jdcn.common.network.FsHttpManager;
import com.selroza.risk.jdcn.common.utils.FsBiometricTokenGetUtil;
import com.selroza.risk.jdcn.common.utils.FsGsonUtil;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;
import com.selroza.risk.jdcn.common.utils.PhoneInfoUtil;
import com.selroza.risk.jdcn.security.FsSecurityChannelUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 进行网络请求
 */
public class RequestVerityProtocol {

    /**
     * 上传和返回核验结果
     *
     * @param idenParams 核验所需参数
     */
    public static Bundle requestIdentityVerity(final Context context, final IdentitySdkParams idenParams) {
        // Carries either "resultDecrypt" with the decrypted result, or "err_code" and "err_msg" on
        // failure. It can also come back empty when there are no face frames, when encryption
        // returns null, or when the reply cannot be decoded.
        Bundle mBundle = new Bundle();
        IdentityVerifyReqParams reqParams = new IdentityVerifyReqParams();
        reqParams.setAppName(idenParams.getAppName());
        reqParams.setBusinessId(idenParams.getBusinessId());
        reqParams.setAppAuthorityKey(idenParams.getAppAuthorityKey());
        String actualVerifyToken = idenParams.getActualVerifyToken();
        // Logs only whether the token is empty, so the token value never reaches the log.
        JDCNLogUtils.d(VerityFaceEngine.LOG_TAG,
                "actualVerifyToken: " + (TextUtils.isEmpty(actualVerifyToken) ? "empty" : "***"));
        reqParams.setToken(actualVerifyToken);
        reqParams.setSessionId(idenParams.getSessionId());
        // 获取生物识别 sdkToken
        String token = FsBiometricTokenGetUtil.buildBiometricToken(context, idenParams.getBusinessId(),
                idenParams.getUserId());
        // 为空时给默认值
        if (TextUtils.isEmpty(token)) {
            // Fallback that keeps the sdkToken field non-empty when the biometric token cannot be
            // built.
            token = "BiometricManagerError";
        }
        reqParams.setSdkToken(token);
        reqParams.setFaceSDK("face_sdk");
        reqParams.setFaceSDKVersion("3.2.0");

        // 人脸图片
        List<String> faceCheckList = new ArrayList<>();
        // With no captured face frames nothing is sent, and the caller gets a Bundle with neither
        // a result nor an error code.
        if (IntentMemoryData.faceCheckListBytes == null || IntentMemoryData.faceCheckListBytes.size() == 0) {
            return mBundle;
        }
        if (IntentMemoryData.faceCheckListBytes != null && IntentMemoryData.faceCheckListBytes.size() > 0) {
            String tmpString = ImageDataUtils.encodeToString(IntentMemoryData.faceCheckListBytes.get(0));
            // Every image entry has the form tag#, the MD5 of the base64 text, the ":jdin:1.0:"
            // marker, then the base64 text itself; here the tag is SFF and the image is the first
            // frame.
            String enTmpString = "SFF#" + FsMD5Utils.md5_32bit(tmpString) + ":jdin:1.0:" + tmpString;

            // Hash of the first frame's array, reported in a "requestVerity" tracking event. A
            // tracking failure is caught so it cannot stop the request.
            int code = IntentMemoryData.faceCheckListBytes.get(0).hashCode();
            try {
                JSONObject params = new JSONObject();
                params.put("p_Code", "face");
                params.put("imgHashcode", code);
                TrackHelper.trackEvent(context, "requestVerity", params, idenParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            faceCheckList.add(enTmpString);
        }

        // The last frame is added as an AP entry only when there are at least two frames. With
        // three frames, entries 0 and 2 are sent and the middle one is not.
        if (IntentMemoryData.faceCheckListBytes != null && IntentMemoryData.faceCheckListBytes.size() > 1) {
            String tmpString = ImageDataUtils
                    .encodeToString(IntentMemoryData.faceCheckListBytes.get(IntentMemoryData.faceCheckListBytes.size() - 1));
            tmpString = "AP#" + FsMD5Utils.md5_32bit(tmpString) + ":jdin:1.0:"
                    + ImageDataUtils.encodeToString(IntentMemoryData.faceCheckListBytes.get(
                    IntentMemoryData.faceCheckListBytes.size() - 1));
            faceCheckList.add(tmpString);
        }

        if (IntentMemoryData.resizeImg != null) {
            String tmpString = ImageDataUtils.encodeToString(IntentMemoryData.resizeImg);
            tmpString = "RES#" + FsMD5Utils.md5_32bit(tmpString) + ":jdin:1.0:"
                    + ImageDataUtils.encodeToString(IntentMemoryData.resizeImg);
            faceCheckList.add(tmpString);
            // Cleared after use so the next request does not reuse this image.
            IntentMemoryData.resizeImg = null;
        }

        reqParams.setFaceData(faceCheckList);

        // 曝光图，图片不为空才传
        if (IntentMemoryData.faceExposureImgBytes != null) {
            String tmpString = ImageDataUtils.encodeToString(IntentMemoryData.faceExposureImgBytes);
            tmpString = "EXP#" + FsMD5Utils.md5_32bit(tmpString) + ":jdin:1.0:" + tmpString;
            reqParams.setExposureImage(tmpString);
            // The exposure image is sent at most once, for the same reason.
            IntentMemoryData.faceExposureImgBytes = null;
        }

        reqParams.getExtra().faceDetectSdkDowngraded = IntentMemoryData.faceDetectSdkDowngraded;

        // 低照度
        reqParams.getExtra().nolight = idenParams.isNolight();

        // Serialized and then reparsed as a JSONObject, so that keys which IdentityVerifyReqParams
        // does not declare can be added below.
        String jsonData = FsGsonUtil.gsonString(reqParams);

        try {
            JSONObject jsonObject = new JSONObject(jsonData);

            // 单帧多彩光照相关
            if (IntentMemoryData.colorfulBytes != null && !IntentMemoryData.colorfulBytes.isEmpty() &&
                    IntentMemoryData.colorfulStrList != null && !IntentMemoryData.colorfulStrList.isEmpty()) {

                JSONArray colorfulBases = new JSONArray();
                JSONArray brightnessArray = new JSONArray();

                int size = IntentMemoryData.colorfulBytes.size();
                int sizeColorStr = IntentMemoryData.colorfulStrList.size();

                // Images and color strings are paired by index, so both lists must be the same
                // length. On a mismatch, neither "dazzleImages" nor "dazzleColors" is added. For
                // example, 3 images with 3 strings give two 3-element arrays.
                if (size == sizeColorStr) {
                    for (int i = 0; i < size; i++) {
                        String tmpString = ImageDataUtils.encodeToString(IntentMemoryData.colorfulBytes.get(i));
                        tmpString = "DAZZLE#" + FsMD5Utils.md5_32bit(tmpString) + ":jdin:1.0:"
                                + ImageDataUtils.encodeToString(IntentMemoryData.colorfulBytes.get(i));
                        colorfulBases.put(tmpString);
                        brightnessArray.put(IntentMemoryData.colorfulStrList.get(i));
                    }
                    jsonObject.put("dazzleImages", colorfulBases);
                    jsonObject.put("dazzleColors", brightnessArray);
                }
            }

            jsonObject.put("verifyBusinessType", "SIMPLE_VERIFY");
            jsonObject.put("antiAttackPolicy4Biz", "SFF");
            String idCardToken = idenParams.getIdCardToken();
            // When an ID-card token is present, the strategy object uses the key IDP; otherwise it
            // uses MP. Both variants carry the value SFF.
            if (!TextUtils.isEmpty(idCardToken)) {
                jsonObject.put("idCardToken", idCardToken);
                JSONObject jsonObjectstrategy = new JSONObject();
                jsonObjectstrategy.put("IDP", "SFF");
                jsonObject.put("verifyStrategy", jsonObjectstrategy);
            } else if (TextUtils.isEmpty(idCardToken)) {
                JSONObject jsonObjectstrategy = new JSONObject();
                jsonObjectstrategy.put("MP", "SFF");
                jsonObject.put("verifyStrategy", jsonObjectstrategy);
            }
            // 添加合作方标识
            jsonObject.put("channelFlag", "101");

            // 获取设备相关信息
            JSONObject deviceInfoJson = PhoneInfoUtil.getPhoneInfo(context).toJson();
            // Device info is attached under "shieldInfo" only when it converts to JSON, and it is
            // stamped with the SDK name and a fixed version.
            if (deviceInfoJson != null) {
                deviceInfoJson.put("sdkName", SdkInfo.sdkName);
                deviceInfoJson.put("sdkVersion", "2.0.00");
                jsonObject.put("shieldInfo", deviceInfoJson);
            }

            byte[] securityCode = IntentMemoryData.securityCode;
            if (securityCode != null && securityCode.length > 0) {
                // Encoded the same way as the images. Unlike the exposure code below, it is not
                // cleared here.
                jsonObject.put("imageCRC", ImageDataUtils.encodeToString(securityCode));
            }

            byte[] faceExposureSecurityCode = IntentMemoryData.faceExposureSecurityCode;
            if (faceExposureSecurityCode != null && faceExposureSecurityCode.length > 0) {
                jsonObject.put("exposureImageCRC", ImageDataUtils.encodeToString(faceExposureSecurityCode));
                IntentMemoryData.faceExposureSecurityCode = null;
            }

            // 加密
            byte[] dataByte = FsSecurityChannelUtils.encodeDataToServer(context.getApplicationContext(),
                    jsonObject.toString());
            // If encryption yields null, the request is skipped and the Bundle carries no error.
            if (dataByte != null) {
                JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "dataByte.length = " + dataByte.length);

                // The encrypted bytes become the "data" field, decoded with the platform default
                // charset. The app identifiers stay in clear beside it.
                String dataStr = new String(dataByte);
                JSONObject jsonApi = new JSONObject();
                jsonApi.put("appAuthorityKey", idenParams.getAppAuthorityKey());
                jsonApi.put("appName", idenParams.getAppName());
                jsonApi.put("businessId", idenParams.getBusinessId());
                jsonApi.put("data", dataStr);

                // Starts empty so that a failed post leaves nothing to decode. In that case the
                // Bundle holds err_code 10003 and no result.
                String response = "";
                try {
                    System.currentTimeMillis();
                    // The call returns the response body directly, so this method blocks until the
                    // post finishes or fails.
                    response = FsHttpManager.postJsonString2("https://verify.example/f/securityAutoIdauth",
                            jsonApi.toString(), false, 20, 20, 10);

                    JDCNLogUtils.d(VerityFaceEngine.LOG_TAG,
                            "核验返回：" + response);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerityFaceEngine.LOG_TAG,
                            "requestIdentityVerity", e);
                    mBundle.putInt("err_code", 10003);
                    mBundle.putString("err_msg", e.getMessage());
                }

                JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, response);
                if (!TextUtils.isEmpty(response)) {
                    IdentityResultOut resultOut = FsGsonUtil.gsonToBean(response,
                            IdentityResultOut.class);
                    // The outer response carries the encrypted payload in its data field. Only a
                    // successfully decrypted payload is parsed and stored.
                    if (resultOut != null) {
                        String result = resultOut.getData();
                        byte[] resultByte = FsSecurityChannelUtils
                                .decodeDataFromServer(context.getApplicationContext(), result);
                        if (resultByte != null) {
                            String deResult = new String(resultByte);
                            JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, deResult);
                            IdentityResultIn resultIn = FsGsonUtil.gsonToBean(deResult, IdentityResultIn.class);
                            mBundle.putSerializable("resultDecrypt", resultIn);
                        }
                    }
                }
            }
        } catch (Exception e) {
            JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "requestIdentityVerity", e);
            // Covers JSON building, encryption and parsing failures, which are marked as 10002, as
            // distinct from the 10003 used for the network call.
            mBundle.putInt("err_code", 10002);
            mBundle.putString("err_msg", e.getMessage());
        }

        JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "网络上传完成 : " + System.currentTimeMillis());

        return mBundle;
    }

}

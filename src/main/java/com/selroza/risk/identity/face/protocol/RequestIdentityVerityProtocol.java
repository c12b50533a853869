/*
 * Builds one identity-verification request, sends it synchronously and returns the outcome in a
 * Bundle. Parameters come from the VerityFaceEngine singleton and captured images come from static
 * IntentMemoryData fields. The request bean is turned into JSON with Gson, extra fields are added
 * to that JSON, and the whole body is encrypted with FsSecurityChannelUtils. The encrypted body is
 * wrapped in an envelope with plain app identity fields and posted. The reply's data field is
 * decrypted and parsed into IdentityResultIn.
 */
package com.selroza.risk.identity.face.protocol;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.selroza.risk.biometric.core.BiometricManager;
import com.selroza.risk.identity.face.TrackerConstantsImpl;
import com.selroza.risk.identity.face.VerityFaceEngine;
import com.selroza.risk.identity.face.activity.VerityFaceCheckActivity;
import com.selroza.risk.identity.face.bean.IdentityResultIn;
import com.selroza.risk.identity.face.bean.IdentityResultOut;
import com.selroza.risk.identity.face.bean.IdentityVerifyReqParams;
import com.selroza.risk.identity.face.bean.IntentMemoryData;
import com.selroza.risk.identity.face.constants.VerifyFaceContants;
import com.selroza.risk.identity.face.utils.FsBase64;
import com.selroza.risk.identity.face.utils.FsMD5Utils;
import com.selroza.risk.jdcn.common.network.FsHttpManager;
import com.selroza.risk.jdcn.common.utils.FsGsonUtil;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;
import com.selroza.risk.jdcn.common.utils.PhoneInfoUtil;
import com.selroza.risk.jdcn.security.FsSecurityChannelUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc:发起核验处理
 */

public class RequestIdentityVerityProtocol {

    /**
     * The returned Bundle holds "resultDecrypt" on success, err_code 10003 when the post throws
     * IOException, and err_code 10002 for other exceptions. It is empty, with no error code, when
     * there are no face images, when encryption returns null, or when the reply is empty or cannot
     * be parsed or decrypted.
     */
    public static Bundle requestIdentityVerity(Context context) {
        Bundle resultBundle = new Bundle();
        // Read once here; whether it is empty later decides which verifyStrategy is sent.
        String idCardFrontToken = VerityFaceEngine.getInstance().getIdentitySdkParams().getIdCardToken();
        // Biometric SDK相关params设置
        IdentityVerifyReqParams mIdentityReqParams = new IdentityVerifyReqParams();
        mIdentityReqParams.setAppName(VerityFaceEngine.getInstance().getIdentitySdkParams().getAppName());
        mIdentityReqParams.setBusinessId(VerityFaceEngine.getInstance().getIdentitySdkParams().getBusinessId());
        mIdentityReqParams.setAppAuthorityKey(VerityFaceEngine.getInstance().getIdentitySdkParams().getAppAuthorityKey());
        mIdentityReqParams.setToken(VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken());
        mIdentityReqParams.setSessionId(VerityFaceEngine.getInstance().getIdentitySdkParams().getSessionId());

        // Biometric SDK的token
        try {
            // The token cache is looked up by business id and user id. An empty token and a thrown
            // exception put different fixed markers in sdkToken, so the field is never empty and
            // the two failures can be told apart.
            String sdkToken = BiometricManager.getInstance().getCacheTokenByBizId(context,
                    VerityFaceEngine.getInstance().getIdentitySdkParams().getBusinessId(),
                    VerityFaceEngine.getInstance().getIdentitySdkParams().getUserId());
            if (TextUtils.isEmpty(sdkToken)) {
                mIdentityReqParams.setSdkToken("BiometricManagerError");
            } else {
                mIdentityReqParams.setSdkToken(sdkToken);
            }
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "requestIdentityVerity", e);
            // 调用SDK异常时上送该字段
            mIdentityReqParams.setSdkToken("BiometricManagerException");
        }

        mIdentityReqParams.setFaceSDK("face_sdk");
        mIdentityReqParams.setFaceSDKVersion("3.0.2");
        List<String> faceDatas = new ArrayList<String>();

        // Returns before any JSON or network work, so the caller gets a Bundle with no err_code at
        // all.
        if (IntentMemoryData.faceCheckListBytes == null || IntentMemoryData.faceCheckListBytes.size() == 0) {
            return resultBundle;
        }
        if (IntentMemoryData.faceCheckListBytes != null && IntentMemoryData.faceCheckListBytes.size() > 0) {
            // Each image entry is a prefix and '#', then the 32-char MD5 of the Base64 text, then
            // ":jdin:1.0:", then the Base64 itself. The first image always goes out as SFF.
            faceDatas.add("SFF#" + FsMD5Utils.md5_32bit(FsBase64.encodeBytes(IntentMemoryData.faceCheckListBytes.get(0))) + ":jdin:1.0:" + FsBase64.encodeBytes(IntentMemoryData.faceCheckListBytes.get(0)));
        }

        if (IntentMemoryData.faceCheckListBytes != null && IntentMemoryData.faceCheckListBytes.size() > 1) {
            // The last image is added as AP only when the list has more than one image, so a
            // single image is not sent twice; with 3 images, index 0 becomes SFF, index 2 becomes
            // AP, and index 1 is not sent.
            faceDatas.add("AP#" + FsMD5Utils.md5_32bit(FsBase64.encodeBytes(IntentMemoryData.faceCheckListBytes.get(IntentMemoryData.faceCheckListBytes.size() - 1))) + ":jdin:1.0:" + FsBase64.encodeBytes(IntentMemoryData.faceCheckListBytes.get(IntentMemoryData.faceCheckListBytes.size() - 1)));
        }

        // 添加缩放后的图像
        if (IntentMemoryData.resizeImg != null) {
            // The resized image is added on its own, whatever the size of the face list.
            faceDatas.add("RES#" + FsMD5Utils.md5_32bit(FsBase64.encodeBytes(IntentMemoryData.resizeImg)) + ":jdin:1.0:" + FsBase64.encodeBytes(IntentMemoryData.resizeImg));
        }

        mIdentityReqParams.setFaceData(faceDatas);
        // 人脸检测SDK降级信息
        mIdentityReqParams.getExtra().faceDetectSdkDowngraded = IntentMemoryData.faceDetectSdkDowngraded;
        // 光线不足标记
        mIdentityReqParams.getExtra().nolight = VerityFaceCheckActivity.noLight;
        // The bean is serialized first and then parsed back into a JSONObject so that fields the
        // bean lacks can be added.
        String gsonStr = FsGsonUtil.gsonString(mIdentityReqParams);
        // json字符串转换为json对象
        try {
            JSONObject json = new JSONObject(gsonStr);
            // 增加炫彩元素
            if (IntentMemoryData.colorfulBytes != null && !IntentMemoryData.colorfulBytes.isEmpty() &&
                    IntentMemoryData.colorfulStrList != null && !IntentMemoryData.colorfulStrList.isEmpty()) {
                JSONArray dazzleImages = new JSONArray();
                JSONArray dazzleColors = new JSONArray();
                int byteArrayListSize = IntentMemoryData.colorfulBytes.size();
                int stringListSize = IntentMemoryData.colorfulStrList.size();
                if (byteArrayListSize == stringListSize) {
                    for (int i = 0; i < byteArrayListSize; i++) {
                        dazzleImages.put("DAZZLE#" + FsMD5Utils.md5_32bit(FsBase64.encodeBytes(IntentMemoryData.colorfulBytes.get(i))) + ":jdin:1.0:" + FsBase64.encodeBytes(IntentMemoryData.colorfulBytes.get(i)));
                        dazzleColors.put(IntentMemoryData.colorfulStrList.get(i));
                    }
                    json.put("dazzleImages", dazzleImages);
                    json.put("dazzleColors", dazzleColors);
                }
            }
            json.put("verifyBusinessType", "SIMPLE_VERIFY");
            json.put("antiAttackPolicy4Biz", "SFF");
            // A non-empty ID-card token sends idCardToken with verifyStrategy {"IDP":"SFF"};
            // otherwise verifyStrategy is {"MP":"SFF"}, so verifyStrategy is always present.
            if (!TextUtils.isEmpty(idCardFrontToken)) {
                json.put("idCardToken", idCardFrontToken);
                JSONObject verityStrategyJson = new JSONObject();
                verityStrategyJson.put("IDP", "SFF");
                json.put("verifyStrategy", verityStrategyJson);
            } else if (TextUtils.isEmpty(idCardFrontToken)) {
                JSONObject verityStrategyJson = new JSONObject();
                verityStrategyJson.put("MP", "SFF");
                json.put("verifyStrategy", verityStrategyJson);
            }
            json.put("channelFlag", "101");

            // 添加设备信息
            JSONObject shieldJson = PhoneInfoUtil.getPhoneInfo(context).toJson();
            // When toJson returns null, shieldInfo is left out and the request still goes ahead.
            if (shieldJson != null) {
                // 添加sdk的名称和版本号
                shieldJson.put("sdkName", TrackerConstantsImpl.logId);
                shieldJson.put("sdkVersion", "1.1.92");
                json.put("shieldInfo", shieldJson);
            }

            // 上传图像安全校验信息
            byte[] crcByte = IntentMemoryData.securityCode;
            // The image check bytes are sent only when present and non-empty.
            if (crcByte != null && crcByte.length > 0) {
                json.put("imageCRC", FsBase64.encodeBytes(crcByte));
            }

            // 进行数据加密
            byte[] dataByte = FsSecurityChannelUtils.encodeDataToServer(context, json.toString());
            if (dataByte != null) {
                JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "dataByte.length = " + dataByte.length);
                // The encrypted bytes become a String using the platform default charset.
                String dataString = new String(dataByte);
                // <appAuthorityKey appName businessId等一些字段加数据json串>
                JSONObject postJson = new JSONObject();
                postJson.put("appAuthorityKey", VerityFaceEngine.getInstance().getIdentitySdkParams().getAppAuthorityKey());
                postJson.put("appName", VerityFaceEngine.getInstance().getIdentitySdkParams().getAppName());
                postJson.put("businessId", VerityFaceEngine.getInstance().getIdentitySdkParams().getBusinessId());
                postJson.put("data", dataString);

                String resultStr = "";
                try {
                    System.currentTimeMillis();
                    // Blocks the calling thread until the post finishes or fails.
                    resultStr = FsHttpManager.postJsonString2("https://identify.example/f/securityAutoIdauth", postJson.toString(), false, 20, 20, 10);
                    JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "核验返回：" + resultStr);
                } catch (IOException e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "requestIdentityVerity", e);
                    // resultStr stays empty after this, so the reply handling below is skipped and
                    // 10003 stays the reported error.
                    resultBundle.putInt("err_code", 10003);
                    resultBundle.putString("err_msg", e.getMessage());
                }

                if (!TextUtils.isEmpty(resultStr)) {
                    IdentityResultOut mIdentityResultOut = FsGsonUtil.gsonToBean(resultStr, IdentityResultOut.class);
                    // A null bean or a null decryption leaves resultDecrypt unset without setting
                    // any error code.
                    if (mIdentityResultOut != null) {
                        // 解密
                        byte[] resultData = FsSecurityChannelUtils.decodeDataFromServer(context, mIdentityResultOut.getData());
                        if (resultData != null) {
                            IdentityResultIn mIdentityResultIn = FsGsonUtil.gsonToBean(new String(resultData), IdentityResultIn.class);
                            resultBundle.putSerializable("resultDecrypt", mIdentityResultIn);
                        }

                    }
                }

            }
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "requestIdentityVerity", e);
            // Catches JSON, encryption and parsing failures; the IOException from the post is
            // handled above and does not reach here.
            resultBundle.putInt("err_code", 10002);
            resultBundle.putString("err_msg", e.getMessage());
        }
        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "网络上传完成 : " + System.currentTimeMillis());
        return resultBundle;
    }
}

package com.selroza.risk.identity.face.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.loader.content.AsyncTaskLoader;

import com.selroza.risk.identity.face.VerityFaceEngine;
import com.selroza.risk.identity.face.bean.IdentityResultIn;
import com.selroza.risk.identity.face.bean.IntentMemoryData;
import com.selroza.risk.identity.face.constants.VerifyFaceContants;
import com.selroza.risk.identity.verify.IdentityVerityEngine;
import com.selroza.risk.identity.verify.bean.GetPolicyConfigReqParams;
import com.selroza.risk.jdcn.common.network.FsHttpManager;
import com.selroza.risk.jdcn.common.utils.FsGsonUtil;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;
import com.selroza.risk.jdcn.common.utils.PhoneInfoUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.List;

/**
 * Sends a face check's captured images to the verify service and answers its result: a Bundle with
 * "resultDecrypt" (IdentityResultIn) when the service answered, else "err_code" 10003 (no answer)
 * or 10002 (the request could not be built or the answer not read).
 * Each image goes as "TAG#" + the MD5 of its Base64 text + ":jdin:1.0:" + that text: SFF the first
 * comparison image, AP the last when there are two or more.
 */
public class ReqIdentityVerifyLoader extends AsyncTaskLoader<Bundle> {

    private static final String VERIFY_URL = "https://identify.example/f/securityAutoIdauth";

    public ReqIdentityVerifyLoader(Context context) {
        super(context);
        forceLoad();
    }

    @Override
    public Bundle loadInBackground() {
        Bundle result = new Bundle();
        try {
            GetPolicyConfigReqParams params = IdentityVerityEngine.getInstance().getPolicyConfigReqParams();
            JSONObject json = new JSONObject();
            json.put("appName", params.getAppName());
            json.put("businessId", params.getBusinessId());
            json.put("appAuthorityKey", params.getAppAuthorityKey());
            json.put("token", VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken());
            json.put("sessionId", VerityFaceEngine.getInstance().getIdentitySdkParams().getSessionId());
            json.put("faceSDK", "face_sdk");
            json.put("faceSDKVersion", "3.0.2");
            JSONArray faceData = new JSONArray();
            List<byte[]> images = IntentMemoryData.faceCheckListBytes;
            if (!images.isEmpty()) {
                faceData.put(faceDatum("SFF", images.get(0)));
            }
            if (images.size() > 1) {
                faceData.put(faceDatum("AP", images.get(images.size() - 1)));
            }
            json.put("faceData", faceData);
            json.put("verifyBusinessType", "SIMPLE_VERIFY");
            json.put("antiAttackPolicy4Biz", "SFF");
            json.put("verifyStrategy", new JSONObject().put("MP", "SFF"));
            json.put("channelFlag", "101");
            JSONObject shieldInfo = PhoneInfoUtil.getPhoneInfo(getContext()).toJson();
            if (shieldInfo != null) {
                json.put("shieldInfo", shieldInfo);
            }
            if (IntentMemoryData.securityCode != null && IntentMemoryData.securityCode.length > 0) {
                json.put("imageCRC", Base64.encodeToString(IntentMemoryData.securityCode, Base64.NO_WRAP));
            }
            String answer = FsHttpManager.postJsonString(VERIFY_URL, json.toString(), false);
            if (TextUtils.isEmpty(answer)) {
                result.putInt("err_code", 10003);
                return result;
            }
            result.putSerializable("resultDecrypt", FsGsonUtil.gsonToBean(answer, IdentityResultIn.class));
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "requestIdentityVerify", e);
            result.putInt("err_code", 10002);
            result.putString("err_msg", e.getMessage());
        }
        return result;
    }

    private static String faceDatum(String tag, byte[] image) throws Exception {
        String text = Base64.encodeToString(image, Base64.NO_WRAP);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            md5.append(String.format("%02x", b));
        }
        return tag + "#" + md5 + ":jdin:1.0:" + text;
    }
}

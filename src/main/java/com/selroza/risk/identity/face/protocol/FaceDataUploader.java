package com.selroza.risk.identity.face.protocol;

import android.content.Context;

import com.selroza.risk.identity.face.VerityFaceEngine;
import com.selroza.risk.identity.face.constants.VerifyFaceContants;
import com.selroza.risk.identity.verify.IdentityVerityEngine;
import com.selroza.risk.identity.verify.bean.IdentitySdkParams;
import com.selroza.risk.jdcn.common.network.FsHttpManager;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import org.json.JSONObject;

/**
 * Uploads one liveness image of a passed face check (the engine's Base64 of it), with its number
 * among the check's images, to the record service, on the calling thread. The check's own
 * parameters stand in when none are given.
 */
public class FaceDataUploader {

    private static final String RECORD_URL = "https://identify.example/f/uploadVerifyRecord";

    public static void upload(Context context, String faceData, int index, IdentitySdkParams sdkParams) {
        IdentitySdkParams params = sdkParams != null ? sdkParams : VerityFaceEngine.getInstance().getIdentitySdkParams();
        try {
            JSONObject json = new JSONObject();
            json.put("businessId", IdentityVerityEngine.getInstance().getPolicyConfigReqParams().getBusinessId());
            json.put("token", params.getVerifyToken());
            json.put("sessionId", params.getSessionId());
            json.put("sequence", index);
            json.put("final", true);
            json.put("image", faceData);
            FsHttpManager.postJsonString(RECORD_URL, json.toString(), false);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "uploadFaceData", e);
        }
    }
}

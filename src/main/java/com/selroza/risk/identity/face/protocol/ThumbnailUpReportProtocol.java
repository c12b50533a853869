package com.selroza.risk.identity.face.protocol;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Base64;

import com.selroza.risk.identity.face.VerityFaceEngine;
import com.selroza.risk.identity.face.constants.VerifyFaceContants;
import com.selroza.risk.identity.verify.IdentityVerityEngine;
import com.selroza.risk.jdcn.common.network.FsHttpManager;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * Uploads a running face check's record while it detects (when the policy asks for it): the
 * current preview frame as a small JPEG, with its number in the check, its rotation and the
 * check's session, on the calling thread.
 */
public class ThumbnailUpReportProtocol {

    private static final String RECORD_URL = "https://identify.example/f/uploadVerifyRecord";

    public static void uploadVerifyRecord(Context context, byte[] nv21, int width, int height, int sequence,
                                          int degrees, boolean isFinal, String verifyId) {
        try {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            new YuvImage(nv21, android.graphics.ImageFormat.NV21, width, height, null)
                    .compressToJpeg(new Rect(0, 0, width, height), 30, jpeg);
            JSONObject json = new JSONObject();
            json.put("businessId", IdentityVerityEngine.getInstance().getPolicyConfigReqParams().getBusinessId());
            json.put("token", VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken());
            json.put("sessionId", VerityFaceEngine.getInstance().getIdentitySdkParams().getSessionId());
            json.put("sequence", sequence);
            json.put("degrees", degrees);
            json.put("final", isFinal);
            json.put("verifyId", verifyId);
            json.put("image", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
            FsHttpManager.postJsonString(RECORD_URL, json.toString(), false);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "uploadVerifyRecord", e);
        }
    }
}

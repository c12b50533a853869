package com.jd.aips.verify.face.api;

import android.content.Context;

import com.jd.aips.tools.log.Logger;
import com.jd.aips.verify.face.FaceVerifySession;
import com.selroza.risk.jdcn.common.network.FsHttpManager;

import org.json.JSONObject;

/**
 * Uploads one action frame of a face check (encrypted, Base64), with its number among the check's
 * frames, to the record service under the check's business and token, on the calling thread.
 */
public class UploadVerifyRecordApi {
    private static final String RECORD_URL = "https://identify.example/f/uploadVerifyRecord";

    public static void uploadFaceActionRecord(Context context, String image, int sequence, FaceVerifySession session) {
        try {
            JSONObject json = new JSONObject();
            json.put("businessId", session.verifyParams.getBusinessId());
            json.put("token", session.verifyParams.getVerifyToken());
            json.put("sequence", sequence);
            json.put("final", true);
            json.put("image", image);
            FsHttpManager.postJsonString(RECORD_URL, json.toString(), false);
        } catch (Exception e) {
            Logger.w(e, "failed to upload face action record");
        }
    }
}

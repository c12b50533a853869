/*
 * Uploads the face frames stored in the current verification session from a background worker.
 * Each frame's output data goes through JDCNImageUtils.jpegRotaing, is encrypted and
 * Base64-encoded by AksUtils, and is sent with its array index. A single try wraps the loop, so
 * one failure stops the remaining uploads and is only logged.
 */
package com.jd.aips.verify.face.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.jd.aips.common.utils.AksUtils;
import com.selroza.risk.jdcn.common.utils.JDCNImageUtils;
import com.jd.aips.detect.face.bean.FaceImageData;
import com.jd.aips.verify.face.FaceVerifyEngine;
import com.jd.aips.verify.face.FaceVerifySession;
import com.jd.aips.verify.face.api.UploadVerifyRecordApi;

public class AysImgIntentService extends IntentService {

    public AysImgIntentService() {
        super("AysImgIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent does nothing; the intent's contents are otherwise unused, since frames
        // come from the engine's current session.
        if (intent == null) {
            return;
        }
        try {
            FaceVerifySession session = FaceVerifyEngine.getInstance().getSession();
            if (session != null) {
                FaceImageData[] faceImageDataArray = session.getDetectResults();
                if (faceImageDataArray != null && faceImageDataArray.length > 1) {
                    // Starts at index 1, so element 0 is never uploaded, and an array of length 0
                    // or 1 uploads nothing.
                    for (int i = 1; i < faceImageDataArray.length; i++) {

                        byte[] picBytes = JDCNImageUtils.jpegRotaing(faceImageDataArray[i].getOutputData(), faceImageDataArray[i].width, faceImageDataArray[i].height, 80, 640, 10000, 0);

                        // The loop index i goes with each upload, so the indices sent start at 1.
                        UploadVerifyRecordApi.uploadFaceActionRecord(AysImgIntentService.this, AksUtils.encryptAndBase64(AysImgIntentService.this, picBytes), i, session);

                    }
                }
            }
        } catch (Exception e) {
            Log.e("AysImgIntentService", "Uploading detected face frames failed", e);
        }
    }
}

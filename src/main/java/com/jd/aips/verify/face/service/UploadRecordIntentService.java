/*
 * Uploads the frames of the current face verification session in the background when the session's
 * SDK config enables action reporting. The intent only triggers the work: the session comes from
 * the engine singleton, and each frame after the first is compressed to JPEG, encrypted and
 * Base64-encoded, then uploaded with its position in the detect results. Any exception stops the
 * remaining uploads and is only logged.
 */
package com.jd.aips.verify.face.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.jd.aips.common.utils.AksUtils;
import com.jd.aips.common.utils.ImageUtils;
import com.jd.aips.detect.face.bean.FaceImageData;
import com.jd.aips.tools.log.Logger;
import com.jd.aips.verify.face.FaceVerifyConfig;
import com.jd.aips.verify.face.FaceVerifyEngine;
import com.jd.aips.verify.face.FaceVerifyParams;
import com.jd.aips.verify.face.FaceVerifySession;
import com.jd.aips.verify.face.api.UploadVerifyRecordApi;

public class UploadRecordIntentService extends IntentService {

    public UploadRecordIntentService() {
        super("UploadRecordIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Logger.d("on handle intent");
        if (null == intent) {
            Logger.w("intent is null!");
            return;
        }
        try {
            // The intent carries no data, so a missing session ends the work silently with nothing
            // uploaded.
            FaceVerifySession session = FaceVerifyEngine.getInstance().getSession();
            if (null == session) {
                return;
            }
            // These casts assume the session holds FaceVerifyParams and FaceVerifyConfig; any
            // other type throws ClassCastException, which the catch below logs.
            FaceVerifyParams androidParams = (FaceVerifyParams)session.verifyParams;
            FaceVerifyConfig config = (FaceVerifyConfig)androidParams.verifyConfig;
            if (config.verificationSdk.config.sdk_verification_ap_report_enable) {
                FaceImageData[] detectResults = session.getDetectResults();
                if (null == detectResults) {
                    return;
                }
                // the first detect result is skipped; only the following action frames are uploaded
                if (detectResults.length > 1) {
                    // The loop index is also passed as the record index, so the first uploaded
                    // frame is sent as index 1.
                    for(int i = 1 ; i < detectResults.length ; i ++) {
                        byte[] rawBytes = detectResults[i].getOutputData();
                        byte[] jpeg = ImageUtils.compressJpeg(rawBytes, detectResults[i].width, detectResults[i].height, 640, 480, 80);
                        UploadVerifyRecordApi.uploadFaceActionRecord(
                                this,
                                AksUtils.encryptAndBase64(this, jpeg),
                                i,
                                session
                        );
                    }
                }
            }
        } catch (Exception e) {
            // The catch wraps the whole loop, so one failed frame skips every frame after it.
            Logger.w(e, "failed to upload face action record");
        }
    }
}

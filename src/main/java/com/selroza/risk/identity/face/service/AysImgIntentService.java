/*
 * An IntentService that, on its worker thread, prepares and uploads the extra face frames stored
 * in IntentMemoryData.faceActivityListBytes. The preview size and IdentitySdkParams come from a
 * Bundle extra named "AysImgIntentService". Each frame is re-encoded with
 * JDCNImageUtils.jpegRotaing, encrypted to base64 through FsEngine, and passed with its list index
 * to FaceDataUploader.
 */
package com.selroza.risk.identity.face.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fenrelin.fcsdk.FsEngine;
import com.selroza.risk.identity.face.VerityFaceEngine;
import com.selroza.risk.identity.verify.bean.IdentitySdkParams;
import com.selroza.risk.identity.face.bean.IntentMemoryData;
import com.selroza.risk.identity.face.protocol.FaceDataUploader;
import com.selroza.risk.jdcn.common.utils.JDCNImageUtils;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

public class AysImgIntentService extends IntentService {
    private int previewWidth;
    private int previewHeight;
    private IdentitySdkParams sdkParams;

    public AysImgIntentService() {
        super("AysImgIntentService");

    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent or a missing Bundle means there is nothing to process.
        if (intent == null) return;
        try {
            Bundle mBundle = intent.getBundleExtra("AysImgIntentService");
            if (mBundle == null) return;
            // Size values default to 0 when absent. They are fields, but each intent overwrites
            // them before use.
            previewWidth = mBundle.getInt("pre_width", 0);
            previewHeight = mBundle.getInt("pre_height", 0);
            sdkParams = (IdentitySdkParams) mBundle.getSerializable("IdentitySdkParams");

            // other Image
            if (IntentMemoryData.faceActivityListBytes != null && !IntentMemoryData.faceActivityListBytes.isEmpty()) {
                for (int i = 0; i < IntentMemoryData.faceActivityListBytes.size(); i++) {
                    byte[] imageByte = IntentMemoryData.faceActivityListBytes.get(i);
                    imageByte = JDCNImageUtils.jpegRotaing(imageByte,
                            previewWidth,
                            previewHeight,
                            80,
                            640,
                            10000,
                            0);
                    String filePath = FsEngine.getInstance().encryptFaceDataAndToBase64(imageByte, this);
                    // The index lets each upload be matched to its frame's position in the list.
                    FaceDataUploader.upload(this, filePath, i, sdkParams);
                }
            }
        } catch (Exception e) {
            // One failure ends the loop, so later frames are not uploaded, while earlier uploads
            // have already been made.
            JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "AysImgIntentService", e);
        }
    }
}

/*
 * Runs face detection on one camera preview frame in the background and returns the engine's
 * result bundle. The constructor stores the frame, its size and a config bundle, then forces the
 * load at once. loadInBackground pushes the config to the FsEngine singleton, resumes detection
 * when FaceDetectStatusPool reports resumeForConfig, and then submits the frame. The result is
 * null when no frame data was given.
 */
package com.selroza.risk.identity.verify.protocol;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import com.fenrelin.fcsdk.FsEngine;
import com.selroza.risk.identity.verify.face.FaceDetectStatusPool;

public class DetectLoader extends AsyncTaskLoader {
    byte[] previewData;
    int width = 0;
    int height = 0;

    Bundle _bundle_config;

    public DetectLoader(Context context, byte[] data, int w, int h, Bundle bundle) {
        super(context);
        previewData = data;
        width = w;
        height = h;
        _bundle_config = bundle;
        forceLoad();
    }

    @Override
    public Bundle loadInBackground() {
        Bundle bundleResult = null;

        // 向Engine丢数据
        FsEngine.getInstance().setFaceSDKConfig(_bundle_config);
        // The config set just above is applied on every frame, before any resume or detect call.
        Bundle bundleResumeDetect = FaceDetectStatusPool.getResumeConfigStatus();
        // Resume runs only when the pool flags resumeForConfig. Otherwise the frame is submitted
        // without a resume call.
        if (bundleResumeDetect.getBoolean("resumeForConfig")) {
            FsEngine.getInstance().detectFaceSDKResume();
        }
        // The frame description always marks the image as coming from the front camera.
        Bundle bundleDataForDetect = new Bundle();
        // bundle类型key：face_img_width  Integer
        bundleDataForDetect.putInt("face_img_width", width);
        // bundle类型key：face_img_height  Integer
        bundleDataForDetect.putInt("face_img_height", height);
        // bundle类型key：cameraFaceIsFront  Boolean  //是否是前置摄像头
        bundleDataForDetect.putBoolean("cameraFaceIsFront", true);
        // The config and resume steps above still run when previewData is null, and only the
        // detect call is skipped.
        if (previewData != null) {
            bundleResult = FsEngine.getInstance().detectFaceSDKFrame(previewData, bundleDataForDetect);
        }
        return bundleResult;
    }

}

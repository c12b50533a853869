package com.jd.aips.verify.face;

import android.content.Context;

import com.jd.aips.detect.face.bean.FaceImageData;
import com.jd.aips.verify.SdkVerifySession;
import com.jd.aips.verify.VerifyCallback;

/**
 * A face check in progress: beside the result, the frames its detector kept (the first is the
 * one verified, the others its actions).
 */
public class FaceVerifySession extends SdkVerifySession<FaceVerifyConfig, FaceVerifyParams, FaceVerifyTracker> {
    private volatile FaceImageData[] detectResults;

    FaceVerifySession(Context context, FaceVerifyParams verifyParams, VerifyCallback callback) {
        super(context, verifyParams, callback, null);
    }

    @Override
    protected FaceVerifyTracker buildVerifyTracker(Context context) {
        return new FaceVerifyTracker(this);
    }

    public FaceImageData[] getDetectResults() {
        return detectResults;
    }

    public void cacheDetectResults(FaceImageData[] detectResults) {
        this.detectResults = detectResults;
    }

    @Override
    public void resetAllCaches() {
        detectResults = null;
    }
}

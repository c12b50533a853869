package com.jd.aips.verify.face;

import com.jd.aips.tools.log.Logger;
import com.jd.aips.verify.tracker.VerifyTracker;

/**
 * The face check's events, written to the SDK's log with the check's business and token.
 */
public class FaceVerifyTracker {
    private final FaceVerifySession session;

    FaceVerifyTracker(FaceVerifySession session) {
        this.session = session;
    }

    public void trackLoadSoFail() {
        track(VerifyTracker.EVENT_LOAD_SO_FAIL);
    }

    public void trackSceneError() {
        track("scene_error");
    }

    public void trackChangeResolution(int width, int height) {
        track("change_resolution " + width + "x" + height);
    }

    public void trackChangeResolutionException(int width, int height, Throwable throwable) {
        track("change_resolution_exception " + width + "x" + height + " " + throwable);
    }

    private void track(String event) {
        Logger.d("track %s businessId=%s token=%s", event,
                session.verifyParams.getBusinessId(), session.verifyParams.getVerifyToken());
    }
}

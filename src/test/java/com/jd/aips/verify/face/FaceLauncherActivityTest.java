package com.jd.aips.verify.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.selroza.risk.identity.face.activity.VerityFaceCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The face check's launcher, opened by FaceVerifyEngine.verify: with the camera granted it loads
 * the detector and opens the full-screen check (authentication_mode 1).
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLauncherActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fullScreenModeOpensTheCheck() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FaceVerifyConfig config = new FaceVerifyConfig();
        config.verificationSdk.config.authentication_mode = 1;
        Bundle params = new Bundle();
        params.putString("businessId", "biz-face");
        params.putString("verifyToken", "tok-face");
        params.putSerializable("verifyConfig", config);
        FaceVerifyEngine.getInstance().verify(app, params, (code, msg, data) -> fail("answered " + code));
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<FaceLauncherActivity> launcher = Robolectric.buildActivity(FaceLauncherActivity.class, started).setup();
        for (long deadline = System.currentTimeMillis() + 10_000; !launcher.get().isFinishing() && System.currentTimeMillis() < deadline; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(VerityFaceCheckActivity.class.getName(),
                shadowOf(launcher.get()).getNextStartedActivity().getComponent().getClassName());
        launcher.pause().stop().destroy();
    }
}

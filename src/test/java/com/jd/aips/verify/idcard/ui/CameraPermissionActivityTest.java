package com.jd.aips.verify.idcard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;

import com.jd.aips.verify.idcard.IdCardVerifyConfig;
import com.jd.aips.verify.idcard.IdCardVerifyEngine;
import com.jd.idcard.ui.activitys.IDCardScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ID card check's camera permission page, opened by IdCardVerifyEngine.verify: with the camera
 * granted it opens the scanner (no guide page asked for) and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPermissionActivityTest {

    @Test
    public void grantedCameraOpensTheScanner() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Bundle params = new Bundle();
        params.putString("businessId", "biz-id");
        params.putString("verifyToken", "tok-id");
        params.putSerializable("verifyConfig", new IdCardVerifyConfig());
        IdCardVerifyEngine.getInstance().verify(app, params, (code, msg, data) -> { }, null);

        CameraPermissionActivity page = Robolectric.buildActivity(CameraPermissionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(IDCardScannerActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}

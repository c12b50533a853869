package com.jd.lib.unification.video.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.lib.unification.album.entity.VideoParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recorder in photo-only mode: its shutter takes the camera's picture, and 完成 hands the photo back. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecorderActivityTest {

    @Test
    public void takenPhotoIsHandedBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoParam param = new VideoParam();
        param.recordFunctionControl = 2;
        param.recordCurrentState = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRecorderActivity.class).putExtra("videoParam", param);

        VideoRecorderActivity recorder = Robolectric.buildActivity(VideoRecorderActivity.class, intent).setup().get();
        assertEquals("拍照", ((TextView) recorder.findViewById(R.id.center_tv)).getText().toString());
        // the preview surface comes up and the back camera opens on it
        org.robolectric.shadows.ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, new Camera.CameraInfo());
        android.view.SurfaceView surface = recorder.findViewById(R.id.surfaceView);
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        recorder.findViewById(R.id.circle_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        recorder.findViewById(R.id.finish_tv).performClick();

        assertEquals(101, shadowOf(recorder).getResultIntent().getIntExtra("videoRecordReturnState", 0));
        assertTrue(shadowOf(recorder).getResultIntent().getStringExtra("photoPath").endsWith(".jpg"));
    }
}

package com.jd.unalbumwidget.album.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jd.jmworkstation.R;
import com.jd.unalbumwidget.album.activity.MediaEditorActivity;
import com.jd.unalbumwidget.album.activity.SelectMediaActivity;
import com.jd.unalbumwidget.album.entity.AlbumConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/** The album's 拍照 tab: its shutter takes the camera's picture, and 完成 adds it and opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class CameraAndVideoRecorderFragmentTest {

    @Test
    public void takenPhotoIsSelectedAndEdited() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlbumConfig.getInstance().reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMediaActivity.class).setData(Uri.parse(
                "jdalbum://open?action=album&cameraOrVideoFunction=2&loadCameraOrVideoFunction=0&videoEditorFuction=1"
                        + "&videoMaxTime=10000&videoMinTime=0&canSelectMediaCount=9"));
        SelectMediaActivity album = Robolectric.buildActivity(SelectMediaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        album.findViewById(R.id.tv_camera).performClick();
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, new Camera.CameraInfo());
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) album.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder); // the preview surface comes up and the back camera opens on it
        }
        album.findViewById(R.id.circleImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        album.findViewById(R.id.finishTv).performClick();

        assertTrue(AlbumConfig.getInstance().selectedMedias.get(0).getPath().endsWith(".jpg"));
        assertEquals(MediaEditorActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }
}

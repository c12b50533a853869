package com.soltevio.nvsellershowsdk.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.soltevio.nvsellershowsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The cover camera in its square mode (extra EditMode 0), as an editor opens it for a result: with
 * the camera granted, the preview opens when its surface exists, the take button takes a picture
 * and shows it, and "use" answers it as a JPEG file.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeImageActivityTest {

    @Test
    public void takenPictureComesBackAsAFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeImageActivity.class).putExtra("EditMode", 0);
        TakeImageActivity page = Robolectric.buildActivity(TakeImageActivity.class, intent).setup().get();
        SurfaceView surface = page.findViewById(R.id.surface_view_camera);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }

        page.findViewById(R.id.take_image).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.imageView_show_camera2).getVisibility());
        page.findViewById(R.id.sure_take_image).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        String path = shadowOf(page).getResultIntent().getStringExtra("takeImage");
        assertTrue(path, path.endsWith(".jpg") && new File(path).length() > 0);
    }
}

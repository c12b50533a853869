package com.jd.aips.verify.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.view.TextureView;
import android.widget.TextView;

import com.jd.aips.camera.CameraView;
import com.jd.aips.camera.config.size.Size;
import com.jd.aips.camera.manager.impl.Camera1Manager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The bank card detection screen on the SDK's camera layer, with the scan's config from the stand-in server: the
 * back camera opens, its preview starts once the surface is there, a frame goes to the detector (which finds no
 * card: its hint shows), and at the config's timeout the screen offers a retry; cancelling answers the caller 1001.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankCardDetectActivityTest {
    private Process server;
    private ActivityController<BankCardDetectActivity> detect;

    @Before
    public void setUp() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        File data = Files.createTempDirectory("jmdata").toFile();
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        for (long deadline = System.currentTimeMillis() + 10_000; ; Thread.sleep(100)) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) throw e;
            }
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void tearDown() {
        if (detect != null) detect.pause().stop().destroy();
        ShadowCamera.clearCameraInfo();
        System.clearProperty("jm.api.host");
        server.destroy();
    }

    @Test
    public void detectionRunsOnTheCameraAndOffersRetryAtItsTimeout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle params = new Bundle();
        params.putString("appName", "jm");
        params.putString("appAuthorityKey", "key-1");
        params.putString("businessId", "biz-card");
        params.putString("verifyToken", "tok-card");
        Object[] result = {null};
        BankCardVerifyEngine.getInstance().verify(app, params, (code, message, bundle) -> result[0] = code, null);
        for (long deadline = System.currentTimeMillis() + 10_000; shadowOf(app).getNextStartedActivity() == null; Thread.sleep(50)) {
            assertTrue(System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
        }

        detect = Robolectric.buildActivity(BankCardDetectActivity.class).setup();
        BankCardDetectActivity activity = detect.get();
        assertFalse(activity.isFinishing());
        assertEquals("银行卡信息仅用于jm本次识别", ((TextView) activity.findViewById(R.id.tv_privacy)).getText().toString());
        CameraView cameraView = activity.findViewById(R.id.preview_texture);
        assertTrue(cameraView.isCameraOpened());

        TextureView texture = (TextureView) cameraView.getCameraPreview().getView();
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        assertTrue(cameraView.isPreviewing());
        Camera camera = (Camera) ((Camera1Manager) cameraView.cameraManager).camera;
        for (long deadline = System.currentTimeMillis() + 10_000; shadowOf(camera).getAddedCallbackBuffers().isEmpty(); Thread.sleep(50)) {
            assertTrue(System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Size size = cameraView.getPreviewSize();
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        TextView tip = activity.findViewById(R.id.tv_close_tips);
        String noCard = activity.getString(R.string.cn_tip_recognition_4);
        for (long deadline = System.currentTimeMillis() + 10_000; !noCard.equals(tip.getText().toString()); Thread.sleep(50)) {
            assertTrue(System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the stand-in server's default timeout is 15 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(retry);
        assertEquals(activity.getString(R.string.bankcard_dialog_time_out), shadowOf(retry).getMessage().toString());
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        detect.pause().stop().destroy();
        detect = null;
        assertEquals(1001, result[0]);
    }
}

package com.jd.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jd.lib.un.scan.zxing.ZXingScannerView;
import com.jd.jmworkstation.R;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.scan.bean.ScanHistoryDataBean;
import com.jd.scan.text.ScanTxtEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import scanutil.ScanHistoryHelper;

/** The scanner screen: its latest-history popup, a code read from a camera frame or an album image, the album permission refused. */
@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void latestHistoryPopsUpAndOpensTheTextScreen() {
        List<ScanHistoryDataBean> saved = new ArrayList<>();
        for (String content : new String[]{"older", "newer"}) {
            ScanHistoryDataBean bean = new ScanHistoryDataBean();
            bean.setContentMsg(content);
            bean.setTime("older".equals(content) ? 1000L : 2000L);
            saved.add(bean);
        }
        ScanHistoryHelper.saveHistory(app, saved);
        ActivityController<ScannerActivity> controller = Robolectric.buildActivity(ScannerActivity.class,
                new Intent(app, ScannerActivity.class).putExtra(ScannerActivity.INTENT_SOURCE, "test")).setup();
        ScannerActivity activity = controller.get();

        View popup = activity.findViewById(R.id.view_popup);
        assertEquals(View.GONE, popup.getVisibility());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("newer", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        popup.findViewById(R.id.ll_popup).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanTxtEditActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("newer", opened.getStringExtra(ScanTxtEditActivity.TXT_RESULT_KEY));
    }

    @Test
    public void aCameraFrameWithACodeOpensTheTextScreenAndIsKept() throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        ActivityController<ScannerActivity> controller = Robolectric.buildActivity(ScannerActivity.class,
                new Intent(app, ScannerActivity.class).putExtra(ScannerActivity.INTENT_SOURCE, "test")).setup();
        ScannerActivity activity = controller.get();
        ZXingScannerView view = (ZXingScannerView) ((ViewGroup) activity.findViewById(R.id.scanner_container_fl)).getChildAt(0);

        // an NV21 preview frame (640x480) holding a QR code
        int width = 640;
        int height = 480;
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
        BitMatrix code = new QRCodeWriter().encode("https://shop.example/item/42", BarcodeFormat.QR_CODE, 300, 300);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - (width - 300) / 2;
                int cy = y - (height - 300) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < 300 && cy < 300 && code.get(cx, cy);
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        view.onPreviewFrame(frame, camera);
        ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanTxtEditActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://shop.example/item/42", opened.getStringExtra(ScanTxtEditActivity.TXT_RESULT_KEY));
        controller.pause();
        List<ScanHistoryDataBean> kept = ScanHistoryHelper.loadHistory(app);
        assertEquals(1, kept.size());
        assertEquals(BarcodeFormat.QR_CODE, kept.get(0).getBarcodeFormat());
        assertEquals("test", kept.get(0).getSource());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAlbumImageWithACodeIsReadFromThePickersResult() throws Exception {
        BitMatrix code = new QRCodeWriter().encode("6901234567892", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                bitmap.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(app.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getPath(), file.length(), true, "image/png"));
        activity.onActivityResult(ScannerActivity.REQ_CODE_IMG, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("KEY_PARAM", picked));

        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals("6901234567892", opened.getStringExtra(ScanTxtEditActivity.TXT_RESULT_KEY));
    }

    @Test
    public void albumPermissionRefusedForGoodSendsToSettings() {
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        activity.findViewById(R.id.tx_album).performClick();
        String[] perms = ScannerActivity.ALBUM_PERMISSION_LIST;
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(111, perms,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(activity).clearNextStartedActivities();

        activity.findViewById(R.id.tx_album).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}

/*
 * Runs the scanner screen. initWidget reads the "myKey" extra and requests camera and image
 * permissions; a denial closes the screen. The cancel button closes the screen, and the album
 * button opens a single-item picker with request code 1004, whose result returns through
 * onActivityResult. A scanned string is URL-decoded, the device vibrates, and when Utils accepts
 * it as a group-join link, the group QR result screen opens with its "param" value and this screen
 * closes; otherwise a link-error toast is shown. Camera open failures also toast and close the
 * screen.
 */
package com.jd.sdk.imui.scanner;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.jd.jrlib.scan.qrcode.core.QRCodeView;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.album.DDAlbumParam;
import com.jd.sdk.imui.album.DDAlbumProxy;
import com.jd.sdk.imui.album.DDLocalMedia;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionFail;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionSuccess;
import com.jd.sdk.libbase.utils.permission.core.PermissionHelper2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class ScannerViewDelegate extends DDBaseAppDelegate implements QRCodeView.Delegate, View.OnClickListener {
    public static final int READ_WRITE_CAMERA_PERMI = 400;
    private static final String TAG = ScannerViewDelegate.class.getSimpleName();
    private ImageView ivLight;
    private String mMyKey;

    @Override
    public void initWidget() {
        setStatusBar(R.color.color_bg_colourful);
        ivLight = get(R.id.iv_light);
        setOnClickListener(this, R.id.tv_cancel, R.id.tv_album, R.id.iv_light);
        // Key stored by ScannerActivity.createIntent; it is null if the screen was started without
        // that extra.
        mMyKey = getActivity().getIntent().getStringExtra("myKey");
        checkPermissions();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.ddim_activity_scanner;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finishActivity();
        } else if (v.getId() == R.id.tv_album) {
            openAlbum();
        }
    }

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // A cancelled or empty result is logged and dropped before the request code is looked at.
        if (Activity.RESULT_OK != resultCode || data == null) {
            LogUtils2.error(TAG, "onActivityResult failed, requestCode=" + requestCode);
            return;
        }
        LogUtils2.debug(TAG, "onActivityResult success, requestCode=" + requestCode);
        switch (requestCode) {
            // Same code that openAlbum passes when starting the picker.
            case 1004: // 相册选择结果
                getAlbumData(data);
                break;
            default:
                break;
        }
    }

    private void getAlbumData(@NonNull Intent data) {
        List<DDLocalMedia> onAlbumResult = DDAlbumProxy.getInstance().onAlbumResult(data);
        if (onAlbumResult == null || onAlbumResult.isEmpty()) {
            return;
        }

        boolean isPicture = false;
        // Looks for at least one picture among the picked items.
        for (int i = 0; i < onAlbumResult.size(); i++) {
            if (onAlbumResult.get(i).isPicture) {
                isPicture = true;
                break;
            }
        }
        if (!isPicture) {
            return;
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        DDAlbumParam param = new DDAlbumParam();
        param.cameraOrVideoAction = 0;
        param.loadCameraOrVideo = 1;
        // Allows only one item to be picked.
        param.canSelectMediaCount = 1;
        param.videoEditorAction = 0;
        DDAlbumProxy.getInstance().openAlbumActivity(getActivity(),
                1004, param);
    }

    /**
     * 申请相机、存储权限
     */
    private void checkPermissions() {
        String[] permissionList = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // From Android 13 the broad storage permissions no longer grant access to images, so
        // READ_MEDIA_IMAGES replaces them there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        }
        PermissionHelper2.with(getActivity())
                .setPermissions(permissionList)
                .setRequestCode(READ_WRITE_CAMERA_PERMI)
                .setTargets(this)
                .request();
    }

    @SuppressLint("Lifecycle")
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }

    /**
     * 串码判断及解析
     */
    public void onScanQRCodeSuccess(String result) {
        LogUtils2.error(TAG, "result:" + result);
        // An empty scan shows the link-error toast without vibrating.
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showToast(R.string.ddim_qrcode_link_error);
            return;
        }
        try {
            // A malformed percent escape throws IllegalArgumentException, which is caught below
            // with no toast shown. Because vibrate runs before the legality check, codes that are
            // later rejected still vibrate.
            String url = URLDecoder.decode(result, "UTF-8");
            vibrate();
            // For example "x?api=qrcodeGroupIn&param=gid%3D9" passes: the api marker is present
            // and getParamValue returns "gid%3D9", which contains "gid".
            if (!Utils.checkQRCodeLegal(url)) {
                ToastUtils.showToast(R.string.ddim_qrcode_link_error);
                return;
            }
            // Passes the decoded "param" value, which was already checked to contain "gid".
            UIHelper.startGroupQRCodeResult(getActivity(), mMyKey, Utils.getParamValue(url));
            finishActivity();
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启振动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 200 ms.
        vibrator.vibrate(200); //震动200ms
    }

    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        LogUtils2.info(TAG, "onCameraAmbientBrightnessChanged:" + isDark);
    }

    public void onScanQRCodeBitmap(Bitmap bitmap) {
        LogUtils2.info(TAG, "onScanQRCodeBitmap");
    }

    /**
     * Failing to open the camera shows a toast and closes the screen, since the scanner cannot be
     * used.
     */
    public void onScanQRCodeOpenCameraError() {
        LogUtils2.error(TAG, "onScanQRCodeOpenCameraError");
        ToastUtils.showToast(R.string.ddim_open_camera_failed);
        finishActivity();
    }

    public void onScanQRCodeOpenCameraSuccess() {
        LogUtils2.info(TAG, "onScanQRCodeOpenCameraSuccess");

    }

    public void onFlashLight(double brightness) {
        LogUtils2.info(TAG, "onFlashLight:" + brightness);
    }

    public void onstartAiRecognize() {
        LogUtils2.info(TAG, "onstartAiRecognize");
    }

    public void onAiRecognize() {
        LogUtils2.info(TAG, "onAiRecognize");
    }

    public void onAutoZoomFinish() {
        LogUtils2.info(TAG, "onAutoZoomFinish");
    }

    public void initaiFail() {
        LogUtils2.error(TAG, "initaiFail");
        ToastUtils.showToast(R.string.ddim_open_camera_failed);
        finishActivity();
    }


    /**
     * Called by the permission helper for request code 400 when the permissions are granted.
     */
    @PermissionSuccess(requestCode = READ_WRITE_CAMERA_PERMI)
    @Keep
    public void onSuccessCamera() {
        initZXingView();
    }

    private void initZXingView() {
    }

    @PermissionFail(requestCode = READ_WRITE_CAMERA_PERMI)
    @Keep
    public void onFailCamera() {
        // A refused permission closes the scanner.
        finishActivity();
    }
}

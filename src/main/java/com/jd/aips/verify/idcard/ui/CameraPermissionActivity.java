/*
 * Asks for the camera permission before ID card scanning. onCreate takes the session from the
 * engine singleton and ends the SDK with code 5 if the session or its params are missing;
 * otherwise it requests the permission through FsRequestCameraPermissionUtils. Only a grant
 * continues, to the guide page or straight to the scanner as the params choose, and every other
 * outcome reports code 4 to the engine. The activity finishes in every case, and
 * onRequestPermissionsResult must forward the system result so the callback fires.
 */
package com.jd.aips.verify.idcard.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.selroza.risk.jdcn.common.permisson.FsRequestCameraPermissionUtils;
import com.jd.aips.verify.VerifySession;
import com.jd.aips.verify.idcard.IdCardVerifyEngine;
import com.jd.aips.verify.idcard.IdCardVerifySession;
import com.jd.aips.verify.idcard.IdCardVerifyTracker;
import com.jd.idcard.ui.activitys.IDCardScannerActivity;
import com.jd.idcard.ui.activitys.IDGuidePageActivity;

/**
 * 相机动态权限 页面
 */
public class CameraPermissionActivity extends AppCompatActivity {
    private static final String TAG = "CameraPermissionActivity";

    IdCardVerifyEngine engine;

    IdCardVerifyTracker verifyTracker;

    IdCardVerifySession session;

    /**
     * Starts from the application context so any caller works, and starting an activity from
     * outside an activity needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void intentTo(Context context) {
        Context context1 = context.getApplicationContext();
        final Intent intent = new Intent(context1, CameraPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context1.startActivity(intent);
    }

    private void permissionsOK() {
        verifyTracker.trackRequestPermissionSuccess();
        if(session.verifyParams.isShowGuidePage()){
            IDGuidePageActivity.intentTo(this);
        }else {
            IDCardScannerActivity.intentTo(this);
        }
        // Finishing after the next page starts keeps this screen out of the back stack.
        finish();
    }

    private void permissionsRefuse() {
        verifyTracker.trackRequestPermissionFailed();
        engine.callbackFinishSDK(4, "没有相机权限", 0);
        finish();
    }

    private void requestCameraPermissions() {
        verifyTracker.trackRequestPermission();
        Bundle bundle = new Bundle();
        bundle.putString("moduleName", "jdcn_idcard_camera");
        bundle.putString("className", "CameraPermissionActivity");
        bundle.putString("methodName", "requestCameraPermissions");
        bundle.putBoolean("isInitiative", true);
        // The bundle names the module, class and method of the request and marks it as initiative.
        // The two trailing strings are the camera label and the reason shown to the user.
        FsRequestCameraPermissionUtils.requestPermission(CameraPermissionActivity.this,
                bundle,
                Manifest.permission.CAMERA,
                new FsRequestCameraPermissionUtils.PermissionResultCallBack() {
                    @Override
                    public void onDenied() {
                        super.onDenied();
                        permissionsRefuse();
                    }

                    @Override
                    public void onIgnored() {
                        super.onIgnored();
                        permissionsRefuse();
                    }

                    @Override
                    public void onGranted() {
                        super.onGranted();
                        permissionsOK();
                    }

                    @Override
                    public void onCanceled() {
                        super.onCanceled();
                        permissionsRefuse();
                    }

                    @Override
                    public void onOpenSetting() {
                        super.onOpenSetting();
                        permissionsRefuse();
                    }
                },
                "摄像头",
                "示例商城需要申请摄像头拍摄权限，以便您能正常使用身份证识别服务");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = IdCardVerifyEngine.getInstance();

        session = (IdCardVerifySession) engine.getSession();
        // verifyTracker is set only after this check, so this early exit must not reach any
        // tracker call.
        if (session == null || session.verifyParams == null) {
            engine.callbackFinishSDK(5, "参数不合法：参数为空！");
            finish();
            return;
        }
        verifyTracker = session.verifyTracker;
        requestCameraPermissions();
    }

    @Override
    protected void onDestroy() {
        // This is the same check as in onCreate, so the callback is released only when a request
        // was actually made.
        if (session != null && session.verifyParams != null) {
            FsRequestCameraPermissionUtils.releasePermissionCallback();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward the utility never sees the result, and none of the callback methods
        // run.
        FsRequestCameraPermissionUtils.onRequestPermissionsResult(CameraPermissionActivity.this, requestCode, permissions, grantResults);
    }
}

package com.jd.aips.verify;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.jd.jmworkstation.R;
import com.selroza.risk.jdcn.common.permisson.FsRequestCameraPermissionUtils;

import java.io.Serializable;

/**
 * A check's launcher: it shows a loading view, asks for the camera (without it the check ends
 * with 4), then prepares the detector on its work thread. Without a check in progress it
 * finishes at once.
 */
public abstract class SdkLauncherActivity<C extends Serializable,
        P extends SdkVerifyParams<C>,
        T,
        S extends SdkVerifySession<C, P, T>,
        E extends SdkVerifyEngine<S>> extends Activity {

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected E engine;
    protected S session;
    protected T verifyTracker;
    private Handler workHandler;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aips_activity_face_launcher);
        loadingView = findViewById(R.id.aips_face_launcher_loading_view);
        engine = getEngineInstance();
        session = engine.getSession();
        if (session == null || session.verifyParams == null) {
            engine.callbackFinishSDK(5, "参数不合法：参数为空！");
            finish();
            return;
        }
        verifyTracker = session.verifyTracker;
        HandlerThread thread = new HandlerThread(getWorkThreadName());
        thread.start();
        workHandler = new Handler(thread.getLooper());

        Bundle extras = new Bundle();
        extras.putString("moduleName", getRequestPermissionModuleName());
        extras.putString("className", getClass().getCanonicalName());
        String message = String.format(getRequestPermissionMessage(), getApplicationInfo().loadLabel(getPackageManager()));
        FsRequestCameraPermissionUtils.requestPermission(this, extras, Manifest.permission.CAMERA,
                new FsRequestCameraPermissionUtils.PermissionResultCallBack() {
                    @Override
                    public void onGranted() {
                        workHandler.post(() -> prepareDetector());
                    }

                    @Override
                    public void onDenied() {
                        refused();
                    }

                    @Override
                    public void onIgnored() {
                        refused();
                    }

                    @Override
                    public void onCanceled() {
                        refused();
                    }
                }, "", message);
    }

    private void refused() {
        session.setResult(4, "没有相机权限");
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FsRequestCameraPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        if (session != null) {
            session.setResult(3, "用户取消");
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            workHandler.getLooper().quitSafely();
            workHandler = null;
        }
        super.onDestroy();
    }

    /** Whether the launcher is done: finishing, or a result is kept. */
    protected boolean isCompleted() {
        return isFinishing() || session.getResultCode() != -1;
    }

    protected void showLoadingView() {
        mainHandler.post(() -> loadingView.setVisibility(View.VISIBLE));
    }

    protected void hideLoadingView() {
        mainHandler.post(() -> loadingView.setVisibility(View.GONE));
    }

    @WorkerThread
    protected abstract void prepareDetector();

    protected abstract E getEngineInstance();

    @NonNull
    protected abstract String getRequestPermissionMessage();

    @NonNull
    protected abstract String getRequestPermissionModuleName();

    protected abstract String getWorkThreadName();
}

/*
 * Base launcher for the face verification entry points. On the worker thread it loads the native
 * face detector library and then opens a verification screen chosen by the configured
 * authentication mode. If the library fails to load or the mode is invalid, it stores a result
 * code in the session instead. The activity then finishes, and onDestroy passes any stored result
 * to the engine's finish callback and clears the session caches. It also supplies the engine, the
 * permission prompt texts and the work thread name to the generic SDK launcher.
 */
package com.jd.aips.verify.face;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.jd.aips.detect.face.FaceDetector;
import com.jd.aips.tools.log.Logger;
import com.jd.aips.verify.SdkLauncherActivity;
import com.selroza.risk.identity.face.activity.VerityFaceCheckActivity;
import com.selroza.risk.identity.face.activity.VerityFaceInvisibleActivity;

public abstract class BaseFaceLauncherActivity extends SdkLauncherActivity<
        FaceVerifyConfig,
        FaceVerifyParams,
        FaceVerifyTracker,
        FaceVerifySession,
        FaceVerifyEngine> {

    public static final String WORK_THREAD_NAME = "aips.verify.face.work";
    public static final String REQUEST_PERMISSION_MODULE_NAME = "jdcn_face_camera";
    public static final String REQUEST_PERMISSION_MESSAGE = "%s需要申请摄像头拍摄权限，以便您能正常使用人脸识别服务";

    @Override
    protected void onDestroy() {

        // Without a session or its parameters there is nothing to report.
        if (session != null && session.verifyParams != null) {
            // Pending main-thread posts are dropped so none run against a destroyed activity.
            mainHandler.removeCallbacksAndMessages(null);
            int resultCode = session.getResultCode();
            // -1 means no result has been set yet
            if (resultCode != -1) {
                engine.callbackFinishSDK(resultCode, session.getResultMessage());
                // Caches are cleared only after the result has been reported, and only when a
                // result exists.
                session.resetAllCaches();
            }
        }

        super.onDestroy();
    }

    @WorkerThread
    @Override
    protected void prepareDetector() {
        Logger.d("prepare detector");
        // Skips loading and launching once the flow has already completed.
        if (isCompleted()) {
            Logger.w("has completed!");
            return;
        }
        showLoadingView();

        // Loading blocks this worker thread, and the loading view stays visible until it returns.
        boolean isLibraryLoadOk = FaceDetector.getInstance().loadLibrary(getApplicationContext());
        hideLoadingView();
        if (isLibraryLoadOk) {
            toLaunch();
        } else {
            verifyTracker.trackLoadSoFail();
            // Code 8 marks a model or native library load failure. onDestroy delivers it after
            // finish below.
            session.setResult(8, "模型或so库没有成功加载");
        }

        // The activity finishes on both branches. It stays open only on the early return above.
        finish();
    }

    protected void toLaunch() {
        //根据sdk配置，选择启动activity
        int authenticationModel = session.verifyParams.verifyConfig.verificationSdk.config.authentication_mode;
        if (authenticationModel == 1) {
            startActivity(new Intent(this, VerityFaceCheckActivity.class));

        } else if (authenticationModel == 3) {
            startActivity(new Intent(this, VerityFaceInvisibleActivity.class));

        } else {
            session.verifyTracker.trackSceneError();
            Logger.w("参数不合法：authentication_mode = %s", authenticationModel);
            session.setResult(
                    2,
                    String.format("参数不合法：authentication_mode = %s", authenticationModel)
            );
        }
    }

    @Override
    protected FaceVerifyEngine getEngineInstance() {
        return FaceVerifyEngine.getInstance();
    }

    @NonNull
    @Override
    protected String getRequestPermissionMessage() {
        return REQUEST_PERMISSION_MESSAGE;
    }

    @NonNull
    @Override
    protected String getRequestPermissionModuleName() {
        return REQUEST_PERMISSION_MODULE_NAME;
    }

    @Override
    protected String getWorkThreadName() {
        return WORK_THREAD_NAME;
    }

}

/*
 * Launches ID card verification: onCreate takes the engine's session, shows a launcher layout,
 * starts a background looper thread and checks camera permission, calling the subclass's doLaunch
 * once it is granted. A WORK_MSG_PREPARE_DETECTOR message on that thread runs prepareDetector,
 * which loads the native library and model while a loading view is shown through the main handler.
 * On success it sets the success flag and opens the guide page or the scanner. On failure it
 * stores a result code on the session and finishes, and onDestroy reports that result to the
 * engine.
 */
package com.jd.aips.verify.idcard;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.appcompat.app.AppCompatActivity;

import com.jd.aips.common.permisson.CameraPermissionHelper;
import com.jd.aips.common.permisson.PermissionRequestCallBack;
import com.jd.aips.common.utils.ThreadUtils;
import com.jd.aips.detect.idcard.IdCardDetector;
import com.jd.aips.verify.idcard.ui.IDCardScannerActivity;
import com.jd.aips.verify.idcard.ui.IDGuidePageActivity;
import com.jd.aips.widget.LoadingView;

import java.io.File;

public abstract class BaseLauncherActivity extends AppCompatActivity {

    public static final String WORK_THREAD_NAME = "aips.verify.idcard.work";
    /*prepare detector*/
    static final int WORK_MSG_PREPARE_DETECTOR = 100;
    /*show dialog*/
    static final int MAIN_MSG_SHOW_LOADING = 1000;
    static final int MAIN_MSG_HIDE_LOADING = 1100;
    /**
     * Set only after the model loads. It is volatile because the work thread writes it and
     * onDestroy reads it on the main thread. When true, onDestroy skips the failure callback and
     * keeps the session caches for the next screen.
     */
    protected volatile boolean success = false;
    IdCardVerifySession session;
    IdCardVerifyEngine engine;
    IdCardVerifyTracker verifyTracker;
    /*主线程handler负责加载视图的显示隐藏，工作线程handler负责加载库和模型*/
    Handler mainHandler;
    /**
     * Created and cleared on the main thread by startWorkHandler and quitWorkHandler. Null means
     * no work thread is running.
     */
    volatile Handler workHandler;
    LoadingView loadingView;

    /**
     * The main handler is bound in the constructor so it exists before any lifecycle method runs.
     * The work handler is created later by startWorkHandler.
     */
    public BaseLauncherActivity() {
        mainHandler = new Handler(Looper.getMainLooper(), new MainHandlerCallback());
        workHandler = null;
    }

    @WorkerThread
    private void prepareDetector() {
        // Runs on the work thread. A prepare message handled after the activity started finishing
        // does nothing.
        if (isFinishing()) {
            return;
        }
        /*显示加载视图*/
        showLoadingView();
        String resultMsg;
        IdCardDetector detector = IdCardDetector.getInstance();
        Context application = getApplicationContext();
        /*加载so库*/
        boolean isLoadLibOK = detector.loadLibrary(application);
        if (!isLoadLibOK) {
            verifyTracker.trackLoadSoFail();
            resultMsg = "So库加载失败";
            // With success still false, onDestroy reports this code 8 and message to the engine
            // after finish.
            session.setResult(8, resultMsg);
            finish();
            return;
        }
        /*加载模型文件*/
        IdCardVerifyParams verifyParams = (IdCardVerifyParams) session.verifyParams;
        boolean isLoadModelOK = detector.loadModel(application, verifyParams.extraResourcesPath);
        // Model loading can be slow. If the activity finished meanwhile, e.g. by a back press, the
        // result already set on the session stands, and nothing is hidden or launched.
        if (isFinishing()) {
            // 如果已经退出了，不必继续了，模型可能已经加载成功了
            return;
        }
        hideLoadingView();
        if (!isLoadModelOK) {
            verifyTracker.trackLoadModelFail();
            resultMsg = "模型加载失败";
            session.setResult(8, resultMsg);
            finish();
            return;
        }
        /*模型加载成功，记录日志*/
        File modelFile = detector.getModelFile();
        String modelPath = modelFile.getAbsolutePath();
        verifyTracker.trackLoadModelSuccess(modelPath);
        /*prepare successfully*/
        success = true;
        // The session parameters decide whether the guide page comes before the scanner.
        if (session.verifyParams.isShowGuidePage()) {
            /*跳转引导页*/
            IDGuidePageActivity.intentTo(BaseLauncherActivity.this);
        } else {
            /*不需要引导，直接进入检测界面*/
            IDCardScannerActivity.intentTo(BaseLauncherActivity.this);
        }
        // Because success is already true, onDestroy skips the failure callback and leaves the
        // session caches in place for the next activity.
        finish();
    }

    void checkPermissions() {
        if (CameraPermissionHelper.hasGrantedCamera(BaseLauncherActivity.this)) {
            permissionsOK();
        } else {
            requestPermissions();
        }
    }

    void hideLoadingView() {
        if (ThreadUtils.isMainThread()) {
            loadingView.setVisibility(View.GONE);
        } else {
            // Off the main thread, the request is posted. MainHandlerCallback then calls this
            // method again on the main thread, where the first branch runs.
            mainHandler.sendMessage(mainHandler.obtainMessage(MAIN_MSG_HIDE_LOADING));
        }
    }

    @Override
    public void onBackPressed() {
        verifyTracker.trackUserCancel();
        // The cancel result is stored before super finishes the activity, so onDestroy reports
        // code 3.
        session.setResult(3, "用户取消");
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (verifyTracker != null) {
            verifyTracker.trackConfigurationChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        engine = IdCardVerifyEngine.getInstance();
        session = (IdCardVerifySession) engine.getSession();
        // Failure is reported here directly, because onDestroy returns early on this same
        // condition and would not report it.
        if (session == null || session.verifyParams == null) {
            engine.callbackFinishSDK(5, "参数不合法：参数为空！");
            finish();
            return;
        }
        verifyTracker = session.verifyTracker;
        /*set layout*/
        setContentView(R.layout.activity_idcard_launcher);
        loadingView = findViewById(R.id.idcard_launcher_loading_view);
        /*启动工作线程*/
        startWorkHandler();
        /*check camera permissions*/
        checkPermissions();
    }

    @Override
    protected void onDestroy() {
        // Mirrors the early exit in onCreate. In that case no work thread was started and the
        // engine was already told.
        if (session == null || session.verifyParams == null) {
            super.onDestroy();
            return;
        }
        /*退出时，清理掉主线程中待处理的消息*/
        mainHandler.removeCallbacksAndMessages(null);
        /*退出时，返回结果*/
        if (!success) {
            int resultCode = session.getResultCode();
            String resultMessage = session.getResultMessage();
            engine.callbackFinishSDK(BaseLauncherActivity.this, resultCode, resultMessage, 0);
            // Caches are reset only on the failure path; on success the next activity still uses
            // them.
            session.resetAllCaches();
        }
        /*退出时，结束工作线程*/
        quitWorkHandler();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to CameraPermissionHelper
        CameraPermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs on the work thread for any message other than WORK_MSG_PREPARE_DETECTOR.
     */
    protected void performOthers(Message msg) {
        // please override and handle your message
    }

    protected void permissionsOK() {
        // A permission result can arrive after the activity has begun finishing, and then it is
        // ignored.
        if (!isFinishing()) {
            verifyTracker.trackRequestPermissionSuccess();
            doLaunch();
        }
    }

    protected void permissionsRefuse() {
        if (!isFinishing()) {
            verifyTracker.trackRequestPermissionFailed();
            // Code 4 is stored here and reported by onDestroy, since success is still false.
            session.setResult(4, "没有相机权限");
            finish();
        }
    }

    /**
     * 退出work handler
     */
    @MainThread
    void quitWorkHandler() {
        // Queued work messages are removed before the looper quits. Nulling the field lets a later
        // startWorkHandler create a fresh thread.
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            ThreadUtils.quitLooper(workHandler.getLooper());
            workHandler = null;
        }
    }

    /**
     * 请求摄像头权限
     */
    public void requestPermissions() {
        verifyTracker.trackRequestPermission();
        Bundle bundle = new Bundle();
        bundle.putString("moduleName", "jdcn_idcard_camera");
        bundle.putString("className", BaseLauncherActivity.this.getClass().getCanonicalName());
        bundle.putString("methodName", "requestPermissions");
        bundle.putBoolean("isInitiative", true);
        // Only onGranted proceeds. Cancel, deny, ignore and opening settings all take the refusal
        // path.
        CameraPermissionHelper.requestCameraPermission(BaseLauncherActivity.this, bundle, "%s需要申请摄像头拍摄权限，以便您能正常使用身份证识别服务", new PermissionRequestCallBack() {
            @Override
            public void onCanceled() {
                permissionsRefuse();
            }

            @Override
            public void onDenied() {
                permissionsRefuse();
            }

            @Override
            public void onGranted() {
                permissionsOK();
            }

            @Override
            public void onIgnored() {
                permissionsRefuse();
            }

            @Override
            public void onOpenSetting() {
                permissionsRefuse();
            }
        });
    }

    void showLoadingView() {
        if (ThreadUtils.isMainThread()) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            mainHandler.sendMessage(mainHandler.obtainMessage(MAIN_MSG_SHOW_LOADING));
        }
    }

    /**
     * 启动工作线程
     */
    @MainThread
    void startWorkHandler() {
        if (workHandler == null) {
            HandlerThread handlerThread = new HandlerThread(WORK_THREAD_NAME);
            handlerThread.start();
            // The handler is bound to the new thread's looper, so WorkHandlerCallback and
            // prepareDetector run on that thread.
            workHandler = new Handler(handlerThread.getLooper(), new WorkHandlerCallback());
        }
    }

    /**
     * 子类实现
     */
    protected abstract void doLaunch();

    class MainHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MAIN_MSG_SHOW_LOADING: {
                    showLoadingView();
                    break;
                }
                case MAIN_MSG_HIDE_LOADING: {
                    hideLoadingView();
                    break;
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    }

    class WorkHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WORK_MSG_PREPARE_DETECTOR: {
                    prepareDetector();
                    break;
                }
                default: {
                    // Every other message code is handed to the subclass hook.
                    performOthers(msg);
                }
            }
            return false;
        }
    }

}

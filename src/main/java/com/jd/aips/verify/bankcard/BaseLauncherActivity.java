/*
 * Runs the first screen of the bank-card verification flow: it checks that the engine holds a
 * session with parameters, shows a loading layout, starts a background HandlerThread and then
 * checks or requests the camera permission, handing a grant to the subclass through doLaunch. On
 * WORK_MSG_PREPARE_DETECTOR the worker thread loads the native library and the model, then fetches
 * the remote config and opens the detection screen. Each failure stores a result code on the
 * shared session and finishes, and onDestroy reports that result to the engine and stops the
 * worker. isCompleted stops each step once the screen is finishing or the worker handler has been
 * cleared.
 */
package com.jd.aips.verify.bankcard;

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

import com.jd.aips.common.network.httpclient.INetworkCallback;
import com.jd.aips.common.permisson.CameraPermissionHelper;
import com.jd.aips.common.permisson.PermissionRequestCallBack;
import com.jd.aips.common.utils.FsGsonUtil;
import com.jd.aips.common.utils.ThreadUtils;
import com.jd.aips.detect.bankcard.BankCardDetector;
import com.jd.aips.verify.bankcard.api.BankCardVerifyApi;
import com.jd.aips.verify.bankcard.api.BankCardVerifyConfigWrapper;
import com.jd.aips.verify.bankcard.config.BankCardVerifyConfig;
import com.jd.aips.widget.LoadingView;

public abstract class BaseLauncherActivity extends AppCompatActivity {

    public static final String WORK_THREAD_NAME = "aips.verify.bankcard.work";
    static final int WORK_MSG_PREPARE_DETECTOR = 100;
    /**
     * Bound to the main looper so that loading-view changes requested from the worker thread are
     * applied on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper(), new MainHandlerCallback());
    /**
     * Volatile because the worker thread reads it through isCompleted while the main thread clears
     * it in quitWorkHandler; null means the worker is stopped.
     */
    volatile Handler workHandler = null;
    LoadingView loadingView;
    BankCardVerifyTracker verifyTracker;
    BankCardVerifySession session;
    BankCardVerifyEngine engine;
    static final int MAIN_MSG_SHOW_LOADING = 1000;
    static final int MAIN_MSG_HIDE_LOADING = 1100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = BankCardVerifyEngine.getInstance();
        session = engine.getSession();
        // The result is reported directly here because onDestroy skips its engine callback when
        // the session or its parameters are null; returning early also leaves verifyTracker and
        // loadingView null.
        if (session == null || session.verifyParams == null) {
            engine.callbackFinishSDK(1011, "参数不合法：参数为空！");
            finish();
            return;
        }
        verifyTracker = session.verifyTracker;
        setContentView(R.layout.jdcn_bankcard_activity_launcher);
        loadingView = (LoadingView)findViewById(R.id.loading_view);
        // 启动工作线程
        startWorkHandler();
        // The worker must already be started here, because isCompleted treats a null workHandler
        // as finished and permissionsOK would then ignore a grant.
        checkPermissions();
    }

    /**
     * 检查权限
     */
    void checkPermissions() {
        // With the permission already held, permissionsOK and doLaunch run synchronously inside
        // onCreate.
        if (CameraPermissionHelper.hasGrantedCamera(this)) {
            // 已获取权限：直接加载处理
            permissionsOK();
        } else {
            requestPermissions();
        }
    }

    /**
     * 请求权限
     */
    public void requestPermissions() {
        verifyTracker.trackRequestPermission();
        Bundle bundle = new Bundle();
        bundle.putString("moduleName", "jdcn_bankcard_camera");
        bundle.putString("className", getClass().getCanonicalName());
        bundle.putString("methodName", "requestPermissions");
        bundle.putBoolean("isInitiative", true);
        // Every outcome except onGranted, including opening the settings screen, counts as a
        // refusal and ends the screen with result 1000.
        CameraPermissionHelper.requestCameraPermission(this, bundle, "%s需要申请摄像头拍摄权限，以便您能正常使用银行卡识别服务", new PermissionRequestCallBack() {
            @Override
            public void onIgnored() {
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
            public void onCanceled() {
                permissionsRefuse();
            }

            @Override
            public void onOpenSetting() {
                permissionsRefuse();
            }
        });
    }

    /**
     * 权限OK
     * permissions granted successfully
     */
    protected void permissionsOK() {
        // Ignores a grant that arrives after the screen started finishing or the worker was
        // stopped.
        if (isCompleted()) return;
        verifyTracker.trackRequestPermissionSuccess();
        // 权限获取成功
        doLaunch();
    }

    /**
     * 获取权限失败
     * permissions refused
     */
    protected void permissionsRefuse() {
        if (isCompleted()) return;
        verifyTracker.trackRequestPermissionFailed();
        // 权限获取失败，没有开启相机功能
        session.setResult(1000, "没有相机权限");
        // The stored code 1000 reaches the engine later, from onDestroy.
        finish();
    }

    /**
     * 主要的业务逻辑，由子类完成
     */
    protected abstract void doLaunch();

    /**
     * 隐藏加载中View
     */
    void hideLoadingView() {
        // From the worker thread a message is posted instead; MainHandlerCallback then calls this
        // method again on the main thread, where the direct branch runs.
        if (ThreadUtils.isMainThread()) {
            loadingView.setVisibility(View.GONE);
        } else {
            mainHandler.sendMessage(mainHandler.obtainMessage(MAIN_MSG_HIDE_LOADING));
        }
    }

    /**
     * 显示加载中View
     */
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
        // Repeated calls keep the existing thread, so only one worker exists per activity.
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread(WORK_THREAD_NAME);
            thread.start();
            workHandler = new Handler(thread.getLooper(), new WorkHandlerCallback());
        }
    }

    /**
     * 停止工作线程
     */
    @MainThread
    void quitWorkHandler() {
        if (workHandler != null) {
            // Pending work is dropped before the looper quits, and clearing the field makes
            // isCompleted true so that a step already running stops at its next check.
            workHandler.removeCallbacksAndMessages(null);
            ThreadUtils.quitLooper(workHandler.getLooper());
            workHandler = null;
        }
    }

    /**
     * 准备检测器
     */
    @WorkerThread
    protected void prepareDetector() {
        // Runs on the worker thread, so showLoadingView here posts to the main handler.
        if (isCompleted()) return;
        showLoadingView();
        BankCardDetector detector = BankCardDetector.getInstance();
        Context context = this.getApplicationContext();
        // 加载SO库
        if (!detector.loadLibrary(getApplicationContext())) {
            // A library load failure ends the flow with code 1004 before any model is read.
            session.verifyTracker.trackLoadSoFail();
            session.setResult(1004, "So库加载失败");
            finish();
            return;
        }
        // 读取模型地址目录下的模型文件
        boolean okModel = detector.loadModel(context, session.verifyParams.extraResourcesPath);
        // Checked again because loading the model can take long enough for the user to leave;
        // returning here leaves the loading view as it is.
        if (isCompleted()) return;
        hideLoadingView();
        if (okModel) {
            // The model path is used only for tracking.
            String modelPath = detector.getModelFile().getAbsolutePath();
            session.verifyTracker.trackLoadModelSuccess(modelPath);
            // 去请求配置
            requestConfig();
        } else {
            // 加载模型失败
            session.verifyTracker.trackLoadModelFail();
            session.setResult(1004, "模型加载失败");
            finish();
        }
    }

    protected boolean isCompleted() {
        // True once finish has been called or the worker handler has been cleared in onDestroy.
        return isFinishing() || workHandler == null;
    }

    /**
     * 工作Handler回调
     */
    class WorkHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WORK_MSG_PREPARE_DETECTOR) {
                // 准备银行卡检测器
                prepareDetector();
            } else {
                // 其他消息处理，交给上层的业务处理方法
                performOthers(msg);
            }
            // Returning false lets Handler.handleMessage also run.
            return false;
        }
    }

    /**
     * 工作Handler用于处理其他消息的方法
     */
    protected void performOthers(Message msg) {
    }

    /**
     * 主要Handler的回调
     */
    class MainHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MAIN_MSG_SHOW_LOADING:
                    showLoadingView();
                    break;
                case MAIN_MSG_HIDE_LOADING:
                    hideLoadingView();
                    break;
                default:
                    break;
            }
            return false;
        }
    }
    @Override
    protected void onDestroy() {
        // False only when onCreate returned early, and that path has already reported its result.
        if (session != null && session.verifyParams != null) {
            // 清除主线程残留的消息
            mainHandler.removeCallbacksAndMessages(null);
            // 关闭session
            int resultCode = session.getResultCode();
            // -1 skips the engine callback and the cache reset; the success path of requestConfig
            // sets no result before finishing.
            if (resultCode != -1) {
                engine.callbackFinishSDK(resultCode, session.getResultMessage());
                // 这时候，resetAllCaches对于这个Session，算是最终行为
                session.resetAllCaches();
            }
        }
        // 关闭工作线程
        quitWorkHandler();
        super.onDestroy();
    }

    /**
     * 配置数据包请求
     */
    @WorkerThread
    protected void requestConfig() {
        // Called from prepareDetector on the worker thread; the network callbacks may come on
        // another thread, so each one checks isCompleted first.
        showLoadingView();
        verifyTracker.trackRequestConfig();
        BankCardVerifyApi.requestVerifyConfig(this.getApplicationContext(), session, new INetworkCallback() {
            @Override
            public void networkError(int statusCode, int errorCode, String errorMsg) {
                // A late error after the screen closed is dropped, and no result is recorded.
                if (!isCompleted()){
                    hideLoadingView();
                    verifyTracker.trackRequestConfigFailed(errorCode);
                    session.setResult(1013, errorMsg);
                    finish();
                }
            }

            @Override
            public void networkResponse(int statusCode, Object result) {
                if (isCompleted()) return;
                hideLoadingView();
                try {
                    // The response is cast to String and parsed; a failed cast or failed parse
                    // falls into the catch with code 1013.
                    BankCardVerifyConfigWrapper wrapper = FsGsonUtil.fromJson((String)result, BankCardVerifyConfigWrapper.class);
                    // Code 0 from the server means success; any other code is stored as the
                    // result.
                    if (wrapper != null && wrapper.code == 0) {
                        BankCardVerifyConfig config = wrapper.data;
                        verifyTracker.trackRequestConfigSuccess(config.allInOneVersion);
                        session.verifyParams.verifyConfig = config;
                        if (config.extra != null) {
                            String userId = config.extra.get("userId");
                            session.verifyParams.userId = userId;
                            // 由于网络请求后，才获得真实的UserId，需要刷新
                            ((BankCardVerifyTracker)session.verifyTracker).refreshSdkInfo();
                        }
                        // 识别的次数
                        session.totalCount = config.configGroupMap.bankcardSdk.config.sdkBankcardRetryCount;
                        // 识别次数不大于0时，使用默认值（3 次）
                        if (session.totalCount <= 0) {
                            // For example, a retry count of 0 or -2 from the config becomes 3.
                            session.totalCount = 3;
                        }
                        // The detection screen opens and this one finishes below without setting a
                        // result, which keeps the session for that screen.
                        BankCardDetectActivity.intentTo(BaseLauncherActivity.this);
                    } else if (wrapper != null){
                        // 配置接口返回错误码
                        verifyTracker.trackRequestConfigFailed(wrapper.code);
                        // The server's code and message become the session result that onDestroy
                        // reports.
                        session.setResult(wrapper.code, wrapper.msg);
                    } else {
                        verifyTracker.trackRequestConfigFailed(1013);
                        // A null parse result is treated as a config failure with an empty
                        // message.
                        session.setResult(1013, "");
                    }
                } catch (Throwable e) {
                    verifyTracker.trackRequestConfigFailed(1013);
                    session.setResult(1013, "");
                }
                // Every branch past the first isCompleted check finishes this screen, including
                // the success branch.
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // verifyTracker stays null when onCreate returned early because the session was invalid.
        if (null != verifyTracker) {
            verifyTracker.trackConfigurationChanged();
        }
    }

    // android 6.0的处理

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to CameraPermissionHelper
        CameraPermissionHelper.onRequestPermissionsResult(this,
                requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Code 1001 is stored before the activity finishes, so onDestroy reports the cancellation.
        verifyTracker.trackUserCancel();
        session.setResult(1001, "用户取消");
        super.onBackPressed();
    }
}

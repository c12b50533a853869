/*
 * Runs a bank-card capture screen: it opens a camera preview, feeds preview frames one at a time
 * to a card detector on a background HandlerThread, and on the first successful detection
 * compresses and encrypts the card image and sends it to an OCR request. Two handlers share the
 * work: detectHandler runs detector setup and per-frame detection off the main thread, and
 * mainHandler applies UI changes, the detection timeout and the retry dialogs. Both coordinate
 * through the atomic verifyState, whose value decides which callbacks are dropped. The outcome is
 * written to the session, and onDestroy reports it once to the engine.
 */
package com.jd.aips.verify.bankcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.jd.aips.camera.CameraView;
import com.jd.aips.camera.config.ConfigurationProvider;
import com.jd.aips.camera.config.creator.CameraManagerCreator;
import com.jd.aips.camera.config.size.Size;
import com.jd.aips.camera.listener.BaseCameraStateListener;
import com.jd.aips.camera.listener.PreviewCallback;
import com.selroza.risk.jdcn.common.network.httpclient.INetworkCallback;
import com.jd.aips.common.utils.AksUtils;
import com.selroza.risk.jdcn.common.utils.FsBaseInfoUtils;
import com.jd.aips.common.utils.FsGsonUtil;
import com.jd.aips.detect.bankcard.BankCardDetector;
import com.jd.aips.detect.bankcard.bean.CardResult;
import com.talbeno.bankcard.core.bean.OcrConfig;
import com.jd.aips.verify.BaseActivity;
import com.jd.aips.verify.api.StringResultDataWrapper;
import com.jd.aips.verify.bankcard.api.BankCardVerifyApi;
import com.fenrelin.biz.common.AESUtils;
import com.jd.aips.verify.bankcard.config.BankCardVerifyConfig;
import com.jd.aips.verify.bankcard.config.BankcardSdk;
import com.talbeno.bankcard.sdk.v105.BitmapCompressor;
import com.jd.aips.verify.bankcard.utils.OcrConfigHelper;
import com.jd.aips.verify.bankcard.utils.PromptHelper;
import com.jd.aips.verify.camera.CameraManagerHelper;
import com.jd.aips.verify.ui.ChoiceDialog;
import com.jd.aips.verify.ui.PromptDialog;
import com.jd.aips.widget.LoadingView;
import com.fenrelin.biz.client.BankCardResult;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 检测卡片页面
 */
public class BankCardDetectActivity extends BaseActivity implements View.OnClickListener, BankCardDetector.DetectCallback, PreviewCallback {

    /**
     * Message codes for mainHandler. They only need to be distinct from each other, because
     * detect-thread codes are handled by a separate handler and may reuse the same numbers.
     */
    static final int MAIN_MSG_DETECT_INIT_FAILED = 100;

    static final int MAIN_MSG_DETECT_TIPS_TEXT = 130;

    static final int MAIN_MSG_OCR_FAILED = 910;

    static final int MAIN_MSG_DETECT_SUCCESS = 190;

    static final int MAIN_MSG_DETECT_TIMEOUT = 900;

    static final int MAIN_MSG_SHOW_TORCH = 1010;

    static final int MAIN_MSG_SHOW_LOADING = 1000;

    static final int MAIN_MSG_HIDE_LOADING = 1001;

    static final int MAIN_MSG_HIDE_TORCH = 1011;

    /**
     * The numeric order of these states matters: onPause only pauses states below
     * VERIFY_STATE_COMPLETED (0 to 10), and onRequestOcrFailed ignores states at or above it,
     * which includes the 90-99 failure, timeout and pause states.
     */
    protected static final int VERIFY_STATE_ORIGINAL = 00;

    protected final static int VERIFY_STATE_INITIAL = 01;

    protected final static int VERIFY_STATE_INIT_FAILED = 90;

    protected final static int VERIFY_STATE_OCR_FAILED = 91;

    protected final static int VERIFY_STATE_DETECTING = 02;

    protected final static int VERIFY_STATE_DETECTED_CARD = 03;

    protected final static int VERIFY_STATE_VERIFIED = 10;

    protected final static int VERIFY_STATE_COMPLETED = 20;

    protected final static int VERIFY_STATE_TIMEOUT = 98;

    protected final static int VERIFY_STATE_PAUSE = 99;

    private View maskView;

    private CameraView cameraView;

    private TextView tipView;

    private TextView subTipView;

    private ImageView torchView;

    private RelativeLayout torchViewContainer;

    /**
     * Shared detector instance; initParams registers this activity as its result callback.
     */
    private BankCardDetector detector = BankCardDetector.getInstance();

    /**
     * Counts failed frames whose light score was below 0.22. It is reset when a frame is bright
     * enough with the torch off, and again each time detection is resumed.
     */
    private int darkFrameCount = 0;

    /**
     * Tracks the torch toggle; while it is on, bright frames neither reset darkFrameCount nor hide
     * the torch button.
     */
    private boolean torchOn = false;

    private String privacyStatement;

    /**
     * Detection time limit in milliseconds, converted from the configured seconds in initParams.
     */
    private long detectTimeout;

    /**
     * Default camera strategy; initParams replaces it with the configured value before onCreate
     * uses it.
     */
    private int cameraApiStrategy = 1;

    /**
     * 当前验证状态
     */
    protected AtomicInteger verifyState = new AtomicInteger(VERIFY_STATE_ORIGINAL);

    private BankCardVerifyEngine engine;

    private BankCardVerifySession session;

    /**
     * 主线程Handler
     */
    Handler mainHandler = new Handler(Looper.getMainLooper(), new MainHandlerCallback());

    /**
     * 数据录制上报实例
     */
    private BankCardVerifyTracker verifyTracker;

    LoadingView loadingView;

    /**
     * The dialog currently shown, if any; cleanDialog dismisses it before a new one replaces it.
     */
    volatile Dialog dialog;


    /**
     * FLAG_ACTIVITY_NEW_TASK is required by Android when an activity is started from a context
     * that is not itself an Activity, such as an application context.
     */
    public static void intentTo(@NonNull Context context) {
        Intent intent = new Intent(context, BankCardDetectActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When initParams fails it has already recorded or reported the error, so the activity
        // only needs to finish.
        if (!initParams()) {
            finish();
            return;
        }
        // 初始化SDK失败（加载模型或动态库失败），直接关闭页面并返回
        if (!detector.init(this)) {
            // The result stored here is delivered by onDestroy through callbackFinishSDK once
            // finish() completes.
            verifyTracker.trackLoadModelFail();
            session.setResult(1004, "模型或so库没有成功加载");
            finish();
            return;
        }
        setRequestedOrientationOnCreate();
        // 根据配置创建相应的相机
        CameraManagerCreator cameraManagerCreator = CameraManagerHelper.getCameraManagerCreatorByStrategy(this, cameraApiStrategy);
        ConfigurationProvider.getInstance().setCameraManagerCreator(cameraManagerCreator);
        // 记录相机创建
        verifyTracker.trackCameraCreate(cameraManagerCreator);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View decorView = window.getDecorView();
        // The immersive flags need API 16; on older versions only FLAG_FULLSCREEN applies.
        if (FsBaseInfoUtils.getAndroidSDKVersion() >= 16) {
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiFlags);
        }

        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        // Short-edges cutout mode, available from API 28, lets the preview extend into the notch
        // area.
        if (FsBaseInfoUtils.getAndroidSDKVersion() >= 28) {
            windowLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(windowLayoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_bankcard_detect);
        initViews();

        // 添加生命周期监听对象
        getLifecycle().addObserver(cameraView);
        // Requests a 1280x720 preview; the size actually used is read back later through
        // getPreviewSize in toResumeDetector.
        cameraView.setExpectedSize(new Size(1280, 720));
        cameraView.addCameraStateListener(new BaseCameraStateListener() {
            @Override
            public void onCameraOpened(int cameraId, String tag) {
                verifyTracker.trackCameraOpen(cameraId, tag);
            }

            @Override
            public void onCameraClosed() {
                verifyTracker.trackCameraClose();
            }

            // A camera failure ends the flow with code 1012 and closes the screen.
            @Override
            public void onCameraError(Throwable throwable) {
                verifyTracker.trackCameraFail(throwable);
                session.setResult(1012, "开启相机失败");
                verifyTracker.trackDetectFailure();
                toComplete();
            }

            @Override
            public void onPreviewStarted(@NonNull Size arg) {
                verifyTracker.trackCameraStartPreview(arg.width, arg.height);
                // 相机预览开始后启动检测
                if (verifyState.get() == VERIFY_STATE_INITIAL) {
                    // Detection can only start once preview is running, because toResumeDetector
                    // returns early while cameraView is not previewing.
                    detectHandler.sendEmptyMessage(DETECT_MSG_RESUME_DETECTOR);
                }
            }

            @Override
            public void onPreviewStopped() {
                verifyTracker.trackCameraStopPreview();
            }
        });
        // 设置帧数据回调
        cameraView.setPreviewCallback(this);

        // The detect thread must exist before any detectHandler message is sent, both here and in
        // the camera callbacks above.
        startDetectHandler();
        verifyState = new AtomicInteger(VERIFY_STATE_ORIGINAL);
        // onResume may queue the same message again; the compareAndSet from ORIGINAL in
        // DetectHandlerCallback ensures only the first one initializes.
        detectHandler.sendEmptyMessage(DETECT_MSG_INITIAL_DETECTOR);
    }

    /**
     * Returns false when the session, its params or its config is missing. In that case the error
     * is already recorded or reported, and the caller finishes the activity.
     */
    private boolean initParams() {
        engine = BankCardVerifyEngine.getInstance();
        session = engine.getSession();
        // With no session or no params, onDestroy cannot report anything, so the engine callback
        // is invoked directly. If only the config is missing, the code is stored on the session
        // and onDestroy reports it.
        if (session == null || session.verifyParams == null || ((BankCardVerifyParams) session.verifyParams).verifyConfig == null) {
            if (session != null && session.verifyParams != null) {
                session.setResult(1013, "参数不合法：参数为空！");
            } else {
                engine.callbackFinishSDK(1013, "参数不合法：参数为空！");
            }
            return false;
        }
        verifyTracker = session.verifyTracker;
        // Caches from an earlier run are cleared before this activity starts filling them.
        session.resetAllCaches();
        detector.setDetectCallback(this);

        BankCardVerifyConfig verifyConfig = (BankCardVerifyConfig) ((BankCardVerifyParams) session.verifyParams).verifyConfig;
        BankcardSdk bankcardSdk = verifyConfig.configGroupMap.bankcardSdk;
        BankcardSdk.Config config = bankcardSdk.config;
        // Seconds to milliseconds: a configured value of 15 gives 15000 ms.
        detectTimeout = config.sdkBankcardDetectionTimeout * 1000L;
        privacyStatement = config.bankcardPrivacyStatement;
        cameraApiStrategy = config.cameraApiStrategy;
        return true;
    }

    private void initViews() {
        cameraView = findViewById(R.id.preview_texture);
        loadingView = findViewById(R.id.loading_view);
        tipView = findViewById(R.id.tv_close_tips);
        subTipView = findViewById(R.id.tv_privacy);
        // The privacy line stays hidden unless the config supplies a non-empty statement.
        if (!TextUtils.isEmpty(privacyStatement)) {
            subTipView.setVisibility(View.VISIBLE);
            subTipView.setText(privacyStatement);
        }
        torchView = findViewById(R.id.torch);
        torchViewContainer = findViewById(R.id.rltorch);
        maskView = findViewById(R.id.mask_view);
        findViewById(R.id.ll_return).setOnClickListener(this);
        findViewById(R.id.tv_customer_service).setOnClickListener(this);
        torchViewContainer.setOnClickListener(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        int newOrientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
        setRequestedOrientationOnConfigurationChanged(newConfig);
        // Only an active detection is restarted: the state drops back to INITIAL, pending messages
        // and caches are cleared, and detection resumes 2000 ms later. toResumeDetector then
        // recomputes the mask scale from the views and preview under the new orientation.
        if (verifyState.compareAndSet(VERIFY_STATE_DETECTING, VERIFY_STATE_INITIAL)) {
            toReset();
            detectHandler.sendEmptyMessageDelayed(DETECT_MSG_RESUME_DETECTOR, 2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each state chooses a path back: ORIGINAL initializes, INITIAL resumes, OCR_FAILED and
        // PAUSE go to the retry dialog, and every other state, including an unfinished DETECTING
        // or DETECTED_CARD, ends the flow.
        int state = verifyState.get();
        switch (state) {
            case VERIFY_STATE_ORIGINAL:
                detectHandler.sendEmptyMessage(DETECT_MSG_INITIAL_DETECTOR);
                break;
            case VERIFY_STATE_INITIAL:
                detectHandler.sendEmptyMessage(DETECT_MSG_RESUME_DETECTOR);
                break;
            case VERIFY_STATE_COMPLETED:
                toComplete();
                break;
            case VERIFY_STATE_OCR_FAILED:
            case VERIFY_STATE_PAUSE:
                attemptRetry(false);
                break;
            default:
                toComplete();
        }
    }

    @Override
    protected void onPause() {
        // Only states below COMPLETED are paused. This also covers DETECTED_CARD, so a pending OCR
        // outcome is superseded by the retry dialog on the next resume.
        if (verifyState.get() < VERIFY_STATE_COMPLETED) {
            toReset();
            verifyState.set(VERIFY_STATE_PAUSE);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Setting COMPLETED first makes any late camera, detector or network callback fail its
        // state check.
        verifyState.set(VERIFY_STATE_COMPLETED);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The session's final code and message are reported to the engine exactly here.
        // toReset-style cleanup of mainHandler beforehand stops queued UI work from running on a
        // destroyed activity.
        if (session != null && session.verifyParams != null) {
            mainHandler.removeCallbacksAndMessages(null);
            engine.callbackFinishSDK(session.getResultCode(), session.getResultMessage());
            session.resetAllCaches();
        }
        quitDetectHandler();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        toCancel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rltorch) {
            // The torch button toggles between two flash modes; only turning it on is tracked.
            torchOn = !torchOn;
            if (torchOn) {
                verifyTracker.trackFlashOn();
                torchView.setImageResource(R.drawable.bankcard_flashlight_selector);
                cameraView.setFlashMode(3);
            } else {
                torchView.setImageResource(R.drawable.bankcard_flashlight);
                cameraView.setFlashMode(2);
            }
        } else if (v.getId() == R.id.ll_return) {
            toCancel();
        } else if (v.getId() == R.id.tv_customer_service) {
            toManual();
        }
    }

    @Override
    public void onResult(int resultCode, int[] data, int dataWidth, int dataHeight, CardResult cardResult) {
        if (!isDetecting()) return;
        session.cacheFrameInfo(detector.getFrameInfo());
        if (resultCode == 0) {
            onDetectSuccess(data, dataWidth, dataHeight, cardResult);
        } else {
            onDetectFail(resultCode, cardResult);
        }
    }

    @Override
    public void onPreviewFrame(@NonNull byte[] frameData, @NonNull Size frameSize, int format) {
        if (!isDetecting()) return;
        session.cachePreviewFrameData(frameData, frameSize, format, cameraView.getCameraOrientation());
        toDetect();
    }

    /**
     * Called from the retry dialog; it does nothing once the flow has completed or the activity is
     * finishing.
     */
    private void toRetry() {
        verifyTracker.trackTryAgain();
        if (!isCompleted()) {
            verifyState.set(VERIFY_STATE_INITIAL);
            detectHandler.sendEmptyMessage(DETECT_MSG_RESUME_DETECTOR);
        }
    }

    /**
     * Stores the cancel result (1001) unless the flow has already completed, which keeps an
     * earlier result from being overwritten.
     */
    private void toCancel() {
        verifyTracker.trackUserCancel();
        if (verifyState.get() != VERIFY_STATE_COMPLETED) {
            session.setResult(1001, "用户取消");
            toComplete();
        }
    }

    /**
     * Stores code 1012 with the manual-entry message and closes the screen.
     */
    private void toManual() {
        verifyTracker.trackInputManual();
        if (verifyState.get() != VERIFY_STATE_COMPLETED) {
            session.setResult(1012, "用户选择手动输入");
            toComplete();
        }
    }

    /**
     * Clears cached frames and results and drops every pending message on both handlers, including
     * the delayed timeout and any queued frame detection.
     */
    private void toReset() {
        session.resetAllCaches();
        loadingView.setVisibility(View.GONE);
        mainHandler.removeCallbacksAndMessages(null);
        detectHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Coalesces frame requests so that at most one DETECT_MSG_DETECT_FRAME is pending. The detect
     * thread always reads the newest cached frame, so older pending requests are redundant.
     */
    private void toDetect() {
        if (detectHandler.hasMessages(DETECT_MSG_DETECT_FRAME)) {
            detectHandler.removeMessages(DETECT_MSG_DETECT_FRAME);
        }
        detectHandler.sendEmptyMessage(DETECT_MSG_DETECT_FRAME);
    }

    /**
     * 结束检测并关闭页面
     */
    private void toComplete() {
        // The state is set before the detector is released so that callbacks already in flight see
        // COMPLETED and stop.
        verifyState.set(VERIFY_STATE_COMPLETED);
        detector.release();
        finish();
    }

    /**
     * Also counts as completed when the lifecycle has dropped below CREATED (destroyed) or
     * finish() has been called, so dialogs are never shown on a closing activity.
     */
    boolean isCompleted() {
        return verifyState.get() == VERIFY_STATE_COMPLETED || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED) || isFinishing();
    }

    private boolean isDetecting() {
        return verifyState.get() == VERIFY_STATE_DETECTING;
    }

    /**
     * Runs for each frame with no card. It updates the tip text and decides on torch-button
     * visibility from cardResult.scoreLight.
     */
    private void onDetectFail(int resultCode, CardResult cardResult) {
        // 缓存检测失败信息
        session.cacheDetectResult(cardResult);

        int promptStringRes = PromptHelper.getPromptByCallbackType(resultCode);
        if (promptStringRes > 0) {
            // 更新提示文本
            mainHandler.sendMessage(mainHandler.obtainMessage(MAIN_MSG_DETECT_TIPS_TEXT, promptStringRes));
        }
        // Example: light scores 0.1, 0.1, 0.1, 0.1 raise the count to 4, and only the fourth frame
        // shows the torch button (count > 3). A frame at 0.3 with the torch off resets the count
        // and hides the button.
        if (cardResult.scoreLight < 0.22) {
            darkFrameCount += 1;
            if (darkFrameCount > 3) {
                mainHandler.sendEmptyMessage(MAIN_MSG_SHOW_TORCH);
            }
        } else if (!torchOn) {
            darkFrameCount = 0;
            mainHandler.sendEmptyMessage(MAIN_MSG_HIDE_TORCH);
        }
    }

    private void onDetectSuccess(int[] data, int dataWidth, int dataHeight, CardResult cardResult) {
        // Leaving DETECTING first stops further frames and results from being processed, and stops
        // the detect thread from requesting new preview data.
        verifyState.set(VERIFY_STATE_DETECTED_CARD);
        // A found card cancels the pending detection timeout.
        mainHandler.removeMessages(MAIN_MSG_DETECT_TIMEOUT);
        session.cacheDetectSuccessResult(data, dataWidth, dataHeight, cardResult);
        verifyTracker.trackDetectSuccess();
        // A synchronous failure while building or sending the request, such as compression,
        // encryption or IO, goes through the same OCR-failure path with code 1014.
        try {
            submitDetectSuccessResult(data, dataWidth, dataHeight);
        } catch (Throwable t) {
            onRequestOcrFailed(1014, t.getMessage());
        }
        // 通知界面线程显示检测成功提示及加载中
        mainHandler.sendEmptyMessage(MAIN_MSG_DETECT_SUCCESS);
    }

    /**
     * Triggered by the delayed MAIN_MSG_DETECT_TIMEOUT that toResumeDetector posts; it offers a
     * retry using the timeout wording.
     */
    private void onDetectTimeout() {
        verifyState.set(VERIFY_STATE_TIMEOUT);
        verifyTracker.trackDetectTimeout();
        attemptRetry(true);
    }

    /**
     * 初始化模型失败
     */
    private void onInitFailed() {
        if (!isCompleted()) {
            verifyTracker.trackLoadSoFail();
            session.setResult(1004, "模型没有成功加载");
            toComplete();
        }
    }

    /**
     * Builds an RGB_565 bitmap from the detector's pixel array, using a stride equal to width, and
     * compresses it with quality argument 80. The bytes are then encrypted and Base64-encoded and
     * sent as the OCR request, and the response is routed to onRequestOcrSuccess or
     * onRequestOcrFailed.
     */
    private void submitDetectSuccessResult(int[] image, int width, int height) throws IOException {
        byte[] bytes = BitmapCompressor.compress(Bitmap.createBitmap(image, 0, width, width, height, Bitmap.Config.RGB_565), 80);
        String base64Image = AksUtils.encryptAndBase64(this, bytes);
        BankCardVerifyApi.requestOcr(this, session, base64Image, new INetworkCallback() {
            @Override
            public void networkResponse(int requestId, Object result) {
                // Default failure code, used when the response is unparseable or the decoded
                // payload is empty.
                int code = 1014;
                String message = "";
                try {
                    StringResultDataWrapper wrapper = FsGsonUtil.fromJson((String) result, StringResultDataWrapper.class);
                    if (wrapper == null) {
                        onRequestOcrFailed(code, message);
                        return;
                    }
                    message = wrapper.msg;
                    // A non-zero server code is passed on as the failure code together with the
                    // server message.
                    if (wrapper.code != 0) {
                        code = wrapper.code;
                        onRequestOcrFailed(code, message);
                        return;
                    }
                    try {
                        // The data field is decrypted before being parsed into the card result;
                        // any exception here is reported as 1010.
                        BankCardResult bankCardResult = FsGsonUtil.fromJson(AESUtils.decrypt(wrapper.data.getBytes()), BankCardResult.class);
                        if (bankCardResult == null) {
                            onRequestOcrFailed(1014, message);
                            return;
                        }

                        session.cacheBankCardResult(bankCardResult);
                        // The result is cached even when it has no card info; in that case its own
                        // code and message describe the failure.
                        if (bankCardResult.getBankCardInfo() == null) {
                            onRequestOcrFailed(bankCardResult.code, bankCardResult.msg);
                            return;
                        }
                        onRequestOcrSuccess();
                    } catch (Throwable e) {
                        onRequestOcrFailed(1010, e.getMessage());
                    }
                } catch (Throwable e) {
                    // Failures in the outer parse, such as a non-String result or malformed JSON,
                    // report whatever code and message had been read so far.
                    onRequestOcrFailed(code, message);
                }
            }

            @Override
            public void networkError(int requestId, int code, String message) {
                onRequestOcrFailed(code, message);
            }
        });
    }

    /**
     * May be called from the network callback thread, so the UI work is posted to mainHandler.
     */
    private void onRequestOcrFailed(int code, String message) {
        // A failure is ignored after completion and also in any state at or above 20, so a second
        // failure while already OCR_FAILED is dropped.
        if (verifyState.get() >= VERIFY_STATE_COMPLETED) return;
        verifyState.set(VERIFY_STATE_OCR_FAILED);
        verifyTracker.trackOcrFailed(code);
        mainHandler.sendEmptyMessage(MAIN_MSG_OCR_FAILED);
    }

    /**
     * The only path that records success (code 0) before closing.
     */
    private void onRequestOcrSuccess() {
        verifyState.set(VERIFY_STATE_VERIFIED);
        verifyTracker.trackOcrSuccess();
        session.setResult(0, "");
        toComplete();
    }

    /**
     * Resets first so that no stale timeout or frame message survives. session.validateRetry then
     * chooses between a retry dialog and a final prompt that ends the flow with code 1002.
     */
    private void attemptRetry(boolean timeout) {
        toReset();
        if (isCompleted()) return;
        cleanDialog();
        // The retry text depends on the cause: timeout wording when the detection time ran out,
        // otherwise the detection-failure wording.
        if (session.validateRetry()) {
            String message = timeout ? getString(R.string.bankcard_dialog_time_out) : getString(R.string.bankcard_dialog_detect_fail);
            showRetryDialog(message);
        } else {
            String message = getString(R.string.bankcard_dialog_retry_limited);
            showPromptDialog(message);
        }
    }

    /**
     * The positive button restarts detection from INITIAL, and the negative button cancels with
     * code 1001.
     */
    void showRetryDialog(String message) {
        if (isCompleted()) return;
        dialog = new ChoiceDialog(this, message, "再试一次", new ChoiceDialog.ChoiceDelegate() {
            @Override
            public void onPositive() {
                toRetry();
            }

            @Override
            public void onNegative() {
                toCancel();
            }
        });
        dialog.show();
    }

    /**
     * Final prompt shown once retries are exhausted; confirming stores 1002 and closes the screen.
     */
    void showPromptDialog(String message) {
        cleanDialog();
        if (isCompleted()) return;
        dialog = new PromptDialog(this, message, new PromptDialog.PromptDelegate() {
            @Override
            public void onConfirm() {
                session.setResult(1002, "校验失败，请返回上层重试");
                toComplete();
            }
        });
        dialog.show();
    }

    /**
     * The field is cleared only when its dialog was showing; a dialog that is not showing keeps
     * its reference.
     */
    void cleanDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Message codes for detectHandler, handled by DetectHandlerCallback.
     */
    final int DETECT_MSG_INITIAL_DETECTOR = 100;

    final int DETECT_MSG_RESUME_DETECTOR = 200;

    final int DETECT_MSG_DETECT_FRAME = 300;

    Handler detectHandler = null;

    /**
     * Creates the detect thread once; a second call keeps the existing handler.
     */
    void startDetectHandler() {
        if (detectHandler == null) {
            HandlerThread thread = new HandlerThread(DETECT_THREAD_NAME);
            thread.start();
            detectHandler = new Handler(thread.getLooper(), new DetectHandlerCallback());
        }
    }

    /**
     * Drops pending detect work before stopping the thread, and nulls the handler so
     * startDetectHandler could create a new one.
     */
    void quitDetectHandler() {
        if (detectHandler != null) {
            detectHandler.removeCallbacksAndMessages(null);
            quitLooper(detectHandler.getLooper());
            detectHandler = null;
        }
    }

    /**
     * quitSafely, available from API 18, lets messages already due finish; older versions use
     * quit, which discards all pending messages. Any exception is swallowed.
     */
    void quitLooper(Looper looper) {
        if (looper != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    looper.quitSafely();
                } else {
                    looper.quit();
                }
            } catch (Throwable t) {
            }
        }
    }

    /**
     * 启动检测
     */
    private void toResumeDetector() {
        // Proceeds only when preview is running and the state moves atomically from INITIAL to
        // DETECTING, so concurrent resume messages start detection at most once.
        if (!cameraView.isPreviewing() || !verifyState.compareAndSet(VERIFY_STATE_INITIAL, VERIFY_STATE_DETECTING)) {
            return;
        }
        int displayRotation = cameraView.getDisplayOrientation();
        Size previewSize = cameraView.getPreviewSize();
        // A display rotation of 90 or 270 swaps the axes, so the preview's long side follows the
        // view height.
        boolean swapAxes = displayRotation % 180 != 0;
        int displayWidth = cameraView.getWidth();
        int displayHeight = cameraView.getHeight();
        double previewRatio = previewSize.ratio;
        // The side not fixed by the view is derived from the preview ratio. Example: with axes
        // swapped, a 1920-high view and a ratio of 1.6 give displayWidth 1200; a 1080-wide mask
        // then gives scaleX = 1080 / 1200 = 0.9.
        if (swapAxes) {
            displayWidth = (int) (displayHeight / previewRatio);
        } else {
            displayHeight = (int) (displayWidth / previewRatio);
        }

        int maskWidth = maskView.getWidth();
        int maskHeight = maskView.getHeight();
        float scaleX = maskWidth / (float) displayWidth;
        float scaleY = maskHeight / (float) displayHeight;

        // The mask-to-preview scale and the axis swap are built into the detector config, so the
        // detection area lines up with the on-screen mask.
        OcrConfig config = OcrConfigHelper.buildOcrConfig(((BankCardVerifyParams) session.verifyParams).verifyConfig, scaleX, scaleY, swapAxes, false);
        detector.setSdkConfig(config);
        // 重置暗光帧计数（用于显示补光按钮）
        darkFrameCount = 0;
        // Pulls the first preview frame; each later frame is requested by the detect thread after
        // the previous one has been processed.
        cameraView.requestPreviewData();
        // Starts the detection time limit; onDetectSuccess and toReset remove it.
        mainHandler.sendEmptyMessageDelayed(MAIN_MSG_DETECT_TIMEOUT, detectTimeout);
    }

    public final static String DETECT_THREAD_NAME = "aips.verify.bankcard.detect";

    /**
     * 卡片检测线程
     */
    class DetectHandlerCallback implements Handler.Callback {

        /**
         * Runs on the detect thread. Initialization, resume and per-frame detection are serialized
         * here, so the detector is never called from two threads at once through this handler.
         */
        @Override
        public boolean handleMessage(Message msg) {
            int state = verifyState.get();
            switch (msg.what) {
                case DETECT_MSG_INITIAL_DETECTOR:
                    // Only the first initial message moves ORIGINAL to INITIAL. An init failure is
                    // posted to the main thread, which records code 1004 and closes the screen.
                    if (verifyState.compareAndSet(VERIFY_STATE_ORIGINAL, VERIFY_STATE_INITIAL)) {
                        detectHandler.removeMessages(DETECT_MSG_INITIAL_DETECTOR);
                        if (!detector.init(getApplicationContext())) {
                            verifyState.set(VERIFY_STATE_INIT_FAILED);
                            mainHandler.sendEmptyMessage(MAIN_MSG_DETECT_INIT_FAILED);
                        } else {
                            toResumeDetector();
                        }
                    }
                    break;
                case DETECT_MSG_RESUME_DETECTOR:
                    toResumeDetector();
                    break;
                case DETECT_MSG_DETECT_FRAME:
                    if (isDetecting()) {
                        // The newest cached frame is used; if none has arrived yet, nothing runs
                        // and no new frame is requested.
                        byte[] frameData = session.getLastPreviewFrameData();
                        if (frameData == null) break;
                        Size frameSize = session.getLastPreviewFrameSize();
                        if (state == VERIFY_STATE_DETECTING) {
                            detector.detect(frameData, frameSize.width, frameSize.height);
                            // The next frame is requested only if detection did not leave
                            // DETECTING, for example through onDetectSuccess or a reset. This
                            // keeps a single frame in flight at a time.
                            if (isDetecting()) {
                                cameraView.requestPreviewData();
                            }
                        }
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * 主线程
     */
    class MainHandlerCallback implements Handler.Callback {

        /**
         * Runs on the main thread and applies the UI changes and flow decisions posted from the
         * detect thread, the detector callback and the network callback.
         */
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MAIN_MSG_DETECT_INIT_FAILED:
                    onInitFailed();
                    break;
                // msg.obj carries the string resource id chosen by PromptHelper; ids that are not
                // positive are skipped.
                case MAIN_MSG_DETECT_TIPS_TEXT:
                    Object tipsResObject = msg.obj;
                    if (tipsResObject != null) {
                        int tipsRes = (int) tipsResObject;
                        if (tipsRes > 0) {
                            tipView.setText(tipsRes);
                        }
                    }
                    break;
                case MAIN_MSG_OCR_FAILED:
                    attemptRetry(false);
                    break;
                // Shows the success tip and the loading indicator while the OCR request is
                // pending.
                case MAIN_MSG_DETECT_SUCCESS:
                    tipView.setText(R.string.bankcard_tips_detect_success);
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case MAIN_MSG_DETECT_TIMEOUT:
                    onDetectTimeout();
                    break;
                case MAIN_MSG_SHOW_TORCH:
                    torchViewContainer.setVisibility(View.VISIBLE);
                    break;
                case MAIN_MSG_HIDE_TORCH:
                    torchViewContainer.setVisibility(View.INVISIBLE);
                    break;
                case MAIN_MSG_SHOW_LOADING:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case MAIN_MSG_HIDE_LOADING:
                    loadingView.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    }

}

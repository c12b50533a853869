/*
 * Runs the camera screen that scans a bank card, uploads the captured frame for recognition and
 * reports one result code to the verify engine. onCreate checks the session and config, loads the
 * detector and calls launchSdk, which configures the detector, turns on frame forwarding and arms
 * a timeout message. Preview frames go through BankCardDetectEngine, and the detector answers in
 * onResult: it either updates hints or, on success, stops detection and posts the compressed,
 * encrypted frame through BankCardVerifyApi. Timeouts and request failures end in processFailure,
 * which offers a retry that calls launchSdk again or a final prompt. Exits report through
 * callbackFinishSDK and then call finish.
 */
package com.jd.aips.verify.bankcard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.selroza.risk.jdcn.common.network.httpclient.INetworkCallback;
import com.jd.aips.common.utils.AksUtils;
import com.jd.aips.common.utils.ThreadUtils;
import com.jd.aips.detect.bankcard.BankCardDetector;
import com.jd.aips.detect.bankcard.bean.CardResult;
import com.talbeno.bankcard.core.bean.OcrConfig;
import com.talbeno.bankcard.sdk.v105.BitmapCompressor;
import com.jd.aips.verify.api.StringResultDataWrapper;
import com.jd.aips.verify.bankcard.api.BankCardVerifyApi;
import com.fenrelin.biz.common.AESUtils;
import com.jd.aips.verify.bankcard.config.BankCardVerifyConfig;
import com.jd.aips.verify.bankcard.config.BankcardAlgoSdk;
import com.jd.aips.verify.bankcard.config.BankcardSdk;
import com.jd.aips.verify.bankcard.view.MaskView;
import com.jd.aips.verify.ui.ChoiceDialog;
import com.jd.aips.verify.ui.PromptDialog;
import com.jd.aips.widget.LoadingView;
import com.fenrelin.biz.client.BankCardResult;
import com.selroza.risk.jdcn.common.camera.JDCNCameraParamCallback;
import com.selroza.risk.jdcn.common.camera.JDCNCameraPresenter;
import com.selroza.risk.jdcn.common.camera.JDCNCameraSurfaceView;
import com.selroza.risk.jdcn.common.camera.JDCNSurfaceViewCallback;
import com.selroza.risk.jdcn.common.utils.FsBaseInfoUtils;
import com.selroza.risk.jdcn.common.utils.FsGsonUtil;

import java.io.IOException;

public class CardScannerActivity extends AppCompatActivity implements
        Camera.PreviewCallback, JDCNCameraParamCallback, View.OnClickListener, JDCNCameraPresenter.ICameraView, JDCNSurfaceViewCallback, BankCardDetector.DetectCallback {

    /**
     * Minimum gap in milliseconds between autofocus calls triggered by state 2 results.
     */
    private static final long MIN_FOCUS_INTERVAL = 1000L;

    /**
     * Message codes for mainHandler, dispatched in MainHandlerCallback; callers on other threads
     * use them to move work onto the main looper.
     */
    private static final int MSG_SHOW_LOADING = 100;
    private static final int MSG_HIDE_LOADING = 101;

    private static final int MSG_DETECT_TIMEOUT = 900;
    private static final int MSG_OCR_FAILURE = 910;

    private BankCardVerifyTracker verifyTracker;
    private BankCardVerifySession session;
    private BankCardVerifyEngine engine;

    private JDCNCameraPresenter mCameraPresenter;
    private JDCNCameraSurfaceView mCameraPreview;
    LoadingView loadingView;
    private TextView mTextTitle;
    private TextView mTextTips;
    private View mHollow;
    private ImageView mImageFlashLight;
    private RelativeLayout mRlFlash;
    private MaskView mMaskView;

    private int mNoCardCount = 0;
    /**
     * Gate read by onPreviewFrame: set in launchSdk, cleared on success or timeout.
     */
    private boolean readDetectTask = false;
    /**
     * Count of results whose scoreLight is below 0.22; see onStateChanged.
     */
    private int mBlackFrame = 0;
    /**
     * Whether the torch is on, flipped by each flash button tap; while true, bright frames do not
     * reset the low-light count.
     */
    private boolean mFlashStatus = false;
    /**
     * Milliseconds, set in onCreate from the configured seconds; used as the delay of
     * MSG_DETECT_TIMEOUT.
     */
    private long detectTimeout;

    /**
     * -1 means no focus has been requested yet.
     */
    private volatile long lastFocusTime = -1L;

    /**
     * Bound to the main looper, so every message it handles runs on the UI thread whatever thread
     * sent it.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper(), new MainHandlerCallback());

    /**
     * The dialog currently shown; processFailure dismisses it before opening another, so only one
     * is visible.
     */
    protected volatile Dialog dialog;


    /**
     * Called from initViews after the views are found; the presenter callbacks set again here
     * point at the same activity as in onCreate.
     */
    private void initCameraPreview() {
        findViewById(R.id.bankcard_title_back).setOnClickListener(this);
        findViewById(R.id.tv_input_manual).setOnClickListener(this);

        mRlFlash.setOnClickListener(this);
        mCameraPreview.setOnClickListener(this);
        mCameraPresenter.setPreviewCallback(this);
        mCameraPreview.setPreviewSelfCallback(this);
    }

    private void initViews() {
        mCameraPreview = findViewById(R.id.jdcn_camera_preview);
        loadingView = findViewById(R.id.loading_view);
        mTextTitle = findViewById(R.id.tv_title);
        mTextTips = findViewById(R.id.tv_tips);
        mImageFlashLight = findViewById(R.id.bankcard_select_light);
        mRlFlash = findViewById(R.id.rl_flash);
        mMaskView = findViewById(R.id.card_scanner_mask);
        mHollow = findViewById(R.id.hollow_view);
        // Matches the hollow view height to the mask's scan area.
        mHollow.getLayoutParams().height = mMaskView.getScanAreaHeight();
        initCameraPreview();
    }


    public static void intentTo(Context context) {
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, CardScannerActivity.class);
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, because
        // that context has no task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /**
     * Runs on the first launch from onCreate and again on each retry. It copies the algorithm
     * thresholds into an OcrConfig and reads mMaskView, so it must run after initViews.
     */
    private void launchSdk() {
        OcrConfig ocrConfig = new OcrConfig();
        BankcardAlgoSdk.Config config = ((BankCardVerifyConfig) ((BankCardVerifyParams) session.verifyParams).verifyConfig).configGroupMap.bankcardAlgoSdk.config;
        ocrConfig.thCard = config.bankcardThCard;
        ocrConfig.thDistance = config.bankcardThDistance;
        ocrConfig.thBlur = config.bankcardThBlur;
        ocrConfig.thBroken = config.bankcardThBroken;
        ocrConfig.frameNum = config.bankcardFrameNum;
        ocrConfig.thRotateAngle = config.bankcardThRotateAngle;
        ocrConfig.thTiltAngle = config.bankcardThTiltAngle;

        // The detection bound is centered on the frame, with its width taken from the mask height
        // ratio and its height fixed at 0.9.
        ocrConfig.boundCX = 0.5f;
        ocrConfig.boundCY = 0.5f;
        ocrConfig.boundW = mMaskView.getHeightRatio();
        ocrConfig.boundH = 0.9f;

        ocrConfig.flagLog = 0;
        ocrConfig.flagRotate = 1;
        BankCardDetector.getInstance().setSdkConfig(ocrConfig);

        // Results come back through onResult of this activity.
        BankCardDetector.getInstance().setDetectCallback(this);

        // Resumes frame forwarding and restarts the low-light count on each launch.
        this.readDetectTask = true;
        mBlackFrame = 0;
        // Each launch replaces any pending timeout, and a success removes it.
        mainHandler.removeMessages(MSG_DETECT_TIMEOUT);
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(MSG_DETECT_TIMEOUT, System.currentTimeMillis()), detectTimeout);
    }

    /**
     * Runs on the main thread through the handler; forwarding stops before the failure UI is
     * shown.
     */
    private void onDetectTimeout() {
        this.readDetectTask = false;
        verifyTracker.trackDetectTimeout();
        processFailure(true);
    }

    /**
     * Reports code 1004 when the detector could not be initialised in onCreate.
     */
    private void onInitFailed(String msg) {
        verifyTracker.trackLoadSoFail();
        engine.callbackFinishSDK(1004, msg);
        finish();
    }

    /**
     * May run on whichever thread delivers the network callback, so processFailure is posted as
     * MSG_OCR_FAILURE and its dialogs open on the main thread.
     */
    private void onRequestOcrFailed(int code, String msg) {
        verifyTracker.trackOcrFailed(code);
        hideLoadingView();
        mainHandler.sendMessage(mainHandler.obtainMessage(MSG_OCR_FAILURE));
    }

    /**
     * Code 0 with an empty message is the only success report.
     */
    private void onRequestOcrSuccess() {
        verifyTracker.trackOcrSuccess();
        engine.callbackFinishSDK(0, "");
        finish();
    }

    /**
     * isTimeout only chooses the retry text: timeout text for true, recognition-failed text for
     * false.
     */
    private void processFailure(boolean isTimeout) {
        // Caches are cleared before the completion check, so they are reset even when the screen
        // is already closing.
        session.resetAllCaches();
        if (isCompleted()) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        // While session.validateRetry allows it, the user gets a retry choice; after that, a
        // prompt whose confirm reports code 1002 and closes the screen.
        if (session.validateRetry()) {
            String msg = isTimeout ? getString(R.string.cn_tip_recognition_timeout_content) : getString(R.string.cn_tip_recognition_failed_content);
            showRetryDialog(msg);
        } else {
            showPromptDialog(getString(R.string.cn_tip_recognition_failure_content));
        }
    }

    /**
     * Skips the dialog once the activity is finishing or has dropped below CREATED.
     */
    private void showPromptDialog(String msg) {
        if (isCompleted()) {
            return;
        }

        dialog = new PromptDialog(this, msg, new PromptDialog.PromptDelegate() {
            @Override
            public void onConfirm() {
                engine.callbackFinishSDK(1002, "校验失败，请返回上层重试");
                finish();
            }
        });
        dialog.show();
    }

    private void showRetryDialog(String msg) {
        if (isCompleted()) {
            return;
        }

        dialog = new ChoiceDialog(this, msg, "再试一次", new ChoiceDialog.ChoiceDelegate() {
            @Override
            public void onPositive() {
                verifyTracker.trackTryAgain();
                // Re-arms the timeout and frame forwarding for another detection round.
                launchSdk();
            }

            @Override
            public void onNegative() {
                verifyTracker.trackUserCancel();
                engine.callbackFinishSDK(1001, "用户取消核验");
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Builds an RGB_565 bitmap from the pixel array, using the frame width as the row stride, and
     * compresses it at the given quality (80 from onResult). It then encrypts and Base64-encodes
     * the bytes and posts them; the outcome arrives in the callback below.
     */
    private void toRequestOcr(final CardResult result, int[] framePixels, int quality,
                              int width, int height) throws IOException {
        byte[] dst = BitmapCompressor.compress(
                Bitmap.createBitmap(framePixels, 0, width, width, height, Bitmap.Config.RGB_565),
                quality);
        // Exceptions from compressing or encrypting reach onSuccess, which reports them as code
        // 1014.
        final String src = AksUtils.encryptAndBase64(this, dst);
        BankCardVerifyApi.requestOcr(this, session, src, new INetworkCallback() {
            @Override
            public void networkError(int method, int status, String error) {
                onRequestOcrFailed(status, error);
            }

            @Override
            public void networkResponse(int method, Object response) {
                String msg = "";
                // falls back to 1014 until the response code is known
                int status = 1014;
                // Outcomes: a null wrapper or a null decoded result gives 1014 with the wrapper
                // message. A nonzero code passes that code and message on, and a throw while
                // decrypting or parsing gives 1010 with the exception text. A result without card
                // info passes its own code and message, and a throw in the outer parse keeps the
                // status reached so far (1014 with an empty message if nothing was read).
                try {
                    StringResultDataWrapper resultDataWrapper = FsGsonUtil.gsonToBean((String) response, StringResultDataWrapper.class);
                    if (resultDataWrapper == null) {
                        onRequestOcrFailed(1014, msg);
                        return;
                    }

                    msg = resultDataWrapper.msg;
                    status = resultDataWrapper.code;
                    // With code 0, data holds the card result, which is decrypted with AESUtils
                    // and then parsed as JSON.
                    if (status == 0) {
                        try {
                            BankCardResult bankCardResult = FsGsonUtil.gsonToBean(AESUtils.decrypt(resultDataWrapper.data.getBytes()), BankCardResult.class);

                            if (bankCardResult != null) {
                                // Cached before the card-info check, so a result without card info
                                // is still stored until processFailure clears the caches.
                                session.cacheBankCardResult(bankCardResult);
                                if (bankCardResult.getBankCardInfo() != null) {
                                    onRequestOcrSuccess();
                                } else {
                                    onRequestOcrFailed(bankCardResult.code, bankCardResult.msg);
                                }
                            } else {
                                onRequestOcrFailed(1014, msg);
                            }
                        } catch (Throwable e) {
                            onRequestOcrFailed(1010, e.getMessage());
                        }

                    } else {
                        onRequestOcrFailed(status, msg);
                    }

                } catch (Throwable e) {
                    onRequestOcrFailed(status, msg);
                }
            }
        });
    }

    /**
     * Touches the view only on the main thread; elsewhere it posts MSG_HIDE_LOADING, whose handler
     * calls this method again on the main thread.
     */
    void hideLoadingView() {
        if (ThreadUtils.isMainThread()) {
            loadingView.setVisibility(View.GONE);
        } else {
            mainHandler.sendMessage(mainHandler.obtainMessage(MSG_HIDE_LOADING));
        }
    }

    /**
     * True once the lifecycle is below CREATED (destroyed) or finish has been called; guards
     * failure handling and dialog creation.
     */
    boolean isCompleted() {
        return !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED) || isFinishing();
    }

    /**
     * The title back button also comes here, so both report code 1001 with an empty message.
     */
    @Override
    public void onBackPressed() {
        verifyTracker.trackUserCancel();
        engine.callbackFinishSDK(1001, "");
        finish();
    }

    /**
     * Preview taps request focus; the other views handle flash, back and manual input, which
     * reports code 1012.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jdcn_camera_preview) {
            if (mCameraPresenter != null) {
                mCameraPresenter.focus();
            }
        } else if (v.getId() == R.id.rl_flash) {
            if (!mFlashStatus) {
                verifyTracker.trackFlashOn();
                if (mCameraPresenter != null) {
                    mCameraPresenter.openFlash();
                }
            } else {
                if (mCameraPresenter != null) {
                    mCameraPresenter.closeFlash();
                }
            }
            // The icon is chosen from the state before the flip: when off, the flash opens, the
            // selected icon shows and mFlashStatus becomes true.
            mImageFlashLight.setImageResource(mFlashStatus ? R.drawable.bankcard_smartairhotel_no_light : R.drawable.bankcard_smartairhotel_selected_light);
            mFlashStatus = !mFlashStatus;
        } else if (v.getId() == R.id.bankcard_title_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_input_manual) {
            verifyTracker.trackInputManual();
            engine.callbackFinishSDK(1012, "");
            finish();
        }
    }

    /**
     * Order matters: the session check comes before anything uses verifyTracker, and
     * setContentView comes before initViews. launchSdk runs last because it needs the mask view
     * and detectTimeout.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        engine = BankCardVerifyEngine.getInstance();
        session = engine.getSession();
        // Missing session, params or verify config reports code 1011 and returns before any view
        // or camera setup.
        if (session == null
                || session.verifyParams == null
                || ((BankCardVerifyParams) session.verifyParams).verifyConfig == null) {

            engine.callbackFinishSDK(1011, "参数不合法：参数为空！");
            finish();
            return;
        }

        verifyTracker = session.verifyTracker;

        mCameraPresenter = new JDCNCameraPresenter(this);
        mCameraPresenter.setPreviewCallback(this);
        mCameraPresenter.setPreviewSelfCallback(this);

        // On failure this reports code 1004 and finishes, but setup below still runs.
        if (!BankCardDetector.getInstance().init(this)) {
            onInitFailed("模型或so库没有成功加载");
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Layout flags need API 16, and the display-cutout mode below needs API 28.
        if (FsBaseInfoUtils.getAndroidSDKVersion() >= 16) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (FsBaseInfoUtils.getAndroidSDKVersion() >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must come before initViews, which looks up views from this layout.
        setContentView(R.layout.bank_card_activity_scanner);

        initViews();

        BankcardSdk bankcardSdk = ((BankCardVerifyConfig) ((BankCardVerifyParams) session.verifyParams).verifyConfig).configGroupMap.bankcardSdk;
        // Reports 1013, finishes and returns before launchSdk, so detection never starts.
        if (bankcardSdk == null || bankcardSdk.config == null) {
            engine.callbackFinishSDK(1013, "参数不合法：参数为空！");
            finish();
            return;
        }
        BankcardSdk.Config config = bankcardSdk.config;
        // Seconds to milliseconds: a configured 20 gives a 20000 ms timeout.
        detectTimeout = config.sdkBankcardDetectionTimeout * 1000L;
        String bankcardPrivacyStatement = config.bankcardPrivacyStatement;
        // An empty or null statement keeps the tip text from the layout.
        if (!TextUtils.isEmpty(bankcardPrivacyStatement)) {
            mTextTips.setText(bankcardPrivacyStatement);
        }

        launchSdk();

    }

    @Override
    protected void onDestroy() {
        // Pending timeout, failure and loading messages are dropped, so none of them runs against
        // a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        if (mCameraPresenter != null) {
            mCameraPresenter.releaseCamera();
        }
        if (mCameraPresenter != null) {
            mCameraPresenter.release();
        }
        BankCardDetector.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Later preview frames are dropped; a detection already running still finishes.
        BankCardDetectEngine.setIsPagePaused(true);
        BankCardDetector.getInstance().pagePause();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (this.readDetectTask) {
            BankCardDetectEngine.startDetect(data);
        }

        // Called for every frame, whether or not the frame was handed to the detector.
        if (mCameraPresenter != null) {
            mCameraPresenter.addCallbackBuffer();
        }
    }

    /**
     * Frame size is stored on the session before either branch.
     */
    @Override
    public void onResult(int ret, int[] frameRet, int frameW, int frameH, CardResult result) {
        session.width = frameW;
        session.height = frameH;

        // ret 0 is a detected card and goes to onSuccess at quality 80; any other value is a state
        // code for onStateChanged.
        if (ret == 0) {
            onSuccess(result, frameW, frameH,
                    frameRet, 80);
        } else {
            onStateChanged(ret, result);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BankCardDetectEngine.setIsPagePaused(false);
        BankCardDetector.getInstance().pageResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mCameraPreview != null) {
            mCameraPreview.onStart();
        }
    }

    /**
     * Caches the detection result and frame info from the detector, then sends hint and
     * flash-button changes through runOnUiThread, so they land on the UI thread whichever thread
     * delivers the result.
     */
    public void onStateChanged(int state, CardResult result) {
        session.cacheDetectResult(result);
        session.cacheFrameInfo(BankCardDetector.getInstance().getFrameInfo());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // state codes reported by the detector
                switch (state) {
                    case 3:
                        // The hint changes only on the ninth state 3 result, after which the count
                        // restarts; states 1, 2 and 4 do not reset it.
                        mNoCardCount++;
                        if (9 == mNoCardCount) {
                            mTextTitle.setText(R.string.cn_tip_recognition_4);
                            mNoCardCount = 0;
                        }
                        break;
                    case 4:
                        mTextTitle.setText(R.string.cn_tip_recognition_1);
                        break;
                    case 1:
                        mTextTitle.setText(R.string.cn_tip_recognition_3);
                        break;
                    case 2:
                        mTextTitle.setText(R.string.cn_tip_recognition_2);
                        long now = System.currentTimeMillis();
                        // Example: after a focus at 0 ms, a state 2 result at 600 ms is skipped
                        // and one at 1000 ms focuses again.
                        if (lastFocusTime < 0L || now - lastFocusTime >= MIN_FOCUS_INTERVAL) {
                            mCameraPresenter.focus();
                            lastFocusTime = now;
                        }
                        break;
                }
            }
        });

        // The fourth and later results below 0.22 show the flash button; the count is not reset by
        // any other state.
        if (0.22 > result.scoreLight) {
            mBlackFrame++;
            if (mBlackFrame > 3) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRlFlash.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            // With the torch on, the button stays visible and the count is kept, so it can still
            // be switched off.
            if (!mFlashStatus) {
                mBlackFrame = 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRlFlash.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }

    @Override
    protected void onStop() {
        if (mCameraPreview != null) {
            mCameraPreview.onStop();
        }
        super.onStop();
    }

    /**
     * Reached from onResult when the detector reports a card.
     */
    public void onSuccess(CardResult bmpResult, final int frameW, final int frameH,
                          final int[] framePixels, final int quality) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTextTitle.setText(R.string.cn_tip_recognition_success);
                loadingView.setVisibility(View.VISIBLE);
            }
        });

        // Forwarding stops and the timeout is removed before the upload, so no timeout dialog can
        // appear while the request is in flight.
        this.readDetectTask = false;
        mainHandler.removeMessages(MSG_DETECT_TIMEOUT);
        session.cacheSuccessResult(bmpResult);
        verifyTracker.trackDetectSuccess();
        try {
            // Any throw while building or sending the request is reported as code 1014 and goes
            // through the normal failure path.
            toRequestOcr(bmpResult, framePixels, quality, frameW, frameH);
        } catch (Throwable e) {
            onRequestOcrFailed(1014, e.getMessage());
        }
    }


    @Override
    public void onSurfaceViewChanged(SurfaceHolder holder) {
    }

    /**
     * The camera opens only once the preview surface exists.
     */
    @Override
    public void onSurfaceViewCreated(SurfaceHolder holder) {
        if (this.mCameraPresenter != null) {
            this.mCameraPresenter.openCamera(holder);
        }
    }

    @Override
    public void onSurfaceViewDestoryed() {
    }

    @Override
    public void previewBufferCreated(byte[] previewBuffer) {
    }

    /**
     * Passes the preview size to the engine, which sends it with every detect call.
     */
    @Override
    public void previewBound(int previewWidth, int previewHeight) {
        BankCardDetectEngine.setWidthHeight(previewWidth, previewHeight);
    }

    @Override
    public void resizeSurface(Camera.Size cameraSize) {
        mCameraPreview.resizeSurface(cameraSize);
    }

    @Override
    public void cameraException(Exception e) {

    }

    @Override
    public Context getMVPContext() {
        return this;
    }

    /**
     * Mirrors hideLoadingView: it shows the view directly on the main thread, otherwise it posts
     * MSG_SHOW_LOADING.
     */
    void showLoadingView() {
        if (ThreadUtils.isMainThread()) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            mainHandler.sendMessage(mainHandler.obtainMessage(MSG_SHOW_LOADING));
        }
    }

    /**
     * Runs on the main looper and routes each message code to its handler method; unknown codes
     * are ignored.
     */
    class MainHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {

            switch (message.what) {
                case MSG_HIDE_LOADING:
                    hideLoadingView();
                    break;

                case MSG_SHOW_LOADING:
                    showLoadingView();
                    break;

                case MSG_DETECT_TIMEOUT:
                    onDetectTimeout();
                    break;

                case MSG_OCR_FAILURE:
                    processFailure(false);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; the plain Handler
            // used here adds nothing.
            return false;
        }
    }
}

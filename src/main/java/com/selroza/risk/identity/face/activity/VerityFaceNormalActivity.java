/*
 * Runs one face liveness check on the camera preview and reports the outcome through
 * VerityFaceEngine callbacks. onPreviewFrame copies each frame; the first frame after
 * startDetection configures FsEngine, and later frames are queued to a background detect thread.
 * FsEngine results arrive in onFaceDetectCallBack, which posts message codes to uiHandler on the
 * main looper, where UiMessageCallback and onVerifyStep move the attempt through its steps. Those
 * steps are the action countdown, an optional colorful phase, an optional preview-size change and
 * an optional exposure pass, then the upload service and ReqIdentityVerifyLoader, whose result
 * goes to onResultLoaded and handleResult. Steps coordinate through the atomic flags below and the
 * static IntentMemoryData and TrackerFaceFrameData stores, and every attempt starts again from
 * startDetection.
 */
package com.selroza.risk.identity.face.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.fenrelin.fcsdk.FsEngine;
import com.fenrelin.fcsdk.FsEngineCallback;
import com.fenrelin.fcsdk.camera.FsCameraProxy;
import com.fenrelin.fcsdk.camera.FsCameraTextureView;
import com.selroza.risk.identity.face.IdentityTracker;
import com.selroza.risk.identity.face.VerityFaceEngine;
import com.selroza.risk.identity.face.bean.FaceInfo;
import com.selroza.risk.identity.face.bean.FaceRect;
import com.selroza.risk.identity.face.bean.FrameInfo;
import com.selroza.risk.identity.face.bean.IdentityResultIn;
import com.selroza.risk.identity.face.bean.IntentMemoryData;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;
import com.selroza.risk.identity.face.bean.TrackerFaceFrameData;
import com.selroza.risk.identity.face.biz.ActionController;
import com.selroza.risk.identity.face.biz.CameraChangeHelper;
import com.selroza.risk.identity.face.biz.ConfigReader;
import com.selroza.risk.identity.face.biz.ExposureController;
import com.selroza.risk.identity.face.biz.FaceAnimHelper;
import com.selroza.risk.identity.face.loader.ReqIdentityVerifyLoader;
import com.selroza.risk.identity.face.presenter.FaceConfigHelper;
import com.selroza.risk.identity.face.presenter.TipTextHelper;
import com.selroza.risk.identity.face.presenter.TrackerHelper;
import com.selroza.risk.identity.face.protocol.ThumbnailUpReportProtocol;
import com.selroza.risk.identity.face.service.AysImgIntentService;
import com.selroza.risk.identity.face.utils.ImageUtils;
import com.selroza.risk.identity.face.utils.LightSensorHelper;
import com.selroza.risk.identity.face.view.CircleProgress;
import com.selroza.risk.identity.face.view.VerityFaceDialog;
import com.selroza.risk.identity.verify.bean.IdentitySdkParams;
import com.selroza.risk.jdcn.common.utils.JDCNImageUtils;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 活体认证Activity
 */
public class VerityFaceNormalActivity extends FragmentActivity implements Camera.PreviewCallback, View.OnClickListener,
        FsEngineCallback {

    private CountDownTimer countDownTimer; // 人脸动作倒计时
    private View progressBackground; // 底层颜色背景
    private View bottomBackground; // 底部背景
    private CircleProgress circleProgress; // 渐变彩色圆形进度条
    private ConstraintLayout rootLayout;//根布局
    private TextView tipText; // 提示
    private TextView countdownText; // 倒计时
    private ImageView closeButton; // 关闭按钮
    private TextView faqView; // 常见问题按钮
    private RelativeLayout resultLayout;
    private ImageView faceActionImage; // 人脸动作动图
    private RelativeLayout loadingLayout;
    private VerityFaceDialog messageDialog; // 错误提示
    private ImageView previewSnapshot; // 快照
    private TextView detectAreaText; // 识别区域提示
    private LinearLayout previewContainer;//预览布局
    private TextView jumpText; // 跳转其他验证方式
    private FaceConfigHelper cameraConfigHelper; // 人脸SDK配置
    private LightSensorHelper lightSensor; // 光传感器
    private FsCameraProxy cameraProxy; // 相机代理
    private FsCameraTextureView cameraView; // 相机预览
    private TipTextHelper resultMessageMapper; // 提示文字
    private ExposureController exposureController; // 曝光处理
    private CameraChangeHelper cameraSizeHelper; // 分辨率切换
    private FaceAnimHelper loadingAnimator; // 动画相关
    /**
     * Written by onPreviewFrame with a fresh clone of each frame and read by the thumbnail
     * executor thread, showSnapshot and setColorfulBytes; volatile so those readers see the newest
     * reference.
     */
    private volatile byte[] latestFrame = null; // 最新一帧缓存
    private ActionController actionController; // 炫彩控制
    private PolicyConfigForServer policyConfig = new PolicyConfigForServer(); // 服务端配置
    private IdentitySdkParams sdkParams = new IdentitySdkParams(); // 请求参数
    /**
     * 1000 stands for the silent stage with no action; onFaceDetectCallBack replaces it with the
     * action code from a 1004 callback, and both startDetection and a 1001 callback put it back to
     * 1000.
     */
    private int currentActionCode = 1000; // 当前动作
    /**
     * Read from sdk_verification_retry_count (default 1) and lowered by one only in
     * retryVerify(false); getRetryStatus returns 2 while it is above zero and 1 once it reaches
     * zero.
     */
    private int retryCount = 1; // 剩余重试次数
    /**
     * Starts from the retry_count_isOcrUse intent extra, goes up by one on each user retry, and is
     * sent with tracking events and finish reports.
     */
    private int retryTimes = 1; // 当前核验次数
    /**
     * Holds the server code of the last failed verify; 1183 makes the dialog's single button call
     * finishRisk, and retryVerify clears it to 0.
     */
    private int lastErrorCode; // 最近一次错误码
    private boolean faqEnabled = false;//常见问题开关
    private boolean jumpEnabled = false;//跳转其他验证开关
    private boolean facedazzleEnabled = false;//炫彩开关
    private boolean resolutionImageEnabled = false;//分辨率切换开关
    private boolean delayFrameEnabled = false;//队列延迟开关
    private int delayFrameSize = 5; //队列延迟帧数
    /**
     * Counted on the check thread by ResizeFrameCallback and reset by startDetection; the resize
     * step completes on the frame where it first equals delayFrameSize.
     */
    private int delayFrameCounter = 0; //队列延迟帧计数
    private boolean faceExposureEnabled = false;//人脸曝光开关
    /**
     * 2 ends with finishSuccess as soon as message 18 arrives, skipping the server verify; 2 and 3
     * report through callbackFinishSDKAttachImg and every other value through callbackFinishSDK.
     */
    private int sceneConfig = 1; // 场景模式
    /**
     * Seconds that previewSizeTimer waits before forcing the preview-size step to complete.
     */
    private int hookTimeSeconds = 2;//分辨率切换超时时间
    /**
     * Set when the FAQ page is opened, so that the following onResume restarts detection with
     * retryVerify(true) instead of reporting an interruption.
     */
    private AtomicBoolean faqClicked = new AtomicBoolean(false);//常见问题标识
    TrackerHelper trackReporter; // 埋点上报
    private volatile boolean timedOut = false;//超时标志
    private ScheduledExecutorService thumbnailExecutor; // 缩略图定时器
    private CountDownTimer previewSizeTimer; // 分辨率切换计时器
    /**
     * Loader calls below pass the literal 17, which equals this value.
     */
    private final int loaderId = 17;
    /**
     * Values passed to onVerifyStep: 0 means liveness done, 1 timeout, 2 interruption, 3 face left
     * the frame and 4 colorful phase finished, whatever the field names suggest.
     */
    private final int stepIdle = 0;
    private final int stepDetecting = 1;
    private final int stepWaiting = 2;
    private final int stepSuccess = 3;
    private final int stepError = 4;
    /**
     * Lets onResume call startDetection only on its first run.
     */
    private AtomicBoolean firstResume = new AtomicBoolean(true);
    /**
     * Cleared in onPause and set in onResume; while false, handleResult returns before showing any
     * dialog or finishing.
     */
    private AtomicBoolean resumed = new AtomicBoolean(true);
    /**
     * Set by every handleResult call, even while paused; message 18 goes on to the verify request
     * only if the activity is resumed or this is still false.
     */
    private AtomicBoolean handled = new AtomicBoolean(false);
    /**
     * Gate for one detection run: the detect thread skips frames while false, and onVerifyStep
     * acts only when it can flip this from true to false, so each run ends with one outcome.
     */
    private AtomicBoolean detectRunning = new AtomicBoolean(false);
    /**
     * Armed in startDetection and consumed by whichever of step 0 (done) or step 1 (timeout) comes
     * first, so the other one does nothing.
     */
    private AtomicBoolean timeoutPending = new AtomicBoolean(false);
    /**
     * Tells onPreviewFrame that the next frame must configure and resume FsEngine instead of being
     * sent for detection.
     */
    private AtomicBoolean firstFrame = new AtomicBoolean(false);
    private AtomicBoolean faceInfoReady = new AtomicBoolean(false);
    /**
     * Becomes true at the first 1004 action-switch callback of an attempt; from then on only 1011
     * callbacks produce tip text.
     */
    private AtomicBoolean trackFailed = new AtomicBoolean(false);
    /**
     * True while the colorful phase runs; onFaceDetectCallBack then handles only 1015 and ignores
     * every other result.
     */
    private AtomicBoolean detectingActive = new AtomicBoolean(false);
    /**
     * 0 idle, 1 size change requested, 2 change applied and waiting for a matching frame, 3 done;
     * only compareAndSet moves it forward, so the timer and the check thread cannot both complete
     * the step.
     */
    AtomicInteger previewSizeState = new AtomicInteger(0); // 分辨率切换状态
    /**
     * 0 idle, 1 exposure pass running, 2 exposure done; while it is 1, preview frames go to the
     * detect thread as msgDetectExposure.
     */
    private AtomicInteger exposureState = new AtomicInteger(0); // 曝光调节状态

    /**
     人脸合成回调
     */
    LoaderManager.LoaderCallbacks<Bundle> loaderCallbacks = new LoaderManager.LoaderCallbacks<Bundle>() {

        @Override
        public Loader<Bundle> onCreateLoader(int id, Bundle args) {
            return new ReqIdentityVerifyLoader(VerityFaceNormalActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<Bundle> loader, Bundle data) {
            onResultLoaded(data);
        }

        @Override
        public void onLoaderReset(Loader<Bundle> loader) {
        }
    };

    /**
     * Codes 1, 101, 102 and 103 travel on detectHandler; the others go to uiHandler through
     * sendStepMessage, and some callers pass the literals 18, 22 and 24 instead of these fields.
     */
    private final int msgCode1 = 1; // 人脸识别
    private final int msgCode2 = 2;
    private final int msgCode3 = 3;
    private final int msgCode4 = 4;
    private final int msgCode5 = 5;
    private final int msgCode16 = 16; // 动作完成
    private final int msgCode17 = 17; // 人脸出框
    private final int msgCode18 = 18;//人脸合成
    private final int msgCode19 = 19;
    private final int msgCode20 = 20; // 开始计时
    private final int msgCode21 = 21; // 提示文字
    private final int msgCode22 = 22; // 分辨率切换完成
    private final int msgCode23 = 23;
    private final int msgCode24 = 24;
    private final int msgCode25 = 25; // 开始炫彩
    private final int msgCode32 = 32; // 人脸活体成功
    private final int msgCode33 = 33;
    private final int msgCode34 = 34; // 炫彩
    private final int msgCode35 = 35;
    private final int msgCode48 = 48; // 曝光拼接结束
    /**
     * Created on demand by ensureMainHandler and set to null by releaseMainHandler in onPause and
     * onDestroy, so every sender calls ensureMainHandler first.
     */
    Handler uiHandler = null;//UI Handler
    /**
     * Index into face_action_rules used for the live mode list and progress; retryVerify moves it
     * forward by one per retry and stops at the last rule.
     */
    private int actionIndex = 0; // 动作索引
    private final int defaultMode = 1;
    private final int msgChangeExposure = 101;
    private final int msgDetectExposure = 102;
    private final int msgExposureOff = 103;
    /**
     * Detection runs on this thread so FsEngine work stays off the main thread and the preview
     * callback.
     */
    private HandlerThread detectThread = null;//检测线程
    private Handler detectHandler = null;//检测handler
    /**
     * Sequence number sent with each thumbnail upload; stopReport sets it back to 0.
     */
    private AtomicInteger snapshotCounter = new AtomicInteger(0); // 快照计数

    /**
     * Started only when resolutionImageEnabled; otherwise checkHandler stays null and
     * sendCheckPreviewFrame does nothing.
     */
    private HandlerThread checkThread = null;
    private Handler checkHandler = null;

    /**
     开始炫彩
     */
    private void startColorful() {
        // Setting detectingActive first makes onFaceDetectCallBack ignore ordinary results during
        // the colorful phase, and detectRunning is armed again so that onFinished can pass the
        // gate in onVerifyStep with step 4.
        detectingActive.set(true);
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(2131821962);
        circleProgress.reset();
        loadingLayout.setVisibility(View.VISIBLE);
        ImageView image = faceActionImage;
        image.setImageResource(2131234755);
        Drawable drawable = image.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        detectRunning.set(true);
        // Each listener event is posted to uiHandler rather than touching views directly;
        // onFinished instead calls onVerifyStep itself, which then posts message 32.
        actionController.start(new ActionController.ColorfulListener() {
            @Override
            public void onGettingInfo() {
                // The handler is created again before use, as in the other callbacks.
                ensureMainHandler();
                Message msg = uiHandler.obtainMessage(msgCode33);
                uiHandler.sendMessage(msg);
            }

            @Override
            public void onFinished() {
                onVerifyStep(stepError);
            }

            @Override
            public void onColorChanged(String color, int progress) {
                ensureMainHandler();
                Message msg = uiHandler.obtainMessage(msgCode34);
                // The color string is later parsed by Color.parseColor, and progress is a
                // percentage that setColorfulCircleProgress divides by 100.
                msg.obj = color;
                msg.arg1 = progress;
                uiHandler.sendMessage(msg);
            }

            @Override
            public void onColorCaptured(String colorName) {
                ensureMainHandler();
                Message msg = uiHandler.obtainMessage(msgCode35);
                msg.obj = colorName;
                uiHandler.sendMessage(msg);
            }
        });
    }

    private void showGettingInfo() {
        // Called through message 33 when the colorful controller reports it is gathering
        // information; it stops the action animation and hides the loading and bottom views.
        FaceAnimHelper.stopAnim(faceActionImage);
        loadingLayout.setVisibility(View.INVISIBLE);
        bottomBackground.setVisibility(View.INVISIBLE);
        tipText.setText(2131821965);
    }

    /**
     拼接成功
     */
    private void buildConcatSuccessData(List<byte[]> list, Bundle bundle) {
        // Stores the exposure-concat security code and its first image for later upload; each
        // store sits in its own try, so a failure in one does not skip the other.
        try {
            IntentMemoryData.faceExposureSecurityCode = bundle.getByteArray("security_code");
        } catch (Exception e) {
        }
        try {
            if (list != null && list.size() > 0) {
                IntentMemoryData.faceExposureImgBytes = list.get(0);
            }
        } catch (Exception e) {
        }
    }

    /**
     检测成功封装数据
     */
    private void buildDetectSuccessData(List<byte[]> imgs, Bundle b) {
        try {
            // The security code is kept only when imageCrcFlag reads true.
            if (ConfigReader.readBoolean(getApplicationContext(), policyConfig.verificationSdk.config.imageCrcFlag,
                    "imageCrcFlag")) {
                IntentMemoryData.securityCode = b.getByteArray("security_code");
            }
        } catch (Exception e) {
        }
        try {
            // Clearing both lists first means a second success in the same attempt replaces the
            // images instead of appending to them.
            IntentMemoryData.clearVerityFaceImgs();
            IntentMemoryData.clearFaceActivityImgs();
            if (imgs != null) {
                int size = imgs.size();
                for (int i = 0; i < size; i++) {
                    byte[] bytes = imgs.get(i);
                    // Index 0 goes to the verify list, every later image goes to the activity
                    // list, and the last one is also added to the verify list; with three images
                    // the verify list holds 0 and 2 and the activity list 1 and 2, and a single
                    // image lands only in the verify list.
                    if (i == 0) {
                        IntentMemoryData.addVerityFaceImgs(bytes);
                    } else {
                        IntentMemoryData.addFaceActivityImgs(bytes);
                        if (i == size - 1) {
                            IntentMemoryData.addVerityFaceImgs(bytes);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        try {
            // The face rectangle reported with the success is kept in
            // IntentMemoryData.faceRectSuccess; without the FsSDKFaceInfo bundle the previous
            // value stays.
            Bundle bundle = b.getBundle("FsSDKFaceInfo");
            if (bundle != null) {
                FaceRect faceRect = new FaceRect();
                faceRect.setX0(bundle.getInt("x0"));
                faceRect.setY0(bundle.getInt("y0"));
                faceRect.setWidth(bundle.getInt("width"));
                faceRect.setHeight(bundle.getInt("height"));
                IntentMemoryData.faceRectSuccess = faceRect;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        trackReporter.trackerGetFaceSDKFrameInfo();
    }

    /**
     检测帧入队
     */
    private void detectFaceFrame(byte[] data, int width, int height) {
        if (detectHandler != null) {
            // While exposureState is 1 the frame goes as msgDetectExposure, which reads the size
            // from arg1 and arg2; the normal path reads the preview size from cameraProxy instead.
            int msgWhat = exposureState.get() == 1 ? msgDetectExposure : msgCode1;

            Message msg = detectHandler.obtainMessage(msgWhat);
            msg.arg1 = width;
            msg.arg2 = height;
            msg.obj = data;
            detectHandler.sendMessage(msg);
        }
    }

    /**
     取消验证
     */
    private void cancelVerify() {
        // Reports result code 3 with the current verify token, sends both finish tracking events,
        // then closes the activity.
        VerityFaceEngine.getInstance().callbackFinishSDK(3, "用户取消核验", sdkParams.getVerifyToken(),
                new Bundle());
        trackReporter.allFinishFace(this, retryTimes);
        trackReporter.allFinishIdentity(this, retryTimes);
        finish();
    }

    /**
     * Resets all per-attempt state before the countdown starts; detectRunning and timeoutPending
     * must be armed first so that the timeout or a success can later pass onVerifyStep.
     */
    private void startDetection() {
        circleProgress.reset();
        showFaceTips();
        delayFrameCounter = 0;
        timeoutPending.set(true);
        firstFrame.set(true);
        detectRunning.set(true);
        // Drops frames still queued from an earlier attempt so they are not detected under the new
        // configuration.
        removeDetectMessages();
        trackFailed.set(false);
        previewSizeState.set(0);
        exposureState.set(0);
        currentActionCode = 1000;
        // Detection timeout in seconds from sdk_face_detection_timeout, 10 when absent; an action
        // countdown started later replaces this timer.
        int timeout = ConfigReader.readInt(getApplicationContext(),
                policyConfig.verificationSdk.config.sdk_face_detection_timeout, 10, "sdk_face_detection_timeout");

        startCountDown(timeout);
        startReport();
    }

    /**
     分辨率切换检测
     */
    private void sendCheckPreviewFrame(byte[] data) {
        // The message keeps the default what of 0, which ResizeFrameCallback does not check.
        Handler handler = this.checkHandler;
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.obj = data;
            this.checkHandler.sendMessage(msg);
        }
    }

    /**
     隐藏提示
     */
    private void hideFaceTips() {
        // Hides the countdown, tip and loading views and stops the action animation.
        countdownText.setVisibility(View.INVISIBLE);
        tipText.setVisibility(View.INVISIBLE);
        tipText.setText("");
        loadingLayout.setVisibility(View.INVISIBLE);
        FaceAnimHelper.stopAnim(faceActionImage);
    }

    /**
     * 返回按钮
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and cancelVerify then reports code 3 and the
        // tracking events.
        super.onBackPressed();
        cancelVerify();
    }

    /**
     *  常见问题、跳转其他验证方式、关闭
     */
    @Override
    public void onClick(View v) {
        // The three ids are the ones faqView, jumpText and closeButton were found by in onCreate.
        if (v.getId() == 2131297867) {
            // The FAQ page opens only when both faqUrl and faqText are non-empty; faqClicked then
            // makes the next onResume restart detection without using up a retry.
            if (!TextUtils.isEmpty(policyConfig.verificationSdk.config.faqUrl) && !TextUtils.isEmpty(policyConfig.verificationSdk.config.faqText)) {
                VerifyFAQWebActivity.intentTo(VerityFaceNormalActivity.this, policyConfig.verificationSdk.config.faqUrl);
                faqClicked.set(true);
                TrackerHelper tracker = trackReporter;
                try {
                    JSONObject object = new JSONObject();
                    PolicyConfigForServer.Extra extra = policyConfig.extra;
                    if (extra != null) {
                        String userId = extra.userId;
                        if (userId != null) {
                            // The pin key is filled only when extra and its userId are present;
                            // this pattern repeats for every tracking event in the file.
                            object.put("pin", userId);
                        }
                    }
                    object.put("p_Code", "face");
                    IdentityTracker.tracker(this, "click_faq", object);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "click_faq", e);
                }
            }
        } else if (v.getId() == 2131300015) {
            // Switching to another verification method reports code 7 and ends this activity.
            VerityFaceEngine.getInstance().callbackFinishSDK(7, "用户点击跳转", sdkParams
                    .getVerifyToken(), new Bundle());
            trackReporter.allFinishFace(this, retryTimes);
            trackReporter.allFinishIdentity(this, retryTimes);
            finish();
        } else if (v.getId() == 2131297859) {
            try {
                // Frame info is reported before the exit event; either failure is only logged, and
                // cancelVerify runs in every case.
                trackReporter.trackerGetFaceSDKFrameInfo();
                trackReporter.trackExist(this, retryTimes);
            } catch (Exception e) {
                JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "initView", e);
            }

            cancelVerify();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Keeps the screen on while the camera preview runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(2131494767);
        // Static per-session storage is initialised before any detection can write to it, and
        // onDestroy clears it.
        IntentMemoryData.initMemory();
        try {
            Intent intent = getIntent();
            this.policyConfig = (PolicyConfigForServer) intent.getSerializableExtra("PolicyConfigForServer");
            this.sdkParams = (IdentitySdkParams) intent.getSerializableExtra("IdentitySdkParams");
            // The actual token starts equal to the verify token; a failed verify replaces it with
            // the child token, and it is what detectFaceSDKResume receives.
            this.sdkParams.setActualVerifyToken(this.sdkParams.getVerifyToken());
            this.retryTimes = intent.getIntExtra("retry_count_isOcrUse", 1);
        } catch (Exception e) {
            JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "onCreate", e);
        }
        // Missing extras report code 5 with an empty token and close the activity before any view,
        // camera or engine is set up.
        if (this.policyConfig == null || this.policyConfig.verificationSdk == null || this.sdkParams == null) {
            VerityFaceEngine.getInstance().callbackFinishSDK(5, "参数不合法", "", new Bundle());
            // 此时埋点尚未初始化
            if (trackReporter != null) {
                trackReporter.allFinishFace(this, retryTimes);
                trackReporter.allFinishIdentity(this, retryTimes);
            }
            finish();
            return;
        }
        // Each setting below is read through ConfigReader with the shown default and tracking key;
        // the flags decide which optional steps follow a successful liveness check.
        this.retryCount = ConfigReader.readInt(getApplicationContext(), this.policyConfig.verificationSdk.config.sdk_verification_retry_count, 1, "sdk_verification_retry_count");
        this.resolutionImageEnabled = ConfigReader
                .readBoolean(getApplicationContext(), this.policyConfig.verificationSdk.config.resolutionImageFlag, "resolutionImageFlag");//分辨率切换开关
        this.delayFrameEnabled = ConfigReader
                .readBoolean(getApplicationContext(), this.policyConfig.verificationSdk.config.delay_frame_flag, "delay_frame_flag");//队列延迟帧开关
        this.delayFrameSize = ConfigReader
                .readInt(getApplicationContext(), this.policyConfig.verificationSdk.config.delay_frame_size, 5, "delay_frame_size");//队列延迟帧数
        this.faceExposureEnabled = ConfigReader
                .readBoolean(getApplicationContext(), this.policyConfig.verificationSdk.config.face_exposure_flag, "face_exposure_flag");// 人脸曝光开关
        exposureController = new ExposureController(this, this.policyConfig);
        this.sceneConfig = ConfigReader
                .readInt(getApplicationContext(), this.policyConfig.verificationSdk.config.scene_config, 1, "scene_config");//场景模式
        this.hookTimeSeconds = ConfigReader
                .readInt(getApplicationContext(), this.policyConfig.verificationSdk.config.hook_time, 2, "hook_time");//分辨率切换超时时间
        this.facedazzleEnabled = ConfigReader
                .readBoolean(getApplicationContext(), this.policyConfig.verificationSdk.config.facedazzle_flag, "facedazzle_flag");//炫彩开关
        this.faqEnabled = ConfigReader
                .readBoolean(getApplicationContext(), this.policyConfig.verificationSdk.config.faqFlag, "faqFlag");//常见问题开关
        this.jumpEnabled = ConfigReader
                .readBoolean(getApplicationContext(), this.policyConfig.verificationSdk.config.jump_other_verification_flag, "jump_other_verification_flag");//跳转其他验证方式开关

        this.cameraConfigHelper = new FaceConfigHelper();
        this.resultMessageMapper = new TipTextHelper();
        this.lightSensor = new LightSensorHelper();
        this.cameraSizeHelper = new CameraChangeHelper();
        this.loadingAnimator = new FaceAnimHelper();
        this.actionController = new ActionController(this.policyConfig);

        TrackerHelper tracker = new TrackerHelper();//埋点
        this.trackReporter = tracker;
        try {
            JSONObject object = new JSONObject();
            object.put("p_Code", "face");
            PolicyConfigForServer.Extra extra = policyConfig.extra;
            if (extra != null) {
                String userId = extra.userId;
                if (userId != null) {
                    object.put("pin", userId);
                }
            }
            IdentityTracker.tracker(this, "enter", object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.detectAreaText = findViewById(2131297860);//识别区域提示
        this.rootLayout = findViewById(2131297858);
        this.progressBackground = findViewById(2131297369);//底层颜色背景
        this.bottomBackground = findViewById(2131297362);
        this.circleProgress = findViewById(2131297221); // 彩色进度条
        this.resultLayout = findViewById(2131300052);
        this.tipText = findViewById(2131302418); // 主要提示
        this.countdownText = findViewById(2131303361); // 倒计时
        this.faqView = findViewById(2131297867); // 常见问题按钮
        this.jumpText = findViewById(2131300015); // 跳转其他验证方式按钮
        this.loadingLayout = findViewById(2131296483);
        this.faceActionImage = findViewById(2131296484);//人脸动作
        this.closeButton = findViewById(2131297859); // 关闭按钮
        this.previewSnapshot = findViewById(2131301203); // 快照
        this.previewContainer = findViewById(2131301200); // 预览布局


        // The preview view is created in code; onResume adds it to previewContainer and onPause
        // removes it.
        this.cameraView = new FsCameraTextureView(this);
        cameraView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        this.cameraProxy = cameraView.getCameraProxy();
        // Registers this activity so every preview frame reaches onPreviewFrame.
        cameraProxy.setPreviewCallback(this);
        // Multiplying the maximum by zero starts the ring empty.
        this.circleProgress.setValue(circleProgress.getMaxValue() * 0.0F); // 进度值按进度条最大值的比例设置

        if (this.faqEnabled) {
            this.faqView.setText(this.policyConfig.verificationSdk.config.faqText);
            this.faqView.setVisibility(View.VISIBLE);
        } else {
            this.faqView.setVisibility(View.GONE);
        }

        if (this.jumpEnabled) {
            this.jumpText.setText(this.policyConfig.verificationSdk.config.jump_text);
            this.jumpText.setTextColor(Color.parseColor(this.policyConfig.verificationSdk.config.jump_colour));
            this.jumpText.setVisibility(View.VISIBLE);
        } else {
            this.jumpText.setVisibility(View.GONE);
        }

        View divider = findViewById(2131297659);
        // The divider shows only when both the FAQ and the jump link are visible.
        if (this.faqEnabled && this.jumpEnabled) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

        this.closeButton.setOnClickListener(this);
        this.faqView.setOnClickListener(this);
        this.jumpText.setOnClickListener(this);

        // The area hint is replaced only when detect_area_flag is exactly the string "true" and
        // detect_text is non-empty.
        if ("true".equals(policyConfig.verificationSdk.config.detect_area_flag) && !TextUtils.isEmpty(policyConfig.verificationSdk.config.detect_text)) {
            detectAreaText.setText(policyConfig.verificationSdk.config.detect_text);
        }
        // The callback is registered before the model loads, so onFaceSdkInitResult can receive an
        // init failure; a false result reports code 8.
        FsEngine.getInstance().setFaceSDKCallback(this);
        boolean result = FsEngine.getInstance().initFaceSDKModel(this);
        if (!result) {
            VerityFaceEngine.getInstance().callbackFinishSDK(8, "model load failed", sdkParams.getVerifyToken()
                    , new Bundle());
            trackReporter.allFinishFace(this, retryTimes);
            trackReporter.allFinishIdentity(this, retryTimes);
            finish();
            return;
        }
        if (detectThread == null) {
            detectThread = new HandlerThread("detect");
        }
        // The handler must be bound to the thread's looper after start, which is why start comes
        // first.
        detectThread.start();
        if (detectHandler == null) {
            detectHandler = new Handler(detectThread.getLooper(), new DetectMessageCallback());
        }

        if (resolutionImageEnabled) {
            if (checkThread == null) {
                checkThread = new HandlerThread("checkPreviewSize");
            }

            checkThread.start();
            if (checkHandler == null) {
                checkHandler = new Handler(checkThread.getLooper(), new ResizeFrameCallback());
            }
        }
    }

    /**
     * Runs on the detect thread; message 1 performs normal detection, 101 and 103 switch exposure
     * concatenation on and off, and 102 feeds frames during the exposure pass.
     */
    final class DetectMessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == msgCode1) {
                // Frames are skipped once detectRunning is false, so queued frames do nothing
                // after a step has ended.
                if (msg.obj != null && detectRunning.get()) {
                    Bundle bundle = new Bundle();

                    bundle.putInt("face_img_width", cameraProxy.getmPreviewWidth());
                    bundle.putInt("face_img_height", cameraProxy.getmPreviewHeight());
                    bundle.putBoolean("cameraFaceIsFront", true);
                    byte[] data = (byte[]) msg.obj;
                    if (data != null && data.length != 0) {
                        Bundle out = FsEngine.getInstance().detectFaceSDKFrame(data, bundle);
                        if (out != null) {
                            List<?> faceList = (List<?>) out.getSerializable("FsSDKFaceInfoList");
                            if (faceList != null && !faceList.isEmpty()) {
                                ((Bundle) faceList.get(0)).getLong("face_id");
                                ((Bundle) faceList.get(0)).getInt("x0");
                                ((Bundle) faceList.get(0)).getInt("y0");
                                ((Bundle) faceList.get(0)).getInt("width");
                                ((Bundle) faceList.get(0)).getInt("height");
                                ((Bundle) faceList.get(0)).getIntArray("landmarks");
                            }
                            // The first face's pose, quality and probability values are appended
                            // to TrackerFaceFrameData.faceInfoList; an empty FaceInfo is appended
                            // when no face is found, so the list holds one entry per frame the
                            // engine answered.
                            if (faceList != null && !faceList.isEmpty()) {
                                Bundle face = (Bundle) faceList.get(0);
                                FaceInfo info = new FaceInfo();
                                info.setFaceYaw(face.getFloat("faceYaw"));
                                info.setFacePitch(face.getFloat("facePitch"));
                                info.setFaceRoll(face.getFloat("faceRoll"));
                                info.setFaceBrightness(face.getFloat("faceBrightness"));
                                info.setFaceBlur(face.getFloat("faceBlur"));
                                info.setOccMouth(face.getFloat("occMouth"));
                                info.setOccEyeL(face.getFloat("occEyeL"));
                                info.setOccEyeR(face.getFloat("occEyeR"));
                                info.setStrEyeProb(face.getString("strEyeProb"));
                                info.setStrMouthProb(face.getString("strMouthProb"));
                                info.setStrHeadActionProb(face.getString("strHeadActionProb"));
                                TrackerFaceFrameData.faceInfoList.add(info);
                            } else {
                                FaceInfo info = new FaceInfo();
                                TrackerFaceFrameData.faceInfoList.add(info);
                            }
                        }
                        // Dropping the backlog after each frame makes the next detection use the
                        // newest queued frame; three frames queued during one detection are
                        // discarded.
                        removeDetectMessages();
                    }
                }
            } else if (msg.what == msgChangeExposure) {
                JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "set face sdk concat control ON");
                // Concatenation stays on until onExposureDone moves exposureState from 1 to 2 and
                // queues msgExposureOff.
                FsEngine.getInstance().setFaceSDKConcatControl(1); // 开启拼接
                TrackerHelper tracker = trackReporter;
                VerityFaceNormalActivity activity = VerityFaceNormalActivity.this;
                PolicyConfigForServer config = activity.policyConfig;
                try {
                    JSONObject object = new JSONObject();
                    PolicyConfigForServer.Extra extra = config.extra;
                    if (extra != null) {
                        String userId = extra.userId;
                        if (userId != null) {
                            object.put("pin", userId);
                        }
                    }
                    object.put("p_Code", "face");
                    IdentityTracker.tracker(activity, "face_ev_begin", object);
                } catch (Exception e) {
                }
                exposureController.startExposure(cameraProxy, new ExposureController.ExposureCallback() {

                    @Override
                    public void onExposureDone() {
                        // The compareAndSet lets only one completion switch concatenation off, and
                        // once the state leaves 1 new frames go back to the normal detection path.
                        if (!isFinishing() && exposureState.compareAndSet(1, 2) && detectHandler != null) {
                            Message msg = detectHandler.obtainMessage(msgExposureOff);
                            detectHandler.sendMessage(msg);
                        }
                    }
                });

            } else if (msg.what == msgExposureOff) {
                JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "set face sdk concat control OFF"); // 关闭拼接
                FsEngine.getInstance().setFaceSDKConcatControl(0);
            } else if (msg.what == msgDetectExposure) {
                JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "detect face sdk frame for exposure");

                // Results of exposure-frame detection are not read here; FsEngine reports the
                // concatenation outcome through onFaceDetectCallBack as 1099 or 1098.
                if (msg.obj != null && exposureState.get() == 1) {
                    JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, String.format("face image width=%d, height=%d", msg.arg1, msg.arg2));
                    Bundle bundle = new Bundle();
                    bundle.putInt("face_img_width", msg.arg1);
                    bundle.putInt("face_img_height", msg.arg2);
                    bundle.putBoolean("cameraFaceIsFront", true);

                    byte[] data = (byte[]) msg.obj;
                    if (data != null && data.length != 0) {
                        FsEngine.getInstance().detectFaceSDKFrame(data, bundle);
                    }
                }
            }
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Threads are stopped and their queues cleared before the engine and camera are released;
        // everything sits in one try, so an exception stops the remaining steps.
        super.onDestroy();
        try {
            IntentMemoryData.clearMemory();
            releaseMainHandler();
            HandlerThread thread = this.detectThread;
            if (thread != null) {
                thread.quit();
                this.detectThread = null;
            }

            Handler handler = this.detectHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                this.detectHandler = null;
            }

            HandlerThread check = this.checkThread;
            if (check != null) {
                check.quit();
                this.checkThread = null;
            }
            Handler checker = this.checkHandler;
            if (checker != null) {
                checker.removeCallbacksAndMessages(null);
                this.checkHandler = null;
            }

            clearFaceInfo();
            FsEngine.getInstance().release();
            if (cameraProxy != null) {
                cameraProxy.releaseCamera();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFaceSdkInitResult(int code, String msg) {
        // Init code 2001 ends the activity through the camera error path.
        if (2001 == code) {
            finishCameraError();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // resumed is cleared first, so the interruption reported by onVerifyStep below only marks
        // handled and shows no dialog; onResume shows it later.
        resumed.set(false);
        previewContainer.removeView(cameraView);
        resultLayout.setVisibility(View.GONE);

        // Colorful, preview-size and exposure changes are undone so a later attempt starts from
        // the normal camera state.
        if (facedazzleEnabled) {
            resetLiveness();
        }

        if (resolutionImageEnabled) {
            restorePreviewSize();
        }

        if (faceExposureEnabled) {
            releaseExposure();
        }

        // Step 2 acts only while a detection run is active.
        onVerifyStep(stepWaiting);
        // Pending UI messages and any unfinished verify request are dropped, so no step from the
        // paused attempt continues later.
        releaseMainHandler();
        getSupportLoaderManager().destroyLoader(17);

        try {
            this.lightSensor.unregister(this);
        } catch (Exception e) {
            JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "onPause", e);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (isFinishing()) {
            return;
        }
        // The camera buffer is reused for later frames, so a clone is kept before anything else
        // reads the data.
        final byte[] frame = data.clone();
        latestFrame = frame;
        if (facedazzleEnabled) {
            ActionController controller = this.actionController;
            // While the colorful controller is waiting, frames are counted; on a frame where
            // counter already reads 5 it schedules the controller and stops waiting, so from 0
            // that happens on the sixth frame.
            if (controller.waiting) {
                int counter = controller.counter;
                if (counter == 5) {
                    controller.schedule(3, 500L);
                    controller.waiting = false;
                } else {
                    controller.counter = counter + 1;
                }
            }
        }

        // 判断是否为第一帧，并要确保将状态重置
        boolean onceFlag = firstFrame.compareAndSet(true, false);
        if (onceFlag) {
            Bundle bundle = new Bundle();

            // With a usable action list the engine gets live mode 1002 and the actions; otherwise
            // 1000 and no list.
            int[] liveModes = buildLiveModes(actionIndex);
            bundle.putInt("liveMode", liveModes == null ? 1000 : 1002);

            Bundle config = cameraConfigHelper.buildServerFaceConfig(policyConfig, cameraProxy.getDegrees_for_pre(), null);
            if (liveModes != null) config.putIntArray("actionList", liveModes);
            FsEngine.getInstance().setFaceSDKConfig(config);
            // Detection resumes with the actual token, which is the child token after a failed
            // verify.
            FsEngine.getInstance().detectFaceSDKResume(sdkParams.getActualVerifyToken());
        } else {
            try {
                // The frame size is read from the camera on each frame and passed along with the
                // copy.
                Camera.Size size = camera.getParameters().getPreviewSize();
                detectFaceFrame(frame, size.width, size.height);
            } catch (Exception e) {
                JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "maybe camera is in a bad state.!", e);
                return;
            }
        }

        int get = previewSizeState.get();

        // Frames go to the check thread only in states 1 and 2 of the preview-size step.
        boolean flag = resolutionImageEnabled && get > 0 && get < 3;
        if (flag) {
            sendCheckPreviewFrame(frame);
        }
        // The buffer is handed back to the camera for reuse. latestFrame and the queued frames
        // hold a copy, so their contents do not change afterwards.
        camera.addCallbackBuffer(data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.cameraView != null) {
            for (int i = 0; i < grantResults.length; i++) {
                // -1 is PackageManager.PERMISSION_DENIED; any denied permission ends the activity
                // through finishCameraError, but only once cameraView exists.
                if (grantResults[i] == -1) {
                    finishCameraError();
                    return;
                }
            }
        }
    }

    /**
     * Runs on the check thread; the resize step completes on the first frame that
     * CameraChangeHelper accepts, or with delay frames on the frame that brings delayFrameCounter
     * to delayFrameSize, for example the fifth accepted frame when the size is 5.
     */
    final class ResizeFrameCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            Object obj = msg.obj;
            if (obj != null) {
                byte[] data = (byte[]) obj;
                if (data.length > 0 && cameraSizeHelper.checkFrameSize(data)) {
                    if (!delayFrameEnabled || ++delayFrameCounter == delayFrameSize) {
                        // Only a 2 to 3 transition saves the resized image and posts message 22,
                        // so frames seen in state 1 count but cannot complete the step, and the
                        // timer cannot post 22 a second time.
                        if (previewSizeState.compareAndSet(2, 3)) {
                            IntentMemoryData.resizeImg = null;
                            cameraSizeHelper.saveReSizeImg(data, cameraProxy.getDegrees_for_pre());
                            sendStepMessage(22, 0, null);
                        }
                    }
                }
            }
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed.set(true);
        previewContainer.addView(cameraView);
        try {
            // The first resume starts detection, a return from the FAQ page restarts it without
            // using a retry, and any other resume reports the interruption that onPause could not
            // show.
            if (firstResume.compareAndSet(true, false)) {
                startDetection();
            } else if (faqClicked.compareAndSet(true, false)) {
                retryVerify(true);
            } else {
                resultLayout.setVisibility(View.GONE);
                handleResult(getRetryStatus(), 1, "验证中断，请重试");
            }

            // The light sensor is registered on each resume and unregistered in onPause.
            boolean dark = lightSensor.register(this);
            // The flag is stored as the inverse of register, exactly as LightSensorHelper reports
            // it.
            sdkParams.setNolight(!dark);

        } catch (Exception e) {
            finishCameraError();
            e.printStackTrace();
        }
    }

    private void changeExposure() {
        JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "perform change exposure ...");

        // The 0 to 1 transition runs the exposure pass once per attempt; releaseExposure sets the
        // state back to 0.
        if (exposureState.compareAndSet(0, 1)) {
            Handler handler = this.detectHandler;
            if (handler != null) {
                Message msg = handler.obtainMessage(msgChangeExposure);
                detectHandler.sendMessage(msg);
            }
        }
    }

    private void showFaceSuccessUi() {
        // Success look: white root, fixed backgrounds, green gradient and a full ring.
        rootLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        progressBackground.setBackgroundResource(2131234765);
        bottomBackground.setBackgroundResource(2131234764);
        tipText.setText("");
        circleProgress.setGradientColors(new int[]{Color.parseColor("#FF4EE4A4"), Color.parseColor("#FF1DB270")});
        circleProgress.setValue(circleProgress.getMaxValue());
        FaceAnimHelper.stopAnim(faceActionImage);
        loadingLayout.setVisibility(View.INVISIBLE);
        bottomBackground.setVisibility(View.VISIBLE);
    }

    private void restorePreviewSize() {
        // The camera is restored only if a size change was started, and the state always returns
        // to 0.
        if (previewSizeState.get() > 0) {
            cameraSizeHelper.restorePreviewSize(cameraProxy.getCamera(), this, cameraProxy.getmPreviewWidth(),
                    cameraProxy.getmPreviewHeight());
        }
        previewSizeState.set(0);
    }

    private void releaseExposure() {
        // Exposure is restored only while the pass is still running; in state 2 it has already
        // ended.
        if (exposureState.get() == 1) {
            ExposureController.restoreExposure(cameraProxy);
        }
        exposureController.reset();
        exposureState.set(0);
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void finishCameraError() {
        // Code 4 is reported with an empty token, whether the cause is permission or engine init.
        VerityFaceEngine.getInstance().callbackFinishSDK(4, "没有相机权限，或so没有成功加载", "",
                new Bundle());
        trackReporter.allFinishFace(this, retryTimes);
        finish();
        trackReporter.allFinishIdentity(this, retryTimes);
    }

    private void finishSuccess() {
        // All three branches report code 0; only the call and message differ by sceneConfig.
        if (this.sceneConfig == 3) {
            VerityFaceEngine.getInstance().callbackFinishSDKAttachImg(0, "Verity Success", sdkParams.getVerifyToken(), new Bundle());
        } else if (this.sceneConfig == 2) {
            VerityFaceEngine.getInstance().callbackFinishSDKAttachImg(0, "原子核验完成", sdkParams.getVerifyToken(), new Bundle());
        } else {
            VerityFaceEngine.getInstance().callbackFinishSDK(0, "Atom Verity Success", sdkParams.getVerifyToken(), new Bundle());
        }
        finish();
    }

    /**
     * The return value becomes the errorCode for handleResult and showErrorDialog, where 1 means
     * no retries left.
     */
    private int getRetryStatus() {
        if (this.retryCount > 0) {
            return 2;
        }
        JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "no retry times!");
        return 1;
    }

    final void ensureMainHandler() {
        if (uiHandler == null) {
            // Bound to the main looper, so messages posted from the detect thread, timers or
            // engine callbacks run UiMessageCallback on the UI thread.
            uiHandler = new Handler(getMainLooper(), new UiMessageCallback());
        }
    }

    private void releaseMainHandler() {
        Handler handler = this.uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.uiHandler = null;
        }
    }

    private void removeDetectMessages() {
        Handler handler = this.detectHandler;
        if (handler != null) {
            // Only normal detection frames are removed; exposure messages stay queued.
            handler.removeMessages(msgCode1);
        }
    }

    /**
     * Main-thread dispatcher for the steps: 16 liveness done, 17 face out of frame, 25 start
     * colorful, 32 colorful done, 22 preview size done, 48 exposure concat done, 18 start the
     * verify request, 20 action countdown, 21 tip text, 33 to 35 colorful events.
     */
    final class UiMessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == msgCode25) {
                startColorful();
            } else if (msg.what == msgCode48) {
                // After concatenation the preview size and exposure are restored before the
                // request, so the camera is back to normal while the result is awaited.
                if (resolutionImageEnabled) {
                    restorePreviewSize();
                }
                releaseExposure();
                sendStepMessage(msgCode18, 0, null);
            } else if (msg.what == msgCode16) {
                circleProgress.setValue(circleProgress.getMaxValue());
                hideFaceTips();
                onVerifyStep(stepIdle);
            } else if (msg.what == msgCode17) {
                onVerifyStep(stepSuccess);
            } else if (msg.what == msgCode18) {
                // Scene 2 finishes here without uploading or asking the server.
                if (sceneConfig == 2) {
                    finishSuccess();
                } else if (resumed.get() || !handled.get()) {
                    hideFaceTips();
                    // The upload service gets the preview size and sdkParams, and the loader then
                    // sends the verify request.
                    startUploadService();
                    // restartLoader discards any earlier result and builds a new ReqIdentityVerifyLoader
                    // with the current sdkParams.
                    getSupportLoaderManager().restartLoader(17, null, loaderCallbacks);
                }
            } else if (msg.what == msgCode19) {
                faceInfoReady.set(true);
            } else if (msg.what == msgCode20) {
                showActionCountDown(currentActionCode);
            } else if (msg.what == msgCode21) {
                Object obj = msg.obj;
                if (obj != null) {
                    String text = obj.toString();
                    if (!TextUtils.isEmpty(text)) {
                        tipText.setText(text);
                    }
                }
            } else if (msg.what == msgCode22) {
                // After the size change, exposure runs next when enabled; otherwise the size is
                // restored and the flow goes straight to message 18.
                if (faceExposureEnabled) {
                    changeExposure();
                } else {
                    restorePreviewSize();
                    sendStepMessage(msgCode18, 0, null);
                }
            } else if (msg.what == msgCode23) {
                hideSnapshot();
            } else if (msg.what == msgCode32) {
                // Message 32 follows the colorful phase and runs the same chain as step 0 without
                // colorful: snapshot, then size check, exposure or request.
                showFaceSuccessUi();
                showSnapshot();
                resultLayout.setVisibility(View.VISIBLE);
                if (resolutionImageEnabled) {
                    startPreviewSizeCheck();
                } else {
                    if (faceExposureEnabled) {
                        changeExposure();
                    } else {
                        sendStepMessage(18, 0, null);
                    }
                }
            } else if (msg.what == msgCode33) {
                showGettingInfo();
            } else if (msg.what == msgCode34) {
                // Color string and percentage come from onColorChanged.
                String progressColor = (String) msg.obj;
                int progress = msg.arg1;

                setColorfulCircleProgress(progressColor, progress);

            } else if (msg.what == msgCode35) {
                String colorfulName = (String) msg.obj;
                setColorfulBytes(colorfulName);
            }
            return false;
        }
    }

    /**
     启动图片分析服务
     */
    private void startUploadService() {
        // Extras go in one bundle stored under the service's class name key.
        Intent intent = new Intent(VerityFaceNormalActivity.this, AysImgIntentService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pre_width", cameraProxy.getmPreviewWidth());
        bundle.putInt("pre_height", cameraProxy.getmPreviewHeight());
        bundle.putSerializable("IdentitySdkParams", sdkParams);
        intent.putExtra("AysImgIntentService", bundle);

        startService(intent);
    }

    /**
     动作倒计时、动作动图与进度
     */
    private void showActionCountDown(int actionCode) {
        // Default 10 seconds; each known action code reads its own timeout string, and a missing
        // or non-numeric value keeps the 10.
        int currentCountDown = 10;

        switch (actionCode) {
            case 1002:
                try {
                    currentCountDown = Integer.parseInt(policyConfig.faceSdk.config.face_action_timeout_1002);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "timeOutTextShow", e);
                }
                break;
            case 1003:
                try {
                    currentCountDown = Integer.parseInt(policyConfig.faceSdk.config.face_action_timeout_1003);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "timeOutTextShow", e);
                }
                break;
            case 1004:
                try {
                    currentCountDown = Integer.parseInt(policyConfig.faceSdk.config.face_action_timeout_1004);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "timeOutTextShow", e);
                }
                break;
            case 1005:
                try {
                    currentCountDown = Integer.parseInt(policyConfig.faceSdk.config.face_action_timeout_1005);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "timeOutTextShow", e);
                }
                break;
            default:
                break;
        }
        try {
            // Replaces the detection countdown, so the timeout now applies to this action.
            startCountDown(currentCountDown);
        } catch (Exception e) {
            JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "timeOutTextShow", e);
        }

        ImageView image = faceActionImage;
        try {
            // The image follows the currentActionCode field, which message 20 passes in as the
            // parameter, so both match.
            switch (currentActionCode) {
                case 1002:
                    image.setImageResource(2131234752);
                    break;
                case 1003:
                    image.setImageResource(2131234751);
                    break;
                case 1004:
                    image.setImageResource(2131234756);
                    break;
                case 1005:
                    image.setImageResource(2131234753);
                    break;
                default:
                    break;
            }
            Drawable drawable = image.getDrawable();
            if (drawable instanceof Animatable) {

                Animatable animatable = (Animatable) drawable;
                animatable.start();
            }
        } catch (Exception e) {
            JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "faceActionAnimationChange", e);
        }

        //设置圆形进度条的值
        try {
            //policy中配置的所有动作列表
            List<String> allActions =
                    policyConfig.faceSdk.config.face_action_rules.get(actionIndex).face_actions;
            if (allActions != null && allActions.size() > 0) {
                //当前动作的index
                int currentIndex = allActions.indexOf(String.valueOf(actionCode));
                float currentProcess = (float) (currentIndex + 1) / (allActions.size() + 1);
                circleProgress.setValue(circleProgress.getMaxValue() * currentProcess);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     核验结果处理
     */
    private void onResultLoaded(Bundle bundle) {
        // Any missing result shows the system error dialog through step 4.
        resultLayout.setVisibility(View.GONE);
        IdentityResultIn out = (IdentityResultIn) bundle.getSerializable("resultDecrypt");
        String promptMsg = "系统异常，请稍后再试";

        if (out == null) {
            handleResult(getRetryStatus(), 4, "系统异常，请稍后再试");
            return;
        }
        IdentityResultIn.Data bean = out.getData();

        // Code 0 sends the face pass and overall pass events when data is present, then finishes
        // through step 5.
        if (out.getCode() == 0) { // 认证通过
            if (bean != null) {
                TrackerHelper tracker = trackReporter;
                try {
                    JSONObject object = new JSONObject();
                    object.put("timeout", timedOut);
                    object.put("times", String.valueOf(retryTimes));
                    object.put("serverVerifyid", bean.getVerifyId());
                    object.put("p_Code", "face");
                    PolicyConfigForServer.Extra extra = policyConfig.extra;
                    if (extra != null) {
                        String userId = extra.userId;
                        if (userId != null) {
                            object.put("pin", userId);
                        }
                    }
                    IdentityTracker.tracker(this, "pass", object);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "trackPass", e);
                }
            }
            if (bean != null) {
                TrackerHelper tracker = trackReporter;
                try {
                    JSONObject object = new JSONObject();
                    object.put("times", String.valueOf(retryTimes));
                    object.put("serverVerifyid", bean.getVerifyId());
                    object.put("p_Code", "verify");
                    PolicyConfigForServer.Extra extra = policyConfig.extra;
                    if (extra != null) {
                        String userId = extra.userId;
                        if (userId != null) {
                            object.put("pin", userId);
                        }
                    }
                    IdentityTracker.tracker(this, "allpass", object);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "trackAllPass", e);
                }
            }
            handleResult(0, 5, "成功");
            return;
        }
        // 认证失败
        if (bean != null) {
            // The child token is kept so the next attempt resumes the engine with it.
            sdkParams.setActualVerifyToken(bean.getChildToken());
            TrackerHelper tracker = trackReporter;
            try {
                JSONObject object = new JSONObject();
                object.put("timeout", timedOut);
                object.put("times", String.valueOf(retryTimes));
                object.put("Code", out.getCode());
                object.put("serverVerifyid", bean.getVerifyId());
                object.put("p_Code", "face");
                PolicyConfigForServer.Extra extra = policyConfig.extra;
                if (extra != null) {
                    String userId = extra.userId;
                    if (userId != null) {
                        object.put("pin", userId);
                    }
                }
                IdentityTracker.tracker(this, "reject", object);
            } catch (Exception e) {
                JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "trackAllReject", e);
            }
        }

        // The prompt comes from the data prompt first, then the top-level message, then the
        // default text.
        if (bean != null && !TextUtils.isEmpty(bean.getPromptMsg())) {
            promptMsg = bean.getPromptMsg();
        } else if (!TextUtils.isEmpty(out.getMsg())) {
            promptMsg = out.getMsg();
        }

        int code = out.getCode();
        lastErrorCode = code;
        // Codes listed in hintDialog show the step 4 dialog, 1103 the step 3 dialog, other codes a
        // retry dialog while retries remain, and with none left the activity finishes with code 1.
        if (hintDialog(code)) { // 需要提示框的错误码
            handleResult(getRetryStatus(), 4, promptMsg);
        } else if (code == 1103) {
            handleResult(getRetryStatus(), 3, promptMsg);
        } else if (retryCount > 0) {
            handleResult(getRetryStatus(), 2, promptMsg);
        } else {
            finishWithMessage("校验失败，请返回上层重试");
        }
    }

    private void startReport() {
        try {
            // Reporting runs only when enabled; the interval comes from config with a default of 3
            // seconds.
            if (policyConfig.verificationSdk.config.sdk_verification_report_enable) {
                String thumbnailKey = policyConfig.verificationSdk.config.sdk_verification_report_thumbnail_interval;

                int interval = ConfigReader.readInt(getApplicationContext(), thumbnailKey, 3,
                        "sdk_verification_report_thumbnail_interval");
                // Stopping first resets the counter and shuts down any earlier executor, so only
                // one schedule runs at a time.
                stopReport(); //关闭之前的定时器
                if (thumbnailExecutor == null) {
                    thumbnailExecutor = Executors.newScheduledThreadPool(1);
                }
                // The first upload runs at once and later ones every interval; each reads
                // latestFrame at run time, so the newest frame is sent, and ticks are skipped
                // while no frame exists.
                thumbnailExecutor.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        if (latestFrame != null) {
                            ThumbnailUpReportProtocol
                                    .uploadVerifyRecord(VerityFaceNormalActivity.this, latestFrame, cameraProxy.getmPreviewWidth(),
                                            cameraProxy.getmPreviewHeight(), snapshotCounter.incrementAndGet(),
                                            cameraProxy.getDegrees_for_pre(), false, "");
                        }
                    }
                }, 0L, interval, TimeUnit.SECONDS);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopReport() {
        AtomicInteger counter = this.snapshotCounter;
        if (counter != null) {
            counter.set(0);
        }
        ScheduledExecutorService executor = this.thumbnailExecutor;
        if (executor != null) {
            executor.shutdownNow();
            this.thumbnailExecutor = null;
        }
    }

    private void showSnapshot() {
        // Builds the frozen image from latestFrame as NV21 at preview size, rotated back by the
        // preview degrees; if rotation gives null the view stays hidden.
        if (previewSnapshot.getVisibility() != View.VISIBLE) {
            Bitmap bitmap = ImageUtils.nv21ToBitmap(VerityFaceNormalActivity.this, latestFrame, cameraProxy.getmPreviewWidth(),
                    cameraProxy.getmPreviewHeight());
            Bitmap rotateBitmap = ImageUtils.rotateBitmap(bitmap, -cameraProxy.getDegrees_for_pre());
            if (rotateBitmap != null) {
                previewSnapshot.setImageBitmap(rotateBitmap);
                previewSnapshot.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideSnapshot() {
        if (previewSnapshot.getVisibility() == View.VISIBLE) {
            previewSnapshot.setVisibility(View.INVISIBLE);
        }
    }

    private void showFaceTips() {
        countdownText.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(2131821964);
        loadingLayout.setVisibility(View.VISIBLE);
        // Starts the detection prompt and loading animation shown during silent detection.
        FaceAnimHelper.startAnim(faceActionImage);
    }

    /**
     * Synchronized so the detect thread's appends and this reset do not run on this activity at
     * the same moment; frameInfo is replaced with a fresh FrameInfo.
     */
    private synchronized void clearFaceInfo() {
        if (!TrackerFaceFrameData.faceInfoList.isEmpty()) {
            TrackerFaceFrameData.faceInfoList.clear();
        }
        TrackerFaceFrameData.frameInfo = null;
        TrackerFaceFrameData.frameInfo = new FrameInfo();
    }

    private void resetLiveness() {
        // The success look is restored only if the colorful phase was running, while the
        // controller is reset every time.
        if (detectingActive.compareAndSet(true, false)) {
            showFaceSuccessUi();
        }
        actionController.reset();
    }

    private void startPreviewSizeCheck() {
        // The 0 to 1 transition lets the step start once per attempt.
        if (previewSizeState.compareAndSet(0, 1)) {
            final int hookTime = hookTimeSeconds;

            if (previewSizeTimer != null) {
                previewSizeTimer.cancel();
                previewSizeTimer = null;
            }
            if (previewSizeTimer == null) {
                // The timer is a fallback: after hookTimeSeconds, for example 2000 ms for 2, it
                // moves state 1 or 2 to 3 and posts message 22, so the flow goes on even if no
                // matching frame arrives.
                previewSizeTimer = new CountDownTimer(hookTime * 1000, 1000L) {

                    @Override
                    public void onTick(long arg0) {
                    }

                    @Override
                    public void onFinish() {
                        if (!isFinishing() && (previewSizeState.compareAndSet(1, 3) || previewSizeState
                                .compareAndSet(2, 3))) {

                            sendStepMessage(22, 0, null);
                            TrackerHelper tracker = trackReporter;
                            VerityFaceNormalActivity activity = VerityFaceNormalActivity.this;
                            try {
                                JSONObject object = new JSONObject();
                                PolicyConfigForServer.Extra extra = policyConfig.extra;
                                if (extra != null) {
                                    String userId = extra.userId;
                                    if (userId != null) {
                                        object.put("pin", userId);
                                    }
                                }
                                object.put("p_Code", "face");
                                object.put("reason_msg", "超时");
                                if (activity != null) {
                                    IdentityTracker.tracker(activity, "change_preview_size_timeout", object);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }.start();
            }

            TrackerHelper tracker = trackReporter;
            int previewWidth = cameraProxy.getmPreviewWidth();
            int previewHeight = cameraProxy.getmPreviewHeight();
            try {
                JSONObject object = new JSONObject();
                PolicyConfigForServer.Extra extra = policyConfig.extra;
                if (extra != null) {
                    String userId = extra.userId;
                    if (userId != null) {
                        object.put("pin", userId);
                    }
                }
                object.put("p_Code", "face");
                object.put("source_width", previewWidth);
                object.put("source_height", previewHeight);
                IdentityTracker.tracker(this, "perform_preview_size_change", object);
            } catch (Exception e) {
            }

            // An exception from the size change is tracked and treated as no change.
            boolean changed;
            try {
                changed = cameraSizeHelper
                        .changePreviewSize(this, cameraProxy.getCamera(), this, policyConfig,
                                cameraProxy.getmPreviewWidth(),
                                cameraProxy.getmPreviewHeight(), new CameraChangeHelper.PreviewSizeListener() {
                                    @Override
                                    public void onSizeChanged(List<Camera.Size> sizes, int w, int h,
                                                                     String preSize) {
                                        TrackerHelper reporter;
                                        VerityFaceNormalActivity activity;
                                        int sourceWidth;
                                        int sourceHeight;
                                        PolicyConfigForServer config;
                                        try {
                                            trackReporter.trackerSupportList(VerityFaceNormalActivity.this, sizes);
                                            reporter = trackReporter;
                                            activity = VerityFaceNormalActivity.this;
                                            sourceWidth = cameraProxy.getmPreviewWidth();
                                            sourceHeight = cameraProxy.getmPreviewHeight();
                                            config = policyConfig;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            return;
                                        }
                                        try {
                                            JSONObject object = new JSONObject();
                                            PolicyConfigForServer.Extra extra = config.extra;
                                            if (extra != null) {
                                                String userId = extra.userId;
                                                if (userId != null) {
                                                    object.put("pin", userId);
                                                }
                                            }
                                            object.put("p_Code", "face");
                                            object.put("source_width", sourceWidth);
                                            object.put("source_height", sourceHeight);
                                            object.put("camera_width", w);
                                            object.put("camera_height", h);
                                            if (activity != null) {
                                                IdentityTracker.tracker(activity, "preview_size_change_finish", object);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });
            } catch (Exception e) {
                TrackerHelper reporter = trackReporter;
                int sourceWidth = cameraProxy.getmPreviewWidth();
                int sourceHeight = cameraProxy.getmPreviewHeight();
                PolicyConfigForServer config = this.policyConfig;
                try {
                    JSONObject object = new JSONObject();
                    PolicyConfigForServer.Extra extra = config.extra;
                    if (extra != null) {
                        String userId = extra.userId;
                        if (userId != null) {
                            object.put("pin", userId);
                        }
                    }
                    object.put("p_Code", "face");
                    object.put("source_width", sourceWidth);
                    object.put("source_height", sourceHeight);
                    object.put("exceptionMsg", e);
                    IdentityTracker.tracker(this, "preview_size_change_exception", object);
                } catch (Exception e2) {
                }
                changed = false;
            }

            // Only now may frames on the check thread complete the step; with no change, message
            // 24 is posted, which has no branch in UiMessageCallback, so the timer is what moves
            // the flow on.
            previewSizeState.compareAndSet(1, 2);
            if (!changed) {
                sendStepMessage(24, 0, null);
            }
        }
    }

    final void onVerifyStep(int step) {
        // Every outcome first stops thumbnail reporting and the countdown; a second call in the
        // same run does nothing.
        if (detectRunning.compareAndSet(true, false)) {
            stopReport();
            cancelCountDown();

            if (step == 0) { // 活体检测完成
                if (timeoutPending.compareAndSet(true, false)) {
                    if (facedazzleEnabled) {
                        // With colorful enabled, message 25 follows after 300 ms, and the
                        // remaining chain waits for step 4.
                        sendStepMessage(msgCode25, 300L, null);
                        return;
                    }
                    resultLayout.setVisibility(View.VISIBLE);
                    showSnapshot();
                    if (resolutionImageEnabled) {
                        startPreviewSizeCheck();
                        return;
                    }
                    if (faceExposureEnabled) {
                        changeExposure();
                        return;
                    }
                    sendStepMessage(msgCode18, 0, null);
                }
            } else if (step == 1) { // 超时
                if (timeoutPending.compareAndSet(true, false)) {
                    // A timeout discards the images collected in this attempt before the retry
                    // dialog.
                    IntentMemoryData.clearVerityFaceImgs();
                    IntentMemoryData.clearFaceActivityImgs();
                    handleResult(getRetryStatus(), 2, "刷脸超时，请再试一次");
                }
            } else if (step == 2) { // 中断
                handleResult(getRetryStatus(), 1, "验证中断，请重试");
                IntentMemoryData.clearVerityFaceImgs();
                IntentMemoryData.clearFaceActivityImgs();
            } else if (step == 3) { // 人脸出框
                // Face out of frame hides the tips, resets the colorful phase and discards images
                // before the step 3 dialog.
                hideFaceTips();
                if (facedazzleEnabled) {
                    resetLiveness();
                }
                cancelCountDown();

                IntentMemoryData.clearVerityFaceImgs();
                IntentMemoryData.clearFaceActivityImgs();
                handleResult(getRetryStatus(), 3, "人脸出框，请重试");
            } else if (step == 4) { // 炫彩结束
                // Ending colorful clears detectingActive so engine results are handled again, then
                // message 32 continues.
                detectingActive.set(false);
                sendStepMessage(msgCode32, 0, null);
            }
        }
    }

    /**
     * 构建动作list int[]
     */
    private int[] buildLiveModes(int actionIndex) {
        // Returns null when the rule or its action list is missing or empty, or the index is out
        // of range; the caller then uses live mode 1000.
        int[] liveModes = null;
        try {
            List<String> list = policyConfig.faceSdk.config.face_action_rules.get(actionIndex).face_actions;
            if (list != null && list.size() > 0) {
                liveModes = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    liveModes[i] = Integer.parseInt(list.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveModes;
    }

    /**
     * Dismisses and drops the dialog so showErrorDialog builds a new one next time.
     */
    private void dismissDialog() {
        Dialog dialog = this.messageDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.messageDialog = null;
        }
    }

    private void finishRisk() {
        // Code 6 is reported when the dialog's single button is pressed after server code 1183.
        VerityFaceEngine.getInstance().callbackFinishSDK(6, "环境存在风险", sdkParams.getVerifyToken(), new Bundle());
        trackReporter.allFinishFace(this, retryTimes);
        trackReporter.allFinishIdentity(this, retryTimes);
        finish();
    }

    private void retryVerify(boolean retry) {
        // true is the FAQ return and uses no retry; false comes from the dialog and lowers
        // retryCount, raises retryTimes and tracks the retry.
        try {
            if (facedazzleEnabled) {
                resetLiveness();
            }
            if (resolutionImageEnabled) {
                restorePreviewSize();
            }

            if (faceExposureEnabled) {
                releaseExposure();
            }

            // Clearing frame data and memory and building a new local session id make the next
            // attempt start clean.
            hideSnapshot();
            clearFaceInfo();
            IntentMemoryData.clearMemory(); // 释放内存数据
            handled.set(false);
            detectingActive.set(false);
            lastErrorCode = 0;
            sdkParams.buildLocalSessionId();

            if (!retry) {
                retryCount = retryCount - 1;
                retryTimes += 1;
                trackReporter.trackTryAgain(this, retryTimes);
            }

            // With three rules the index goes 0, 1, 2 and then stays 2.
            if (actionIndex < policyConfig.faceSdk.config.face_action_rules.size() - 1) {
                actionIndex += 1;
            }

            startDetection();
        } catch (Exception e) {
            JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "tryAgain", e);
        }
    }

    @SuppressLint("SetTextI18n")
    private void startCountDown(int seconds) {
        cancelCountDown();
        // The "00" format pads single digits, so 5 seconds shows as 05s and 10 as 10s.
        final DecimalFormat df = new DecimalFormat("00");
        countdownText.setText(df.format(seconds) + "s");
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(seconds * 1000, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (!isFinishing()) {
                        // The remaining time is cut down to whole seconds, so 4600 ms shows as
                        // 04s.
                        countdownText.setText(df.format((int) (millisUntilFinished / 1000L)) + "s");
                    }
                }

                @Override
                public void onFinish() {
                    JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "countDownTimerDetectStart onFinish 1!");
                    // Timeout is step 1; the tracking event is the silent timeout when no action
                    // was current, otherwise an action failure for the current code.
                    if (!isFinishing()) {
                        onVerifyStep(stepDetecting);
                        trackReporter.trackerGetFaceSDKFrameInfo();
                        try {
                            if (1000 == currentActionCode) {
                                trackReporter.silenceDetectTimeout(VerityFaceNormalActivity.this, retryTimes);
                            } else {
                                trackReporter.trackActionFail(VerityFaceNormalActivity.this, currentActionCode);
                            }
                        } catch (Exception e) {
                            JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "countDownTimerDetectStart", e);
                        }
                    }
                }
            };
            countDownTimer.start();
        }
    }

    private void finishWithMessage(String message) {
        // Code 1 reports a failed verify with the current verify token.
        VerityFaceEngine.getInstance().callbackFinishSDK(1, message, sdkParams.getVerifyToken(), new Bundle());
        trackReporter.allFinishFace(this, retryTimes);
        trackReporter.allFinishIdentity(this, retryTimes);
        finish();
    }

    private void handleResult(int errorCode, int step, String message) {
        // handled is set even when paused, so a pending message 18 will not start a request after
        // pause.
        handled.compareAndSet(false, true);
        if (!resumed.get()) {
            return;
        }

        // Step 5 finishes with success, steps 2 to 4 show the dialog, any other step does nothing,
        // and step 1 with no retries left finishes first, after which isFinishing makes
        // showErrorDialog return.
        if (step != 1) {
            if (step != 2 && step != 3 && step != 4) {
                if (step == 5) {
                    finishSuccess();
                }
                return;
            }
        } else if (errorCode == 1) {
            finishWithMessage("校验失败，请返回上层重试");
        }
        showErrorDialog(errorCode, message);
    }

    private boolean hintDialog(int code) {
        // Server codes that get the step 4 dialog.
        return code == 1160 || code == 1159 || code == 1183 || code == 1161 || code == 50 || code == 1187
                || code == 1154 || code == 108 || code == 1166 || code == 1145 || code == 1143 || code == 1144
                || code == 1186;
    }

    private void showErrorDialog(final int result, String btnNo) {
        // Only one dialog shows at a time, and the instance is reused until dismissDialog drops
        // it.
        if (isFinishing()) {
            return;
        }
        if (this.messageDialog != null && this.messageDialog.isShowing()) {
            return;
        }

        if (this.messageDialog == null) {
            this.messageDialog = new VerityFaceDialog(this);
        }
        this.messageDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back while the dialog is open cancels the whole verification with code 3.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissDialog();
                    cancelVerify();
                    return true;
                }
                return false;
            }
        });

        boolean isSingle = false;
        String btnYes = "再试一次";
        // errorCode 1 gives a single "我知道了" button; otherwise there are cancel and retry buttons,
        // the retry label changing only for result 3.
        if (result != 1) {
            if (result == 3) {
                btnYes = "更多信息";
            }
        } else {
            isSingle = true;
        }

        this.messageDialog
                .setMessage(btnNo)
                .setNegtive("取消")
                .setPositive(btnYes)
                .setSureKnow("我知道了")
                .setSingle(isSingle)
                .setOnClickBottomListener(new VerityFaceDialog.OnClickBottomListener() {

                    @Override
                    public void onSureKnowClick() {
                        dismissDialog();
                        if (lastErrorCode == 1183) {
                            finishRisk();
                        } else {
                            finishWithMessage("校验失败，请返回上层重试");
                        }
                    }

                    @Override
                    public void onPositiveClick() {
                        // Retrying calls retryVerify(false) before dismissing, so it uses up one
                        // retry.
                        if (result == 3) {
                            VerifyFAQWebActivity.intentTo(VerityFaceNormalActivity.this,
                                    policyConfig.verificationSdk.config.new_guide_link);
                        } else {
                            retryVerify(false);
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onNegtiveClick() {
                        dismissDialog();
                        cancelVerify();
                    }
                });

        if (!isFinishing() && !this.messageDialog.isShowing()) {
            this.messageDialog.show();
        }

    }

    private void sendStepMessage(int what, long delayMillis, Object obj) {
        // A delay of 0 still goes through the main looper queue, so the step runs after the
        // current message.
        ensureMainHandler();
        Message msg = uiHandler.obtainMessage(what);
        msg.obj = obj;
        uiHandler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * 设置进度
     */
    private void setColorfulCircleProgress(String msg, int value) {
        try {
            JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "setColorfulCircleProgress = " + value);
            // Root, ring background and bottom take the flash color, and the ring uses a flat dark
            // gradient; 25 percent fills a quarter of the maximum, and an unparsable color is
            // ignored.
            int argb = Color.parseColor(msg);
            rootLayout.setBackgroundColor(argb);
            progressBackground.setBackgroundColor(argb);
            bottomBackground.setBackgroundColor(argb);
            circleProgress.setGradientColors(new int[]{Color.parseColor("#FF333333"), Color.parseColor("#FF333333")});
            circleProgress.setValue(circleProgress.getMaxValue() * value / 100.0F);
        } catch (Exception e) {
        }
    }

    /**
     * 保存帧
     */
    private void setColorfulBytes(String msg) {
        // Each captured frame is encoded and stored at the same index as its color name, so
        // colorfulBytes and colorfulStrList stay paired; nothing is stored before the first frame.
        if (latestFrame != null) {
            byte[] bytes = JDCNImageUtils.yuv2JpegRotaingWithoutMirror(latestFrame, cameraProxy.getmPreviewWidth(),
                    cameraProxy.getmPreviewHeight(), 80, 512, cameraProxy.getmPreviewHeight(), cameraProxy.getDegrees_for_pre());
            JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "炫彩图大小 = " + bytes.length);
            IntentMemoryData.colorfulBytes.add(bytes);
            IntentMemoryData.colorfulStrList.add(msg);
        }
    }

    /**
     人脸SDK检测回调
     */
    @Override
    public void onFaceDetectCallBack(List<Bitmap> faceImages, List<byte[]> originFaceImages, Bundle infoBundle, int colorful, int action_type) {
        // Engine callback types handled here: 1001 success, 1004 action switch with the new action
        // code in colorful, 1015 face out of frame, 1099 and 1098 exposure concat done or failed,
        // 1011 action tip.
        if (detectingActive.get()) {
            if (action_type == 1015) {
                trackReporter.trackActionBreak(VerityFaceNormalActivity.this, this.currentActionCode);
                sendStepMessage(msgCode17, 0, null);
            }
            return;
        }

        if (action_type == 1001) { // 检测成功
            buildDetectSuccessData(originFaceImages, infoBundle);
            trackReporter.trackActionEnd(VerityFaceNormalActivity.this, this.currentActionCode);

            //人脸检测成功统计
            trackReporter.trackDetectEnd(this, retryTimes, timedOut);

            // Back to 1000 before message 16, so a later timeout counts as silent.
            currentActionCode = 1000;
            sendStepMessage(msgCode16, 0, null);
        } else if (action_type == 1004) { // 切换动作
            // From the first switch on, tips come only from 1011 callbacks; frame info is cleared
            // so it covers the new action.
            trackFailed.compareAndSet(false, true);
            clearFaceInfo();
            int lastAction = this.currentActionCode;
            if (lastAction != 1000) {
                trackReporter.trackActionEnd(VerityFaceNormalActivity.this, lastAction);
            }

            TrackerHelper tracker = trackReporter;
            try {
                String event = tracker.getActionEventStr(colorful, 1);
                JSONObject object = new JSONObject();
                object.put("p_Code", "face");
                PolicyConfigForServer.Extra extra = policyConfig.extra;
                if (extra != null) {
                    String userId = extra.userId;
                    if (userId != null) {
                        object.put("pin", userId);
                    }
                }
                IdentityTracker.tracker(this, event, object);
            } catch (Exception e) {
                JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "trackActionBegin", e);
            }
            currentActionCode = colorful;
            // Message 20 starts the countdown and animation for the new action.
            sendStepMessage(msgCode20, 0, null);

        } else if (action_type != 1099 && action_type != 1098) {
            if (action_type == 1015) {
                trackReporter.trackActionBreak(VerityFaceNormalActivity.this, currentActionCode);
                sendStepMessage(msgCode17, 0, null);
            }
        } else {
            if (action_type == 1099) {
                JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "concat done!");
                buildConcatSuccessData(originFaceImages, infoBundle);
            } else {
                JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "concat fail!");
            }

            // Done or failed, message 48 restores the camera and starts the request.
            sendStepMessage(msgCode48, 0, null);

            // Image size for tracking, formatted as {width, height}, with 0 when the keys are
            // absent.
            int preWidth = infoBundle.getInt("img_width", 0);
            int preHeight = infoBundle.getInt("img_height", 0);
            String imgSize = String.format("{%d, %d}", preWidth, preHeight);
            TrackerHelper tracker = trackReporter;
            List<Float> exposureRules = exposureController.exposureRules;
            List<Integer> compensationValues = exposureController.compensationValues;
            PolicyConfigForServer config = this.policyConfig;
            try {
                JSONObject object = new JSONObject();
                PolicyConfigForServer.Extra extra = config.extra;
                if (extra != null) {
                    String userId = extra.userId;
                    if (userId != null) {
                        object.put("pin", userId);
                    }
                }
                object.put("p_Code", "face");
                object.put("imgpix", imgSize);
                object.put("exposure_rule", exposureRules);
                object.put("exposure_compensation_values", compensationValues);
                IdentityTracker.tracker(this, "face_ev_end", object);
            } catch (Exception e) {
            }
        }

        // Before any action switch, tips follow the callback type; after it, only 1011 maps the
        // current action to a tip.
        if (trackFailed.get()) {
            if (action_type == 1011) {
                String prompt = resultMessageMapper.getTipTextByActionType(currentActionCode);
                if (!TextUtils.isEmpty(prompt)) {
                    sendStepMessage(msgCode21, 0, prompt);
                }
            }
        } else {
            String prompt = resultMessageMapper.getSilentTipTextByCallbackType(action_type);
            if (!TextUtils.isEmpty(prompt)) {
                sendStepMessage(msgCode21, 0, prompt);
            }
        }
    }
}

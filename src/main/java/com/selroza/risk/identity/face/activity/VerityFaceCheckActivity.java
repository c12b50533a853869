/*
 * Runs one face-verification screen. It reads a server policy into fields, opens the camera
 * preview and feeds each frame to a lazily created FaceDetector, then reacts to detection
 * callbacks by switching action animations, countdowns, progress and tip text. When detection
 * ends, the selected frames go into IntentMemoryData; an optional colorful-light step or
 * preview-size change may run first. handleFrameDetectEnd then starts AysImgIntentService and,
 * unless scene_config is 2, a loader request whose result checkIdentity turns into a finish
 * callback or a dialog. Retries reuse the activity through tryAgain, limited by
 * retryCount_total_last, and mCountDownTimerLock serializes the timeout with detection callbacks.
 */
package com.selroza.risk.identity.face.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrelin.fcsdk.FsEngine;
import com.fenrelin.fcsdk.FsEngineCallback;
import com.fenrelin.fcsdk.bean.FsSDKFrameInfo;
import com.fenrelin.fcsdk.camera.FsCameraProxy;
import com.fenrelin.fcsdk.camera.FsCameraTextureView;
import com.selroza.risk.identity.face.R;
import com.selroza.risk.identity.face.VerityFaceEngine;
import com.selroza.risk.identity.face.bean.FaceInfo;
import com.selroza.risk.identity.face.bean.FaceRect;
import com.selroza.risk.identity.face.bean.FrameInfo;
import com.selroza.risk.identity.face.bean.IdentityResultIn;
import com.selroza.risk.identity.face.bean.IntentMemoryData;
import com.selroza.risk.identity.face.bean.JDCNSize;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;
import com.selroza.risk.identity.face.bean.TrackerFaceFrameData;
import com.selroza.risk.identity.face.constants.VerifyFaceContants;
import com.selroza.risk.identity.face.detector.FaceDetector;
import com.selroza.risk.identity.face.detector.FsPerFrameCallback;
import com.selroza.risk.identity.face.loader.ReqIdentityVerifyLoader;
import com.selroza.risk.identity.verify.face.FaceDetectStatusPool;
import com.selroza.risk.identity.face.pool.FsThreadPool;
import com.selroza.risk.identity.face.presenter.CameraResizePresenter;
import com.selroza.risk.identity.face.presenter.ColorfulPresenter;
import com.selroza.risk.identity.face.presenter.FaceConfigHelper;
import com.selroza.risk.identity.face.presenter.ThumbnailPresenter;
import com.selroza.risk.identity.face.presenter.TipTextHelper;
import com.selroza.risk.identity.face.presenter.TrackerHelper;
import com.selroza.risk.identity.face.service.AysImgIntentService;
import com.selroza.risk.identity.face.utils.BrightnessTools;
import com.selroza.risk.identity.face.utils.ImageUtils;
import com.selroza.risk.identity.face.utils.OMPAffinityOperator;
import com.selroza.risk.identity.face.view.CircleProgress;
import com.selroza.risk.identity.face.view.VerityFaceDialog;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The activity is the view for the resize, colorful and thumbnail presenters and the listener for
 * the face engine, the per-frame detector and camera preview frames. onResume rebuilds the layout
 * and re-fetches the camera proxy on every call, and onPause releases camera and engine, so view
 * fields hold the current hierarchy only between a resume and the next pause.
 */
public class VerityFaceCheckActivity extends FragmentActivity implements FsEngineCallback, FsPerFrameCallback, CameraResizePresenter.CameraResizeView, ColorfulPresenter.ColorfulView, Camera.PreviewCallback, ThumbnailPresenter.ThumbnailView, View.OnClickListener {


    private FsCameraTextureView cameraTextureView;

    /**
     * Written on every preview frame with the array the camera passed in, and read by
     * getPreviewData and changePreviewSize; volatile so readers on other threads see the newest
     * reference.
     */
    private volatile byte[] mPreviewData = null;


    private String new_guide_link;//更多信息的跳转地址


    private VerityFaceDialog warnDialog;

    /**
     * Starts at 1 and is replaced by the policy retry count. Each failure path shows the try-again
     * dialog while this is above 0, otherwise it finishes with code 1; tryAgain decrements it
     * unless returning from FAQ. With a policy value of 2: first failure shows the dialog and
     * tryAgain leaves 1, second failure shows it again and leaves 0, third failure finishes.
     */
    private int retryCount_total_last = 1;//剩余多少次机会
    /**
     * Attempt number, seeded from the retry_count_isOcrUse extra and incremented by each counted
     * tryAgain; it is only passed to tracker calls.
     */
    private int retryCount_point = 1;//刷脸第几次调用
    private int mSeverCode;//校验失败错误码
    /**
     * Seconds allowed for the first, action-less phase; countDownDetectStart uses it with action
     * type 1000 from onResume and tryAgain.
     */
    private int timeout_detect_frame = 10;//刷脸超时时间。

    /**
     * Interval handed to ThumbnailPresenter.startImagesRecordsTask whenever thumbnail reporting is
     * enabled.
     */
    private int timeDur_Tracker_interval = 3;//推送的时间间隔
    /**
     * Set to true only when the downgrade timer fires; it is sent with the pass and detect-end
     * tracker events and copied into IntentMemoryData.faceDetectSdkDowngraded when frames are
     * stored.
     */
    private volatile boolean isDownGrade = false;//人脸算法是否降级。

    /**
     * 2 skips the identity request, starts the image service and finishes with
     * callbackFinishSDKAttachImg; 3 uses callbackFinishSDKAttachImg after a successful server
     * check; any other value uses callbackFinishSDK. Falls back to 1 when the policy value does
     * not parse.
     */
    private int scene_config = 1;//场景化接入配置

    private PolicyConfigForServer policyConfigForServer;
    /**
     * Seconds for the downgrade timer, sent as arg1 of MSG_CCOUNTDOWN_DOWNGRADE_TIMERSTART on the
     * first frame with a face, and only when liveMode is 1000.
     */
    private int timeout_policy_downGrade;
    /**
     * Ordered rule sets; getFaceActionRulesPositionActions copies the next rule's action list into
     * face_actions and advances face_action_rules_position. With two rules, onCreate takes rule 0,
     * the first tryAgain takes rule 1, and later retries keep rule 1's list because the position
     * no longer passes the size check.
     */
    private List<PolicyConfigForServer.Face_action_rules> face_action_rules;
    private List<String> face_actions = new ArrayList<>();
    private int face_action_rules_position = 0;
    private ConstraintLayout mMainRl;
    private RelativeLayout mLottieRl;
    private TextView actionTextView;
    private FsCameraProxy mCameraProxy;
    private TextView txtId_countDownTime;
    private RelativeLayout lay_loading;
    LottieAnimationView faceAnimationView;

    /**
     * Strategy "1" from the policy selects 1000 and "2" selects 1002; any other value keeps 1002.
     * Only 1000 arms the downgrade timer.
     */
    private int liveMode = 1002;//动作验证模式

    private boolean mColorfulEnable = false;
    private boolean mImageSecurityCodeEnable = false;
    private boolean mBottomJumpEnable = false;
    private String mBottomJumpText = "";
    private String mBottomJumpColor = "";

    private TextView mBottomTv;
    private TextView mFaqTv;
    /**
     * Cleared by cancelReqFaceFrame and set again by requestFaceFrame or tryAgain; while false,
     * onFaceDetectCallBack ignores every callback.
     */
    private volatile boolean mDetecting = true;
    /**
     * Set by the detection timer's onFinish before it pauses detection, so callbacks already
     * queued or posted bail out instead of driving the UI after the timeout.
     */
    private volatile boolean mDetectFrameTimeout = false;
    /**
     * Held by the detection timer's onFinish and by the body of onFaceDetectCallBack, so a timeout
     * and a detection result are never processed at the same time.
     */
    private final Object mCountDownTimerLock = new Object();


    /**
     * Static, so it is shared by every instance; set when raising the screen brightness throws and
     * reset to false in onPause.
     */
    public static boolean noLight;

    /**
     * Action type from the latest 1004 callback, used for action tracker events; 1000 marks that
     * no action has started yet.
     */
    private int mCurrentActionType = 1000;

    private int oldScreenBright;
    private ImageView mPreviewCoverIv;
    private CircleProgress mCircleProgress;

    /**
     * what codes for MainHandler; each is sent from code that may run off the main thread so the
     * work runs on the main looper.
     */
    private static final int MSG_CCOUNTDOWN_DOWNGRADE_TIMERSTART = 20;
    private static final int MSG_DIALOG_CLEAR_SHOW_STATUS = 19;
    private static final int MSG_COLORFUL_START = 17;
    private static final int MSG_RESOLUTIONCHANGE_RETRY = 21;//分辨率变更
    private static final int MSG_CHANGE_PREVIEWSIZE = 22;//分辨率变更

    private boolean openmp_flag;
    private boolean sdk_verification_report_enable;//上传数据
    private ColorfulPresenter mColorfulPresenter;
    /**
     * Holds the end-of-detection bundle while a colorful step or preview-size change delays
     * handleFrameDetectEnd; the resize and colorful callbacks pass it on.
     */
    private Bundle mFrameSelectEndBundle;
    private CameraResizePresenter mCameraResizePresenter;
    private TrackerHelper mTrackerHelper;
    /**
     * Set when the FAQ text is clicked. onPause then skips the try-again dialog, and onResume
     * calls tryAgain, which does not consume a retry because it sees this flag set.
     */
    private volatile boolean mGotoFAQ = false;
    private AtomicBoolean isActForeground = new AtomicBoolean(true);
    /**
     * Only onPause assigns it, always to true. Once the activity has paused, onResume no longer
     * restarts detection by itself; the dialog's retry or the FAQ return must call tryAgain, or
     * the activity finishes if no retries remain.
     */
    private volatile boolean isShowFragment_retry = false;//是否存在后台状态回退

    private String json_file_silence = "jdcnSilence.json";
    private String json_file_eyeBlink = "jdcnEyeBlink.json";
    private String json_file_shakeHead = "jdcnLeftRightRound.json";
    private String json_file_openMouth = "jdcnMouthOpen.json";
    private String json_file_nodeHead = "jdcnUpDownRound.json";
    private String json_file_colorfull = "jdcnColorfullLottie.json";
    private MainHandler mMainHandler;
    private TipTextHelper mTipTextHelper;
    private FaceConfigHelper mFaceConfigHelper;
    private ThumbnailPresenter mThumbnailPresenter;
    /**
     * True once a real 1004 callback has changed the animation in this attempt; with callback type
     * 1011 the tip text then follows the current action instead of the silent tips.
     */
    private boolean isNotCallbackActChange = false;//是否是SDK回调错过的动画显示
    private FaceDetector mFaceDetector;
    private boolean faceIsShow = false;
    /**
     * Guards the downgrade timer so only the first frame with a face can request it.
     */
    private boolean faceIsShow_timeStart = false;

    /**
     * Dialog layouts: single shows only the acknowledge button, try-again keeps the retry label,
     * to-link relabels the positive button and opens new_guide_link.
     */
    private static final int DIALOG_SINGLE = 0x01;
    private static final int DIALOG_TRY_AGAIN = 0x02;
    private static final int DIALOG_TO_LINK = 0x03;

    private boolean mFaqEnable;
    private String mFaqUrl;
    private String mFaqText;
    /**
     * Passed unchanged to CameraResizePresenter; when the policy values do not parse, the lock
     * defaults to 640 by 480 with a rule count of 1.
     */
    private boolean perform_get_support_preview_size;
    private int lock_preview_rule_count;
    private int lock_camera_preview_width;
    private int lock_camera_preview_height;


    //保存CountDown显示的数字。提升效率。
    private SparseArray<String> mCountDownStrCache = new SparseArray<>();


    /**
     * 身份校验接口回调
     */
    LoaderManager.LoaderCallbacks<Bundle> requestIdentityVerifyCallbacks = new LoaderManager.LoaderCallbacks<Bundle>() {


        // The loader id used everywhere is this callbacks object's hashCode, so
        // requestIdentityVerify and cancelrequestIdentityVerifyServer address the same loader.
        @Override
        public Loader onCreateLoader(int arg0, Bundle arg1) {
            ReqIdentityVerifyLoader loader = new ReqIdentityVerifyLoader(VerityFaceCheckActivity.this);
            return loader;
        }

        @Override
        public void onLoadFinished(Loader loader, Bundle bundle) {
            // A decoded result goes to checkIdentity; a null one is a transport failure, tracked
            // with err_code defaulting to 0 and err_msg to empty, then offered as a retry or ended
            // with code 1.
            IdentityResultIn identityResultIn = (IdentityResultIn) bundle.getSerializable("resultDecrypt");
            if (identityResultIn != null) {
                checkIdentity(identityResultIn);
            } else {
                mTrackerHelper.netErrorIdentity(VerityFaceCheckActivity.this, bundle.getInt("err_code", 0), bundle.getString("err_msg", ""));
                if (retryCount_total_last > 0) {
                    showDialogForType(DIALOG_TRY_AGAIN, "系统开小差，请重试");
                } else {
                    verityFailFinish("系统开小差，请重试");
                }
            }
            // Runs for both outcomes, including after checkIdentity has already called finish.
            lay_loading.setVisibility(View.GONE);
        }

        @Override
        public void onLoaderReset(Loader loader) {

        }
    };

    /**
     * Detection config built on the FAQ click and consumed once by tryAgain, which then clears it.
     */
    private Bundle mFAQCacheDetectConfig = null;

    /**
     * 网络请求结果处理
     *
     * @param identityResultIn
     */
    private void checkIdentity(IdentityResultIn identityResultIn) {
        // Code 0 is the only pass; a null data object skips the tracker calls that need a verify
        // id but still sends the success callback and finishes.
        IdentityResultIn.Data identityResultIn_data = identityResultIn.getData();
        if (identityResultIn.getCode() == 0) {
            if (identityResultIn_data != null) {
                mTrackerHelper.trackPass(VerityFaceCheckActivity.this, isDownGrade, retryCount_point, identityResultIn_data.getVerifyId());
            }
            if (scene_config == 3) {
                VerityFaceEngine.getInstance().callbackFinishSDKAttachImg(0, "Verity Success", VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(), new Bundle());
            } else {
                VerityFaceEngine.getInstance().callbackFinishSDK(0, "Verity Success", VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(), new Bundle());
            }
            if (identityResultIn_data != null) {
                mTrackerHelper.trackAllPass(VerityFaceCheckActivity.this, retryCount_point, identityResultIn_data.getVerifyId());
            }

            finish();
        } else {
            if (identityResultIn_data != null) {
                mTrackerHelper.trackAllReject(VerityFaceCheckActivity.this, isDownGrade, retryCount_point, identityResultIn.getCode(), identityResultIn_data.getVerifyId());
            }

            // Message priority: the data's prompt message, then the top-level message, then the
            // fixed generic text when both are empty.
            String msg;
            if (identityResultIn_data != null && !TextUtils.isEmpty(identityResultIn_data.getPromptMsg())) {
                msg = identityResultIn_data.getPromptMsg();
            } else {
                if (!TextUtils.isEmpty(identityResultIn.getMsg())) {
                    msg = identityResultIn.getMsg();
                } else {
                    msg = "系统开小差，请重试";
                }
            }
            // Stored so the single dialog's acknowledge button can tell code 1183
            // (environment-risk finish) apart from the generic failure finish.
            mSeverCode = identityResultIn.getCode();
            // These codes get the single-button dialog regardless of remaining retries, so they
            // never lead to tryAgain; 1103 gets the link dialog; every other code falls to the
            // retry count.
            if (mSeverCode == 1160
                    || mSeverCode == 1159
                    || mSeverCode == 1183
                    || mSeverCode == 1161
                    || mSeverCode == 50
                    || mSeverCode == 1187
                    || mSeverCode == 1154
                    || mSeverCode == 108
                    || mSeverCode == 1186
                    ) {
                showDialogForType(DIALOG_SINGLE, msg);
            } else if (mSeverCode == 1103) {
                showDialogForType(DIALOG_TO_LINK, msg);
            } else {
                if (retryCount_total_last > 0) {
                    showDialogForType(DIALOG_TRY_AGAIN, msg);
                } else {
                    mTrackerHelper.allFinishFace(VerityFaceCheckActivity.this, retryCount_point);
                    VerityFaceEngine.getInstance().callbackFinishSDK(1, msg, VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(), new Bundle());
                    finish();
                    mTrackerHelper.allFinishIdentity(VerityFaceCheckActivity.this, retryCount_point);
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the shared frame storage that detection fills and AysImgIntentService reads;
        // onDestroy and tryAgain clear it again.
        IntentMemoryData.initMemory();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mFaceConfigHelper = new FaceConfigHelper();
        mTipTextHelper = new TipTextHelper();
        mTrackerHelper = new TrackerHelper();
        mTrackerHelper.trackEnter(VerityFaceCheckActivity.this);

        // The pool must exist before the detector and presenters start work; onDestroy shuts it
        // down.
        FsThreadPool.initThreadPool();
        mMainHandler = new MainHandler(this);

        initPolicyConfigParams();
        getFaceActionRulesPositionActions();//face_action_rules_position = 0;
    }

    /**
     * 初始化后台策略配置数据
     */
    private void initPolicyConfigParams() {

        // Every policy read sits in its own try block, so a null policy or a missing section only
        // leaves that one field at its default instead of aborting the rest.
        try {
            retryCount_point = getIntent().getIntExtra("retry_count_isOcrUse", 1);
            policyConfigForServer = VerityFaceEngine.getInstance().getPolicyConfigForServer();
            String sdk_face_identify_strategy = policyConfigForServer.verificationSdk.config.sdk_face_identify_strategy;
            if (sdk_face_identify_strategy.equals("1")) {
                liveMode = 1000;
            } else if (sdk_face_identify_strategy.equals("2")) {
                liveMode = 1002;
            }
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "onCreate", e);
        }

        try {
            sdk_verification_report_enable = policyConfigForServer.verificationSdk.config.sdk_verification_report_enable;
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "onCreate", e);
            sdk_verification_report_enable = false;
        }

        try {
            retryCount_total_last = Integer.parseInt(policyConfigForServer.verificationSdk.config.sdk_verification_retry_count);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "onCreate", e);
        }

        try {
            timeout_detect_frame = Integer.parseInt(policyConfigForServer.verificationSdk.config.sdk_face_detection_timeout);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "onCreate", e);
        }

        try {
            timeout_policy_downGrade = Integer.parseInt(policyConfigForServer.verificationSdk.config.sdk_face_detection_degradation_time);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "onCreate", e);
        }
        try {
            timeDur_Tracker_interval = Integer.parseInt(policyConfigForServer.verificationSdk.config.sdk_verification_report_thumbnail_interval);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "onCreate", e);
        }

        try {
            face_action_rules = policyConfigForServer.faceSdk.config.face_action_rules;
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "onCreate", e);
        }

        try {
            mBottomJumpEnable = Boolean.parseBoolean(policyConfigForServer.verificationSdk.config.jump_other_verification_flag);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "onCreate", e);
        }


        // Not guarded: it runs only when the flag parsed as true, which already required the
        // policy path to be non-null.
        if (mBottomJumpEnable) {
            mBottomJumpText = policyConfigForServer.verificationSdk.config.jump_text;
            mBottomJumpColor = policyConfigForServer.verificationSdk.config.jump_colour;
        }
        try {
            mColorfulEnable = Boolean.parseBoolean(policyConfigForServer.verificationSdk.config.facedazzle_flag);
            // The presenter exists only when this flag is true; every later use checks
            // mColorfulPresenter for null for that reason.
            if (mColorfulEnable) {
                //彩条检测池初始化
                mColorfulPresenter = new ColorfulPresenter(this, policyConfigForServer);
            }
        } catch (Exception e) {
            mColorfulEnable = false;
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "onCreate", e);
        }

        try {
            mImageSecurityCodeEnable = Boolean.parseBoolean(policyConfigForServer.verificationSdk.config.imageCrcFlag);
        } catch (Exception e) {
        }

        try {
            scene_config = Integer.parseInt(policyConfigForServer.verificationSdk.config.scene_config);
        } catch (Exception e) {
            scene_config = 1;
        }

        try {
            openmp_flag = Boolean.parseBoolean(policyConfigForServer.verificationSdk.config.openmp_flag);
        } catch (Exception e) {
            openmp_flag = false;
        }
        // Applied once here and undone in onDestroy under the same flag.
        if (openmp_flag) {
            OMPAffinityOperator.performSetDisableAffinity();
        }

        boolean resolutionImageFlag = false;

        try {
            resolutionImageFlag = Boolean.parseBoolean(policyConfigForServer.verificationSdk.config.resolutionImageFlag);
        } catch (Exception e) {
        }

        try {
            perform_get_support_preview_size = Boolean.parseBoolean(policyConfigForServer.verificationSdk.config.perform_get_support_preview_size);
        } catch (Exception e) {
            perform_get_support_preview_size = false;
        }

        try {
            lock_preview_rule_count = Integer.parseInt(policyConfigForServer.verificationSdk.config.lock_preview_rule_count);
        } catch (Exception e) {
            lock_preview_rule_count = 1;
        }
        try {
            lock_camera_preview_width = Integer.parseInt(policyConfigForServer.verificationSdk.config.lock_camera_preview_width);
        } catch (Exception e) {
            lock_camera_preview_width = 640;
        }
        try {
            lock_camera_preview_height = Integer.parseInt(policyConfigForServer.verificationSdk.config.lock_camera_preview_height);
        } catch (Exception e) {
            lock_camera_preview_height = 480;
        }

        // Both presenters are built once per activity instance, while the views they drive are
        // re-inflated on every resume.
        mCameraResizePresenter = new CameraResizePresenter(this, resolutionImageFlag, perform_get_support_preview_size, lock_camera_preview_width, lock_camera_preview_height, lock_preview_rule_count);
        mThumbnailPresenter = new ThumbnailPresenter(this);

        try {
            new_guide_link = policyConfigForServer.verificationSdk.config.new_guide_link;

            mFaqEnable = Boolean.parseBoolean(policyConfigForServer.verificationSdk.config.faqFlag);
            mFaqUrl = policyConfigForServer.verificationSdk.config.faqUrl;
            mFaqText = policyConfigForServer.verificationSdk.config.faqText;

            // FAQ stays off unless both its URL and its text are non-empty.
            if (mFaqEnable) {
                if (TextUtils.isEmpty(mFaqUrl) || TextUtils.isEmpty(mFaqText)) {
                    mFaqEnable = false;
                }
            }


        } catch (Exception e) {

            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "", e);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases shared memory, the pool, the native detector, resize state, affinity and
        // finally the camera, which onPause has normally already released.
        super.onDestroy();
        IntentMemoryData.clearMemory();
        FsThreadPool.shutdownNow();
        if (mFaceDetector != null) {
            mFaceDetector.release();
        }

        if (mCameraResizePresenter != null) {
            mCameraResizePresenter.onDestroy();
        }

        if (openmp_flag) {
            OMPAffinityOperator.performUnsetAffinity();
        }
        try {
            if (mCameraProxy != null) {
                mCameraProxy.releaseCamera();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        isActForeground.set(true);
        try {
            //在onResume()方法中才调用核心库
            initView();
            // The detector exists only after the first preview frame, so before that the engine
            // itself is resumed.
            if (mFaceDetector != null) {
                mFaceDetector.nativeResume();
            } else {
                FsEngine.getInstance().detectFaceSDKResume();
            }
            // First entry: restart frame requests and the first-phase countdown with action type
            // 1000, so a timeout there is tracked as a silence timeout.
            if (!isShowFragment_retry) {
                //刷脸流程从来没有离开过
                mDetecting = true;
                requestFaceFrame();
                countDownDetectStart(timeout_detect_frame, 1000);
                if (mFaceDetector != null) {
                    mFaceDetector.resumeDetect();
                }
            } else {
                //刷脸流程离开过，重试次数耗尽时本地回调结束
                if (retryCount_total_last <= 0) {
                    VerityFaceEngine.getInstance().callbackFinishSDK(1, "核验失败，回到桌面后返回，重试耗尽。", VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(), new Bundle());
                    mTrackerHelper.allFinishIdentity(VerityFaceCheckActivity.this, retryCount_point);
                    finish();
                }
            }
            setOpenBackgroundLight();
            // Coming back from the FAQ page restarts detection directly; tryAgain also clears
            // mGotoFAQ, and this line clears it again afterwards.
            if (mGotoFAQ) {
                tryAgain();
                mGotoFAQ = false;
            }
            // Each resume starts with no action in progress and allows animation changes from the
            // tip mapping again.
            isNotCallbackActChange = false;//重置变量。
            mCurrentActionType = 1000;
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "onResume", e);
            mTrackerHelper.allFinishIdentity(VerityFaceCheckActivity.this, retryCount_point);
            finish();
        }
    }

    /**
     * 全屏显示
     */
    private void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The system UI flags need API 16 and the display-cutout mode needs API 28; older devices
        // keep only the window flags.
        if (Build.VERSION.SDK_INT >= 16) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 28) {
            // 内容延伸到刘海区域
            attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(attributes);
    }

    /**
     * 获取页面控件引用
     */
    private void initView() {

        // Replaces the whole view hierarchy, so every view field below must be looked up again.
        setContentView(R.layout.vf_activity_face_check_new);

        fullScreen();

        mMainRl = (ConstraintLayout) findViewById(R.id.face_check_mail_rl);
        mLottieRl = (RelativeLayout) findViewById(R.id.layId_LottieAnimationView);

        mCircleProgress = (CircleProgress) findViewById(R.id.circle_progress_bar);
        // The progress ring starts empty for a new hierarchy.
        mCircleProgress.setValue(mCircleProgress.getMaxValue() * 0);
        lay_loading = (RelativeLayout) findViewById(R.id.lay_loading);
        actionTextView = (TextView) findViewById(R.id.oliveapp_step_hint_text);//底栏提示文字
        txtId_countDownTime = (TextView) findViewById(R.id.txtId_countDownTime);

        mBottomTv = findViewById(R.id.vf_bottom_tv);
        mFaqTv = findViewById(R.id.vf_faq_tv);
        if (mFaqEnable) {
            mFaqTv.setText(mFaqText);
            mFaqTv.setOnClickListener(this);
        } else {
            mFaqTv.setVisibility(View.GONE);
        }

        mPreviewCoverIv = (ImageView) findViewById(R.id.previewview_cover_iv);

        initFaceActionsAnimations();
        // Starting thumbnail capture here means it restarts on every resume; onPause cancels it.
        if (sdk_verification_report_enable) {
            mThumbnailPresenter.startImagesRecordsTask(timeDur_Tracker_interval);
        }
        cameraTextureView = findViewById(R.id.main_textureview);
        // The proxy belongs to the new texture view; registering this activity as preview callback
        // routes every frame to onPreviewFrame.
        mCameraProxy = cameraTextureView.getCameraProxy();
        FsEngine.getInstance().initFaceSDKModel(this);
        FsEngine.getInstance().setFaceSDKCallback(this);
        mCameraProxy.setPreviewCallback(this);

        findViewById(R.id.face_identity_verify_cancel_button).setOnClickListener(this);

        if (mBottomJumpEnable) {
            mBottomTv.setText(mBottomJumpText);
            mBottomTv.setTextSize(17.0f);
            try {
                mBottomTv.setTextColor(Color.parseColor(mBottomJumpColor));
            } catch (Exception e) {
                // Any color string that fails to parse falls back to the fixed blue.
                mBottomTv.setTextColor(Color.parseColor("#3967ff"));
            }
            mBottomTv.setOnClickListener(this);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        isActForeground.set(false);
        // Camera, engine, timers, colorful step and frame requests are stopped first so no
        // callback arrives while the dialog state below is set.
        try {
            mThumbnailPresenter.cancelImagesRecordsTask();

            mCameraProxy.releaseCamera();
            FaceDetectStatusPool.resetDetectStatus();

            trackerListClear();

            FsEngine.getInstance().release();

            countDownDetectCancel();
            countDownDownGradeTimerCancel();
            if (mColorfulPresenter != null) {
                mColorfulPresenter.onStop();
            }

            cancelReqFaceFrame();

            // A normal pause offers the try-again dialog only while retries remain and drops any
            // pending identity request; without retries nothing is shown here and the next
            // onResume finishes. A pause for the FAQ only drops the request.
            if (!mGotoFAQ) {
                if (retryCount_total_last > 0) {
                    showDialogForType(DIALOG_TRY_AGAIN, "刷脸失败，请重试");
                    cancelrequestIdentityVerifyServer();
                }
                isShowFragment_retry = true;
            } else {
                isShowFragment_retry = true;
                cancelrequestIdentityVerifyServer();
            }

            noLight = false;

        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "onPause", e);
        }

    }

    /**
     * 关闭提示窗口
     */
    private void closeWarnDialog() {

        if (warnDialog != null) {
            warnDialog.dismiss();
            warnDialog = null;
        }

    }

    public void countDownDetectCancel() {
        // Nulling the field matters because countDownDetectStart creates a timer only when none is
        // held.
        if (mDetectFrameTimer != null) {
            mDetectFrameTimer.cancel();
            mDetectFrameTimer = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        mPreviewData = data;

        if (mFaceDetector == null) {
            JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "重新创建线程 width = " + mCameraProxy.getmPreviewWidth() + "  height = " + mCameraProxy.getmPreviewHeight());
            mFaceDetector = new FaceDetector(mCameraProxy.getmPreviewWidth(), mCameraProxy.getmPreviewHeight());
            mFaceDetector.nativeSetConfig(mFaceConfigHelper.buildServerFaceConfig(policyConfigForServer, mCameraProxy.getDegrees_for_pre(), face_actions));
            mFaceDetector.setDetectFrameCallback(this);
            mFaceDetector.start();
            if (mColorfulPresenter != null) {
                mColorfulPresenter.init(mFaceDetector, mCameraProxy.getDegrees_for_pre());
            }

            mThumbnailPresenter.init(mFaceDetector, mCameraProxy.getDegrees_for_pre());
            mTrackerHelper.trackPreviewSize(VerityFaceCheckActivity.this, mCameraProxy.getmPreviewWidth(), mCameraProxy.getmPreviewHeight());

            mCameraResizePresenter.setCameraParams(mCameraProxy, this);
        }

        // checkFrameSize decides the frame's fate: null passes it to the detector, a positive size
        // means the resolution changed, and any other size drops the frame.
        JDCNSize size = null;
        if (mCameraResizePresenter != null) {
            size = mCameraResizePresenter.checkFrameSize(data, camera);
        }

        if (size == null) {
            mFaceDetector.putFrame(data);
        } else if (size.getWidth() > 0 && size.getHeight() > 0) {
            // On a size change, detection pauses, the retry dialog is queued on the main thread,
            // and the detector is resized so the next attempt uses the new dimensions.
            cancelReqFaceFrame();
            mMainHandler.sendMessage(mMainHandler.obtainMessage(MSG_RESOLUTIONCHANGE_RETRY, "系统开小差，请重试！"));
            mFaceDetector.setPreviewSize(size.getWidth(), size.getHeight());
        }
    }

    @Override
    public void cameraResizeSuccess() {
        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "cameraResizeSuccess!!!!!");
        handleFrameDetectEnd(mFrameSelectEndBundle);
        mTrackerHelper.trackerTestMethod(VerityFaceCheckActivity.this, "checkDetectEnd", "cameraResizeSuccess", "" + mCurrentActionType);
    }


    @Override
    public void cameraResizeFaild() {
        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "cameraResizeFaild!!!!!");
        handleFrameDetectEnd(mFrameSelectEndBundle);
        mTrackerHelper.trackerTestMethod(VerityFaceCheckActivity.this, "checkDetectEnd", "cameraResizeFaild", "" + mCurrentActionType);
    }

    @Override
    public boolean canUploadThumbnail() {
        // Thumbnails are held back while a preview-size change is in progress and when there is no
        // resize presenter.
        return mCameraResizePresenter != null && !mCameraResizePresenter.isChangePreviewSizeProcessing();
    }

    /**
     * Clears mDetecting even when no detector exists yet, so callbacks stop being handled in every
     * case.
     */
    public void cancelReqFaceFrame() {
        if (mFaceDetector != null) {
            mFaceDetector.pauseDetect();
        }
        mDetecting = false;
    }

    /**
     * Leaves mDetecting unchanged when the detector has not been created yet.
     */
    public void requestFaceFrame() {
        if (mFaceDetector != null) {
            mFaceDetector.resumeDetect();
            mDetecting = true;
        }
    }


    /**
     * 倒计时，每隔一秒回调一次。
     *
     * @param second 秒数
     */
    @SuppressLint("SetTextI18n")
    public void countDownDetectStart(final int second, final int actionName) {
        // Keeps a running timer: if one exists only the label is refreshed, so callers that need a
        // new duration must cancel first, as timeOutTextShow does. The first label shows the raw
        // seconds, later ticks truncate to whole seconds and pad to two digits, e.g. 9999 ms left
        // shows 09s.
        mDetectFrameTimeout = false;

        txtId_countDownTime.setText(second + "s");

        if (mDetectFrameTimer == null) {
            mDetectFrameTimer = new CountDownTimer(second * 1000, 1000) {
                @Override
                public void onFinish() {
                    JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "countDownTimerDetectStart onFinish 1!");

                    // Runs under the same lock as onFaceDetectCallBack; the timeout flag is set
                    // and frames paused before anything else so no detection result can start
                    // submission after the timeout.
                    synchronized (mCountDownTimerLock) {
                        if (!isFinishing()) {
                            mDetectFrameTimeout = true;
                            cancelReqFaceFrame();
                            // Posted to the main looper so the loader is destroyed on the main
                            // thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    cancelrequestIdentityVerifyServer();
                                }
                            });

                            FaceDetectStatusPool.setDetectTimeout(null);
                            countDownDetectCancel();
                            // Snapshots the engine's frame statistics before the tracker call and
                            // before trackerListClear wipes the per-frame data.
                            getFaceSDKFrameInfo();

                            try {
                                if (1000 == actionName) {
                                    mTrackerHelper.silenceDetectTimeout(VerityFaceCheckActivity.this, retryCount_point);
                                } else {
                                    mTrackerHelper.trackActionFail(VerityFaceCheckActivity.this, mCurrentActionType);
                                }
                            } catch (Exception e) {
                                JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "countDownTimerDetectStart", e);
                            } finally {
                                trackerListClear();
                            }
                            // Retries remaining give the try-again dialog with thumbnails stopped;
                            // otherwise the verification ends with code 1.
                            if (retryCount_total_last > 0) {
                                mThumbnailPresenter.cancelImagesRecordsTask();
                                showDialogForType(DIALOG_TRY_AGAIN, "刷脸超时，请再试一次");
                            } else {
                                VerityFaceEngine.getInstance().callbackFinishSDK(1, "核验失败，超时后重试耗尽。", VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(), new Bundle());

                                mTrackerHelper.allFinishIdentity(VerityFaceCheckActivity.this, retryCount_point);
                                finish();
                            }
                        }

                        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "countDownTimerDetectStart onFinish 2!");
                    }

                }

                @Override
                public void onTick(long millisUntilFinished) {
                    DecimalFormat decimalFormat = new DecimalFormat("00");
                    int millisUntilFinishedSecondCeil = (int) (millisUntilFinished / 1000L);
                    // Strings are cached per whole second, so each value is formatted once per
                    // activity instance.
                    String result = mCountDownStrCache.get(millisUntilFinishedSecondCeil);
                    if (TextUtils.isEmpty(result)) {
                        result = decimalFormat.format(millisUntilFinishedSecondCeil);
                        mCountDownStrCache.put(millisUntilFinishedSecondCeil, result);
                    }
                    txtId_countDownTime.setText(result + "s");
                    isFinishing();
                }
            }.start();

        }
    }

    /**
     * 人脸降级回调时间，超时后，重新发送构建好的人脸参数
     *
     * @param second
     */
    public void countDownDownGradeTimerStart(int second) {
        // Only one downgrade timer runs at a time; a second request while one is held does
        // nothing.
        if (mDownGradeTimer == null) {
            mDownGradeTimer = new CountDownTimer(second * 1000, 1000) {
                @Override
                public void onFinish() {
                    // On expiry: frame statistics are snapshotted on the main thread, the
                    // downgrade is flagged and tracked, and the downgraded config goes to the
                    // detector, or to the engine if no detector exists yet.
                    if (!isFinishing()) {
                        countDownDownGradeTimerCancel();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                getFaceSDKFrameInfo();
                            }
                        });
                        try {
                            isDownGrade = true;
                            mTrackerHelper.trackDowngrage(VerityFaceCheckActivity.this, retryCount_point);
                            trackerListClear();
                        } catch (Exception e) {
                            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "countDownDownGradeTimerStart", e);
                        }
                        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "人脸降级！！！！！");
                        if (mFaceDetector != null) {
                            mFaceDetector.nativeSetConfig(mFaceConfigHelper.buildServerFaceConfigDowngraded(policyConfigForServer, mCameraProxy.getDegrees_for_pre(), face_actions));
                        } else {
                            FsEngine.getInstance().setFaceSDKConfig(mFaceConfigHelper.buildServerFaceConfigDowngraded(policyConfigForServer, mCameraProxy.getDegrees_for_pre(), face_actions));
                        }
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    isFinishing();
                }
            }.start();
        }
    }

    public void countDownDownGradeTimerCancel() {
        if (mDownGradeTimer != null) {
            mDownGradeTimer.cancel();
            mDownGradeTimer = null;
        }
    }

    private CountDownTimer mDetectFrameTimer;
    private CountDownTimer mDownGradeTimer;

    public void cancelrequestIdentityVerifyServer() {
        // destroyLoader drops any request in flight so its result is not delivered to
        // onLoadFinished.
        getSupportLoaderManager().destroyLoader(requestIdentityVerifyCallbacks.hashCode());
    }

    public void requestIdentityVerify() {
        // restartLoader discards any earlier request and starts a fresh one with the same id.
        getSupportLoaderManager().restartLoader(requestIdentityVerifyCallbacks.hashCode(), null, requestIdentityVerifyCallbacks);
    }

    @Override
    public void onFaceDetectCallBack(List<Bitmap> bitmaps, final List<byte[]> listBytes, Bundle frameSelectEndBundle, final int actionType, final int callbackType) {
        // Checked before taking the lock so paused or timed-out attempts return at once.
        if (!mDetecting || mDetectFrameTimeout) {
            return;
        }

        synchronized (mCountDownTimerLock) {

            // Type 1001 ends detection: the security code and face rectangle are saved when
            // present, frame statistics snapshotted, and the frames stored before the end is
            // handled.
            if (callbackType == 1001) {
                //验证结束回调
                if (mImageSecurityCodeEnable) {
                    byte[] security_code = frameSelectEndBundle.getByteArray("security_code");
                    IntentMemoryData.securityCode = security_code;
                }
                try {
                    //保存人脸框四个参数
                    Bundle detect1 = frameSelectEndBundle.getBundle("FsSDKFaceInfo");
                    if (detect1 != null) {
                        FaceRect faceRectSuccess = new FaceRect();
                        faceRectSuccess.setX0(detect1.getInt("x0"));
                        faceRectSuccess.setY0(detect1.getInt("y0"));
                        faceRectSuccess.setWidth(detect1.getInt("width"));
                        faceRectSuccess.setHeight(detect1.getInt("height"));
                        IntentMemoryData.faceRectSuccess = faceRectSuccess;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    getFaceSDKFrameInfo();

                    mTrackerHelper.trackActionEnd(VerityFaceCheckActivity.this, mCurrentActionType);
                    mTrackerHelper.trackDetectEnd(VerityFaceCheckActivity.this, retryCount_point, isDownGrade);

                    // Leftover frames from an earlier attempt are removed so the list holds only
                    // this attempt's frames.
                    if (IntentMemoryData.faceCheckListBytes != null && IntentMemoryData.faceCheckListBytes.size() > 0) {
                        mTrackerHelper.trackerTestMethod(VerityFaceCheckActivity.this, "checkListSize", "onFaceDetectCallBack", "size : " + IntentMemoryData.faceCheckListBytes.size());
                        IntentMemoryData.faceCheckListBytes.clear();
                    }

                    // For frames [a, b, c, d] the check list becomes [a, d] and b, c, d are
                    // appended to the activity list; a single frame gives [a] only. An empty or
                    // null list stores nothing and the end of detection is not handled.
                    if (listBytes != null && listBytes.size() > 0) {
                        //存入第一张人脸成功照
                        IntentMemoryData.faceCheckListBytes.add(listBytes.get(0));
                        //活体照/最后一张
                        if (listBytes.size() > 1) {
                            IntentMemoryData.faceCheckListBytes.add(listBytes.get(listBytes.size() - 1));

                            for (int i = 1; i < listBytes.size(); i++) {
                                IntentMemoryData.faceActivityListBytes.add(listBytes.get(i));
                            }
                        }

                        IntentMemoryData.faceDetectSdkDowngraded = isDownGrade;

                        // With the colorful step, the bundle is kept and the step starts after 300
                        // ms on the main thread; colorfulProcessFinish later resumes the flow.
                        if (mColorfulEnable) {
                            mFrameSelectEndBundle = frameSelectEndBundle;
                            if (mColorfulPresenter != null) {
                                mColorfulPresenter.colorfulStartPre();
                            }

                            mMainHandler.sendEmptyMessageDelayed(MSG_COLORFUL_START, 300);

                        } else {

                            // Without it, a pending preview-size change runs first and the resize
                            // callbacks submit the stored bundle; otherwise submission happens
                            // now.
                            if (mCameraResizePresenter != null && mCameraResizePresenter.isChangePreviewSizeEnable()) {
                                // 分辨率变更
                                this.mFrameSelectEndBundle = frameSelectEndBundle;
                                mMainHandler.sendEmptyMessage(MSG_CHANGE_PREVIEWSIZE);

                            } else {
                                handleFrameDetectEnd(frameSelectEndBundle);
                                mTrackerHelper.trackerTestMethod(VerityFaceCheckActivity.this, "checkDetectEnd", "onFaceDetectCallBack", "" + mCurrentActionType);
                            }
                        }

                    }
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "onFaceDetectCallBack", e);
                }

            } else if (callbackType == 1004) {
                trackerListClear();
                if (mCurrentActionType != 1000) {
                    mTrackerHelper.trackActionEnd(VerityFaceCheckActivity.this, mCurrentActionType);
                }
                mTrackerHelper.trackActionBegin(VerityFaceCheckActivity.this, actionType);
                mCurrentActionType = actionType;
            } else if (callbackType == 1015) {
                mTrackerHelper.trackActionBreak(VerityFaceCheckActivity.this, mCurrentActionType);
                /*
                 * 中断检测，暂停监测
                 */
                cancelReqFaceFrame();
            }
        }

        // View work is posted to the main looper whatever thread delivers the callback; the
        // timeout flag is checked again because the timer may have fired after the lock was
        // released.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mDetectFrameTimeout) {
                    return;
                }
                if (callbackType == 1004) {

                    // The action change now comes from a real callback, so the tip mapping must
                    // not switch the animation again.
                    isNotCallbackActChange = true;//SDK真正回调了。这里就不能更换动画了。让映射中让开始回调的动画执行完毕。
                    faceActionAnimationChange(actionType);
                    timeOutTextShow(actionType);
                    setCircleProgress(actionType);

                } else if (callbackType == 1001) {
                    // Completion fills the progress ring completely.
                    mCircleProgress.setValue(mCircleProgress.getMaxValue());
                } else if (callbackType == 1015) {
                    if (mColorfulPresenter != null && mColorfulPresenter.isColorfulMode()) {
                        mColorfulPresenter.stopColorful();
                    }
                    showRetryDialog("人脸出框，请重试");
                }
                setShowSilenceTipsText(actionType, callbackType);
            }
        });
    }

    /**
     * 刷脸完成动作绘制完毕后，回调
     *
     * @param frameSelectEndBundle 刷脸取证图片
     */
    private void handleFrameDetectEnd(final Bundle frameSelectEndBundle) {

        // Frames, the detection timer and the downgrade timer stop before anything else so no
        // timeout can fire while the result is uploaded.
        cancelReqFaceFrame();
        countDownDetectCancel();
        countDownDownGradeTimerCancel();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                faceAnimationViewIsShow(false);
                resetOldScreenBright();

                // Submission is skipped when the status pool reports a timeout for this attempt.
                if (!FaceDetectStatusPool.getDetectTimeout().getBoolean("isTimeout")) {
                    lay_loading.setVisibility(View.VISIBLE);//延迟等待页面显示
                    // Scene 2 sends no identity request; it only starts the image service and
                    // finishes immediately with an attach-image callback.
                    if (scene_config != 2) {
                        requestIdentityVerify();//if !=2 ,进入请求身份证校验
                    }
                    //删除存在的回调
                    mThumbnailPresenter.cancelImagesRecordsTask();
                    // The service receives the preview size so it can interpret the stored frames.
                    Intent intent1 = new Intent(VerityFaceCheckActivity.this, AysImgIntentService.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("pre_width", mCameraProxy.getmPreviewWidth());
                    bundle.putInt("pre_height", mCameraProxy.getmPreviewHeight());
                    intent1.putExtra("AysImgIntentService", bundle);
                    startService(intent1);
                    if (scene_config == 2) {
                        VerityFaceEngine.getInstance().callbackFinishSDKAttachImg(0, "原子核验完成", VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(), new Bundle());
                        finish();
                    }
                }
            }
        });

        // Runs on the calling thread without waiting for the posted block, storing the pose,
        // brightness and occlusion values of the final face for tracking.
        Bundle bundle = frameSelectEndBundle.getBundle("FsSDKFaceInfo");
        if (bundle != null) {
            FaceInfo faceInfo = new FaceInfo();
            faceInfo.setFaceYaw(bundle.getFloat("faceYaw"));
            faceInfo.setFacePitch(bundle.getFloat("facePitch"));
            faceInfo.setFaceRoll(bundle.getFloat("faceRoll"));
            faceInfo.setFaceBrightness(bundle.getFloat("faceBrightness"));
            faceInfo.setOccMouth(bundle.getFloat("occMouth"));
            faceInfo.setOccEyeL(bundle.getFloat("occEyeL"));
            faceInfo.setOccEyeR(bundle.getFloat("occEyeR"));
            TrackerFaceFrameData.faceInfoFrameSuccess = faceInfo;
        }

    }

    @Override
    public void facePerFrameCallback(List<Bundle> bundleList, byte[] data) {

        // Only the first face bundle is recorded; a frame without faces adds an empty FaceInfo, so
        // the list gets one entry per frame.
        if (bundleList != null && !bundleList.isEmpty()) {
            FaceInfo faceInfo = new FaceInfo();
            faceInfo.setFaceYaw(bundleList.get(0).getFloat("faceYaw"));
            faceInfo.setFacePitch(bundleList.get(0).getFloat("facePitch"));
            faceInfo.setFaceRoll(bundleList.get(0).getFloat("faceRoll"));
            faceInfo.setFaceBrightness(bundleList.get(0).getFloat("faceBrightness"));
            faceInfo.setFaceBlur(bundleList.get(0).getFloat("faceBlur"));
            faceInfo.setOccMouth(bundleList.get(0).getFloat("occMouth"));
            faceInfo.setOccEyeL(bundleList.get(0).getFloat("occEyeL"));
            faceInfo.setOccEyeR(bundleList.get(0).getFloat("occEyeR"));
            faceInfo.setStrEyeProb(bundleList.get(0).getString("strEyeProb"));
            faceInfo.setStrMouthProb(bundleList.get(0).getString("strMouthProb"));
            faceInfo.setStrHeadActionProb(bundleList.get(0).getString("strHeadActionProb"));
            TrackerFaceFrameData.faceInfoList.add(faceInfo);
            faceIsShow = true;
            if (!faceIsShow_timeStart) {
                faceIsShow_timeStart = true;
                // Sent through MainHandler so the CountDownTimer is created on the main looper
                // even if this callback runs elsewhere.
                if (liveMode == 1000) {
                    mMainHandler.sendMessage(mMainHandler.obtainMessage(MSG_CCOUNTDOWN_DOWNGRADE_TIMERSTART, timeout_policy_downGrade, 0));
                }
            }
        } else {
            FaceInfo faceInfo = new FaceInfo();
            TrackerFaceFrameData.faceInfoList.add(faceInfo);
        }
    }

    @Override
    public void onFaceSdkInitResult(int resultCode, String msg) {

        // Result 2001 ends the flow with code 4 and an empty token; every other result code is
        // ignored here.
        if (2001 == resultCode) {
            VerityFaceEngine.getInstance().callbackFinishSDK(4, "没有相机权限，或so没有成功加载", "", new Bundle());
            mTrackerHelper.allFinishFace(VerityFaceCheckActivity.this, retryCount_point);
            finish();
            mTrackerHelper.allFinishIdentity(VerityFaceCheckActivity.this, retryCount_point);
        }
    }

    /**
     * 动画加载配置
     */
    private void initFaceActionsAnimations() {
        try {
            // The silent animation loops without end, since a repeat count of -1 is infinite for
            // Lottie. The listener is added to the newly inflated view on each resume and calls
            // colorfulTimerStart whenever an animation on it ends, if a colorful presenter exists.
            faceAnimationView = (LottieAnimationView) findViewById(R.id.animation_view);
            if (faceAnimationView != null) {
                faceAnimationView.cancelAnimation();
                faceAnimationView.setAnimation(json_file_silence);
                faceAnimationView.setRepeatCount(-1);
                faceAnimationView.playAnimation();
                faceAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (mColorfulPresenter != null) {
                            mColorfulPresenter.colorfulTimerStart();
                        }
                    }
                });
            }
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "initFaceActionsAnimations", e);
        }
    }

    @Override
    public byte[] getPreviewData() {
        // Returns the latest frame reference; it is null until the first preview frame arrives.
        return mPreviewData;
    }


    /**
     * 面部SDK验证结果更新
     */
    private synchronized void getFaceSDKFrameInfo() {

        // Synchronized on the activity, the same monitor trackerListClear uses, so a snapshot and
        // a clear never interleave. frameInfo is always replaced, with an empty FrameInfo when the
        // engine returns null.
        FrameInfo frameInfo = new FrameInfo();
        FsSDKFrameInfo frameInfoTemp = FsEngine.getInstance().getFaceSDKFrameInfo();

        if (frameInfoTemp != null) {
            frameInfo.setFind_face(frameInfoTemp.getFind_face());
            frameInfo.setFrame_blink(frameInfoTemp.getFrame_blink());
            frameInfo.setFrame_blur(frameInfoTemp.getFrame_blur());
            frameInfo.setFrame_far(frameInfoTemp.getFrame_far());
            frameInfo.setFrame_near(frameInfoTemp.getFrame_near());
            frameInfo.setFrame_num(frameInfoTemp.getFrame_num());
            frameInfo.setFrame_out(frameInfoTemp.getFrame_out());
            frameInfo.setFrame_pose(frameInfoTemp.getFrame_pose());
        }

        TrackerFaceFrameData.frameInfo = frameInfo;

    }

    private void getFaceActionRulesPositionActions() {

        try {
            // Advances only while rules remain; once exhausted, face_actions keeps the previous
            // list. An exception appends action "1003" to the current list instead.
            if (face_action_rules != null && face_action_rules.size() > 0 && face_action_rules_position < face_action_rules.size()) {
                face_actions = face_action_rules.get(face_action_rules_position).face_actions;
                face_action_rules_position++;
            }
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "getFaceActionRulesPositionActions", e);
            face_actions.add("1003");
        }

        if (JDCNLogUtils.isDebug()) {
            JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "===========================================");
            for (String str : face_actions) {
                JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "getFaceActionRulesPositionActions = " + str);
            }
            JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "===========================================");
        }

    }


    @Override
    public void setColorfulCircleProgress(float v) {
        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "setColorfulCircleProgress percent = " + v);
        // v is taken as a fraction of the ring's maximum, e.g. 0.5 fills half of it.
        mCircleProgress.setValue(mCircleProgress.getMaxValue() * v);
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive; a
     * message arriving after it is collected is dropped. Created in onCreate without a looper
     * argument, so it runs on the main thread.
     */
    private static class MainHandler extends Handler {

        WeakReference<VerityFaceCheckActivity> mHost;

        MainHandler(VerityFaceCheckActivity activity) {
            mHost = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            //实时取出一次强引用
            VerityFaceCheckActivity activity = mHost.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_CHANGE_PREVIEWSIZE:
                    activity.changePreviewSize();
                    break;
                case MSG_RESOLUTIONCHANGE_RETRY:
                    String str = (String) msg.obj;
                    activity.showRetryDialog(str);
                    break;
                case MSG_CCOUNTDOWN_DOWNGRADE_TIMERSTART:
                    int time = msg.arg1;
                    activity.countDownDownGradeTimerStart(time);
                    break;
                case MSG_DIALOG_CLEAR_SHOW_STATUS:
                    JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "清除对话框显示中的状态信息");
                    break;
                case MSG_COLORFUL_START:
                    activity.colorfulStart();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Detection and downgrade timers are cancelled first so neither fires while the colorful step
     * runs.
     */
    private void colorfulStart() {
        isNotCallbackActChange = false;
        countDownDetectCancel();
        countDownDownGradeTimerCancel();
        if (mColorfulPresenter != null) {
            mColorfulPresenter.colorfulStart();
        }
    }

    private void changePreviewSize() {
        if (mCameraResizePresenter != null) {
            cancelReqFaceFrame();
            countDownDetectCancel();
            countDownDownGradeTimerCancel();
            mThumbnailPresenter.cancelImagesRecordsTask();
            // The last preview frame is converted from NV21, rotated back by the camera rotation
            // and shown as a still cover while the camera changes size; tryAgain hides the cover
            // again.
            if (mFaceDetector != null && mPreviewData != null) {
                JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "准备开始对图片旋转");
                Bitmap temp = ImageUtils.nv21ToBitmap(this, mPreviewData, mFaceDetector.getPreviewWidth(), mFaceDetector.getPreviewHeight());
                Bitmap bitmap = ImageUtils.rotateBitmap(temp, -mCameraProxy.getDegrees_for_pre());

                if (bitmap != null) {
                    mPreviewCoverIv.setVisibility(View.VISIBLE);
                    mPreviewCoverIv.setImageBitmap(bitmap);
                }

                JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "结束开始对图片旋转");
            }
            mCameraResizePresenter.changePreviewSize(mCameraProxy);
        }
    }

    /**
     * 根据当前动作在动作列表中的位置设置进度。
     */
    private void setCircleProgress(int actionType) {
        try {


            if (face_actions != null && face_actions.size() > 0) {
                // Progress is the action's position out of the count plus one. With actions
                // "1003","1005" and type 1005: index 1 gives 2, so 2 of 3 is shown. A type not in
                // the list gives index -1, so 0. The last share stays for the 1001 completion,
                // which fills the ring.
                int position = face_actions.indexOf(actionType + "") + 1;
                String str = "face_actions position : " + position;
                float va = position / (float) (face_actions.size() + 1);
                mCircleProgress.setValue(mCircleProgress.getMaxValue() * va);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 人脸动画更换
     *
     * @param actionType
     */
    @Override
    public void faceActionAnimationChange(int actionType) {

        // Each known action type loads its own looping Lottie file; 10000 plays the colorful file
        // once, and unknown types keep the current animation.
        switch (actionType) {
            case 1000:
                try {

                    faceAnimationView.cancelAnimation();
                    faceAnimationView.setAnimation(json_file_silence);
                    faceAnimationView.setRepeatCount(-1);
                    faceAnimationView.playAnimation();
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "faceActionAnimationChange", e);
                }
                break;
            case 1003:
                try {
                    faceAnimationView.cancelAnimation();
                    faceAnimationView.setAnimation(json_file_eyeBlink);
                    faceAnimationView.setRepeatCount(-1);
                    faceAnimationView.playAnimation();
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "faceActionAnimationChange", e);
                }
                break;
            case 1005:
                try {
                    faceAnimationView.cancelAnimation();
                    faceAnimationView.setAnimation(json_file_nodeHead);
                    faceAnimationView.setRepeatCount(-1);
                    faceAnimationView.playAnimation();
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "faceActionAnimationChange", e);
                }
                break;
            case 1002:
                try {
                    faceAnimationView.cancelAnimation();
                    faceAnimationView.setAnimation(json_file_openMouth);
                    faceAnimationView.setRepeatCount(-1);
                    faceAnimationView.playAnimation();
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "faceActionAnimationChange", e);
                }
                break;
            case 1004:
                try {
                    faceAnimationView.cancelAnimation();
                    faceAnimationView.setAnimation(json_file_shakeHead);
                    faceAnimationView.setRepeatCount(-1);
                    faceAnimationView.playAnimation();
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "faceActionAnimationChange", e);
                }
                break;
            case 10000:
                try {
                    //炫彩动画只播放一次
                    faceAnimationView.cancelAnimation();
                    faceAnimationView.setAnimation(json_file_colorfull);
                    faceAnimationView.setRepeatCount(0);
                    faceAnimationView.playAnimation();
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "faceActionAnimationChange", e);
                }
                break;
            default:
                break;
        }

    }

    private void showRetryDialog(String msg) {
        // Stops the detection countdown, brightness, tips and thumbnails before offering a retry,
        // or finishes with code 1 when no retries remain.
        countDownDetectCancel();
        resetOldScreenBright();
        setShowTipTestReset();

        //停止缩略图上传任务
        mThumbnailPresenter.cancelImagesRecordsTask();

        if (retryCount_total_last > 0) {
            showDialogForType(DIALOG_TRY_AGAIN, msg);
        } else {
            VerityFaceEngine.getInstance().callbackFinishSDK(1, "核验失败", VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(), new Bundle());
            mTrackerHelper.allFinishFace(VerityFaceCheckActivity.this, retryCount_point);
            finish();
        }
    }

    private void setShowTipTestReset() {
        // The string is a non-empty literal, so the check always passes; the progress ring is
        // reset with the text.
        String initializing = "请正对屏幕";
        if (!TextUtils.isEmpty(initializing)) {
            actionTextView.setText(initializing);
        }
        mCircleProgress.reset();
    }

    /**
     * 人脸验活显示提示的文本信息
     */
    private void setShowSilenceTipsText(int actionType, int callbackType) {
        // Tips are frozen during the colorful step, whose presenter sets its own text.
        if (mColorfulPresenter != null && mColorfulPresenter.isColorfulMode()) {
            return;
        }
        // Type 1011 after a real action change shows the current action's tip; every other case
        // uses the silent tip for the callback type. Empty tips leave the text unchanged.
        if (isNotCallbackActChange && callbackType == 1011) {
            String text = mTipTextHelper.getTipTextByActionType(mCurrentActionType);
            if (!TextUtils.isEmpty(text)) {
                actionTextView.setText(text);
            }
        } else {
            String text = mTipTextHelper.getSilentTipTextByCallbackType(callbackType);
            if (!TextUtils.isEmpty(text)) {
                actionTextView.setText(text);
            }
        }
    }


    private void setOpenBackgroundLight() {
        try {
            //亮度已是最大值时直接跳过
            oldScreenBright = BrightnessTools.getScreenBrightness(this);
            if (oldScreenBright == 255) {
                return;
            }
            // Automatic brightness is switched off before writing 0xff, because a manual level
            // would be replaced while auto mode stays on. Any exception sets noLight.
            if (BrightnessTools.isAutoBrightness(this)) {
                BrightnessTools.stopAutoBrightness(this);
            }
            BrightnessTools.setBrightness(this, 0xff);
        } catch (Exception e) {
            e.printStackTrace();
            noLight = true;
        }
    }

    /**
     * 用户点击“再试一次”清楚之前参数信息，重新开启识别服务
     */
    private void tryAgain() {
        try {
            JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "tryAgain 1 !!!!!!!!!!!!!!!!!!!!!");
            // Clears stored frames and puts the timeout status back to false, so
            // handleFrameDetectEnd will submit the next attempt.
            IntentMemoryData.clearMemory();
            mCurrentActionType = 1000;

            mDetectFrameTimeout = false;


            setShowTipTestReset();

            Bundle detectTimeoutTemp = new Bundle();
            detectTimeoutTemp.putBoolean("isTimeout", false);
            FaceDetectStatusPool.setDetectTimeout(detectTimeoutTemp);
            if (mCameraResizePresenter != null && mCameraResizePresenter.isChangePreviewSizeEnable()) {
                mPreviewCoverIv.setVisibility(View.GONE);
            }
            //清空Tracker数据
            trackerListClear();

            mDetecting = true;
            faceAnimationViewIsShow(true);
            // The first-phase countdown restarts with type 1000; the one from the previous attempt
            // was already cancelled on every path that shows the retry dialog.
            countDownDetectStart(timeout_detect_frame, 1000);

            faceActionAnimationChange(1000);
            isNotCallbackActChange = false;//重置变量。

            // Moves to the next action rule before the config below is built, so the new attempt
            // uses its action list.
            getFaceActionRulesPositionActions();

            if (mColorfulEnable) {
                if (mColorfulPresenter != null) {
                    mColorfulPresenter.reset();
                }
            }

            //重新构建SessionId
            VerityFaceEngine.getInstance().getIdentitySdkParams().buildLocalSessionId();
            // A FAQ return restarts the attempt without counting it as a retry.
            if (!mGotoFAQ) {
                retryCount_total_last--;
                retryCount_point++;
                mTrackerHelper.trackTryAgain(VerityFaceCheckActivity.this, retryCount_point);
            } else {
                mGotoFAQ = false;
            }

            //拍摄照片
            if (sdk_verification_report_enable) {
                mThumbnailPresenter.startImagesRecordsTask(timeDur_Tracker_interval);
            }

            setOpenBackgroundLight();

            Bundle detectBundle;
            // Without a FAQ cache the config is built fresh; with one, the cached bundle gets the
            // current action list merged in and is used once.
            if (mFAQCacheDetectConfig == null) {
                detectBundle = mFaceConfigHelper.buildServerFaceConfig(policyConfigForServer, mCameraProxy.getDegrees_for_pre(), face_actions);
            } else {
                mFaceConfigHelper.handleActionConfig(mFAQCacheDetectConfig, face_actions);
                detectBundle = mFAQCacheDetectConfig;
                mFaceConfigHelper.handleActionConfig(detectBundle, face_actions);
                mFAQCacheDetectConfig = null;
            }

            // The config is pushed and the native side resumed on the detector if it exists,
            // otherwise on the engine, before frame requests start again.
            if (mFaceDetector != null) {
                mFaceDetector.nativeSetConfig(detectBundle);
            } else {
                FsEngine.getInstance().setFaceSDKConfig(detectBundle);
            }


            if (mFaceDetector != null) {
                mFaceDetector.nativeResume();
            } else {
                FsEngine.getInstance().detectFaceSDKResume();
            }


            requestFaceFrame();

            JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "tryAgain 2 !!!!!!!!!!!!!!!!!!!!!");

        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "tryAgain", e);
        }
    }

    private void trackerListClear() {
        // Shares the activity monitor with getFaceSDKFrameInfo; frameInfo is left as an empty
        // object, never null, after a clear.
        synchronized (this) {
            if (!TrackerFaceFrameData.faceInfoList.isEmpty()) {
                TrackerFaceFrameData.faceInfoList.clear();
            }
            TrackerFaceFrameData.frameInfo = null;
            TrackerFaceFrameData.frameInfo = new FrameInfo();
        }
    }

    /**
     * 监听 手机系统 返回键
     */
    @Override
    public void onBackPressed() {
        // The superclass finishes the activity and the cancel callback with code 3 follows,
        // without tracker events.
        super.onBackPressed();
        VerityFaceEngine.getInstance().callbackFinishSDK(3, "用户取消核验", VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(), new Bundle());
    }

    /**
     * verityUserCancel 用户取消 finish 时，处理逻辑
     */
    private void verityUserCancel() {
        // Each finish helper sends the same result code to the host callback and to both tracker
        // events: 3 here, 1 for failure, 6 for the risk warning.
        VerityFaceEngine.getInstance().callbackFinishSDK(3, "用户取消核验", VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(), new Bundle());
        mTrackerHelper.allFinishFace(VerityFaceCheckActivity.this, retryCount_point, 3);
        finish();
        mTrackerHelper.allFinishIdentity(VerityFaceCheckActivity.this, retryCount_point, 3);
    }


    private void verityFailFinish(String msg) {
        VerityFaceEngine.getInstance().callbackFinishSDK(1, msg, VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(), new Bundle());
        mTrackerHelper.allFinishFace(VerityFaceCheckActivity.this, retryCount_point, 1);
        finish();
        mTrackerHelper.allFinishIdentity(VerityFaceCheckActivity.this, retryCount_point, 1);
    }

    private void verityWarn() {
        VerityFaceEngine.getInstance().callbackFinishSDK(6, "环境存在风险", VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(), new Bundle());
        mTrackerHelper.allFinishFace(VerityFaceCheckActivity.this, retryCount_point, 6);
        finish();
        mTrackerHelper.allFinishIdentity(VerityFaceCheckActivity.this, retryCount_point, 6);
    }

    private void showDialogForType(int type, String msg) {
        // The first dialog wins: while one is showing, later requests are ignored, and a finishing
        // activity shows none.
        if (isFinishing()) {
            return;
        }

        if (warnDialog != null && warnDialog.isShowing()) {
            return;
        }

        if (warnDialog == null) {
            warnDialog = new VerityFaceDialog(VerityFaceCheckActivity.this);
        }

        // Back only closes the dialog, so it never finishes the activity.
        warnDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //返回键只关闭对话框
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeWarnDialog();
                    return true;
                }
                return false;
            }
        });

        // The positive label is the retry text unless the dialog is the link type; the single type
        // hides the pair and keeps the acknowledge button.
        String eng = "再试一次";
        boolean single = false;
        switch (type) {
            case DIALOG_TO_LINK:
                eng = "更多信息";
                break;

            case DIALOG_SINGLE:
                single = true;
                break;
            default:
                break;
        }

        warnDialog.setMessage(msg).setNegtive("取消").setPositive(eng).setSureKnow("我知道了").setSingle(single).setOnClickBottomListener(new VerityFaceDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // The link button opens the guide page and leaves the dialog open; the other types
                // retry and then close it.
                if (type == DIALOG_TO_LINK) {
                    VerifyFAQWebActivity.intentTo(VerityFaceCheckActivity.this, new_guide_link);
                } else {
                    tryAgain();
                    closeWarnDialog();
                }
            }

            @Override
            public void onNegtiveClick() {
                closeWarnDialog();

                verityUserCancel();
                finish();
            }

            @Override
            public void onSureKnowClick() {

                closeWarnDialog();
                // Only server code 1183 ends with the risk result; every other acknowledgment ends
                // as a failure.
                if (mSeverCode == 1183) {
                    verityWarn();
                } else {
                    verityFailFinish("校验失败，请返回上层重试");
                }
            }
        });
        if (!isFinishing() && !warnDialog.isShowing()) {
            warnDialog.show();
        }
    }

    /**
     * 动画显示倒计时展示
     *
     * @param actionType
     */
    private void timeOutTextShow(int actionType) {

        // Default of 10 seconds applies to types without a policy key and to unparsable values.
        int action_timeOut = 10;
        final PolicyConfigForServer policyConfigForServer = VerityFaceEngine.getInstance().getPolicyConfigForServer();
        // Cancelled first because countDownDetectStart keeps any running timer.
        countDownDetectCancel();

        switch (actionType) {
            case 1003:
                try {
                    action_timeOut = Integer.parseInt(policyConfigForServer.faceSdk.config.face_action_timeout_1003);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "timeOutTextShow", e);
                }
                break;
            case 1005:
                try {
                    action_timeOut = Integer.parseInt(policyConfigForServer.faceSdk.config.face_action_timeout_1005);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "timeOutTextShow", e);
                }
                break;
            case 1002:
                try {
                    action_timeOut = Integer.parseInt(policyConfigForServer.faceSdk.config.face_action_timeout_1002);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "timeOutTextShow", e);
                }
                break;
            case 1004:
                try {
                    action_timeOut = Integer.parseInt(policyConfigForServer.faceSdk.config.face_action_timeout_1004);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "timeOutTextShow", e);
                }
                break;
            default:
                break;
        }
        try {
            countDownDetectStart(action_timeOut, actionType);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "timeOutTextShow", e);
        }

    }

    private void resetOldScreenBright() {
        try {

            if (BrightnessTools.isAutoBrightness(this)) {
                BrightnessTools.stopAutoBrightness(this);
            }
            BrightnessTools.setBrightness(this, oldScreenBright);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "resetOldScreenBright", e);
        }
    }

    private void faceAnimationViewIsShow(boolean isShow) {
        if (isShow) {
            faceAnimationView.setVisibility(View.VISIBLE);
            actionTextView.setVisibility(View.VISIBLE);
            actionTextView.setText(R.string.identify_face_focus);
        } else {
            if (faceAnimationView != null && actionTextView != null) {
                faceAnimationView.setVisibility(View.INVISIBLE);
                actionTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vf_faq_tv) {
            // The flag and the cached config must be set before the FAQ page opens, because
            // onPause checks the flag and tryAgain consumes the cache on return.
            mGotoFAQ = true;
            mFAQCacheDetectConfig = mFaceConfigHelper.buildServerFaceConfig(policyConfigForServer, mCameraProxy.getDegrees_for_pre(), face_actions);
            VerifyFAQWebActivity.intentTo(this, mFaqUrl);
        } else if (v.getId() == R.id.vf_bottom_tv) {
            // The jump link ends the flow with code 7.
            VerityFaceEngine.getInstance().callbackFinishSDK(7, "用户点击跳转", VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(), new Bundle());
            mTrackerHelper.allFinishFace(VerityFaceCheckActivity.this, retryCount_point);
            finish();
        } else if (v.getId() == R.id.face_identity_verify_cancel_button) {
            try {
                // Frame statistics are captured and the exit tracked before the data is cleared
                // and the cancel callback with code 3 is sent.
                getFaceSDKFrameInfo();
                mTrackerHelper.trackExist(VerityFaceCheckActivity.this, retryCount_point);
                //清空Tracker数据
                trackerListClear();
            } catch (Exception e) {
                JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "initView", e);
            }
            VerityFaceEngine.getInstance().callbackFinishSDK(3, "用户取消核验", VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(), new Bundle());
            mTrackerHelper.allFinishFace(VerityFaceCheckActivity.this, retryCount_point);
            finish();
        }
    }

    @Override
    public void setLottieLayoutVisibility(int visibility) {
        mLottieRl.setVisibility(visibility);
    }

    @Override
    public void setMainLayoutBackgroundColor(int color) {
        mMainRl.setBackgroundColor(color);
    }

    @Override
    public void setMainLayoutBackgroundResource(int colorResId) {
        mMainRl.setBackgroundResource(colorResId);
    }

    @Override
    public void setFAQVisibility(int visibility) {
        // VISIBLE is honored only when FAQ is enabled, GONE always, and any other value is
        // ignored.
        if (mFaqEnable && visibility == View.VISIBLE) {
            mFaqTv.setVisibility(visibility);
        }
        if (visibility == View.GONE) {
            mFaqTv.setVisibility(visibility);
        }
    }

    @Override
    public void setBottomTvVisibility(int visibility) {
        mBottomTv.setVisibility(visibility);
    }

    @Override
    public void setCountDownTimeTvVisibility(int visibility) {
        txtId_countDownTime.setVisibility(visibility);
    }

    @Override
    public void setActionViewText(int textResId) {
        actionTextView.setText(textResId);
    }

    @Override
    public void setActionViewColor(int color) {
        actionTextView.setTextColor(color);
    }

    @Override
    public void setGradientColors(int[] gradientColors) {
        mCircleProgress.setGradientColors(gradientColors);
    }

    @Override
    public void circleProgressReset() {
        mCircleProgress.reset();
    }

    @Override
    public void colorfulProcessFinish() {
        //分辨率变更
        if (mCameraResizePresenter != null && mCameraResizePresenter.isChangePreviewSizeEnable()) {
            mMainHandler.sendEmptyMessage(MSG_CHANGE_PREVIEWSIZE);
        } else {
            handleFrameDetectEnd(mFrameSelectEndBundle);
            mTrackerHelper.trackerTestMethod(VerityFaceCheckActivity.this, "checkDetectEnd", "colorfulProcessFinish", "" + mCurrentActionType);
        }
    }

    @Override
    public Context getMVPContext() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A result of -1 is a denial; when rationale is no longer shown the flow ends with code 4.
        // Results are forwarded to the texture view only when it exists, then to the superclass.
        if (cameraTextureView != null) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!shouldShowRequestPermissionRationale(permissions[i])) {
                            VerityFaceEngine.getInstance().callbackFinishSDK(4, "没有相机权限，或so没有成功加载", "", new Bundle());
                            mTrackerHelper.allFinishFace(VerityFaceCheckActivity.this, retryCount_point);
                            finish();
                            mTrackerHelper.allFinishIdentity(VerityFaceCheckActivity.this, retryCount_point);
                        }
                    }
                }
            }
            cameraTextureView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

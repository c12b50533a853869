/*
 * Runs a passive face check screen: camera preview frames go to FsEngine on a background detection
 * thread until the engine reports a detected face or a countdown runs out. On detection the
 * captured images are stored in IntentMemoryData, a finishing animation plays, and a loader sends
 * the verification request whose response leads to a success animation or a warning dialog. The
 * dialog lets the user retry while retries remain, open a guide link, or give up, and each of the
 * four finishing methods reports a result code through VerityFaceEngine before finishing. Atomic
 * flags shared by the main, camera and detection threads make each detection round stop only once
 * and keep late network errors from opening dialogs.
 */
package com.selroza.risk.identity.face.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.fenrelin.fcsdk.FsEngine;
import com.fenrelin.fcsdk.FsEngineCallback;
import com.fenrelin.fcsdk.camera.FsCameraProxy;
import com.fenrelin.fcsdk.camera.FsCameraTextureView;
import com.selroza.risk.identity.face.R;
import com.selroza.risk.identity.face.VerityFaceEngine;
import com.selroza.risk.identity.face.bean.IdentityResultIn;
import com.selroza.risk.identity.face.bean.IntentMemoryData;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;
import com.selroza.risk.identity.face.constants.VerifyFaceContants;
import com.selroza.risk.identity.face.loader.ReqIdentityVerifyLoader;
import com.selroza.risk.identity.face.presenter.FaceConfigHelper;
import com.selroza.risk.identity.face.presenter.TrackerHelper;
import com.selroza.risk.identity.face.protocol.ThumbnailUpReportProtocol;
import com.selroza.risk.identity.face.utils.BrightnessTools;
import com.selroza.risk.identity.face.utils.OMPAffinityOperator;
import com.selroza.risk.identity.face.view.VerityFaceDialog;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 无感刷脸
 */
public class VerityFaceInvisibleActivity extends FragmentActivity implements FsEngineCallback, Camera.PreviewCallback {
    /**
     * Message.what used to hand a preview frame to the detection thread; DetectFaceHandlerCallback
     * ignores any other value.
     */
    private static final int DETECT_FACE = 1;

    /**
     * Single-thread scheduler for thumbnail uploads, created by openUpReport and shut down and
     * nulled by cancelUpReport, so null means no upload is running.
     */
    private ScheduledExecutorService upReportPool;
    /**
     * Reasons passed to performOnStopDetected: success waits for the network check, timeout opens
     * a retry dialog, pause only drops the captured images.
     */
    private static final int STOP_DETECT_FOR_SUCCESS = 0;
    private static final int STOP_DETECT_FOR_TIMEOUT = 1;
    private static final int STOP_DETECT_FOR_ACT_PAUSE = 2;
    /**
     * Dialog styles: one button that ends as failure, a cancel and retry pair, or a pair whose
     * positive button opens new_guide_link.
     */
    private static final int DIALOG_SINGLE = 1;

    private static final int DIALOG_TRY_AGAIN = 2;

    private static final int DIALOG_TO_LINK = 3;

    /**
     * Which event asks showWarn for a result; response errors open a dialog only while a network
     * check is marked as pending.
     */
    private static final int PERFORM_RESUME = 1;
    private static final int PERFORM_TIMEOUT = 2;
    private static final int PERFORM_RESPONSE_ERROR = 3;
    private static final int PERFORM_RESPONSE_SUCCESS = 4;

    /**
     * Static, so it outlives the activity; set to true when raising the screen brightness throws.
     */
    public static boolean noLight = false;
    /**
     * Brightness read in onResume before forcing full brightness and written back in onPause.
     */
    private int oldScreenBright;
    public static final String serverCode_Key = "serverCode";
    /**
     * Last server result code; it goes into the failure, success and cancel bundles as text, and
     * stays 0 until a response with a code arrives.
     */
    private int mSeverCode;

    private TrackerHelper mTrackerHelper;

    /**
     * Both values are in seconds; the timeout becomes the countdown length and the interval
     * becomes the upload period, with these defaults used when the policy value is missing or
     * unparsable.
     */
    private int sdk_face_detection_timeout = 10;
    private int timeDur_Tracker_interval = 3;
    /**
     * Volatile because the camera callback writes the latest frame and the upload pool thread
     * reads it.
     */
    private volatile byte[] mPreviewData = null;


    private FaceConfigHelper mFaceConfigHelper;

    private volatile boolean mImageSecurityCodeEnable = false;
    private volatile boolean sdk_verification_report_enable = false;
    private boolean openmp_flag;

    /**
     * Only the first onResume may start detection through this flag; later resumes take the
     * success or failure branch instead.
     */
    private AtomicBoolean isFirstInPage = new AtomicBoolean(true);
    /**
     * Cleared in onPause; showWarn does nothing while it is false, so no dialog or success
     * animation starts in the background.
     */
    private AtomicBoolean isActForeground = new AtomicBoolean(true);
    /**
     * isDetectOpenFrame is true while a round accepts frames and is cleared once when it stops;
     * isDetectOpenResume makes the next preview frame configure and resume the engine instead of
     * being detected.
     */
    private AtomicBoolean isDetectOpenFrame = new AtomicBoolean(false);
    private AtomicBoolean isDetectOpenResume = new AtomicBoolean(false);
    /**
     * isVeriftySuccessCallback keeps the next onResume from showing the failure dialog after a
     * successful check; isReqNetVerifyProcess marks a pending network check so only its response
     * may open an error dialog.
     */
    private  AtomicBoolean isVeriftySuccessCallback = new AtomicBoolean(false);
    private  AtomicBoolean isReqNetVerifyProcess = new AtomicBoolean(false);

    /**
     * Detection thread and its handler, created in onCreate and quit and nulled in onDestroy.
     */
    private HandlerThread detectFaceThread = null;
    private Handler detectFaceHandler = null;

    //UI 需要的变量
    private ConstraintLayout invisibleLayout;
    private ImageView imgId_anim_check;
    private TextView vf_check_text;
    private FsCameraTextureView fsCameraTextureView;
    private FsCameraProxy mCameraProxy;


    /**
     * restartLoader and destroyLoader share this id, so a retry replaces the earlier request and
     * onPause cancels it.
     */
    private static final int LOADER_ID_CODE = 100001;

    /**
     * Each finished verification load is passed to checkVerifyResponse; reset needs no cleanup.
     */
    LoaderManager.LoaderCallbacks<android.os.Bundle> requestIdentityVerifyCallbacks = new LoaderManager.LoaderCallbacks<android.os.Bundle>() {
        @NonNull @Override public Loader<Bundle> onCreateLoader(int id, @Nullable android.os.Bundle args) {
            return new ReqIdentityVerifyLoader(VerityFaceInvisibleActivity.this);
        }

        @Override public void onLoadFinished(@NonNull Loader<Bundle> loader, android.os.Bundle data) {
            checkVerifyResponse(data);
        }

        @Override public void onLoaderReset(@NonNull Loader<Bundle> loader) {
        }
    };

    /**
     * Recreated on each round by countDownTimerDetectStart and nulled by
     * countDownTimerDetectCancel.
     */
    private CountDownTimer mDetectFrameTimer;//活体超时倒计时器
    private String new_guide_link;
    private VerityFaceDialog warnDialog;
    private String serverErrorMsg = "";
    /**
     * Retries left and the 1-based attempt number sent to the tracker; with the default 1, the
     * first failure offers a retry, tapping it makes these 0 and 2, and the next failure shows the
     * single-button dialog.
     */
    private int retryCount_total_last = 1;
    private int retryCount_point = 1;

    /**
     * Sequence number for thumbnail uploads; it is reset to 0 when uploads stop, so the first
     * upload of each round sends 1.
     */
    private AtomicInteger imageCountRequest = new AtomicInteger(0);
    //刷脸动画资源
    private static final int ANIMATION_DETECT_FACE = R.drawable.vf_check_anim;
    private static final int ANIMATION_DETECT_OVER = R.drawable.vf_checkover_anim;
    private static final int ANIMATION_VERITY_REQ = R.drawable.vf_checkreq_anim;
    private static final int ANIMATION_VERITY_SUC = R.drawable.vf_checksucc_anim;

    /**
     * The UI is built first because it sets mCameraProxy, and policy values are read before
     * detection starts; the engine callback is set before the model loads so that the init result
     * can reach onFaceSdkInitResult.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUiView();

        mFaceConfigHelper = new FaceConfigHelper();

        mTrackerHelper = new TrackerHelper();

        //准备数据
        IntentMemoryData.initMemory();

        //设置参数
        initPolicyConfigParams();


        mTrackerHelper.trackInvisibleEnter(this);
        //初始化SDK
        FsEngine.getInstance().setFaceSDKCallback(this);
        boolean isInitYTFaceSDKModel = FsEngine.getInstance().initFaceSDKModel(this);
        // If the model fails to load, the activity finishes with result code 8 and no detection
        // round runs.
        if (!isInitYTFaceSDKModel) {
            veritySoInitFail();
        }
        startDetectFaceThread();

    }

    /**
     * 初始化配置参数
     */
    private void initPolicyConfigParams() {
        // Each value is read in its own try, so a null link in the config chain or an unparsable
        // number resets only that field; for example a timeout of "abc" throws
        // NumberFormatException and becomes 10 while the other values keep what they parsed.
        PolicyConfigForServer mPolicyConfigForServer = VerityFaceEngine.getInstance().getPolicyConfigForServer();

        try {
            sdk_verification_report_enable = mPolicyConfigForServer.verificationSdk.config.sdk_verification_report_enable;
        } catch (Exception e) {
            sdk_verification_report_enable = false;
        }
        try {
            retryCount_total_last = Integer.parseInt(mPolicyConfigForServer.verificationSdk.config.sdk_verification_retry_count);
        } catch (Exception e) {
            retryCount_total_last = 1;
        }
        try {
            sdk_face_detection_timeout = Integer.parseInt(mPolicyConfigForServer.verificationSdk.config.sdk_face_detection_timeout);
        } catch (Exception e) {
            sdk_face_detection_timeout = 10;
        }
        try {
            timeDur_Tracker_interval = Integer.parseInt(mPolicyConfigForServer.verificationSdk.config.sdk_verification_report_thumbnail_interval);
        } catch (Exception e) {
            timeDur_Tracker_interval = 3;
        }
        //是否对图片计算安全码
        try {
            // Boolean.parseBoolean returns false for null or any text other than "true" in any
            // case, so the catch only covers a null config chain.
            mImageSecurityCodeEnable = Boolean.parseBoolean(mPolicyConfigForServer.verificationSdk.config.imageCrcFlag);
        } catch (Exception e) {
            mImageSecurityCodeEnable = false;
        }

        try {
            this.new_guide_link = mPolicyConfigForServer.verificationSdk.config.new_guide_link;
        } catch (Exception e) {
            this.new_guide_link = "";
        }

        try {
            this.openmp_flag = Boolean.parseBoolean(mPolicyConfigForServer.verificationSdk.config.openmp_flag);
        } catch (Exception e) {
            this.openmp_flag = false;
        }

        // Paired with performUnsetAffinity in onDestroy under the same flag.
        if(openmp_flag){
            OMPAffinityOperator.performSetDisableAffinity();
        }
    }


    private void initUiView() {
        setContentView(R.layout.vf_activity_face_invisible_check);

        invisibleLayout = findViewById(R.id.invisibleLayout);
        FsCameraTextureView textureView = findViewById(R.id.cameraTextureViewId);
        this.fsCameraTextureView = textureView;
        // The proxy comes from the texture view, and registering this activity as preview callback
        // routes every frame to onPreviewFrame.
        this.mCameraProxy = textureView.getCameraProxy();
        //动画管理
        imgId_anim_check = findViewById(R.id.imgId_anim_check);
        vf_check_text = findViewById(R.id.vf_check_text);
        mCameraProxy.setPreviewCallback(this);


    }

    @Override protected void onResume() {
        super.onResume();
        // Set before anything else so that dialogs raised during this resume are allowed.
        isActForeground.set(true);
        //设置背景全亮
        setOpenBackgroundLight();
        // Returning after a successful check only clears the flag; any other return counts as a
        // failure, because onPause already stopped the round, so the retry or single dialog
        // appears.
        if (isFirstInPage.compareAndSet(true, false)) {
            performDetectInitAndStart();
        } else if (isVeriftySuccessCallback.get()) {
            isVeriftySuccessCallback.set(false);//恢复状态
        } else {
            int dialogStyle = getDialogStyleForRetryCount();
            showWarn(dialogStyle, PERFORM_RESUME, "刷脸失败，请重试");
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        //将缓冲区归还给相机以便复用
        camera.addCallbackBuffer(data);
        // Kept for the thumbnail uploader, which sends whatever frame is latest.
        this.mPreviewData = data;

        // The first frame after a round starts configures the engine from the policy and the
        // current preview rotation and resumes it, and that frame is not detected; every later
        // frame goes to the detection thread.
        if (isDetectOpenResume.compareAndSet(true, false)) {
            Bundle extraParams = new Bundle();
            extraParams.putInt("liveMode", 1000);
            Bundle livePicConf = mFaceConfigHelper.buildServerFaceConfig(VerityFaceEngine.getInstance().getPolicyConfigForServer(), mCameraProxy.getDegrees_for_pre(), null);
            FsEngine.getInstance().setFaceSDKConfig(livePicConf);
            FsEngine.getInstance().detectFaceSDKResume();
        } else {
            detectFaceFrame(data);
        }
    }


    @Override protected void onPause() {
        super.onPause();
        isActForeground.set(false);
        // Clearing this flag and destroying the loader means a response that arrives after pausing
        // cannot open an error dialog.
        isReqNetVerifyProcess.set(false);
        resetOldScreenBright();
        cancelIdentityVerify();
        // Stopping with the pause reason drops captured images; it returns at once if the round
        // already ended.
        performOnStopDetected(STOP_DETECT_FOR_ACT_PAUSE);
        mTrackerHelper.trackerListClear();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the thread, camera and engine are released, and the
        // shared image memory is cleared last.
        closeWarnDialog();
        stopDetectFaceThread();
        mCameraProxy.releaseCamera();
        FsEngine.getInstance().release();
        IntentMemoryData.clearMemory();
        if(openmp_flag){
            OMPAffinityOperator.performUnsetAffinity();
        }

    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Leaving with the back key reports result code 3, the same as the dialog cancel button.
        verityUserCancel();
    }


    /***********************************************************
     * 刷脸算法核心类:回调,检测FaceSDK在线授权没有成功的回调
     */

    @Override
    public void onFaceSdkInitResult(int code, String message) {
        // Only forwards the init result to the tracker; a model load failure is handled in
        // onCreate.
        mTrackerHelper.trackAndroidSoInitFail(this, code, message);
    }


    @Override public void onFaceDetectCallBack(List<Bitmap> list, List<byte[]> list1, Bundle bundle, int size, int code) {
        // Only code 1001 is handled and other codes are ignored; images and tracker data are
        // stored on the calling thread, while the stop is posted to the main looper because it
        // changes views and cancels the timer.
        if (code == 1001) {//收到detected的回调
            buildDetectSuccessData(list1, bundle);
            mTrackerHelper.buildFaceInfoFrameSuccess(bundle);
            mTrackerHelper.trackerGetFaceSDKFrameInfo();
            mTrackerHelper.trackInvisibleDetectEnd(this, retryCount_point);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override public void run() {
                    performOnStopDetected(STOP_DETECT_FOR_SUCCESS);
                }
            });
        }
    }

    /***********************************************************
     * private方法区域
     */

    private void startDetectFaceThread() {
        // Called once from onCreate; HandlerThread.start may not be called twice on the same
        // thread.
        if (null == detectFaceThread) {
            detectFaceThread = new HandlerThread("detect");
        }
        detectFaceThread.start();
        if (detectFaceHandler == null) {
            detectFaceHandler = new Handler(detectFaceThread.getLooper(), new DetectFaceHandlerCallback());
        }
    }

    private void stopDetectFaceThread() {
        if (null != detectFaceThread) {
            // quit drops any frame messages still queued.
            detectFaceThread.quit();
            detectFaceThread = null;
            detectFaceHandler = null;
        }
    }

    //将帧数据交给检测线程
    private void detectFaceFrame(byte[] data) {
        // The message carries the camera buffer itself, not a copy.
        Message message = detectFaceHandler.obtainMessage();
        message.obj = data;
        message.what = DETECT_FACE;
        detectFaceHandler.sendMessage(message);
    }

    //开始或者重新刷脸初始化和开始
    private void performDetectInitAndStart() {
        // Both flags are set before the timer starts; the timer restarts from the full timeout,
        // and uploads start only when the policy enables them.
        isDetectOpenResume.set(true);
        isDetectOpenFrame.set(true);
        countDownTimerDetectStart(sdk_face_detection_timeout);
        animationStartDetect();
        if (sdk_verification_report_enable) {
            openUpReport();
        }
    }

    private void performDetectTryAgain() {
        invisibleLayout.setVisibility(View.VISIBLE);
        // Uses one retry and numbers the next attempt, for example 1 and 1 become 0 and 2, then
        // restarts the round with fresh tracker data.
        retryCount_total_last--;
        int point = ++retryCount_point;
        mTrackerHelper.trackInvisibleTryAgain(this, point);
        mTrackerHelper.trackerListClear();
        performDetectInitAndStart();
        //重试时重新生成本地会话id
        VerityFaceEngine.getInstance().getIdentitySdkParams().buildLocalSessionId();
    }

    private void performOnStopDetected(int from_step) {

        // The first stop reason wins: if success already stopped the round, a later timeout or
        // pause returns here and shows no dialog.
        if (!isDetectOpenFrame.compareAndSet(true, false)) {
            return;
        }

        // Uploads and the countdown stop for every reason.
        cancelUpReport();
        countDownTimerDetectCancel();

        switch (from_step) {
            case STOP_DETECT_FOR_SUCCESS:
                animationDetectFinish();
                //动画播放完成后进行网络验证，标记网络验证进行中，避免重复弹窗
                isReqNetVerifyProcess.set(true);
                break;
            case STOP_DETECT_FOR_TIMEOUT:
                // A timeout discards both image lists so a retry starts empty.
                IntentMemoryData.clearVerityFaceImgs();
                IntentMemoryData.clearFaceActivityImgs();
                int dialogStyle = getDialogStyleForRetryCount();
                showWarn(dialogStyle, PERFORM_TIMEOUT, "刷脸超时，请再试一次");
                break;
            case STOP_DETECT_FOR_ACT_PAUSE:
                IntentMemoryData.clearVerityFaceImgs();
                IntentMemoryData.clearFaceActivityImgs();
                break;

        }
    }


    class DetectFaceHandlerCallback implements Handler.Callback{
        /**
         * Runs on the detection thread and checks isDetectOpenFrame again, so frames still queued
         * after a stop are skipped; returning false lets the handler's own handleMessage run as
         * well.
         */
        @Override public boolean handleMessage(Message message) {
            if (message.what == DETECT_FACE) {
                if (null != message.obj && isDetectOpenFrame.get()) {
                    Bundle syncD = new Bundle();
                    syncD.putInt("face_img_width", mCameraProxy.getmPreviewWidth());
                    syncD.putInt("face_img_height", mCameraProxy.getmPreviewHeight());
                    syncD.putBoolean("cameraFaceIsFront", true);
                    byte[] dataByte = (byte[]) message.obj;
                    Bundle faceInfoB = FsEngine.getInstance().detectFaceSDKFrame(dataByte, syncD);
                    mTrackerHelper.buildTrackerFaceFrameDataFaceInfoList(faceInfoB);
                }
            }
            return false;
        }


    }

    public void countDownTimerDetectStart(int face_detection_second) {
        // Any older timer is cancelled and nulled first, so the null check always creates a new
        // one; a timeout of 10 gives 10000 ms with one-second ticks that do nothing.
        countDownTimerDetectCancel();
        if (mDetectFrameTimer == null) {
            mDetectFrameTimer = new CountDownTimer(face_detection_second * 1000, 1000) {
                @Override public void onTick(long millisUntilFinished) {
                    if (isFinishing()) return;
                }

                @Override public void onFinish() {
                    // The countdown is not cancelled in onDestroy, so this check keeps a finishing
                    // activity from stopping the round or showing a dialog.
                    if (isFinishing()) return;
                    performOnStopDetected(STOP_DETECT_FOR_TIMEOUT);
                    mTrackerHelper.trackInvisibleDetectTimeout(VerityFaceInvisibleActivity.this, retryCount_point);
                }
            }.start();
        }
    }

    public void countDownTimerDetectCancel() {
        if (mDetectFrameTimer != null) {
            mDetectFrameTimer.cancel();
            mDetectFrameTimer = null;
        }
    }

    private void cancelUpReport() {
        // Stopping the scheduler with shutdownNow interrupts any upload in progress, and nulling
        // it lets openUpReport make a new one.
        if (imageCountRequest != null) {
            imageCountRequest.set(0);
        }
        if (upReportPool != null) {
            upReportPool.shutdownNow();
            upReportPool = null;
        }
    }

    /**
     * 识别流程检测成功后调用
     */
    private void buildDetectSuccessData(List<byte[]> image_mins, Bundle parseFaceSDKStepPContract) {


        if (mImageSecurityCodeEnable) {//存入生物信息的安全码
            // The code is taken from the engine bundle only when the policy enables it.
            IntentMemoryData.securityCode = parseFaceSDKStepPContract.getByteArray("security_code");
        }

        try {
            IntentMemoryData.clearVerityFaceImgs();
            IntentMemoryData.clearFaceActivityImgs();

            // For images a, b, c, d the compare list gets a and d, and the liveness list gets b, c
            // and d, since the loop starts at index 1 and includes the last image; a single image
            // only fills the compare list.
            if (null != image_mins && image_mins.size() > 0) {
                IntentMemoryData.addVerityFaceImgs(image_mins.get(0));
                if (image_mins.size() > 1) {//第1张和最后1张作为比对图
                    IntentMemoryData.addVerityFaceImgs(image_mins.get(image_mins.size() - 1));
                    for (int i = 1; i < image_mins.size(); i++) {//其余作为活体图
                        IntentMemoryData.addFaceActivityImgs(image_mins.get(i));
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**************************************************
     * 和续态系统有关的内容
     * 1、开启/关闭续态系统上传
     * 2、提交网络验证
     * 3、关闭网络验证
     */
    private void openUpReport() {//延续态上传
        // Cancelling first leaves only one upload pool per round.
        cancelUpReport();
        if (upReportPool == null) {
            upReportPool = Executors.newScheduledThreadPool(1);//创建一个线程池
        }
        upReportPool.scheduleAtFixedRate(new Runnable() {
            @Override public void run() {
                // Runs right away and then every timeDur_Tracker_interval seconds, for example at
                // 0, 3 and 6 s with counts 1, 2 and 3; it does nothing until the first preview
                // frame has arrived.
                if (null != mPreviewData) {
                    ThumbnailUpReportProtocol.uploadVerifyRecord(VerityFaceInvisibleActivity.this, mPreviewData,
                            mCameraProxy.getmPreviewWidth(), mCameraProxy.getmPreviewHeight(), imageCountRequest.incrementAndGet(),
                            mCameraProxy.getDegrees_for_pre(), false, "");
                }
            }
        }, 0, timeDur_Tracker_interval, TimeUnit.SECONDS);
    }

    private void requestIdentityVerify() {
        // Restarting always starts a new request rather than handing back a cached result for this
        // id.
        getSupportLoaderManager().restartLoader(LOADER_ID_CODE, null, requestIdentityVerifyCallbacks);
    }

    private void checkVerifyResponse(Bundle data) {
        // A null result, such as an unreadable response, is shown as a general error whose style
        // depends on the retries left.
        IdentityResultIn mNetResultInParams = (IdentityResultIn) data.getSerializable("resultDecrypt");
        if (mNetResultInParams == null) {
            int dialogStyle = getDialogStyleForRetryCount();
            showWarn(dialogStyle, PERFORM_RESPONSE_ERROR, "系统开小差，请重试");
        } else {
            IdentityResultIn.Data resultData = mNetResultInParams.getData();
            // The code is stored before branching so that every finish bundle reports it.
            mSeverCode = mNetResultInParams.getCode();
            if (mNetResultInParams.getCode() == 0) {
                if (null != resultData) {
                    mTrackerHelper.trackInvisiblePass(this, retryCount_point, resultData.getVerifyId());
                }

                // Code 0 means passed; the dialog style argument is ignored for the success event.
                showWarn(0, PERFORM_RESPONSE_SUCCESS, "成功");
            } else {

                if (null != resultData) {
                    mTrackerHelper.trackInvisibleReject(this, retryCount_point, mNetResultInParams.getCode(), resultData.getVerifyId());
                }

                // The message comes from the server prompt first, then the top-level message, then
                // a fixed fallback.
                if (resultData != null && !TextUtils.isEmpty(resultData.getPromptMsg())) {
                    serverErrorMsg = resultData.getPromptMsg();
                } else if (!TextUtils.isEmpty(mNetResultInParams.getMsg())) {
                    serverErrorMsg = mNetResultInParams.getMsg();
                } else {
                    serverErrorMsg = "系统开小差，请重试";
                }

                // These codes always get the single-button dialog whatever retries are left, 1103
                // gets the guide link dialog, and any other code follows the retry count.
                if (mSeverCode == 1160 || mSeverCode == 1159 || mSeverCode == 1183 || mSeverCode == 1161
                        || mSeverCode == 50 || mSeverCode == 1187 || mSeverCode == 1154 || mSeverCode == 108
                        || mSeverCode == 1186) {//这些错误码不允许重试
                    showWarn(DIALOG_SINGLE, PERFORM_RESPONSE_ERROR, serverErrorMsg);
                } else if (mSeverCode == 1103) {
                    showWarn(DIALOG_TO_LINK, PERFORM_RESPONSE_ERROR, serverErrorMsg);
                } else {
                    int dialogStyle = getDialogStyleForRetryCount();
                    showWarn(dialogStyle, PERFORM_RESPONSE_ERROR, serverErrorMsg);
                }
            }
        }
    }

    private void cancelIdentityVerify() {
        // Also drops a request still in flight, so its result is never delivered.
        getSupportLoaderManager().destroyLoader(LOADER_ID_CODE);
    }

    /***************************************************************
     * 窗口有关的内容
     * 窗口1: 单按钮，只能结束
     * 窗口2: 可再试一次
     * 窗口3: 可跳转到更多信息链接
     */

    private int getDialogStyleForRetryCount() {
        // Example: 1 retry left gives the retry dialog, 0 gives the single-button dialog.
        return retryCount_total_last > 0 ? DIALOG_TRY_AGAIN : DIALOG_SINGLE;
    }

    private void showWarn(int dialogStyleType, int responseFor, String warnMessage) {
        // Nothing happens in the background, including the success animation, so a success
        // arriving while paused is lost.
        if (!isActForeground.get()) return;
        switch (responseFor) {
            case PERFORM_RESUME:
            case PERFORM_TIMEOUT:
                showDialogForType(dialogStyleType, warnMessage);
                break;
            case PERFORM_RESPONSE_SUCCESS:
                //请求网络验证成功
                animationReqVeritySuccess();
                isVeriftySuccessCallback.set(true);
                break;

            case PERFORM_RESPONSE_ERROR:
                //检查是否正在进行网络验证 isReqNetVerifyProcess == false
                if (isReqNetVerifyProcess.compareAndSet(true, false)) {
                    showDialogForType(dialogStyleType, warnMessage);
                }
                break;

        }
    }

    private void showDialogForType(int dialogStyleType, final String warnMessage) {
        if (!this.isFinishing()) {
            if (warnDialog != null && warnDialog.isShowing()) return;//显示中则不再切换
            // One dialog instance is reused until closeWarnDialog nulls it, and its listeners are
            // replaced on each call.
            if (warnDialog == null) {
                warnDialog = new VerityFaceDialog(this);
            }
            warnDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                    // Closing with back reports a user cancel, the same as the cancel button.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        closeWarnDialog();
                        verityUserCancel();
                        return true;
                    }
                    return false;
                }
            });
            // A style with no case, such as 0, falls through to two buttons with the retry label.
            boolean isSingle = false;
            String positive = "再试一次";
            switch (dialogStyleType) {
                case DIALOG_SINGLE:
                    isSingle = true;
                    break;
                case DIALOG_TRY_AGAIN:
                    isSingle = false;
                    break;
                case DIALOG_TO_LINK:
                    isSingle = false;
                    positive = "更多信息";
                    break;
            }
            final boolean mIsSingle = isSingle;
            final String mPositive = positive;
            warnDialog.setMessage(warnMessage)
                    .setNegtive("取消")
                    .setSingle(mIsSingle)
                    .setPositive(mPositive)
                    .setSureKnow("我知道了")
                    .setOnClickBottomListener(new VerityFaceDialog.OnClickBottomListener() {
                        @Override public void onNegtiveClick() {
                            closeWarnDialog();
                            verityUserCancel();
                        }

                        @Override public void onPositiveClick() {
                            // The link button opens the guide page and leaves the dialog open; the
                            // retry button restarts detection before the dialog is dismissed.
                            if (dialogStyleType == DIALOG_TO_LINK) {//点击了连接
                                VerifyFAQWebActivity.intentTo(VerityFaceInvisibleActivity.this, new_guide_link);
                            } else {
                                performDetectTryAgain();
                                closeWarnDialog();
                            }
                        }

                        @Override public void onSureKnowClick() {
                            closeWarnDialog();
                            // The single button ends with result code 1 and the last server
                            // message.
                            verityFail();
                        }
                    });
            if (!this.isFinishing() && !warnDialog.isShowing()) {
                warnDialog.show();
                // The check UI is hidden behind the dialog, and performDetectTryAgain shows it
                // again.
                invisibleLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void closeWarnDialog() {
        if (warnDialog != null) {
            // Nulling it makes the next showDialogForType build a new dialog.
            warnDialog.dismiss();
            warnDialog = null;
        }
    }

    /***************************************************************
     * 表示最后结果的内容有关的内容
     * 1、验证成功
     * 2、验证失败
     */

    //检测验证失败
    private void verityFail() {
        //结果回调：1 检测失败
        Bundle finishData = new Bundle();
        // Failure reports code 1 with serverErrorMsg and the current verify token.
        finishData.putString(serverCode_Key, "" + mSeverCode);
        int finishSuccess = 1;
        VerityFaceEngine.getInstance().callbackFinishSDK(finishSuccess, serverErrorMsg, VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(), finishData);
        mTrackerHelper.allInvisibleFaceFinish(this, retryCount_point, finishSuccess);
        finish();
    }

    //检测验证成功
    private void veritySuccessFinish() {
        //结果回调：0 检测成功，
        Bundle finishData = new Bundle();
        // Success reports code 0 and is reached only after the success animation ends.
        finishData.putString(serverCode_Key, "" + mSeverCode);
        int finishSuccess = 0;
        VerityFaceEngine.getInstance()
                .callbackFinishSDK(finishSuccess, "verity Success",
                        VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(),
                        finishData);
        mTrackerHelper.trackInvisibleAllPass(this, retryCount_point);
        finish();
    }

    //用户取消认证返回键或取消
    private void verityUserCancel() {
        Bundle finishData = new Bundle();
        finishData.putString(serverCode_Key, "" + mSeverCode);
        // Cancel reports code 3.
        int finishSuccess = 3;
        VerityFaceEngine.getInstance().callbackFinishSDK(finishSuccess, "user cancel",
                VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(),
                finishData);
        mTrackerHelper.allInvisibleFaceFinish(this, retryCount_point, finishSuccess);
        finish();
    }

    //模型初始化失败
    private void veritySoInitFail() {
        Bundle finishData = new Bundle();
        // Model failure reports code 8 with an empty bundle that carries no server code.
        int finishSuccess = 8;
        VerityFaceEngine.getInstance().callbackFinishSDK(finishSuccess, "model load failed",
                VerityFaceEngine.getInstance().getIdentitySdkParams().getVerifyToken(),
                finishData);
        mTrackerHelper.allInvisibleFaceFinish(this, retryCount_point, finishSuccess);
        finish();
    }

    /***************************************************************
     * 对动画进行的处理
     * 1、开始检测动画
     * 2、检测结束动画
     * 3、请求验证动画
     * 4、验证成功动画
     */
    private void animationStartDetect() {
        // Each animation method first stops and clears the current drawable so that only one
        // animation runs at a time.
        animationStopVerify(imgId_anim_check);

        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(ANIMATION_DETECT_FACE);
        imgId_anim_check.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    private void animationDetectFinish() {
        animationStopVerify(imgId_anim_check);

        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(ANIMATION_DETECT_OVER);
        imgId_anim_check.setImageDrawable(animationDrawable);
        animationDrawable.start();

        // 获取该动画的动画总时长
        int numberOfFrames = animationDrawable.getNumberOfFrames();
        // Total length is the first frame's duration times the frame count, for example 80 ms
        // times 25 frames gives 2000 ms; this assumes every frame lasts as long as the first.
        int duration = animationDrawable.getDuration(0) * numberOfFrames;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override public void run() {
                // The verification request is sent only after the detection-done animation ends,
                // and the pending animation starts at the same time.
                requestIdentityVerify();

                animationStopVerify(imgId_anim_check);

                AnimationDrawable reqDrawable = (AnimationDrawable) getResources().getDrawable(ANIMATION_VERITY_REQ);
                imgId_anim_check.setImageDrawable(reqDrawable);
                reqDrawable.start();

            }
        }, duration);
    }

    private void animationReqVeritySuccess() {
        animationStopVerify(imgId_anim_check);
        vf_check_text.setText("验证成功");
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(ANIMATION_VERITY_SUC);
        imgId_anim_check.setImageDrawable(animationDrawable);
        animationDrawable.start();

        // 获取该动画的动画总时长
        int numberOfFrames = animationDrawable.getNumberOfFrames();
        // Finishing with success waits for this animation to end, using the same length rule as
        // animationDetectFinish.
        int duration = animationDrawable.getDuration(0) * numberOfFrames;

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override public void run() {
                veritySuccessFinish();
            }
        }, duration);
    }


    private void animationStopVerify(ImageView imgView) {
        if (null != imgView && imgView.getDrawable() != null) {
            // The cast assumes the view only ever holds the frame animations set by these methods.
            AnimationDrawable animationDrawable = (AnimationDrawable) imgView.getDrawable();
            animationDrawable.stop();
            imgView.setImageDrawable(null);
        }
    }

    private void resetOldScreenBright() {
        try {
            //若为自动亮度则先关闭
            if (BrightnessTools.isAutoBrightness(this)) {
                BrightnessTools.stopAutoBrightness(this);
            }
            // Restores the value saved in setOpenBackgroundLight, or the value from an earlier
            // resume if reading it failed this time.
            BrightnessTools.setBrightness(this, oldScreenBright);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "resetOldScreenBright", e);
        }
    }

    private void setOpenBackgroundLight() {
        try {
            oldScreenBright = BrightnessTools.getScreenBrightness(this);
            // If the saved value is already 255 nothing changes, and onPause writes 255 back.
            if (oldScreenBright == 255) return;
            //若为自动亮度则先关闭
            if (BrightnessTools.isAutoBrightness(this)) {
                BrightnessTools.stopAutoBrightness(this);
            }
            BrightnessTools.setBrightness(this, 255);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure only sets the static flag and keeps the activity running at its current
            // brightness.
            noLight = true;
        }
    }

}

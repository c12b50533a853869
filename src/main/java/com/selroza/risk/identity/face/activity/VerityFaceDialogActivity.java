/*
 * Runs one face verification session on a single screen. Camera frames go from onPreviewFrame to a
 * "detect" HandlerThread that feeds FsEngine, and engine results come back through
 * onFaceDetectCallBack as messages on the main handler, which moves the session from phase to
 * phase. A run starts in startDetect and ends in handleFailure, whose detectActive compare-and-set
 * lets only the first of success, action failure, timeout or pause close it. After a successful
 * capture, an optional preview-size check and exposure pass may run before MSG_ACTION_NEXT starts
 * the server request. The reply either finishes with code 0 or opens a dialog that retries with
 * the next action rule, opens a guide page, or finishes.
 */
package com.selroza.risk.identity.face.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.fenrelin.fcsdk.FsEngine;
import com.fenrelin.fcsdk.FsEngineCallback;
import com.fenrelin.fcsdk.camera.FsCameraProxy;
import com.fenrelin.fcsdk.camera.FsCameraTextureView;
import com.selroza.risk.identity.face.R;
import com.selroza.risk.identity.face.IdentityTracker;
import com.selroza.risk.identity.face.VerityFaceEngine;
import com.selroza.risk.identity.face.bean.FaceInfo;
import com.selroza.risk.identity.face.bean.IdentityResultIn;
import com.selroza.risk.identity.face.bean.IntentMemoryData;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;
import com.selroza.risk.identity.face.bean.TrackerFaceFrameData;
import com.selroza.risk.identity.face.biz.CameraChangeHelper;
import com.selroza.risk.identity.face.biz.ConfigReader;
import com.selroza.risk.identity.face.biz.ExposureController;
import com.selroza.risk.identity.face.biz.FaceAnimHelper;
import com.selroza.risk.identity.face.loader.ReqIdentityVerifyLoader;
import com.selroza.risk.identity.face.presenter.FaceConfigHelper;
import com.selroza.risk.identity.face.presenter.TipTextHelper;
import com.selroza.risk.identity.face.presenter.TrackerHelper;
import com.selroza.risk.identity.face.protocol.ThumbnailUpReportProtocol;
import com.selroza.risk.identity.face.utils.ImageUtils;
import com.selroza.risk.identity.face.utils.LightSensorHelper;
import com.selroza.risk.identity.face.view.VerityFaceDialog;
import com.selroza.risk.identity.verify.bean.IdentitySdkParams;
import com.selroza.risk.jdcn.common.utils.FsGsonUtil;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Face verification screen. It runs the camera preview, feeds frames to FsEngine for detection and
 * actions, and can run a preview-size check and an exposure pass. It then asks ReqIdentityVerifyLoader
 * for the server result and shows retry or finish dialogs. Work is spread over the main handler, a
 * "detect" HandlerThread and an optional "checkPreviewSize" HandlerThread, so shared state is kept
 * in atomics.
 */
public class VerityFaceDialogActivity extends FragmentActivity implements Camera.PreviewCallback, FsEngineCallback {
    /**
     * Server policy read from the intent in onCreate. Most steps read their timeouts, flags and
     * action rules from its verificationSdk and faceSdk configs. When extra.userId is present, it
     * is added as "pin" to every tracking event.
     */
    PolicyConfigForServer policyConfig;
    private IdentitySdkParams sdkParams;
    /**
     * Written by each preview callback and read both by the main handler (the snapshot in
     * MSG_ACTION_OK) and by the thumbnail executor thread, which is why it is volatile. It
     * references the camera callback buffer that onPreviewFrame hands back to the camera.
     */
    private volatile byte[] lastFrameData = null;
    private FaceConfigHelper faceConfigBuilder;
    /**
     * Action type of the current step. 1000 matches the timer type startDetect uses for the first,
     * action-less phase. Callback 1004 replaces it with the engine's next action, and
     * MSG_ACTION_START picks a per-type timeout for types 1002 to 1005.
     */
    private int faceActionType = 1000;
    /**
     * Retries left. It is read from sdk_verification_retry_count in onCreate and decremented by
     * each tryAgainAfterReject. getRetryResultType offers a retry button only while it is above
     * zero.
     */
    private int retryCount = 1;
    private TipTextHelper promptProvider;
    private LightSensorHelper lightSensorHelper;
    private CameraChangeHelper cameraChangeHelper;
    TrackerHelper trackReporter;
    private FaceAnimHelper faceAnimHelper;
    /**
     * One-based attempt number, reported as "times" in tracking events and incremented on each
     * retry.
     */
    int tryTimes = 1;
    /**
     * Timeout in seconds for the current timer. startDetect sets it from
     * sdk_face_detection_timeout, and MSG_ACTION_START may replace it with a per-action value.
     */
    private int actionTimeout = 10;
    /**
     * Seconds after onCreate before the exit hint layout appears; the default 3 gives a 3000 ms
     * delay.
     */
    private int noSenseTimeout = 3;
    private boolean resolutionCheckEnabled = false;
    /**
     * When enabled, the size-check thread waits for delayFrameSize frames that need cropping
     * before saving one. delayFrameCount counts those frames and is reset by startDetect.
     */
    private boolean delayFrameEnabled = false;
    private int delayFrameSize = 5;
    private int delayFrameCount = 0;
    /**
     * When set, a successful capture runs an exposure pass with frame concatenation before the
     * server request. The pass is driven by exposureController and exposureState.
     */
    private boolean faceExposureEnabled = false;
    private ExposureController exposureController;
    private int sceneConfig = 1;
    /**
     * Seconds the preview-size check may take before its timer forces MSG_SIZE_DONE; the default 2
     * gives a 2000 ms CountDownTimer.
     */
    private int hookTime = 2;

    /**
     * These four values play two roles. They are the phases of sizeCheckState and exposureState,
     * and they are also the reasons passed to handleFailure: WAIT means the capture succeeded,
     * DONE a pause, FAIL a failed action, RUNNING a timeout.
     */
    private final int STATUS_WAIT = 0;
    private final int STATUS_RUNNING = 1;
    private final int STATUS_DONE = 2;
    private final int STATUS_FAIL = 3;
    /**
     * True only until the first onResume. The first resume therefore starts detection, and every
     * later resume is handled as a return from an interruption.
     */
    private AtomicBoolean resumeReady = new AtomicBoolean(true);
    /**
     * True between onResume and onPause. Loader results and dialogs are dropped while it is false.
     */
    private AtomicBoolean previewActive = new AtomicBoolean(true);
    /**
     * Set by startDetect and cleared by the single successful compare-and-set in handleFailure.
     * MSG_DETECT frames are ignored while it is false.
     */
    private AtomicBoolean detectActive = new AtomicBoolean(false);
    /**
     * Asks the next preview frame to push the current action rule into FsEngine and resume
     * detection, instead of sending that frame for detection.
     */
    private AtomicBoolean needResumeDetect = new AtomicBoolean(false);
    /**
     * Set just before a successful finish so that onResume can tell a finished session from an
     * interrupted one.
     */
    private AtomicBoolean sdkFinished = new AtomicBoolean(false);
    /**
     * True while a server request started by MSG_ACTION_NEXT is waiting for its result. Result
     * handling consumes it with compare-and-set, so one request yields at most one pass message or
     * one dialog. Clearing it makes a late result silent.
     */
    private AtomicBoolean allRejected = new AtomicBoolean(false);
    /**
     * Set by the first 1004 callback of a run. After that, the first-phase "end" event is not sent
     * again, and tip updates switch to action-specific text.
     */
    private AtomicBoolean trackEndSent = new AtomicBoolean(false);
    /**
     * Moves WAIT to RUNNING in startPreviewSizeCheck, then RUNNING to DONE once changePreviewSize
     * has been called. It moves to FAIL when either the size-check thread or the timer claims the
     * result. resetPreviewSize and startDetect return it to WAIT.
     */
    AtomicInteger sizeCheckState = new AtomicInteger(STATUS_WAIT); // 关于预览的处理状态
    /**
     * Moves WAIT to RUNNING in startExposureChange and RUNNING to DONE in the exposure callback;
     * stopExposure and startDetect return it to WAIT. While it is RUNNING, preview frames are sent
     * as MSG_EXPOSURE_FRAME instead of MSG_DETECT.
     */
    private AtomicInteger exposureState = new AtomicInteger(STATUS_WAIT); // 关于曝光的处理状态
    /**
     * Rejection text shown in the dialog. It is also passed with code 1 when the user taps the
     * acknowledge button.
     */
    private String promptMessage = "";

    private CountDownTimer actionTimer;
    /**
     * Dialog reused across calls. It is set to null after each dismiss, so the next
     * showRetryDialog builds a fresh one.
     */
    VerityFaceDialog tipDialog;
    private ImageView faceFrameView;
    private View hintView;
    private ImageView faceAnimView;
    private ConstraintLayout exitLayout;
    private ConstraintLayout resultLayout;
    private ImageView resultImageView;
    ImageView backButton;
    private TextView titleText;
    private TextView subtitleText;
    /**
     * Holds cameraTextureView only between onResume and onPause; the view is added and removed on
     * each cycle.
     */
    private LinearLayout previewContainer;
    private FsCameraTextureView cameraTextureView;
    private FsCameraProxy cameraProxy;

    /**
     * Bundle key under which the last server code is passed, as a string, to callbackFinishSDK.
     */
    private final String SERVER_CODE_KEY = "serverCode";
    /**
     * Id used by restartLoader in MSG_ACTION_NEXT and by destroyLoader in onPause.
     */
    private final int LOADER_ID = 100001;
    /**
     * Step number shown in the subtitle. startDetect sets it to 1 and each MSG_ACTION_START adds
     * one.
     */
    private int attemptCount = 0;
    /**
     * Code of the last server reply, where 0 counts as a pass. It is sent with both the success
     * and the acknowledge finish.
     */
    private int serverCode;
    LoaderManager.LoaderCallbacks<Bundle> loaderCallbacks = new LoaderManager.LoaderCallbacks<Bundle>() {
        // Each restartLoader call in MSG_ACTION_NEXT creates a new ReqIdentityVerifyLoader, whose
        // Bundle arrives in onLoadFinished below.
        @Override
        public Loader<Bundle> onCreateLoader(int id, Bundle args) {
            return new ReqIdentityVerifyLoader(VerityFaceDialogActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<Bundle> loader, Bundle data) {
            // A result that arrives while the activity is paused is dropped. The next onResume
            // clears allRejected and, unless the session finished, shows the interruption dialog
            // instead.
            if (previewActive != null && !previewActive.get()) return;

            if (faceAnimHelper != null) {
                FaceAnimHelper.stopAnim(faceAnimView);
            }

            // A missing decrypted result is treated as a system error. It is shown with whatever
            // retry type the remaining retries allow.
            IdentityResultIn resultIn = (IdentityResultIn) data.getSerializable("resultDecrypt");
            if (resultIn == null) {
                showResultByType(getRetryResultType(), 4, "系统异常，请稍后再试");
                return;
            }
            IdentityResultIn.Data resultData = resultIn.getData();
            serverCode = resultIn.getCode();
            // Code 0 is a pass. The "pass" event is tracked only when the reply carries data,
            // while "allpass" is always tracked. The pass animation runs only if this reply still
            // owns the request flag.
            if (resultIn.getCode() == 0) {
                if (resultData != null) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("times", String.valueOf(tryTimes));
                        object.put("serverVerifyid", resultData.getVerifyId());
                        object.put("p_Code", "face_nofeel");
                        PolicyConfigForServer.Extra extra = policyConfig.extra;
                        if (extra != null) {
                            String userId = extra.userId;
                            if (userId != null) {
                                object.put("pin", userId);
                            }
                        }
                        IdentityTracker.tracker(VerityFaceDialogActivity.this, "pass", object);
                    } catch (Exception e) {
                        JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "trackInvisiblePass", e);
                    }
                }
                if (allRejected.compareAndSet(true, false)) {
                    sendDelayedMessage(MSG_PASS, 0, null);
                }
                try {
                    JSONObject object = new JSONObject();
                    object.put("times", String.valueOf(tryTimes));
                    object.put("p_Code", "face_nofeel");
                    PolicyConfigForServer.Extra extra = policyConfig.extra;
                    if (extra != null) {
                        String userId = extra.userId;
                        if (userId != null) {
                            object.put("pin", userId);
                        }
                    }
                    IdentityTracker.tracker(VerityFaceDialogActivity.this, "allpass", object);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "trackInvisibleAllPass", e);
                }
                return;
            }
            // 返回结果为拒绝，记录一下拒绝的基本信息
            if (resultData != null) {
                // On rejection, the child token replaces the actual verify token, so the next
                // detectFaceSDKResume in onPreviewFrame runs under it.
                sdkParams.setActualVerifyToken(resultData.getChildToken());
                try {
                    JSONObject object = new JSONObject();
                    object.put("times", String.valueOf(tryTimes));
                    object.put("Code", serverCode);
                    object.put("serverVerifyid", resultData.getVerifyId());
                    object.put("p_Code", "face_nofeel");
                    PolicyConfigForServer.Extra extra = policyConfig.extra;
                    if (extra != null) {
                        String userId = extra.userId;
                        if (userId != null) {
                            object.put("pin", userId);
                        }
                    }
                    IdentityTracker.tracker(VerityFaceDialogActivity.this, "reject", object);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "trackInvisibleReject", e);
                }
            }
            // 拒绝消息显示
            if (resultData != null && !TextUtils.isEmpty(resultData.getPromptMsg())) {
                // Prompt text prefers the data's prompt message, then the top-level message, then
                // a fixed system-error text.
                promptMessage = resultData.getPromptMsg();
            } else if (!TextUtils.isEmpty(resultIn.getMsg())) {
                promptMessage = resultIn.getMsg();
            } else {
                promptMessage = "系统异常，请稍后再试";
            }
            // 显示提示
            switch (serverCode) {
                case 1160:
                case 1159:
                case 1183:
                case 1161:
                case 50:
                case 1187:
                case 1154:
                case 108:
                case 1166:
                case 1145:
                case 1143:
                case 1144:
                case 1186:
                    // The listed codes get type 1, a single acknowledge button with no retry. 1103
                    // gets type 3, whose positive button opens the guide page. Other codes get
                    // type 2 or 1 depending on retries left. Stage 4 shows the dialog only if
                    // allRejected is still set.
                    showResultByType(1, 4, promptMessage);
                    break;
                case 1103:
                    showResultByType(3, 4, promptMessage);
                    break;
                default:
                    showResultByType(getRetryResultType(), 4, promptMessage);
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<Bundle> loader) {
        }
    };

    // 消息
    private final int MSG_SHOW_TIP = 0x00000001;
    /**
     * Message codes handled by MessageCallback on the main looper. MSG_DETECT and the exposure
     * codes go to the detect handler instead, so MSG_DETECT sharing the value 1 with MSG_SHOW_TIP
     * causes no clash.
     */
    private final int MSG_SHOW_FAIL = 0x00000002;
    private final int MSG_FACE_OK = 0x00000003;
    private final int MSG_TRACK_END = 0x00000004;
    private final int MSG_ACTION_OK = 0x00000010;
    private final int MSG_ACTION_FAIL = 0x00000011;
    private final int MSG_ACTION_NEXT = 0x00000012;
    private final int MSG_FINISH_OK = 0x00000013;
    private final int MSG_PASS = 0x00000020;
    private final int MSG_ACTION_START = 0x00000014;
    private final int MSG_TIP_UPDATE = 0x00000015;
    private final int MSG_SIZE_DONE = 0x00000016;
    private final int MSG_HIDE_RESULT = 0x00000017;
    private final int MSG_CONCAT_DONE = 0x00000030;
    /**
     * Created lazily by initMainHandler and dropped by removeMainMessages, so a message sent after
     * onPause builds a new handler.
     */
    private Handler mainHandler = null;
    /**
     * Index into face_action_rules for the current attempt. tryAgainAfterReject advances it but
     * never past the last rule.
     */
    private int faceRuleIndex = 0;

    /**
     * Handled on the detect thread by DetectCallback. ON starts the exposure pass, FRAME carries
     * frames during it, and OFF switches concatenation off.
     */
    private final int MSG_EXPOSURE_ON = 101;
    private final int MSG_EXPOSURE_FRAME = 102;
    private final int MSG_EXPOSURE_OFF = 103;
    /**
     * Applies the session's state changes on the main looper. The detect thread, the size-check
     * thread, the engine callbacks and the loader reach the views only by posting here through
     * sendDelayedMessage. Every branch returns false.
     */
    final class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_RESULT:
                    hideResultViews();
                    break;

                case MSG_ACTION_FAIL:
                    // An action failure reported by callback 1015 ends the run with the
                    // out-of-frame dialog, unless the run has already ended.
                    handleFailure(STATUS_FAIL);
                    break;

                case MSG_ACTION_NEXT:
                    // Reached from MSG_SIZE_DONE, from MSG_CONCAT_DONE, or from handleFailure when
                    // no post-step is enabled. The compare-and-set starts at most one server
                    // request until the flag is consumed or cleared.
                    hintView.setVisibility(View.GONE);
                    // 如果流程已进入等待请求SDK本地结果时不再进行请求
                    if (allRejected.compareAndSet(false, true)) {
                        getSupportLoaderManager().restartLoader(LOADER_ID, null, loaderCallbacks);
                        FaceAnimHelper.startAnim(faceAnimView);
                    }
                    break;

                case MSG_ACTION_OK:
                    // The capture succeeded. The last preview frame is converted from NV21,
                    // rotated back by the preview degrees and frozen in resultImageView.
                    // handleFailure(STATUS_WAIT) then closes the run and starts the next
                    // post-step.
                    updateTip("刷脸认证中", "请勿退出", View.INVISIBLE);
                    hintView.setVisibility(View.GONE);
                    FaceAnimHelper.startAnim(faceAnimView);
                    if (resultImageView.getVisibility() != View.VISIBLE) {
                        Bitmap bmp = ImageUtils.rotateBitmap(
                                ImageUtils.nv21ToBitmap(VerityFaceDialogActivity.this, lastFrameData,
                                        cameraProxy.getmPreviewWidth(), cameraProxy.getmPreviewHeight()),
                                -cameraProxy.getDegrees_for_pre());
                        if (bmp != null) {
                            resultImageView.setImageBitmap(bmp);
                            resultImageView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (faceFrameView.getVisibility() != View.VISIBLE) {
                        faceFrameView.setVisibility(View.VISIBLE);
                    }
                    handleFailure(STATUS_WAIT);
                    break;

                case MSG_TIP_UPDATE:
                    Object o = msg.obj;
                    if (o != null) {
                        String s = o.toString();
                        titleText.setText(s);
                    }
                    break;

                case MSG_SIZE_DONE:
                    // Posted once per check, by whichever of the size-check thread or the timer
                    // wins the move to FAIL. With exposure enabled, the changed preview size stays
                    // until MSG_CONCAT_DONE restores it. Otherwise it is restored here and the
                    // server request starts.
                    if (faceExposureEnabled)
                        startExposureChange();
                    else {
                        resetPreviewSize();
                        sendDelayedMessage(MSG_ACTION_NEXT, 0, null);
                    }
                    break;

                case MSG_ACTION_START:
                    // Picks the per-action timeout for types 1002 to 1005 and keeps the current
                    // value for any other type. It falls back to 10 seconds if the config field is
                    // missing or not a number.
                    try {
                        if (faceActionType == 1002)
                            actionTimeout = Integer.parseInt(policyConfig.faceSdk.config.face_action_timeout_1002);
                        else if (faceActionType == 1003)
                            actionTimeout = Integer.parseInt(policyConfig.faceSdk.config.face_action_timeout_1003);
                        else if (faceActionType == 1004)
                            actionTimeout = Integer.parseInt(policyConfig.faceSdk.config.face_action_timeout_1004);
                        else if (faceActionType == 1005)
                            actionTimeout = Integer.parseInt(policyConfig.faceSdk.config.face_action_timeout_1005);

                    } catch (Exception e) {
                        e.printStackTrace();
                        actionTimeout = 10;
                    }
                    startActionTimer(actionTimeout, faceActionType);

                    // With two actions in the rule, totalStep is 3. The first action raises
                    // attemptCount to 2 and shows (2/3); the second shows (3/3).
                    int totalStep = policyConfig.faceSdk.config.face_action_rules
                            .get(faceRuleIndex).face_actions.size() + 1;
                    attemptCount++;
                    String subtitle = "刷脸认证中(" + attemptCount + "/" + totalStep + ")";
                    updateTip("", subtitle, View.VISIBLE);
                    break;

                case MSG_FINISH_OK:
                    // sdkFinished is set before finish() so that a later onResume does not show
                    // the interruption dialog. The callback reports code 0 together with the
                    // server code.
                    FaceAnimHelper.stopAnim(faceAnimView);
                    sdkFinished.set(true);
                    Bundle data = new Bundle();
                    data.putString(SERVER_CODE_KEY, "" + serverCode);
                    VerityFaceEngine.getInstance().callbackFinishSDK(0,
                            "verity Success", sdkParams.getVerifyToken(), data);
                    finish();
                    break;

                case MSG_PASS:
                    // 认证成功，播放成功动画后结束
                    updateTip("刷脸认证成功", "", View.INVISIBLE);
                    FaceAnimHelper.stopAnim(faceAnimView);
                    faceAnimView.setVisibility(View.VISIBLE);
                    faceAnimView.setImageResource(2131234767);
                    Drawable drawable = faceAnimView.getDrawable();
                    if (drawable instanceof Animatable) {
                        ((Animatable) drawable).start();
                    }
                    // The 1500 ms delay lets the success animation play before MSG_FINISH_OK ends
                    // the session.
                    sendDelayedMessage(MSG_FINISH_OK, 1500, null);
                    break;

                case MSG_CONCAT_DONE: // 活体拼图完成
                    // Reached after callback 1099 or 1098, whether or not concatenation succeeded.
                    // The preview size kept during exposure is restored, the exposure settings are
                    // reverted, and the server request starts.
                    if (resolutionCheckEnabled)
                        resetPreviewSize();
                    stopExposure();
                    sendDelayedMessage(MSG_ACTION_NEXT, 0, null);
                    break;
            }
            return false;
        }
    }

    private HandlerThread detectThread = null;
    private Handler detectHandler = null;
    /**
     * Runs on the "detect" HandlerThread, so FsEngine frame detection stays off the main looper.
     * Session results arrive through onFaceDetectCallBack; the bundle returned here is only used
     * to record per-frame face data.
     */
    final class DetectCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_DETECT) {

                // Frames queued before a run ended are dropped once detectActive is false.
                if (msg.obj == null || !detectActive.get())
                    return false;

                Bundle detectConfig = new Bundle();
                // The frame size comes from the camera proxy rather than from msg.arg1 and
                // msg.arg2.
                detectConfig.putInt("face_img_width", cameraProxy.getmPreviewWidth());
                detectConfig.putInt("face_img_height", cameraProxy.getmPreviewHeight());
                detectConfig.putBoolean("cameraFaceIsFront", true);
                byte[] frameData = (byte[]) msg.obj;

                if (frameData != null && frameData.length != 0) {
                    Bundle faceRet = FsEngine.getInstance().detectFaceSDKFrame(frameData, detectConfig);

                    if (faceRet != null) {
                        List<Bundle> infos = (List<Bundle>) faceRet.getSerializable("FsSDKFaceInfoList");
                        if (infos != null && !infos.isEmpty()) {
                            infos.get(0).getLong("face_id");
                            infos.get(0).getInt("x0");
                            infos.get(0).getInt("y0");
                            infos.get(0).getInt("width");
                            infos.get(0).getInt("height");
                            infos.get(0).getIntArray("landmarks");
                        }
                        //帧数据信息收集
                        if (infos != null && !infos.isEmpty()) {
                            // One FaceInfo is appended for each frame with a non-null result,
                            // empty when no face was found. The list is later serialized as msg1
                            // in tracking events.
                            FaceInfo faceInfo = new FaceInfo();
                            faceInfo.setFaceYaw(infos.get(0).getFloat("faceYaw"));
                            faceInfo.setFacePitch(infos.get(0).getFloat("facePitch"));
                            faceInfo.setFaceRoll(infos.get(0).getFloat("faceRoll"));
                            faceInfo.setFaceBrightness(infos.get(0).getFloat("faceBrightness"));
                            faceInfo.setFaceBlur(infos.get(0).getFloat("faceBlur"));
                            faceInfo.setOccMouth(infos.get(0).getFloat("occMouth"));
                            faceInfo.setOccEyeL(infos.get(0).getFloat("occEyeL"));
                            faceInfo.setOccEyeR(infos.get(0).getFloat("occEyeR"));
                            faceInfo.setStrEyeProb(infos.get(0).getString("strEyeProb"));
                            faceInfo.setStrMouthProb(infos.get(0).getString("strMouthProb"));
                            faceInfo.setStrHeadActionProb(infos.get(0).getString("strHeadActionProb"));
                            TrackerFaceFrameData.faceInfoList.add(faceInfo);
                        } else {
                            FaceInfo faceInfo = new FaceInfo();
                            TrackerFaceFrameData.faceInfoList.add(faceInfo);
                        }
                    }

                    // Drops frames that queued up while this one was being detected, so the thread
                    // keeps working on recent frames instead of falling behind the preview.
                    removeDetectMessages();
                }
            } else if (msg.what == MSG_EXPOSURE_ON) {
                JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "set face sdk concat control ON");
                // Turns on frame concatenation in the engine, then starts the exposure sequence on
                // the camera. When the controller reports done, MSG_EXPOSURE_OFF is posted only on
                // a RUNNING to DONE transition. Nothing is posted once stopExposure has reset the
                // state or the activity is finishing.
                FsEngine.getInstance().setFaceSDKConcatControl(1);
                try {
                    JSONObject object = new JSONObject();
                    PolicyConfigForServer.Extra extra = policyConfig.extra;
                    if (extra != null) {
                        String userId = extra.userId;
                        if (userId != null) {
                            object.put("pin", userId);
                        }
                    }
                    object.put("p_Code", "face_nofeel");
                    IdentityTracker.tracker(VerityFaceDialogActivity.this, "face_ev_begin", object);
                } catch (Exception ignore) {
                }
                exposureController.startExposure(cameraProxy, new ExposureController.ExposureCallback() {
                    @Override
                    public void onExposureDone() {
                        if (!isFinishing() && exposureState.compareAndSet(STATUS_RUNNING, STATUS_DONE)) {
                            if (detectHandler != null) {
                                Message offMessage = detectHandler.obtainMessage(MSG_EXPOSURE_OFF);
                                detectHandler.sendMessage(offMessage);
                            }
                        }
                    }
                });
            } else if (msg.what == MSG_EXPOSURE_OFF) {
                JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "set face sdk concat control OFF");
                FsEngine.getInstance().setFaceSDKConcatControl(0);
            } else if (msg.what == MSG_EXPOSURE_FRAME) {
                JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "detect face sdk frame for exposure");
                // Frames that arrive after the exposure pass has left RUNNING are ignored.
                if (msg.obj == null || exposureState.get() != STATUS_RUNNING)
                    return false;
                // Detect Frame Data
                JDCNLogUtils.d(VerityFaceEngine.LOG_TAG,
                        String.format("face image width=%d, height=%d", msg.arg1, msg.arg2));
                Bundle detectConfig = new Bundle();
                // The size here is the one read from the camera parameters in onPreviewFrame and
                // carried in arg1 and arg2.
                detectConfig.putInt("face_img_width", msg.arg1);
                detectConfig.putInt("face_img_height", msg.arg2);
                detectConfig.putBoolean("cameraFaceIsFront", true);
                byte[] frameData = (byte[]) msg.obj;
                if (frameData != null && frameData.length != 0)
                    FsEngine.getInstance().detectFaceSDKFrame(frameData, detectConfig);
            }
            return false;
        }
    }

    private final int MSG_DETECT = 1;
    /**
     * Routes a frame to the detect thread: MSG_EXPOSURE_FRAME while exposure is RUNNING,
     * MSG_DETECT otherwise. It does nothing while the handler is null, before onCreate creates it
     * or after onDestroy drops it.
     */
    private void detectFaceFrame(byte[] frameData, int width, int height) {
        if (detectHandler != null) {
            int msgType = MSG_DETECT;
            if (exposureState.get() == STATUS_RUNNING)
                msgType = MSG_EXPOSURE_FRAME;
            Message msg = detectHandler.obtainMessage(msgType);
            msg.arg1 = width;
            msg.arg2 = height;
            msg.obj = frameData;
            detectHandler.sendMessage(msg);
        }
    }

    // 扔掉未处理的消息
    private void removeDetectMessages() {
        if (detectHandler != null) {
            // Only MSG_DETECT is removed; queued exposure messages are kept.
            detectHandler.removeMessages(MSG_DETECT);
        }
    }

    /**
     * Sequence number sent with each upload. incrementAndGet makes the first upload 1, and
     * stopThumbnailReport resets it to 0.
     */
    private AtomicInteger thumbnailCounter = new AtomicInteger(0);
    private ScheduledExecutorService thumbnailExecutor;
    /**
     * shutdownNow cancels the periodic task. Nulling the executor lets startThumbnailReport create
     * a fresh one.
     */
    private void stopThumbnailReport() {
        if (thumbnailCounter != null)
            thumbnailCounter.set(0);

        if (thumbnailExecutor != null) {
            thumbnailExecutor.shutdownNow();
            thumbnailExecutor = null;
        }
    }

    /**
     * Uploads the latest preview frame at a fixed rate: once immediately, then every interval
     * seconds (default 3). Any running schedule is stopped first, so repeated startDetect calls
     * keep a single uploader.
     */
    private void startThumbnailReport(boolean enable) {
        if (!enable) return;

        int interval = ConfigReader.readInt(getApplicationContext(),
                policyConfig.verificationSdk.config.sdk_verification_report_thumbnail_interval,
                3, "sdk_verification_report_thumbnail_interval");
        stopThumbnailReport();
        if (thumbnailExecutor == null)
            thumbnailExecutor = Executors.newScheduledThreadPool(1);
        thumbnailExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Nothing is uploaded until the first preview frame has arrived.
                if (lastFrameData != null) {
                    ThumbnailUpReportProtocol.uploadVerifyRecord(VerityFaceDialogActivity.this,
                            VerityFaceDialogActivity.this.lastFrameData, cameraProxy.getmPreviewWidth(),
                            cameraProxy.getmPreviewHeight(), thumbnailCounter.incrementAndGet(),
                            cameraProxy.getDegrees_for_pre(), false, "");
                }
            }
        }, 0, interval, TimeUnit.SECONDS);
    }

    // 隐藏由于拒绝等刷脸结果显示
    private void hideResultViews() {
        if (faceFrameView.getVisibility() == View.VISIBLE)
            faceFrameView.setVisibility(View.INVISIBLE);

        if (resultImageView.getVisibility() == View.VISIBLE)
            resultImageView.setVisibility(View.INVISIBLE);
    }

    private Handler sizeCheckHandler = null;
    private HandlerThread sizeCheckThread = null;
    /**
     * Runs on the "checkPreviewSize" thread, which exists only when resolutionCheckEnabled is set.
     * For each frame it asks cameraChangeHelper whether the frame would need cropping; the
     * qualifying frame is saved as the resized image.
     */
    final class SizeCheckCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.obj != null) {
                byte[] frameData = (byte[]) msg.obj;
                if (frameData.length > 0) {
                    boolean willCrop = cameraChangeHelper.checkFrameSize(frameData);
                    // 更换预览尺寸延帧处理
                    if (willCrop) {
                        // With delay enabled and delayFrameSize 5, only the fifth cropping frame
                        // passes. Because of the short-circuit, the counter advances only when
                        // delay is enabled.
                        if (!delayFrameEnabled || (++delayFrameCount == delayFrameSize)) {
                            // 当前处于检查状态时才进行相关处理，否则不进行处理 ...
                            if (sizeCheckState.compareAndSet(STATUS_DONE, STATUS_FAIL)) {
                                // The DONE to FAIL step races with the timer in
                                // startPreviewSizeCheck. Whichever wins posts MSG_SIZE_DONE, so it
                                // is posted once per check. While the change is still RUNNING,
                                // frames are ignored.
                                IntentMemoryData.resizeImg = null;
                                boolean success = cameraChangeHelper.saveReSizeImg(frameData, cameraProxy.getDegrees_for_pre());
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
                                    object.put("reason_msg", "check reSizeSuccess ：" + success);
                                    IdentityTracker.tracker(VerityFaceDialogActivity.this, "preview_size_change_success",
                                            object);
                                } catch (Exception ignore) {
                                }
                                sendDelayedMessage(MSG_SIZE_DONE, 0, null);
                            }
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Queues a frame for the size-check thread. The handler is null when the check is disabled,
     * and then nothing is sent.
     */
    private void sendCheckPreviewFrame(byte[] frameData) {
        if (sizeCheckHandler != null) {
            Message msg = sizeCheckHandler.obtainMessage();
            msg.obj = frameData;
            sizeCheckHandler.sendMessage(msg);
        }
    }

    private CountDownTimer previewSizeTimer;
    /**
     * Called on the main looper from handleFailure after a successful capture. Only a WAIT to
     * RUNNING transition proceeds, so further calls in the same run do nothing. It starts a
     * hookTime-second timeout, asks cameraChangeHelper to switch the preview size, and finally
     * marks the state DONE, which lets the size-check thread act on frames.
     */
    private void startPreviewSizeCheck() {

        // 如果当前还处于待机状态，则修改其为运行状态
        if (sizeCheckState.compareAndSet(STATUS_WAIT, STATUS_RUNNING)) {
            int millis = hookTime;
            // 启动定时取消定时器
            if (previewSizeTimer != null) {
                previewSizeTimer.cancel();
                previewSizeTimer = null;
            }

            if (previewSizeTimer == null) {
                // With hookTime 2 the timer finishes after 2000 ms; onTick does nothing.
                previewSizeTimer = new CountDownTimer(millis * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Do Nothing Here
                    }

                    @Override
                    public void onFinish() {
                        if (isFinishing())
                            return;

                        // The timeout wins only if no frame has already moved the state to FAIL.
                        // It accepts RUNNING (the size change is still under way) as well as DONE.
                        if (sizeCheckState.compareAndSet(STATUS_RUNNING, STATUS_FAIL) ||
                                sizeCheckState.compareAndSet(STATUS_DONE, STATUS_FAIL)) {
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
                                IdentityTracker.tracker(VerityFaceDialogActivity.this, "change_preview_size_timeout",
                                        object);
                            } catch (Exception ignore) {
                            }
                            sendDelayedMessage(MSG_SIZE_DONE, 0, null);
                        }
                    }
                }.start();
            }

            int sourceWidth = cameraProxy.getmPreviewWidth();
            int sourceHeight = cameraProxy.getmPreviewHeight();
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
                object.put("source_width", sourceWidth);
                object.put("source_height", sourceHeight);
                IdentityTracker.tracker(VerityFaceDialogActivity.this, "perform_preview_size_change", object);
            } catch (Exception ignore) {
            }

            try {
                // The listener only records tracking data. The flow continues through the state
                // change at the end of this method and through frames on the size-check thread.
                cameraChangeHelper.changePreviewSize(this, cameraProxy.getCamera(), this, policyConfig,
                        cameraProxy.getmPreviewWidth(),
                        cameraProxy.getmPreviewHeight(), new CameraChangeHelper.PreviewSizeListener() {
                            @Override
                            public void onSizeChanged(List<Camera.Size> sizes, int width, int height,
                                                   String time) {
                                int previewWidth;
                                int previewHeight;
                                try {
                                    try {
                                        JSONObject object = new JSONObject();
                                        PolicyConfigForServer.Extra extra = policyConfig.extra;
                                        if (extra != null) {
                                            String userId = extra.userId;
                                            if (userId != null) {
                                                object.put("pin", userId);
                                            }
                                        }
                                        List<String> sizeList = new ArrayList<>();
                                        if (sizes != null && sizes.size() > 0) {
                                            for (Camera.Size size : sizes) {
                                                sizeList.add("width : " + size.width + "height : " + size.height);
                                            }
                                        }
                                        object.put("stopPreview_time", time);
                                        object.put("cameraList", sizeList);
                                        IdentityTracker.tracker(VerityFaceDialogActivity.this,
                                                "testAction_cameraSupportList", object);
                                    } catch (Exception ignore) {
                                    }
                                    previewWidth = cameraProxy.getmPreviewWidth();
                                    previewHeight = cameraProxy.getmPreviewHeight();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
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
                                    object.put("camera_width", width);
                                    object.put("camera_height", height);
                                    IdentityTracker.tracker(VerityFaceDialogActivity.this, "preview_size_change_finish",
                                            object);
                                } catch (Exception ignore) {
                                }
                            }
                        });
            } catch (Exception e) {
                // A failed size change is only tracked. The state still becomes DONE below, and
                // the timer or a later frame still ends the check.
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
                    object.put("exceptionMsg", e);
                    IdentityTracker.tracker(VerityFaceDialogActivity.this, "preview_size_change_exception", object);
                } catch (Exception ignore) {
                }
            }

            // From here the size-check thread may act, since it requires DONE. If the timer has
            // already moved the state to FAIL, this does nothing.
            sizeCheckState.compareAndSet(STATUS_RUNNING, STATUS_DONE);
        }
    }

    /**
     * restoreExposure is called only while the pass is RUNNING. The controller is reset and the
     * state returns to WAIT in every case.
     */
    private void stopExposure() {
        if (exposureState.get() == STATUS_RUNNING) {
            ExposureController.restoreExposure(cameraProxy);
        }
        exposureController.reset();
        exposureState.set(STATUS_WAIT);
    }

    /**
     * Restores the original preview size if a check started in this run (any state above WAIT). It
     * then returns the state to WAIT, so onPreviewFrame stops sending frames to the size-check
     * thread.
     */
    private void resetPreviewSize() {
        if (sizeCheckState.get() > STATUS_WAIT) {
            cameraChangeHelper.restorePreviewSize(cameraProxy.getCamera(), this,
                    cameraProxy.getmPreviewWidth(), cameraProxy.getmPreviewHeight());
        }
        sizeCheckState.set(STATUS_WAIT);
    }

    /**
     * Called for each camera frame. The first frame after startDetect configures FsEngine with the
     * current action rule and resumes detection under the actual verify token, instead of being
     * detected. Later frames go to the detect thread, and to the size-check thread while a check
     * is RUNNING or DONE.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        if (isFinishing())
            return;

        // 预处理当前帧
        lastFrameData = data;
        if (needResumeDetect.compareAndSet(true, false)) {
            Bundle bundleSDKCfg = new Bundle();
            int[] actions = getFaceActionArray(faceRuleIndex);
            // A rule with no actions, or one that cannot be read, selects liveMode 1000; otherwise
            // 1002 is used.
            int liveMode = (actions == null) ? 1000 : 1002;
            bundleSDKCfg.putInt("liveMode", liveMode);
            Bundle faceConfig = faceConfigBuilder.buildServerFaceConfig(policyConfig, cameraProxy.getDegrees_for_pre(), null);
            if (actions != null) faceConfig.putIntArray("actionList", actions);

            FsEngine.getInstance().setFaceSDKConfig(faceConfig);
            FsEngine.getInstance().detectFaceSDKResume(sdkParams.getActualVerifyToken());

        } else {
            try {
                // Reading the camera parameters can throw if the camera is in a bad state. Such a
                // frame is dropped and the method returns before handing the buffer back.
                Camera.Size size = camera.getParameters().getPreviewSize();
                detectFaceFrame(data, size.width, size.height);
            } catch (Exception e) {
                JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "maybe camera is in a bad state.!", e);
                return;
            }
        }

        // 检查预览尺寸
        int state = sizeCheckState.get();
        // 完备性保护下才进行预览检查
        if (resolutionCheckEnabled && state > STATUS_WAIT && state < STATUS_FAIL) {
            // This covers states 1 and 2, that is RUNNING or DONE. After FAIL the check has
            // already produced its result, and in WAIT none is in progress.
            sendCheckPreviewFrame(data);
        }

        // 请求下一帧
        camera.addCallbackBuffer(data);
    }

    /**
     * Reads the intent and policy. It finishes at once with code 5 when either is missing, and
     * with code 8 when the engine model fails to load. Config values fall back to the defaults
     * given to ConfigReader. Detection itself starts in the first onResume, after the threads
     * created here exist.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(2131494768);
        IntentMemoryData.initMemory();

        try {
            Intent intent = getIntent();
            policyConfig = (PolicyConfigForServer) intent.getSerializableExtra("PolicyConfigForServer");
            sdkParams = (IdentitySdkParams) intent.getSerializableExtra("IdentitySdkParams");
            // The actual token starts as the original verify token and is replaced by the server's
            // child token after a rejection.
            sdkParams.setActualVerifyToken(sdkParams.getVerifyToken());
        } catch (Exception e) {
            JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "onCreate", e);
        }

        if (policyConfig == null || policyConfig.verificationSdk == null || sdkParams == null) {
            if (trackReporter != null) {
                trackReporter.allInvisibleFaceFinish(this, tryTimes, 5);
            }
            VerityFaceEngine.getInstance().callbackFinishSDK(5, "参数不合法", "", new Bundle());
            finish();
            return;
        }

        // 获取配置信息
        retryCount = ConfigReader.readInt(this, policyConfig.verificationSdk.config.sdk_verification_retry_count, 1, "sdk_verification_retry_count");
        resolutionCheckEnabled = ConfigReader.readBoolean(this, policyConfig.verificationSdk.config.resolutionImageFlag, "resolutionImageFlag");
        noSenseTimeout = ConfigReader.readInt(this, policyConfig.verificationSdk.config.nosense_timeout, 3, "nosense_timeout");
        delayFrameEnabled = ConfigReader.readBoolean(this, policyConfig.verificationSdk.config.delay_frame_flag, "delay_frame_flag");
        delayFrameSize = ConfigReader.readInt(this, policyConfig.verificationSdk.config.delay_frame_size, 5, "delay_frame_size");
        faceExposureEnabled = ConfigReader.readBoolean(this, policyConfig.verificationSdk.config.face_exposure_flag, "face_exposure_flag");
        exposureController = new ExposureController(this, policyConfig);
        sceneConfig = ConfigReader.readInt(this, policyConfig.verificationSdk.config.scene_config, 1, "scene_config");
        hookTime = ConfigReader.readInt(this, policyConfig.verificationSdk.config.hook_time, 2, "hook_time");
        faceConfigBuilder = new FaceConfigHelper();
        promptProvider = new TipTextHelper();
        lightSensorHelper = new LightSensorHelper();
        cameraChangeHelper = new CameraChangeHelper();
        faceAnimHelper = new FaceAnimHelper();
        trackReporter = new TrackerHelper();
        try {
            JSONObject object = new JSONObject();
            object.put("p_Code", "face_nofeel");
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

        backButton = findViewById(R.id.jdcn_btn_back);
        titleText = findViewById(R.id.tv_title);
        subtitleText = findViewById(R.id.tv_subtitle);
        faceFrameView = findViewById(R.id.update_face_frame);
        hintView = findViewById(R.id.tv_hint);
        faceAnimView = findViewById(R.id.iv_anim);
        exitLayout = findViewById(R.id.layout_exit);
        resultLayout = findViewById(R.id.fl_result);
        resultImageView = findViewById(R.id.iv_result);

        previewContainer = findViewById(R.id.container);
        cameraTextureView = new FsCameraTextureView(this);
        LinearLayout.LayoutParams cameraTextureParam =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        cameraTextureView.setLayoutParams(cameraTextureParam);
        cameraProxy = cameraTextureView.getCameraProxy();
        // Frames from this proxy arrive in onPreviewFrame; the view itself is attached to
        // previewContainer in onResume.
        cameraProxy.setPreviewCallback(this);

        // 返回键
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelByUser();
                try {
                    JSONObject object = new JSONObject();
                    object.put("times", tryTimes);
                    PolicyConfigForServer.Extra extra = policyConfig.extra;
                    if (extra != null) {
                        String userId = extra.userId;
                        if (userId != null) {
                            object.put("pin", userId);
                        }
                    }
                    object.put("p_Code", "face_nofeel");
                    IdentityTracker.tracker(VerityFaceDialogActivity.this, "exit_button", object);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "exit_button", e);
                }
            }
        });

        // 点击退出提示
        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLayout.setVisibility(View.GONE);
            }
        });

        // Shows the exit hint after noSenseTimeout seconds; tapping the hint hides it again.
        backButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitLayout.setVisibility(View.VISIBLE);
            }
        }, noSenseTimeout * 1000);

        // 启动SDK
        FsEngine.getInstance().setFaceSDKCallback(this);
        if (!FsEngine.getInstance().initFaceSDKModel(this)) {
            trackReporter.allInvisibleFaceFinish(this, tryTimes, 8);
            VerityFaceEngine.getInstance().callbackFinishSDK(8,
                    "model load failed", sdkParams.getVerifyToken(), new Bundle());
            finish();
            return;
        }

        // 初始化线程及Handler
        if (detectThread == null)
            detectThread = new HandlerThread("detect");
        // A HandlerThread must be started before getLooper is used to build its handler.
        detectThread.start();
        if (detectHandler == null)
            detectHandler = new Handler(detectThread.getLooper(), new DetectCallback());

        // 如果需要进行预览检测，初始化
        if (resolutionCheckEnabled) {
            if (sizeCheckThread == null)
                sizeCheckThread = new HandlerThread("checkPreviewSize");
            // Same start-before-getLooper order as the detect thread.
            sizeCheckThread.start();
            if (sizeCheckHandler == null)
                sizeCheckHandler = new Handler(sizeCheckThread.getLooper(), new SizeCheckCallback());
        }
    }

    /**
     * Stops main messages and both worker threads, then releases the camera, the engine, and the
     * shared image memory initialized in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeMainMessages();

        if (detectThread != null) {
            detectThread.quit();
            detectThread = null;
        }

        if (detectHandler != null) {
            detectHandler.removeCallbacksAndMessages(null);
            detectHandler = null;
        }

        if (sizeCheckThread != null) {
            sizeCheckThread.quit();
            sizeCheckThread = null;
        }

        if (sizeCheckHandler != null) {
            sizeCheckHandler.removeCallbacksAndMessages(null);
            sizeCheckHandler = null;
        }

        if (cameraProxy != null) {
            cameraProxy.releaseCamera();
        }
        FsEngine.getInstance().release();
        IntentMemoryData.clearMemory();
    }

    /**
     * Adds the camera view back on every resume. The first resume starts detection. Later resumes
     * show the interruption dialog unless the session has already finished, and clear any pending
     * request so its result is ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        previewActive.set(true);
        previewContainer.addView(cameraTextureView);
        if (resumeReady.compareAndSet(true, false)) {
            startDetect();
        } else {
            // 如果SDK未结束，以非拒绝状态退出就弹窗提示“验证中断，请重试”
            if (sdkFinished.get()) {
                sdkFinished.set(false);
            } else {
                showResultByType(getRetryResultType(), 1, "验证中断，请重试");
            }
            allRejected.set(false);
        }

        // A failed light sensor registration is recorded in the SDK params as no light data.
        boolean success = lightSensorHelper.register(this);
        sdkParams.setNolight(!success);
    }

    /**
     * Undoes the post-steps, restoring the preview size and exposure. It then drops main messages
     * and the loader, and closes an active run with STATUS_DONE. The dialog for that reason is
     * suppressed because previewActive is already false; the next onResume shows it instead.
     */
    @Override
    protected void onPause() {
        super.onPause();
        previewActive.set(false);
        previewContainer.removeView(cameraTextureView);

        // Tracker frame lists are cleared on every pause.
        trackReporter.trackerListClear();

        // 界面暂停，关闭分辨率检查，恢复预览
        if (resolutionCheckEnabled)
            resetPreviewSize();

        // 界面暂停，停止曝光调整
        if (faceExposureEnabled)
            this.stopExposure();

        removeMainMessages();
        // Destroying the loader stops delivery of any request still in flight.
        getSupportLoaderManager().destroyLoader(LOADER_ID);

        if (faceAnimHelper != null) {
            FaceAnimHelper.stopAnim(faceAnimView);
        }

        handleFailure(STATUS_DONE);

        lightSensorHelper.unregister(this);
    }

    /**
     * Reports a user cancel with code 3 after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelByUser();
    }

    @Override
    public void onFaceSdkInitResult(int code, String message) {
    }

    /**
     * Turns engine result codes into main-handler messages. 1001 is a finished capture, 1004 the
     * start of the next action, 1015 an action failure, and 1099 or 1098 the end of exposure
     * concatenation. Work on views is only posted, so this method does not depend on which thread
     * the engine calls back on. Tip text is updated at the end for every code.
     */
    @Override
    public void onFaceDetectCallBack(List<Bitmap> imgList, List<byte[]> imgBytesList,
                                     Bundle resultBundle, int liveAcitonState, int resultCode) {

        // Images and the security code are stored before MSG_ACTION_OK, because the server request
        // that follows uses them.
        if (resultCode == 1001) {
            // 收集加密数据
            buildDetectSuccessData(imgBytesList, resultBundle);
            //动作帧数据信息收集
            Bundle facesInfo = resultBundle.getBundle("FsSDKFaceInfo");
            if (facesInfo != null) {
                FaceInfo faceInfo = new FaceInfo();
                faceInfo.setFaceYaw(facesInfo.getFloat("faceYaw"));
                faceInfo.setFacePitch(facesInfo.getFloat("facePitch"));
                faceInfo.setFaceRoll(facesInfo.getFloat("faceRoll"));
                faceInfo.setFaceBrightness(facesInfo.getFloat("faceBrightness"));
                faceInfo.setOccMouth(facesInfo.getFloat("occMouth"));
                faceInfo.setOccEyeL(facesInfo.getFloat("occEyeL"));
                faceInfo.setOccEyeR(facesInfo.getFloat("occEyeR"));
                TrackerFaceFrameData.faceInfoFrameSuccess = faceInfo;
            }
            trackReporter.trackerGetFaceSDKFrameInfo();
            //动作帧数据信息收集End
            trackReporter.trackActionEnd(VerityFaceDialogActivity.this, faceActionType);
            sendDelayedMessage(MSG_ACTION_OK, 0, null);
        } else if (resultCode == 1004) {
            // The first 1004 of a run ends the action-less phase. It sends the "end" event with
            // the frame data gathered so far and switches tips to action mode. Each later 1004
            // instead closes the previous action with trackActionEnd.
            if (trackEndSent.compareAndSet(false, true)) {
                try {
                    JSONObject object = new JSONObject();
                    if (TrackerFaceFrameData.faceInfoList != null) {
                        object.put("msg1", FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoList));
                    }
                    if (TrackerFaceFrameData.faceInfoFrameSuccess != null) {
                        object.put("msg2", FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoFrameSuccess));
                    }
                    if (TrackerFaceFrameData.frameInfo != null) {
                        object.put("msg3", FsGsonUtil.toJsonString(TrackerFaceFrameData.frameInfo));
                    }
                    object.put("p_Code", "face_nofeel");
                    PolicyConfigForServer.Extra extra = policyConfig.extra;
                    if (extra != null) {
                        String userId = extra.userId;
                        if (userId != null) {
                            object.put("pin", userId);
                        }
                    }
                    IdentityTracker.tracker(VerityFaceDialogActivity.this, "end", object);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "trackActionEnd", e);
                }
            } else {
                trackReporter.trackActionEnd(this, faceActionType);
            }
            try {
                String eventName = trackReporter.getActionEventStr(liveAcitonState, 1);
                JSONObject object = new JSONObject();
                object.put("p_Code", "face_nofeel");
                PolicyConfigForServer.Extra extra = policyConfig.extra;
                if (extra != null) {
                    String userId = extra.userId;
                    if (userId != null) {
                        object.put("pin", userId);
                    }
                }
                IdentityTracker.tracker(VerityFaceDialogActivity.this, eventName, object);
            } catch (Exception e) {
                JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "trackActionBegin", e);
            }
            // faceActionType is updated before MSG_ACTION_START is posted, so the handler reads
            // the new action's timeout.
            faceActionType = liveAcitonState;
            sendDelayedMessage(MSG_ACTION_START, 0, null);
        } else if (resultCode == 1015) {
            sendDelayedMessage(MSG_ACTION_FAIL, 0, null);
        } else if (resultCode == 1099
                || resultCode == 1098) {
            // 1099 stores the concatenated image and its security code, while 1098 stores nothing.
            // Both end the exposure pass.
            if (resultCode == 1099) {
                JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "concat done!");
                buildConcatSuccessData(imgBytesList, resultBundle);
            } else {
                JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "concat fail!");
            }
            sendDelayedMessage(MSG_CONCAT_DONE, 0, null);
            // Exposure Related
            int width = resultBundle.getInt("img_width", 0),
                height = resultBundle.getInt("img_height", 0);
            // An image of 640 by 480 gives "{640, 480}"; missing keys give "{0, 0}".
            String imgSize = String.format("{%d, %d}", width, height);
            List<Float> exposureRules = exposureController.exposureRules;
            List<Integer> compensationValues = exposureController.compensationValues;
            try {
                JSONObject object = new JSONObject();
                PolicyConfigForServer.Extra extra = policyConfig.extra;
                if (extra != null) {
                    String userId = extra.userId;
                    if (userId != null) {
                        object.put("pin", userId);
                    }
                }
                object.put("p_Code", "face_nofeel");
                object.put("imgpix", imgSize);
                object.put("exposure_rule", exposureRules);
                object.put("exposure_compensation_values", compensationValues);
                IdentityTracker.tracker(VerityFaceDialogActivity.this, "face_ev_end", object);
            } catch (Exception ignore) {
            }
        }

        // 如果已经发送流程结束消息，只对1011更新动作提示语
        if (trackEndSent.get()) {
            if (resultCode == 1011) {
                // During actions, only callback 1011 changes the title, using the current action
                // type; other codes leave the action tip as it is.
                String tip = promptProvider.getTipTextByActionType(faceActionType);
                if (!TextUtils.isEmpty(tip)) {
                    sendDelayedMessage(MSG_TIP_UPDATE, 0, tip);
                }
            }
        } else {
            // 发送提示语Update Message
            String tip = promptProvider.getSilentTipTextByCallbackType(resultCode);
            if (!TextUtils.isEmpty(tip)) {
                sendDelayedMessage(MSG_TIP_UPDATE, 0, tip);
            }
        }
    }

    // 更新用户友好提示语
    private void updateTip(String title, String subtitle, int subtitleState) {
        // An empty title or subtitle leaves the old text in place, and a negative subtitleState
        // leaves visibility unchanged.
        if (!TextUtils.isEmpty(title))
            titleText.setText(title);
        if (!TextUtils.isEmpty(subtitle))
            subtitleText.setText(subtitle);
        if (subtitleState >= 0)
            subtitleText.setVisibility(subtitleState);
    }

    /**
     * Replaces any running timer with one of seconds × 1000 ms; for example, 10 gives 10000 ms. On
     * expiry it ends the run as a timeout through handleFailure, which does nothing if the run has
     * already ended. It then tracks the rejection and, for a non-1000 type, an action-failure
     * event. Both callers run on the main looper, which CountDownTimer needs.
     */
    public final void startActionTimer(int seconds, final int type) {
        cancelActionTimer();
        // After cancelActionTimer the field is always null, so a new timer is always created.
        if (actionTimer == null) {
            actionTimer = new CountDownTimer(seconds * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    if (!isFinishing()) {
                        // do nothing
                    }
                }

                public void onFinish() {
                    if (isFinishing())
                        return;

                    handleFailure(STATUS_RUNNING);
                    try {
                        JSONObject object = new JSONObject();
                        object.put("msg1", FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoList));
                        object.put("msg3", FsGsonUtil.toJsonString(TrackerFaceFrameData.frameInfo));
                        object.put("times", tryTimes);
                        object.put("p_Code", "face_nofeel");
                        PolicyConfigForServer.Extra extra = policyConfig.extra;
                        if (extra != null) {
                            String userId = extra.userId;
                            if (userId != null) {
                                object.put("pin", userId);
                            }
                        }
                        IdentityTracker.tracker(VerityFaceDialogActivity.this, "reject", object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (1000 == type) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("msg1", FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoList));
                            object.put("msg3", FsGsonUtil.toJsonString(TrackerFaceFrameData.frameInfo));
                            object.put("times", tryTimes);
                            object.put("p_Code", "face_nofeel");
                            PolicyConfigForServer.Extra extra = policyConfig.extra;
                            if (extra != null) {
                                String userId = extra.userId;
                                if (userId != null) {
                                    object.put("pin", userId);
                                }
                            }
                            IdentityTracker.tracker(VerityFaceDialogActivity.this, "reject", object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            String eventName = trackReporter.getActionEventStr(faceActionType, 3);
                            JSONObject object = new JSONObject();
                            object.put("msg1", FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoList));
                            object.put("msg3", FsGsonUtil.toJsonString(TrackerFaceFrameData.frameInfo));
                            object.put("p_Code", "face_nofeel");
                            PolicyConfigForServer.Extra extra = policyConfig.extra;
                            if (extra != null) {
                                String userId = extra.userId;
                                if (userId != null) {
                                    object.put("pin", userId);
                                }
                            }
                            IdentityTracker.tracker(VerityFaceDialogActivity.this, eventName, object);
                        } catch (Exception e) {
                            JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "trackActionFail", e);
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Cancelling also drops the reference, so startActionTimer builds a fresh timer.
     */
    private void cancelActionTimer() {
        if (actionTimer != null) {
            actionTimer.cancel();
            actionTimer = null;
        }
    }

    /**
     * Single exit of a detection run: the compare-and-set lets only the first caller end it, and
     * that caller stops uploads and the timer. STATUS_WAIT (capture succeeded) starts the size
     * check if enabled, else the exposure pass, else the server request. The other reasons clear
     * the captured images and show a dialog at stage 1, 3 or 2.
     */
    private void handleFailure(int failReason) {
        // 检测是否处于检测状态，结束此次检测
        if (detectActive.compareAndSet(true, false)) {
            stopThumbnailReport();
            cancelActionTimer();
            switch (failReason) {
                case STATUS_WAIT:
                    if (resolutionCheckEnabled) {
                        startPreviewSizeCheck();
                    } else if (faceExposureEnabled) {
                        startExposureChange();
                    } else {
                        sendDelayedMessage(MSG_ACTION_NEXT, 0, null);
                    }
                    break;

                case STATUS_DONE:
                    // A pause also clears the request flag, so a later server result is ignored.
                    allRejected.set(false);
                    showResultByType(getRetryResultType(), 1, "验证中断，请重试");
                    IntentMemoryData.clearVerityFaceImgs();
                    IntentMemoryData.clearFaceActivityImgs();
                    break;

                case STATUS_FAIL:
                    IntentMemoryData.clearVerityFaceImgs();
                    IntentMemoryData.clearFaceActivityImgs();
                    trackReporter.trackActionFail(VerityFaceDialogActivity.this, faceActionType);
                    showResultByType(getRetryResultType(), 3, "人脸出框，请重试");
                    break;
                case STATUS_RUNNING:
                    IntentMemoryData.clearVerityFaceImgs();
                    IntentMemoryData.clearFaceActivityImgs();
                    showResultByType(getRetryResultType(), 2, "刷脸超时，请再试一次");
                    break;
            }
        }
    }

    /**
     * Only a WAIT to RUNNING transition posts MSG_EXPOSURE_ON, so the pass starts once per run.
     * From then on, onPreviewFrame routes frames as exposure frames.
     */
    private void startExposureChange() {
        JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "perform change exposure ...");
        if (exposureState.compareAndSet(STATUS_WAIT, STATUS_RUNNING)) {
            if (detectHandler != null) {
                Message msg = detectHandler.obtainMessage(MSG_EXPOSURE_ON);
                detectHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Clears all pending main messages and drops the handler; sendDelayedMessage creates a new one
     * on next use.
     */
    private void removeMainMessages() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    /**
     * Resets per-run state and starts a run. The next preview frame reconfigures the engine, the
     * detection timer starts with type 1000, thumbnail uploads start when enabled, and the
     * subtitle shows step 1.
     */
    private void startDetect() {
        delayFrameCount = 0;
        needResumeDetect.set(true);
        detectActive.set(true);
        removeDetectMessages();
        trackEndSent.set(false);
        sizeCheckState.set(STATUS_WAIT);
        exposureState.set(STATUS_WAIT);
        if (detectHandler != null)
            detectHandler.removeMessages(MSG_DETECT); // 以防万一再次保证清理掉检测消息
        // 更新超时时间
        actionTimeout = ConfigReader.readInt(getApplicationContext(),
                policyConfig.verificationSdk.config.sdk_face_detection_timeout,
                10, "sdk_face_detection_timeout");
        startActionTimer(actionTimeout, 1000);
        // 启动thumbnail定时上报
        try {
            startThumbnailReport(policyConfig.verificationSdk.config.sdk_verification_report_enable);
        } catch (Exception ignore) {
        }
        // 更新动作提示
        try {
            attemptCount = 1;
            int step = 1;
            // Strategy "1" counts a single step. Otherwise each action of the current rule adds a
            // step, so a rule with 2 actions shows (1/3).
            if (!policyConfig.verificationSdk.config.sdk_face_identify_strategy.equals("1")) {
                step += policyConfig.faceSdk.config.face_action_rules
                        .get(faceRuleIndex).face_actions.size();
            }
            String subtitle = "刷脸认证中(" + attemptCount + "/" + step + ")";
            updateTip("请保持不动", subtitle, View.VISIBLE);
        } catch (Exception e) {
            // A missing strategy or rule lands here and hides the subtitle.
            updateTip("请保持不动", "faceRulesError", View.INVISIBLE);
        }
    }

    // 拒绝后重新开始刷脸，切换到下一组动作规则
    private void tryAgainAfterReject() {
        // Restores the waiting layout, uses up one retry and moves to the next action rule, then
        // undoes the post-steps and starts a new run. startDetect makes the next frame resume the
        // engine with the new rule.
        resultLayout.setVisibility(View.VISIBLE);
        faceFrameView.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        retryCount--;
        tryTimes++;
        try {
            JSONObject object = new JSONObject();
            object.put("times", tryTimes);
            PolicyConfigForServer.Extra extra = policyConfig.extra;
            if (extra != null) {
                String userId = extra.userId;
                if (userId != null) {
                    object.put("pin", userId);
                }
            }
            object.put("p_Code", "face_nofeel");
            IdentityTracker.tracker(VerityFaceDialogActivity.this, "try_again", object);
        } catch (Exception e) {
            JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "trackAllReject", e);
        }
        trackReporter.trackerListClear();
        // With three rules the index goes 0, 1, 2 and then stays at 2 for every further retry.
        if (faceRuleIndex < policyConfig.faceSdk.config.face_action_rules.size() - 1) {
            faceRuleIndex++;
        }
        if (resolutionCheckEnabled)
            resetPreviewSize();
        if (faceExposureEnabled)
            stopExposure();
        hideResultViews();
        startDetect();
        // A new local session id is built for the new attempt.
        sdkParams.buildLocalSessionId();
    }

    // 用户侧取消验证，直接回调
    final void cancelByUser() {
        // Reports code 3 with the original verify token, not the child token, and closes the
        // activity.
        Bundle data = new Bundle();
        trackReporter.allInvisibleFaceFinish(VerityFaceDialogActivity.this, tryTimes, 3);
        VerityFaceEngine.getInstance().callbackFinishSDK(3,
                "user cancel", sdkParams.getVerifyToken(), data);
        finish();
    }

    private int getRetryResultType() {
        // Type 2 offers a retry, and type 1 a single acknowledge button. With the default
        // retryCount of 1, the first failure offers a retry and the next one does not.
        if (retryCount > 0) {
            return 2;
        } else {
            JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, "no retry times!");
            return 1;
        }
    }

    // 显示结果提示类型（重试等）
    private void showResultByType(int failReason, int happenedStage, final String msg) {
        if (!previewActive.get())   // 在Activity可见时才进行弹窗
            return;

        // Stages 1 to 3 are local failures and are shown whenever the activity is visible. Stage 4
        // is a server result and is shown only if it still owns allRejected.
        if (happenedStage == 1
                || happenedStage == 2
                || happenedStage == 3) {
            showRetryDialog(failReason, msg);
        } else if (happenedStage == 4) {
            if (allRejected.compareAndSet(true, false))
                showRetryDialog(failReason, msg);
        }
    }

    /**
     * At most one dialog is shown; a call while one is showing is ignored. failReason 1 gives a
     * single button, 3 turns the positive button into "more info", and 2 keeps the retry button.
     * Showing the dialog hides the result layout and the back button.
     */
    private void showRetryDialog(final int failReason, final String msg) {
        if (isFinishing()) {
            return;
        }

        if (tipDialog != null && tipDialog.isShowing()) {
            return;
        }

        if (tipDialog == null)
            tipDialog = new VerityFaceDialog(VerityFaceDialogActivity.this);

        tipDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back inside the dialog counts as a user cancel, not a dismiss.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                        tipDialog = null;
                    }
                    cancelByUser();
                    return true;
                }
                return false;
            }
        });

        String positiveTip = "再试一次"; //失败重来
        if (failReason == 3) {
            positiveTip = "更多信息";
        }

        tipDialog.setMessage(msg)
                .setNegtive("取消")
                .setSingle(1 == failReason)
                .setPositive(positiveTip)
                .setSureKnow("我知道了")
                .setOnClickBottomListener(new VerityFaceDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        if (failReason == 3) {   // 提示更多信息
                            // The guide page opens on top and the dialog is not dismissed, so the
                            // user returns to the same choice.
                            String url = policyConfig.verificationSdk.config.new_guide_link;
                            VerifyFAQWebActivity.intentTo(VerityFaceDialogActivity.this, url);
                            try {
                                JSONObject object = new JSONObject();
                                object.put("times", tryTimes);
                                PolicyConfigForServer.Extra extra = policyConfig.extra;
                                if (extra != null) {
                                    String userId = extra.userId;
                                    if (userId != null) {
                                        object.put("pin", userId);
                                    }
                                }
                                object.put("p_Code", "face_nofeel");
                                IdentityTracker.tracker(VerityFaceDialogActivity.this, "click_more", object);
                            } catch (Exception e) {
                                JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "click_more", e);
                            }
                        } else {
                            // The new run starts before the dialog is dismissed and cleared.
                            tryAgainAfterReject();
                            if (tipDialog != null) {
                                tipDialog.dismiss();
                                tipDialog = null;
                            }
                        }
                    }

                    @Override
                    public void onNegtiveClick() {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                            tipDialog = null;
                        }
                        cancelByUser();
                        try {
                            JSONObject object = new JSONObject();
                            object.put("times", tryTimes);
                            PolicyConfigForServer.Extra extra = policyConfig.extra;
                            if (extra != null) {
                                String userId = extra.userId;
                                if (userId != null) {
                                    object.put("pin", userId);
                                }
                            }
                            object.put("p_Code", "face_nofeel");
                            IdentityTracker.tracker(VerityFaceDialogActivity.this, "exit_window", object);
                        } catch (Exception e) {
                            JDCNLogUtils.e(VerityFaceEngine.LOG_TAG, "exit_window", e);
                        }
                    }

                    @Override
                    public void onSureKnowClick() {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                            tipDialog = null;
                        }
                        // Finishing through acknowledge reports code 1 with the rejection prompt
                        // and the last server code.
                        Bundle data = new Bundle();
                        data.putString(SERVER_CODE_KEY, "" + serverCode);
                        trackReporter.allInvisibleFaceFinish(VerityFaceDialogActivity.this, tryTimes, 3);
                        VerityFaceEngine.getInstance().callbackFinishSDK(1,
                                promptMessage, sdkParams.getVerifyToken(), data);
                        finish();
                    }
                });

        if (isFinishing()) {
            return;
        }

        if (!tipDialog.isShowing()) {
            tipDialog.show();
            resultLayout.setVisibility(View.INVISIBLE);
            backButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Worker threads, timers, engine callbacks and the loader reach the main looper through here.
     * msg.obj carries the tip text for MSG_TIP_UPDATE and is null otherwise.
     */
    private void sendDelayedMessage(int msgType, long delay, Object obj) {
        initMainHandler();
        Message msg = mainHandler.obtainMessage(msgType);
        msg.obj = obj;
        mainHandler.sendMessageDelayed(msg, delay);
    }

    private void initMainHandler() {
        if (mainHandler == null)
            mainHandler = new Handler(getMainLooper(), new MessageCallback());
    }

    /**
     * Stores the security code only when imageCrcFlag is on, then rebuilds both image lists. The
     * first and last images go to the verify list, and every image after the first goes to the
     * action list. With images a, b, c, d, the verify list gets a and d and the action list gets
     * b, c and d. A single image goes only to the verify list.
     */
    private void buildDetectSuccessData(List<byte[]> imgBytesList, Bundle resultBundle) {
        try {
            boolean on = ConfigReader.readBoolean(getApplicationContext(), policyConfig.verificationSdk.config.imageCrcFlag, "imageCrcFlag");
            if (on) {
                byte[] securityCode = resultBundle.getByteArray("security_code");
                IntentMemoryData.securityCode = securityCode;
            }
        } catch (Exception e) {
        }

        try {
            IntentMemoryData.clearVerityFaceImgs();
            IntentMemoryData.clearFaceActivityImgs();
            if (imgBytesList != null && imgBytesList.size() > 0) {
                // 第一张和最后一张送核身，其余为动作照
                IntentMemoryData.addVerityFaceImgs(imgBytesList.get(0));
                if (imgBytesList.size() > 1) {
                    IntentMemoryData.addVerityFaceImgs(imgBytesList.get(imgBytesList.size() - 1));
                    for (int i = 1; i < imgBytesList.size(); i++) {
                        IntentMemoryData.addFaceActivityImgs(imgBytesList.get(i));
                    }
                }
            }

        } catch (Exception ignore) {
        }
    }

    /**
     * Keeps the security code and only the first image of a finished concatenation for the later
     * request.
     */
    private void buildConcatSuccessData(List<byte[]> imgBytesList, Bundle resultBundle) {
        try {
            byte[] securityCode = resultBundle.getByteArray("security_code");
            IntentMemoryData.faceExposureSecurityCode = securityCode;
        } catch (Exception ignore) {}
        try {
            if (imgBytesList != null && imgBytesList.size() > 0) {
                IntentMemoryData.faceExposureImgBytes = imgBytesList.get(0);
            }
        } catch (Exception ignore) {}
    }

    /**
     * Parses the rule's action strings into ints; for example, "1002" and "1003" give {1002,
     * 1003}. It returns null for an empty rule, and also when the config is missing, the index is
     * out of range, or a string is not a number.
     */
    private int[] getFaceActionArray(int index) {
        int[] actionArray = null;
        try {
            List<String> rules = policyConfig.faceSdk.config.face_action_rules
                    .get(index).face_actions;
            if (rules != null && rules.size() > 0) {
                actionArray = new int[rules.size()];
                for (int i = 0; i < rules.size(); i++) {
                    actionArray[i] = Integer.parseInt(rules.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return actionArray;
    }
}

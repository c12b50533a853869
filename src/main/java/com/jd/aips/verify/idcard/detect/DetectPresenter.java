/*
 * Drives a card capture-and-verify flow as a state machine held in one AtomicInteger. The detector
 * is initialized and fed preview frames on a dedicated detect HandlerThread, while throttled
 * thumbnail uploads go to a separate work HandlerThread. Each detector answer either counts toward
 * downgrade, timeout and view prompts, or moves the flow to processing. Processing turns the
 * detected frame into a bitmap and JPEG, then, by verify type, succeeds locally or calls the
 * verify and recognize APIs synchronously, caching results in the session and reporting to the
 * view. Lifecycle calls move the state and clear or re-post handler messages, and the detector is
 * released only through the release message.
 */
package com.jd.aips.verify.idcard.detect;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.jd.aips.camera.config.size.Size;
import com.jd.aips.common.utils.ThreadUtils;
import com.jd.aips.detect.idcard.IdCardDetector;
import com.jd.aips.detect.idcard.bean.FrameInfo;
import com.jd.aips.detect.idcard.bean.IdCardResult;
import com.jd.aips.detect.idcard.bean.OcrConfig;
import com.jd.aips.detect.idcard.bean.SdkConfig;
import com.jd.aips.verify.config.VerificationSdk;
import com.jd.aips.verify.idcard.IdCardVerifySession;
import com.jd.aips.verify.idcard.IdCardVerifyTracker;
import com.jd.aips.verify.idcard.api.IdCardVerifyApi;
import com.jd.aips.verify.idcard.api.UploadVerifyRecordApi;
import com.jd.aips.verify.idcard.entity.DetectResult;
import com.jd.aips.verify.idcard.entity.RecognizeEntity;
import com.jd.aips.verify.idcard.entity.VerifyEntity;
import com.jd.aips.verify.idcard.utils.IdCardImageUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements the detector callback so frame results arrive in onDetectCallback; the state field
 * decides whether each result is still wanted.
 */
public class DetectPresenter implements IdCardDetector.DetectCallback {

    public static final String DETECT_THREAD_NAME = "aips.verify.idcard.detect";
    public static final String WORK_THREAD_NAME = "aips.verify.idcard.work";

    /**
     * Message codes handled by DetectHandlerCallback; detector init, detect and release calls all
     * go through these, so they run on the detect thread.
     */
    static final int DETECT_MSG_INITIAL_DETECTOR = 100;
    static final int DETECT_MSG_START_DETECT = 200;
    static final int DETECT_MSG_DETECT_FRAME = 300;
    static final int DETECT_MSG_RELEASE = 90;

    /**
     * Only message code of the work thread; its obj carries the frame bytes and arg1/arg2 the
     * width and height.
     */
    static final int WORK_MSG_REPORT = 100;

    /**
     * The numeric order of these states is relied on: isProcessing accepts 4 to 9 and onPause only
     * acts below 10, so PAUSE, TIMEOUT, INITIAL_FAILED and FAILED, all above 10, are neither
     * processing nor paused again.
     */
    protected static final int VERIFY_STATE_PAUSE = 99;

    protected static final int VERIFY_STATE_ORIGINAL = 0;
    protected static final int VERIFY_STATE_INITIAL = 1;
    protected static final int VERIFY_STATE_PREPARED = 2;
    protected static final int VERIFY_STATE_DETECTING = 3;
    protected static final int VERIFY_STATE_DETECTED = 4;
    protected static final int VERIFY_STATE_PROCESSING = 5;

    protected static final int VERIFY_STATE_TIMEOUT = 98;
    protected static final int VERIFY_STATE_COMPLETED = 10;
    protected static final int VERIFY_STATE_INITIAL_FAILED = 90;
    protected static final int VERIFY_STATE_FAILED = 91;

    static final int MSG_START = 20;
    static final int MSG_START_HACK = 21;
    static final int MSG_DETECT = 30;
    static final int MSG_DETECT_HACK = 40;

    /**
     * Shared detector instance; the constructor registers this presenter as its callback, and the
     * release message detaches it again.
     */
    private final IdCardDetector detector = IdCardDetector.getInstance();

    private final Context context;

    private final DetectView detectView;
    private final IdCardVerifySession session;
    private final IdCardVerifyTracker verifyTracker;

    /**
     * Set by configDetector and cleared by onPause; while null, doStartDetect does nothing, so
     * detection after a pause waits for a new configuration.
     */
    private volatile SdkConfig sdkConfig = null;
    /**
     * True during the second, flash-check round for the front card; it selects detectHack and the
     * hack frame info, and turns prompt code 3 into a no-card failure.
     */
    private volatile boolean antiHacking = false;

    private boolean antiHackEnable = false;

    private boolean reportEnable = false;
    /**
     * Minimum gap between thumbnail uploads in milliseconds, compared against
     * SystemClock.elapsedRealtime in toDetect.
     */
    private long reportInterval = 1000;
    /**
     * Reset at each detection start and incremented on the work thread before each upload, so the
     * first upload of a round carries 1.
     */
    private volatile int reportCount = 0;
    private volatile long lastReportTime = -1;

    /**
     * Last failure prompt code and how many times in a row it repeated after its first occurrence;
     * see onDetectFail.
     */
    private int promptFailureState;
    private int promptFailureCount = 0;

    /**
     * Both set at each detection start, with -1 meaning not started; startDetectTime drives the
     * timeout, downgradeCheckTime marks when the current unbroken run of code-3 failures may have
     * begun.
     */
    private long startDetectTime = -1;
    private long downgradeCheckTime = -1;

    /**
     * Transitions mostly use compareAndSet so that only one of several threads or duplicate
     * messages moves the state, while onPause, onResume, restartDetect and toComplete set it
     * unconditionally.
     */
    private AtomicInteger verifyState = new AtomicInteger(VERIFY_STATE_ORIGINAL);

    volatile Handler detectHandler;
    volatile Handler workHandler = null;

    public DetectPresenter(@NonNull Context context,
                           @NonNull DetectView detectView,
                           @NonNull IdCardVerifySession session) {

        this.context = context;

        this.detectView = detectView;

        this.session = session;
        this.verifyTracker = session.verifyTracker;

        this.detector.setDetectCallback(this);

        this.session.reset();

        VerificationSdk.Config sdkConfig = session.verifyParams.verifyConfig
                .verificationSdk.config;
        // The server value is in seconds: 2 becomes 2000 ms, and 0 or a negative value falls back
        // to 1000 ms; with reporting off the 1000 default stays and toDetect never reads it.
        this.reportEnable = sdkConfig.sdk_idcard_report_enable;
        if (reportEnable) {
            this.reportInterval = sdkConfig.sdk_idcard_report_thumbnail_interval * 1000L;
            if (this.reportInterval <= 0) {
                this.reportInterval = 1000;
            }
        }
        // enableFlash turns on the second, flash-check detection round for the front card.
        this.antiHackEnable = session.verifyParams.enableFlash;
        // Both handlers must exist before the init message below is posted.
        startDetectHandler();
        startWorkHandler();

        this.verifyTracker.trackEnter();

        this.verifyState = new AtomicInteger(VERIFY_STATE_ORIGINAL);

        // Initialization runs on the detect thread; detection begins once both this and
        // configDetector have happened, in either order.
        detectHandler.sendEmptyMessage(DETECT_MSG_INITIAL_DETECTOR);
    }

    /**
     * Called from onResume after a FAILED state: resets the session, drops every queued
     * detect-thread message and leaves restarting to the view; the state itself stays FAILED here.
     */
    private void attemptRetry() {
        // 重置流程
        session.reset();
        detectHandler.removeCallbacksAndMessages(null);
        detectView.onAttemptRetry();
    }

    /**
     * Runs on the detect thread for each frame message. It reads the latest frame stored in the
     * session, not the bytes passed to toDetect, so queued messages may analyse the same frame;
     * the answer comes back through onDetectCallback.
     */
    private void doDetect() {
        if (isDetecting()) {
            Size size = session.getLastPreviewFrameSize();
            byte[] data = session.getLastPreviewFrameData();
            if (data != null) {
                // The chosen config object lives in verifyParams and gets its cardType overwritten
                // on every frame.
                OcrConfig config = session.isDowngraded() ? session.verifyParams.ocrDowngradeConfig : session.verifyParams.ocrConfig;
                config.cardType = session.getCardType();
                if (antiHacking) {
                    detector.detectHack(data, size.width, size.height, config);
                } else {
                    detector.detect(data, size.width, size.height, config);
                }
            }
        }
    }

    /**
     * Only the first start message after entering PREPARED wins the compare-and-set; duplicates
     * from configDetector, onResume or restarts are ignored. It restarts the timeout and downgrade
     * clocks and the report counters, then asks the view for the first frame, which opens the
     * frame loop continued in onDetectCallback.
     */
    @WorkerThread
    private void doStartDetect() {
        if (sdkConfig != null && verifyState.compareAndSet(VERIFY_STATE_PREPARED, VERIFY_STATE_DETECTING)) {
            session.resetDetectCaches();
            detector.setSdkConfig(sdkConfig);
            startDetectTime = System.currentTimeMillis();
            downgradeCheckTime = System.currentTimeMillis();
            if (reportEnable) {
                resetReport();
            }
            detectView.notifyOfferFrameData();
        }
    }

    /**
     * The DETECTED-to-PROCESSING swap lets only one result per round through, and the network
     * calls below run synchronously on the calling thread. verifyType 0 finishes locally, where
     * only the back card (type 2) sets the final session result; any other type uploads the JPEG,
     * plus the flash-round frame as a second JPEG when present.
     */
    private void processDetectResult(final DetectResult result,
                                     final DetectResult secondResult) {
        if (verifyState.compareAndSet(VERIFY_STATE_DETECTED, VERIFY_STATE_PROCESSING)) {
            detectView.onProcessStart();
            int cardType = session.getCardType();
            boolean submitted = false;
            try {
                Bitmap bitmap = IdCardImageUtils.createBitmap(result.data,
                        result.width, result.height);
                if (bitmap != null) {
                    IdCardImageUtils.saveBitmap(context, session.verifyParams.saveFilePath,
                            cardType, bitmap);

                    // 场景配置为 2、3、4 时缓存检测结果
                    int sceneConfig = session.verifyParams.verifyConfig.verificationSdk.config.scene_config;
                    if (sceneConfig == 2 || sceneConfig == 3 || sceneConfig == 4) {
                        if (cardType == 1) {
                            session.cacheFrontDetectResult(bitmap, result);
                        } else {
                            session.cacheBackDetectResult(bitmap, result);
                        }
                    }
                    byte[] jpegData = IdCardImageUtils.convertToJpegData(bitmap);
                    if (jpegData != null) {
                        if (session.verifyParams.getVerifyType() != 0) {
                            if (secondResult != null) {
                                byte[] sec = IdCardImageUtils.convertToJpegData(secondResult.data,
                                        secondResult.width, secondResult.height);
                                submitDetectResult(jpegData, sec);
                            } else {
                                submitDetectResult(jpegData);
                            }
                        } else {
                            if (isProcessing()) {
                                if (cardType == 2) {
                                    session.setResult(0,
                                            context.getString(R.string.InfoCaptureSuccess),
                                            1);
                                }
                                detectView.onProcessSuccess();
                            }
                        }
                        submitted = true;
                    }
                }
            } catch (Throwable ignore) {
                // ignore exception
            }
            // Reached when no JPEG was produced or something threw, including inside the
            // synchronous verify and recognize calls, before submitted was set; the check skips
            // the error if a pause or completion already moved the state out of the processing
            // range.
            if (!submitted && isProcessing()) {
                String errorMessage = context.getString(R.string.RecognizeServerError);
                session.setResult(1,
                        errorMessage,
                        0);
                processFail(errorMessage);
            }
            // onProcessEnd pairs with onProcessStart on the success and failure paths alike.
            detectView.onProcessEnd();
        }
    }

    /**
     * Leaves the state unchanged; validateRetry decides whether another attempt is allowed and
     * sets the final failure result when none remain.
     */
    private void processFail(String errorMessage) {
        detectView.onProcessFailed(errorMessage);
        validateRetry();
    }

    /**
     * Handles the OCR answer fetched after a successful verify; a card-type mismatch drops it
     * without any view call. On code 0 the OCR data is cached per side and the back side also sets
     * the final success result; on failure, code -4 shows the server's own message and any other
     * code a generic error.
     */
    private void processRecognizeResult(RecognizeEntity entity) {
        entity.toString();
        if (isProcessing()) {
            int cardType = session.getCardType();
            if (cardType != entity.cardType) {
                // 采集结果与OCR匹配，否则及时结束丢弃
                return;
            }
            if (entity.code == 0) {
                verifyTracker.trackRecognizeSuccess(entity);
                if (cardType == 1) {
                    session.cacheFrontOcrResult(entity.ocrResult);
                } else {
                    session.cacheBackOcrResult(entity.ocrResult);
                    session.setResult(0,
                            context.getString(R.string.InfoCaptureSuccess),
                            1);
                }
                if (isProcessing()) {
                    detectView.onProcessSuccess();
                }
            } else {
                verifyTracker.trackRecognizeFail(entity);
                String errorMessage = -4 == entity.code ? entity
                        .msg : context.getString(R.string.RecognizeServerError);
                session.setResult(1,
                        errorMessage,
                        0);
                processFail(errorMessage);
            }
        }
    }

    /**
     * Success needs code 0 and a non-empty token, and the token is cached only for the front card.
     * verifyType 1 stops after verification, while any other type reaching here goes on to a
     * synchronous recognize request with the token.
     */
    private void processVerifyResult(VerifyEntity entity) {
        Objects.toString(entity);
        if (isProcessing()) {
            int cardType = session.getCardType();
            if (cardType != entity.cardType) {
                // 采集结果与认证结果匹配，否则及时结束丢弃
                return;
            }

            if (entity.code == 0 && !TextUtils.isEmpty(entity.idCardToken)) {
                verifyTracker.trackVerifySuccess(entity);
                if (1 == entity.cardType) {
                    session.cacheIdCardToken(entity.idCardToken);
                }

                if (1 != session.verifyParams.getVerifyType()) {
                    RecognizeEntity recognize = IdCardVerifyApi.requestRecognize(
                            context, entity.idCardToken, session);
                    processRecognizeResult(recognize);
                } else {
                    processVerifySuccess(entity);
                }
            } else {
                verifyTracker.trackVerifyFail(entity);
                String errorMessage = -4 == entity.code ? entity
                        .msg : context.getString(R.string.RecognizeServerError);
                session.setResult(1,
                        errorMessage,
                        0);
                processFail(errorMessage);
            }
        }
    }

    /**
     * Mirrors the OCR success path for verifyType 1: the verify result is cached per side and only
     * the back side sets the final success result.
     */
    private void processVerifySuccess(VerifyEntity entity) {
        if (session.getCardType() == 1) {
            session.cacheFrontVerifyResult(entity.verifyResult);
        } else {
            session.cacheBackVerifyResult(entity.verifyResult);
            session.setResult(0,
                    context.getString(R.string.InfoCaptureSuccess),
                    1);
        }
        if (isProcessing()) {
            detectView.onProcessSuccess();
        }
    }

    /**
     * Requires the detect handler, which quitDetectHandler sets to null.
     */
    private void sendMessage(int what) {
        Message message = detectHandler.obtainMessage(what);
        detectHandler.sendMessage(message);
    }

    /**
     * Moves from DETECTED back to PREPARED so doStartDetect can run a fresh round with antiHacking
     * set; the caller has already cached the first front result in the session.
     */
    private void startAntiHackDetect() {
        session.getCardType();
        if (verifyState.compareAndSet(VERIFY_STATE_DETECTED, VERIFY_STATE_PREPARED)) {
            detectView.onStartAntiHack();
            antiHacking = true;
            sendMessage(DETECT_MSG_START_DETECT);
        }
    }

    private void submitDetectResult(byte[] first) {
        submitDetectResult(first, null);
    }

    /**
     * Marks the flow completed and queues the detector release on the detect thread before telling
     * the view.
     */
    private void toComplete() {
        verifyState.set(VERIFY_STATE_COMPLETED);
        sendMessage(DETECT_MSG_RELEASE);
        detectView.onCompleted();
    }

    /**
     * Any prompt other than 3 restarts the clock, so only an unbroken run of code 3 counts.
     * Example: with a downgrade time of 5000 and code 3 on every frame since the clock was set at
     * t, the first code-3 frame after t+5000 returns true.
     */
    private boolean validateDowngrade(int state) {
        if (state != 3) {
            downgradeCheckTime = System.currentTimeMillis();
            return false;
        }
        return downgradeCheckTime != -1 && System.currentTimeMillis() - downgradeCheckTime > session.verifyParams.getDowngradeTime();
    }

    /**
     * Measured from the latest detection start, so every restart, downgrade or flash round grants
     * the full detect time again.
     */
    private boolean validateTimeout() {
        return startDetectTime != -1 && System.currentTimeMillis() - startDetectTime >= session.verifyParams.getDetectTime();
    }

    /**
     * Removes queued thumbnail uploads only; an upload already running on the work thread
     * finishes.
     */
    void cancelReport() {
        if (workHandler != null) {
            workHandler.removeMessages(WORK_MSG_REPORT);
        }
    }

    /**
     * May arrive before, during or after detector init. Before init (state 0) the config is only
     * stored and the init message picks it up; once init has started (state 1) the swap to
     * PREPARED posts a start message that the detect thread handles after init returns. In other
     * states the config is used at the next start.
     */
    public void configDetector(SdkConfig config) {
        this.sdkConfig = config;
        session.cacheSdkConfig(config);
        if (verifyState.compareAndSet(VERIFY_STATE_INITIAL, VERIFY_STATE_PREPARED)) {
            sendMessage(DETECT_MSG_START_DETECT);
        }
    }

    /**
     * Runs on the work thread with the frame bytes carried in the message; reportCount has already
     * been incremented for this upload.
     */
    @WorkerThread
    void doReport(byte[] data, int width, int height) {
        if (this.session != null) {
            UploadVerifyRecordApi.uploadThumbnailFlowRecord(context,
                    session, data, width, height, reportCount);
        }
    }

    int getVerifyState() {
        return verifyState.get();
    }

    boolean isCompleted() {
        return verifyState.get() == VERIFY_STATE_COMPLETED;
    }

    boolean isDetecting() {
        return verifyState.get() == VERIFY_STATE_DETECTING;
    }

    /**
     * True from DETECTED up to below COMPLETED, so results arriving after onPause (99) or
     * completion (10) are ignored wherever this is checked.
     */
    boolean isProcessing() {
        int state = verifyState.get();
        return state >= VERIFY_STATE_DETECTED && state < VERIFY_STATE_COMPLETED;
    }

    /**
     * Only a round in DETECTING is failed; the FAILED state makes the next onResume call
     * attemptRetry.
     */
    public void onConfigurationChanged() {
        if (verifyState.compareAndSet(VERIFY_STATE_DETECTING, VERIFY_STATE_FAILED)) {
            if (reportEnable) {
                cancelReport();
            }
            detectView.onProcessConfigurationChanged();
            validateRetry();
        }
    }

    public void onDestroy() {
        // The release message is queued before the handler threads quit. The detect looper quits
        // safely, so it still drains the release message.
        if (verifyState.get() != VERIFY_STATE_COMPLETED) {
            verifyState.set(VERIFY_STATE_COMPLETED);
            sendMessage(DETECT_MSG_RELEASE);
        }
        quitDetectHandler();
        quitWorkHandler();
    }

    /**
     * Results are ignored unless DETECTING. Success needs prompt 8 or 11, face scores, a card
     * result and a card type matching the session's; during the flash round prompt 3 fails the
     * round outright instead of counting as an ordinary failure. The view is asked for the next
     * frame only after each answer and only while still DETECTING, so requests stop once a round
     * ends.
     */
    @Override
    public void onDetectCallback(int promptCode,
                                 int callbackFrameSize,
                                 int[] faceScore,
                                 int width,
                                 int height,
                                 IdCardResult cardResult) {
        if (isDetecting()) {
            session.cacheDetectResult(cardResult);
            FrameInfo frameInfo = antiHacking
                    ? detector.getDetectHackFrameInfo() : detector.getDetectFrameInfo();
            session.cacheFrameInfo(frameInfo);
            if ((promptCode == 8
                    || promptCode == 11)
                    && faceScore != null && cardResult != null
                    && cardResult.cardType == session.getCardType()) {
                DetectResult result = new DetectResult(faceScore, width, height, cardResult);
                onDetectSuccess(result);
            } else {
                if (antiHacking && promptCode == 3) {
                    onNoCardOnHack();
                } else {
                    onDetectFail(promptCode);
                }
            }
            if (isDetecting()) {
                detectView.notifyOfferFrameData();
            }
        }
    }

    /**
     * Downgrade is tried before timeout, and only until the session is downgraded; a downgrade or
     * timeout still lets the prompt counting below run.
     */
    void onDetectFail(int promptFailureState) {
        // 无卡片检测判断检测超时、超出限制逻辑
        if (!session.isDowngraded() && validateDowngrade(promptFailureState)) {
            toDowngrade();
        } else if (validateTimeout()) {
            toDetectTimeout();
        }

        // A new code starts at 0 and each repeat adds one: codes 5,5,5,5 give 0,1,2,3, so the view
        // hears on the fourth; the count then resets and the next notice comes three repeats
        // later.
        if (this.promptFailureState != promptFailureState) {
            this.promptFailureState = promptFailureState;
            this.promptFailureCount = 0;
        } else {
            ++promptFailureCount;
            // 连续发生某种提示3次时，才进行提示
            if (promptFailureCount >= 3) {
                detectView.onDetectFailed(session.getCardType(), promptFailureState);
                promptFailureCount = 0;
            }
        }
    }

    /**
     * The DETECTING-to-DETECTED swap lets only the first success of a round through. The back
     * card, or the front card without flash check, goes straight to processing; with flash check
     * the front card needs two rounds, the first storing its frame and restarting in anti-hack
     * mode, the second passing the stored frame as the main result and its own as the second.
     */
    void onDetectSuccess(DetectResult data) {
        if (verifyState.compareAndSet(VERIFY_STATE_DETECTING, VERIFY_STATE_DETECTED)) {
            int cardType = session.getCardType();
            if (cardType == 1) {
                if (!antiHackEnable) {
                    // 不启动反闪光灯照片检测
                    verifyTracker.trackDetectSuccess("end");
                    processDetectResult(data, null);
                } else {
                    if (antiHacking) {
                        verifyTracker.trackDetectSuccess("end_flash");
                        antiHacking = false;
                        DetectResult originalFrontData = session.getOriginalFrontData();
                        if (originalFrontData != null) {
                            // 通过反闪光灯检测，使用原始检测结果
                            session.resetOriginalFrontData();
                            processDetectResult(originalFrontData, data);
                        }
                    } else {
                        verifyTracker.trackDetectSuccess("end");
                        // 切换到检测闪光灯照片状态
                        session.cacheOriginalFrontData(data);
                        startAntiHackDetect();
                    }
                }
            } else if (cardType == 2) {
                verifyTracker.trackDetectSuccess("end");
                processDetectResult(data, null);
            }
        }
    }

    /**
     * Fails only a DETECTING round, stops pending uploads and asks validateRetry whether another
     * attempt remains.
     */
    void onNoCardOnHack() {
        if (verifyState.compareAndSet(VERIFY_STATE_DETECTING, VERIFY_STATE_FAILED)) {
            if (reportEnable) {
                cancelReport();
            }
            detectView.onHackDetectNoCard();
            validateRetry();
        }
    }

    /**
     * States at or above COMPLETED are left alone, so FAILED, TIMEOUT and INITIAL_FAILED survive a
     * pause and onResume sees them. Otherwise queued detect messages are dropped and the config
     * cleared, so resuming re-initializes and then waits for configDetector again.
     */
    public void onPause() {
        if (verifyState.get() < VERIFY_STATE_COMPLETED) {
            this.verifyState.set(VERIFY_STATE_PAUSE);
            detectHandler.removeCallbacksAndMessages(null);
            session.resetDetectCaches();
            sdkConfig = null;
        }
        if (reportEnable) {
            cancelReport();
        }
    }

    /**
     * TIMEOUT, INITIAL_FAILED and the in-between states from INITIAL to PROCESSING take the
     * default branch and do nothing here.
     */
    public void onResume() {
        switch (verifyState.get()) {
            case VERIFY_STATE_ORIGINAL:
                detectHandler.sendEmptyMessage(DETECT_MSG_INITIAL_DETECTOR);
                break;
            // 上一次暂停是状态完成态
            case VERIFY_STATE_COMPLETED:
                toComplete();
                break;
            // 上一次暂停是暂停态
            case VERIFY_STATE_PAUSE:
                this.verifyState.set(VERIFY_STATE_ORIGINAL);
                detectHandler.sendEmptyMessage(DETECT_MSG_INITIAL_DETECTOR);
                break;
            case VERIFY_STATE_FAILED:
                attemptRetry();
                break;
            case VERIFY_STATE_PREPARED:
                sendMessage(DETECT_MSG_START_DETECT);
                break;
            default:
        }
    }

    /**
     * Nulling the field means any later sendMessage call finds no handler.
     */
    @MainThread
    void quitDetectHandler() {
        if (detectHandler != null) {
            detectHandler.getLooper().quitSafely();
            detectHandler = null;
        }
    }

    /**
     * Pending thumbnail uploads are discarded before the work looper is quit.
     */
    @MainThread
    void quitWorkHandler() {
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            ThreadUtils.quitLooper(workHandler.getLooper());
            workHandler = null;
        }
    }

    void resetReport() {
        this.reportCount = 0;
        this.lastReportTime = -1;
    }

    /**
     * Unlike the compare-and-set transitions, this forces PREPARED from any state but COMPLETED,
     * including FAILED, TIMEOUT and PROCESSING, and leaves flash-check mode; it needs a
     * configuration, so after onPause it does nothing until configDetector runs again.
     */
    public void restartDetect() {
        this.session.getCardType();
        if (!isCompleted() && sdkConfig != null) {
            verifyState.set(VERIFY_STATE_PREPARED);
            antiHacking = false;
            sendMessage(DETECT_MSG_START_DETECT);
        }
    }

    /**
     * Each presenter gets its own detect HandlerThread, so detector work runs off the caller's
     * thread.
     */
    @MainThread
    void startDetectHandler() {
        if (detectHandler == null) {
            HandlerThread thread = new HandlerThread(DETECT_THREAD_NAME);
            thread.start();
            this.detectHandler = new Handler(thread.getLooper(), new DetectHandlerCallback());
        }
    }

    /**
     * Thumbnail uploads run on this second thread so they never wait behind detector work.
     */
    @MainThread
    void startWorkHandler() {
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread(WORK_THREAD_NAME);
            thread.start();
            this.workHandler = new Handler(thread.getLooper(), new WorkHandlerCallback());
        }
    }

    /**
     * Records the cancel result only when no guide page is shown, but tracks the cancel either
     * way; the state is not changed.
     */
    public void toCancel() {
        if (!session.verifyParams.isShowGuidePage()) {
            session.setResult(3,
                    "用户取消",
                    0);
        }
        verifyTracker.trackUserCancel();
    }

    /**
     * The bytes here only feed thumbnail uploads; detection reads the session's latest frame in
     * doDetect. Example with a 1000 ms interval: frames at 0, 400 and 1100 ms upload the first,
     * since there was no earlier upload, and the third, since 1100 exceeds 1000, skipping the one
     * at 400.
     */
    public void toDetect(byte[] data, Size size) {
        if (isDetecting()) {
            // 检测状态才接收图像
            sendMessage(DETECT_MSG_DETECT_FRAME);
            if (reportEnable) {
                // reportInterval 已是毫秒
                if (lastReportTime == -1 || SystemClock.elapsedRealtime() - lastReportTime > reportInterval) {
                    workHandler.sendMessage(workHandler.obtainMessage(WORK_MSG_REPORT, size.width,
                            size.height, data));
                    lastReportTime = SystemClock.elapsedRealtime();
                }
            }
        }
    }

    /**
     * Only moves a DETECTING round to TIMEOUT; onResume leaves TIMEOUT as is, so within this class
     * only restartDetect or onDestroy move it on.
     */
    public void toDetectTimeout() {
        if (verifyState.compareAndSet(VERIFY_STATE_DETECTING, VERIFY_STATE_TIMEOUT)) {
            verifyTracker.trackDetectTimeout();
            detectView.onDetectTimeout();
            validateRetry();
        }
    }

    /**
     * Reuses the start path: back to PREPARED and a new start message, after which doDetect picks
     * the downgrade OCR config from the session flag and doStartDetect sets the clocks afresh.
     */
    void toDowngrade() {
        if (verifyState.compareAndSet(VERIFY_STATE_DETECTING, VERIFY_STATE_PREPARED)) {
            verifyTracker.trackDowngrade();
            downgradeCheckTime = -1;
            session.setDowngraded(true);
            sendMessage(DETECT_MSG_START_DETECT);
        }
    }

    /**
     * The session makes the decision; when no retry remains the final failure result is set here,
     * while the state is left for the caller and view to handle.
     */
    public boolean validateRetry() {
        boolean retry = session.validateRetry();
        if (retry) {
            verifyTracker.trackRetry();
        } else {
            session.setResult(1,
                    "没有重试次数了",
                    0);
            verifyTracker.trackFailed();
        }
        return retry;
    }

    /**
     * Blocks on the verify request and hands its answer straight to processVerifyResult; skipped
     * if processing has already ended.
     */
    private void submitDetectResult(byte[] first, byte[] second) {
        if (isProcessing()) {
            VerifyEntity result = IdCardVerifyApi.requestVerify(this.context, this.session, first, second);
            processVerifyResult(result);
        }
    }

    @Keep
    public interface DetectView {
        @Keep
        void notifyOfferFrameData();

        void onAttemptRetry();

        @Keep
        void onCompleted();

        @Keep
        void onDetectFailed(int cardType, int promptCode);

        @Keep
        void onDetectTimeout();

        @Keep
        void onHackDetectNoCard();

        @Keep
        void onInitFailed();

        @Keep
        void onNetworkError();

        void onProcessConfigurationChanged();

        @Keep
        void onProcessEnd();

        @Keep
        void onProcessFailed(String errorMessage);

        @Keep
        void onProcessStart();

        @Keep
        void onProcessSuccess();

        @Keep
        void onStartAntiHack();
    }

    /**
     * Returning false passes each message on to Handler.handleMessage, which does nothing for a
     * plain Handler.
     */
    class DetectHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DETECT_MSG_INITIAL_DETECTOR:
                    // The swap ignores duplicate init messages, such as from both the constructor
                    // and onResume, and any copies still queued are removed.
                    if (verifyState.compareAndSet(VERIFY_STATE_ORIGINAL,
                            VERIFY_STATE_INITIAL)) {
                        detectHandler.removeMessages(DETECT_MSG_INITIAL_DETECTOR);
                        boolean initial = detector.init(context);
                        if (initial) {
                            // If the config is not here yet, configDetector performs the
                            // INITIAL-to-PREPARED step later.
                            if (sdkConfig != null && verifyState.compareAndSet(
                                    VERIFY_STATE_INITIAL, VERIFY_STATE_PREPARED)) {
                                // 如果配置已获取，则初始化完成时立即开始检测
                                doStartDetect();
                            }
                        } else {
                            verifyState.set(VERIFY_STATE_INITIAL_FAILED);
                            detectView.onInitFailed();
                        }
                    }
                    break;
                case DETECT_MSG_START_DETECT:
                    doStartDetect();
                    break;
                case DETECT_MSG_DETECT_FRAME:
                    doDetect();
                    break;
                // Detaches this presenter from the shared detector before releasing it.
                case DETECT_MSG_RELEASE:
                    detector.setDetectCallback(null);
                    detector.release();
                default:
            }
            return false;
        }
    }

    /**
     * Uploads run one at a time on the work thread, so a slow upload delays later uploads rather
     * than the detect thread.
     */
    class WorkHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WORK_MSG_REPORT:
                    byte[] data = (byte[]) msg.obj;
                    if (data != null) {
                        // Counted only for non-null frames, so reportCount numbers the uploads
                        // actually attempted.
                        reportCount++;
                        doReport(data, msg.arg1, msg.arg2);
                    }
                    break;
                default:
            }
            return false;
        }
    }

}

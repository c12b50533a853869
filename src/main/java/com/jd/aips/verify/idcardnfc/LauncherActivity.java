/*
 * Runs an identity-card NFC verification in one activity and reports a single result code, message
 * and verify id back to the engine when it is destroyed. Work moves between two handlers: a worker
 * HandlerThread does the SDK init and the network calls, and the main-thread handler drives the
 * reader UI, the dialogs and finishing. The callbacks from the reader library feed events into
 * these handlers. The atomic verifyState plus isFinishing() act as the shared guard, so most steps
 * become no-ops once the flow has completed. The order is: init, launch the reader, query the info
 * by reqId, show or compose the card images, upload them, then finish.
 */
package com.jd.aips.verify.idcardnfc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.jd.aips.common.utils.Base64Utils;
import com.jd.aips.common.utils.CryptoException;
import com.jd.aips.common.utils.ImageUtils;
import com.jd.aips.common.utils.ThreadUtils;
import com.jd.aips.verify.BaseActivity;
import com.jd.aips.verify.api.ApiException;
import com.jd.aips.verify.config.IdCardNfcSdk;
import com.jd.aips.verify.entity.IdCard;
import com.jd.aips.verify.entity.IdCardBack;
import com.jd.aips.verify.entity.IdCardFront;
import com.jd.aips.idcardnfc.entity.Data;
import com.jd.aips.idcardnfc.entity.IdCardInfo;
import com.jd.aips.idcardnfc.entity.IdCardInfoData;
import com.jd.aips.idcardnfc.entity.IdCardInfoDataWrapper;
import com.jd.aips.verify.idcardnfc.entity.IdCardNfcVerifyParams;
import com.jd.aips.idcardnfc.entity.ImageUrlDataWrapper;
import com.jd.aips.verify.ui.ChoiceDialog;
import com.jd.aips.verify.ui.PromptDialog;
import com.jd.aips.widget.LoadingView;
import com.drarato.identity.compoundcard.entity.IdentityCard;
import com.drarato.identity.compoundcard.listener.CompoundListener;
import com.drarato.identity.listener.OnReadCardViewEventListener;
import com.drarato.identity.listener.OnResultListener;
import com.drarato.identity.listener.OnResultViewEventListener;
import com.drarato.identity.manager.IdentityCardManager;
import com.drarato.identity.readcard.bean.IdentityImageData;
import com.drarato.identity.readcard.bean.IdentityNFCData;
import com.drarato.identity.readcard.bean.UIConfig;
import com.drarato.identity.service.ReadCardUIService;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public class LauncherActivity extends BaseActivity {
    /**
     * Message codes handled by WorkHandlerCallback on the worker thread. They only need to be
     * unique among themselves, because the main handler keeps its own set of codes.
     */
    static final int WORK_MSG_INIT                         = 100;
    static final int WORK_MSG_LOAD_IDENTITY_CARD           = 200;
    static final int WORK_MSG_UPLOAD_IDENTITY_CARD_IMAGE   = 300;

    /**
     * Message codes for MainHandlerCallback. Most of them let worker-thread code re-enter a UI
     * method on the main looper.
     */
    static final int MAIN_MSG_SHOW_LOADING   = 100;
    static final int MAIN_MSG_HIDE_LOADING   = 101;
    static final int MAIN_MSG_LAUNCH         = 200;
    static final int MAIN_MSG_SHOW_RESULT    = 210;
    static final int MAIN_MSG_SHOW_FAILED    = 220;
    static final int MAIN_MSG_SHOW_PROMPT    = 300;
    static final int MAIN_MSG_SHOW_RETRY_DIALOG    = 400;
    static final int MAIN_MSG_RELAUNCH = 800;
    static final int MAIN_MSG_FINISH = 900;

    /**
     * States stored in verifyState. ORIGINAL moves to INITIAL when init succeeds, INITIAL moves to
     * READING when the reader view opens, a relaunch goes back to INITIAL, and COMPLETED is set
     * only in onDestroy.
     */
    public static final int VERIFY_STATE_ORIGINAL          = 0;
    public static final int VERIFY_STATE_INITIAL           = 1;
    public static final int VERIFY_STATE_READING           = 2;
    public static final int VERIFY_STATE_COMPLETED         = 9;

    public static final String WORK_THREAD_NAME            = "aips.verify.idcardnfc.work";

    IdCardNfcVerifyEngine engine;
    IdCardNfcVerifySession session;
    IdCardNfcVerifyTracker verifyTracker;

    LoadingView loadingView;

    Handler mainHandler;
    /**
     * Created in onCreate before toInit posts to it. It is set back to null by quitWorkHandler,
     * and after that any later post would throw.
     */
    volatile Handler workHandler;

    /**
     * Moved with compareAndSet in toLaunch and doLaunch, so a repeated init-success or launch
     * message cannot open the reader twice.
     */
    AtomicInteger verifyState;

    /**
     * Holds the one prompt or retry dialog currently shown. cleanDialog dismisses it before a new
     * one is created.
     */
    private volatile Dialog dialog;

    /**
     * Built lazily by getUiConfig and then reused on every relaunch.
     */
    UIConfig uiConfig;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android requires a
     * new task when startActivity is called from a non-activity context.
     */
    public static void intentTo(Context context) {
        Intent intent = new Intent(context, LauncherActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The main handler is bound to the main looper here at construction. The worker handler is
     * deliberately left null until onCreate starts its thread.
     */
    public LauncherActivity() {
        verifyState = new AtomicInteger(VERIFY_STATE_ORIGINAL);
        mainHandler = new Handler(Looper.getMainLooper(), new MainHandlerCallback());
        workHandler = null;
        uiConfig = null;
    }
    /**
     * Stops with result code 5 when the engine has no session or no params. onDestroy skips its
     * own report under that same condition, so the engine is called back only once. Otherwise it
     * shows the loading view, starts the worker and posts the init.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = IdCardNfcVerifyEngine.getInstance();
        session = (IdCardNfcVerifySession) engine.getSession();
        if (session == null || session.verifyParams == null) {
            engine.callbackFinishSDK(5, "参数不合法：参数为空！");
            finish();
            return;
        }
        verifyTracker = session.verifyTracker;
        setContentView(R.layout.idcardnfcverify_launcher);
        loadingView = findViewById(R.id.idcardnfcverify_loadingView);
        loadingView.setText(R.string.aips_verify_request_server);

        startWorkHandler();
        toInit();
    }

    /**
     * Reads the read-card UI service's config once and overwrites its titles, colours and
     * safety-tips flag from the session's NFC SDK config. Later calls return the cached object, so
     * config changes made after the first launch are not picked up.
     */
    @NonNull
    private UIConfig getUiConfig() {
        if (uiConfig == null) {
            ReadCardUIService readCardUIService = IdentityCardManager.getReadCardUIService();
            uiConfig = readCardUIService.getUIConfig();
            uiConfig.setReadMainTitle(((IdCardNfcVerifyConfig) session.verifyParams.verifyConfig).idcardNfcSdk.config.idcard_nfc_prepare_text)
                    .setReadSecondTitle(((IdCardNfcVerifyConfig) session.verifyParams.verifyConfig).idcardNfcSdk.config.idcard_nfc_privacy_statement_text)
                    .setResultMainTitle(((IdCardNfcVerifyConfig) session.verifyParams.verifyConfig).idcardNfcSdk.config.idcard_nfc_info_confirmed_text)
                    .setPrimaryColor(((IdCardNfcVerifyConfig) session.verifyParams.verifyConfig).idcardNfcSdk.config.idcard_nfc_button_colour)
                    .setSecondaryColor(((IdCardNfcVerifyConfig) session.verifyParams.verifyConfig).idcardNfcSdk.config.idcard_nfc_navigation_background_colour)
                    .setAuxiliaryColor(((IdCardNfcVerifyConfig) session.verifyParams.verifyConfig).idcardNfcSdk.config.idcard_nfc_privacy_statement_background_colour)
                    .setShowSafetyTipsDialog(((IdCardNfcVerifyConfig) session.verifyParams.verifyConfig).idcardNfcSdk.config.idcard_nfc_show_safety_tips_dialog)
            ;
        }
        return uiConfig;
    }

    /**
     * Starts the named worker HandlerThread only if no handler exists yet. Calling it twice
     * therefore keeps the first thread.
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
     * Pending work messages are removed before the looper quits, so an upload or query queued
     * earlier does not run after destroy.
     */
    @MainThread
    void quitWorkHandler() {
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            ThreadUtils.quitLooper(workHandler.getLooper());
            workHandler = null;
        }
    }
    /**
     * Consumes back presses without calling super, so the activity leaves only through toFinish.
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * A configuration change during init or reading (state 1 or 2) ends the flow with result code
     * 1. In state 0 nothing has started yet, and in state 9 the result is already fixed.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (verifyTracker != null) {
            verifyTracker.trackConfigurationChanged();
        }
        int state = verifyState.get();
        if (state > VERIFY_STATE_ORIGINAL && state != VERIFY_STATE_COMPLETED) {
            session.setResult(1, "系统配置改变");
            toFinish();
        }
    }

    /**
     * Runs doInit on the worker thread.
     */
    private void toInit() {
        workHandler.sendEmptyMessage(WORK_MSG_INIT);
    }
    /**
     * Clears any previous result, then initialises the reader SDK with the app id, host, port and
     * env code from the config. Success or failure comes back asynchronously through
     * MyOnResultListener.
     */
    @WorkerThread
    void doInit() {
        session.resetResult();
        IdCardNfcSdk.Config config = ((IdCardNfcVerifyConfig) session.verifyParams.verifyConfig).idcardNfcSdk.config;

        try {
            IdentityCardManager.init(this, config.idcard_nfc_appid,
                    config.idcard_nfc_ip, config.idcard_nfc_port, config.idcard_nfc_envCode,
                    new MyOnResultListener(this));
        } catch (Throwable e) {
            // A synchronous throw from init finishes with result code 1, unless the activity has
            // already completed.
            if (session != null && verifyState.get() != VERIFY_STATE_COMPLETED) {
                session.setResult(1);
                toFinish();
            }
        }
    }

    /**
     * Failure path of SDK init: it tracks the error code but always reports result code 1.
     */
    void onInitFailed(int errorCode) {
        verifyTracker.track("exit", errorCode);
        session.setResult(1);
        toFinish();
    }

    /**
     * Only the first success moves the state from ORIGINAL to INITIAL and posts the launch. Any
     * duplicate callback fails the compareAndSet and is ignored.
     */
    void toLaunch() {
        if (verifyState.compareAndSet(VERIFY_STATE_ORIGINAL, VERIFY_STATE_INITIAL)) {
            verifyTracker.track("enter");
            mainHandler.sendMessage(mainHandler.obtainMessage(MAIN_MSG_LAUNCH));
        }
    }

    /**
     * Opens the reader view only when the state is INITIAL, moving it to READING. The read timeout
     * and retry count are applied to the service before each show.
     */
    @MainThread
    void doLaunch() {
        if (verifyState.compareAndSet(VERIFY_STATE_INITIAL, VERIFY_STATE_READING)) {
            UIConfig uiConfig = getUiConfig();
            ReadCardUIService readCardUIService = IdentityCardManager.getReadCardUIService();
            readCardUIService.setReadOutTime(((IdCardNfcVerifyConfig) session.verifyParams.verifyConfig).idcardNfcSdk.config.idcard_nfc_detection_timeout);
            readCardUIService.setRepetitionCount(((IdCardNfcVerifyConfig) session.verifyParams.verifyConfig).idcardNfcSdk.config.idcard_nfc_retry_count);//重试次数设置
            readCardUIService.showReadCardView(this, uiConfig, new MyOnReadCardViewEventListener(this));
        }
    }

    /**
     * May run on either thread. When session.validateRetry() allows it, the library's failed
     * dialog is shown through the main handler. Otherwise the error code and message become the
     * result and a prompt dialog finishes the activity once it is confirmed.
     */
    void onReadFailed(int errorCode, String errMsg) {
        if (isCompleted()) {
            return;
        }
        if (session.validateRetry()) {
            verifyTracker.trackTryAgain();
            mainHandler.sendMessage(mainHandler.obtainMessage(MAIN_MSG_SHOW_FAILED, errMsg));
        } else {
            verifyTracker.track("reject", errorCode);
            session.setResult(errorCode, errMsg);
            showPromptDialog(errMsg);
        }
    }

    /**
     * Adapter from the reader view events to the activity. It holds only a weak reference, so
     * events that arrive after the activity has been collected are dropped.
     */
    private static final class MyOnReadCardViewEventListener implements OnReadCardViewEventListener {
        WeakReference<LauncherActivity> launcherActivityWeakReference;

        MyOnReadCardViewEventListener(LauncherActivity launcherActivity) {
            launcherActivityWeakReference = new WeakReference<>(launcherActivity);
        }

        @Override
        public void onCancelBtnClick(int errorCode, String msg) {
            LauncherActivity launcherActivity = launcherActivityWeakReference.get();
            if (launcherActivity != null) {
                launcherActivity.onCancel(errorCode, msg);
            }
        }

        @Override
        public void onReadCardSuccess(com.drarato.identity.readcard.bean.IdentityNFCData data) {
            LauncherActivity launcherActivity = launcherActivityWeakReference.get();
            if (launcherActivity != null) {
                launcherActivity.onReadCardSuccess(data);
            }
        }

        /**
         * Close states are mapped as follows: 1 is a cancel, 2 is a redirect to another method, 3
         * is ignored, and any other value is treated as a read failure with that value as its
         * error code.
         */
        @Override
        public void onReadCardViewClose(int closeState) {
            LauncherActivity launcherActivity = launcherActivityWeakReference.get();
            if (launcherActivity != null) {
                switch (closeState) {
                    case 1: {
                        launcherActivity.onCancel(closeState);
                    }
                    break;
                    case 2: {
                        // 切换核验方式，用户手动切换
                        launcherActivity.onRedirect();
                    }
                    break;
                    case 3:
                        // 不做处理
                        break;
                    default: {
                        launcherActivity.onReadFailed(closeState, "读取证件信息失败");
                    }
                    break;
                }
            }
        }
    }

    /**
     * A null read result counts as failure code 1. A non-null result passes its reqId to the
     * worker for the server lookup.
     */
    void onReadCardSuccess(IdentityNFCData data) {
        if (isCompleted()) {
            return;
        }
        if(data!=null){
            verifyTracker.track("get_reqid");
            String reqId = data.getReqId();
            workHandler.sendMessage(workHandler.obtainMessage(WORK_MSG_LOAD_IDENTITY_CARD, reqId));
        }else{
            onReadFailed(1,"读取证件信息失败");
        }

    }

    /**
     * Looks up the card info for the reqId on the worker thread. On success it caches the info and
     * posts MAIN_MSG_SHOW_RESULT. Every other outcome leaves result false and ends in onReadFailed
     * with the code and message collected here.
     */
    @WorkerThread
    void toLoadIdentityCard(String reqId) {
        if (isCompleted()) {
            return;
        }
        // If called off the main thread, this posts MAIN_MSG_SHOW_LOADING rather than touching the
        // view.
        showLoadingView();
        int code = 1;
        String msg = "读取证件信息失败";
        boolean result = false;
        try {
            IdCardInfoDataWrapper wrapper = IdCardNfcVerifyApi.queryAllAuthInfo(
                    getApplicationContext(),session, reqId);
            code = wrapper.code;
            // A non-zero code or missing data is a failure. When data is present, its promptMsg
            // and verifyId are used; otherwise the wrapper's own msg is used.
            if(code != 0  || wrapper.data == null)  {
                if (wrapper.data != null) {
                    msg =wrapper.data.promptMsg;
                    verifyTracker.track("fail_reqid", code, wrapper.data.verifyId);
                    session.setResult(code, msg, wrapper.data.verifyId);
                    result=false;
                } else {
                    msg = wrapper.msg;
                    verifyTracker.track("fail_reqid", code);
                    session.setResult(code, msg);
                    result=false;
                }
            }else {
                IdCardInfoData data=wrapper.data;
                msg=data.promptMsg;
                IdCardInfo idcardAuthInfo = data.idcardAuthInfo;
                // A zero code alone is not enough: without idcardAuthInfo the code is forced to 1
                // and the call is treated as a failure.
                if (idcardAuthInfo != null) {
                    result = true;
                    session.setResult(code, "身份证Nfc核验成功", data.verifyId);
                    session.cacheIdCardInfo(idcardAuthInfo);
                    verifyTracker.track("pass_reqid", wrapper.data.verifyId);
                    mainHandler.sendMessage(mainHandler.obtainMessage(MAIN_MSG_SHOW_RESULT, idcardAuthInfo));
                }else {
                    code = 1;
                    verifyTracker.track("fail_reqid", code, wrapper.data.verifyId);
                    session.setResult(code, msg, wrapper.data.verifyId);
                    result=false;
                }
            }
        } catch (CryptoException cryptoEx) {
            cryptoEx.toString();
            // The crypto result code defaults to 10002 unless secretCode parses as an int. For
            // example, "10005" gives 10005, while a non-numeric code keeps 10002. The local code
            // stays 1 for the onReadFailed call below.
            session.verifyTracker.trackCryptoFail(cryptoEx);
            int cryptoCode = 10002;
            try {
                cryptoCode = Integer.parseInt(cryptoEx.secretCode);
            } catch (NumberFormatException ignored) {
            }
            session.setResult(cryptoCode);
        } catch (ApiException apiEx) {
            code = apiEx.code;
            verifyTracker.track("fail_reqid", code);
            session.setResult(code, msg);
        } catch (Throwable e) {
            verifyTracker.track("fail_reqid", code);
            session.setResult(code, msg);
        } finally {
            // The finally block hides the loading view on every path, including thrown errors,
            // before any failure handling posts a dialog.
            hideLoadingView();
        }
        // Failure handling runs after finally, so the loading view is already queued to hide
        // before the failed or prompt dialog is shown.
        if (!result) {
            onReadFailed(code, msg);
        }
    }

    /**
     * Called from the result view or from picture composition. It hands the images to the worker
     * for upload.
     */
    void onConfirmed(IdentityImageData identityImageData) {
        if (isCompleted()) {
            return;
        }
        verifyTracker.track("pass_idcardimg");
        workHandler.sendMessage(workHandler.obtainMessage(WORK_MSG_UPLOAD_IDENTITY_CARD_IMAGE, identityImageData));
    }

    /**
     * Encodes the portrait and emblem bitmaps as JPEG at quality 80 and then Base64, and caches
     * them for the result bundle. It uploads both and finishes on code 0; any other outcome goes
     * to onFailed. Every bitmap it receives is recycled here, so the caller must not use them
     * afterwards.
     */
    @WorkerThread
    void doUploadIdCardImage(final IdentityImageData identityImageData) {
        if (isCompleted()) {
            return;
        }
        showLoadingView();
        int code = 1;
        String msg = null;
        boolean result = false;
        try {
            String idCardImage = "";
            String nationalEmblemImage = "";
            Bitmap portraitImageBitmap=identityImageData.getPortraitImageBitmap();//人像面
            // A null or already recycled bitmap leaves its image as an empty string, and that
            // empty string is still uploaded.
            if(portraitImageBitmap!=null&&!portraitImageBitmap.isRecycled()){
                byte[] imageBytes = ImageUtils.convertPngBitmapToBytes(portraitImageBitmap, Bitmap.CompressFormat.JPEG, 80);
                if (imageBytes != null) {
                    idCardImage = Base64Utils.encodeBytes(imageBytes);
                    // Only scene_config values 2, 3 or 4 keep the Base64 image in the session.
                    // onDestroy applies the same test before building the result bundle.
                    int sceneConfig = ((IdCardNfcVerifyConfig) session.verifyParams.verifyConfig).verificationSdk.config.scene_config;
                    if (sceneConfig == 2
                            || sceneConfig == 3
                            || sceneConfig == 4) {
                        session.cacheFrontImageBase64(idCardImage);
                    }
                }
                portraitImageBitmap.recycle();
            }
            Bitmap nationEmblemImageBitmap=identityImageData.getNationEmblemImageBitmap();//国徽面
            if(nationEmblemImageBitmap!=null&&!nationEmblemImageBitmap.isRecycled()){
                byte[] imageBytes = ImageUtils.convertPngBitmapToBytes(nationEmblemImageBitmap, Bitmap.CompressFormat.JPEG, 80);
                if (imageBytes != null) {
                    nationalEmblemImage = Base64Utils.encodeBytes(imageBytes);
                    int sceneConfig = ((IdCardNfcVerifyConfig) session.verifyParams.verifyConfig).verificationSdk.config.scene_config;
                    if (sceneConfig == 2
                            || sceneConfig == 3
                            || sceneConfig == 4) {
                        session.cacheBackImageBase64(nationalEmblemImage);
                    }
                }
                nationEmblemImageBitmap.recycle();
            }
            // The composed image is not uploaded; it is only recycled.
            Bitmap combinationImageBitmap=identityImageData.getCombinationImageBitmap();//合成照
            if(combinationImageBitmap!=null&&!combinationImageBitmap.isRecycled()){
                combinationImageBitmap.recycle();
            }
            ImageUrlDataWrapper wrapper = IdCardNfcVerifyApi.uploadIdCardImage(
                    getApplicationContext(), session, idCardImage, nationalEmblemImage);
            code = wrapper.code;
            // On code 0, verifyId may be null when the response has no data. The result message is
            // an empty string.
            if (code == 0) {
                result = true;
                String verifyId = wrapper.data != null ? wrapper.data.verifyId : null;
                session.setResult(code, "", verifyId);
                verifyTracker.track("end_pass", verifyId);
                toFinish();
            } else {
                // For a non-zero code, the message comes from data.promptMsg when data exists and
                // from the wrapper otherwise. onFailed later replaces an empty message with a
                // default.
                if (wrapper.data != null) {
                    Data resultData = wrapper.data;
                    msg = resultData.promptMsg;
                    verifyTracker.track("end_fail", wrapper.code, resultData.verifyId);
                    session.setResult(code, msg, wrapper.data.verifyId);
                    result = false;
                } else {
                    msg = wrapper.msg;
                    verifyTracker.track("end_fail", code);
                    session.setResult(code, msg);
                    result = false;
                }
            }
        } catch (CryptoException cryptoEx) {
            cryptoEx.toString();
            session.verifyTracker.trackCryptoFail(cryptoEx);
            // This uses the same crypto code rule as the lookup: 10002 unless secretCode is
            // numeric.
            int cryptoCode = 10002;
            try {
                cryptoCode = Integer.parseInt(cryptoEx.secretCode);
            } catch (NumberFormatException ignored) {
            }
            session.setResult(cryptoCode);
        } catch (ApiException apiEx) {
            code = apiEx.code;
            msg = apiEx.getMessage();
            verifyTracker.track("end_fail", code);
            session.setResult(code, msg);
        } catch (Throwable e) {
            verifyTracker.track("end_fail", code);
            session.setResult(code);
        } finally {
            hideLoadingView();
        }
        // A failed upload goes through onFailed, which may offer a retry of the whole read.
        if (!result) {
            onFailed(code, msg);
        }
    }

    /**
     * With isShowConfirmPage set, the library shows the card details and uploads on confirm.
     * Without it, the reader view is closed and the card picture is composed at once, so the
     * upload follows with no user step.
     */
    void showResultView(IdCardInfo idCardInfo) {
        IdentityCard identityCard = getIdentityCard(idCardInfo);
        boolean isShowConfirmPage = ((IdCardNfcVerifyParams) session.verifyParams).isShowConfirmPage;
        if(isShowConfirmPage){
            IdentityCardManager.getReadCardUIService().showResultView(identityCard, new OnResultViewEventListener() {
                @Override
                public void onConfirmMessageClick(IdentityImageData identityImageData) {
                    onConfirmed(identityImageData);
                }
            });
        }else {
            IdentityCardManager.getReadCardUIService().closeReadCardView();
            IdentityCardManager.getReadCardUIService().startCompoundPic(this, identityCard, new CompoundListener() {
                @Override
                public void onStart() {
                }
                @Override
                public void onSuccess(IdentityImageData identityImageData) {
                    onConfirmed(identityImageData);
                }
                @Override
                public void onFailed(Throwable throwable) {
                    // A compose failure is reported as code 1 with an empty message, so onFailed
                    // substitutes its default text.
                    verifyTracker.track("end_fail", 1);
                    LauncherActivity.this.onFailed(1,"");
                }
            });
        }
    }

    /**
     * Maps the server card info field by field into the library's IdentityCard. idCardInfo is
     * dereferenced without a check.
     */
    @NonNull
    private static IdentityCard getIdentityCard(IdCardInfo idCardInfo) {
        return new IdentityCard(idCardInfo.name,idCardInfo.sex,idCardInfo.nation,idCardInfo.birthDate,
                idCardInfo.address,idCardInfo.idnum,idCardInfo.signingOrganization,idCardInfo.beginTime
                ,idCardInfo.endTime,idCardInfo.picture);
    }

    /**
     * Shows the library's own failure dialog over the reader view; what happens next is left to
     * the library.
     */
    void showFailedView(String errMsg) {
        ReadCardUIService readCardUIService = IdentityCardManager.getReadCardUIService();
        readCardUIService.showReadCardFailedDialog(errMsg);
    }

    /**
     * Result code 7 is set when the user switches to another verification method.
     */
    void onRedirect() {
        if (isCompleted()) {
            return;
        }
        verifyTracker.trackRedirect();
        session.setResult(7, "用户选择其他核验方式");
        toFinish();
    }

    /**
     * Uses the default cancel message.
     */
    void onCancel(int errorCode) {
        onCancel(errorCode, "用户取消");
    }
    /**
     * Always reports result code 3; the incoming errorCode is only passed through from the
     * listener.
     */
    void onCancel(int errorCode, String errMsg) {
        if (isCompleted()) {
            return;
        }
        verifyTracker.trackUserCancel();
        session.setResult(3, errMsg);
        toFinish();
    }

    /**
     * After an upload failure, a retry dialog is shown when retry is allowed; otherwise the result
     * is set and a prompt finishes the flow. Each branch has its own default text for an empty
     * message.
     */
    void onFailed(int errorCode, String errMsg) {
        if (isCompleted()) {
            return;
        }
        if (session.validateRetry()) {
            verifyTracker.trackTryAgain();
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = "身份信息验证失败，请确保本人操作";
            }
            showRetryDialog(errMsg);
        } else {
            verifyTracker.track("reject", errorCode);
            session.setResult(errorCode, errMsg);
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = "核验失败，请返回上层重试";
            }
            showPromptDialog(errMsg);
        }
    }

    /**
     * Safe to call from any thread: off the main thread it posts MAIN_MSG_SHOW_LOADING, and the
     * handler calls back into this method, which then takes the main-thread branch.
     */
    void showLoadingView() {
        if (isCompleted()) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            mainHandler.sendMessage(mainHandler.obtainMessage(MAIN_MSG_SHOW_LOADING));
        }
    }
    /**
     * Mirrors showLoadingView and uses MAIN_MSG_HIDE_LOADING.
     */
    void hideLoadingView() {
        if (isCompleted()) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            loadingView.setVisibility(View.GONE);
        } else {
            mainHandler.sendMessage(mainHandler.obtainMessage(MAIN_MSG_HIDE_LOADING));
        }
    }

    /**
     * Shows a single-button dialog whose confirm finishes the activity. Off the main thread it
     * re-posts itself with MAIN_MSG_SHOW_PROMPT.
     */
    void showPromptDialog(String msg) {
        if (isCompleted()) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            cleanDialog();
            dialog = new PromptDialog(this, msg, new PromptDialog.PromptDelegate() {
                @Override
                public void onConfirm() {
                    toFinish();
                }
            });
            dialog.show();
        } else {
            mainHandler.sendMessage(mainHandler.obtainMessage(MAIN_MSG_SHOW_PROMPT, msg));
        }
    }

    /**
     * Shows a two-choice dialog: negative finishes, positive posts MAIN_MSG_RELAUNCH to reopen the
     * reader. Off the main thread it re-posts itself with MAIN_MSG_SHOW_RETRY_DIALOG.
     */
    void showRetryDialog(String msg) {
        if (isCompleted()) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            cleanDialog();
            dialog = new ChoiceDialog(this, msg, getString(R.string.aips_verify_retry), new ChoiceDialog.ChoiceDelegate() {
                @Override
                public void onNegative() {
                    toFinish();
                }

                @Override
                public void onPositive() {
                    if (!isCompleted()) {
                        mainHandler.sendMessage(mainHandler.obtainMessage(MAIN_MSG_RELAUNCH));
                    }
                }
            });
            dialog.show();
        } else {
            mainHandler.sendMessage(mainHandler.obtainMessage(MAIN_MSG_SHOW_RETRY_DIALOG, msg));
        }
    }

    /**
     * Dismisses the current dialog only when it is showing.
     */
    void cleanDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * On the main thread it closes the reader view and calls finish(). The result itself is
     * reported later in onDestroy. From other threads it posts MAIN_MSG_FINISH.
     */
    void toFinish() {
        if (isCompleted()) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            IdentityCardManager.getReadCardUIService().closeReadCardView();
            finish();
        } else {
            mainHandler.sendMessage(mainHandler.obtainMessage(MAIN_MSG_FINISH));
        }
    }

    /**
     * True once onDestroy has run or finish() has been called. The guarded methods use it to drop
     * late callbacks and messages.
     */
    boolean isCompleted() {
        return verifyState.get() == VERIFY_STATE_COMPLETED || isFinishing();
    }

    /**
     * State is set to COMPLETED first, so any code still running on the worker stops at its
     * guards. Queued main messages are removed, and the engine gets exactly one callback with
     * code, message, verify id and an optional bundle before the worker quits.
     */
    @Override
    protected void onDestroy() {
        verifyState.set(VERIFY_STATE_COMPLETED);
        cleanDialog();
        mainHandler.removeCallbacksAndMessages(null);
        if (session != null && session.verifyParams != null) {
            int resultCode = session.getResultCode();
            // Only result code 0 is a pass. A pass in scene 2, 3 or 4 adds the cached images and
            // card info as result data.
            boolean isPass = (resultCode == 0);
            String trackEventName = (isPass) ? "allpass" : "allreject";
            verifyTracker.track(trackEventName);
            Bundle resultData = null;
            if (isPass) {
                int sceneConfig = ((IdCardNfcVerifyConfig) session.verifyParams.verifyConfig).verificationSdk.config.scene_config;
                if (sceneConfig == 2
                        || sceneConfig == 3
                        || sceneConfig == 4) {
                    resultData = buildResultData(session.getFrontImageBase64(), session.getBackImageBase64(), session.getIdCardInfo());
                }
            }
            engine.callbackFinishSDK(resultCode, session.getResultMessage(), session.getVerifyId(), resultData);
        }
        quitWorkHandler();
        super.onDestroy();
    }

    /**
     * Dispatches the worker messages to the init, lookup and upload steps. msg.obj carries the
     * reqId or the image data.
     */
    class WorkHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WORK_MSG_INIT: {
                    doInit();
                }
                break;
                case WORK_MSG_LOAD_IDENTITY_CARD: {
                    String reqId = (String) msg.obj;
                    toLoadIdentityCard(reqId);
                }
                break;
                case WORK_MSG_UPLOAD_IDENTITY_CARD_IMAGE: {
                    IdentityImageData idCardImage = (IdentityImageData) msg.obj;
                    doUploadIdCardImage(idCardImage);
                }
                break;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Runs the UI steps on the main looper. Several cases call back into the same thread-aware
     * method that posted them.
     */
    class MainHandlerCallback implements Handler.Callback {
        private volatile long detectStartTime = -1;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MAIN_MSG_SHOW_LOADING: {
                    showLoadingView();
                }
                break;
                case MAIN_MSG_HIDE_LOADING: {
                    hideLoadingView();
                }
                break;
                case MAIN_MSG_LAUNCH: {
                    doLaunch();
                }
                break;
                case MAIN_MSG_SHOW_RESULT: {
                    IdCardInfo idCardInfo = (IdCardInfo) msg.obj;
                    showResultView(idCardInfo);
                }
                break;
                case MAIN_MSG_SHOW_FAILED: {
                    String errMsg = (String) msg.obj;
                    showFailedView(errMsg);
                }
                break;
                case MAIN_MSG_SHOW_PROMPT: {
                    String errMsg = (String) msg.obj;
                    showPromptDialog(errMsg);
                }
                break;
                case MAIN_MSG_SHOW_RETRY_DIALOG: {
                    String errMsg = (String) msg.obj;
                    showRetryDialog(errMsg);
                }
                break;
                // The state is reset to INITIAL so that doLaunch's compareAndSet from INITIAL
                // succeeds again, and the old reader view is closed before a new one is shown.
                case MAIN_MSG_RELAUNCH: {
                    if (!isCompleted()) {
                        verifyState.set(VERIFY_STATE_INITIAL);
                        IdentityCardManager.getReadCardUIService().closeReadCardView();
                        doLaunch();
                    }
                }
                break;
                case MAIN_MSG_FINISH:
                    toFinish();
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Receives the SDK init result through a weak reference. Success goes to toLaunch and failure
     * to onInitFailed.
     */
    private static final class MyOnResultListener implements OnResultListener {
        WeakReference<LauncherActivity> launcherActivityWeakReference;

        MyOnResultListener(LauncherActivity launcherActivity) {
            launcherActivityWeakReference = new WeakReference<>(launcherActivity);
        }

        @Override
        public void onSuccess() {
            LauncherActivity launcherActivity = launcherActivityWeakReference.get();
            if (launcherActivity != null) {
                launcherActivity.toLaunch();
            }
        }

        @Override
        public void onFailed(int code) {
            LauncherActivity launcherActivity = launcherActivityWeakReference.get();
            if (launcherActivity != null) {
                launcherActivity.onInitFailed(code);
            }
        }
    }

    /**
     * Builds the pass bundle. idCardImgList always has two entries, front then back, with null
     * replaced by an empty string. idCardMsg holds a serializable IdCard split into front and back
     * fields.
     */
    private static Bundle buildResultData(String frontImage, String backImage, IdCardInfo idCardInfo) {
        Bundle bundle = new Bundle();
        String[] idCardImgList = new String[]{
                frontImage == null ? "" : frontImage,
                backImage == null ? "" : backImage
        };
        bundle.putStringArray("idCardImgList", idCardImgList);
        IdCard idCard = new IdCard();

        IdCardFront idCardFront = new IdCardFront();
        idCardFront.idnum = idCardInfo.idnum;
        idCardFront.name = idCardInfo.name;
        idCardFront.sex = idCardInfo.sex;
        idCardFront.nation = idCardInfo.nation;
        idCardFront.address = idCardInfo.address;
        idCard.idCardFront = idCardFront;

        IdCardBack idCardBack = new IdCardBack();
        idCardBack.signingOrganization = idCardInfo.signingOrganization;
        idCardBack.beginTime = idCardInfo.beginTime;
        idCardBack.endTime = idCardInfo.endTime;
        idCard.idCardBack = idCardBack;
        bundle.putSerializable("idCardMsg", idCard);
        return bundle;
    }

}

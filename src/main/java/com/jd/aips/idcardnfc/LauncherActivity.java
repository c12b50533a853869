/*
 * Runs the whole NFC identity-card check on a bare activity. It initializes the card-reading SDK
 * off the main thread, shows the SDK reading view, fetches the card details by request id, shows
 * them for confirmation and uploads the card images. Background steps run one at a time on a
 * single-thread executor and hand UI work back to MessageHandler by message code. Each exit path
 * records a code and message through putResult and then calls closeReadCardAndFinish, and
 * onDestroy delivers that bundle to the engine callback and tears down the executor and engine.
 */
package com.jd.aips.idcardnfc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jd.aips.idcardnfc.entity.IdCardInfo;
import com.jd.aips.idcardnfc.entity.IdCardNfcParams;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;
import com.drarato.identity.compoundcard.entity.IdentityCard;
import com.drarato.identity.listener.OnReadCardViewEventListener;
import com.drarato.identity.listener.OnResultListener;
import com.drarato.identity.manager.IdentityCardManager;
import com.drarato.identity.readcard.bean.IdentityNFCData;
import com.drarato.identity.readcard.bean.UIConfig;
import com.drarato.identity.service.ReadCardUIService;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 该Activity将作为启动器
 * 1) 初始化SDK
 * 2) 调起SDK页面
 * 3) 上传身份证信息
 * 4) 回调信息
 */
public class LauncherActivity extends FragmentActivity {

    /**
     * Created on the thread that constructs the activity, so it is bound to the main looper;
     * background tasks post here for any view work.
     */
    final Handler handler = new MessageHandler(this);

    /**
     * There is a single worker thread, so SDK init, info loading and image upload never overlap
     * and run in the order they were submitted.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();

    IdCardNfcEngine nfcEngine;

    IdCardNfcParams nfcParams;

    final IdCardNfcApi api = new IdCardNfcApi();

    private Bundle resultBundle = new Bundle();

    View progressView;

    /**
     * Holds only the most recently submitted future, which is the one onDestroy cancels.
     */
    volatile Future<?> task = null;

    /**
     * Set only after a successful image upload.
     */
    boolean passed = false;

    /**
     * The view helpers below use this to either act directly or post the matching message code,
     * which comes back into the same method on the main thread.
     */
    private static boolean isMainThread() {
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /**
     * 显示进度条
     */
    final void showProgress() {
        if (isMainThread()) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            handler.sendMessage(handler.obtainMessage(100));
        }
    }

    /**
     * 隐藏进度条
     */
    final void hideProgress() {
        if (isMainThread()) {
            progressView.setVisibility(View.GONE);
        } else {
            handler.sendMessage(handler.obtainMessage(101));
        }
    }

    /**
     * 初始化完毕回调
     */
    static final class InitResultListener implements OnResultListener {

        /**
         * A weak reference, so a late SDK callback neither keeps a finished activity alive nor
         * acts on it.
         */
        WeakReference<LauncherActivity> activityRef;

        InitResultListener(LauncherActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onSuccess() {
            LauncherActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            IdCardNfcReporter.report(activity, "enter", activity.nfcParams, activity.nfcEngine);

            JDCNLogUtils.d("idcard_nfc", "IdentityCardManager::init success!");

            // Posting code 200 moves the reading-view setup onto the main thread, whatever thread
            // this callback runs on.
            activity.handler.sendMessage(activity.handler.obtainMessage(200));
        }

        @Override
        public final void onFailed(int code) {
            JDCNLogUtils.d("idcard_nfc", "IdentityCardManager::init failed, code is: " + code);

            LauncherActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            IdCardNfcReporter.report(activity, "exit", code, activity.nfcParams, activity.nfcEngine);
            // Init failure is stored as code 1 with an empty message; the SDK's own code goes only
            // into the report.
            activity.putResult(1, "");
            activity.closeReadCardAndFinish();
        }
    }

    /**
     * 处理读取身份结果回调
     */
    static final class ReadCardViewListener implements OnReadCardViewEventListener {

        WeakReference<LauncherActivity> activityRef;

        ReadCardViewListener(LauncherActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onReadCardSuccess(IdentityNFCData data) {
            JDCNLogUtils.d("idcard_nfc", "OnReadCardViewEventListener::onReadCardSuccess");

            LauncherActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // 上报读取已完毕的消息
            IdCardNfcReporter.report(activity, "get_reqid", activity.nfcParams, activity.nfcEngine);

            // Only the request id is carried into the lookup task; the card details themselves
            // come from the server.
            String reqId = data.getReqId();
            JDCNLogUtils.d("idcard_nfc", "IdentityNFCData.reqId: " + reqId);

            // Once onDestroy has shut the executor down, submit would throw, so the read is
            // dropped.
            if (activity.executor.isShutdown()) {
                JDCNLogUtils.d("idcard_nfc", "executor service is shutdown, ignore this!");
                return;
            }

            activity.task = activity.executor.submit(new LauncherActivity$3(activity, reqId));
        }

        @Override
        public final void onCancelBtnClick(int reason, String errMsg) {
            JDCNLogUtils.d("idcard_nfc", "OnReadCardViewEventListener::onCancelBtnClick: " + errMsg);

            LauncherActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            IdCardNfcReporter.report(activity, "exit", reason, activity.nfcParams, activity.nfcEngine);
            // Cancel stores code 3 with the SDK's message, the same code the back button uses
            // below.
            activity.putResult(3, errMsg);
            activity.closeReadCardAndFinish();
        }

        @Override
        public final void onReadCardViewClose(int closeReason) {
            LauncherActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Every close reason except 3 stores a result and finishes: the back button gives code
            // 3, the other-mode button code 7, and any unknown reason code 1.
            switch (closeReason) {
                case 1:
                    JDCNLogUtils.d("idcard_nfc", "OnReadCardViewEventListener::onReadCardViewClose: USER_BACK_BTN_CLICK");

                    IdCardNfcReporter.report(activity, "exit", closeReason, activity.nfcParams, activity.nfcEngine);
                    activity.putResult(3, "用户取消");
                    activity.closeReadCardAndFinish();
                    break;

                // Logged as an app-initiated close; nothing is stored or finished here, so any
                // result recorded earlier is kept.
                case 3:
                    JDCNLogUtils.d("idcard_nfc", "OnReadCardViewEventListener::onReadCardViewClose: APP_ACTION_CLOSE_VIEW");
                    // do nothing
                    break;

                case 2:
                    JDCNLogUtils.d("idcard_nfc", "OnReadCardViewEventListener::onReadCardViewClose: USER_OTHER_MODE_BTN_CLICK");

                    IdCardNfcReporter.report(activity, "exit", closeReason, activity.nfcParams, activity.nfcEngine);
                    activity.putResult(7, "");
                    activity.closeReadCardAndFinish();
                    break;

                default:
                    JDCNLogUtils.d("idcard_nfc", "OnReadCardViewEventListener::onReadCardViewClose: UNDEFINED!");

                    IdCardNfcReporter.report(activity, "exit", closeReason, activity.nfcParams, activity.nfcEngine);
                    activity.putResult(1, "");
                    activity.closeReadCardAndFinish();
                    break;
            }
        }
    }

    static final class MessageHandler extends Handler {

        /**
         * Messages still queued after the activity has been collected are dropped by the null
         * check below.
         */
        WeakReference<LauncherActivity> activityRef;

        MessageHandler(LauncherActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            LauncherActivity launcher = launcher();
            if (launcher == null) {
                return;
            }

            switch (msg.what) {
                case 100: // 显示进度条
                    launcher.showProgress();
                    break;

                case 101: // 关闭进度条
                    launcher.hideProgress();
                    break;

                case 200: // SDK初始化完毕
                    // The UI config is built once and cached on the activity, so later 200
                    // messages reuse it, while the timeout and retry count are applied to the
                    // service every time.
                    if (launcher.uiConfig == null) {
                        launcher.uiConfig = IdentityCardManager.getReadCardUIService().getUIConfig();
                        launcher.uiConfig.setNavTitle(launcher.nfcParams.nfcConfig.idcard_nfc_navigation_text)
                                .setReadMainTitle(launcher.nfcParams.nfcConfig.idcard_nfc_prepare_text)
                                .setReadSecondTitle(launcher.nfcParams.nfcConfig.idcard_nfc_privacy_statement_text)
                                .setReadingMainTitle(launcher.nfcParams.nfcConfig.idcard_nfc_detection_text)
                                .setResultMainTitle(launcher.nfcParams.nfcConfig.idcard_nfc_info_confirmed_text)
                                .setPrimaryColor(launcher.nfcParams.nfcConfig.idcard_nfc_button_colour) // 按钮背景色
                                .setSecondaryColor(launcher.nfcParams.nfcConfig.idcard_nfc_navigation_background_colour) // 顶栏背景色
                                .setAuxiliaryColor(launcher.nfcParams.nfcConfig.idcard_nfc_privacy_statement_background_colour)
                        ;
                    }
                    UIConfig uiConfig = launcher.uiConfig;
                    ReadCardUIService readCardUIService = IdentityCardManager.getReadCardUIService();
                    readCardUIService.setReadOutTime(launcher.nfcParams.nfcConfig.idcard_nfc_detection_timeout);
                    readCardUIService.setRepetitionCount(launcher.nfcParams.nfcConfig.idcard_nfc_retry_count);
                    readCardUIService.showReadCardView(
                            launcher,
                            uiConfig,
                            new ReadCardViewListener(launcher)
                    );
                    break;

                // Posted by the lookup task with the card info as msg.obj. The fields are copied
                // into the SDK card type in constructor order, and the info is passed on to the
                // confirm listener.
                case 210:
                    IdCardInfo idcardAuthInfo = (IdCardInfo) msg.obj;
                    IdentityCard identityCard = new IdentityCard(idcardAuthInfo.name,
                            idcardAuthInfo.sex,
                            idcardAuthInfo.nation,
                            idcardAuthInfo.birthDate,
                            idcardAuthInfo.address,
                            idcardAuthInfo.idnum,
                            idcardAuthInfo.signingOrganization,
                            idcardAuthInfo.beginTime,
                            idcardAuthInfo.endTime,
                            idcardAuthInfo.picture);
                    IdentityCardManager.getReadCardUIService().showResultView(
                            identityCard,
                            new LauncherActivity$2(launcher, idcardAuthInfo)
                    );
                    break;

                // Posted by the lookup task when another read is allowed; the dialog text travels
                // in msg.obj.
                case 220:
                    showFailedDialog((String) msg.obj);
                    break;

                // Posted when closeReadCardAndFinish is called off the main thread; here it runs
                // on the main thread and takes the direct path.
                case 290:
                    launcher.closeReadCardAndFinish();
                    break;
            }
        }

        private LauncherActivity launcher() {
            return activityRef.get();
        }
    }

    /**
     * 关闭读取身份证界面，并结束当前Activity
     */
    final void closeReadCardAndFinish() {
        // Closing the SDK view and finishing must happen on the main thread; from a worker thread
        // this posts code 290, which calls back into this method.
        if (isMainThread()) {
            IdentityCardManager.getReadCardUIService().closeReadCardView();
            finish();
        } else {
            handler.sendMessage(handler.obtainMessage(290));
        }
    }

    /**
     * Each call overwrites all four keys, so the last call before onDestroy decides what the
     * caller receives. retry_count and token are read fresh each time, which needs nfcEngine set,
     * and onCreate ensures that before any task runs.
     */
    final void putResult(int code, String msg) {
        resultBundle.putInt("code", code);
        resultBundle.putString("msg", msg);
        resultBundle.putInt("retry_count", nfcEngine.getRetryCount());
        resultBundle.putString("token", nfcParams.verifyToken);
    }

    static void showFailedDialog(String tipInfo) {
        IdentityCardManager.getReadCardUIService().showReadCardFailedDialog(tipInfo);
    }

    UIConfig uiConfig;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_identity_card_launcher);

        // Looked up before any task is submitted, since showProgress and hideProgress use it
        // directly on the main thread.
        progressView = findViewById(R.id.layout_progress);

        nfcEngine = IdCardNfcEngine.getInstance();
        // Started by name, without a launch, there is no check to run and no caller to answer.
        if (nfcEngine == null) {
            finish();
            return;
        }
        nfcParams = nfcEngine.getIdCardNfcParams();

        // The executor is shut down only in onDestroy, so this check matters only for an instance
        // that has already been destroyed.
        passed = false;
        if (executor.isShutdown()) {
            JDCNLogUtils.d("idcard_nfc", "executor service is shutdown, ignore this!");
            return;
        }

        // SDK init runs on the worker thread, and its listener drives everything that follows.
        task = executor.submit(new LauncherActivity$1(this));
    }

    @Override
    protected void onDestroy() {
        // This is the path taken when onCreate found no engine: nothing was reported or stored, so
        // only the executor is stopped.
        if (nfcEngine == null) {
            executor.shutdownNow();
            super.onDestroy();
            return;
        }
        // 不管检测结果是通过还是失败，都把对应的事件上报
        IdCardNfcReporter.report(this,
                passed ? "allpass" : "allreject",
                nfcParams,
                nfcEngine
        );

        // The stored result is delivered before the engine is destroyed below.
        nfcEngine.getIdCardNfcCallback().onResult(resultBundle);

        // Dropping queued messages stops a pending 210, 220 or 290 from acting on the finished
        // activity.
        handler.removeCallbacksAndMessages(null);
        if (task != null && !task.isCancelled()) {
            // cancel(true) interrupts a running lookup or upload; shutting down the executor
            // afterwards makes late SDK callbacks skip submitting new work.
            task.cancel(true);
        }
        if (!executor.isShutdown()) {
            executor.shutdownNow();
        }

        IdCardNfcEngine.destroy();

        super.onDestroy();
    }

    /**
     * Back presses are swallowed so the activity exits only through the SDK callbacks, each of
     * which stores a result first.
     */
    @Override
    public void onBackPressed() {
        // 不允许返回
    }

    /**
     * 启动身份证NFC检测
     *
     * @param context 环境
     */
    public static void start(Context context) {
        // Because the application context is used, FLAG_ACTIVITY_NEW_TASK is required to start the
        // activity. The engine instance must already exist, or onCreate finishes at once.
        Context applicationContext = context.getApplicationContext();

        Intent intent = new Intent(applicationContext, LauncherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(intent);
    }
}

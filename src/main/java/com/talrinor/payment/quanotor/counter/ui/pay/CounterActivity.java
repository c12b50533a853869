/*
 * Runs a payment counter screen from launch to exit: it reads the launch intent, fetches
 * configuration, picks a verification route, submits the payment and returns exactly one result.
 * onCreate fills mPayData and a counter processor from the intent, load requests configuration,
 * and backProcess shows a splash, prepares FIDO and calls getPay, which branches on the entrance
 * type. The internal path gets a risk code and calls updatePayConfig; its reply goes through
 * initPreParePay and pageDispatch to a verification page or to payInBackground, whose reply leads
 * to more pages or finishPay. Exits end in payStatusFinish or verifyStatusFinish, which build a
 * PayResultInfo from mPayData, return it and finish.
 */
package com.talrinor.payment.quanotor.counter.ui.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.branorio.json.JsonAdapter;
import com.branorio.lib.event.JPEventManager;
import com.branorio.sdk.handler.JDHandler;
import com.branorio.sdk.thread.LooperUtil;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.branorio.system.SystemInfo;
import com.talrinor.payment.quanotor.JDPay;
import com.talrinor.payment.quanotor.JDPayAuraHelper;
import com.talrinor.payment.quanotor.JDPayCallBack;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.biometric.BiometricHelper;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.biometric.TokenCallback;
import com.talrinor.payment.quanotor.bury.BootMonitor;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.MethodMonitor;
import com.talrinor.payment.quanotor.bury.PayChannel;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.core.ui.BaseSplashFragment;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.btfactorsmakeup.BTFactorsMakeupFragment;
import com.talrinor.payment.quanotor.counter.btfactorsmakeup.BTFactorsMakeupPresenter;
import com.talrinor.payment.quanotor.counter.entity.AccessParam;
import com.talrinor.payment.quanotor.counter.entity.GlobalBuyBindCardInfo;
import com.talrinor.payment.quanotor.counter.entity.JDPOpenPayParam;
import com.talrinor.payment.quanotor.counter.entity.QRCodeParam;
import com.talrinor.payment.quanotor.counter.info.BtActivateResult;
import com.talrinor.payment.quanotor.counter.info.PayCheckType;
import com.talrinor.payment.quanotor.counter.info.QuickPaySetExternalInfo;
import com.talrinor.payment.quanotor.counter.info.QuickToCardResult;
import com.talrinor.payment.quanotor.counter.model.CPPayProcessor;
import com.talrinor.payment.quanotor.counter.ui.btfreesplit.BtFreeSpliteFragment;
import com.talrinor.payment.quanotor.counter.ui.btfreesplit.BtFreeSpliteModel;
import com.talrinor.payment.quanotor.counter.ui.btfreesplit.BtFreeSplitePresenter;
import com.talrinor.payment.quanotor.counter.ui.cardInfo.CardInfoFragment;
import com.talrinor.payment.quanotor.counter.ui.cardInfo.CardInfoModel;
import com.talrinor.payment.quanotor.counter.ui.cardInfo.CardInfoPresenterModify;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizePresenter;
import com.talrinor.payment.quanotor.counter.ui.cashieroptimize.CashierDistribute;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelFragment;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelModel;
import com.talrinor.payment.quanotor.counter.ui.channel.DisablePaychannelPresenter;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.CombinePaymentModel;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.CombinePaymentPresenter;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.PayCombinationByFragment;
import com.talrinor.payment.quanotor.counter.ui.crossborder.CrossBorderFragment;
import com.talrinor.payment.quanotor.counter.ui.crossborder.CrossBorderModel;
import com.talrinor.payment.quanotor.counter.ui.crossborder.CrossBorderPresenter;
import com.talrinor.payment.quanotor.counter.ui.ctrl.CtrlProcessor;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.FrontVerifyParam;
import com.talrinor.payment.quanotor.counter.ui.data.MonitorTimeInfo;
import com.talrinor.payment.quanotor.counter.ui.data.PayResultInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.StaticResource;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalCardBinInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.counter.ui.frontverifypassword.FrontVerifyPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.frontverifypassword.FrontVerifyPasswordPresenter;
import com.talrinor.payment.quanotor.counter.ui.fundingsources.FundingSourcesFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideVerifyFacePayPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.guide.GuideCallback;
import com.talrinor.payment.quanotor.counter.ui.pay.guide.NewPaySuccessGuideDispatch;
import com.talrinor.payment.quanotor.counter.ui.pay.guide.PaySuccessGuideDispatch;
import com.talrinor.payment.quanotor.counter.ui.paycheckcardandphone.PayCheckCardAndPhoneFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckcardandphone.PayCheckCardAndPhoneModel;
import com.talrinor.payment.quanotor.counter.ui.paycheckcardandphone.PayCheckCardAndPhonePresenter;
import com.talrinor.payment.quanotor.counter.ui.paycheckcardandphone.SilentTiedCardPay;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordModel;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordPresenter;
import com.talrinor.payment.quanotor.counter.ui.paycheckphonenumber.PayCheckPhoneNumberFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckphonenumber.PayCheckPhoneNumberModel;
import com.talrinor.payment.quanotor.counter.ui.paycheckphonenumber.PayCheckPhoneNumberPresenter;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.counter.ui.paysuccesscombinationparts.PaySuccessCombinationPartFragment;
import com.talrinor.payment.quanotor.counter.ui.paysuccesscombinationparts.PaySuccessCombinationPartPresenter;
import com.talrinor.payment.quanotor.counter.ui.paysuccessset.PaySuccessSetFragment;
import com.talrinor.payment.quanotor.counter.ui.paysuccessset.PaySuccessSetModel;
import com.talrinor.payment.quanotor.counter.ui.paysuccessset.PaySuccessSetPresenter;
import com.talrinor.payment.quanotor.counter.ui.paysuccesstip.PaySuccessTipFragment;
import com.talrinor.payment.quanotor.counter.ui.paywithhold.PayWithHoldFragment;
import com.talrinor.payment.quanotor.counter.ui.paywithhold.PayWithHoldPresenter;
import com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationFragment;
import com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationModel;
import com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationPresenter;
import com.talrinor.payment.quanotor.counter.ui.quicktocard.QuickToCardRefreshPre;
import com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype.QuickToCardSelectType;
import com.talrinor.payment.quanotor.counter.ui.realname.CardRealNameSuccessFragment;
import com.talrinor.payment.quanotor.counter.ui.realname.CardRealNameSuccessModel;
import com.talrinor.payment.quanotor.counter.ui.realname.CardRealNameSuccessPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSPresenter;
import com.talrinor.payment.quanotor.event.JPPEventController;
import com.talrinor.payment.quanotor.face.FaceManager;
import com.talrinor.payment.quanotor.fido.FidoManager;
import com.talrinor.payment.quanotor.fido.PrepareCallback;
import com.talrinor.payment.quanotor.fido.TransportCallback;
import com.talrinor.payment.quanotor.navigation.JPPNavigation;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayPrepareParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.ConfigInfoParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPUserInfoResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.ConfigInfoResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.FrontVerifyStatusData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.payset.smallfreepresuccess.SmallFreePreSuccessFragment;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.setting.JPPSetting;
import com.talrinor.payment.quanotor.uppay.UPAPPPay;
import com.talrinor.payment.quanotor.uppay.UPPaySign;
import com.talrinor.payment.quanotor.util.theme.ISwitchUiMode;
import com.talrinor.payment.quanotor.util.DateUtil;
import com.talrinor.payment.quanotor.util.GetRefreshPreparePay;
import com.talrinor.payment.quanotor.util.GsonUtil;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.JDPayDeviceUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.NotificationManagerUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.payloading.interf.BioPayListener;
import com.talrinor.payment.quanotor.util.payloading.interf.FrontVerifyPayListener;
import com.talrinor.payment.quanotor.util.theme.UiUtil;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.drawable.anim.ShowCallback;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CounterActivity extends CPActivity implements CounterContract.View {
    private static final String TAG = "CounterActivity";

    /**
     * Action that finishReceiver listens for on the local broadcast manager. A sender puts its own
     * task id under FROM_TASK_ID, so a counter in that same task stays open while a counter in any
     * other task closes itself.
     */
    public static final String FINISH_ACTION = "finishPay";

    public static final String FROM_TASK_ID = "fromTaskId";

    /**
     * Weak handle to the live instance, set in onCreate on a fresh start and cleared only after
     * super.onDestroy; isRunning reads it. Because the reference is weak it never keeps a finished
     * activity in memory, and a restored instance never sets it.
     */
    public static WeakReference<CounterActivity> runningActivity = new WeakReference<>(null);

    /**
     * 快速支付回调
     */
    private FrontVerifyPayListener mFrontPayListener;

    /**
     * 指纹或人脸支付回调
     */
    private BioPayListener mBiometricPayListener;

    /**
     * 数字货币回调
     */
    private DigitalCurrencyPayListener mDigitalCurrencyPayListener;
    // The day/night look switcher, let go when the page closes.
    private ISwitchUiMode iSwitchUiMode;

    /**
     * 标识该次支付是否需要打印Toast提示
     */
    private boolean isPrintToast = true;

    /**
     * 标识是否外部应用的接入
     */
    private boolean mAccessFromExternalApp;

    /**
     * 本次支付的数据集
     */
    private PayData mPayData = null;

    /**
     * 支付信息界面缓存
     */
    private BaseFragment mPayInfoFragment = null;

    // 是否由支付信息页调起
    private boolean isPayInfoInvoke;

    /**
     * 外部接入时顶部的用户信息栏
     */
    private LinearLayout mAccessBackground;

    // splash界面，承载很多流程中的转场
    @Nullable
    private BaseSplashFragment mSplashFragment;

    /**
     * FIDO manager shared by the fingerprint and quick-pay-set paths. backProcess,
     * toCheckFingerprint and saveFidoManager reassign it, and it stays null when
     * FidoManager.getInstance returns null, which each caller treats as a fall back to password or
     * as fingerprint not usable.
     */
    private FidoManager mFidoManager;

    /**
     * 背景布局，用于设置背景灰度
     */
    private ViewGroup mBackGroupView = null;

    /**
     * Fido中断标识符
     */
    private volatile boolean isFidoInterrupted;

    /**
     * 基础 Presenter
     */
    private CounterContract.Presenter mBasicPresenter;

    /**
     * 用户名
     */
    private String mAuthName;

    /**
     * 实名状态
     */
    private String mRealNameStatus;

    /**
     * Fido签名数据
     */
    private String mFidoTdSignedData;

    /**
     * 指纹PrePareFinger是否可用
     */
    private boolean prepareFingerCanUse;

    /**
     * 事件控制器
     */
    private JPPEventController eventController;

    /**
     * 页面导航
     */
    private JPPNavigation navigation;

    /**
     * 储存进入后的时间点
     */
    private String entranceTime = "";

    /**
     * Timestamps from DateUtil.getCurrentTimeStr. startSplashTime is taken in backProcess right
     * after the splash starts. Like the other time fields it is only sent when getTimeLag finds a
     * slow start, and an empty string means the step has not happened yet.
     */
    private String startSplashTime = "";

    /**
     * 生物识别初始化完毕时间
     */
    private String biometricTime = "";

    /**
     * 检查指纹是否可用时间
     */
    private String checkFingerTiem = "";

    /**
     * dispatch时间
     */
    private String dispatchTime = "";

    /**
     * 生成TDSDK签名完成时间
     */
    private String tdsignTime = "";

    /**
     * 发起prepareypay接口时间
     */
    private String prepareTime = "";

    /**
     * 预准备结束时间点
     */
    private String prepareFinishTime = "";

    /**
     * Start-up monitor. load calls init, and afterRiskCode, afterFidoPrepare and afterBusiness are
     * called as each start-up step ends, so it sees the boot sequence in order.
     */
    private final BootMonitor mBootMonitor = BootMonitor.create();

    /**
     * 标记是否已打开九要素页面
     */
    public boolean hasOpenNineElementsUrl = false;

    /**
     * 指纹是否降级到密码
     */
    private boolean fingerDowngrade = false;

    /**
     * 消息传递类
     */
    private JDHandler mHandler = JDHandler.create(LooperUtil.getMainLooper());

    /**
     * 是否是快捷开卡支付
     */
    private boolean isQuickToCard;

    /**
     * 监听动态注册广播，关闭收银台
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored rather than treated as a close request.
            if (intent == null) {
                return;
            }
            // A broadcast without the extra yields -1, which differs from any real task id, so it
            // closes this counter.
            int taskId = intent.getIntExtra(FROM_TASK_ID, -1);
            // Only a counter in a different task from the sender closes. Closing goes through
            // payStatusFinish, so the caller still receives a result built from mPayData.
            if (getTaskId() != taskId) {
                payStatusFinish(null, null);
            }
        }
    };

    /**
     * Does nothing with the new mode. onCreate registers this activity as an observer through
     * UiUtil.getAppBinder(), and this method is where its notifications arrive.
     */
    @Override
    public void onUiModeChange(int mode) {
    }

    /**
     * Lets presenters that only hold the view contract post work to this activity's main thread.
     */
    @Override
    public void activityRunOnUiThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /**
     * 构造服务端引导信息
     *
     * @param nextStep     nextStep
     * @param errorMessage errorMessage
     * @return ServerGuideInfo
     */
    @Override
    public ServerGuideInfo getNextStepInfo(String nextStep, String errorMessage) {
        // Builds a guide object that carries the live PayData and the current splash fragment. The
        // data starts as null; payInBackground fills in the reply, the control info and the
        // fingerprint flag before passing the object to GuideByServerUtil.
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(this);
        serverGuideInfo.setPayData(mPayData);
        serverGuideInfo.setErrorMessage(errorMessage);
        serverGuideInfo.setNextStep(nextStep);
        serverGuideInfo.setData(null);
        serverGuideInfo.setFragment(mSplashFragment);
        return serverGuideInfo;
    }

    /**
     * Returns the same PayData object this activity works on, not a copy. It is null only before
     * onCreate creates it.
     */
    public PayData getPayData() {
        return mPayData;
    }

    /**
     * Null until toMainPayInfo starts a cashier fragment. The failure dialog in payInBackground
     * checks it to decide whether that fragment or the splash fragment handles a button press.
     */
    public BaseFragment getPayInfoFragment() {
        return mPayInfoFragment;
    }

    @Override
    protected UIData initUIData() {
        // Gives the base class its own PayData for recordKey. onCreate assigns mPayData a separate
        // new PayData, so this object is not the one the rest of the class uses.
        return new PayData(recordKey);
    }

    /**
     * 指纹
     */
    private void transportFingerprint(final FidoManager fidoManager, final boolean needShowLoading) {
        // Starts FIDO transport on the main thread. onServer and onSuccess both store the signed
        // data in mFidoTdSignedData and call payVerify; payInBackground later copies that data
        // into the pay info when the default channel needs fingerprint.
        runOnUiThread(new Runnable() {
            /**
             * 指纹支付流程
             */
            @Override
            public void run() {
                fidoManager.transport(recordKey, new TransportCallback() {

                    @Override
                    public void onShowLoading() {
                        // The loading indicator follows needShowLoading, which comes from
                        // toCheckFingerprint's showLoading argument; pageDispatchNext passes its
                        // own isNeedLoading into it.
                        if (needShowLoading) {
                            CounterActivity.this.showProcess();
                        }
                    }

                    @Override
                    public void onDismissLoading() {
                        if (needShowLoading) {
                            CounterActivity.this.dismissProcess();
                        }
                    }

                    @Override
                    public void onDowngrade(String errMsg) {

                        BuryManager.getEllaRia()
                                .w("COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_DOWNGRADE_E", "CounterActivity transportFingerprint runnable run onDowngrade 1536 " + "challenge=" +
                                        errMsg + " downgradeToPassword");

                        // On a downgrade the message goes to downgradeToPassword, which stores it
                        // as FIDO signed data and sets fingerDowngrade. onFailure passes an empty
                        // string, so neither of these happens. Both paths then tell the biometric
                        // listener the step failed.
                        downgradeToPassword(errMsg);
                        notifyPayStatusFailure();
                    }

                    @Override
                    public void onServer(String tdSignedData) {
                        mFidoTdSignedData = tdSignedData;
                        payVerify();
                    }

                    @Override
                    public void onSuccess(String tdSignedData) {
                        mFidoTdSignedData = tdSignedData;
                        payVerify();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        BuryManager.getEllaRia()
                                .e("COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_FAILURE_E", "CounterActivity transportFingerprint runnable run onFailure 1525 msg=" + errMsg +
                                        " ");
                        downgradeToPassword("");
                        notifyPayStatusFailure();
                    }

                    @Override
                    public void onCancel() {
                        BuryManager.getEllaRia()
                                .w("COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_CANCEL_W", "CounterActivity transportFingerprint runnable run onCancel 1557 ");
                        // Cancelling does not leave at once. It opens a dialog where the user
                        // chooses between entering the password and giving up the payment.
                        abandonPayDialog();
                        notifyPayStatusFailure();
                    }

                    @Override
                    public void onShowError(String error) {
                        BuryManager.getEllaRia()
                                .e("COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_SHOW_ERROR_E", "CounterActivity transportFingerprint runnable run onShowError 1547 msg=" + error + " ");
                        // Shows the error without changing the flow; the transport decides what
                        // happens next.
                        ToastUtil.showText(error);
                    }

                    @Override
                    public boolean isInterrupted() {
                        // Polled by the transport. interruptFido sets it once, when the page
                        // finishes or is destroyed.
                        return isFidoInterrupted;
                    }
                });
            }
        });
    }

    /**
     * 人脸
     */
    private void openFaceIdentity(final boolean isPayInfoInvoke, final String faceBusinessId, final String faceToken) {
        // 性能监控，开始统计人脸识别时间
        MethodMonitor methodMonitor = MethodMonitor.obtain("METHOD_FACE_ID_VERIFY");
        BuryManager.getEllaRia().onEvent("PAY_FACE_PAGE_START");
        // Any outcome other than success (no permission, cancel, failure or exception) falls back
        // to the password page through faceDowngradeToPassword, which also tells the biometric
        // listener the step failed.
        FaceManager.getInstance().identity(this, faceBusinessId, faceToken, new FaceManager.FaceCallback() {
            @Override
            public void onNoPermission() {
                faceDowngradeToPassword();
            }

            @Override
            public void onCancel() {
                faceDowngradeToPassword();
            }

            @Override
            public void onSuccess(String faceToken) {
                BuryManager.getEllaRia().onEvent("FACE_PAY_SUCCESS", true);
                // Success starts the payment with the face business id and the returned token.
                // Only then is isPayInfoInvoke stored. The reply handlers in payInBackground read
                // that flag, and onFinal resets it to false.
                payVerify(faceBusinessId, faceToken);
                CounterActivity.this.isPayInfoInvoke = isPayInfoInvoke;
                // 性能监控，收集人脸识别成功数
                BuryManager.getEllaRia().onMethodSuccess("PAY_FACE_PAGE_SUCC");
                methodMonitor.onSuccess();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String apiErrorCode, String apiFaceRequestId) {
                BuryManager.getEllaRia().onEvent("FACE_PAY_FAILURE", true);
                String errorMsgStr = String.valueOf(errorCode);
                if (!TextUtils.isEmpty(errorMsgStr)) {
                    BuryWrapper.onEvent("FACE_PAY_FAILURE", errorMsgStr);
                }
                faceDowngradeToPassword();

                // 性能监控，人脸识别失败，收集错误数
                BuryManager.getEllaRia().onMethodFail("PAY_FACE_PAGE_FAILE", errorMsgStr, errorMsg);
                methodMonitor.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onException(Throwable exception) {
                faceDowngradeToPassword();
                BuryWrapper.onEvent("FACE_PAY_EXCEPTION", exception.toString());

                // 性能监控，人脸识别异常，收集错误数
                methodMonitor.onError(exception);
            }
        });
    }

    /**
     * 加载
     */
    @Override
    protected void load() {
        // Sets up the monitor and background, then configInfo requests configuration. Every reply
        // except onRefuse continues to backProcess, which starts the splash and the payment flow.
        super.load();
        mBootMonitor.init();
        // Drawable alpha runs from 0 to 255, so 60 leaves about a quarter of the background's
        // opacity and 120 about half. If both entrance checks hold, 120 applies, because it is set
        // last.
        if (JPPSetting.isSetting(recordKey)) {
            // 设置中心：60灰度背景
            setBackGroupAlpha(60);
        }
        if ("JDPAY_QUICK_PAY_SET_VERIFY".equals(PayEntrance.getUnify(recordKey))) {
            // 快捷支付设置验证：120灰度背景
            setBackGroupAlpha(120);
        }
        configInfo();
    }

    /**
     * 设置背景灰度
     *
     * @param alpha
     */
    private void setBackGroupAlpha(int alpha) {
        // mutate() makes this view's drawable stop sharing state with other drawables from the
        // same resource, so the alpha change affects only this background. A missing view or
        // background leaves everything unchanged.
        if (mBackGroupView != null && mBackGroupView.getBackground() != null && mBackGroupView.getBackground().mutate() != null) {
            mBackGroupView.getBackground().mutate().setAlpha(alpha);
        }
    }

    @Override
    public boolean getFidoInterruptStatus() {
        return isFidoInterrupted;
    }

    /** 风控 */
    @Override
    public void getJDTDSecurityStringByType(String type) {
        // Requests a risk code of the given type. onFinal runs whether or not it succeeded: the
        // monitor records status 0 as success, and updatePayConfig is always called with whatever
        // riskCode came back.
        RiskCodeManager.getInstance(this).getRiskCode(recordKey, type, new RiskCodeCallback() {
            @Override
            protected void onFinal(int status, String riskCode) {
                mBootMonitor.afterRiskCode(status == 0);
                updatePayConfig(riskCode);
            }
        });
    }

    @Override
    public FidoManager getFidoManager() {
        return mFidoManager;
    }

    @Override
    public void setPresenter(CounterContract.Presenter presenter) {
        // A presenter set here takes the place of the CounterBasicPresenter that getBasicPresenter
        // would otherwise create on first use.
        this.mBasicPresenter = presenter;
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Must run after processExtraParam, which sets mAccessFromExternalApp and the counter
        // processor read here. The top user bar is shown only for external access, which also asks
        // the presenter for the nick name that updateUserInfo fills in later.
        setContentView(R.layout.jp_pay_counter_activity);
        mBackGroupView = findViewById(R.id.jp_pay_main_layout);

        mAccessBackground = (LinearLayout) findViewById(R.id.jp_pay_access_info_top);
        if (mAccessFromExternalApp) {
            mAccessBackground.setVisibility(View.VISIBLE);
            getBasicPresenter().getUserNickName();
        } else {
            mAccessBackground.setVisibility(View.GONE);
        }
        if (mPayData == null) {
            BuryManager.getEllaRia().e(TAG, "CounterActivity onCreate() no PayData ");
        } else if (mPayData.getCounterProcessor() == null) {
            BuryManager.getEllaRia().e(TAG, "CounterActivity onCreate() no CounterProcessor ");
        } else {
            // The event controller and navigation are built and registered only when a counter
            // processor exists. onDestroy removes both either way.
            eventController = new JPPEventController(recordKey, CounterActivity.this,
                    mPayData.getCounterProcessor());
            navigation = new JPPNavigation(recordKey, CounterActivity.this,
                    mPayData.getCounterProcessor());
            JPEventManager.addObserver(eventController);
            JPEventManager.addObserver(navigation);
        }
        // load starts the network flow, so it comes last, after the layout and observers are
        // ready.
        load();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // On API 26 and 27 (Android 8.0 and 8.1) every orientation request is dropped, including
        // the portrait request in onCreate. All other levels pass it to the platform.
        if (sdkVersion == 26 || sdkVersion == 27) { // 8.0 不设置方向
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * 获取TokenId
     */
    private void getBiometricToken() {
        // Only the arrival time is kept, in biometricTime, for getTimeLag's report. The token
        // value and any failure are ignored here.
        BiometricHelper.getInitToken(recordKey, new TokenCallback() {
            @Override
            protected void onSuccess(String tokenId) {
                biometricTime = DateUtil.getCurrentTimeStr();
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * 校验前置支付订单信息
     */
    private boolean checkQuickPayOrderInfo(JDPayAuraHelper.FrontOrderInfo orderInfo) {
        // Each failed check ends the flow through exitSdk with a null error, so the result is
        // JDP_PAY_FAIL with empty error info. A true result means an order param exists and both
        // appId and payParam are non-empty.
        if (orderInfo == null || mPayData.getCounterProcessor() == null
                || mPayData.getCounterProcessor().getCPOrderPayParam() == null) {
            exitSdk(null);
            return false;
        }
        if (TextUtils.isEmpty(orderInfo.getAppId())) {
            // The toast appears only when the launcher allowed it through the JDPAY_TOAST_PRINT
            // extra. The exit happens either way.
            if (isPrintToast) {
                ToastUtil.showText("appId为空");
            }
            BuryManager.getEllaRia()
                    .e("CounterActivity_checkQuickPayOrderInfo_ERROR", "CounterActivity checkQuickPayOrderInfo 711 " + "appId为空");
            exitSdk(null);
            return false;
        }
        if (TextUtils.isEmpty(orderInfo.getPayParam())) {
            if (isPrintToast) {
                ToastUtil.showText("payParam为空");
            }
            BuryManager.getEllaRia()
                    .e("CounterActivity_checkQuickPayOrderInfo_ERROR", "CounterActivity checkQuickPayOrderInfo 722 " + "payParam为空");
            exitSdk(null);
            return false;
        }
        return true;
    }

    /**
     * 退出SDK
     */
    @Override
    public void exitSdk(JDPayAuraHelper.FrontError error) {
        // 通过监控的方式，收集失败的原因
        BuryManager.getEllaRia().onMethodFail("PAY_VERITY_ORDER_FAILE", "-1", error == null ? "null" : error.toString());
        // The front verify listener hears of the failure before the status is written. The error
        // code and message are copied from the error, or blanked when it is null, so
        // payStatusFinish reports JDP_PAY_FAIL with them.
        notifyQuickPayStatus(true);
        mPayData.setPayStatus("JDP_PAY_FAIL");
        if (error != null) {
            mPayData.setErrorInfo(error.getCode(), error.getErrorMsg());
        } else {
            mPayData.setErrorInfo("", "");
        }
        payStatusFinish(null, null);
    }

    /**
     * 提交订单接口
     */
    @Override
    public void placeOneKeyOrder(LocalPayResponse.FrontVerifyResultInfo resultInfo, final String tuuid,
                                 final JDPayAuraHelper.OrderCallback orderCallback) {
        // Turns the verify result into JSON and passes it to a host-side class that is looked up
        // by name. A null result or empty JSON returns without touching the callback.
        if (resultInfo == null) {
            return;
        }
        // 使用聚合新接口,快捷支付
        String resultInfos = GsonUtil.toJson(resultInfo, LocalPayResponse.FrontVerifyResultInfo.class);
        if (TextUtils.isEmpty(resultInfos)) {
            return;
        }
        try {
            // 下单之前保存callback
            JDPayAuraHelper.setCallback(orderCallback, tuuid);
            ClassLoader oldLoader = getApplication().getClassLoader();
            // loadClass throws ClassNotFoundException instead of returning null, so a host without
            // this class ends in the catch block.
            Class clazz = oldLoader.loadClass("com.jd.lib.settlement.fillorder.floor.utils.SettlementPayUtils");
            if (clazz != null) {
                Method method = clazz.getMethod("submitOrder", String.class);
                // The target is a static method, so invoke gets a null receiver.
                method.invoke(null, resultInfos);
            }
        } catch (Throwable e) {
            BuryManager.getEllaRia().onMethodFail("QUICK_PAY_ORDER_EXCEPTION", "-1", Log.getStackTraceString(e));
            e.printStackTrace();
            JDPayAuraHelper.setCallback(null, null);
        }
    }

    /**
     * 快捷支付验证回调
     */
    public void notifyQuickPayStatus(boolean isFail) {
        // Passes isFail to the front verify listener. Exit paths pass true; hand-offs to SMS,
        // face, password or risk pages pass false. Without a listener nothing happens.
        if (mFrontPayListener != null) {
            mFrontPayListener.failure(isFail);
        }
    }

    /**
     * 生物识别错误展示
     */
    private void notifyPayStatusFailure() {
        // Tells the fingerprint or face caller that the biometric attempt did not complete. It is
        // called before each hand-off to another verification and on every biometric fallback, and
        // does nothing when no listener was given.
        if (mBiometricPayListener != null) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_NOTIFY_PAY_STATUS_FAILURE_E", "CounterActivity notifyPayStatusFailure 1765 指纹或人脸支付失败");
            mBiometricPayListener.failure();
        }
    }

    /**
     * 通知收银台，数字货币状态
     */
    private void notifyDigitalCurrencyStatus(String nextStep) {
        // dismiss is sent whenever a listener exists. The event is reported only when nextStep is
        // non-empty, so failure paths that pass null skip it.
        if (mDigitalCurrencyPayListener != null) {
            if (!TextUtils.isEmpty(nextStep)) {
                BuryManager.getEllaRia().onEvent("DIGITAL_CURRENCY_VERIFY", nextStep);
            }
            mDigitalCurrencyPayListener.dismiss();
        }
    }

    /**
     * 提示弹框。并有后续弹框处理
     *
     * @param errMessage errMessage
     */
    @Override
    public void showFrontFingerVerifyErrorMsg(String errMessage, LocalControlInfo controlInfo) {
        // Without control entries the message is shown as a toast and the flow ends: JDP_PAY_FAIL
        // for one-key verify, JDP_VERIFY_FAILURE otherwise. With entries, a control dialog opens
        // and its main button cancels using the same one-key split.
        if (controlInfo == null || ListUtil.isEmpty(controlInfo.getControlList())) {
            ToastUtil.showText(errMessage);
            if (RecordStore.getRecord(recordKey).isVerifyOneKeyPay()) {
                mPayData.setPayStatus("JDP_PAY_FAIL");
            } else {
                mPayData.setPayStatus("JDP_VERIFY_FAILURE");
            }
            payStatusFinish(null, null);
        } else {
            initDialogBury(controlInfo);
            PayNewErrorDialog controlDialog = new PayNewErrorDialog(recordKey, this);
            controlDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                }

                @Override
                public void onMainClick(LocalControlInfo.ErrorInfo info) {
                    // One-key verify cancels as a payment (payCancel). Other front verification
                    // reports JDP_VERIFY_CANCEL through payStatusFinish.
                    if (RecordStore.getRecord(recordKey).isVerifyOneKeyPay()) {
                        payCancel();
                    } else {
                        mPayData.setPayStatus("JDP_VERIFY_CANCEL");
                        payStatusFinish(null, null);
                    }
                }
            });
            processErrorControl(errMessage, controlInfo, controlDialog);
        }
    }

    /**
     * 人脸支付失败降级 密码
     */
    private void faceDowngradeToPassword() {
        // Face never passes a message, so fingerDowngrade and the stored FIDO data stay unchanged.
        downgradeToPassword("");
        notifyPayStatusFailure();
    }

    /**
     * 安全验证，指纹失败降级到密码
     *
     * @param errMsg errMsg
     */
    private void downgradeToPassword(String errMsg) {
        // The record flag is set first, so it stays set even when the config or default channel is
        // missing and the method returns without opening the password page.
        RecordStore.getRecord(recordKey).setFidoDowngradeToPassword(true);
        if (mPayData.getPayConfig() == null) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_DOWNGRADE_TO_PASSWORD_E", "CounterActivity downgradeToPassword 1729 mPayData.getPayConfig() == null");
            return;
        }
        LocalPayConfig.CPPayChannel payChannel = mPayData.getPayConfig().getDefaultChannel();
        if (payChannel == null) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_DOWNGRADE_TO_PASSWORD_E_1", "CounterActivity downgradeToPassword 1737 payChannel == null");
            return;
        }
        CPPayInfo payInfo = payChannel.getDefaultPayInfo();

        // A non-empty errMsg is kept as the FIDO signed data and raises fingerDowngrade.
        // toPayCheck passes that flag to the password model and then clears it.
        if (payInfo != null && !TextUtils.isEmpty(errMsg)) {
            payInfo.setFidoSignedData(errMsg);
            fingerDowngrade = true;
        }
        // Called even when the channel has no default pay info. PayCheckPasswordModel.init then
        // decides whether the password page opens.
        toPayCheck(payInfo);
    }


    /**
     * Biometric
     *
     * @param biometricPayListener 指纹或人脸
     */
    public void toCheckFingerprint(BioPayListener biometricPayListener, boolean isPayInfoInvoke) {
        // Defaults to showing the loading indicator during transport.
        toCheckFingerprint(biometricPayListener, isPayInfoInvoke, true);
    }

    public void toCheckFingerprint(BioPayListener biometricPayListener, boolean isPayInfoInvoke, boolean showLoading) {
        // Replaces any earlier listener. A null argument clears it, so later failure and success
        // notices have no receiver.
        if (biometricPayListener != null) {
            mBiometricPayListener = biometricPayListener;
        } else {
            mBiometricPayListener = null;
        }
        // A manager is fetched on every call and stored, so getFidoManager and later steps use the
        // same one.
        mFidoManager = FidoManager.getInstance(this);
        if (mFidoManager == null) {
            //万一取不到，就直接降级到密码;
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_TO_CHECK_FINGERPRINT_E", "CounterActivity toCheckFingerprint 1495 mFidoManager == null");
            // With no manager the flow goes straight to password. Unlike the transport fallbacks,
            // the listener is not told the step failed.
            downgradeToPassword("");
        } else {
            // isPayInfoInvoke is recorded only when transport actually starts.
            this.isPayInfoInvoke = isPayInfoInvoke;
            transportFingerprint(mFidoManager, showLoading);
        }
    }

    public void toCheckFace(BioPayListener biometricPayListener, boolean isPayInfoInvoke, String faceBusinessId, String faceToken) {
        BuryManager.getEllaRia().i("COUNNTER_ACTIVITY_INFO", "CounterActivity toCheckFace(boolean isPayInfoInvoke) 商城应该无此功能 start");
        // The listener is stored the same way as for fingerprint, but face has no manager check
        // before identity starts.
        if (biometricPayListener != null) {
            mBiometricPayListener = biometricPayListener;
        } else {
            mBiometricPayListener = null;
        }
        openFaceIdentity(isPayInfoInvoke, faceBusinessId, faceToken);
    }

    /**
     * DigitalCurrencyPayListener
     */
    public void setDigitalCurrencyListener(DigitalCurrencyPayListener currencyListener) {
        // A null listener is rejected and only reported. Any earlier listener stays in place.
        if (currencyListener != null) {
            mDigitalCurrencyPayListener = currencyListener;
        } else {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_SET_DIGITAL_CURRENCY_LISTENER_E", "CounterActivity setDigitalCurrencyListener 1055 currencyListener is null");
        }
    }

    public void resetPayInfo() {
        // Clears the combined bank card data kept in PayData. toPayList calls this before it
        // refreshes the prepare request.
        if (mPayData != null) {
            mPayData.clearComBankCard();
        }
    }

    /**
     * 风控回调设置（验证）
     */
    void updatePayConfig(String tdSignedData) {
        // Risk-code path with no settle token; the three-argument overload supplies false for the
        // flag.
        updatePayConfig(tdSignedData, null);
    }

    @Override
    public void saveFidoManager(FidoManager mFidoManager) {
        // Lets a presenter that has already prepared FIDO share its manager with this activity.
        this.mFidoManager = mFidoManager;

    }

    @Override
    public void savePayInfoInvoke(boolean isPayInfoInvoke) {
        this.isPayInfoInvoke = isPayInfoInvoke;
    }

    private void verifyFront() {

        // Front verification fetches an untyped risk code. It then lets the presenter verify,
        // using the FIDO readiness found in backProcess and the current splash fragment.
        RiskCodeManager.getInstance(CounterActivity.this)
                .getRiskCode(recordKey, null, new RiskCodeCallback() {
                    @Override
                    protected void onFinal(int status, String riskCode) {
                        getBasicPresenter().verifyFront(riskCode, mPayData,
                                prepareFingerCanUse, mSplashFragment);
                    }
                });
    }

    @Override
    public void verifyStatusFinish(LocalPayResponse.FrontVerifyResultInfo resultInfo) {
        // Copies mPayData's status into the result, adding the error code and message only for
        // JDP_PAY_FAIL. The result goes back with code 1025, unlike the 1024 and 3000 used by
        // payStatusFinish.
        PayResultInfo payResultInfo = new PayResultInfo();
        if (mPayData != null) {
            payResultInfo.setPayStatus(mPayData.getPayStatus());
            if ("JDP_PAY_FAIL".equals(mPayData.getPayStatus())) {
                payResultInfo.setErrorCode(mPayData.getErrorCode());
                payResultInfo.setErrorMessage(mPayData.getErrorMessage());
            }
            if (resultInfo != null) {
                payResultInfo.setVerifyResult(resultInfo);
            }
        }
        setResult(1025, getResultJson(payResultInfo));
        if ("JDP_VERIFY_SUCCESS".equals(payResultInfo.getPayStatus())) {
            BuryManager.getEllaRia().onEvent("JDP_STATUS_VERIFY_SUCCESS");
        } else if ("JDP_VERIFY_FAILURE".equals(payResultInfo.getPayStatus())) {
            BuryManager.getEllaRia().onEvent("JDP_STATUS_VERIFY_FAIL");
        }
        String payInfoStr = GsonUtil.toJson(payResultInfo);
        BuryManager.getEllaRia().i("COUNTERPRESENTER_INFO", "CounterActivity verifyStatusFinish() resultInfo is " + payInfoStr);
        // This ends through finish without payStatusFinish, so the global result callback is not
        // called and no payStatusFinishBury events are sent.
        finish();
    }

    private void payInBackground(String tdSignedData, boolean isNeedLoading) {

        // Face fields default to null. This overload keeps the caller's loading flag, while the
        // face overload below always shows loading.
        payInBackground(tdSignedData, null, null, null, isNeedLoading);
    }

    private void payInBackground(String tdSignedData, final String faceBusinessId, final String faceToken) {
        payInBackground(tdSignedData, faceBusinessId, faceToken, null, true);
    }

    private void payInBackground(String tdSignedData, final String faceBusinessId, final String faceToken, PayBizData.BankCardInfo bankCardInfo, final boolean isNeedLoading) {
        BuryManager.getEllaRia().i("COUNTER_ACTIVITY_PAY_IN_BACKGROUND_I", "CounterActivity payInBackground 1824");
        // Each missing piece returns at once, so no request is sent and no result is delivered to
        // the caller.
        if (mPayData == null) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_PAY_IN_BACKGROUND_E", "CounterActivity payInBackground 1827 mPayData == null");
            return;
        }
        if (mPayData.getPayConfig() == null) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_PAY_IN_BACKGROUND_E_1", "CounterActivity payInBackground 1834 mPayData.getPayConfig() == null");
            return;
        }
        if (mPayData.getPayConfig().getDefaultChannel() == null) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_PAY_IN_BACKGROUND_E_2", "CounterActivity payInBackground 1841 mPayData.getPayConfig().getDefaultChannel() == null");
            return;
        }
        final LocalPayConfig.CPPayChannel payChannel = mPayData.getPayConfig().getDefaultChannel();
        final CPPayInfo payInfo = payChannel.getDefaultPayInfo();
        // An empty signature is stored as null, not as an empty string.
        if (!TextUtils.isEmpty(tdSignedData)) {
            payInfo.setTdSignedData(tdSignedData);
        } else {
            payInfo.setTdSignedData(null);
        }

        // The channel flags pick one pay way, in this order: small free, face, fingerprint,
        // otherwise none. Only the face way carries the business id and token, and only
        // fingerprint carries the FIDO data that transportFingerprint saved.
        if (payChannel.isSmallFree()) {
            payInfo.setPayWayType("freepassword");
        } else if (payChannel.isNeedCheckFace()) {
            payInfo.setPayWayType("jdFacePay");
            payInfo.setFaceBusinessId(faceBusinessId);
            payInfo.setFaceToken(faceToken);
            payInfo.setFaceRequestId(null);
        } else if (payChannel.isNeedCheckFingerprint()) {
            payInfo.setPayWayType("fingerprint");
            payInfo.setFidoSignedData(mFidoTdSignedData);
        } else {
            payInfo.setPayWayType(null);
        }

        // 聚合支付-业务类型
        if (mPayData != null && !StringUtils.isEmpty(mPayData.getBusinessType())) {
            payInfo.setBusinessTypeToPayParam(mPayData.getBusinessType());
        }

        if (mPayData != null) {
            payInfo.setCouponPayInfoForBusinessType(payChannel, mPayData.getBusinessType());
        }

        if (bankCardInfo != null) {
            payInfo.setBankCardInfo(bankCardInfo);
        }

        // The reply handler below is a long chain of checks. The first one that matches hands off
        // or finishes and then returns, so the order of the checks decides which page the user
        // sees.
        NetHelper.pay(recordKey, CounterActivity.this, payInfo, new BusinessCallback<LocalPayResponse, ControlInfo>() {

            @Override
            @MainThread
            public void showLoading() {
                // Back is blocked while the request is in flight; dismissLoading unblocks it.
                mPayData.setCanBack(false);
                // No spinner for one-key or digital currency pay; toSplash gives those modes their
                // own splash fragments.
                if (isNeedLoading && !RecordStore.getRecord(recordKey).isOneKeyPay() && !RecordStore.getRecord(recordKey).isDigitalCurrencyPay()) {
                    CounterActivity.this.showProcess();
                }
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mPayData.setCanBack(true);
                if (isNeedLoading && !RecordStore.getRecord(recordKey).isOneKeyPay() && !RecordStore.getRecord(recordKey).isDigitalCurrencyPay()) {
                    CounterActivity.this.dismissProcess();
                }
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String message, @Nullable ControlInfo control) {
                // A reply with no data returns, leaving the page as it is and sending no result.
                if (data == null) {
                    BuryManager.getEllaRia()
                            .e("COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_E", "CounterActivity payInBackground onSuccess 1908 data == null");
                    return;
                }

                // 1.风控收口
                String nextStep = data.getNextStep();
                // Risk steps are checked first, so they take precedence over every other next
                // step.
                if (RiskVerifyManager.needNewRisk(nextStep)) {
                    // 走风控流程
                    toRiskVerify(data, payInfo, payChannel);
                    return;
                }

                try {
                    // Under server guidance an SMS step keeps the response in PayData before the
                    // specific branches below run.
                    if (mPayData.isGuideByServer()) {
                        if (LocalPayResponse.smsVerify(nextStep)) {
                            mPayData.setPayResponse(data);
                        }
                    }
                    // UPSMS
                    if ("ConfirmUpSMS".equals(nextStep)) {
                        BuryManager.getEllaRia()
                                .i("COUNNTER_ACTIVITY_INFO", "CounterActivity payInBackground(String tdSignedData) onSuccess() nextStep is UNION_CONTROL_CONFIRMUPSMS ");
                        mPayData.getControlViewUtil().setUseFullView(false);
                        PayUPSMSFragment smsFragment = PayUPSMSFragment.create(recordKey, CounterActivity.this);

                        SMSModel model = SMSModel.getSMSModel(mPayData, payInfo, data);
                        new PayUPSMSPresenter(recordKey, smsFragment, mPayData, model);
                        toSMS(smsFragment);
                        notifyPayStatusFailure();
                        notifyQuickPayStatus(false);
                        notifyDigitalCurrencyStatus(data.getNextStep());
                        return;
                    }

                    if ("InputRiskDownSMS".equals(nextStep)
                            || "InputRiskDownVoice".equals(nextStep)) {
                        mPayData.getControlViewUtil().setUseFullView(false);
                        BuryManager.getEllaRia()
                                .i("COUNNTER_ACTIVITY_INFO", "CounterActivity payInBackground(String tdSignedData) onSuccess() nextStep is UNION_CONTROL_CONFIRMUPSMS || " + "UNION_CONTROL_RISKDOWNVOICE");
                        PaySMSFragment smsFragment = PaySMSFragment.create(recordKey, CounterActivity.this);
                        SMSModel model = SMSModel.getSMSModel(mPayData, payInfo, data);
                        model.setUseFullView(false);
                        new PaySMSPresenter(recordKey, smsFragment, mPayData, model);
                        toSMS(smsFragment);
                        notifyPayStatusFailure();
                        notifyQuickPayStatus(false);
                        notifyDigitalCurrencyStatus(data.getNextStep());
                        return;
                    }
                    // 3.人脸
                    if ("FaceDetect".equals(nextStep)) {
                        BuryManager.getEllaRia()
                                .i("COUNNTER_ACTIVITY_INFO", "CounterActivity payInBackground(String tdSignedData) onSuccess() nextStep is UNION_CONTROL_FACEDETECT");

                        mPayData.setPayResponse(data);
                        GuideOpenFacePayFragment dialogFragment = GuideOpenFacePayFragment.create(recordKey, CounterActivity.this, false);
                        new GuideVerifyFacePayPresenter(recordKey, dialogFragment, payInfo, mPayData);
                        mPayData.getControlViewUtil().setComePayGuide(false);
                        dialogFragment.start();
                        notifyPayStatusFailure();
                        notifyQuickPayStatus(false);
                        notifyDigitalCurrencyStatus(data.getNextStep());
                        return;
                    }
                    // 4.密码验证
                    if ("JDP_CHECKPWD".equals(nextStep)) {
                        mPayData.setPayResponse(data);
                        BuryManager.getEllaRia()
                                .i("COUNNTER_ACTIVITY_INFO", "CounterActivity payInBackground(String tdSignedData) onSuccess() nextStep is JDP_CHECKPWD");
                        initBury(mPayData);
                        toPayCheck(payInfo);
                        notifyPayStatusFailure();
                        notifyQuickPayStatus(false);
                        notifyDigitalCurrencyStatus(data.getNextStep());
                        return;
                    }

                    String toastMessage;
                    // For digital currency, a listener takes the whole reply. Without one the
                    // reply falls through to the general checks below.
                    if (RecordStore.getRecord(recordKey).isDigitalCurrencyPay()) {
                        if (mDigitalCurrencyPayListener != null) {
                            mDigitalCurrencyPayListener.finish(data);
                            return;
                        } else {
                            BuryManager.getEllaRia()
                                    .e("COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_E_1", "CounterActivity payInBackground onSuccess 2030 mDigitalCurrencyPayListener is null");
                        }
                    }

                    // By operator precedence this reads: freepassword OR (channel present AND
                    // verify type no). A front listener or a one-key splash then takes the
                    // success. Otherwise, for example freepassword with neither, the code
                    // continues to the small free page below.
                    if ("freepassword".equals(payInfo.getPayWayType()) || payInfo.getPayChannel() != null && payInfo.getPayChannel().isVerifyTypeNo()) {
                        if (mFrontPayListener != null) {
                            BuryManager.getEllaRia()
                                    .i("COUNNTER_ACTIVITY_INFO", "CounterActivity payInBackground() onSuccess() 前置验证支付成功");
                            mFrontPayListener.finish(data);
                            return;
                        } else if (mSplashFragment instanceof OneKeySplashFragment) {
                            String amount = "";
                            final LocalPayResponse.DisplayData displayData = data.getDisplayData();
                            if (displayData != null) {
                                amount = displayData.getPayChannelDes();
                            }
                            // 动画
                            ((OneKeySplashFragment) mSplashFragment).showSuccess(amount, new ShowCallback() {
                                @Override
                                public void onShow() {
                                    finishPay(data);
                                }
                            });
                            return;
                        }
                    }

                    // A small free payment with no front listener or one-key splash shows its own
                    // success page instead of finishPay.
                    if ("freepassword".equals(payInfo.getPayWayType())) {
                        BuryManager.getEllaRia()
                                .i("COUNNTER_ACTIVITY_INFO", "CounterActivity payInBackground(String tdSignedData) onSuccess() SmallFreePreSuccessFragment start");
                        SmallFreePreSuccessFragment.create(recordKey, CounterActivity.this, data).start();
                        return;
                    }

                    // 外部快捷支付
                    if (RecordStore.getRecord(recordKey).isOneKeyPay() && "fingerprint".equals(payInfo.getPayWayType())) {
                        if (mFrontPayListener != null) {
                            BuryManager.getEllaRia()
                                    .i("COUNNTER_ACTIVITY_INFO", "CounterActivity payInBackground() onSuccess() 前置验证支付成功");
                            mFrontPayListener.finish(data);
                            return;
                        } else if (mSplashFragment instanceof OneKeySplashFragment) {
                            String amount = "";
                            final LocalPayResponse.DisplayData displayData = data.getDisplayData();
                            if (displayData != null) {
                                amount = displayData.getPayChannelDes();

                            }
                            // 动画
                            ((OneKeySplashFragment) mSplashFragment).showSuccess(amount, new ShowCallback() {
                                @Override
                                public void onShow() {
                                    finishPay(data);
                                }
                            });
                            return;
                        }
                    }

                    // 外部指纹或人脸支付
                    if (("fingerprint".equals(payInfo.getPayWayType()) || "jdFacePay".equals(payInfo.getPayWayType()))
                            && mBiometricPayListener != null && !mPayData.isGuideByServer()) {

                        // Under server guidance the biometric listener is skipped, so the guide
                        // branch below handles the reply.
                        mBiometricPayListener.finish(data);
                        return;
                    }

                    // A channel with verify type no shows the success tip page.
                    if (payInfo.isPayChannelNonEmpty() && payInfo.getPayChannel().isVerifyTypeNo()) {
                        BuryManager.getEllaRia()
                                .i("COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_I", "CounterActivity payInBackground onSuccess 2109 PaySuccessTipFragment start");
                        PaySuccessTipFragment.getInstance(recordKey, CounterActivity.this, data).start();
                        return;
                    }

                    // toast提示
                    toastMessage = data.getToastMsg();
                    // A non-empty toast ends the flow as a success at once, before server guidance
                    // is looked at.
                    if (!StringUtils.isEmpty(toastMessage)) {
                        ToastUtil.showText(toastMessage);
                        BuryManager.getEllaRia()
                                .e("COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_E_2", "CounterActivity payInBackground onSuccess 2121 toastMessage is " + toastMessage);
                        finishPay(data);
                        return;
                    }

                    // 服务端引导
                    if (mPayData.isGuideByServer()) {
                        QuanoTorLog.e(QuanoTorLog.TAG, "isGuideByServer");
                        mPayData.setPayResponse(data);
                        // For fingerprint, an SMS next step first reports biometric failure so the
                        // caller can leave its fingerprint UI. Other steps leave the listener
                        // alone.
                        if ("fingerprint".equals(payInfo.getPayWayType())) {
                            switch (nextStep) {
                                case "InputSMS":
                                case "InputBigSMS":
                                    if (mBiometricPayListener != null) {
                                        mBiometricPayListener.failure();
                                    }
                                    break;
                            }
                        }
                        // The guide gets the full reply, the control info, the fingerprint flag
                        // and the current splash, then GuideByServerUtil chooses the next
                        // fragment.
                        ServerGuideInfo info = getNextStepInfo(data.getNextStep(), message);
                        info.setData(data);
                        info.setControlInfo(LocalControlInfo.from(control));
                        info.setFinger("fingerprint".equals(payInfo.getPayWayType()));
                        info.setFragment(mSplashFragment);
                        GuideByServerUtil.toGuideFragment(recordKey, info, payInfo);
                    } else {
                        BuryManager.getEllaRia()
                                .i("COUNNTER_ACTIVITY_INFO", "CounterActivity payInBackground(String tdSignedData) onSuccess() isGuideByServer is false ");
                        // Without server guidance every remaining reply counts as a completed
                        // payment.
                        finishPay(data);
                    }
                } catch (Throwable throwable) {
                    // Any exception in the chain is only reported, and the page stays where it
                    // was.
                    throwable.printStackTrace();
                    BuryManager.getEllaRia()
                            .onException("COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_EX", "CounterActivity payInBackground onSuccess 2110 data=" + data + " msg=" + message +
                                    " ctrl=" + control + " ", throwable);
                }
            }

            @Override
            @MainThread
            public void onFailure(int errCode, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo control) {
                BuryManager.getEllaRia()
                        .e("COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_FAILURE_E", "CounterActivity payInBackground onFailure 2158 code=" + errCode + " errorCode=" + errorCode +
                                " msg=" + message + " ctrl=" + control + " ");
                // There are three outcomes: a control dialog when the server sent control entries;
                // a toast while the user stays on the pay info page; otherwise a JDP_PAY_FAIL
                // result and closing.
                if (control != null && !ListUtil.isEmpty(control.getControlList())) {
                    final LocalControlInfo controlInfo = LocalControlInfo.from(control);
                    initDialogBury(controlInfo);
                    PayNewErrorDialog controlDialog = new PayNewErrorDialog(recordKey, CounterActivity.this);

                    if (RecordStore.getRecord(recordKey).isDigitalCurrencyPay()) {
                        // Digital currency payments show the dialog without dimming what is behind
                        // it.
                        controlDialog.setDimBehind(false);
                    }
                    controlDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                            // From the pay info page, every button goes to the control info with
                            // that fragment. Otherwise an empty control on a fingerprint, face or
                            // small free payment cancels the payment, and anything else is handled
                            // against the splash fragment.
                            if (mPayInfoFragment != null) {
                                controlInfo.onButtonClick(recordKey, mPayInfoFragment, errorInfo, mPayData, payInfo);
                            } else {
                                if (errorInfo.isControlEmpty() && ("fingerprint".equals(payInfo.getPayWayType()) || "jdFacePay".equals(payInfo.getPayWayType()) || "freepassword".equals(payInfo.getPayWayType()))) {
                                    payCancel();
                                } else {
                                    controlInfo.onButtonClick(recordKey, mSplashFragment, errorInfo, mPayData, payInfo);
                                }
                            }

                        }
                    });
                    processErrorControl(message, controlInfo, controlDialog);
                    if ("fingerprint".equals(payInfo.getPayWayType())
                            || "jdFacePay".equals(payInfo.getPayWayType())) {
                        notifyPayStatusFailure();
                    }
                    notifyDigitalCurrencyStatus(null);
                } else if (isPayInfoInvoke) {
                    ToastUtil.showText(message);
                    notifyPayStatusFailure();
                } else {
                    if (isPrintToast) {
                        ToastUtil.showText(message);
                    }
                    notifyQuickPayStatus(true);
                    mPayData.setPayStatus("JDP_PAY_FAIL");
                    mPayData.setErrorInfo(errorCode, message);
                    // The server error code makes payStatusFinish report JDP_PAY_FAIL with it,
                    // after the delay rule in delayCloseSdk.
                    delayCloseSdk(errorCode);
                }
            }

            @Override
            @MainThread
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String message, @Nullable ControlInfo control) {
                // 有些页面，是直接进入到验证码
                if (data == null) {
                    BuryManager.getEllaRia()
                            .e("COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SMS_E", "CounterActivity payInBackground onSMS 2126 data == null");
                    return;
                }

                BuryManager.getEllaRia()
                        .i("COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SMS_I", "CounterActivity payInBackground onSMS 2133 PaySMSFragment start ");
                mPayData.getControlViewUtil().setUseFullView(false);
                PaySMSFragment smsFragment = PaySMSFragment.create(recordKey, CounterActivity.this);
                SMSModel model = SMSModel.getSMSModel(mPayData, payInfo, data);
                model.setUseFullView(false);
                new PaySMSPresenter(recordKey, smsFragment, mPayData, model);
                toSMS(smsFragment);
                notifyPayStatusFailure();
                notifyQuickPayStatus(false);
                QuanoTorLog.e(QuanoTorLog.TAG, "toSMS(smsFragment, false)");
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                BuryManager.getEllaRia()
                        .e("COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_EXCEPTION_EX", "CounterActivity payInBackground onException 2239 msg=" + message + " ");
                // Same split as onFailure without controls, but the error code is always
                // local_001.
                if (isPayInfoInvoke) {
                    ToastUtil.showText(message);
                    notifyPayStatusFailure();
                } else {
                    if (isPrintToast) {
                        ToastUtil.showText(message);
                    }
                    notifyQuickPayStatus(true);
                    mPayData.setPayStatus("JDP_PAY_FAIL");
                    mPayData.setErrorInfo("local_001", message);
                    delayCloseSdk("local_001");
                }
            }

            @Override
            @MainThread
            public void onFinal() {
                super.onFinal();
                // Every request resets isPayInfoInvoke, so the flag only affects the reply to the
                // request it was set for.
                isPayInfoInvoke = false;
            }

        });
    }

    /**
     * 进入风控验证
     */
    private void toRiskVerify(@NonNull LocalPayResponse data, @NonNull CPPayInfo payInfo, LocalPayConfig.CPPayChannel payChannel) {
        // Stores the reply, opens risk verification without full view or bank card verify for the
        // current channel, then tells all three listeners this attempt moved on.
        if (mPayData == null) {
            BuryManager.getEllaRia()
                    .e("RISK_VERIFY_ENTRANCE_DATA_ERROE", "CounterActivity toRiskVerify() payData == null");
            return;
        }
        mPayData.setPayResponse(data);
        RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(mPayData, data, payInfo);
        riskVerifyInfo.setUseFullView(false);
        riskVerifyInfo.setBankCardVerify(false);
        riskVerifyInfo.setCurrentChannel(payChannel);
        RiskVerifyManager.toRiskVerify(recordKey, getBaseActivity(), riskVerifyInfo);
        notifyPayStatusFailure();
        notifyQuickPayStatus(false);
        notifyDigitalCurrencyStatus(data.getNextStep());
    }

    /**
     * 通知开启时延迟关闭SDK
     */
    public void delayCloseSdk(final String errorCode) {
        // The close is posted with a 2000 delay through mHandler only when notifications are
        // disabled; otherwise it closes at once. A non-empty code makes the result JDP_PAY_FAIL,
        // while an empty code keeps mPayData's status, which repeatPayDispose relies on to report
        // success.
        if (!NotificationManagerUtil.isNotificationEnabled(this)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    payStatusFinish(null, errorCode);
                }
            }, 2000L);
        } else {
            payStatusFinish(null, errorCode);
        }
    }

    /**
     * 外部直接的核心验证
     *
     * @param orderData   订单信息
     * @param settleToken 结算token
     * @param listener    验证回调
     */
    @Override
    public void frontVerifyPay(JDPayAuraHelper.FrontOrderInfo orderData, String settleToken, FrontVerifyPayListener
            listener) {
        // A null listener keeps the earlier one. The finishing check comes after the listener is
        // stored, and a failed order check has already ended the flow through exitSdk. The risk
        // code then feeds updatePayConfig together with the settle token.
        if (listener != null) {
            mFrontPayListener = listener;
        }
        if (isFinishing()) {
            return;
        }
        if (!checkQuickPayOrderInfo(orderData)) {
            return;
        }
        RiskCodeManager.getInstance(this)
                .getRiskCode(recordKey, null, new RiskCodeCallback() {
                    @Override
                    protected void onFinal(int status, String riskCode) {
                        updatePayConfig(riskCode, settleToken);
                    }
                });
    }

    /**
     * 加载配置信息
     */
    private void configInfo() {
        // The configuration reply itself is never read. Success, SMS, failure and exception all
        // continue to backProcess. Only onRefuse finishes the page, without calling
        // payStatusFinish.
        ConfigInfoParam param = new ConfigInfoParam(recordKey);
        NetHelper.configParam(recordKey, param, new BusinessCallback<ConfigInfoResult, Void>() {
            @Override
            @MainThread
            public void showLoading() {

            }

            @Override
            @MainThread
            public void dismissLoading() {

            }

            @Override
            @MainThread
            public void onSuccess(@Nullable ConfigInfoResult data, @Nullable String message, @Nullable Void control) {
                backProcess();
            }

            @Override
            @MainThread
            public void onSMS(@Nullable ConfigInfoResult data, @Nullable String message, @Nullable Void control) {
                backProcess();
            }

            @Override
            @MainThread
            public void onFailure(int errCode, @Nullable String errorCode, @Nullable String message, @Nullable Void control) {
                backProcess();
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                backProcess();
            }

            @Override
            @MainThread
            public void onRefuse() {
                finish();
                BuryManager.getEllaRia()
                        .e("COUNTER_ACTIVITY_CONFIG_INFO_ON_REFUSE_E", "CounterActivity configInfo onRefuse 439 无网");
            }
        });
    }

    void updatePayConfig(String tdSignedData, String settleToken) {
        // Passes false for the flag, so the prepare reply is not treated as coming from login.
        updatePayConfig(tdSignedData, settleToken, false);
    }

    /**
     * 发起prepareypay接口，获取返回数据，处理
     */
    public void updatePayConfig(String tdSignedData, String settleToken, boolean noWithLoadingView) {
        // The boolean named noWithLoadingView here is passed on as isFromLogin. Through
        // initPreParePay it becomes pageDispatch's isComeFromSetPwd, not a loading flag.
        updatePayConfig(tdSignedData, settleToken, null, null, noWithLoadingView);
    }

    /**
     * 发起prepareypay接口，获取返回数据，处理
     */
    public void updatePayConfig(String tdSignedData, String settleToken, String payMarketingUUID, String bindCardToken, final boolean isFromLogin) {
        BuryManager.getEllaRia()
                .i("COUNNTER_ACTIVITY_INFO", "CounterActivity updatePayConfig(String tdSignedData) is run");
        // Starting time of the prepare request, used by getTimeLag.
        prepareTime = DateUtil.getCurrentTimeStr();
        // With no PayData or processor there is nothing to send. The status becomes a failure when
        // possible and the page closes.
        if (mPayData == null || mPayData.getCounterProcessor() == null) {
            if (mPayData != null) {
                mPayData.setPayStatusFail();
            }
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_E", "CounterActivity updatePayConfig 819 mPayData is null || mPayData.getCounterProcessor() is null");
            payStatusFinish(null, null);
            return;
        }
        // The order param from the processor is combined with the risk signature, the settle token
        // and, after global-buy binding, the bind card token and marketing id.
        CPPayPrepareParam param = new CPPayPrepareParam(recordKey);
        param.fillWithOrderParam(mPayData.getCounterProcessor().getCPOrderPayParam());
        param.setTdSignedData(tdSignedData);
        param.setSettleToken(settleToken);
        param.setBindCardToken(bindCardToken);
        param.setPayMarketingUUIDToken(payMarketingUUID);
        NetHelper.preparePay(recordKey, param, new BusinessCallback<LocalPayConfig, ControlInfo>() {
            @Override
            @MainThread
            public void showLoading() {
                // Only back is blocked here; no spinner is shown for prepare. dismissLoading still
                // calls dismissProcess.
                mPayData.setCanBack(false);
            }

            @Override
            @MainThread
            public void dismissLoading() {
                // Start-up timing is measured only for flows not guided by the server.
                if (!mPayData.isGuideByServer()) {
                    getTimeLag();
                }
                CounterActivity.this.dismissProcess();
                mPayData.setCanBack(true);
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayConfig data, @Nullable String message, @Nullable ControlInfo control) {
                // Server controls come first: when CtrlProcessor handles them, the config is
                // ignored.
                if (CtrlProcessor.process(recordKey, CounterActivity.this, LocalControlInfo.from(control))) {
                    BuryManager.getEllaRia().onEvent("COUNTER_ACTIVITY_PREPARE_PAY_CONTROL_I");
                    return;
                }
                // A config without channels goes through onException, which ends with JDP_PAY_FAIL
                // and code local_001.
                if (data == null || ListUtil.isEmpty(data.getCommonPayChannelList())) {
                    onException("系统异常~请稍后重试~", new Exception("data == null || ListUtil.isEmpty(data.getPayChannelList())"));
                    return;
                }
                // An order already paid is reported as a success and closes, via repeatPayDispose.
                if (data.isPayFinishTag()) {
                    repeatPayDispose(message);
                    return;
                }
                String toastMessage = data.getToastMsg();
                if (!StringUtils.isEmpty(toastMessage) && isPrintToast) {
                    ToastUtil.showText(toastMessage);
                }
                // The prepare path passes isNeedLoading as false. pageDispatch therefore reaches
                // payInBackground with the spinner off, and the splash stays visible.
                initPreParePay(data, isFromLogin);
            }

            @Override
            @MainThread
            public void onFailure(int errCode, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo control) {
                BuryManager.getEllaRia()
                        .e("COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_ON_FAILURE_E", "CounterActivity updatePayConfig onFailure 903 code=" + errCode + " errorCode=" + errorCode +
                                " msg=" + message + " ctrl=" + control + " ");
                // With control entries a dialog opens and its button acts on the splash fragment
                // with an empty CPPayInfo. Without them the flow exits as JDP_PAY_FAIL.
                if (control != null && !ListUtil.isEmpty(control.getControlList())) {
                    final LocalControlInfo controlInfo = LocalControlInfo.from(control);
                    initDialogBury(controlInfo);
                    PayNewErrorDialog controlDialog = new PayNewErrorDialog(recordKey, CounterActivity.this);
                    if (RecordStore.getRecord(recordKey).isDigitalCurrencyPay()) {
                        controlDialog.setDimBehind(false);
                    }
                    controlDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                            if (mSplashFragment != null) {
                                controlInfo.onButtonClick(recordKey, mSplashFragment, errorInfo, mPayData, new CPPayInfo());
                            }
                        }
                    });
                    processErrorControl(message, controlInfo, controlDialog);
                    notifyDigitalCurrencyStatus(null);
                } else {
                    if (isPrintToast) {
                        ToastUtil.showText(message);
                    }
                    mPayData.setPayStatus("JDP_PAY_FAIL");
                    // exit passes the server error code, so a non-empty code forces JDP_PAY_FAIL.
                    // The message comes from mPayData, which this branch does not update.
                    CounterActivity.this.exit(mPayData.getPayStatus(), errorCode, message);
                }
            }

            @Override
            @MainThread
            public void onRefuse() {
                // No network: the flow fails and closes at once, without a toast.
                mPayData.setPayStatusFail();
                BuryManager.getEllaRia()
                        .e("COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_ON_REFUSE_E", "CounterActivity updatePayConfig onRefuse 868 无网");
                payStatusFinish(null, null);
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                BuryManager.getEllaRia()
                        .onException("COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_ON_EXCEPTION_EX", "CounterActivity updatePayConfig onException 945 msg=" + message + " ", throwable);
                if (isPrintToast) {
                    ToastUtil.showText(message);
                }
                mPayData.setPayStatus("JDP_PAY_FAIL");
                CounterActivity.this.exit(mPayData.getPayStatus(), "local_001", message);
            }
        });
    }

    /**
     * 重复支付处理，并退出
     */
    private void repeatPayDispose(String repeatMsg) {
        // The repeat message is shown and the order is reported as JDP_PAY_SUCCESS. The empty code
        // keeps that status in payStatusFinish.
        ToastUtil.showText(repeatMsg);
        BuryManager.getEllaRia()
                .w("COUNTER_ACTIVITY_REPEAT_PAY_DISPOSE_W", "CounterActivity repeatPayDispose 1012 repeatMsg=" + repeatMsg + " 重复支付 并退出");
        mPayData.setPayStatus("JDP_PAY_SUCCESS");
        delayCloseSdk("");
    }

    /**
     * 统计进入收银台到prepare结束的耗时
     */
    private void getTimeLag() {
        // Measures from entry to prepare finish and from the prepare request to its finish, in the
        // units DateUtil.getTimeLag returns.
        try {
            prepareFinishTime = DateUtil.getCurrentTimeStr();
            long timeLag = DateUtil.getTimeLag(entranceTime, prepareFinishTime);
            long prepareTimeLag = DateUtil.getTimeLag(prepareTime, prepareFinishTime);
            QuanoTorLog.i(QuanoTorLog.TAG, "进入京东支付 时间差: " + timeLag);
            BuryWrapper.onEvent("SERVER_INTERFACE_PREPAREPAY_FINISH");
            // The time fields are sent only when start-up was slow but the prepare call itself was
            // fast. For example, 2500 and 300 send them; 2500 and 800, or 1500 and 300, do not.
            if (timeLag >= 2000L && prepareTimeLag < 500L) {
                MonitorTimeInfo timeInfo = new MonitorTimeInfo();
                timeInfo.setEntranceTime(entranceTime);
                timeInfo.setStartSplashTime(startSplashTime);
                timeInfo.setBiometricTime(biometricTime);
                timeInfo.setCheckFingerTiem(checkFingerTiem);
                timeInfo.setDispatchTime(dispatchTime);
                timeInfo.setTdsignTime(tdsignTime);
                timeInfo.setPrepareTime(prepareTime);
                timeInfo.setPrepareFinishTime(prepareFinishTime);
                BuryWrapper.onEvent("QUANOTOR_START_MONITOR_TIMELAG_V3", JsonAdapter.stringSafety(timeInfo));
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia()
                    .onException("CounterActivity_getTimeLag_EXCEPTION", "CounterActivity getTimeLag 1069 ", e);
        }
    }

    /**
     * 返回键操作
     */
    @Override
    public void onBackPressed() {
        // Back is ignored while a request holds canBack false. Before the prepare reply has
        // arrived (prepareFinishTime still empty), leaving also sends an entrance-back event.
        if (mPayData != null && !mPayData.isCanBack()) {
            return;
        }

        if (TextUtils.isEmpty(prepareFinishTime)) {
            QuanoTorLog.i(QuanoTorLog.TAG, "----------退出支付----------");
            BuryWrapper.onEvent("QUANOTOR_ENTRANCE_ONBACKPRESS");
        }
        super.onBackPressed();
    }

    /**
     * 启动，生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A recreated instance skips all setup: there are no extras, views or receiver, and
        // runningActivity is not set. onDestroy and onActivityResult return early on isRestored().
        if (savedInstanceState != null) {
            super.onCreate(savedInstanceState);
            return;
        }
        // Marked as running before super.onCreate, so isRunning is already true during base setup.
        runningActivity = new WeakReference<>(this);
        super.onCreate(savedInstanceState);
        mPayData = new PayData(recordKey);//直接创建出来
        RecordStore.getRecord(recordKey).setFromPayWithHold(false);

        IntentFilter filter = new IntentFilter(FINISH_ACTION);
        // Registered on the local broadcast manager and unregistered in onDestroy, which skips
        // this for restored instances, matching the skipped registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);

        UiUtil.getAppBinder().addObserver(this);
        BuryWrapper.onEvent("QUANOTOR_ACTIVATE_ENTRANCE");
        entranceTime = DateUtil.getCurrentTimeStr();
        QuanoTorLog.d(QuanoTorLog.TAG, "进入京东支付 :   CounterActivity + onCreate()");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制竖屏
        // Toasts are on unless the launcher passes false. The flag is also stored in the record
        // for other components.
        isPrintToast = getIntent().getBooleanExtra("JDPAY_TOAST_PRINT", true);
        RecordStore.getRecord(recordKey).setPrintToast(isPrintToast);
        // processExtraParam must run before initView, which reads the external flag and the
        // counter processor it sets.
        processExtraParam();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Restored instances did not register anything, so they skip the cleanup.
        if (isRestored()) {
            super.onDestroy();
            return;
        }
        JPEventManager.removeObserver(eventController);
        JPEventManager.removeObserver(navigation);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        // The page-close event is sent only if the record marks the page as opened.
        if (RecordStore.getRecord(recordKey).isPageOpen()) {
            BuryManager.getEllaRia().onPage("PAY_PAGE_CLOSE", true);
        }
        interruptFido();

        // 释放UI模式切换监听，防止内存泄漏
        if (iSwitchUiMode != null) {
            iSwitchUiMode = null;
        }
        // Clears the pending union pay flag so a later counter does not run the compensation query
        // in onResume.
        if (RecordStore.getRecord(recordKey).isUPAPPPay()) {
            RecordStore.getRecord(recordKey).setUPAPPPay(false);
        }
        super.onDestroy();
        // Cleared after super.onDestroy, and after the FIDO interrupt has been posted.
        runningActivity = new WeakReference<>(null);
        BuryManager.getEllaRia().stopSession();
    }

    /**
     * Posted to the main thread; it runs only once because of the flag. The same flag is what the
     * transport's isInterrupted and getFidoInterruptStatus report. finish and onDestroy both call
     * it, and the flag stops a second FidoManager.interrupt.
     */
    private void interruptFido() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFidoInterrupted) {
                    isFidoInterrupted = true;
                    FidoManager.interrupt();
                }
            }
        });
    }

    public static boolean isRunning() {
        CounterActivity activity = runningActivity.get();
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices count any held
        // instance as running.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? activity != null && !activity.isDestroyed() : activity != null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on each return from the stopped state, before onResume.
        fixWindowLeak();
    }

    /**
     * 返回回调
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 银联控件支付调起后回到页面，补偿查询支付结果
        if (RecordStore.getRecord(recordKey).isUPAPPPay()) {
            BuryManager.getEllaRia()
                    .onEvent("UP_APP_PAY_COMPENSATION_QUERY");
            RecordStore.getRecord(recordKey).setUPAPPPay(false);
            new UPAPPPay(recordKey, CounterActivity.this, mPayData).queryUPPayResult();
        }
    }

    /**
     * Re-applies the window layout to the decor view. If the window manager says it is not
     * attached, the view is added again. Any other failure is only printed.
     */
    private void fixWindowLeak() {
        WindowManager windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        try {
            windowManager.updateViewLayout(getWindow().getDecorView(), getWindow().getAttributes());
        } catch (IllegalArgumentException e) {
            String message = e.getMessage();
            if (message != null && message.contains("not attached to window manager")) {
                // 重新添加
                try {
                    windowManager.addView(getWindow().getDecorView(), getWindow().getAttributes());
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 处理外部接入key的字段
     */
    private void processExtraParam(PayData payData, Intent intent) {
        // Maps the entrance type to a counter processor built from intent extras. An entrance not
        // listed here leaves the processor unset. initView then skips the observers, and
        // updatePayConfig ends with a failure.
        String unify = PayEntrance.getUnify(recordKey);
        if ("JDPAY_COUNTER".equals(unify)) {
            String appId = intent.getStringExtra("APP_ID");
            // Only an event is sent for this app id; the processor is the same as for any other
            // counter entrance.
            if (!TextUtils.isEmpty(appId) && "jdmallappjsypay".equals(appId)) {
                BuryManager.getEllaRia().onEvent("QUICK_PAY_DIRECT_PAY");
            }
            CPPayProcessor processor = new CPPayProcessor(null);
            payData.setCounterProcessor(processor);
        } else if ("JDPAY_COUNTER_CODE".equals(unify)) {
            QRCodeParam param = new QRCodeParam();
            param.code = intent.getStringExtra("JDPAY_CODE");
            CPPayProcessor processor = new CPPayProcessor(param);
            payData.setCounterProcessor(processor);
        } else if ("JDPAY_SMALL_FREE".equals(unify)
                || "JDPAY_ACCOUNT_SECURITY".equals(unify)
                || "JDPAY_PAY_SETTING".equals(unify)
                || "JDPAY_DIGITAL_CERT_INSTALL".equals(unify)) {
            CPPayProcessor processor = new CPPayProcessor(null);
            payData.setCounterProcessor(processor);
        } else if ("JDPAY_ACCESS".equals(unify)) {
            // Only this entrance can turn on the external access bar, and it is off unless the
            // extra says so.
            mAccessFromExternalApp = intent.getBooleanExtra(
                    "JDPAY_EXTERNAL", false); // 是否是外部吊起
            AccessParam param = new AccessParam();
            param.setOrderId(intent.getStringExtra("ORDERID"));
            param.setMerchant(intent.getStringExtra("MERCHANT"));
            param.setSignData(intent.getStringExtra("SIGNDATA"));
            param.setExtraInfo(intent.getStringExtra("JDPAY_EXTRA_INFO"));
            CPPayProcessor processor = new CPPayProcessor(param);
            payData.setCounterProcessor(processor);
        } else if ("JDPAY_OPEN_PAY_VISITCONTROL".equals(unify)) {
            JDPOpenPayParam payParam = new JDPOpenPayParam();
            payParam.merchant = intent.getStringExtra("MERCHANT");
            payParam.orderId = intent.getStringExtra("ORDERID");
            payParam.extraInfo = intent.getStringExtra("JDPAY_EXTRA_INFO");
            payParam.sign = intent.getStringExtra("OPEN_PAY_SIGN");
            CPPayProcessor processor = new CPPayProcessor(payParam);
            payData.setCounterProcessor(processor);
        } else if ("JDPAY_FRONT_VERIFY_PAY".equals(unify)) {
            // The entry event tells the verify-only case apart from the page case. Both build the
            // processor from the whole intent.
            if (RecordStore.getRecord(recordKey).isFrontVerify())
                BuryManager.getEllaRia().onEvent("QUICK_PAY_ONLY_VERIFY_ENTRANCE", true);
            else
                BuryManager.getEllaRia().onEvent("QUICK_PAY_PAGE_VERIFY_ENTRANCE", true);
            FrontVerifyParam payParam = new FrontVerifyParam(intent);
            CPPayProcessor processor = new CPPayProcessor(payParam);
            payData.setCounterProcessor(processor);
        } else if ("JDPAY_QUICK_PAY_SET_VERIFY".equals(unify)) {
            BuryManager.getEllaRia().onEvent("QUICK_PAY_SET_ENTRANCE", true);
            QuickPaySetExternalInfo extrenalInfo = new QuickPaySetExternalInfo();
            extrenalInfo.setQuickPaySetInfo(intent.getStringExtra("JDPAY_QUICK_PAY_SET_INFO"));
            // A missing height extra becomes 0.
            extrenalInfo.setScreenHeight(intent.getFloatExtra("JDPAY_HALF_SCREEN_HEIGHT", 0));
            extrenalInfo.setExtraInfo(intent.getStringExtra("JDPAY_EXTRA_INFO"));
            CPPayProcessor processor = new CPPayProcessor(extrenalInfo);
            payData.setCounterProcessor(processor);
        }
    }

    /**
     * Does nothing before mPayData exists. The biometric token is requested only when the record
     * already has a session key.
     */
    private void processExtraParam() {
        if (mPayData == null) {
            return;
        }
        Intent intent = getIntent();
        processExtraParam(mPayData, intent);
        if (!TextUtils.isEmpty(RecordStore.getRecord(recordKey).getSessionKey())) {
            //获取TokenId
            getBiometricToken();
        }
        notifyJDCNSwitchMode();
    }

    private void notifyJDCNSwitchMode() {
    }

    /**
     * Second dispatch stage for the default channel, after any funding-source confirmation. It
     * handles combined pay, isBfqQuick, isBTQuick, add-card and pre-authorisation channels in that
     * order; any other channel may first need the makeup page before pageDispatchNext.
     */
    private void pageDispatchSecondery(final LocalPayConfig payConfig, final LocalPayConfig.CPPayChannel payChannel, final
    boolean isNeedLoading) {

        if (payChannel.isCombinePay()) {
            getPayCombineBy(payChannel.getId());
        } else if (payChannel.isBfqQuick()) {
            pageDispatchNext(payConfig, payChannel, isNeedLoading);
            BuryManager.getEllaRia()
                    .i("COUNTER_ACTIVITY_BFQ_QUICK_OPEN_SERVER_SILENCE", "CounterActivity pageDispatch() 白卡快捷");
        } else if (payChannel.isBTQuick()) { // 白条快捷
            // The presenter is built from the default channel in mPayData's config, not from the
            // payChannel argument.
            CPPayInfo payInfo = mPayData.getPayConfig().getDefaultChannel().getDefaultPayInfo();
            CounterPresenter counterPresenter = new CounterPresenter(recordKey, CounterActivity.this, payInfo, mPayData, false);
            // If the presenter's own check fails, nothing further opens.
            if (counterPresenter.isCheckFail()) {
                BuryManager.getEllaRia()
                        .e("COUNTER_ACTIVITY_PAGE_DISPATCH_E_3", "CounterActivity pageDispatch 1190 " + "Constants.QUERY_BT_FASTINFO presenter.isCheckFail() is false ");
                return;
            }
            BuryManager.getEllaRia()
                    .i("COUNNTER_ACTIVITY_INFO", "CounterActivity pageDispatch() 白条快捷");
            counterPresenter.queryBtFastInfo();
        } else if (payChannel.isAddNewCardChannel()) {
            // 1.快捷绑卡 2.询问快捷绑卡信息 3.新加卡页面
            if (payConfig.getBindCard() != null) {
                LocalQuickToCardResultData resultData = LocalQuickToCardResultData.create();
                resultData.setPayChannelToken(payChannel.getToken());
                resultData.setBottomDesc(payConfig.getNewBottomDesc());
                if (payConfig.getCertInfo() != null) {
                    resultData.setUserMaskInfo(payConfig.getCertInfo());
                }
                if (payConfig.getAccountInfo() != null) {
                    resultData.setRealName(payConfig.getAccountInfo().isRealName());
                }
                LocalPayConfig.QuickCardSupportBank support = payConfig.getBindCard();
                BuryManager.getEllaRia()
                        .onClick("PAY_BANK_PAGE_ONE_BANK_CHOOSEBANK", PayChannel.create(support.getBankCode(), support.getDesc()),
                                CounterActivity.class);
                BuryManager.getEllaRia()
                        .onClick("PAY_BANK_PAGE_OPEN_BIND_CARD");
                JPEventManager.post(new QuickToCardSelectType(CounterActivity.class.getName(),
                        support, resultData));
            } else if (payConfig.isSupQuickBindCard()) {
                // 调起询问接口
                CounterPresenter presenter = new CounterPresenter(recordKey, CounterActivity.this,
                        mPayData, false, payConfig.getQuickBindCardTimeout());
                // If the quick bind query cannot be set up, the new card page opens instead.
                if (!presenter.isCheckFail()) {
                    presenter.queryQuickToCardInfo();
                } else {
                    toAddNewCard("pageDispatch");
                }
            } else {
                // 主流程
                toAddNewCard("pageDispatch");
            }
        } else if (payChannel.isPreAuthorization()) {
            // 预授权
            toPreAuthorization(payChannel, payConfig);
        } else {
            LocalPayConfig.BtCollectInfo btCollectInfo = payChannel.getBtCollectInfo();
            // When collection info is present, the makeup page must finish before pageDispatchNext
            // runs.
            if (btCollectInfo != null) {
                BTFactorsMakeupFragment fragment = new BTFactorsMakeupFragment(recordKey, CounterActivity.this);
                new BTFactorsMakeupPresenter(recordKey, fragment, btCollectInfo, payChannel, new BTFactorsMakeupPresenter.Callback() {
                    @Override
                    public void onNext() {
                        pageDispatchNext(payConfig, payChannel, isNeedLoading);
                    }

                    // Cancelling the makeup page takes no further step here.
                    @Override
                    public void onCancel() {

                    }
                });
                fragment.start();
            } else {
                pageDispatchNext(payConfig, payChannel, isNeedLoading);
            }
        }
    }

    /**
     * 组合支付
     */
    private void getPayCombineBy(String payChannelId) {
        // With no channel id no request is sent and nothing opens.
        if (payChannelId == null) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_E", "CounterActivity getPayCombineBy 3124 payChannelId == null");
            return;
        }
        NetHelper.getCombinInfo(recordKey, mPayData.getBusinessType(), payChannelId, new BusinessCallback<LocalPayCombinationResponse, Void>() {
            @Override
            @MainThread
            public void showLoading() {
                CounterActivity.this.showProcess();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                CounterActivity.this.dismissProcess();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayCombinationResponse data, @Nullable String message, @Nullable Void ctrl) {
                if (data == null) {
                    BuryManager.getEllaRia()
                            .e("COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_SUCCESS_E", "CounterActivity getPayCombineBy onSuccess 3161 data=" + data + " msg=" + message + " ctrl=" + ctrl + " ");
                    return;
                }
                // The combined response is kept in PayData before the combination page and its
                // presenter are built from it.
                mPayData.setCombinationResponse(data);
                BuryManager.getEllaRia()
                        .i("COUNNTER_ACTIVITY_INFO", "CounterActivity pageDispatch() getPayCombineBy() PayCombinationByFragment start");
                CombinePaymentModel model = CombinePaymentModel.getModel(data);
                PayCombinationByFragment combinationFragment = PayCombinationByFragment.getInstance(recordKey, CounterActivity.this);
                new CombinePaymentPresenter(recordKey, mPayData, model, combinationFragment);
                BuryManager.getEllaRia()
                        .i("COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_SUCCESS_I", "CounterActivity getPayCombineBy onSuccess 3155 PayCombinationByFragment CombinePaymentPresenter 组合支付启动");
                combinationFragment.start();
            }

            @Override
            @MainThread
            public void onFailure(int errCode, @Nullable String errorCode, @Nullable String message, @Nullable Void ctrl) {
                BuryManager.getEllaRia()
                        .e("COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_FAILURE_E", "CounterActivity getPayCombineBy onFailure 3177 code=" + errCode + " errorCode=" + errorCode +
                                " msg=" + message + " ctrl=" + ctrl + " ");
                if (isPrintToast) {
                    ToastUtil.showText(message);
                }
                mPayData.setPayStatus("JDP_PAY_FAIL");
                mPayData.setErrorInfo(errorCode, message);
                // The empty code makes payStatusFinish use mPayData's status, which was just set
                // to JDP_PAY_FAIL.
                delayCloseSdk("");
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                BuryManager.getEllaRia()
                        .e("COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_FAILURE_EX", "CounterActivity getPayCombineBy onFailure 3190 msg=" + message + " ");
                if (isPrintToast) {
                    ToastUtil.showText(message);
                }
                mPayData.setPayStatus("JDP_PAY_FAIL");
                mPayData.setErrorInfo("local_001", message);
                delayCloseSdk("");
            }
        });
    }

    public void pageDispatch(final LocalPayConfig payConfig, boolean isJumpCheckRealName) {
        // Two-argument form: not from set password, with loading on.
        pageDispatch(payConfig, isJumpCheckRealName, false, true);
    }

    public void pageDispatch(final LocalPayConfig payConfig, boolean isJumpCheckRealName, final boolean isComeFromSetPwd, final boolean isNeedLoading) {
        // Back is allowed again as soon as dispatch starts.
        mPayData.setCanBack(true);
        if (payConfig == null) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_PAGE_DISPATCH_E", "CounterActivity pageDispatch 1061 payConfig == null");
            return;
        }
        // A PAY_SIGN trade type is a withhold signing and opens only its own page. The record flag
        // is set for it here and cleared on every other route.
        if (payConfig.getOrderDisInfo() != null && !TextUtils.isEmpty(payConfig.getOrderDisInfo().getTradeType()) && "PAY_SIGN".equals(payConfig.getOrderDisInfo().getTradeType())) {
            // 代扣签约
            RecordStore.getRecord(recordKey).setFromPayWithHold(true);
            PayWithHoldFragment payWithHoldFragment = PayWithHoldFragment.newInstance(recordKey, this, mPayData);
            PayInfoModel model = PayInfoModel.getModel(recordKey, payConfig, mPayData.getOrderPayParam());
            new PayWithHoldPresenter(recordKey, payWithHoldFragment, mPayData, model);
            payWithHoldFragment.start();
        } else {
            // For external access, the splash is closed before the next page, except for digital
            // currency.
            if (!RecordStore.getRecord(recordKey).isDigitalCurrencyPay() && mAccessFromExternalApp) {
                mSplashFragment.back();
            }
            RecordStore.getRecord(recordKey).setFromPayWithHold(false);
            //跨境支付
            if (!isJumpCheckRealName && payConfig.isCrossBorderNeedRealName()) {
                BuryManager.getEllaRia()
                        .i("COUNNTER_ACTIVITY_INFO", "CounterActivity pageDispatch(CPPayConfig payConfig, boolean jumpCheckRealName) CrossBorderFragment start");
                CrossBorderFragment crossBorderFragment = CrossBorderFragment.create(recordKey, this);
                new CrossBorderPresenter(recordKey, crossBorderFragment, new CrossBorderModel(mPayData, payConfig));
                crossBorderFragment.start();
                // 支付方式列表
            } else if (!payConfig.isNewCashier() && payConfig.isToChannelListPage()) {
                ChannelModel disableChannelMode = new ChannelModel(payConfig.getJPPayChannelList(), "", getString(R.string.jp_pay_jdpay_channel_title));
                if (payConfig.getUrl() != null) {
                    disableChannelMode.setHelpImgUrl(payConfig.getUrl().getHelpUrl());
                }
                disableChannelMode.setDisablePayChannelTip(payConfig.getDisablePaychannelDesc());
                if (ChannelModel.checkModelData(disableChannelMode)) {
                    BuryManager.getEllaRia()
                            .i("COUNNTER_ACTIVITY_INFO", "CounterActivity pageDispatch(CPPayConfig payConfig, boolean jumpCheckRealName) ChannelFragment " +
                                    "DisablePaychannelPresenter start");
                    ChannelFragment channelFragment = ChannelFragment.newInstance(recordKey, this, mPayData);
                    new DisablePaychannelPresenter(recordKey, channelFragment, mPayData, disableChannelMode, isComeFromSetPwd);
                    channelFragment.start();
                } else {
                    BuryManager.getEllaRia()
                            .e("COUNTER_ACTIVITY_PAGE_DISPATCH_E_1", "CounterActivity pageDispatch 1109ChannelModel.checkModelData(disableChannelMode) is false " + "调起支付列表失败");
                }
                // 默认支付方式为空 进入支付信息界面
            } else if (payConfig.isDefaultPayChannelEmpty()) {
                // With no default channel the user chooses on the pay info page, and the record
                // notes that the flow entered through it.
                BuryManager.getEllaRia()
                        .i("COUNNTER_ACTIVITY_INFO", "CounterActivity pageDispatch(CPPayConfig payConfig, boolean jumpCheckRealName) payConfig.isDefaultPayChannelEmpty() is true " + "PayInfoFragment start");
                RecordStore.getRecord(recordKey).setEnterWithPayInfoFragment(true);
                toMainPayInfo();
            } else {
                final LocalPayConfig.CPPayChannel payChannel = payConfig.getDefaultChannel();
                // Without a default channel the flow fails. When a toast is shown the error info
                // is blanked; in silent mode the message is kept under local_001, so the caller
                // gets the message only when the user saw none.
                if (payChannel == null) {
                    BuryManager.getEllaRia()
                            .e("PREPARE_PAY_DEFAULT_NOT_FOUND", "CounterActivity pageDispatch 1130 payChannel is null");
                    mPayData.setPayStatus("JDP_PAY_FAIL");
                    if (isPrintToast) {
                        ToastUtil.showText("系统异常~请稍后重试~");
                        mPayData.setErrorInfo("", "");
                    } else {
                        mPayData.setErrorInfo("local_001", "系统异常~请稍后重试~");
                    }
                    payStatusFinish(null, null);
                } else if (payChannel.isGlobalBuyBindCard()) {
                    // The refresh mark makes a non-success result ask the caller to refresh.
                    // Request code 10014 brings the bind result back through onActivityResult.
                    RecordStore.getRecord(recordKey).markNeedRefreshCounter();
                    BuryManager.getEllaRia()
                            .i("GLOBAL_BUY_BIND_CARD_START", "CounterActivity pageDispatch(CPPayConfig payConfig, boolean jumpCheckRealName) JDP_ADD_NEWCARD_AUTH start");
                    getBasicPresenter().openUrl(payChannel.getExpandUrl(), true, 10014);
                } else if (payChannel.isAddForeignNewCard()) {
                    //新增国外卡
                    BuryManager.getEllaRia()
                            .i("COUNNTER_ACTIVITY_INFO", "CounterActivity pageDispatch(CPPayConfig payConfig, boolean jumpCheckRealName) JDP_ADD_FOREIGN_NEWCARD start");
                    BuryManager.getEllaRia()
                            .onEvent("INTERNATIONAL_CARD_PAY");
                    // Request code 10013 returns the foreign card result to onActivityResult,
                    // which reads TYPE "1".
                    getBasicPresenter().openUrl(payChannel.getExpandUrl(), true, 10013);
                    // 确认支付方式
                } else if (payChannel.isNeedConfirm()) {
                    BuryManager.getEllaRia()
                            .i("COUNNTER_ACTIVITY_INFO", "CounterActivity pageDispatch(CPPayConfig payConfig, boolean jumpCheckRealName) payChannel.needConfirm is true " + "PayInfoFragment start");
                    // A channel that needs confirmation opens the pay info page, like the empty
                    // default case.
                    RecordStore.getRecord(recordKey).setEnterWithPayInfoFragment(true);
                    toMainPayInfo();
                } else {
                    // A confirm page is shown first when the channel has one. Confirm continues
                    // the dispatch; cancel ends it as a cancelled payment.
                    if (payChannel.getPayConfirmPage() != null) {
                        BuryManager.getEllaRia()
                                .i("COUNTER_ACTIVITY_PAGE_DISPATCH_FUNDING_SOURCES", "CounterActivity pageDispatch 1160 ");
                        FundingSourcesFragment.startNew(recordKey, CounterActivity.this, payChannel, new FundingSourcesFragment.Callback() {
                            @Override
                            public void onConfirm() {
                                BuryManager.getEllaRia()
                                        .i("COUNTER_ACTIVITY_PAGE_DISPATCH_FUNDING_SOURCES_CONFIRM", "CounterActivity pageDispatch onConfirm 1172 ");
                                pageDispatchSecondery(payConfig, payChannel, isNeedLoading);
                            }

                            @Override
                            public void onCancel() {
                                BuryManager.getEllaRia()
                                        .i("COUNTER_ACTIVITY_PAGE_DISPATCH_FUNDING_SOURCES_CANCEL", "CounterActivity pageDispatch onCancel 1165 ");
                                payCancel();
                            }
                        });
                    } else {
                        pageDispatchSecondery(payConfig, payChannel, isNeedLoading);
                    }
                }

            }
        }
    }

    public void pageDispatchNext(final LocalPayConfig payConfig, final LocalPayConfig.CPPayChannel payChannel, final
    boolean isNeedLoading) {
        // Only channels with a recommended pay way go through the checks below; the first match
        // opens its page and returns. Other channels, and recommended ones with no matching check,
        // fall through to a background payment.
        if (!TextUtils.isEmpty(payChannel.getCommendPayWay())) {
            // 小额免密支付
            if (payChannel.isSmallFree()) {
                smallFreePay(payChannel, isNeedLoading);
                return;
            } else {
                final CPPayInfo payInfo = payChannel.getDefaultPayInfo();
                payInfo.setBusinessTypeToPayParam(payConfig.getBusinessType());
                // Password or bank card checks take precedence over face and fingerprint. The
                // channel's shading is passed to the password page.
                if ((payChannel.isNeedVerifyPwd() || payChannel.needCheckBankCardInfo())) {
                    BuryManager.getEllaRia()
                            .i("COUNNTER_ACTIVITY_INFO", "CounterActivity pageDispatch() toPayCheck()");
                    toPayCheck(payInfo, payChannel.getShading());
                    return;
                } else if (payChannel.isNeedCheckFace()) {// 判断人脸识别
                    BuryManager.getEllaRia()
                            .i("COUNNTER_ACTIVITY_INFO", "CounterActivity pageDispatch() toCheckFace()");
                    // Face starts with no listener and not from the pay info page, using the
                    // config's face id and token.
                    toCheckFace(null, false, payConfig.getFaceBusinessId(), payConfig.getFaceToken());
                    return;
                } else if (payChannel.isNeedCheckFingerprint()) {
                    BuryManager.getEllaRia()
                            .i("COUNNTER_ACTIVITY_INFO", "CounterActivity pageDispatch() toCheckFingerprint()");
                    // Fingerprint starts with no listener, and isNeedLoading decides whether
                    // transport shows a spinner.
                    toCheckFingerprint(null, false, isNeedLoading);
                    return;
                } else if (payChannel.isNeedCheckCardNumberAndPhone()) {
                    BuryManager.getEllaRia()
                            .i("COUNNTER_ACTIVITY_INFO", "CounterActivity pageDispatch() toCheckCardAndPhone() 无感绑卡");
                    // Card and phone verification runs in silent mode against the splash.
                    toCheckCardAndPhone(payInfo, mSplashFragment, true);
                    return;
                }
            }
        }
        // A channel that needs a signature waits for a risk code before paying; otherwise it pays
        // with an empty signature, which payInBackground stores as null.
        if (payChannel.isNeedTdSigned()) {
            RiskCodeManager.getInstance(this)
                    .getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
                        @Override
                        protected void onFinal(int status, String riskCode) {
                            mBootMonitor.afterRiskCode(status == 0);
                            payInBackground(riskCode, isNeedLoading);
                        }
                    });
        } else {
            BuryManager.getEllaRia()
                    .i("COUNNTER_ACTIVITY_NEEDTDSIGNED", "CounterActivity pageDispatch() payChannel.needTdSigned is false ");
            payInBackground("", isNeedLoading);
        }
    }

    /**
     * 小额免密支付
     *
     * @param payChannel 选择支付方式
     */
    private void smallFreePay(LocalPayConfig.CPPayChannel payChannel, boolean isNeedLoading) {
        BuryManager.getEllaRia()
                .i("COUNNTER_ACTIVITY_INFO", "CounterActivity pageDispatch(CPPayConfig payConfig, boolean jumpCheckRealName) smallfree pay ");
        // The pay type is set before the request, so the result from payStatusFinish reports free
        // password.
        mPayData.getControlViewUtil().setPayType(PayCheckType.JDP_PAY_TYPE_FREE_PASSWORD);
        if (payChannel.isNeedTdSigned()) {
            RiskCodeManager.getInstance(this)
                    .getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
                        @Override
                        protected void onFinal(int status, String riskCode) {
                            mBootMonitor.afterRiskCode(status == 0);
                            payInBackground(riskCode, isNeedLoading);
                        }
                    });
        } else {
            BuryManager.getEllaRia()
                    .i("COUNNTER_ACTIVITY_INFO", "CounterActivity pageDispatch() small free payChannel.needTdSigned is false ");
            payInBackground("", isNeedLoading);
        }
        // The page event is sent right after the request starts, before any reply.
        BuryManager.getEllaRia()
                .onPage("PAY_NOPOSSWORD_PAGE_OPEN", SmallFreePreSuccessFragment.class);
    }

    // 配置并调起新加卡界面
    private void toAddNewCard(String type) {
        String title = getString(2131822728);
        CardOptimizeModel model = new CardOptimizeModel(recordKey, mPayData, title);
        // Nothing opens when CardOptimizeModel.checkModelData rejects the model; type only labels
        // the report.
        if (CardOptimizeModel.checkModelData(model)) {
            BuryManager.getEllaRia()
                    .i("COUNNTER_ACTIVITY_INFO", "CounterActivity" + "CardOptimizeFragment start " + type);
            CardOptimizeFragment cardOptimizeFragment = CardOptimizeFragment.create(recordKey, CounterActivity.this, mPayData);
            new CardOptimizePresenter(recordKey, cardOptimizeFragment, mPayData, model);
            cardOptimizeFragment.start();
        } else {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_TO_ADD_NEW_CARD_E", "CounterActivity toAddNewCard 1366 CardOptimizeModel dataIsReady is false logType:" + type);
        }
    }

    private void toMainPayInfo() {
        // The cashier fragment is stored only when one is returned; until then getPayInfoFragment
        // stays null.
        BaseFragment fragment = CashierDistribute.toCheckCashier(recordKey, CounterActivity.this, mPayData);
        if (fragment != null) {
            fragment.start();
            mPayInfoFragment = fragment;
        }
    }

    /**
     * 初始化prepare数据
     *
     * @param payConfig       cpPayConfig对象
     * @param isComeFromLogin isComeFromLogin
     */
    public void initPreParePay(final LocalPayConfig payConfig, final boolean isComeFromLogin) {
        initPreParePay(payConfig, isComeFromLogin, false);
    }

    /**
     * 初始化prepare数据
     *
     * @param payConfig       cpPayConfig对象
     * @param isComeFromLogin isComeFromLogin
     * @param isNeedLoading   是否需要动画
     */
    public void initPreParePay(final LocalPayConfig payConfig, final boolean isComeFromLogin, final boolean isNeedLoading) {
        String userIdentifier, logLevel;
        // A config with no channels returns without dispatch and without a result.
        if (payConfig == null || ListUtil.isEmpty(payConfig.getCommonPayChannelList())) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_INIT_PRE_PARE_PAY_E", "CounterActivity initPreParePay 2931 payConfig == null || ListUtil.isEmpty(payConfig.getCommonPayChannelList())");
            return;
        }
        userIdentifier = payConfig.getBuryData();
        if (!StringUtils.isEmpty(userIdentifier)) {
            RecordStore.getRecord(recordKey).setUserIdIdentifier(userIdentifier);
        }

        try {
            logLevel = payConfig.getLogLevel();
            if (!StringUtils.isEmpty(logLevel)) {
                // A log level that is not a number throws NumberFormatException, which also skips
                // the session updates in the same try. The config is still stored and dispatched
                // afterwards.
                QuanoTorLog.LOG_LEVEL = Integer.valueOf(logLevel);
            }
            Map<String, String> actionExtMap = payConfig.getActionExtMap();
            if (actionExtMap != null) {
                for (Map.Entry<String, String> entry : actionExtMap.entrySet()) {
                    BuryManager.getEllaRia().updateSession(entry.getKey(), entry.getValue());
                }
            }
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
            BuryManager.getEllaRia().onException("CounterActivity_initPreParePay_EXCEPTION", "CounterActivity initPreParePay 2970 isFromLogin=" + isComeFromLogin + " ", exception);
        }
        // The config is stored before dispatch because payInBackground, payVerify and
        // downgradeToPassword read it back from mPayData.
        mPayData.setPayConfig(payConfig);
        pageDispatch(payConfig, false, isComeFromLogin, isNeedLoading);
    }

    /**
     * 控件处理
     *
     * @param message       控件对应的错误信息
     * @param localControl  LocalControlInfo
     * @param controlDialog PayNewErrorDialog
     */
    public void processErrorControl(String message, final LocalControlInfo localControl, PayNewErrorDialog
            controlDialog) {
        // With no control info or no dialog only the message is shown. A finishing page shows
        // nothing, and otherwise the dialog is shown on the main thread.
        final PayNewErrorDialog payNewErrorDialog = controlDialog;
        BuryManager.getEllaRia()
                .e("CounterActivity_processErrorControl_ERROR", "CounterActivity processErrorControl 2548  message=" + message + " control=" + localControl
                        + " controlDialog=" + payNewErrorDialog + " ");
        if (localControl == null || payNewErrorDialog == null) {
            ToastUtil.showText(message);
            return;
        }
        if (isFinishing()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payNewErrorDialog.showControlDialog(localControl);
            }
        });
    }

    /**
     * A mobile password takes precedence; a PC password is reported only when there is no mobile
     * password, and neither produces no event.
     */
    public void initBury(PayData payData) {
        if (payData != null && payData.getPayConfig() != null && payData.getPayConfig().getAccountInfo() != null) {
            if (payData.getPayConfig().getAccountInfo().isHasMobilePwd()) {
                BuryWrapper.onEvent("RISK_REVERSION1");
            } else if (payData.getPayConfig().getAccountInfo().isHasPcPwd()) {
                BuryWrapper.onEvent("RISK_REVERSION2");

            }
        }
    }

    /**
     * Collects each entry's button link. With no entries the event carries an empty list. Failures
     * are only reported.
     */
    public void initDialogBury(LocalControlInfo controlInfo) {
        try {
            List<String> controls = new ArrayList<>();
            if (controlInfo != null && ListUtil.isNotEmpty(controlInfo.getControlList())) {
                for (LocalControlInfo.ErrorInfo info : controlInfo.getControlList()) {
                    if (info != null) {
                        controls.add(info.getBtnLink());
                    }
                }
            }
            BuryWrapper.onEvent("DIALOG_BOX", controls.toString());
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia()
                    .onException("CounterActivity_initDialogBury_EXCEPTION", "CounterActivity initDialogBury 3470 controlInfo=" + controlInfo + " ", e);
        }
    }

    /**
     * Any missing piece shows a parameter error. The phone page opens only if its model accepts
     * the data.
     */
    public void toModifyPhoneNumber(CPPayInfo info) {
        if (mPayData == null || mPayData.getCounterProcessor() == null
                || mPayData.getOrderPayParam() == null
                || info.getPayChannel() == null) {
            ToastUtil.showText("参数错误");
            BuryManager.getEllaRia()
                    .e("CounterActivity_toModifyPhoneNumber_ERROR", "CounterActivity toModifyPhoneNumber 1951 参数错误");
            return;
        }

        PayCheckPhoneNumberModel phoneModel = new PayCheckPhoneNumberModel();
        PayCheckPhoneNumberFragment phoneFragment = new PayCheckPhoneNumberFragment(recordKey, CounterActivity.this);
        if (phoneModel.init(mPayData, info)) {
            new PayCheckPhoneNumberPresenter(recordKey, phoneFragment, mPayData, phoneModel);
            phoneFragment.start();
        }
    }

    /**
     * Returns true at once, before the dialog appears. The dialog cannot be dismissed, so the user
     * must pick password or abandon.
     */
    @Override
    public boolean abandonFrontVerifyDialog(final String paymentType, final String requireUUID, final FrontVerifyStatusData data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    BuryManager.getEllaRia()
                            .w("COUNTER_ACTIVITY_ABANDON_FRONT_VERIFY_DIALOG_RUN_W", "CounterActivity abandonFrontVerifyDialog run 1633 isFinishing()");
                    return;
                }
                final CPDialog cancelDialog = new CPDialog(CounterActivity.this);
                cancelDialog.setMsg(getResources().getString(R.string.jp_pay_fingerprint_bottom_abandon_content));
                cancelDialog.setCancelable(false);
                cancelDialog.setOkButton(getResources().getString(R.string.jp_pay_fingerprint_input_password), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelDialog.dismiss();
                        downgradeToFrontVerifyPassword(paymentType, requireUUID, data);
                        BuryManager.getEllaRia().onClick("PAY_FINGERPRINT_PAGE_INPUTPWD");
                    }
                });
                cancelDialog.setCancelButton(getResources().getString(R.string.jp_pay_fingerprint_abandon), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelDialog.dismiss();
                        // Abandoning a one-key verify cancels the payment; other front
                        // verification reports JDP_VERIFY_CANCEL.
                        if (RecordStore.getRecord(recordKey).isVerifyOneKeyPay()) {
                            payCancel();
                        } else {
                            mPayData.setPayStatus("JDP_VERIFY_CANCEL");
                            payStatusFinish(null, null);
                        }
                        BuryManager.getEllaRia().onClick("PAY_FINGERPRINT_PAGE_EXIT");
                    }
                });
                BuryManager.getEllaRia()
                        .i("COUNNTER_ACTIVITY_INFO", "CounterActivity abandonFrontVerifyDialog() dialog show 退出 or 输入付款密码");
                cancelDialog.show();
            }
        });
        return true;
    }

    /**
     * Same dialog as abandonFrontVerifyDialog, but password falls back to the normal password page
     * and abandoning always cancels the payment.
     */
    public boolean abandonPayDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    BuryManager.getEllaRia()
                            .w("COUNTER_ACTIVITY_ABANDON_PAY_DIALOG_RUN_W", "CounterActivity abandonPayDialog run 1684 isFinishing()");
                    return;
                }
                final CPDialog cancelDialog = new CPDialog(CounterActivity.this);
                cancelDialog.setMsg(getResources().getString(R.string.jp_pay_fingerprint_bottom_abandon_content));
                cancelDialog.setCancelable(false);
                cancelDialog.setOkButton(getResources().getString(R.string.jp_pay_fingerprint_input_password), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelDialog.dismiss();
                        downgradeToPassword("");
                        BuryManager.getEllaRia().onClick("PAY_FINGERPRINT_PAGE_INPUTPWD");
                    }
                });
                cancelDialog.setCancelButton(getResources().getString(R.string.jp_pay_fingerprint_abandon), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelDialog.dismiss();
                        payCancel();
                        BuryManager.getEllaRia().onClick("PAY_FINGERPRINT_PAGE_EXIT");
                    }
                });
                BuryManager.getEllaRia()
                        .i("COUNNTER_ACTIVITY_INFO", "CounterActivity abandonPayDialog() dialog show 退出 or 输入付款密码");
                cancelDialog.show();
            }
        });
        return true;
    }

    /**
     * A card whose active info needs neither the card number nor the phone is bound and paid
     * silently. Everything else opens the card and phone page, provided its model accepts the
     * data.
     */
    public void toCheckCardAndPhone(CPPayInfo payInfo, @Nullable BaseFragment fragment, boolean isSilentTiedcardType) {
        if (payInfo == null) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_TO_CHECK_CARD_AND_PHONE_E", "CounterActivity toCheckCardAndPhone 1407 payInfo == null");
            return;
        }
        LocalPayConfig.CPPayChannel payChannel = payInfo.getPayChannel();
        if (payChannel != null) {
            LocalPayConfig.BankCardInfo bank = payChannel.getBankCardInfo();
            if (bank != null && bank.getActiveInfo() != null) {
                LocalPayConfig.CPActiveInfo active = bank.getActiveInfo();
                if (!active.isNeedCheckCardNo() && !active.isNeedCheckPhoneNo()) {
                    new SilentTiedCardPay(recordKey, CounterActivity.this, fragment, mPayData, payInfo).toSilentTiedCardPay();
                    BuryManager.getEllaRia()
                            .i("COUNNTER_ACTIVITY_INFO", "CounterActivity toCheckCardAndPhone() 无需验证");
                    return;
                }
            }
        }
        PayCheckCardAndPhoneModel model = new PayCheckCardAndPhoneModel();
        final PayCheckCardAndPhoneFragment phoneFragment = new PayCheckCardAndPhoneFragment(recordKey, CounterActivity.this);
        if (!model.init(mPayData, payInfo)) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_TO_CHECK_CARD_AND_PHONE_E_1", "CounterActivity toCheckCardAndPhone 1437 !model.init(mPayData, payInfo)");
            return;
        }
        new PayCheckCardAndPhonePresenter(recordKey, phoneFragment, mPayData, model);
        phoneFragment.start();
    }

    /**
     * The business type and bottom text are added only when a config exists.
     */
    private void toPreAuthorization(@NonNull LocalPayConfig.CPPayChannel payChannel, LocalPayConfig payConfig) {
        PreAuthorizationModel model = new PreAuthorizationModel(payChannel);
        if(payConfig != null) {
            model.setBusinessType(payConfig.getBusinessType());
            model.setPayBottomDesc(payConfig.getNewBottomDesc());
        }
        PreAuthorizationFragment preAuthorizationFragment = new PreAuthorizationFragment(recordKey, CounterActivity.this);
        new PreAuthorizationPresenter(recordKey, preAuthorizationFragment, model);
        preAuthorizationFragment.start();
    }

    public void toPayCheck(CPPayInfo payInfo) {
        toPayCheck(payInfo, null);
    }

    /**
     * 进入密码验证界面
     */
    public void toPayCheck(CPPayInfo payInfo, StaticResource.Data shading) {
        // The pay type is cleared so the result reports the type set by the password flow, not an
        // earlier one.
        mPayData.getControlViewUtil().clearPayType();
        PayCheckPasswordFragment passwordFragment = new PayCheckPasswordFragment(recordKey, CounterActivity.this);
        PayCheckPasswordModel model = new PayCheckPasswordModel();
        // The downgrade flag is consumed once: it is passed to this model, then cleared after the
        // presenter is built. If init fails the flag stays set.
        model.setFingerDowngrade(fingerDowngrade);
        model.setShading(shading);
        if (!model.init(mPayData, payInfo)) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_TO_PAY_CHECK_E", "CounterActivity toPayCheck 3161 model.init(mPayData, payParam) is false");
            return;
        }
        new PayCheckPasswordPresenter(recordKey, passwordFragment, model, mPayData);
        fingerDowngrade = false;
        BuryManager.getEllaRia()
                .i("COUNNTER_ACTIVITY_INFO", "CounterActivity toPayCheck() PayCheckPasswordFragment start ");
        passwordFragment.start();
    }

    /**
     * Sets the common SMS tip in PayData before starting the given SMS page.
     */
    public void toSMS(BaseFragment smsFragment) {
        if (mPayData != null) {
            mPayData.setSmsCommonTip();
        }
        smsFragment.start();
    }

    @Override
    public void finish() {
        splashBack();
        interruptFido();
        super.finish();
    }

    @Override
    public void finishPay(LocalPayResponse result) {
        // A missing reply or PayData returns without any result.
        if (mPayData == null || result == null) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_FINISH_PAY_E", "CounterActivity finishPay 2548 mPayData == null || result == null");
            return;
        }

        mPayData.setPayResponse(result);
        mPayData.setPayStatus("JDP_PAY_SUCCESS");

        // A partial success opens a split page when the reply has split info. Otherwise it becomes
        // JDP_PAY_PARTIAL_SUCCESS with the combination page. Only a full success continues to the
        // guides.
        if (!result.isFullSuccess()) {
            // 部分成功
            if (result.getBtMxSplitResultInfo() != null) {
                BuryManager.getEllaRia().onEvent("JDP_BT_PARTPAY_ERROR_PAGE");
                BtFreeSpliteFragment btFreeSpliteFragment = new BtFreeSpliteFragment(recordKey, CounterActivity.this);
                BtFreeSpliteModel btFreeSpliteModel = new BtFreeSpliteModel(recordKey, mPayData, result);
                new BtFreeSplitePresenter(recordKey, mPayData, btFreeSpliteFragment, btFreeSpliteModel);
                btFreeSpliteFragment.start();
            } else {
                mPayData.setPayStatus("JDP_PAY_PARTIAL_SUCCESS");
                PaySuccessCombinationPartFragment partFragment = PaySuccessCombinationPartFragment.newInstance(recordKey, CounterActivity.this);
                new PaySuccessCombinationPartPresenter(recordKey, partFragment, mPayData, result.getPartSuccessData());
                partFragment.start();
            }
        } else {
            finishPayWithGuide(result);
        }
    }

    private void finishPayWithGuide(@NonNull final LocalPayResponse result) {
        final LocalPayResponse.DisplayData displayData = result.getDisplayData();
        // Without display data the guides are skipped.
        if (displayData == null) {
            BuryManager.getEllaRia().w("COUNTER_ACTIVITY_FINISH_PAY_E_1", "CounterActivity finishPay 2570 displayData == null");
            finishPayWithoutGuide(result);
            return;
        }
        // 引导
        (displayData.isNewGuideService() ? new NewPaySuccessGuideDispatch(recordKey, result.getNewDisplayData()) : new PaySuccessGuideDispatch(recordKey, displayData))
                .dispatch(this, mPayData.getCounterProcessor(), new GuideCallback() {
                    // Whichever guide runs, its finish continues to the success or real-name
                    // pages.
                    @Override
                    public void onFinish() {
                        finishPayWithoutGuide(result);
                    }
                });
    }

    /**
     * Order matters: the real-name page first, then the H5 or native success page, else an
     * immediate result. Each page returns, leaving the final payStatusFinish to that page.
     */
    public void finishPayWithoutGuide(@NonNull LocalPayResponse result) {
        final LocalPayResponse.DisplayData displayData = result.getDisplayData();
        // 实名界面
        if (displayData != null && displayData.isAuthResult() && displayData.isNeedAuthPage()) {
            goToCardRealNameSuccess(result);
            return;
        }
        // 成功页跳转
        if (displayData != null && displayData.isNeedSucPage()) {
            // H5
            if (displayData.isH5SucPage()) {
                if ("APPURL".equals(displayData.getH5DataType())) {
                    final String h5PageData = displayData.getH5PageData();
                    // In one host app the success URL goes back with the result; in the other it
                    // is opened through an ACTION_VIEW intent with request 10019, whose result
                    // onActivityResult turns into payStatusFinish.
                    if (JDPayDeviceUtil.inJDJRApp(this)) {
                        LocalPayResponse.CPPayResultInfo resultInfo = result.getOrCreateResultInfo();
                        resultInfo.setNeedSuccessPage(true);
                        resultInfo.setSuccessPageUrl(h5PageData);
                        payStatusFinish(null, null);
                        return;
                    } else if (JDPayDeviceUtil.inMallApp(this)) {
                        String targetUrl = "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"m\",\"url\":\"" + h5PageData + "\"}";
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(targetUrl));
                        startActivityForResult(intent, 10019);
                        return;
                    }
                }
                final String url = displayData.getH5PageData();
                // Any other H5 case opens the URL with login and request 10019.
                getBasicPresenter().openUrl(url, true, 10019);
                return;
            }
            // native
            PaySuccessSetModel successSetModel = PaySuccessSetModel.getPaySuccessSetModel(displayData, mPayData);
            PaySuccessSetFragment successSetFragment = PaySuccessSetFragment.create(recordKey, CounterActivity.this);
            new PaySuccessSetPresenter(recordKey, successSetFragment, successSetModel);
            successSetFragment.start();
            return;
        }
        payStatusFinish(null, null);
    }

    /**
     * These helpers set the status in mPayData and then end through the normal result path.
     */
    public void payCancel() {
        mPayData.setPayStatusCancel();
        payStatusFinish(null, null);
    }

    public void paySuccess() {
        mPayData.setPayStatusSuccess();
        payStatusFinish(null, null);
    }

    public void payVerifyCancel() {
        mPayData.setPayStatus("JDP_VERIFY_CANCEL");
        verifyStatusFinish(null);
    }

    /**
     * 前置验证降级到密码
     */
    @Override
    public void downgradeToFrontVerifyPassword(final String paymentType, final String requireUUID,
                                               final FrontVerifyStatusData data) {

        // Uses the status data's keyboard flag, description and modify-password URL.
        frontVerifyPassword(paymentType, requireUUID, data.isSafeKeyboard(), data.getVerifyDesc(),
                data.getModifyPwdUrl());
    }

    /**
     * 前置验证密码界面
     */
    @Override
    public void frontVerifyPassword(String paymentType, String requireUUID, boolean isSafeKeyboard, String
            secondaryVerifyDesc, String modifyPwdUrl) {
        // The keyboard flag goes into the record before the password page is built.
        RecordStore.getRecord(recordKey).setShortSecureKeyboardCanUse(isSafeKeyboard);

        FrontVerifyPasswordFragment freeVerifyFragment = new FrontVerifyPasswordFragment(recordKey, CounterActivity
                .this, mPayData);
        new FrontVerifyPasswordPresenter(recordKey, freeVerifyFragment, mPayData, paymentType, requireUUID,
                secondaryVerifyDesc, modifyPwdUrl);

        freeVerifyFragment.start();
    }

    /**
     * The status given here lasts only while mPayData is null, because without a code
     * payStatusFinish replaces it with mPayData's status.
     */
    public void payStatusFinish(String payStatus) {
        PayResultInfo resultInfo = new PayResultInfo();
        resultInfo.setPayStatus(payStatus);
        payStatusFinish(resultInfo, null);
    }

    /**
     * 返回支付结果并结束收银台
     *
     * @param resultInfo resultInfo
     */
    @Override
    public void payStatusFinish(@Nullable PayResultInfo resultInfo, @Nullable String code) {
        // With no result given, one is built from the stored reply's result info when it exists,
        // otherwise an empty one.
        if (resultInfo == null) {
            resultInfo = mPayData != null && mPayData.getPayResponse() != null && mPayData.getPayResponse()
                    .getResultInfo() != null ? new PayResultInfo(mPayData.getPayResponse().getResultInfo()) : new
                    PayResultInfo();
        }
        // A non-empty code always means failure, with the message from mPayData. Without a code
        // the status mirrors mPayData, adding error info only for JDP_PAY_FAIL.
        if (!TextUtils.isEmpty(code)) {
            resultInfo.setPayStatus("JDP_PAY_FAIL");
            resultInfo.setErrorCode(code);
            resultInfo.setErrorMessage(mPayData.getErrorMessage());
        } else {
            if (mPayData != null) {
                resultInfo.setPayStatus(mPayData.getPayStatus());
            }
            if (mPayData != null && mPayData.getPayStatus() != null && "JDP_PAY_FAIL".equals(mPayData
                    .getPayStatus())) {
                resultInfo.setErrorCode(mPayData.getErrorCode());
                resultInfo.setErrorMessage(mPayData.getErrorMessage());
            }
        }
        // Pay type, extra message and real-name fields are added to every result when PayData
        // exists.
        if (mPayData != null) {
            resultInfo.setPayType(mPayData.getControlViewUtil().getPayType());
            if (mPayData.getPayResponse() != null) {
                LocalPayResponse.CPPayResultInfo payData = mPayData.getPayResponse().getResultInfo();
                if (payData != null && !TextUtils.isEmpty(payData.getExtraMsg())) {
                    resultInfo.setExtraMsg(payData.getExtraMsg());
                }
            }
            resultInfo.setRealNameStatus(mRealNameStatus);
            resultInfo.setAuthName(mAuthName);

        }
        // Only non-success results ask for a refresh when the record was marked, for example after
        // quick card binding or a global-buy bind.
        if (!"JDP_PAY_SUCCESS".equals(resultInfo.getPayStatus())) {
            /** 快捷开卡需要刷新收银台 */
            if (RecordStore.getRecord(recordKey).isNeedRefreshCounter()) {
                resultInfo.setNeedRefreshCounter(true);
            }
            if (isQuickToCard) {
                BuryManager.getEllaRia().onEvent("QUICK_TO_CARD_EXIT_AND_REFRESH_COUNTER", true);
            }
        }

        JDPayCallBack callBack = JDPay.jdPayCallBack;

        // A global callback, when present, receives the result once and is then cleared, so no
        // setResult is sent on that path.
        if (callBack != null) {
            callBack.onResult(getResultJson(resultInfo));
            //置成空!
            JDPay.jdPayCallBack = null;
        } else if (mPayData != null && mPayData.getControlViewUtil().isComeAccountSecurityEntrance()) {
            resultInfo.setQueryStatus(mPayData.getQueryStatus());
            // The pay way list is copied only when a pay response exists; getOrCreateResultInfo
            // covers a missing result info.
            if (mPayData.getPayResponse() != null) {
                resultInfo.setPayWayInfoList(mPayData.getPayResponse().getOrCreateResultInfo().getPayWayInfoList());
            }
            String transInfo = RecordStore.getRecord(recordKey).getSettingTransInfo();
            if (!StringUtils.isEmpty(transInfo)) {
                resultInfo.setTransInfo(transInfo);
                if (mPayData.getQueryStatus() == null) {
                    resultInfo.setPayStatus("JDP_QUERY_SUCCESS");
                } else {
                    resultInfo.setPayStatus(mPayData.getQueryStatus());
                }
            }
            // Code 3000 marks the account security path; every other path without a callback uses
            // 1024.
            setResult(3000, getResultJson(resultInfo));
        } else {
            setResult(1024, getResultJson(resultInfo));
        }
        // Result events are sent before finish closes the page.
        payStatusFinishBury(resultInfo);
        finish();
    }

    private void payStatusFinishBury(PayResultInfo resultInfo) {
        String info = GsonUtil.toJson(resultInfo);
        BuryManager.getEllaRia()
                .i("COUNTERPRESENTER_INFO", "CounterActivity payStatusFinish() resultInfo is " + info);
        if (resultInfo != null) {
            // 支付结果埋点
            if ("JDP_PAY_SUCCESS".equals(resultInfo.getPayStatus())) {
                BuryManager.getEllaRia().onEvent("JDP_STATUS_PAY_SUCCESS", true);
                // The success event name adds the record's channel id; for example, id "A1" gives
                // PAY_SUCCESS_A1.
                String payType = "PAY_SUCCESS_" + RecordStore.getRecord(recordKey).getPayChannelId();
                BuryManager.getEllaRia().onEvent(payType);
            } else if ("JDP_PAY_FAIL".equals(resultInfo.getPayStatus())) {
                BuryManager.getEllaRia().onEvent("JDP_STATUS_PAY_FAIL");
            } else if ("JDP_PAY_PARTIAL_SUCCESS".equals(resultInfo.getPayStatus())) {
                BuryManager.getEllaRia().onEvent("JDP_STATUS_PAY_PARTIAL_SUCCESS");
            }
            if ("JDP_PAY_SUCCESS".equals(resultInfo.getPayStatus()) && "jdmallappjsypay".equals(RecordStore.getRecord(recordKey).getAppId())) {
                BuryManager.getEllaRia().onEvent("QUICK_PAY_DIRECT_PAY_SUCCESS");
            }
        }
    }

    /**
     * 生物识别验证后发起支付
     */
    private void payVerify() {
        payVerify(null, null);
    }

    /**
     * 生物识别验证后发起支付
     *
     * @param faceBusinessId faceBusinessId
     * @param faceToken      faceToken
     */
    private void payVerify(final String faceBusinessId, final String faceToken) {
        // Biometric success pays through the default channel and waits for a risk code when the
        // channel needs a signature. With no config or channel nothing is sent.
        if (mPayData.getPayConfig() == null) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_PAY_VERIFY_E", "CounterActivity payVerify 1598 mPayData.getPayConfig() == null");
            return;
        }
        final LocalPayConfig.CPPayChannel payChannel = mPayData.getPayConfig().getDefaultChannel();
        if (payChannel == null) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_PAY_VERIFY_E_1", "CounterActivity payVerify 1606 payChannel == null");
            return;
        }
        if (payChannel.isNeedTdSigned()) {
            RiskCodeManager.getInstance(CounterActivity.this)
                    .getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
                        @Override
                        protected void onFinal(int status, String riskCode) {
                            payInBackground(riskCode, faceBusinessId, faceToken);
                        }
                    });

        } else {
            payInBackground("", faceBusinessId, faceToken);
        }
    }

    public void openUrl(@Nullable final String url, final boolean needLogin) {
        openUrl(url, needLogin, null);
    }

    /**
     * h5页面url跳转
     *
     * @param url        需要打开的Url链接
     * @param needLogin  需要登陆信息
     * @param onGoneTask 跳转后执行的任务
     */
    public void openUrl(@Nullable final String url, final boolean needLogin, @Nullable final Runnable onGoneTask) {
        // Default request code 10010. onActivityResult finishes on it only when TYPE is "2".
        openUrl(url, needLogin, 10010, onGoneTask);
    }

    public void openUrlOnly(@Nullable final String url, final boolean needLogin, @Nullable final Runnable onGoneTask) {
        // Request code 10018 has its result ignored in onActivityResult.
        openUrl(url, needLogin, 10018, onGoneTask);
    }

    public void openUrl(@Nullable final String url, final boolean needLogin, int resultCode) {
        openUrl(url, needLogin, resultCode, null);
    }

    public void openUrl(@Nullable final String url, final boolean needLogin, int resultCode, @Nullable final Runnable
            onGoneTask) {
        getBasicPresenter().openUrl(url, needLogin, resultCode, onGoneTask);
    }

    public void openEncodeUrl(@Nullable final String url, final boolean needLogin) {
        openEncodeUrl(url, needLogin, null);
    }

    /**
     * 打开编码后的url
     *
     * @param url        h5链接
     * @param needLogin  是否需要登录逻辑
     * @param onGoneTask 跳转后执行的任务
     */
    public void openEncodeUrl(@Nullable final String url, final boolean needLogin, @Nullable final Runnable onGoneTask) {
        openEncodeUrl(url, needLogin, 10010, onGoneTask);
    }

    public void openEncodeUrl(@Nullable final String url, final boolean needLogin, int resultCode, @Nullable final
    Runnable onGoneTask) {
        getBasicPresenter().openUrlEncode(url, needLogin, resultCode, onGoneTask);
    }

    private CounterContract.Presenter getBasicPresenter() {
        // Created on first use when no presenter was set, and then kept.
        CounterContract.Presenter presenter = mBasicPresenter;
        if (mBasicPresenter == null) {
            presenter = new CounterBasicPresenter(recordKey, this);
            mBasicPresenter = presenter;
        }
        return presenter;
    }

    @Override
    public void exit(String status, String code, String message) {
        BuryManager.getEllaRia()
                .i("CounterActivity_exit_ERROR", "AdaCounterActivity exit 3700  payStatus=" + status + " code=" + code + " msg=" + message + " ");
        payStatusFinish(null, code);
    }

    public void toPayList() {
        // Clears the combined card data, then refreshes prepare with mode 0.
        resetPayInfo();
        new GetRefreshPreparePay(recordKey, CounterActivity.this, mPayData, 0).refreshPreparePay();
    }

    public void toCardInput() {
        // The new card page opens only if the config has an add-card channel.
        LocalPayConfig payConfig = mPayData == null || mPayData.getPayConfig() == null ? null : mPayData.getPayConfig();
        LocalPayConfig.CPPayChannel payChannel = payConfig == null ? null : payConfig.getAddNewCardChannel();
        if (payChannel != null) {
            toAddNewCard("toCardInput");
        }
    }

    public boolean isPrintToast() {
        return isPrintToast;
    }

    public void payInBackground(String tdSignedData, PayBizData.BankCardInfo bankCardInfo, boolean noWithLoadingView) {
        // Whatever its name says, the flag becomes isNeedLoading, so true shows the spinner.
        payInBackground(tdSignedData, null, null, bankCardInfo, noWithLoadingView);
    }

    public void toModifyBankcardInfo(final CPPayInfo payInfo) {
        mPayData.setModifyBankCardinfo(true);
        if (mPayData == null || mPayData.getCounterProcessor() == null || mPayData.getOrderPayParam() == null || payInfo.getPayChannel() == null) {
            BuryManager.getEllaRia()
                    .e("COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_E", "CounterActivity toModifyBankcardInfo 2340 payInfo=" + payInfo + " mPayData == null\n" + "        " +
                            "|| mPayData.getCounterProcessor() == null\n" + "        || mPayData.getOrderPayParam() == null\n" + "        || payInfo.getPayChannel() == nul");
            return;
        }
        // The card id and token come from the channel; the extra info goes with them.
        String bankCardId = payInfo.getPayChannel().getId();
        String token = payInfo.getPayChannel().getToken();
        CPPayInfo.ExtraInfo info = payInfo.getExtraInfo();
        NetHelper.modifyBankCardInfo(recordKey, bankCardId, token, info, new BusinessCallback<LocalCardBinInfo, Void>() {
            @Override
            @MainThread
            public void showLoading() {
                // The spinner appears only when the bottom fragment is not a splash.
                if (!BaseSplashFragment.isSplash(getBottomFragment())) {
                    CounterActivity.this.showProcess();
                }
            }

            @Override
            @MainThread
            public void dismissLoading() {
                CounterActivity.this.dismissProcess();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalCardBinInfo data, @Nullable String message, @Nullable Void ctrl) {
                // The reply counts only with card info and a non-empty token. The card data is
                // stored in PayData and the pay info before the card page is built; otherwise the
                // flow fails and closes.
                if (mPayData != null && data != null && data.getBankCardInfo() != null
                        && !TextUtils.isEmpty(data.getToken())) {
                    mPayData.setComBankCardChannelid(payInfo.getPayChannel().getId());
                    payInfo.setBankCardInfo(PayBizData.BankCardInfo.from(data.getBankCardInfo()));
                    mPayData.setComBankCardToken(data.getToken());
                    mPayData.setCardBinInfo(data);
                    // The card info page needs cert info and a valid model; otherwise nothing
                    // opens.
                    if (data.getBankCardInfo() != null
                            && data.getBankCardInfo().getCertInfo() != null) {
                        String righTopText = getString(R.string.jp_pay_confirm_card_info_modify);
                        String continueText = getString(R.string.jp_pay_continue);
                        CardInfoModel model = new CardInfoModel(data.getBankCardInfo(),
                                data.getBankCardInfo().getCertInfo(), continueText, righTopText, payInfo);
                        if (!CardInfoModel.checkModelData(model)) {
                            BuryManager.getEllaRia()
                                    .e("COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_SUCCESS_E_2", "CounterActivity toModifyBankcardInfo onSuccess 2440 data=" + data + " msg=" +
                                            message + " ctrl=" + ctrl + " dataIsReady is false");
                            return;
                        }
                        CardInfoFragment cardFragment = CardInfoFragment.newInstance(recordKey, CounterActivity.this);

                        new CardInfoPresenterModify(recordKey, cardFragment, mPayData, model);
                        cardFragment.start();
                    } else {
                        BuryManager.getEllaRia()
                                .e("COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_SUCCESS_E_1", "CounterActivity toModifyBankcardInfo onSuccess 2418 data=" + data + " msg=" +
                                        message + " ctrl=" + ctrl + " " + "data" + ".getBankCardInfo() == null || data.getBankCardInfo().getCertInfo() == null");
                    }
                } else {
                    BuryManager.getEllaRia()
                            .e("COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_SUCCESS_E", "CounterActivity toModifyBankcardInfo onSuccess 2387 data=" + data + " msg=" + message
                                    + " ctrl=" + ctrl + " mPayData == null\n" + "                || data == " + "null\n" + "                || data.getBankCardInfo() == null" +
                                    "\n                || TextUtils.isEmpty(data.getToken())");
                    if (mPayData != null) {
                        mPayData.setPayStatusFail();
                    }
                    payStatusFinish(null, null);
                }
            }

            @Override
            @MainThread
            public void onFailure(int errCode, @Nullable String errorCode, @Nullable String message, @Nullable Void ctrl) {
                BuryManager.getEllaRia()
                        .e("COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_FAILURE_E", "CounterActivity toModifyBankcardInfo onFailure 2460 code=" + errCode + " errorCode=" +
                                errorCode + " msg=" + message + " ctrl=" + ctrl + " ");
                // Failure, refusal and exception all close the flow as JDP_PAY_FAIL; refusal and
                // exception use local_001.
                mPayData.setPayStatus("JDP_PAY_FAIL");
                mPayData.setErrorInfo(errorCode, message);
                payStatusFinish(null, null);
            }

            @Override
            @MainThread
            public void onRefuse() {
                mPayData.setPayStatus("JDP_PAY_FAIL");
                mPayData.setErrorInfo("local_001", "网络异常");
                payStatusFinish(null, null);
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                mPayData.setPayStatus("JDP_PAY_FAIL");
                mPayData.setErrorInfo("local_001", message);
                payStatusFinish(null, null);
                BuryManager.getEllaRia()
                        .e("COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_FAILURE_EX", "CounterActivity toModifyBankcardInfo onFailure 2482 msg=" + message + " ");
            }
        });
    }

    public void updateAuthNameInfo(String authName, String realNameStatus) {
        // Stored values are copied into every later result by payStatusFinish.
        mAuthName = authName;
        mRealNameStatus = realNameStatus;
    }

    /**
     * 显示用户名称和头像
     */
    @Override
    public void updateUserInfo(CPUserInfoResultData info) {
        // The views are looked up under the external access bar, which initView shows only for
        // external access.
        CPImageView picLogo = mAccessBackground.findViewById(R.id.jp_pay_jdpay_access_user_pic);
        TextView tvName = mAccessBackground.findViewById(R.id.jp_pay_jdpay_access_user_name);
        if (!StringUtils.isEmpty(info.getUserName())) {
            tvName.setText(info.getUserName());
        }
        if (!StringUtils.isEmpty(info.getPicUrl())) {
            picLogo.setImageUrl(info.getPicUrl());
        }
    }

    private Intent getResultJson(PayResultInfo resultInfo) {
        Intent intent = new Intent();
        // The result is written as JSON under jdpay_Result, the key that the 10013 branch of
        // onActivityResult reads back.
        String info = JsonAdapter.stringSafety(resultInfo);
        intent.putExtra("jdpay_Result", info);
        return intent;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Restored instances pass the result to the base class only.
        if (isRestored()) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is handled once and returns. A code matched by none falls through to
        // the union pay result check at the end.
        if (10011 == requestCode) {
            payStatusFinish(null, null);
            return;
        }
        // 白条激活
        if (10020 == requestCode) {
            // Only result code 1005 with data passes the activation JSON on, yet the cancel event
            // is sent for every 10020 result.
            if (1005 == resultCode && data != null) {
                String btActivate = data.getStringExtra("btActivate");
                onBtActivateResult(btActivate);
            }
            BuryManager.getEllaRia()
                    .onEvent("JDPAY_BT_ACTIVATE_CANCEL");
            return;
        }

        if (10017 == requestCode) {
            // Result 1004 or 0 is reported as a wallet close to the server; other codes as
            // completed info. The flow ends either way.
            if (resultCode == 1004 || resultCode == 0) {
                BuryManager.getEllaRia().onEvent("PAY_FACTOR_AFTER_WALLET_CLOSE");
                NetHelper.reportUserAction(recordKey, "walCancel");
            } else {
                BuryManager.getEllaRia().onEvent("GUIDE_ADD_PERSON_INFO_COMPLETE");
            }
            payStatusFinish(null, null);
            return;
        }
        // 快捷开卡
        if (10016 == requestCode) {
            // Only result 1005 with data continues; any other result returns and leaves the page
            // open.
            if (1005 == resultCode && data != null) {
                QuickToCardResult result = (QuickToCardResult) data.getSerializableExtra("quickToCardResult");
                goQuickToCardPay(result);
            }
            return;
        }
        // 全球购绑卡
        if (10014 == requestCode) {
            // Result 1005 parses the bind result. Anything else ends the flow.
            if (1005 == resultCode) {
                onGlobalBuyBindCardResult(data);
            } else {
                payStatusFinish(null, null);
            }
            return;
        }
        // 新增国外卡
        if (10013 == requestCode) {
            // Only TYPE "1" carries a result. Its status goes into mPayData, and its error code,
            // when present, makes payStatusFinish report JDP_PAY_FAIL.
            if (1005 == resultCode && data != null && "1".equals(data.getStringExtra("TYPE"))) {
                String resultJson = data.getStringExtra("jdpay_Result");
                PayResultInfo resultInfo = new PayResultInfo();
                if (resultJson != null) {
                    resultInfo = (PayResultInfo) JsonAdapter.objectSafety(resultJson, PayResultInfo.class);
                }
                mPayData.setPayStatus(resultInfo != null ? resultInfo.getPayStatus() : null);
                payStatusFinish(resultInfo, resultInfo != null ? resultInfo.getErrorCode() : null);
            } else {
                payStatusFinish(null, null);
            }
            return;
        }
        if (10015 == requestCode) {
            // TYPE "6" with result 1005 carries sign info; anything else returns to the activation
            // step.
            UPPaySign upPaySign = new UPPaySign(recordKey, CounterActivity.this, mPayData);
            if (1005 == resultCode && data != null && "6".equals(data.getStringExtra
                    ("TYPE"))) {
                upPaySign.disposeUPSignResult(data.getStringExtra("upSignInfo"));
            } else {
                upPaySign.activeBack();
            }
            return;
        }
        if (10019 == requestCode) {
            payStatusFinish(null, null);
            return;
        }
        if (10018 == requestCode) {
            return;
        }
        if (10010 == requestCode) {
            if (1005 == resultCode && data != null && "2".equals(data
                    .getStringExtra("TYPE"))) {
                payStatusFinish(null, null);
            }
            return;
        }
        // 银联控件支付结果
        if (data != null) {
            // A non-empty pay_result is a union pay app result. The pending flag is cleared so
            // onResume does not query again.
            String payResult = data.getStringExtra("pay_result");
            if (!TextUtils.isEmpty(payResult)) {
                RecordStore.getRecord(recordKey).setUPAPPPay(false);
                new UPAPPPay(recordKey, CounterActivity.this, mPayData).disposeResult(payResult);
            }
        }
    }

    /**
     * 白条激活结果处理
     */
    private void onBtActivateResult(@Nullable String json) {
        // An empty or unparseable JSON is only reported. A failed status adds a failure event, and
        // only "succ" with ext info refreshes prepare with mode 1.
        if (TextUtils.isEmpty(json)) {
            BuryManager.getEllaRia()
                    .e("JS_BRIDGE_BT_ACTIVATE_PARAMETER_ERROR", " onBtActivateResult() TextUtils.isEmpty(json)");
            return;
        }
        BtActivateResult btActivateResult = GsonUtil.fromJson(json, BtActivateResult.class);
        if (btActivateResult == null) {
            BuryManager.getEllaRia()
                    .e("JS_BRIDGE_BT_ACTIVATE_PARAMETER_ERROR", " onBtActivateResult() btActivateResult == null");
            return;
        }
        String status = btActivateResult.getStatus();
        String extInfo = btActivateResult.getExtInfo();
        if (!TextUtils.isEmpty(status) && "failed".equals(status)) {
            BuryManager.getEllaRia().onEvent("JDPAY_BT_ACTIVATE_FAILURE");
        }
        if (TextUtils.isEmpty(status) || TextUtils.isEmpty(extInfo)) {
            BuryManager.getEllaRia()
                    .e("JS_BRIDGE_BT_ACTIVATE_PARAMETER_ERROR", " onBtActivateResult() TextUtils.isEmpty(status) || TextUtils.isEmpty(extInfo + status = " + status
                            + " extInfo = " + extInfo);
            return;
        }
        if ("succ".equals(status)) {
            BuryManager.getEllaRia().onEvent("JDPAY_BT_ACTIVATE_SUCESS");
            new GetRefreshPreparePay(recordKey, CounterActivity.this, mPayData, 1).refreshPreparePay(extInfo);
        }
    }

    /**
     * 全球购绑卡结果处理
     */
    private void onGlobalBuyBindCardResult(@Nullable Intent data) {
        // Every parse or token problem ends the flow. A valid token gets a risk code and reruns
        // prepare with the bind card token and marketing id.
        if (data == null) {
            BuryManager.getEllaRia().e("GLOBAL_BUY_PARSE_JSON_ERROR", "Intent is null");
            payStatusFinish(null, null);
            return;
        }
        String json = data.getStringExtra("JSON");
        if (TextUtils.isEmpty(json)) {
            BuryManager.getEllaRia().e("GLOBAL_BUY_PARSE_JSON_ERROR", "JSON is null");
            payStatusFinish(null, null);
            return;
        }
        final GlobalBuyBindCardInfo bindCardInfo = (GlobalBuyBindCardInfo) JsonAdapter.objectSafety(json, GlobalBuyBindCardInfo.class);
        if (bindCardInfo == null) {
            BuryManager.getEllaRia().e("GLOBAL_BUY_PARSE_JSON_EXCEPTION", "Parse json exception");
            payStatusFinish(null, null);
        } else if (TextUtils.isEmpty(bindCardInfo.cardToken)) {
            BuryManager.getEllaRia()
                    .e("GLOBAL_BUY_PARSE_JSON_ERROR", "cardToken=" + bindCardInfo.cardToken + ", payMarketingUUID=" + bindCardInfo.payMarketingUUID);
            payStatusFinish(null, null);
        } else {
            // 不记录卡token明文
            BuryManager.getEllaRia()
                    .e("GLOBAL_BUY_PARSE_JSON_SUCCESS", "cardToken=***, payMarketingUUID=" + bindCardInfo.payMarketingUUID);
            RiskCodeManager.getInstance(this)
                    .getRiskCode(recordKey, "TDSDK_TYPE_PAYVERIFY_QUERY", new RiskCodeCallback() {
                        @Override
                        protected void onFinal(int status, String riskCode) {
                            updatePayConfig(riskCode, null, bindCardInfo.payMarketingUUID, bindCardInfo.cardToken, false);
                        }
                    });
        }
    }

    /**
     * 快捷开卡完成后继续支付逻辑
     *
     * @param result 数据结果
     */
    private void goQuickToCardPay(@Nullable QuickToCardResult result) {
        // A successful binding marks a refresh and reruns prepare. A failed or missing result ends
        // as JDP_PAY_FAIL.
        if (mPayData == null) {
            return;
        }
        if (result != null && result.isSuccess()) {
            //开通成功
            BuryManager.getEllaRia().onEvent("BANK_PAY_PAGE_BIND_SUCCESS");
            isQuickToCard = true;
            RecordStore.getRecord(recordKey).markNeedRefreshCounter();
            QuickToCardRefreshPre refreshPre = new QuickToCardRefreshPre(recordKey, CounterActivity.this, mPayData,
                    result);
            refreshPre.refreshPreparePat();
        } else {
            // 开卡失败 退出
            BuryManager.getEllaRia().onEvent("BANK_PAY_PAGE_BIND_FAILURE");
            mPayData.setPayStatus("JDP_PAY_FAIL");
            payStatusFinish(null, null);
        }
    }

    /**
     * 实名成功界面
     */
    private void goToCardRealNameSuccess(LocalPayResponse data) {
        // The reply and the success status are stored before the check, so even if the real-name
        // page cannot open, a later result reports success.
        mPayData.setPayResponse(data);
        mPayData.setPayStatus("JDP_PAY_SUCCESS");
        if (CardRealNameSuccessModel.checkCardRealNameSuccessModel(mPayData)) {
            final CardRealNameSuccessModel cardRealNameSuccessModel = CardRealNameSuccessModel
                    .getCardRealNameSuccessModel(mPayData);
            CardRealNameSuccessFragment realNameSuccessFragment = CardRealNameSuccessFragment.create
                    (recordKey, CounterActivity.this);
            new CardRealNameSuccessPresenter(realNameSuccessFragment, cardRealNameSuccessModel);
            realNameSuccessFragment.start();
        }
    }

    /**
     * back任务
     */
    private void backProcess() {
        // Setting entrances stop here: they mark the account security entrance and query the
        // settings, so payStatusFinish later returns code 3000.
        if (mPayData.getCounterProcessor() != null) {
            JPPSetting setting = new JPPSetting(recordKey, this, mPayData.getCounterProcessor());
            if (JPPSetting.isSetting(recordKey)) {
                BuryManager.getEllaRia()
                        .i("ALL_APP_MINE_SETTING_PAY_SETTING", "CounterActivity load() mSmallFreeSetInfoUtil.isComeSmallFree()");
                setBackGroupAlpha(60);
                mPayData.getControlViewUtil().setComeAccountSecurityEntrance(true);
                setting.query();
                return;
            }
        }
        // The splash starts before FIDO preparation, so it covers the wait.
        toSplash();

        startSplashTime = DateUtil.getCurrentTimeStr();
        QuanoTorLog.i(QuanoTorLog.TAG, "进入京东支付  显示loading");

        // The Runnable is only called with run(), so it runs at once on the current thread. getPay
        // starts after prepare reports back, or at once when there is no manager.
        new Runnable() {
            @Override
            public void run() {
                mFidoManager = FidoManager.getInstance(CounterActivity.this);
                if (mFidoManager == null) {
                    checkFingerFinish(false);
                } else {
                    mFidoManager.prepare(new PrepareCallback() {
                        @Override
                        public void onPrepare() {
                            checkFingerTiem = DateUtil.getCurrentTimeStr();
                            //支持FIDO
                            prepareFingerCanUse = true;
                            checkFingerFinish(true);
                        }

                        @Override
                        public void onFailure(String msg) {

                            BuryManager.getEllaRia()
                                    .w("COUNTER_ACTIVITY_BACK_PROCESS_RUNNABLE_RUN_ON_FAILURE_E", "CounterActivity backProcess runnable run onFailure 502 msg=" + msg + " ");
                            checkFingerFinish(false);
                        }
                    });
                }
            }

            private void checkFingerFinish(boolean canUse) {
                mBootMonitor.afterFidoPrepare(canUse);
                BuryManager.getEllaRia()
                        .i("COUNNTER_ACTIVITY_INFO", "CounterActivity Runnable onFinal() not from VerifyFront getPay()");
                getPay();
            }
        }.run();

        // The root check runs after FIDO preparation has been started and only sends an event.
        if (JDPayDeviceUtil.isDeviceRooted()) {
            BuryWrapper.onEvent("RootDevice", SystemInfo.getModel());

        }
    }

    public void toSplash() {
        // The first matching record flag picks the splash. External access and the default both
        // use SplashFragment.
        if (RecordStore.getRecord(recordKey).isKtrDirect()) {
            mSplashFragment = new KenTeRuiSplashFragment(recordKey, this);
        } else if (RecordStore.getRecord(recordKey).isDigitalCurrencyPay()) {
            mSplashFragment = new DigitalSplashFragment(recordKey, this, mPayData);
        } else if (RecordStore.getRecord(recordKey).isFrontVerify()) {
            mSplashFragment = new FrontVerifySplashFragment(recordKey, this);
        } else if (RecordStore.getRecord(recordKey).isOneKeyPay()) {
            mSplashFragment = new OneKeySplashFragment(recordKey, this);
        } else if (RecordStore.getRecord(recordKey).isComplianceCounter()) {
            mSplashFragment = new ComplianceSplashFragment(recordKey, this);
        } else if (mAccessFromExternalApp) {
            mSplashFragment = new SplashFragment(recordKey, CounterActivity.this);
        } else {
            mSplashFragment = new SplashFragment(recordKey, CounterActivity.this);
        }
        mSplashFragment.start();
    }

    /**
     * 关闭splash界面
     */
    public void splashBack() {
        // Safe to call before any splash exists. finish calls it on every exit.
        if (mSplashFragment != null) {
            mSplashFragment.back();
        }
    }

    /** 支付预处理 */
    private void getPay() {
        // Entrance checks run in order: code, open, access, front verify, quick-pay-set, otherwise
        // an internal order.
        if (PayEntrance.isCodePay(recordKey)) {
            get2CodePay();
        } else if (PayEntrance.isOpenPay(recordKey)) {
            visitControl();
        } else if (PayEntrance.isAccess(recordKey)) {
            access();
        } else if (PayEntrance.isIsVerifyFront(recordKey)) {
            verifyFront();
        } else if (PayEntrance.isIsQuickPaySetVerify(recordKey)) {
            quickPaySetVerify();
        } else {
            internalOrderPay();
        }
        // Recorded when the entrance call returns, which is when the request has started, not when
        // it is answered.
        dispatchTime = DateUtil.getCurrentTimeStr();
    }

    /**
     * 内部订单发起支付
     */
    private void internalOrderPay() {
        mBootMonitor.afterBusiness("getPay");
        BuryManager.getEllaRia()
                .i("COUNTER_ACTIVITY_INFO_INTERNAL_ORDER_PAY", "CounterActivity getPay() JDPAY_COUNTER_PREPAREPAY");
        // The internal order path gets the query risk code, then updatePayConfig.
        getJDTDSecurityStringByType("TDSDK_TYPE_PAYVERIFY_QUERY");
    }

    private void quickPaySetVerify() {
        // The presenter receives the manager and flags as they are now; later changes here do not
        // reach it.
        new QuickPaySetVerifyPresenter(recordKey, CounterActivity.this, mPayData, mSplashFragment, mFidoManager, prepareFingerCanUse, isFidoInterrupted).queryQuickPaySetVerify();
    }

    /**
     * 外部接入
     */
    private void access() {
        // The external access, code pay and open pay entrances each hand PayData and the toast
        // flag to the basic presenter.
        getBasicPresenter().access(mPayData, isPrintToast);
    }

    /**
     * codePay
     */
    public void get2CodePay() {
        getBasicPresenter().get2CodePay(mPayData, isPrintToast);
    }

    /**
     * 开放支付
     */
    private void visitControl() {
        getBasicPresenter().visitControl(mPayData, isPrintToast);
    }

}

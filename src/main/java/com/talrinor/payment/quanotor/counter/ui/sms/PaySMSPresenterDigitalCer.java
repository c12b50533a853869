/*
 * Presenter for an SMS-verification page that activates a digital certificate. start() fills the
 * view and, on first entry, requests an SMS through NetHelper.certSendSms, whose reply can replace
 * the title, description and tip and supply a sign result. The confirm button sends the typed code
 * together with that sign result. A successful confirmation moves to a worker thread, where
 * CertUtil installs the certificate. UI updates are pushed back to the activity's UI thread, and
 * installCertFailure then chooses where to navigate from sourceType. Shared state (isFirstSend,
 * signResultFromServer, installStatus, mTitle, mSmsDesc) links these steps, so sending must happen
 * before confirming and confirming before installing.
 */
package com.talrinor.payment.quanotor.counter.ui.sms;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.thread.ThreadPoolUtil;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPDigitalConfirmSMSParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPDigitalSendSMSParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPDigitalSendSMSResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.VoidResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPaywayFragment;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPresenter;
import com.talrinor.payment.quanotor.util.crypto.CertUtil;

public class PaySMSPresenterDigitalCer implements PaySMSContract.Presenter {

    private static final String TAG = "PaySMSPresenterDigitalCer";

    protected final PaySMSContract.View mView;
    protected PayData mPayData;
    protected SMSModel mSmsModel;

    /**
     * Key passed to RecordStore and every NetHelper and CertUtil call, so all of them act on the
     * same payment record.
     */
    private final int recordKey;
    /**
     * Starts true and is set false by the send callback's dismissLoading. It decides whether
     * start() auto-sends and which loading style showLoading uses.
     */
    private boolean isFirstSend = true;
    private String sourceType;
    private String mTitle;
    private String mSmsDesc;
    /**
     * Filled only by a send reply with a non-empty sign result, and sent back unchanged on
     * confirm. It stays null if no send ever returned one, and an empty later value does not
     * overwrite an earlier one.
     */
    protected String signResultFromServer = null;
    /**
     * Result code reported to the caller by exitQuanoTor. It holds a cancel, success or failure
     * value, or null if none has been set yet.
     */
    private String installStatus;

    /**
     * One shared runnable, so every install request posted to the worker pool runs the same
     * installCert logic.
     */
    private final Runnable mInstallRunnable = new Runnable() {
        @Override
        public void run() {
            installCert();
        }
    };

    public PaySMSPresenterDigitalCer(int recordKey, @NonNull PaySMSContract.View view, @NonNull PayData payData, @NonNull SMSModel model, String sourceType) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = payData;
        mSmsModel = model;
        this.sourceType = sourceType;

        // Registers this presenter with the view before any lifecycle call, so the view can
        // forward its clicks here.
        mView.setPresenter(this);
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_PAYSET_DC_VERIFY_PAGE_OPEN", PaySMSFragment.class);
    }

    @Override
    public void onDestroy() {
        BuryManager.getEllaRia().onPage("PAY_PAYSET_DC_VERIFY_PAGE_CLOSE", PaySMSFragment.class);
    }

    @Override
    public void start() {
        // Without a counter processor the page is left uninitialised and no SMS is requested.
        if (initPayDataFail()) {
            return;
        }
        mView.initView(isUseFullView());
        initViewData();
        mView.initListener();
        BuryManager.getEllaRia().onEvent("INSTALL_DIGITAL_CER_SOURCE", sourceType);
        mView.hideSureImage();
        mView.setSureButtonText(mView.getStringResources(2131822860));
        // Runs last because it may trigger the first SMS send, which needs the view and listeners
        // already set up.
        initDisplayData();
    }

    @Override
    public boolean isUseFullView() {
        return mSmsModel.isUseFullView();
    }

    @Override
    public PayBizData fillParamAndGetBizData(CPPayParam payParam) {
        return null;
    }

    @Override
    public PayBizData fillReSmsParamAndGetBizData(CPPayParam payParam) {
        return null;
    }

    @Override
    public void getTDSignRiskCodeSuccess(String tdSignedData) {

    }

    @Override
    public void onNotReceiveSmsCodeListenerClick() {
        // Copies the re-bind card type from the stored response into the model before the dialog
        // gets the model.
        mSmsModel.setReBindCardType(mSmsModel.getResponse().getReBindCardType());
        NotReceiveSmsCodeDialog dialog = new NotReceiveSmsCodeDialog(mView.getBaseActivity(), mView.getPageHeight());
        dialog.setSmsModel(mSmsModel);
        dialog.show();
        BuryManager.getEllaRia().onClick("PAY_PAYSET_DC_VERIFY_PAGE_VERIFY_HELP", PaySMSFragment.class);
    }

    @Override
    public void onErrorDialogMainClick(LocalControlInfo info, LocalControlInfo.ErrorInfo errorInfo) {

    }

    @Override
    public void onReSendSmsListenerClick() {
        BuryManager.getEllaRia().onClick("PAY_PAYSET_DC_VERIFY_PAGE_VERIFY_REGAIN", PaySMSFragment.class);
        // The old code is cleared first so it is not confirmed together with the newly sent SMS.
        mView.clearSMSInput();
        digitalSendSms();
    }

    @Override
    public void onSureButtonListenerClick() {
        BuryManager.getEllaRia().onClick("PAY_PAYSET_DC_VERIFY_PAGE_NEXT", PaySMSFragment.class);
        // The custom keyboard exists only in the non-full layout, so it is hidden only in that
        // case and only when shown.
        if (!isUseFullView() && mView.hasKeyBoard()) {
            mView.hideCustomKeyboard();
        }
        digitalConfirmSms();
    }

    @Override
    public void onInput() {
        BuryManager.getEllaRia().onClick("PAY_PAYSET_DC_VERIFY_PAGE_VERIFY_CODE", PaySMSFragment.class);
    }

    @Override
    public void onBack() {
        if (mSmsModel != null && mSmsModel.getDisplayData() != null) {
            // Clearing the tip makes initCommonTips skip it next time, because it ignores empty
            // text.
            mSmsModel.getDisplayData().setCommonTip("");
        }
    }

    @Override
    public void onAbandonPayDialogCancelListenerClick() {
        BuryManager.getEllaRia().onEvent("INSTALL_DIGITAL_CERT_CANCEL", sourceType);
        // Sets the cancel status first, because exitQuanoTor reports whatever installStatus holds.
        installStatus = "INSTALL_CERT_CANCEL";
        exitQuanoTor(installStatus);
    }

    private boolean initPayDataFail() {
        return mPayData.getCounterProcessor() == null;
    }

    private void initInputBoxHint() {
        mView.setInputBoxHint(mSmsModel.getSmsHintByServer());
    }

    private void initViewData() {
        initCommonTips();
        setBottomLogo();
        mView.initSMSWidget();
        initInputBoxHint();
        mView.waitingForCloseLoadingDialog();
    }

    private void setBottomLogo() {
        // Both checks run independently, so a record that hides the brand can still show the
        // server's bottom description.
        if (RecordStore.getRecord(recordKey).isHideBrand()) {
            mView.hideBottomLogo();
        }
        if (!TextUtils.isEmpty(mSmsModel.getPayBottomDesc())) {
            mView.setBottomLogo(mSmsModel.getPayBottomDesc());
        }
    }

    private void initCommonTips() {
        if (mSmsModel.getDisplayData() != null) {
            final String commonTip = mSmsModel.getDisplayData().getCommonTip();
            if (!TextUtils.isEmpty(commonTip)) {
                mView.initCommonTips(commonTip);
            }
        }
    }

    private void initDisplayData() {
        // Shows the server title or description if a previous send stored one, and hard-coded
        // default texts otherwise.
        mView.setTitle(TextUtils.isEmpty(mTitle) ? "数字证书" : mTitle);
        mView.setPayAccount(TextUtils.isEmpty(mSmsDesc) ? "请验证短信后启用数字证书" : mSmsDesc);
        mView.setPayAccountSize(22f);
        // Auto-sends only before the first send has finished. A later start() reuses the existing
        // SMS and waits for a manual resend.
        if (isFirstSend) {
            digitalSendSms();
        }
    }

    private void digitalSendSms() {
        // Skips the request when the view is not attached, since every callback writes to the
        // view.
        if (!mView.isAdded()) {
            return;
        }

        NetHelper.certSendSms(recordKey, new CPDigitalSendSMSParam(recordKey), new BusinessCallback<CPDigitalSendSMSResultData, Void>() {
            @Override
            @MainThread
            public void showLoading(){
                // The first send shows a full progress indicator. Resends instead start the view's
                // SMS-code check state.
                if (isFirstSend) {
                    mView.showProgress();
                } else {
                    mView.startCheckSMSCode();
                }
            }

            @Override
            @MainThread
            public void dismissLoading(){
                // Flipped here rather than in onSuccess, so even a failed first send makes later
                // sends count as resends.
                isFirstSend = false;
                mView.dismissProgress();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable CPDigitalSendSMSResultData data, @Nullable String msg, @Nullable Void helperControl){
                // A null payload is only logged. The title, description and sign result keep their
                // previous values.
                if (data == null) {
                    BuryManager.getEllaRia().e("PAY_SMS_PRESENTER_DIGITAL_CER_DIGITAL_SEND_SMS_ON_SUCCESS_E", "PaySMSPresenterDigitalCer digitalSendSms onSuccess 277 data=" + data + " msg=" + msg + " ctrl=" + helperControl + " ");
                    return;
                }

                mTitle = data.getSendSmsInfo().getTitle();
                // Each server field is applied only when non-empty, so missing fields keep the
                // defaults already on screen.
                if (!TextUtils.isEmpty(mTitle))
                    mView.setTitle(mTitle);
                mSmsDesc = data.getSendSmsInfo().getSmsDesc();
                if (!TextUtils.isEmpty(mSmsDesc)) {
                    mView.setPayAccount(mSmsDesc);
                    mView.setPayAccountSize(22);
                }
                if (!TextUtils.isEmpty(data.getSendSmsInfo().getSignResult())) {
                    signResultFromServer = data.getSendSmsInfo().getSignResult();
                }

                if (!TextUtils.isEmpty(data.getSendSmsInfo().getCommonTip())) {
                    mView.initCommonTips(data.getSendSmsInfo().getCommonTip());
                }
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String errorCode, @Nullable String msg, @Nullable Void helperControl){
                ToastUtil.showText(msg);
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable e){
                ToastUtil.showText(msg);
            }

            @Override
            @MainThread
            public void onRefuse(){
                // On refusal the SMS input is re-initialised and no message is shown.
                mView.initSMSInput();
            }
        });
    }

    private void digitalConfirmSms() {
        // The request is built from the code typed so far plus the stored sign result, before the
        // attachment check.
        final CPDigitalConfirmSMSParam param = new CPDigitalConfirmSMSParam(recordKey);
        final PayBizData data = new PayBizData();
        data.setActiveCode(mView.getCheckCode());
        data.setSignResult(signResultFromServer);
        param.setOriginBizData(data);

        if (!mView.isAdded()) {
            return;
        }

        NetHelper.certConfirmSmsApi(recordKey, param, new BusinessCallback<VoidResultData, Void>() {
            @MainThread
            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @MainThread
            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable VoidResultData data, @Nullable String msg, @Nullable Void helperControl) {
                // The install work is handed to a worker thread and does not run inside this
                // main-thread callback.
                installCertBackground();
            }

            @MainThread
            @Override
            public void onFailure(int code, @Nullable String errorCode, @Nullable String msg, @Nullable Void helperControl) {
                ToastUtil.showText(msg);

                BuryManager.getEllaRia().e("PaySMSPresenterDigitalCer_onFailure_ERROR", "PaySMSPresenterDigitalCer onFailure 375  code=" + code + " errorCode=" + errorCode + " msg=" + msg + " ");
            }

            @MainThread
            @Override
            public void onException(@NonNull String msg,  @NonNull Throwable e) {
                ToastUtil.showText(msg);

                BuryManager.getEllaRia().e("PAY_SMS_PRESENTER_DIGITAL_CER_DIGITAL_CONFIRM_SMS_ON_FAILURE_EX", "PaySMSPresenterDigitalCer digitalConfirmSms onFailure 390 msg=" + msg);
            }
        });
    }

    private void installCertBackground() {
        // Runs installCert off the main thread. Every view change it makes is therefore posted
        // through runOnUiThread.
        ThreadPoolUtil.getWorkThreadPool().execute(mInstallRunnable);
    }

    private void installCert() {
        // When the check fails it has already scheduled its own toast and navigation, so this just
        // stops.
        if (!checkCertCanuse()){
            return;
        }
        BuryManager.getEllaRia().onEvent("INSTALLING_DIGITAL_CER");
        // The callback methods wrap their work in runOnUiThread, so they work whichever thread
        // CertUtil calls them on.
        CertUtil.checkApplyCertWithWskey(recordKey, mView.getBaseActivity(), new CertUtil.CertInsCodeCallback() {
            @Override
            public void getCertCodeMsg(final boolean z) {
                mView.getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // z reports install success. Either way the status and event are recorded,
                        // and then the navigation below runs.
                        if (z) {
                            BuryManager.getEllaRia().onEvent("INSTALL_DIGITAL_CER_SUCCESS", sourceType);
                            installStatus = "INSTALL_CERT_SUCCESS";
                            mView.getBaseActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showText("安装成功");
                                }
                            });
                        } else {
                            installStatus = "INSTALL_CERT_FAIL";
                            ToastUtil.showText("数字证书安装失败，系统服务异常，请稍后重试");
                            BuryManager.getEllaRia().onEvent("INSTALL_DIGITAL_CERT_FAIL",sourceType +" 数字证书安装失败，系统服务异常，请稍后重试");
                        }
                        // Called after success as well as failure. For example, a
                        // "INSTALL_CERT_FOR_PAY" source goes back in both cases.
                        installCertFailure(sourceType);
                    }
                });
            }

            @Override
            public void getCertError(final int errorCode) {
                mView.getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String  str = "";
                        dismissLoading();
                        // Only error code 0 shows a toast. Every code is logged, and this path
                        // leaves the page open without navigating.
                        if (errorCode == 0){
                            ToastUtil.showText("数字证书安装失败，请您稍后再试");
                            str = "数字证书安装失败，请您稍后再试";
                        }
                        BuryManager.getEllaRia().e("PaySMSPresenterDigitalCer_getCertError_ERROR", "PaySMSPresenterDigitalCer getCertError 359  errorCode=" + errorCode + " " + str);
                    }
                });
            }
        });
    }

    // Only the pay flow requires the secure cert to be usable before installing
    private boolean checkCertCanuse() {
        // The whole condition is true only when sourceType equals "INSTALL_CERT_FOR_PAY". For
        // example, "INSTALL_CERT_FOR_SETTING" or a null source returns true without checking the
        // record.
        if (!"INSTALL_CERT_FOR_SETTING".equals(sourceType) && !"INSTALL_CERT_FOR_PAYMENTCODE".equals(sourceType)
                && "INSTALL_CERT_FOR_PAY".equals(sourceType)) {
            if (RecordStore.getRecord(recordKey).isSecureCertCanUse()) {
                return true;
            }
            // This runs on the worker thread, so the dismiss, toast and navigation are posted to
            // the UI thread, while the event and return happen at once.
            mView.getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    ToastUtil.showText("数字证书安装失败，请您稍后再试");
                    installCertFailure(sourceType);
                }
            });
            BuryManager.getEllaRia().onEvent("INSTALL_DIGITAL_CERT_DEMOTION",sourceType +" 数字证书安装失败，请您稍后再试");
            return false;
        }
        return true;
    }

    private void dismissLoading() {
        // Null-guarded, though mView is final and set in the constructor. Posted callbacks call
        // this after the install finishes.
        if (mView != null) {
            mView.dismissProgress();
        }
    }

    private void installCertFailure(String sourceType) {
        // An empty or null source goes back. A source string matching none of the four branches
        // leaves the page as it is.
        if (TextUtils.isEmpty(sourceType)) {
            mView.back();
        } else if ("INSTALL_CERT_FOR_SETTING".equals(sourceType)) {
            BaseActivity activity = mView.getBaseActivity();
            // Rebuilds the pay-settings fragment. If it can't be built, the activity returns to
            // its entrance instead.
            PaySetPaywayFragment fragment = PaySetPresenter.createFragment(recordKey, activity, mPayData);
            if (fragment != null) {
                activity.backToEntranceOrStartNew(fragment);
            } else {
                activity.backToEntrance();
            }
        } else if ("INSTALL_CERT_FOR_PAY".equals(sourceType)) {
            mView.back();
        } else if ("INSTALL_CERT_FOR_PAYMENTCODE".equals(sourceType)) {
            // For the payment-code source the activity is closed and installStatus is returned to
            // the caller.
            exitQuanoTor(installStatus);
        }
    }

    private void exitQuanoTor(String installStatus) {
        Intent intent = new Intent();
        // The status is returned under the "jdpay_Result" extra with result code 1024, and then
        // the host activity finishes.
        intent.putExtra("jdpay_Result", installStatus);
        mView.getBaseActivity().setResult(1024, intent);
        mView.getBaseActivity().finish();
    }

}

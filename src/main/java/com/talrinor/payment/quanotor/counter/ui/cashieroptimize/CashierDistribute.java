/*
 * Routes a cashier screen's payment actions to the next step of the payment flow. It picks a
 * verification route for the chosen channel, sends the pay request, and opens whatever screen the
 * server response asks for. Callers get an instance from newInstance with a record key, the view,
 * the shared PayData and the pay config. doPayCheck is the main entry: it picks a small-free,
 * face, fingerprint, card-and-phone, password or fallback path. The small-free and fallback paths
 * end in doPay, whose callback branches on the response's next step into risk verification, SMS
 * screens, face guidance, password downgrade, server guidance or the success animation. State is
 * shared through mPayData (back-navigation flag, pay status, saved response) and through a
 * UiFreezeListener, which routes freeze while work runs and unfreeze when it ends; the static
 * toCheckCashier separately builds the first cashier fragment.
 */
package com.talrinor.payment.quanotor.counter.ui.cashieroptimize;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.btfactorsmakeup.BTFactorsMakeupFragment;
import com.talrinor.payment.quanotor.counter.btfactorsmakeup.BTFactorsMakeupPresenter;
import com.talrinor.payment.quanotor.counter.btfactorsmakeup.BTFactorsReplenishModel;
import com.talrinor.payment.quanotor.counter.btfactorsmakeup.BTFactorsReplenishPresenter;
import com.talrinor.payment.quanotor.counter.btfactorsmakeup.BtFactorsReplenishFragment;
import com.talrinor.payment.quanotor.counter.ui.btbrandspliteforexternal.BtBrandUpgrade;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizePresenter;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.CombinePaymentModel;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.CombinePaymentPresenter;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.PayCombinationByFragment;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideVerifyFacePayPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordModel;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordPresenter;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoFragment;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSMode;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSPresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.payloading.interf.BioPayListener;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;

/**
 * Keeps no state of its own beyond the four constructor values; every route reads and writes the
 * shared PayData, and most screen changes go through the hosting activity cast to CounterActivity.
 */
public class CashierDistribute {

    private static final String TAG = "CashierDistribute";

    /**
     * Passed to every fragment, presenter, network call and RecordStore lookup, so that they all
     * act on the same payment record.
     */
    protected final int recordKey;
    @NonNull
    private final CashierOptimizeContract.View mView;
    @NonNull
    private final PayData mPayData;
    @NonNull
    private final LocalPayConfig mPayConfig;

    /**
     * Private, so instances only come from newInstance.
     */
    private CashierDistribute(int recordKey,
                              @NonNull CashierOptimizeContract.View view,
                              @NonNull PayData payData,
                              @NonNull LocalPayConfig payConfig) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = payData;
        mPayConfig = payConfig;
    }

    /**
     * The check itself runs in the hosting activity, which must be a CounterActivity or the cast
     * throws ClassCastException. On finish the payment is complete: back navigation is blocked,
     * the loading animation stops with true and the OK animation plays with false as its second
     * argument. On failure the loading animation stops with false and the pay button is
     * re-enabled, but only while the view is still attached.
     */
    private void checkFacePay(String businessId, String faceToken, @NonNull final UiFreezeListener listener) {
        final BioPayListener payListener = new BioPayListener() {
            @Override
            public void finish(LocalPayResponse payResponse) {
                // The listener is unfrozen first in both callbacks, so the caller's UI lock is
                // released even when the view has already been detached.
                listener.unfreeze();
                mPayData.setCanBack(false);
                mView.stopLoadingAnimation(true);
                mView.startOkAnimation(payResponse, false);
            }

            @Override
            public void failure() {
                listener.unfreeze();
                if (mView.isAdded()) {
                    mView.stopLoadingAnimation(false);
                    mView.updateBtnEnabled(true);
                } else {
                    // When the view is detached, the failure is only logged and no view method is
                    // touched.
                    BuryManager.getEllaRia().w("CASHIER_DISTRIBUTE_E", TAG + " checkFacePay() failure() !mView.isViewAdded()");
                    return;
                }
            }
        };
        // The loading animation starts before the hand-off so it is visible during the face check;
        // the string is only a tag passed to the view.
        mView.startLoadingAnimation("jdFacePay");
        ((CounterActivity) mView.getBaseActivity()).toCheckFace(payListener, true, businessId, faceToken);
    }

    /**
     * Mirrors checkFacePay step for step. Only the animation tag differs, and the activity's
     * fingerprint check is called instead of the face check.
     */
    private void checkFingerPay(@NonNull final UiFreezeListener listener) {
        final BioPayListener payListener = new BioPayListener() {
            @Override
            public void finish(LocalPayResponse payResponse) {
                listener.unfreeze();
                mPayData.setCanBack(false);
                mView.stopLoadingAnimation(true);
                mView.startOkAnimation(payResponse, false);
            }

            @Override
            public void failure() {
                listener.unfreeze();
                if (mView.isAdded()) {
                    mView.stopLoadingAnimation(false);
                    mView.updateBtnEnabled(true);
                } else {
                    BuryManager.getEllaRia().w("CASHIER_DISTRIBUTE_E", TAG + " checkFingerPay() failure() !mView.isViewAdded()");
                    return;
                }
            }
        };
        mView.startLoadingAnimation("fingerprint");
        ((CounterActivity) mView.getBaseActivity()).toCheckFingerprint(payListener, true);
    }

    /**
     * The common password tip in PayData is cleared before the model is initialised, so an older
     * tip is not shown again. The password screen opens only when model.init accepts the data;
     * otherwise nothing is shown. The presenter is built with the fragment and model before start
     * and is not kept here.
     */
    private void checkPassword(@NonNull CPPayInfo payInfo) {
        PayCheckPasswordModel model = new PayCheckPasswordModel();
        mPayData.clearPwdCommonTip();
        if (model.init(mPayData, payInfo)) {
            PayCheckPasswordFragment fragment = new PayCheckPasswordFragment(recordKey, mView.getBaseActivity());
            new PayCheckPasswordPresenter(recordKey, fragment, model, mPayData);
            fragment.start();
        }
    }

    /**
     * Freezes the UI and disables the pay button before any asynchronous work. Channels that need
     * TD signing first ask RiskCodeManager for a risk code and pay from its onFinal callback with
     * the signed data; other channels pay at once with an empty string.
     */
    private void checkSmallFreePay(@NonNull LocalPayConfig.CPPayChannel payChannel, @NonNull CPPayInfo payInfo, @NonNull UiFreezeListener listener) {
        listener.freeze();
        mView.updateBtnEnabled(false);
        if (payChannel.isNeedTdSigned()) {
            RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY",
                    new RiskCodeCallback() {
                        @Override
                        protected void onFinal(int code, String tdSignedData) {
                            doPay(payChannel, payInfo, tdSignedData, listener);
                        }
                    });
        } else {
            doPay(payChannel, payInfo, "", listener);
        }
    }

    private void doPay(@NonNull final LocalPayConfig.CPPayChannel curPayChannel,
                       @NonNull final CPPayInfo payInfo,
                       String tdSignedData,
                       @NonNull final UiFreezeListener listener) {
        listener.freeze();
        payInfo.setTdSignedData(tdSignedData);
        // Example: a small-free channel sends "freepassword". Any other channel sets null
        // explicitly, so a value left by an earlier small-free attempt on the same payInfo does
        // not remain.
        if (curPayChannel.isSmallFree()) {
            payInfo.setPayWayType("freepassword");
        } else {
            payInfo.setPayWayType(null);
        }

        payInfo.setBusinessTypeToPayParam(mPayConfig.getBusinessType());
        payInfo.setConfirmRealNameTag(mPayData.getConfirmRealNameTag());
        NetHelper.pay(recordKey, mView.getBaseActivity(), payInfo,
                new BusinessCallback<LocalPayResponse, ControlInfo>() {
                    @Override
                    @MainThread
                    public void showLoading() {
                        // Back navigation stays blocked while the request is in flight.
                        mPayData.setCanBack(false);
                        mView.startLoadingAnimation("");
                    }

                    @Override
                    @MainThread
                    public void dismissLoading() {
                        // Unfreezing happens before the attached check, so the lock is always
                        // released; back navigation and the button are restored only for an
                        // attached view.
                        listener.unfreeze();
                        if (!mView.isAdded()) {
                            return;
                        }
                        mPayData.setCanBack(true);
                        mView.updateBtnEnabled(true);
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String msg, @NonNull Throwable t) {
                        // A transport-level error marks the payment as failed, stops the loading
                        // animation, shows the message as a toast and re-enables the button.
                        mPayData.setPayStatus("JDP_PAY_FAIL");
                        mView.stopLoadingAnimation(false);
                        ToastUtil.showText(msg);
                        mView.updateBtnEnabled(true);
                        BuryManager.getEllaRia().e("CASHIER_DISTRIBUTE_E", TAG + " doPay() onFailure() message=" + msg + " ");

                    }

                    @Override
                    @MainThread
                    public void onFailure(final int code, @Nullable final String errorCode, @Nullable final String message, @Nullable final ControlInfo control) {

                        // The failure is logged in full before the attached check, so detached
                        // cases are still recorded.
                        BuryManager.getEllaRia().e("CASHIER_DISTRIBUTE_I", TAG + " doPay() onVerifyFailure() message=" + message + " errorCode=" + errorCode + " control=" + control + " ");
                        if (!mView.isAdded()) {
                            BuryManager.getEllaRia().w("CASHIER_DISTRIBUTE_I", TAG + " doPay() onVerifyFailure() !mView.isViewAdded()");
                            return;
                        }
                        mView.stopLoadingAnimation(false);
                        // A dialog is shown only when the control carries a non-empty control
                        // list. Example: control null, or an empty list, leads to a plain toast
                        // with the message instead.
                        if (control != null && !ListUtil.isEmpty(control.getControlList())) {
                            showErrorDialog(payInfo, LocalControlInfo.from(control), message);
                        } else {
                            ToastUtil.showText(message);
                        }
                        mView.updateBtnEnabled(true);

                    }

                    @Override
                    @MainThread
                    public void onSMS(@Nullable LocalPayResponse response, @Nullable String errorCode, @Nullable ControlInfo control) {
                        // This path goes straight to the downlink SMS screen without looking at
                        // the next step.
                        BuryWrapper.onEvent("RISK_REVERSION3");
                        toSMS(response, payInfo);
                    }

                    @Override
                    @MainThread
                    public void onSuccess(@Nullable LocalPayResponse response, @Nullable String errorCode, @Nullable ControlInfo control) {

                        // A null response is only logged; no further branch runs.
                        if (response == null) {
                            BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "pay");
                            BuryManager.getEllaRia().e("CASHIER_DISTRIBUTE_E", TAG + " doPay() onSuccess() data == null");
                            return;
                        }
                        if (!mView.isAdded()) {
                            BuryManager.getEllaRia().w("CASHIER_DISTRIBUTE_E", TAG + " doPay() onSuccess() !mView.isViewAdded()");
                            return;
                        }

                        // Risk verification is checked first, so it takes precedence over every
                        // next-step string tested below.
                        if (RiskVerifyManager.needNewRisk(response.getNextStep())) {
                            toRiskVerify(response, payInfo, curPayChannel);
                        } else {
                            // In server-guided mode, SMS-verification responses are saved in
                            // PayData before branching, so the later steps can read them.
                            if (mPayData.isGuideByServer()) {
                                // 保存短信验证所需的支付响应
                                if (LocalPayResponse.smsVerify(response.getNextStep())) {
                                    mPayData.setPayResponse(response);
                                }
                            }

                            // The next step picks the screen. "ConfirmUpSMS" opens the uplink SMS
                            // screen; the down-SMS and down-voice steps open the ordinary SMS
                            // screen; "FaceDetect" and "JDP_CHECKPWD" are handled below; any other
                            // value counts as an end state.
                            if ("ConfirmUpSMS".equals(response.getNextStep())) {
                                BuryManager.getEllaRia().i("CASHIER_DISTRIBUTE_I", TAG + " doPay() onSuccess() 上行短信");
                                toUPSMS(response, payInfo);
                            } else if ("InputRiskDownSMS".equals(response.getNextStep())
                                    || "InputRiskDownVoice".equals(response.getNextStep())) {
                                BuryManager.getEllaRia().i("CASHIER_DISTRIBUTE_I", TAG + " doPay() onSuccess() 下行短信");
                                toSMS(response, payInfo);
                            } else if ("FaceDetect".equals(response.getNextStep())) {
                                // The response is saved before the face guide is built. Loading
                                // stops and the button is re-enabled because the user continues on
                                // the new screen.
                                mPayData.setPayResponse(response);
                                GuideOpenFacePayFragment guideOpenFacePayFragment = GuideOpenFacePayFragment.create(recordKey, mView.getBaseActivity(), false);
                                new GuideVerifyFacePayPresenter(recordKey, guideOpenFacePayFragment, payInfo, mPayData);
                                mPayData.getControlViewUtil().setComePayGuide(false);
                                guideOpenFacePayFragment.start();
                                mView.stopLoadingAnimation(false);
                                mView.updateBtnEnabled(true);
                                BuryManager.getEllaRia().i("CASHIER_DISTRIBUTE_I", TAG + " doPay() onSuccess()  人脸验证");
                            } else if ("JDP_CHECKPWD".equals(response.getNextStep())) {
                                // The loading animation stops with true here, unlike the false
                                // used for the other hand-offs. The response is saved before the
                                // activity opens the password check for the same payInfo.
                                mView.stopLoadingAnimation(true);
                                ((CounterActivity) mView.getBaseActivity()).initBury(mPayData);
                                mPayData.setPayResponse(response);
                                ((CounterActivity) mView.getBaseActivity()).toPayCheck(payInfo);
                                BuryManager.getEllaRia().i("CASHIER_DISTRIBUTE_I", TAG + " doPay() onSuccess() 免密降级");
                            } else {
                                // In server-guided mode the guide info is always saved. Only a
                                // small-free channel whose next step is "JDP_FINISH", "Success" or
                                // "Finish" counts as paid; every other case goes to guideByServer.
                                // Example: small-free with "Success" plays the OK animation, while
                                // a non-small-free channel with "Success" goes to guideByServer.
                                if (mPayData.isGuideByServer()) {
                                    mPayData.saveServerGuideInfo(response);
                                    if (curPayChannel.isSmallFree()) {
                                        String payResult = response.getNextStep();
                                        if ("JDP_FINISH".equals(payResult)
                                                || "Success".equals(payResult)
                                                || "Finish".equals(payResult)) {
                                            mPayData.setPayStatus("JDP_PAY_SUCCESS");
                                            mPayData.setCanBack(false);
                                            mView.startOkAnimation(response, true);
                                        } else {
                                            mView.stopLoadingAnimation(true);
                                            guideByServer(response, payInfo, LocalControlInfo.from(control), errorCode);
                                        }
                                    } else {
                                        mView.stopLoadingAnimation(true);
                                        guideByServer(response, payInfo, LocalControlInfo.from(control), errorCode);
                                    }
                                } else {
                                    // Outside server-guided mode, every remaining next step counts
                                    // as success; the OK animation's flag says whether the channel
                                    // was small-free.
                                    mPayData.setPayStatus("JDP_PAY_SUCCESS");
                                    mPayData.setCanBack(false);
                                    mView.startOkAnimation(response, curPayChannel.isSmallFree());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Packs the response, the PayData, the control info and the current fragment into a
     * ServerGuideInfo, and lets GuideByServerUtil choose the screen. The errorCode argument is
     * stored as the error message.
     */
    private void guideByServer(LocalPayResponse payResponse, @NonNull CPPayInfo payInfo, @Nullable LocalControlInfo controlInfo, String errorCode) {
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
        serverGuideInfo.setPayData(mPayData);
        serverGuideInfo.setErrorMessage(errorCode);
        serverGuideInfo.setNextStep(payResponse.getNextStep());
        serverGuideInfo.setData(payResponse);
        serverGuideInfo.setControlInfo(controlInfo);
        serverGuideInfo.setFragment(mView.getBaseFragment());
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, payInfo);
    }

    /**
     * The only way to create an instance.
     */
    public static CashierDistribute newInstance(int recordKey,
                                                @NonNull CashierOptimizeContract.View view,
                                                @NonNull PayData payData,
                                                @NonNull LocalPayConfig payConfig) {
        return new CashierDistribute(recordKey, view, payData, payConfig);
    }

    /**
     * Dialog reporting is set up first. The dialog's show and dismiss hooks do nothing; the main
     * button forwards the clicked error info to control.onButtonClick with the current fragment,
     * PayData and payInfo, and does nothing when control is null. Whether and how the dialog
     * appears is left to the activity's processErrorControl.
     */
    private void showErrorDialog(@NonNull final CPPayInfo payInfo, final LocalControlInfo control, String message) {
        ((CounterActivity) mView.getBaseActivity()).initDialogBury(control);
        final PayNewErrorDialog dialog = new PayNewErrorDialog(this.recordKey, mView.getBaseActivity());
        dialog.setControlListner(new PayNewErrorDialog.ControlListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onMainClick(LocalControlInfo.ErrorInfo errinfo) {
                if (control != null) {
                    control.onButtonClick(recordKey, mView.getBaseFragment(), errinfo, mPayData, payInfo);
                }
            }
        });
        ((CounterActivity) mView.getBaseActivity()).processErrorControl(message, control, dialog);
    }

    /**
     * Returns null, after logging, when PayData has no pay config. Otherwise the isNewCashier flag
     * chooses between the optimized cashier and the older pay-info screen. Each branch wires a
     * model, fragment and presenter and returns the fragment unstarted, so the caller must start
     * or show it.
     */
    @Nullable
    public static BaseFragment toCheckCashier(int recordKey, @NonNull BaseActivity activity, @NonNull PayData payData) {
        LocalPayConfig payConfig = payData.getPayConfig();
        if (payConfig == null) {
            BuryManager.getEllaRia().e("CASHIER_DISTRIBUTE_E", TAG + " toCheckCashier() payData.getPayConfig() == null");
            return null;
        }

        if (payData.getPayConfig().isNewCashier()) {
            final CashierOptimizeModel model = new CashierOptimizeModel(recordKey, payData.getPayConfig(), payData);
            final CashierOptimizeFragment fragment = CashierOptimizeFragment.newInstance(recordKey, activity);
            new CashierOptimizePresenter(recordKey, fragment, model);
            return fragment;
        } else {
            final PayInfoModel model = PayInfoModel.getModel(recordKey, payData.getPayConfig(), payData.getOrderPayParam());
            final PayInfoFragment fragment = PayInfoFragment.newInstance(recordKey, activity);
            new PayInfoPresenter(recordKey, fragment, payData, model);
            return fragment;
        }
    }

    /**
     * The response is saved in PayData first, so the verification flow can read it. Verification
     * uses the non-full view, no bank-card check and the current channel. Loading stops and the
     * button is re-enabled once the hand-off is made.
     */
    private void toRiskVerify(@NonNull LocalPayResponse payResponse, @NonNull CPPayInfo payInfo, LocalPayConfig.CPPayChannel curPayChannel) {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", TAG + " toRiskVerify() payData == null");
            return;
        }
        mPayData.setPayResponse(payResponse);
        final RiskVerifyInfo verifyInfo = new RiskVerifyInfo(mPayData, payResponse, payInfo);
        verifyInfo.setUseFullView(false);
        verifyInfo.setBankCardVerify(false);
        verifyInfo.setCurrentChannel(curPayChannel);
        RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), verifyInfo);
        mView.stopLoadingAnimation(false);
        mView.updateBtnEnabled(true);
    }

    /**
     * A null response does nothing at all, so the loading animation and button are left as they
     * were. For a non-null response, isSYL chooses the protocol SMS screen (created with true);
     * otherwise the ordinary SMS screen is used. Both use the non-full view and are shown through
     * the activity's toSMS.
     */
    private void toSMS(LocalPayResponse response, CPPayInfo payInfo) {
        if (response != null) {
            mPayData.getControlViewUtil().setUseFullView(false);
            if (response.isSYL()) {
                final PayProtocolSMSFragment fragment = new PayProtocolSMSFragment(recordKey, mView.getBaseActivity(), true);
                final PayProtocolSMSMode model = new PayProtocolSMSMode(mPayData, payInfo, response);
                model.setUseFullView(false);
                new PayProtocolSMSPresenter(recordKey, fragment, mPayData, model);
                ((CounterActivity) mView.getBaseActivity()).toSMS(fragment);
            } else {
                PaySMSFragment fragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
                SMSModel model = SMSModel.getSMSModel(mPayData, payInfo, response);
                model.setUseFullView(false);
                new PaySMSPresenter(recordKey, fragment, mPayData, model);
                ((CounterActivity) mView.getBaseActivity()).toSMS(fragment);
            }
            mView.stopLoadingAnimation(false);
            mView.updateBtnEnabled(true);
        }
    }

    /**
     * Builds the same way as the ordinary SMS branch of toSMS, but with the uplink fragment and
     * presenter; a null response again does nothing.
     */
    private void toUPSMS(LocalPayResponse response, CPPayInfo payInfo) {
        if (response != null) {
            mPayData.getControlViewUtil().setUseFullView(false);
            PayUPSMSFragment fragment = PayUPSMSFragment.create(recordKey, mView.getBaseActivity());
            SMSModel model = SMSModel.getSMSModel(mPayData, payInfo, response);
            model.setUseFullView(false);
            new PayUPSMSPresenter(recordKey, fragment, mPayData, model);
            ((CounterActivity) mView.getBaseActivity()).toSMS(fragment);
            mView.stopLoadingAnimation(false);
            mView.updateBtnEnabled(true);
        }
    }

    /**
     * The channel flags are tested in a fixed order, and the first match wins. Example: a channel
     * that is both small-free and needs face takes the small-free path. The card-and-phone and
     * password paths unfreeze at once after opening their screen. The payment paths release the
     * lock from their own callbacks.
     */
    public void doPayCheck(@NonNull LocalPayConfig.CPPayChannel curPayChannel, @NonNull CPPayInfo payInfo, @NonNull UiFreezeListener freezeListener) {
        if (curPayChannel.isSmallFree()) {
            BuryManager.getEllaRia().i("CASHIER_DISTRIBUTE_I", TAG + " doPayCheck() ，免密验证");
            checkSmallFreePay(curPayChannel, payInfo, freezeListener);
        } else if (curPayChannel.isNeedCheckFace()) {
            BuryManager.getEllaRia().i("CASHIER_DISTRIBUTE_I", TAG + " doPayCheck() 检测人脸");
            String businessId = mPayConfig.getFaceBusinessId();
            String faceToken = mPayConfig.getFaceToken();
            checkFacePay(businessId, faceToken, freezeListener);
        } else if (curPayChannel.isNeedCheckFingerprint()) {
            BuryManager.getEllaRia().i("CASHIER_DISTRIBUTE_I", TAG + " doPayCheck() 检测指纹");
            checkFingerPay(freezeListener);
        } else if (curPayChannel.isNeedCheckCardNumberAndPhone()) {
            BuryManager.getEllaRia().i("CASHIER_DISTRIBUTE_I", TAG + " doPayCheck() 无感绑卡卡号和手机号确认");
            ((CounterActivity) mView.getBaseActivity()).toCheckCardAndPhone(curPayChannel.getDefaultPayInfo(), mView.getBaseFragment(), false);
            freezeListener.unfreeze();
        } else if (curPayChannel.needCheck()) {
            BuryManager.getEllaRia().i("CASHIER_DISTRIBUTE_I", TAG + " doPayCheck() 短密验证");
            checkPassword(payInfo);
            freezeListener.unfreeze();
        } else {
            // When no flag matches, the channel is sent down the free-payment path; doPay still
            // sets the pay-way type to null unless the channel is small-free.
            BuryManager.getEllaRia().i("CASHIER_DISTRIBUTE_I", TAG + " doPayCheck() 兜底免密验证");
            checkSmallFreePay(curPayChannel, payInfo, freezeListener);
        }
    }

    /**
     * When the config supports quick card binding, a CounterPresenter with the configured timeout
     * is tried first. If its check passes, the quick card query runs and this method returns.
     * Otherwise, or without quick binding, the bind-card screen opens, but only if checkModelData
     * accepts the model.
     */
    public void toAddNewCard() {
        if (mPayConfig.isSupQuickBindCard()) {
            final CounterPresenter counterPresenter = new CounterPresenter(recordKey, mView.getBaseActivity(), mPayData, true, mPayConfig.getQuickBindCardTimeout());
            if (!counterPresenter.isCheckFail()) {
                counterPresenter.queryQuickToCardInfo();
                return;
            }
        }
        final CardOptimizeModel model = new CardOptimizeModel(recordKey, mPayData, mView.getBaseActivity().getString(R.string.jp_card_title_bindcard));
        if (CardOptimizeModel.checkModelData(model)) {
            final CardOptimizeFragment fragment = CardOptimizeFragment.create(recordKey, mView.getBaseActivity(), mPayData);
            new CardOptimizePresenter(recordKey, fragment, mPayData, model);
            fragment.start();
        }
    }

    /**
     * Logs the upgrade event, then hands the payment info and channel to BtBrandUpgrade for its
     * query.
     */
    public void toBtBrandUpgrade(@NonNull final CPPayInfo payInfo, @NonNull final LocalPayConfig.CPPayChannel payChannel) {
        BuryManager.getEllaRia().onEvent("BT_EXTERNAL_UPGRADE_EVOKR");
        final BtBrandUpgrade upgrade = new BtBrandUpgrade(recordKey, mView.getBaseActivity(), mPayData, payInfo, payChannel);
        upgrade.upgradeQuery();
    }

    /**
     * Needs the Record stored under recordKey; a missing record is logged and the listener is left
     * untouched. External records get the replenish screen and others the makeup screen, both fed
     * from the channel's collect info. In both, onNext re-enters doPayCheck with the same channel,
     * payInfo and listener, and onCancel unfreezes. The freeze is applied right after the fragment
     * starts.
     */
    public void toBtCollectInfo(@NonNull final LocalPayConfig.CPPayChannel payChannel, @NonNull final CPPayInfo payInfo, @NonNull final UiFreezeListener listener) {
        final Record record = RecordStore.getRecord(recordKey);
        if (record == null) {
            BuryManager.getEllaRia().e("CASHIER_DISTRIBUTE_E", TAG + " toBtCollectInfo() record is null");
            return;
        }

        if (record.isExternal()) {
            final BtFactorsReplenishFragment fragment = new BtFactorsReplenishFragment(recordKey, mView.getBaseActivity());
            final BTFactorsReplenishModel model = new BTFactorsReplenishModel(recordKey, payChannel.getBtCollectInfo(), payChannel);
            new BTFactorsReplenishPresenter(recordKey, fragment, model, mPayData, new BTFactorsReplenishPresenter.Callback() {
                @Override
                public void onNext() {
                    doPayCheck(payChannel, payInfo, listener);
                }

                @Override
                public void onCancel() {
                    listener.unfreeze();
                }
            });
            fragment.start();
            listener.freeze();

            // This event is sent only for external records.
            BuryManager.getEllaRia().onEvent("CASHIER_PAY_ACTION_BT_COLLECTION_INFO");
        } else {
            final BTFactorsMakeupFragment fragment = new BTFactorsMakeupFragment(recordKey, mView.getBaseActivity());
            new BTFactorsMakeupPresenter(recordKey, fragment, payChannel.getBtCollectInfo(), payChannel, new BTFactorsMakeupPresenter.Callback() {
                @Override
                public void onNext() {
                    doPayCheck(payChannel, payInfo, listener);
                }

                @Override
                public void onCancel() {
                    listener.unfreeze();
                }
            });
            fragment.start();
            listener.freeze();
        }
    }

    /**
     * Quick credit info is queried only when the CounterPresenter built from payInfo passes its
     * check; otherwise the failure is logged and nothing is shown.
     */
    public void toBtQuick(@NonNull final CPPayInfo payInfo) {
        final CounterPresenter counterPresenter = new CounterPresenter(recordKey, mView.getBaseActivity(), payInfo, mPayData, true);
        if (counterPresenter.isCheckFail()) {
            BuryManager.getEllaRia().e("CASHIER_DISTRIBUTE_E", TAG + " toBtQuick() counterPresenter.isCheckFail()");
            return;
        }

        counterPresenter.queryBtFastInfo();
    }

    /**
     * Fetches combination-payment info for PayData's business type and the given parameter, with
     * the view's progress indicator shown and dismissed around the request. Errors and failures
     * only toast and log. A non-null response is stored in PayData before the combination screen
     * is built from it; a null one is only logged.
     */
    public void toComBinPay(@NonNull String combinInfoParam) {
        NetHelper.getCombinInfo(recordKey, mPayData.getBusinessType(), combinInfoParam,
                new BusinessCallback<LocalPayCombinationResponse, Void>() {
                    @Override
                    @MainThread
                    public void showLoading() {
                        mView.showProgress();
                    }

                    @Override
                    @MainThread
                    public void dismissLoading() {
                        mView.dismissProgress();
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String msg, @NonNull final Throwable t) {
                        ToastUtil.showText(msg);
                        BuryManager.getEllaRia().e("CASHIER_DISTRIBUTE_E", TAG + " toComBinPay onException()  msg=" + msg);
                    }

                    @Override
                    @MainThread
                    public void onFailure(final int code, @Nullable final String errorCode, @Nullable final String msg, @Nullable final Void ctrl) {
                        ToastUtil.showText(msg);
                        BuryManager.getEllaRia().e("CASHIER_DISTRIBUTE_E", TAG + " toComBinPay onFailure()  code=" + code + " errorCode=" + errorCode + " msg=" + msg + " ctrl=" + ctrl + " ");
                    }

                    @Override
                    @MainThread
                    public void onSuccess(@Nullable final LocalPayCombinationResponse payResponse, @Nullable final String errorCode, @Nullable final Void ctrl) {
                        if (payResponse != null) {
                            mPayData.setCombinationResponse(payResponse);
                            CombinePaymentModel model = CombinePaymentModel.getModel(payResponse);
                            PayCombinationByFragment fragment = PayCombinationByFragment.getInstance(recordKey, mView.getBaseActivity());
                            new CombinePaymentPresenter(recordKey, mPayData, model, fragment);
                            fragment.start();
                        } else {
                            BuryManager.getEllaRia().e("CASHIER_DISTRIBUTE_E", TAG + " toComBinPay() onSuccess data == null");
                        }
                    }
                });
    }

    /**
     * Delegates to QuickCardTypeQyery with the channel's token.
     */
    public void toQuickCard(@NonNull LocalPayConfig.CPPayChannel payChannel) {
        new QuickCardTypeQyery(recordKey, mView.getBaseActivity(), mPayData).queryQuickCardTypeInfo(payChannel.getToken());
    }
}

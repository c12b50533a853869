/*
 * Runs the password step of a payment: it sets up the page, gathers the entered password and CVV
 * into a pay request, sends it, and routes the result to the next screen. start() fills the view
 * from the model. payAction() may first fetch a risk code, then calls doPay(), which builds a
 * request from collectPageData() and hands a callback to NetHelper.pay. The callback clears the
 * input and picks one of these: risk verification, uplink SMS, downlink SMS or voice, face check,
 * server guidance, or plain success. The shared PayData carries the response, status and
 * back-button state to later screens. mPayResponseData keeps the last response for finishPay().
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckpassword;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.StaticResource;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideVerifyFacePayPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.retrievepwd.RetrievePwdPay;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterCombine;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSPresenterCombine;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;

/**
 * Every tracking call checks the same order of password kinds: the mobile (short) password first,
 * then the PC (long) password, and only when the model says a password check is needed.
 */
public class PayCheckPasswordPresenter implements PayCheckPasswordContract.Presenter {
    private static final String TAG = "PayCheckPasswordPresenter";

    /**
     * Passed to RecordStore, NetHelper, the fragments and the follow-up presenters, so every step
     * works on the same payment record.
     */
    private final int recordKey;
    private PayCheckPasswordContract.View mView;
    private PayCheckPasswordModel mModel;
    private PayData mPayData;

    /**
     * Set to true only in the plain-success branch of onSuccess; isPaySuccess() reports it.
     */
    private boolean isPaySuccess = false;
    /**
     * Holds the last non-null response received while the view was attached; finishPay() passes it
     * on and gets null if no such response has arrived yet.
     */
    private LocalPayResponse mPayResponseData;

    /**
     * Registering with the view here means every view callback reaches this instance once it is
     * built.
     */
    public PayCheckPasswordPresenter(int recordKey, @NonNull PayCheckPasswordContract.View view, @NonNull PayCheckPasswordModel model, @NonNull PayData payData) {
        this.recordKey = recordKey;
        this.mView = view;
        this.mModel = model;
        this.mPayData = payData;
        view.setPresenter(this);
    }

    /**
     * The missing-channel check only logs and tracks; the payment still goes ahead and takes the
     * unsigned path below.
     */
    @Override
    public void payAction() {
        if (mModel.getPayInfo().getPayChannel() == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "PayCheckPasswordPresenter getPayChannel is null");
            BuryManager.getEllaRia().e("PAYCHECKPASSWORDPRESENTER_ERROR",
                    "PayCheckPasswordPresenter payAction() getPayChannel is null ");
        }
        BuryManager.getEllaRia().onClick(
                "PAY_CHECK_PASSWORD_PRESENTER_PAY_ACTION_C", PayCheckPasswordPresenter.class);
        // A payment only waits for an asynchronous risk code when the channel asks for TD signing;
        // otherwise doPay runs at once with an empty security string.
        if (mModel.getPayInfo() != null && mModel.getPayInfo().getPayChannel() != null && mModel.getPayInfo().getPayChannel().isNeedTdSigned()) {
            payWithTDString();
        } else {
            payWithoutTDString();
        }
    }

    @Override
    public boolean useShortPassword() {
        return mModel.isHasMobilePwd();
    }

    @Override
    public void onDestroy() {
        // The mobile password wins over the PC password; with neither, or when no check is needed,
        // no close event is sent. onCreate and onPasswordInput follow the same pattern.
        if (mModel.isNeedCheckPwd()) {
            if (mModel.isHasMobilePwd()) {
                BuryManager.getEllaRia().onPage("PAY_SHORTPOSSWD_PAGE_CLOSE", PayCheckPasswordFragment.class);
            } else if (mModel.isHasPcPwd()) {
                BuryManager.getEllaRia().onPage("PAY_LONGPOSSWD_PAGE_CLOSE", PayCheckPasswordFragment.class);
            }
        }
    }

    /**
     * Sends the page-open event and an info log for the kind of password shown.
     */
    @Override
    public void onCreate() {
        if (mModel.isNeedCheckPwd()) {
            if (mModel.isHasMobilePwd()) {
                BuryManager.getEllaRia().onPage("PAY_SHORTPOSSWD_PAGE_OPEN", PayCheckPasswordFragment.class);
                BuryManager.getEllaRia().i("PAYCHECKPASSWORDPRESENTER_INFO",
                        "PayCheckPasswordPresenter onCreate() has mobilepwd");
            } else if (mModel.isHasPcPwd()) {
                BuryManager.getEllaRia().onPage("PAY_LONGPOSSWD_PAGE_OPEN", PayCheckPasswordFragment.class);
                BuryManager.getEllaRia().i("PAYCHECKPASSWORDPRESENTER_INFO",
                        "PayCheckPasswordPresenter onCreate() has longpwd");
            }
        }
    }

    /**
     * Tracks each input event against the same short- or long-password page as onCreate.
     */
    @Override
    public void onPasswordInput() {
        if (mModel.isNeedCheckPwd()) {
            if (mModel.isHasMobilePwd()) {
                BuryManager.getEllaRia().onClick("PAY_SHORTPOSSWD_PAGE_INPUT",
                        PayCheckPasswordFragment.class);
            } else if (mModel.isHasPcPwd()) {
                BuryManager.getEllaRia().onClick("PAY_LONGPOSSWD_PAGE_INPUT",
                        PayCheckPasswordFragment.class);
            }
        }
    }

    @Override
    public void onForgetPwd(String url) {
        BuryManager.getEllaRia().onClick("PAY_CHECK_PASSWORD_PRESENTER_ON_FORGET_PWD_C",
                PayCheckPasswordPresenter.class);
        // With the "pwdFace" switch, password recovery starts in-app on a new CPPayInfo built from
        // the model's; any other value opens the given URL in the counter activity.
        if ("pwdFace".equals(mModel.getPwdFaceSwitch())) {
            BuryManager.getEllaRia().onEvent("RETRIEVE_PWD_GUIDE_FORGET_ENTRANCE");
            CPPayInfo mCPPayInfo = new CPPayInfo(mModel.getCPPayInfo());
            new RetrievePwdPay(recordKey, mView.getBaseActivity(),
                    mView.getBaseFragment(), mPayData, mCPPayInfo).toRetrievePwd();
        } else {
            ((CounterActivity) mView.getBaseActivity()).openUrl(url, false);
        }
    }

    @Override
    public void onControlButtonClick(LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo buttonInfo) {
        // The control info handles the button itself and gets the record, the hosting fragment,
        // the shared pay data and the pay info.
        controlInfo.onButtonClick(this.recordKey, mView.getBaseFragment(), buttonInfo, mPayData, mModel.getPayInfo());
    }

    /**
     * Returns null only when all three fields are null. Empty strings still give a request, but an
     * empty field is not written, so the value built from the model stays. For example, mobile
     * "123456", PC null and CVV "" give a copy with only the mobile password set.
     */
    @Nullable
    private CPPayInfo collectPageData() {
        String mobilePayPwd = mView.getMobilePwd();
        String pcPayPwd = mView.getPcPwd();
        String cvv2 = mView.getCVV2();

        if (mobilePayPwd == null && pcPayPwd == null && cvv2 == null) {
            BuryManager.getEllaRia().e("PAYCHECKPASSWORDPRESENTER_ERROR",
                    "PayCheckPasswordPresenter collectPageData() mobilePayPwd == null && pcPayPwd == null && cvv2 == null ");
            return null;
        }

        CPPayInfo modelCPPayInfo = mModel.getCPPayInfo();
        // The entered values go into a new CPPayInfo built from the model's, not into the model's
        // object.
        CPPayInfo cpPayParam = new CPPayInfo(modelCPPayInfo);
        if (!TextUtils.isEmpty(mobilePayPwd)) {
            cpPayParam.setMobilePayPwd(mobilePayPwd);
        }
        if (!TextUtils.isEmpty(pcPayPwd)) {
            cpPayParam.setPcPwd(pcPayPwd);
        }
        if (!TextUtils.isEmpty(cvv2)) {
            // The card info is created only when needed, so a CVV can be stored even when the
            // model had no card info.
            PayBizData.BankCardInfo bankCardInfo = cpPayParam.getBankCardInfo();
            if (bankCardInfo == null) {
                bankCardInfo = new PayBizData.BankCardInfo();
                cpPayParam.setBankCardInfo(bankCardInfo);
            }
            bankCardInfo.setCvv2(cvv2);
        }
        if (mModel.getAddressInfo() != null) {
            cpPayParam.setAddressInfo(mModel.getAddressInfo());
        }
        if (mModel.isBizMethodNoSplice()) {
            cpPayParam.setBizMethodNoSplice(true);
        }

        // When the model holds a token, it is written onto the copy's pay channel, so that channel
        // must exist in this case.
        if (!TextUtils.isEmpty(mModel.getToken())) {
            cpPayParam.getPayChannel().setToken(mModel.getToken());
        }
        return cpPayParam;
    }

    /**
     * Only the password fields are cleared. The CVV and other view state stay as they are.
     */
    private void clearPageData() {
        mView.clearPwd();
    }

    @Override
    public void start() {

        mView.initView();
        mView.resetView();

        StaticResource.Data shadingPic = mModel.getShadingPic();
        if (shadingPic != null && !TextUtils.isEmpty(shadingPic.shadingUrl)) {
            mView.setShading(shadingPic.shadingUrl);
        } else {
            mView.setShading(null);
        }

        String title;
        // The title is chosen in order: CVV plus any password takes the first string, a mobile
        // password alone takes the second, and everything else takes the third, including a PC
        // password alone.
        if (mModel.isPayNeedCvv() && (mModel.isHasMobilePwd() || mModel.isHasPcPwd())) {
            title = mView.getResourceString(2131820947);
        } else if (mModel.isHasMobilePwd()) {
            title = mView.getResourceString(2131820946);
        } else {
            title = mView.getResourceString(2131820953);
        }
        mView.setTitle(title);

        setCommonTip();

        // The CVV field is shown on its own test. At most one password field follows, with mobile
        // over PC, and showMobilePwd is told whether the CVV field is also there.
        if (mModel.isPayNeedCvv()) {
            mView.showCvv();
        }
        if (mModel.isHasMobilePwd()) {
            mView.showMobilePwd(mModel.isPayNeedCvv(), mModel.getModifyPwdUrl());
        } else if (mModel.isHasPcPwd()) {
            mView.showPcPwd(mModel.getModifyPcPwdUrl());
        }

        showSureButton();
        mView.setSureButtonClick();

        // Whether to hide the brand logo is read from the stored record for this payment, not from
        // the model.
        if (RecordStore.getRecord(recordKey).isHideBrand()) {
            mView.hideBottomLogo();
        }

        mView.requestFocus();

        mView.setBottomDesc(mModel.getPayBottomDesc());

        mView.clickBlankSpaceHideKeyboard();

    }

    @Override
    public void finishPay() {
        ((CounterActivity) mView.getBaseActivity()).finishPay(mPayResponseData);
    }

    /**
     * 指纹降权且带有指纹签名数据时展示降级提示文案，否则展示 common_tip 文案
     */
    private void setCommonTip() {
        String tip;
        if (mModel.getCPPayInfo() != null && mModel.isFingerDowngrade() && !(TextUtils.isEmpty(mModel.getCPPayInfo().getFidoSignedData()))) {
            tip = mView.getResourceString(2131822758);
        } else {
            tip = mModel.getTip();
        }
        mView.setCommonTipView(tip);
    }

    /**
     * CVV pages always get the CVV label. A page with only a PC password gets the plain pay label.
     * A mobile-only page without CVV gets no call here and keeps the view's default button.
     */
    private void showSureButton() {
        String purePayString = mView.getResourceString(2131822719);
        if (mModel.isPayNeedCvv()) {
            String buttonString2 = mView.getResourceString(2131822860);
            mView.showSureButton(buttonString2);
        } else if (mModel.isHasPcPwd() && !mModel.isHasMobilePwd()) {
            mView.showSureButton(purePayString);
        }
    }

    /**
     * The callback's result code is not checked: whatever code arrives, onFinal passes the
     * returned string to doPay as the TD signed data.
     */
    public void getJDTDSecurityStringByType() {
        RiskCodeCallback callback = new RiskCodeCallback() {
            @Override
            protected void onFinal(int code, String securityString) {
                doPay(securityString);
            }
        };

        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(this.recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", callback);
    }

    @Override
    public void payWithoutTDString() {
        // An empty string means no TD signing; it is still set on the request in doPay.
        doPay("");
    }

    @Override
    public void payWithTDString() {
        getJDTDSecurityStringByType();
    }

    /**
     * If collectPageData returns null, the method returns before the network call, so no loading
     * is shown and the page stays as it is.
     */
    private void doPay(String jdTDSecurityString) {
        final CPPayInfo param = collectPageData();
        if (param == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "doPay() param == null ");
            BuryManager.getEllaRia().e("PAYCHECKPASSWORDPRESENTER_ERROR",
                    "PayCheckPasswordPresenter doPay() param == null ");
            return;
        }

        param.setTdSignedData(jdTDSecurityString);
        // The FIDO signed data always comes from the model's pay info, not from the page input.
        param.setFidoSignedData(mModel.getCPPayInfo().getFidoSignedData());
        // The external risk check from an earlier pay response is carried over only when it is
        // non-empty.
        if (mPayData != null && mPayData.getPayResponse() != null
                && !TextUtils.isEmpty(mPayData.getPayResponse().getExternalRiskCheck())) {
            param.setExternalRiskCheck(mPayData.getPayResponse().getExternalRiskCheck());
        }
        if (mPayData != null && mPayData.getPayConfig() != null) {
            param.setCouponPayInfoForBusinessType(mPayData.getPayConfig().getDefaultChannel(), mPayData.getBusinessType());
        }
        // Every branch of this callback that goes on after the attachment check clears the input
        // and closes the loading view. The one exception is plain success, which plays the success
        // animation instead.
        NetHelper.pay(recordKey, mView.getBaseActivity(), param, new BusinessCallback<LocalPayResponse, ControlInfo>() {

            @MainThread
            @Override
            public void showLoading() {
                // The loading style follows useShortPassword(), matching the close and success
                // calls below.
                mView.loadingShowOrAnimationStart(useShortPassword());
            }

            @MainThread
            @Override
            public void dismissLoading() {
                // Only the back button is turned back on here; closing the loading view is left to
                // each outcome handler.
                mPayData.setCanBack(true);
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable final LocalPayResponse response, @Nullable String desc, @Nullable ControlInfo singleControl) {
                // The verify type is read from the request that was sent, so tracking matches the
                // password kind that was actually submitted.
                int type = param.getVerifyType();
                // A null response counts as a failure for tracking; while the page is attached the
                // loading view is closed and the entered password is cleared.
                if (response == null) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "server data return null");
                    withFailBury(type, "server data return null");
                    BuryManager.getEllaRia().e("PAYCHECKPASSWORDPRESENTER_ERROR", "PayCheckPasswordPresenter doPay() onSuccess() data == null ");
                    if (mView.isAdded()) {
                        mView.clearPwd();
                        mView.loadingCloseOrAnimationStop(useShortPassword());
                    }
                    return;
                }

                // 1：短密，2：长密
                switch (type) {
                    // Types other than 1 and 2 send no success event.
                    case 1:
                        BuryManager.getEllaRia().onMethodSuccess("PAY_SHORTPOSSWD_PAGE_SUCC");
                        break;
                    case 2:
                        BuryManager.getEllaRia().onMethodSuccess("PAY_LONGPOSSWD_PAGE_SUCC");
                        break;
                }
                if (param.isRaiseAndPay()) {
                    // 埋点：提额+直接支付 支付成功
                    BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_PAY_SUCCESS");
                }

                // A detached view stops everything after tracking: the response is not stored and
                // no navigation happens.
                if (!mView.isAdded()) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "!mView.isViewAdded()");
                    BuryManager.getEllaRia().e("PAYCHECKPASSWORDPRESENTER_ERROR", "PayCheckPasswordPresenter doPay() onSuccess() "
                            + "param is null");
                    return;
                }
                // The input is cleared and the response stored before routing, so every later
                // branch and finishPay() see it.
                clearPageData();
                mPayResponseData = response;

                // The new risk-verification flow takes priority over every nextStep string check
                // below.
                if (RiskVerifyManager.needNewRisk(response.getNextStep())) {
                    toRiskVerify(response, param);
                    return;
                }

                // In server-guided payments, an SMS step is stored on PayData first, then handled
                // by the SMS checks that follow.
                if (mPayData.isGuideByServer() && (LocalPayResponse.smsVerify(response.getNextStep()))) {
                    mPayData.setPayResponse(response);
                }

                // "ConfirmUpSMS" leads to the uplink SMS screen. The next check sends
                // "InputRiskDownSMS" and "InputRiskDownVoice" to the downlink screen.
                if ("ConfirmUpSMS".equals(response.getNextStep())) {
                    BuryManager.getEllaRia().i("PAYCHECKPASSWORDPRESENTER_INFO",
                            "PayCheckPasswordPresenter doPay() onSuccess() UNION_CONTROL_CONFIRMUPSMS上行短信 ");
                    toUPSMS(response, param);
                    return;
                }

                // 直接支付 短信步骤
                if ("InputRiskDownSMS".equals(response.getNextStep()) ||
                        "InputRiskDownVoice".equals(response.getNextStep())) {
                    BuryManager.getEllaRia().i("PAYCHECKPASSWORDPRESENTER_INFO",
                            "PayCheckPasswordPresenter doPay() onSuccess() UNION_CONTROL_RISKDOWNSMS 短信 ");
                    toSMS(response, param);
                    return;
                }

                // For a face check, the response is saved first. The presenter is then bound to a
                // new guide fragment, the guide flag is cleared, and the fragment is started
                // before the loading view closes.
                if ("FaceDetect".equals(response.getNextStep())) {
                    // 人脸加验
                    mPayData.setPayResponse(mPayResponseData);
                    GuideOpenFacePayFragment fragment = GuideOpenFacePayFragment.create(recordKey,
                            mView.getBaseActivity(), false);
                    new GuideVerifyFacePayPresenter(recordKey, fragment, param, mPayData);
                    mPayData.getControlViewUtil().setComePayGuide(false);
                    fragment.start();
                    mView.loadingCloseOrAnimationStop(useShortPassword());
                    BuryManager.getEllaRia().i("PAYCHECKPASSWORDPRESENTER_INFO",
                            "PayCheckPasswordPresenter doPay() onSuccess() UNION_CONTROL_FACEDETECT 人脸加验 ");
                } else if (mPayData.isGuideByServer()) {
                        mView.loadingCloseOrAnimationStop(useShortPassword());
                        mPayData.setPayResponse(mPayResponseData);
                        guideByServer(mPayResponseData, LocalControlInfo.from(singleControl), desc);
                    } else {
                        isPaySuccess = true;
                        mPayData.setPayStatus("JDP_PAY_SUCCESS");
                        mView.loadingOkOrAnimationOk(useShortPassword(), response);
                    }
            }

            @MainThread
            @Override
            public void onFailure(int code, @Nullable final String errorCode, @Nullable String desc, @Nullable ControlInfo singleControl) {
                withFailBury(param.getVerifyType(), "message:" + desc + ",errorCode:" + errorCode);

                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("PAYCHECKPASSWORDPRESENTER_ERROR",
                            "PayCheckPasswordPresenter doPay() onVerifyFailure() !mView.isViewAdded() ");
                    return;
                }

                BuryManager.getEllaRia().e("PAYCHECKPASSWORDPRESENTER_ERROR", "PayCheckPasswordPresenter doPay() onVerifyFailure() "
                        + "errorCode = " + errorCode + " message= " + desc + " control= " + singleControl + " ");
                mView.clearPwd();
                mPayData.setCanBack(true);
                mView.loadingCloseOrAnimationStop(useShortPassword());
                // With no control list, the error is stored on PayData and the plain failure path
                // runs. Otherwise the server's control buttons are shown in a dialog.
                if (singleControl == null || ListUtil.isEmpty(singleControl.getControlList())) {
                    mPayData.setErrorInfo(errorCode, desc);
                    payFailureWithNoControl(desc);
                } else {
                    mView.showErrorDialog(desc, LocalControlInfo.from(singleControl));
                }
            }

            @MainThread
            @Override
            public void onSMS(@Nullable final LocalPayResponse response, @Nullable String desc, @Nullable ControlInfo singleControl) {
                mView.initBury(param);
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("PAYCHECKPASSWORDPRESENTER_ERROR",
                            "PayCheckPasswordPresenter doPay() onSMS() !mView.isViewAdded() ");
                    return;
                }
                toSMS(response, param);
            }

            @MainThread
            @Override
            public void onException(@NonNull final String message, @NonNull Throwable throwable) {
                withFailBury(param.getVerifyType(), "message:" + message);
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("PAYCHECKPASSWORDPRESENTER_ERROR",
                            "PayCheckPasswordPresenter doPay() onFailure() !mView.isViewAdded() ");
                    return;
                }
                BuryManager.getEllaRia().e("PAYCHECKPASSWORDPRESENTER_ERROR", "PayCheckPasswordPresenter doPay() onFailure() "
                        + "message= " + message + " ");
                mView.clearPwd();
                mPayData.setCanBack(true);
                mView.loadingCloseOrAnimationStop(useShortPassword());

                payFailureWithNoControl(message);
            }

            // Uses the same 1/2 mapping as the success events, with a fixed "-1" code; the details
            // go in the message.
            private void withFailBury(int type, String message) {
                switch (type) {
                    case 1:
                        BuryManager.getEllaRia().onMethodFail("PAY_SHORTPOSSWD_PAGE_FAILE", "-1", message);
                        break;
                    case 2:
                        BuryManager.getEllaRia().onMethodFail("PAY_LONGPOSSWD_PAGE_FAILE", "-1", message);
                        break;
                }
            }
        });
    }

    /**
     * Full view is turned off both on PayData's control view and on the SMS model. Back is turned
     * on before the SMS fragment and its presenter are built.
     */
    private void toSMS(LocalPayResponse response, CPPayInfo param) {
        if (response != null) {
            mPayData.getControlViewUtil().setUseFullView(false);
            mPayData.setCanBack(true);
            PaySMSFragment fragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
            SMSModel modelForSMSPresenter = SMSModel.getSMSModel(mPayData, mModel.getPayInfo(), response);
            modelForSMSPresenter.setUseFullView(false);
            // When bizMethod contains "combinPay", the combined-payment presenter is used and also
            // gets the combined channel info and the top channel.
            if (param.getPayChannel() != null && !TextUtils.isEmpty(param.getPayChannel().getBizMethod()) &&
                    param.getPayChannel().getBizMethod().contains("combinPay")) {
                // combinPay
                modelForSMSPresenter.setCombineChannelInfo(mModel.getCombineChannelInfo());
                modelForSMSPresenter.setTopChannel(mModel.getTopChannel());
                BuryManager.getEllaRia().i("PAYCHECKPASSWORDPRESENTER_INFO", "PayCheckPasswordPresenter toSMS() combinPay PaySMSPresenterCombine ");
                new PaySMSPresenterCombine(recordKey, fragment, mPayData, modelForSMSPresenter);
            } else {
                // Only the non-combined path passes the external quick flag and the address to the
                // SMS model.
                if (mModel.isExterBtQuick()) { // 京外白条要展示快捷地址
                    modelForSMSPresenter.setExterBtQuick(true);
                    modelForSMSPresenter.setAddressInfo(mModel.getAddressInfo());
                }
                BuryManager.getEllaRia().i("PAYCHECKPASSWORDPRESENTER_INFO", "PayCheckPasswordPresenter toSMS() PaySMSPresenter ");
                new PaySMSPresenter(recordKey, fragment, mPayData, modelForSMSPresenter);
            }
            if (RecordStore.getRecord(recordKey).isFromPayWithHold()) {
                ((CounterActivity) mView.getBaseActivity()).toSMS(fragment);
            } else {
                ((CounterActivity) mView.getBaseActivity()).toSMS(fragment);
            }

            // The loading view closes only after the activity has been told to show the SMS
            // fragment.
            mView.loadingCloseOrAnimationStop(useShortPassword());
        } else {
            BuryManager.getEllaRia().e("PAYCHECKPASSWORDPRESENTER_ERROR",
                    "PayCheckPasswordPresenter toSMS() 跳转到短信界面时 data 类型错误");
        }
    }

    /**
     * Works like toSMS but for uplink SMS. It has no external-quick or address handling, and it
     * does not set full view on the SMS model.
     */
    private void toUPSMS(final LocalPayResponse data, final CPPayInfo cpPayParam) {
        if (data != null) {
            mPayData.getControlViewUtil().setUseFullView(false);
            mPayData.setCanBack(true);
            PayUPSMSFragment fragment = PayUPSMSFragment.create(recordKey, mView.getBaseActivity());
            SMSModel modelForSMSPresenter = SMSModel.getSMSModel(mPayData, mModel.getPayInfo(), data);
            if (cpPayParam.getPayChannel() != null && !TextUtils.isEmpty(cpPayParam.getPayChannel().getBizMethod()) &&
                    cpPayParam.getPayChannel().getBizMethod().contains("combinPay")) {
                // combinPay
                modelForSMSPresenter.setCombineChannelInfo(mModel.getCombineChannelInfo());
                modelForSMSPresenter.setTopChannel(mModel.getTopChannel());
                BuryManager.getEllaRia().i("PAYCHECKPASSWORDPRESENTER_INFO", "PayCheckPasswordPresenter toUPSMS() combinPay PayUPSMSPresenterCombine ");
                new PayUPSMSPresenterCombine(recordKey, fragment, mPayData, modelForSMSPresenter);
            } else {
                BuryManager.getEllaRia().i("PAYCHECKPASSWORDPRESENTER_INFO", "PayCheckPasswordPresenter toUPSMS() PayUPSMSPresenter ");
                new PayUPSMSPresenter(recordKey, fragment, mPayData, modelForSMSPresenter);
            }
            ((CounterActivity) mView.getBaseActivity()).toSMS(fragment);
            mView.loadingCloseOrAnimationStop(useShortPassword());

        } else {
            BuryManager.getEllaRia().e("PAYCHECKPASSWORDPRESENTER_ERROR",
                    "PayCheckPasswordPresenter toUPSMS() data类型错误");
        }
    }

    /**
     * The response is stored on PayData before RiskVerifyInfo is built, so the risk flow and later
     * screens read the same response.
     */
    private void toRiskVerify(@NonNull LocalPayResponse response, @NonNull CPPayInfo cpPayParam) {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE",
                    "PayCheckPasswordPresenter  toRiskVerify() payData == null");
            return;
        }
        mPayData.setPayResponse(response);
        RiskVerifyInfo info = new RiskVerifyInfo(mPayData, response, cpPayParam);
        // This entry uses the compact view with no bank-card check, and passes the model's current
        // channel.
        info.setUseFullView(false);
        info.setBankCardVerify(false);
        info.setCurrentChannel(mModel.getPayInfo().getPayChannel());
        RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), info);
        mPayData.setCanBack(true);
        mView.loadingCloseOrAnimationStop(useShortPassword());
    }

    /**
     * The message may be null when the server sent no description; it still goes to the toast. The
     * status is set to failure either way.
     */
    private void payFailureWithNoControl(String message) {
        BuryManager.getEllaRia().e("PayCheckPasswordPresenter_payFailureWithNoControl_ERROR",
                "PayCheckPasswordPresenter payFailureWithNoControl 362  message=" + message + " ");
        ToastUtil.showText(message);
        mPayData.setPayStatus("JDP_PAY_FAIL");
        // Only the two mall pre-settlement business types end the counter at once, with null
        // results; other types stay on the page.
        if ("mallSettlePre".equals(mPayData.getBusinessType()) || "mallSettlePreV2".equals(mPayData.getBusinessType())) {
            ((CounterActivity) mView.getBaseActivity()).payStatusFinish(null, null);
        }
    }

    /**
     * Bundles the pay data, message, next step, response, optional control info and host fragment
     * so GuideByServerUtil can choose the guide screen.
     */
    private void guideByServer(LocalPayResponse data, @Nullable LocalControlInfo singleControl,
                               String message) {
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
        serverGuideInfo.setPayData(mPayData);
        serverGuideInfo.setErrorMessage(message);
        serverGuideInfo.setNextStep(data.getNextStep());
        serverGuideInfo.setData(data);
        serverGuideInfo.setControlInfo(singleControl);
        serverGuideInfo.setFragment(mView.getBaseFragment());
        GuideByServerUtil
                .toGuideFragment(recordKey, serverGuideInfo, mModel.getPayInfo());
    }

    @Override
    public boolean isPaySuccess() {
        return isPaySuccess;
    }
}

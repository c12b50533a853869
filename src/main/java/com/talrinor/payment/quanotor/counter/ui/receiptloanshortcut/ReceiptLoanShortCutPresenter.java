/*
 * Runs a form screen that collects name, ID number, phone, occupation and income, fills it from a
 * loaded response, and on "next" sends the user to a verification step. start() first picks a
 * default card into the model, then pushes title, protocol, card or merchant style, tips and
 * option lists into the view. onNext() validates the input, then branches twice: on whether
 * PayData is guided by the server ("external") or not ("internal"), and on the response's commend
 * pay way string ("pcPwd"/"mobilePwd", "btQuickFace", "activeCode"). Each branch either opens a
 * password, face, SMS or address screen, or calls NetHelper first and routes from the callback.
 * Every next screen is built the same way: create the fragment, construct its presenter with it,
 * then start or show the fragment. All branches read and mutate the shared model (response, pay
 * info, default card), so initDefaultCardInfo must have run before any of them.
 */
package com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.address.ConfirmAddressFragment;
import com.talrinor.payment.quanotor.counter.ui.address.ConfirmAddressMode;
import com.talrinor.payment.quanotor.counter.ui.address.ConfirmAddressPresenter;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.BtFaceSmsVerifyPresenter;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.BtFaceVerifyPresenter;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.VerifyFacePayMode;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordModel;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordPresenter;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.ReceiptLoanShortCutPayPasswordPresenter;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.counter.ui.paywithhold.PayWithHoldFragment;
import com.talrinor.payment.quanotor.counter.ui.paywithhold.PayWithHoldPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.loan.PaySMSPresenterLoan;
import com.talrinor.payment.quanotor.counter.ui.usercardchannel.UserBankCardChannelFragment;
import com.talrinor.payment.quanotor.counter.ui.usercardchannel.UserBankCardChannelPresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryBtFastSendSmsParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.BTQuickSendSMSResponse;
import com.talrinor.payment.quanotor.net.bean.response.impl.BtFastResultDataResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.CheckUtil;
import com.talrinor.payment.quanotor.util.DateUtil;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;

public class ReceiptLoanShortCutPresenter implements ReceiptLoanShortCutContract.Presenter {

    /**
     * Session key passed to every fragment, request param and presenter created here, and used
     * with RecordStore.getRecord in finishReceiptLoanShortCut.
     */
    private final int recordKey;

    @NonNull
    private final ReceiptLoanShortCutContract.View mView;

    @NonNull
    private final ReceiptLoanShortCutModel mModel;

    /**
     * Pay data given at construction; finishReceiptLoanShortCut and onCreate read it directly,
     * while the payment paths read mModel.getPayData().
     */
    @NonNull
    private final PayData mPayData;

    public ReceiptLoanShortCutPresenter(int recordKey,
                                        @NonNull ReceiptLoanShortCutContract.View view,
                                        @NonNull ReceiptLoanShortCutModel model,
                                        @NonNull PayData payData) {
        this.recordKey = recordKey;
        this.mView = view;
        this.mModel = model;
        this.mPayData = payData;
        // The view is given this presenter as soon as it is constructed, so view callbacks can
        // reach it before start() is called.
        mView.setPresenter(this);
    }

    /**
     * 检查职业
     */
    private boolean checkOccuption() {
        // Passes when nothing is selected or when there is no option list. It fails only when the
        // selected value equals an option's value and that option is disabled. For example, with
        // options A (enabled) and B (disabled, with tips), selecting B logs an event, shows B's
        // tips and returns false.
        String currentOccuption = mView.getOccuption();
        if (TextUtils.isEmpty(currentOccuption)) {
            return true;
        }
        if (mModel.getOccuptionInfo() == null || ListUtil.isEmpty(mModel.getOccuptionInfo().getOptions())) {
            return true;
        }

        // The loop returns at the first disabled match; enabled matches fall through to the final
        // true.
        for (LocalPayConfig.JDPTypeOptionItem ip : mModel.getOccuptionInfo().getOptions()) {
            if (currentOccuption.equals(ip.getValue()) && ip.isDisable()) {
                BuryManager.getEllaRia().onEvent("BT_QUICK_ELEMENT_CONFIRM_VOCATION_NO_SUPPORT");
                ToastUtil.showText(ip.getDisableTips());
                return false;
            }
        }
        return true;
    }

    /**
     * 外部第三方支付埋点
     */
    private void externalBusinessBury(@NonNull String commendPayWay) {
        // Maps the pay way string to a tracking event for the server-guided flow. For
        // "btQuickFace" the event depends on isFaceSms, and any other string logs nothing.
        switch (commendPayWay) {
            case "pcPwd":
            case "mobilePwd":
                BuryManager.getEllaRia().onEvent("BT_QUICK_EXTERNAL_VERIFY_PWD");
                break;
            case "btQuickFace":
                if (isFaceSms()) {
                    BuryManager.getEllaRia().onEvent("BT_QUICK_EXTERNAL_ELEMENT_FILLIN_VERIFY_FACE_ACTIVECODE");
                } else {
                    BuryManager.getEllaRia().onEvent("BT_QUICK_EXTERNAL_VERIFY_FACE");
                }
                break;
            case "activeCode":
                BuryManager.getEllaRia().onEvent("BT_QUICK_EXTERNAL_VERIFY_ACTIVECODE");
                break;
            default:
                break;
        }
    }

    /**
     * 外部第三方支付点击下一步
     */
    private void externalPay() {
        // The model's address flag decides whether the external flow goes through address
        // confirmation first.
        if (mModel.isNeedAddress()) {
            // 需要地址
            externalPayWithAddress();
        } else {
            // 不需要地址
            externalPayWithOutAddress();
        }
    }

    private void externalPayWithAddress() {
        // Face plus SMS needs encrypted identity data first, and getEncodeData's success callback
        // then opens address confirmation with the returned face fields. Other pay ways go
        // straight to address confirmation with the loaded response's face fields, which stay null
        // if there is no response, and with no bank card info.
        if ("btQuickFace".equals(getCommendPayWay()) && isFaceSms()) {
            getEncodeData();
        } else {
            String faceToken = null;
            String faceBusinessId = null;
            String faceRequestId = null;
            if (null != mModel.getResponse()) {
                faceToken = mModel.getResponse().getFaceToken();
                faceBusinessId = mModel.getResponse().getFaceBusinessId();
                faceRequestId = mModel.getResponse().getFaceRequestId();
            }
            toAddressConfirm(null, faceToken, faceBusinessId, faceRequestId);
        }
    }

    /**
     * 外部第三方支付（不需要地址）
     */
    private void externalPayWithOutAddress() {
        // An empty pay way, which includes a missing response because getCommendPayWay returns ""
        // then, is logged and stops here. This check also keeps a null from reaching the string
        // switch below.
        if (TextUtils.isEmpty(getCommendPayWay())) {
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter externalPayWithOutAddress() getCommendPayWay() == null");
            return;
        }
        switch (getCommendPayWay()) {
            case "pcPwd":
            case "mobilePwd":
                toExternalCheckPwd();
                break;
            case "btQuickFace":
                if (isFaceSms()) {
                    getEncodeData();
                } else {
                    faceDetectWithExternalPay();
                }
                break;
            case "activeCode":
                // When a signed risk string is needed, it is fetched asynchronously and its
                // callback performs the send. Otherwise the send goes out now with an empty
                // string.
                if (mModel.needTdSigned()) {
                    // 点击下一步前获取风控数据
                    getJDTDSecurityStringByType();
                } else {
                    toExternalSendSMS("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 外部第三方支付刷脸
     */
    private void faceDetectWithExternalPay() {
        // The fragment is created before the mode is validated; if validation fails, the fragment
        // is simply never started.
        GuideOpenFacePayFragment fragment = GuideOpenFacePayFragment.create(recordKey, mView.getBaseActivity(), false);
        VerifyFacePayMode verifyFacePayMode = new VerifyFacePayMode(mModel.getPayData(), mModel.getPayInfo(), mModel.getResponse());
        if (null != mModel.getResponse()) {
            verifyFacePayMode.setFaceToken(mModel.getResponse().getFaceToken());
            verifyFacePayMode.setFaceBusinessId(mModel.getResponse().getFaceBusinessId());
            verifyFacePayMode.setFaceRequestId(mModel.getResponse().getFaceRequestId());
        }
        // The face fields are copied from the response before this check, so the check sees the
        // complete mode.
        if (verifyFacePayMode.isCheckBtFastFail()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "ReceiptLoanShortCutPresenter faceDetect() data is null");
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter faceDetect() data is null");
            return;
        }

        // The presenter instance is not kept here; it is constructed with the fragment and mode
        // before fragment.start().
        new BtFaceVerifyPresenter(recordKey, fragment, verifyFacePayMode);
        fragment.start();
    }

    /**
     * 内部第三方支付需要刷脸
     */
    private void faceDetectWithInternalPay() {
        // Internal face flow: it validates first and then reads the face fields from the loaded
        // response. Unlike the external flow, it also passes the occupation and income chosen in
        // the view.
        BtQuickFaceVerifyMode btQuickFaceVerifyMode = new BtQuickFaceVerifyMode(mModel.getPayData(), mModel.getPayInfo(), mModel.getResponse());
        if (btQuickFaceVerifyMode.isCheckBtFastFail()) {
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter faceDetect() data is null");
            return;
        }
        btQuickFaceVerifyMode.setFaceToken(mModel.getResponse().getFaceToken());
        btQuickFaceVerifyMode.setFaceBusinessId(mModel.getResponse().getFaceBusinessId());
        btQuickFaceVerifyMode.setFaceRequestId(mModel.getResponse().getFaceRequestId());
        btQuickFaceVerifyMode.setVocation(mView.getOccuption());
        btQuickFaceVerifyMode.setIncome(mView.getRevenue());
        BtQuickFaceVerify btQuickFaceVerify = new BtQuickFaceVerify(recordKey, mView.getBaseActivity(), mView.getBaseFragment(), btQuickFaceVerifyMode);
        // goIdentityFace begins the face step; this presenter does nothing after it.
        btQuickFaceVerify.goIdentityFace();
    }

    /**
     * Returns false, with a log, when the model or its response is missing, so callers fall
     * through to their non-SMS branches.
     */
    private boolean isFaceSms() {
        if (null != mModel && null != mModel.getResponse()) {
            return mModel.getResponse().isFaceSms();
        } else {
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter isFaceSms() mModel == null || mModel.getResponse() == null");
            return false;
        }
    }

    /**
     * Only consulted after isFaceSms has returned false (see internalPay and
     * internalBusinessBury), so the full face-plus-SMS mode takes precedence over the phone-only
     * mode.
     */
    private boolean isFaceSmsWithoutEncodeDara() {
        if (null == mModel) {
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter isFaceSmsWithoutEncodeDara() mModel == null");
            return false;
        }
        return mModel.isFaceSmsWithoutEncodeDara();
    }

    /**
     * 查询风控数据
     */
    public void getJDTDSecurityStringByType() {
        // The callback forwards signString to toExternalSendSMS; the code argument is not read, so
        // the send is attempted whatever code comes back.
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int code, String signString) {
                toExternalSendSMS(signString);
            }
        });
    }

    /**
     * 内部第三方支付
     */
    private void internalPay() {
        // Same guard as the external path: an empty pay way logs and stops before the switch.
        if (TextUtils.isEmpty(getCommendPayWay())) {
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter internalPay() getCommendPayWay() == null");
            return;
        }
        switch (getCommendPayWay()) {
            case "pcPwd":
            case "mobilePwd":
                toCheckPwd();
                break;
            case "btQuickFace":
                if (isFaceSms()) {
                    getEncodeData();
                } else if (isFaceSmsWithoutEncodeDara()) {
                    faceSMStWithoutEncodeData();
                } else {
                    faceDetectWithInternalPay();
                }
                break;
            case "activeCode":
                // Internal SMS verification sends the code directly, with no risk-string step.
                repeatSendSMS();
                break;
            default:
                break;
        }
    }

    /**
     * 仅用手机号进行刷脸短信校验
     */
    private void faceSMStWithoutEncodeData() {
        // Phone-only face SMS: only the phone number is validated here, and the bank card info
        // carries just that number.
        String mobile = mView.getPhoneNum();
        if (isInvalidMobileNum(mobile)) {
            ToastUtil.showText("请输入正确的手机号");
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter getEncodeData() toast 请输入正确的手机号");
            return;
        }

        PayBizData.BankCardInfo bankCardInfo = new PayBizData.BankCardInfo();
        bankCardInfo.setTelephone(mobile);
        // The loaded response stands in for the encrypted-data result that getEncodeData would
        // otherwise supply.
        toBTFaceSMSWithInternal(bankCardInfo, mModel.getResponse());
    }

    /**
     * Returns true for invalid input: an empty value, or one that fails CheckUtil.isID.
     */
    private boolean isInvalidCertNum(String certNum) {
        // 身份证号非空校验
        if (TextUtils.isEmpty(certNum)) {
            return true;
        }
        // 身份证号格式校验
        return !CheckUtil.isID(certNum);
    }

    /**
     * Inverted CheckUtil.isName, so true means the name is rejected.
     */
    private boolean isInvalidName(String name) {
        return !CheckUtil.isName(name);
    }

    /**
     * Inverted CheckUtil.isMobile; shared by isNextFeasible and faceSMStWithoutEncodeData.
     */
    private boolean isInvalidMobileNum(String mobileNumber) {
        return !CheckUtil.isMobile(mobileNumber);
    }

    /**
     * 跳转到地址验证页面
     */
    private void toAddressConfirm(PayBizData.BankCardInfo bankCardInfo,
                                  String faceToken,
                                  String faceBusinessId,
                                  String faceRequestId) {
        // bankCardInfo is null on the direct path from externalPayWithAddress and holds the
        // entered identity on the path from getEncodeData.
        ConfirmAddressMode confirmAddressMode = new ConfirmAddressMode(mModel.getPayData(), mModel.getResponse(), mModel.getPayInfo());
        confirmAddressMode.setDefaultCardInfo(mModel.getDefaultCardInfo());
        confirmAddressMode.setBankCardInfo(bankCardInfo);
        confirmAddressMode.setFaceToken(faceToken);
        confirmAddressMode.setFaceBusinessId(faceBusinessId);
        confirmAddressMode.setFaceRequestId(faceRequestId);
        // The check aborts before any fragment is created, so a failed check leaves the user on
        // this screen.
        if (confirmAddressMode.isCheckFail()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "ReceiptLoanShortCutPresenter toAddressConfirm() data is null");
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter toAddressConfirm() data is null");
            return;
        }
        ConfirmAddressFragment confirmAddressFragment = ConfirmAddressFragment.create(recordKey, mView.getBaseActivity(), true);
        new ConfirmAddressPresenter(recordKey, confirmAddressFragment, confirmAddressMode);
        confirmAddressFragment.start();
    }

    private void getEncodeData() {
        // The three fields are read as typed; they were validated in isNextFeasible unless onNext
        // was called with isSkipCheckInfo.
        String idCard = mView.getCertNum();
        String name = mView.getName();
        String mobile = mView.getPhoneNum();

        CPPayParam cpPayParam = new CPPayParam(recordKey);
        // The request is built from the shared pay info: channel, token from the loaded response,
        // cloned pay params, and the channel's biz method when a channel exists.
        cpPayParam.setPayChannelInfo(mModel.getPayInfo().getPayChannel());
        cpPayParam.setToken(mModel.getResponse().getToken());
        cpPayParam.clonePayParamByPayInfo(mModel.getPayInfo());
        if (null != mModel.getPayInfo().getPayChannel()) {
            cpPayParam.setBizMethod(mModel.getPayInfo().getPayChannel().getBizMethod());
        }

        // The entered identity is wrapped as a bank card with cert type "ID". The same
        // bankCardInfo object is captured by the callback and passed on, so later screens see what
        // was sent.
        PayBizData payBizData = new PayBizData();
        PayBizData.BankCardInfo bankCardInfo = new PayBizData.BankCardInfo();
        PayBizData.CertInfo certInfo = new PayBizData.CertInfo();
        certInfo.setCertType("ID");
        certInfo.setCertNum(idCard);
        certInfo.setFullName(name);
        bankCardInfo.setCertInfo(certInfo);
        bankCardInfo.setTelephone(mobile);
        payBizData.setBankCard(bankCardInfo);

        // Asks the server to encrypt the identity; the result carries the face token, business id
        // and request id for the next step.
        NetHelper.btQuickEncryptData(recordKey, cpPayParam, payBizData, new BusinessCallback<LocalBtFastResultDataResponse, ControlInfo>() {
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
            public void onSuccess(@Nullable LocalBtFastResultDataResponse data, @Nullable String rspDesc, @Nullable ControlInfo ctrl) {
                if (null == data) {
                    BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter getEncodeData() onSuccess() mModel == null || data == null");
                    return;
                }

                // Routes the encrypted result. Server-guided with an address goes to address
                // confirmation, server-guided without one goes to the external face SMS screen,
                // and anything else goes to the internal face SMS flow.
                if (null != mModel.getPayData() && mModel.getPayData().isGuideByServer()) {
                    if (mModel.isNeedAddress()) {
                        toAddressConfirm(bankCardInfo, data.getFaceToken(), data.getFaceBusinessId(), data.getFaceRequestId());
                    } else {
                        toBTFaceSMSWithExternal(bankCardInfo, data);
                    }
                } else {
                    toBTFaceSMSWithInternal(bankCardInfo, data);
                }
            }

            @MainThread
            @Override
            public void onFailure(int jdPayErrCode, @Nullable String errorCode, @Nullable String rspDesc, @Nullable ControlInfo ctrl) {
                BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter getEncodeData() onFailure() code=" + jdPayErrCode + " errorCode=" + errorCode + " msg=" + rspDesc + " ctrl=" + ctrl + " ");
                // The server's description is shown as-is; the user stays on this screen.
                ToastUtil.showText(rspDesc);
            }

            @MainThread
            @Override
            public void onException(@NonNull String message, @NonNull Throwable tr) {
                BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter getEncodeData() onInternalVerifyFailure() msg=" + message + " ");
                ToastUtil.showText(message);
            }
        });

    }

    /**
     * 内部第三方，需要刷脸的情况
     */
    private void toBTFaceSMSWithInternal(PayBizData.BankCardInfo bankCardInfo, LocalBtFastResultDataResponse btFastResultDataResponse) {
        // Reached from getEncodeData with the encrypted result and from faceSMStWithoutEncodeData
        // with the loaded response; the mode is built from whichever response is passed.
        BtQuickFaceVerifyMode btQuickFaceVerifyMode = new BtQuickFaceVerifyMode(mModel.getPayData(), mModel.getPayInfo(), btFastResultDataResponse);
        if (btQuickFaceVerifyMode.isCheckBtFastFail()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "ReceiptLoanShortCutPresenter toBTFaceSMS() data is no available");
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter toBTFaceSMS() data is no available");
            return;
        }

        // Marks this face verification as the SMS variant and attaches the identity, face fields,
        // default card, occupation and income.
        btQuickFaceVerifyMode.setFaceSMS(true);
        btQuickFaceVerifyMode.setBankCardInfo(bankCardInfo);
        btQuickFaceVerifyMode.setFaceToken(btFastResultDataResponse.getFaceToken());
        btQuickFaceVerifyMode.setFaceBusinessId(btFastResultDataResponse.getFaceBusinessId());
        btQuickFaceVerifyMode.setFaceRequestId(btFastResultDataResponse.getFaceRequestId());
        btQuickFaceVerifyMode.setDefaultCardInfo(mModel.getDefaultCardInfo());
        btQuickFaceVerifyMode.setVocation(mView.getOccuption());
        btQuickFaceVerifyMode.setIncome(mView.getRevenue());
        BtQuickFaceVerify btQuickFaceVerify = new BtQuickFaceVerify(recordKey, mView.getBaseActivity(), mView.getBaseFragment(), btQuickFaceVerifyMode);
        btQuickFaceVerify.goIdentityFace();
    }

    /**
     * 外部第三方，刷脸短信校验
     */
    private void toBTFaceSMSWithExternal(PayBizData.BankCardInfo bankCardInfo, LocalBtFastResultDataResponse btFastResultDataResponse) {
        // The null guard comes first because the face fields below are read from this argument.
        if (null == btFastResultDataResponse) {
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter toBTFaceSMS() btFastResultDataResponse == null");
            return;
        }
        GuideOpenFacePayFragment fragment = GuideOpenFacePayFragment.create(recordKey, mView.getBaseActivity(), false);
        // The mode is built from the model's loaded response, but its face fields are overwritten
        // from the encrypted result passed in.
        VerifyFacePayMode verifyFacePayMode = new VerifyFacePayMode(mModel.getPayData(), mModel.getPayInfo(), mModel.getResponse());
        verifyFacePayMode.setBankCardInfo(bankCardInfo);
        verifyFacePayMode.setFaceToken(btFastResultDataResponse.getFaceToken());
        verifyFacePayMode.setFaceBusinessId(btFastResultDataResponse.getFaceBusinessId());
        verifyFacePayMode.setFaceRequestId(btFastResultDataResponse.getFaceRequestId());
        verifyFacePayMode.setDefaultCardInfo(mModel.getDefaultCardInfo());
        if (verifyFacePayMode.isCheckBtFastFail()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "ReceiptLoanShortCutPresenter toBTFaceSMS() data is no available");
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter toBTFaceSMS() data is no available");
            return;
        }

        // Face-plus-SMS presenter, as opposed to the plain BtFaceVerifyPresenter used in
        // faceDetectWithExternalPay.
        new BtFaceSmsVerifyPresenter(recordKey, fragment, verifyFacePayMode);
        fragment.start();
    }

    /**
     * Returns "" when there is no response, so every caller's TextUtils.isEmpty check stops the
     * flow.
     */
    private String getCommendPayWay() {
        if (null == mModel.getResponse()) {
            return "";
        }
        return mModel.getResponse().getCommendPayWay();
    }

    /**
     * Hands the server's pay response to GuideByServerUtil, which picks the next fragment using
     * the response's next step. The rspDesc passed in as buttonText becomes the error message, and
     * setExterBtQuick(true) marks the guidance as coming from this external flow.
     */
    private void guideByServer(LocalPayResponse data, @Nullable LocalControlInfo ctrl, String buttonText) {
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
        serverGuideInfo.setPayData(mModel.getPayData());
        serverGuideInfo.setErrorMessage(buttonText);
        serverGuideInfo.setNextStep(data.getNextStep());
        serverGuideInfo.setData(data);
        serverGuideInfo.setControlInfo(ctrl);
        serverGuideInfo.setFragment(mView.getBaseFragment());
        serverGuideInfo.setExterBtQuick(true);
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, mModel.getPayInfo());
    }

    /**
     * 外部第三方，发起支付
     */
    private void toExternalSendSMS(String jdtdSecurityString) {
        // Server-guided payment. It guards the model and PayData, then writes onto the shared pay
        // info before calling NetHelper.pay.
        if (null == mModel || null == mModel.getPayData()) {
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter toExternalSendSMS() \nmModel == null\n        || mModel.getPayData() == null");
            return;
        }
        // These writes stay on the model's pay info after this call: the signed risk string (""
        // when none was needed), business type, address, the no-splice flag, and the token and
        // card when available.
        mModel.getPayInfo().setTdSignedData(jdtdSecurityString);
        mModel.getPayInfo().setBusinessTypeToPayParam(mModel.getPayData().getBusinessType());
        mModel.getPayInfo().setAddressInfo(mModel.getPayData().getAddressInfo());
        mModel.getPayInfo().setBizMethodNoSplice(true);
        if (null != mModel.getResponse()) {
            mModel.getPayInfo().getPayChannel().setToken(mModel.getResponse().getToken());
        }
        if (null != mModel.getDefaultCardInfo()) {
            mModel.getPayInfo().setCardInfo(mModel.getDefaultCardInfo().getCardInfo());
        }
        NetHelper.pay(recordKey, mView.getBaseActivity(), mModel.getPayInfo(), new BusinessCallback<LocalPayResponse, ControlInfo>() {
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
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String rspDesc, @Nullable ControlInfo ctrl) {
                // A result arriving after the view is detached, or an empty result, is only
                // logged.
                if (!mView.isAdded() || null == data) {
                    BuryManager.getEllaRia().w("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter toExternalSendSMS() onSuccess() !mView.isViewAdded() || data == null");
                    return;
                }
                // Only the server-guided case acts: the response is saved into PayData first and
                // then routed by guideByServer.
                if (mModel.getPayData().isGuideByServer()) {
                    mModel.getPayData().saveServerGuideInfo(data);
                    guideByServer(data, LocalControlInfo.from(ctrl), rspDesc);
                }
            }

            @MainThread
            @Override
            public void onFailure(int jdPayErrCode, @Nullable String errorCode, @Nullable String rspDesc, @Nullable ControlInfo ctrl) {
                BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter toExternalSendSMS() onVerifyFailure() message=" + rspDesc + " errorCode=" + errorCode + " control=" + ctrl + " ");
                ToastUtil.showText(rspDesc);
            }

            @MainThread
            @Override
            public void onException(@NonNull String message, @NonNull Throwable tr) {
                BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter toExternalSendSMS() onFailure() message=" + message + " ");
                ToastUtil.showText(message);
            }
        });

    }

    /**
     * 外部，校验payPassword
     */
    private void toExternalCheckPwd() {
        // External password check. The fragment is created after clearPayType, and a failed model
        // init stops before the fragment starts.
        if (null == mModel || null == mModel.getPayData()) {
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter toExternalCheckPwd() \nmModel == null\n        || mModel.getPayData() == null");
            return;
        }

        mModel.getPayData().getControlViewUtil().clearPayType();
        PayCheckPasswordFragment checkPasswordFragment = new PayCheckPasswordFragment(recordKey, mView.getBaseActivity());
        PayCheckPasswordModel checkPasswordModel = new PayCheckPasswordModel();
        if (!checkPasswordModel.init(mModel.getPayData(), mModel.getPayInfo())) {
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter toExternalCheckPwd() data is null");
            return;
        }
        // The no-splice flag and the exterBtQuick flag distinguish this from the internal password
        // check; the token is set only when a response exists.
        checkPasswordModel.setBizMethodNoSplice(true);
        if (null != mModel.getResponse()) {
            checkPasswordModel.setToken(mModel.getResponse().getToken());
        }
        checkPasswordModel.setExterBtQuick(true);
        // Uses the generic password presenter; the internal flow in toCheckPwd uses
        // ReceiptLoanShortCutPayPasswordPresenter instead.
        new PayCheckPasswordPresenter(recordKey, checkPasswordFragment, checkPasswordModel, mModel.getPayData());
        checkPasswordFragment.start();
    }

    /**
     * 内部第三方, 跳转密码校验
     */
    private void toCheckPwd() {
        // Internal password check. It clears the pay type, then builds the password model with the
        // occupation and income from the view.
        mModel.getPayData().getControlViewUtil().clearPayType();
        PayCheckPasswordFragment checkPasswordFragment = new PayCheckPasswordFragment(recordKey, mView.getBaseActivity());
        PayCheckPasswordModel checkPasswordModel = new PayCheckPasswordModel();
        if (!checkPasswordModel.init(mModel.getPayData(), mModel.getPayInfo())) {
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter toCheckPwd() data is null");
            return;
        }
        checkPasswordModel.setVocation(mView.getOccuption());
        checkPasswordModel.setIncome(mView.getRevenue());
        // The token is read directly from the loaded response and handed to the dedicated
        // presenter.
        new ReceiptLoanShortCutPayPasswordPresenter(recordKey, checkPasswordFragment, checkPasswordModel, mModel.getPayData(), mModel.getResponse().getToken());
        checkPasswordFragment.start();
    }

    /**
     * 发送短信验证码
     */
    private void repeatSendSMS() {

        // Without PayData it returns silently, with no toast or log.
        if (null == mModel.getPayData()) {
            return;
        }

        // The SMS request carries the channel, the cloned pay params, the default card and token
        // when present, and the chosen occupation and income.
        QueryBtFastSendSmsParam queryBtFastSendSmsParam = new QueryBtFastSendSmsParam(recordKey);
        queryBtFastSendSmsParam.setPayChannelInfo(mModel.getPayInfo().getPayChannel());
        queryBtFastSendSmsParam.clonePayParamByPayInfo(mModel.getPayInfo());
        if (mModel.getDefaultCardInfo() != null) {
            queryBtFastSendSmsParam.setCardInfo(mModel.getDefaultCardInfo().getCardInfo());
        }
        if (mModel.getResponse() != null) {
            queryBtFastSendSmsParam.setToken(mModel.getResponse().getToken());
        }
        queryBtFastSendSmsParam.setVocation(mView.getOccuption());
        queryBtFastSendSmsParam.setIncome(mView.getRevenue());
        NetHelper.btQuickPaySendSMS(recordKey, queryBtFastSendSmsParam, null, new BusinessCallback<BTQuickSendSMSResponse, ControlInfo>() {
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
            public void onSuccess(@Nullable BTQuickSendSMSResponse data, @Nullable String rspDesc, @Nullable ControlInfo ctrl) {
                // A result arriving after the view is detached is dropped without a log.
                if (!mView.isAdded()) {
                    return;
                }

                if (data == null) {
                    // An empty server result is reported to both the BuryWrapper and the
                    // BuryManager trackers, and the user stays here.
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "btQuickPaySendSMS");
                    BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter repeatSendSMS() onSuccess() data == null");
                    return;
                }

                BuryManager.getEllaRia().i("RECEIPTLOANSHORTCUTPRESENTER_INFO", "ReceiptLoanShortCutPresenter repeatSendSMS() onSuccess() toCheckSms");
                toCheckSms(data);
            }

            @MainThread
            @Override
            public void onSMS(@Nullable BTQuickSendSMSResponse data, @Nullable String message, @Nullable ControlInfo ctrl) {
                BuryManager.getEllaRia().i("RECEIPTLOANSHORTCUTPRESENTER_INFO", "ReceiptLoanShortCutPresenter repeatSendSMS() onSMS() toCheckSms");
                mView.dismissProgress();
                toCheckSms(data);
            }

            @MainThread
            @Override
            public void onFailure(int jdPayErrCode, @Nullable String errorCode, @Nullable String rspDesc, @Nullable ControlInfo ctrl) {
                BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter repeatSendSMS() onFailure() code=" + jdPayErrCode + " msg=" + rspDesc + " errorCode=" + errorCode + " ctrl=" + ctrl + " ");
                // Both failure branches mark PayData with "JDP_PAY_FAIL" before showing the
                // message.
                mModel.getPayData().setPayStatus("JDP_PAY_FAIL");
                ToastUtil.showText(rspDesc);
            }

            @MainThread
            @Override
            public void onException(@NonNull String message, @NonNull Throwable tr) {
                BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter repeatSendSMS() onVerifyFailure() msg=" + message + " ");
                mModel.getPayData().setPayStatus("JDP_PAY_FAIL");
                ToastUtil.showText(message);
            }
        });
    }

    /**
     * 内部第三方，跳转短信验证码页
     */
    private void toCheckSms(BTQuickSendSMSResponse btQuickSendSMSResponse) {
        // The SMS model gets a freshly created empty LocalPayResponse; the SMS send result and the
        // default card carry the data the SMS page needs.
        mModel.getPayData().getControlViewUtil().clearPayType();
        PaySMSFragment fragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
        SMSModel smsModel = SMSModel.getSMSModel(mModel.getPayData(), mModel.getPayInfo(), LocalPayResponse.create());
        smsModel.setBankCardInfoQueryBtFastResponse(mModel.getDefaultCardInfo());
        smsModel.setQuickSendSMSResponse(btQuickSendSMSResponse);
        smsModel.setVocation(mView.getOccuption());
        smsModel.setIncome(mView.getRevenue());
        // The SMS page is shown through CounterActivity.toSMS rather than fragment.start(), so the
        // base activity must be a CounterActivity or the cast throws.
        new PaySMSPresenterLoan(recordKey, fragment, mModel.getPayData(), smsModel);
        ((CounterActivity) mView.getBaseActivity()).toSMS(fragment);
    }

    /**
     * *****************以下方法为给View提供数据的方法********************
     */

    @Override
    public void dynamicShowReven(String idNumber) {
        // Income is hidden for real-name users and for any ID number whose length is not 18,
        // including partial input while typing.
        if (mModel.isRealName() || idNumber.length() != 18) {
            mView.hideRevenue();
            return;
        }
        // The age comes from the ID number measured against the model's system timestamp, not the
        // device clock.
        int fryer = DateUtil.getAgeByIDNumber(idNumber, mModel.getSystemTimeStamp());
        // Shown only for ages 1 to 24. For example, 24 shows the list, while 25 or 0 hides it.
        // Even in range, the field stays hidden when the model has no income options.
        if (fryer > 0 && fryer < 25) {
            LocalBtFastResultDataResponse.JDPTypeOptionInfo revenueInfo = mModel.getRevenueInfo();
            if (revenueInfo == null || ListUtil.isEmpty(revenueInfo.getOptions())) {
                mView.hideRevenue();
            } else {
                BuryManager.getEllaRia().onEvent("BT_QUICK_ELEMENT_CONFIRM_INCOME_DYNAMIC_LOAD");
                mView.showRevenue(revenueInfo, mModel.getDefaultRevenue(), revenueInfo.getName());
            }
        } else {
            mView.hideRevenue();
        }
    }

    @Override
    public void finishReceiptLoanShortCut() {
        // The session record decides where "back" leads. Coming from the withhold screen rebuilds
        // that screen from mPayData's config and order param and returns to it through
        // backToEntranceOrStartNew.
        if (RecordStore.getRecord(recordKey).isFromPayWithHold()) {
            BuryManager.getEllaRia().onClick("RECEIPT_LOAN_SHORT_CUT_PRESENTER_PAY_WITH_HOLD_BACK_C", ReceiptLoanShortCutPresenter.class);
            PayInfoModel model = PayInfoModel.getModel(recordKey, mPayData.getPayConfig(), mPayData.getOrderPayParam());
            PayWithHoldFragment fragment = PayWithHoldFragment.newInstance(recordKey, mView.getBaseActivity(), mPayData);
            new PayWithHoldPresenter(recordKey, fragment, mPayData, model);
            mView.getBaseActivity().backToEntranceOrStartNew(fragment);
        } else {
            // Otherwise the payment is cancelled through CounterActivity; the base activity must
            // be a CounterActivity for this cast.
            BuryManager.getEllaRia().onClick("RECEIPT_LOAN_SHORT_CUT_PRESENTER_BACK_C", ReceiptLoanShortCutPresenter.class);
            ((CounterActivity) mView.getBaseActivity()).payCancel();
        }
    }

    /**
     * 是否显示银行卡信息
     */
    @Override
    public boolean isShowCardInfo() {
        // 有默认卡且银行卡列表非空时显示银行卡信息，否则显示商户样式
        return !TextUtils.isEmpty(mModel.getDefaultCardId()) && ListUtil.isNotEmpty(mModel.getResponse().getBankCardList());
    }

    @Override
    public boolean isBtProtocolChecked() {
        // Reads the protocol checkbox state kept in the model.
        return mModel.getCheckBoxChecked();
    }

    @Override
    public void start() {
        // The default card goes into the model first, because isShowCardInfo and showInfoFromCard
        // read it. initView is then called between setting the title and pushing the protocol and
        // page data.
        initDefaultCardInfo();

        // The response is read once and passed to each helper. It may be null, and initTitle,
        // initProtocol and the usage-tips step each handle that.
        LocalBtFastResultDataResponse localBtFastResultDataResponse = mModel.getResponse();
        // 标题
        initTitle(localBtFastResultDataResponse);
        // 初始化视图
        mView.initView();
        // 协议
        initProtocol(localBtFastResultDataResponse);
        // 页面数据
        initViewData(localBtFastResultDataResponse);
    }

    public void initViewData(LocalBtFastResultDataResponse localBtFastResultDataResponse) {
        // Card style shows name, ID and phone masks from the default card as read-only. Merchant
        // style shows them from the response and lets the edit flags decide whether they can be
        // edited.
        if (isShowCardInfo()) {
            // 银行卡信息样式
            mView.showCardInfo();
            // 显示三要素
            showInfoFromCard();
        } else {
            // 商户样式
            mView.hiddenCardInfo();
            // 显示三要素
            showInfoFromResponse();
        }
        // 市场文案
        setMarketTips();
        // 职业
        setOccuptionInfo();
        // 收入
        setRevenueInfo();
        // 下一步文案
        setNextBtnInfo();
        //用户提示信息处理
        if (null != localBtFastResultDataResponse) {
            // Usage tips are only shown or hidden when a response exists; otherwise the view keeps
            // its initial state.
            if (StringUtils.isEmpty(localBtFastResultDataResponse.getUsageTips())) {
                mView.hiddenUserTips();
            } else {
                mView.showUserTips(localBtFastResultDataResponse.getUsageTips());
            }
        }
    }

    /**
     * 标题
     */
    private void initTitle(LocalBtFastResultDataResponse btFastResultDataResponse) {
        // The default title comes from an app string resource; getTitleDesc is given it as the
        // fallback.
        String defaultTitle = mView.getBaseActivity().getResources().getString(2131824280);
        String ret = null != btFastResultDataResponse ? btFastResultDataResponse.getTitleDesc(defaultTitle) : defaultTitle;
        mView.initTitleBar(ret);
    }

    /**
     * 显示商家展示
     */
    private void showInfoFromResponse() {
        // Passes the model's edit flags so the view can make each masked field editable;
        // showInfoFromCard always passes false.
        if (null != mModel && null != mModel.getResponse()) {
            mView.showNameMask(mModel.isEditName(), mModel.getResponse().getNameMask());
            mView.showCertNumMask(mModel.isEditCertNo(), mModel.getResponse().getCertNumMask());
            mView.showMobileMask(mModel.isEditPhone(), mModel.getResponse().getPhoneMask());
        } else {
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter showInfoFromResponse() mModel == null || mModel.getResponse() == null");
        }
    }

    /**
     * 显示银行卡信息
     */
    private void showInfoFromCard() {
        // 支付方式样式，银行logo
        if (isDefaultBankCardLogoNonEmpty()) {
            // Each card field is shown only when the default card has a non-empty value for it;
            // otherwise its view is hidden.
            mView.showCardLogo(mModel.getDefaultCardInfo().getLogo());
        } else {
            mView.hiddenCardLogo();
        }

        // 支付方式样式，银行号码
        if (isBankCardDescNonEmpty()) {
            mView.showCardNumMask(mModel.getDefaultCardInfo().getCardDesc());
        } else {
            mView.hiddenCardNumMask();
        }

        // 显示身份证号
        if (isBankCertNumMaskNonEmpty()) {
            mView.showCertNumMask(false, mModel.getDefaultCardInfo().getCertNumMask());
        } else {
            mView.hideCertNumMask();
        }

        // 显示姓名
        if (isNameMaskNonEmpty()) {
            mView.showNameMask(false, mModel.getDefaultCardInfo().getNameMask());
        } else {
            mView.hideNameMask();
        }

        if (isShowArrow()) {
            // 显示箭头
            mView.showArrow();
        } else {
            mView.hiddenArrow();
        }

        // 不是只有一个银行卡才能切换
        if (!getListSizeIsOne()) {
            // This method only runs when the bank card list is non-empty, so here getListSizeIsOne
            // is false when there are several cards. With three cards, for example, the arrow
            // shows and card switching is enabled; with exactly one card, neither happens.
            mView.onChannelBankClick();
        }

        // 手机号
        if (isBankCarPhoneNumMaskNonEmpty()) {
            mView.showMobileMask(false, mModel.getDefaultCardInfo().getPhoneMask());
        } else {
            mView.hiddenMobileMask();
        }
    }

    @Override
    public boolean isRealName() {
        // Delegates to the model; dynamicShowReven uses the same flag to hide income.
        return mModel.isRealName();
    }

    @Override
    public boolean isShowArrow() {
        // The arrow shows whenever the list does not hold exactly one card, which includes an
        // empty list.
        return !getListSizeIsOne();
    }

    /**
     * 银行卡列表是否只有一张卡
     */
    public boolean getListSizeIsOne() {
        // False for an empty list as well as for two or more cards; true only when the list is
        // non-empty and has size 1.
        return mModel.getResponse().isBankListNonEmpty() && mModel.getResponse().getBankCardList().size() == 1;
    }

    /**
     * 协议配置
     */
    private void initProtocol(LocalBtFastResultDataResponse btFastResultDataResponse) {
        // Without a response the protocol area is never initialized.
        if (null == btFastResultDataResponse) {
            return;
        }
        LocalPayConfig.H5Url url = btFastResultDataResponse.getUrl();
        // A missing URL object gives a null URL string. The view is initialized anyway, and a
        // missing protocol name or URL is only logged.
        String urlStr = null == url ? null : url.getBtProtocolURL();
        mView.initProtocol(btFastResultDataResponse.isAgreementSeconds(), btFastResultDataResponse.isBtQuickProtocolTickDisable(), btFastResultDataResponse.getBtQuickProtocolName(), urlStr);
        if (TextUtils.isEmpty(btFastResultDataResponse.getBtQuickProtocolName()) || TextUtils.isEmpty(urlStr)) {
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", " protocolName = " + btFastResultDataResponse.getBtQuickProtocolName() + ", url = " + urlStr);
        }
    }

    @Override
    public void onNext(boolean isSkipCheckInfo) {
        // 0.检查数据合法性
        if (!isSkipCheckInfo && !isNextFeasible()) {
            return;
        }
        if (null == mModel.getPayData()) {
            return;
        }
        // Server-guided PayData takes the external routes, and all other PayData takes the
        // internal ones.
        if (mModel.getPayData().isGuideByServer()) {
            externalPay();
        } else {
            internalPay();
        }
    }

    /**
     * 埋点
     */
    @Override
    public void onCreate() {
        // Tracking only: it logs which verification route this screen will use, with nothing
        // logged for an empty pay way.
        if (TextUtils.isEmpty(getCommendPayWay())) {
            return;
        }
        if (mPayData.isGuideByServer()) {
            externalBusinessBury(getCommendPayWay());
        } else {
            internalBusinessBury(getCommendPayWay());
        }
    }

    /**
     * 内部第三方支付埋点
     */
    private void internalBusinessBury(@NonNull String commendPayWay) {
        // Internal counterpart of externalBusinessBury. It separates full face SMS, phone-only
        // face SMS and plain face, in that order of precedence.
        switch (commendPayWay) {
            case "pcPwd":
            case "mobilePwd":
                BuryManager.getEllaRia().onEvent("BT_QUICK_INTERNAL_VERIFY_PWD");
                break;
            case "btQuickFace":
                if (isFaceSms()) {
                    BuryManager.getEllaRia().onEvent("BT_QUICK_INTERNAL_THREE_ELEMENT_FILLIN_VERIFY_FACE_ACTIVECODE");
                } else if (isFaceSmsWithoutEncodeDara()) {
                    BuryManager.getEllaRia().onEvent("BT_QUICK_INTERNAL_ONE_ELEMENT_FILLIN_VERIFY_FACE_ACTIVECODE");
                } else {
                    BuryManager.getEllaRia().onEvent("BT_QUICK_INTERNAL_VERIFY_FACE");
                }
                break;
            case "activeCode":
                BuryManager.getEllaRia().onEvent("BT_QUICK_INTERNAL_VERIFY_ACTIVECODE");
                break;
            default:
                break;
        }
    }

    /**
     * 校验输入信息是否合法
     */
    @Override
    public boolean isNextFeasible() {
        // Each field is checked only when the model marks it as editable, in the order name, ID
        // number, phone, then occupation. The first failure shows its toast and returns false.
        if (mModel.isEditName() && isInvalidName(mView.getName())) {
            ToastUtil.showText("请输入正确的姓名");
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter isNextFeasible() toast 请输入正确的姓名");
            return false;
        }
        if (mModel.isEditCertNo() && isInvalidCertNum(mView.getCertNum())) {
            ToastUtil.showText("请输入正确的身份证号");
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter isNextFeasible() toast 请输入正确的身份证号");
            return false;
        }
        if (mModel.isEditPhone() && isInvalidMobileNum(mView.getPhoneNum())) {
            ToastUtil.showText("请输入正确的手机号");
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter isNextFeasible() toast 请输入正确的手机号");
            return false;
        }
        if (!checkOccuption()) {
            return false;
        }
        return true;
    }

    @Override
    public void setRevenueHasShow(boolean has) {
        // Recorded in the model so that later calls to setRevenueInfo keep the visibility the view
        // last reported.
        mModel.setRevenueHasShow(has);
    }

    private void setOccuptionInfo() {
        LocalBtFastResultDataResponse.JDPTypeOptionInfo occuptionInfo = mModel.getOccuptionInfo();
        // The option info's name is read only when the model says occupation should show.
        if (mModel.isShowOccuption()) {
            mView.showOccuption(occuptionInfo, mModel.getDefaultOccuption(), occuptionInfo.getName());
        } else {
            mView.hideOccuption();
        }
    }

    private void setRevenueInfo() {
        LocalBtFastResultDataResponse.JDPTypeOptionInfo occuptionInfo = mModel.getRevenueInfo();
        // The first call decides visibility from isShowRevenue and sets the init flag. Later
        // calls, for example a repeated initViewData, use isRevenueHasShow instead, so a show or
        // hide made by dynamicShowReven survives a re-render. The local named occuptionInfo holds
        // the revenue info.
        if (mModel.isHasInitRevenue()) {
            if (mModel.isRevenueHasShow()) {
                mView.showRevenue(occuptionInfo, mModel.getDefaultRevenue(), occuptionInfo.getName());
            } else {
                mView.hideRevenue();
            }
        } else {
            mModel.setHasInitRevenue(true);
            if (mModel.isShowRevenue()) {
                mView.showRevenue(occuptionInfo, mModel.getDefaultRevenue(), occuptionInfo.getName());
            } else {
                mView.hideRevenue();
            }
        }
    }

    /**
     * The card checks below are null-safe and treat an empty string as absent.
     */
    private boolean isBankCardDescNonEmpty() {

        return mModel.getDefaultCardInfo() != null &&
                !TextUtils.isEmpty(mModel.getDefaultCardInfo().getCardDesc());
    }

    private boolean isDefaultBankCardLogoNonEmpty() {
        return mModel.getDefaultCardInfo() != null &&
                !TextUtils.isEmpty(mModel.getDefaultCardInfo().getLogo());
    }

    private boolean isBankCertNumMaskNonEmpty() {
        return mModel.getDefaultCardInfo() != null &&
                !TextUtils.isEmpty(mModel.getDefaultCardInfo().getCertNumMask());
    }

    private boolean isBankCarPhoneNumMaskNonEmpty() {
        return mModel.getDefaultCardInfo() != null &&
                !TextUtils.isEmpty(mModel.getDefaultCardInfo().getPhoneMask());
    }

    private boolean isNameMaskNonEmpty() {
        return mModel.getDefaultCardInfo() != null &&
                !TextUtils.isEmpty(mModel.getDefaultCardInfo().getNameMask());
    }

    /**
     * With no default card id or an empty list, a blank card object is stored with the response's
     * phone mask copied in, so getDefaultCardInfo is never null afterwards. Otherwise the card
     * with the default id is looked up.
     */
    private void initDefaultCardInfo() {
        if (TextUtils.isEmpty(mModel.getDefaultCardId()) || !ListUtil.isNotEmpty(mModel.getResponse().getBankCardList())) {
            LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse cardInfo = LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse.from(new BtFastResultDataResponse.BankCardInfoQueryBtFastResponse());
            mModel.setDefaultCardInfo(cardInfo);
            mModel.getDefaultCardInfo().setPhoneMask(mModel.getResponse().getPhoneMask());
        } else {
            mModel.setDefaultCardInfo(mModel.getDefaultBankCard(mModel.getDefaultCardId()));
        }
    }

    private void setMarketTips() {
        // Hidden when there is no response or its market text is empty.
        if (null == mModel.getResponse() || TextUtils.isEmpty(mModel.getResponse().getMarketDoc())) {
            mView.hideMarketTips();
        } else {
            mView.showMarketTips(mModel.getResponse().getMarketDoc());
        }
    }

    private void setNextBtnInfo() {
        // Without a response the button keeps whatever text the view already has.
        if (null == mModel.getResponse()) {
            BuryManager.getEllaRia().e("RECEIPTLOANSHORTCUTPRESENTER_ERROR", "ReceiptLoanShortCutPresenter setNextBtnInfo() mModel.getResponse() == null");
            return;
        }
        mView.setNextTxt(mModel.getResponse().getBtButtonDoc());
    }

    /**
     * 跳转到选卡列表
     */
    @Override
    public void toChooseBank() {
        // The card chooser receives the current default card id, the view's checkbox state and the
        // loaded response.
        UserBankCardChannelFragment fragment = UserBankCardChannelFragment.create(recordKey, mView.getBaseActivity());
        new UserBankCardChannelPresenter(recordKey, mModel.getPayData(), fragment, mModel.getDefaultCardId(), mView.getCheatBoxState(), mModel.getResponse());
        fragment.start();
    }

    @Override
    public void updateVocation(String id) {
        // An empty id is ignored, so the previous selection is kept.
        if (!TextUtils.isEmpty(id)) {
            mModel.setCurrentSelectVocation(id);
        }
    }

    @Override
    public void updateIncome(String id) {
        // Same rule as updateVocation: an empty income id leaves the current selection unchanged.
        if (!TextUtils.isEmpty(id)) {
            mModel.setCurrentSelectIncome(id);
        }
    }
}

/*
 * Runs the screen where the user re-enters a bank card number and/or phone number to confirm a
 * card payment. `pay()` may first fetch a risk code. `doAction` then fills the shared `CPPayParam`
 * from the model's pay info and sends a bind-card pay request. The callback routes the response by
 * its next step: new risk verification, an upstream or downstream SMS screen, a password check, a
 * server-guided page, or finishing the payment. `getBizData` is rebuilt at each hand-off from the
 * view's current inputs, so later screens get the card and phone values as they stand then.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckcardandphone;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSPresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;

public class PayCheckCardAndPhonePresenter implements PayCheckCardAndPhoneContract.Presenter {
    protected final PayCheckCardAndPhoneContract.View mView;
    protected final PayCheckCardAndPhoneModel mModel;
    protected final PayData mPayData;
    private final int recordKey;
    /**
     * Created once per presenter and overwritten field by field on each pay attempt. The same
     * instance is handed to risk verification, so anything set by an earlier attempt stays unless
     * a later one replaces it.
     */
    private CPPayParam mPayParam;

    public PayCheckCardAndPhonePresenter(int recordKey, @NonNull PayCheckCardAndPhoneContract.View view, @NonNull PayData payData, @NonNull PayCheckCardAndPhoneModel payCheckCardAndPhoneModel) {
        this.recordKey = recordKey;
        this.mView = view;
        mPayData = payData;
        this.mModel = payCheckCardAndPhoneModel;
        mPayParam = new CPPayParam(recordKey);
        // Registers with the view last, after all fields are set, so any view callback into this
        // presenter sees a fully built object.
        mView.setPresenter(this);
    }

    /**
     * `tdSignedData` is either the risk code from `getJDTDSecurityStringByType` or an empty string
     * when the channel needs no signing. Pay info, channel and biz method are copied again before
     * every request, so the request follows the currently selected channel.
     */
    private void doAction(String tdSignedData) {
        mPayParam.setTdSignedData(tdSignedData);
        mPayParam.clonePayParamByPayInfo(mModel.getPayInfo());
        mPayParam.setPayChannelInfo(mModel.getPayInfo().getPayChannel());
        mPayParam.setBizMethod(mModel.getPayInfo().getPayChannel().getBizMethod());
        PayBizData data = getBizData();
        NetHelper.bindCardPay(recordKey, mPayParam, data, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            @MainThread
            public void showLoading() {
                // Disabling the confirm button while loading keeps a second tap from sending a
                // duplicate request; `dismissLoading` turns it back on.
                mView.setSureButtonEnable(false);
                mView.showProgress();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mView.dismissProgress();
                mView.setSureButtonEnable(true);
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayResponse payResponse, @Nullable String resultMsg, @Nullable ControlInfo controlInfo) {
                // A null response is only logged and the method returns, so no navigation happens
                // and the user stays on this screen.
                if (payResponse == null) {
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "combindPay");
                    BuryManager.getEllaRia().e("PAYCHECKCARDANDPHONEPRESENTER_ERROR", "PayCheckCardAndPhonePresenter doAction() onSuccess() data == nulll");
                    return;
                }
                // A new-style risk step is checked first and takes precedence over every
                // `nextStep` branch below it.
                if (RiskVerifyManager.needNewRisk(payResponse.getNextStep())) {
                    toRiskVerify(payResponse);
                } else {
                    // In server-guided mode, an SMS-verify response is stored in the shared
                    // `PayData` before routing, so the following screens can read it from there.
                    if (mPayData.isGuideByServer() && LocalPayResponse.smsVerify(payResponse.getNextStep())) {
                        mPayData.setPayResponse(payResponse);
                    }
                    // Routing by `nextStep`: ConfirmUpSMS opens the upstream SMS screen,
                    // InputRiskDownSMS or InputRiskDownVoice opens the code-input screen, and
                    // JDP_CHECKPWD opens the password check. Any other value is treated as a final
                    // or server-guided result.
                    if ("ConfirmUpSMS".equals(payResponse.getNextStep())) {
                        BuryManager.getEllaRia().i("PAYCHECKCARDANDPHONEPRESENTER_INFO", "PayCheckCardAndPhonePresenter doAction() onSuccess() UNION_CONTROL_CONFIRMUPSMS 上行短信");
                        toUPSMS(payResponse);
                    } else if ("InputRiskDownSMS".equals(payResponse.getNextStep()) || "InputRiskDownVoice".equals(payResponse.getNextStep())) {
                        BuryManager.getEllaRia().i("PAYCHECKCARDANDPHONEPRESENTER_INFO", "PayCheckCardAndPhonePresenter doAction() onSuccess() UNION_CONTROL_RISKDOWNSMS||UNION_CONTROL_RISKDOWNVOICE 下行短信");
                        toSMS(payResponse);
                    } else if ("JDP_CHECKPWD".equals(payResponse.getNextStep())) {
                        BuryManager.getEllaRia().i("PAYCHECKCARDANDPHONEPRESENTER_INFO", "PayCheckCardAndPhonePresenter doAction() onSuccess() JDP_CHECKPWD 免密降级");
                        // The response is saved before switching to the password check, so that
                        // screen can continue from this result.
                        mPayData.setPayResponse(payResponse);
                        ((CounterActivity) mView.getBaseActivity()).toPayCheck(mModel.getPayInfo());
                    } else {
                        // Back navigation is blocked while the result is handed off and turned
                        // back on once the synchronous hand-off call returns.
                        mPayData.setCanBack(false);
                        if (mPayData.isGuideByServer()) {
                            mPayData.setPayResponse(payResponse);
                            guideByServer(payResponse, LocalControlInfo.from(controlInfo), resultMsg);
                        } else {
                            ((CounterActivity) mView.getBaseActivity()).finishPay(payResponse);
                        }
                        mPayData.setCanBack(true);
                    }
                }
            }

            @Override
            @MainThread
            public void onFailure(int errorType, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo control) {
                // The dialog receives the converted control info, whose buttons come back through
                // `onControlButtonClick`.
                BuryManager.getEllaRia().e("PAYCHECKCARDANDPHONEPRESENTER_INFO", "PayCheckCardAndPhonePresenter doAction() onVerifyFailure() message=" + message + " errorCode=" + errorCode + " control=" + control + " ");
                mView.requestFocus();
                mView.showErrorDialog(recordKey, message, LocalControlInfo.from(control));
            }

            @Override
            @MainThread
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String resultMsg, @Nullable ControlInfo control) {
                // Forwards even when `data` is null; `toSMS` ignores a null response.
                toSMS(data);
            }

            @Override
            @MainThread
            public void onException(@NonNull String failTip, @NonNull Throwable exception) {
                BuryManager.getEllaRia().e("PAYCHECKCARDANDPHONEPRESENTER_INFO", "PayCheckCardAndPhonePresenter doAction() onFailure() message=" + failTip + " ");
                mView.showErrorDialog(recordKey, failTip, null);
                mView.requestFocus();
            }
        });
    }

    /**
     * Sets only the fields the active info asks for; a field that is not required is left unset on
     * `BankCardInfo`. The view's text is read fresh on each call.
     */
    private PayBizData getBizData() {
        PayBizData.BankCardInfo bankCardInfo = new PayBizData.BankCardInfo();
        if (mModel.getActiveInfo().isNeedCheckPhoneNo()) {
            bankCardInfo.setTelephone(mView.getPhoneNumber());
        }
        if (mModel.getActiveInfo().isNeedCheckCardNo()) {
            bankCardInfo.setBankCardNum(mView.getCardNumber());
        }
        PayBizData data = new PayBizData();
        data.setBankCard(bankCardInfo);
        return data;
    }

    /**
     * Packs the response, control info and failure message into a `ServerGuideInfo` so
     * `GuideByServerUtil` can choose the next fragment from `nextStep`.
     */
    private void guideByServer(LocalPayResponse data, @Nullable LocalControlInfo control, String payFailTip) {
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
        serverGuideInfo.setPayData(mPayData);
        serverGuideInfo.setErrorMessage(payFailTip);
        serverGuideInfo.setNextStep(data.getNextStep());
        serverGuideInfo.setData(data);
        serverGuideInfo.setControlInfo(control);
        serverGuideInfo.setFragment(mView.getFragment());
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, mModel.getPayInfo());
    }

    private void toRiskVerify(@NonNull LocalPayResponse data) {
        // With no pay data, this branch only logs, and no verification screen opens.
        if (mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", " PayCheckCardAndPhonePresenter toRiskVerify() payData == null");
        } else {
            // The response is stored first, so the shared pay data matches what the risk flow is
            // started with.
            mPayData.setPayResponse(data);
            RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(mPayData, data, mModel.getPayInfo());
            riskVerifyInfo.setUseFullView(false);
            riskVerifyInfo.setBankCardVerify(false);
            if (mModel.getPayInfo() != null) {
                riskVerifyInfo.setCurrentChannel(mModel.getPayInfo().getPayChannel());
            }
            // Passes the same param object used for the request, plus freshly read card and phone
            // data, into the risk flow.
            riskVerifyInfo.setPayParam(mPayParam);
            riskVerifyInfo.setBizData(getBizData());
            RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), riskVerifyInfo);
        }
    }

    private void toSMS(LocalPayResponse payResponse) {
        if (payResponse != null) {
            // Turns off full-screen control view for the SMS page in both the shared util and the
            // SMS model.
            mPayData.getControlViewUtil().setUseFullView(false);
            final PaySMSFragment smsFragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
            final SMSModel smsModel = SMSModel.getSMSModel(mPayData, mModel.getPayInfo(), payResponse);
            smsModel.setUseFullView(false);
            smsModel.setBizData(getBizData());
            // The new presenter is handed the fragment and is not kept in a reference here.
            new PaySMSPresenter(recordKey, smsFragment, mPayData, smsModel);
            ((CounterActivity) mView.getBaseActivity()).toSMS(smsFragment);
        }
    }

    private void toUPSMS(LocalPayResponse payResponse) {
        if (payResponse != null) {
            // Unlike `toSMS`, this path does not call `setUseFullView(false)` on the SMS model;
            // only the shared control view util is changed.
            mPayData.getControlViewUtil().setUseFullView(false);
            final PayUPSMSFragment smsFragment = PayUPSMSFragment.create(recordKey, mView.getBaseActivity());
            final SMSModel smsModel = SMSModel.getSMSModel(mPayData, mModel.getPayInfo(), payResponse);
            smsModel.setBizData(getBizData());
            new PayUPSMSPresenter(recordKey, smsFragment, mPayData, smsModel);
            ((CounterActivity) mView.getBaseActivity()).toSMS(smsFragment);
        }
    }

    /**
     * Asynchronous: `doAction` runs from `onFinal` with whatever risk code comes back, whatever
     * `code` is, so the request goes ahead in every case.
     */
    public void getJDTDSecurityStringByType() {
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int code, String riskCode) {
                doAction(riskCode);
            }
        });
    }

    @Override
    public void onControlButtonClick(LocalControlInfo control, LocalControlInfo.ErrorInfo errorInfo) {
        // Delegates to the control info, giving it the fragment, pay data and pay info it needs to
        // act on the tapped button.
        control.onButtonClick(recordKey, mView.getFragment(), errorInfo, mPayData, mModel.getPayInfo());
    }

    @Override
    public void pay() {
        // For example, a channel with `isNeedTdSigned()` true fetches a risk code and then calls
        // `doAction(riskCode)`. Otherwise `doAction("")` runs at once, with an empty signed-data
        // string.
        if (mModel.getPayInfo().getPayChannel().isNeedTdSigned()) {
            getJDTDSecurityStringByType();
        } else {
            doAction("");
        }
    }

    @Override
    public void start() {
        // The bottom logo is set before `initView`, then `initViewData` receives the active info,
        // whose need-phone and need-card flags are the same ones `getBizData` checks later.
        String bottomDesc = mModel.getBottomDesc();
        mView.setBottomLogo(bottomDesc);
        mView.initView();
        mView.initViewData(recordKey, mModel.getActiveInfo());
    }
}

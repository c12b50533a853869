/*
 * Submits a payment for the external real-name confirmation step and sends the server's answer to
 * the next screen. pay() copies the confirm-real-name tag from the shared PayData onto the
 * request, and NetHelper.pay reports back on the main thread. onSuccess picks the follow-up from
 * the nextStep value: risk verification, one of two SMS pages, the face-pay guide or a password
 * check. Failing those, it uses the pay type and channel, or else toasts and finishes, or hands
 * off to server guidance. onFailure and onException record a failure status and close the SDK
 * after a delay, unless control buttons came back, in which case an error dialog is shown. Several
 * branches store the response on the one PayData instance, which is then passed to every presenter
 * and page started here.
 */
package com.talrinor.payment.quanotor.util.theme;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideVerifyFacePayPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordModel;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordPresenter;
import com.talrinor.payment.quanotor.counter.ui.paysuccesstip.PaySuccessTipFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSPresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.payset.smallfreepresuccess.SmallFreePreSuccessFragment;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;

import java.util.ArrayList;

public class ExternalRealNameConfirmPay {
    private static final String TAG = "ExternalRealNameConfirmPay";

    /**
     * Host activity; several callback branches cast it to CounterActivity, so it must be one
     * whenever those branches run.
     */
    @NonNull
    private final BaseActivity baseActivity;
    /**
     * Owner passed into server-guided pages, and the target of error-dialog clicks when the
     * activity has no pay-info fragment.
     */
    @NonNull
    private final BaseFragment mFragment;
    /**
     * Shared payment state; toRiskVerify and toSMS check it for null, but pay() and its callbacks
     * use it directly, so it must be set before pay is called.
     */
    private PayData mPayData;
    /**
     * Passed unchanged to every network call, page and presenter created here.
     */
    private final int recordKey;

    public ExternalRealNameConfirmPay(int recordKey, @NonNull BaseActivity baseActivity, @NonNull BaseFragment mFragment, PayData mPayData) {
        this.recordKey = recordKey;
        this.mPayData = mPayData;
        this.baseActivity = baseActivity;
        this.mFragment = mFragment;
    }

    /**
     * Hands a response whose nextStep calls for the new risk flow to RiskVerifyManager, in a
     * non-full-view, non-bank-card mode bound to the request's channel. With no PayData it only
     * logs and returns, so no verification page opens.
     */
    private void toRiskVerify(@NonNull LocalPayResponse response, @NonNull CPPayInfo payParam) {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", TAG + " toRiskVerify() payData == null");
            return;
        }
        // The response is stored on PayData before the RiskVerifyInfo is built, and is also passed
        // to it directly.
        mPayData.setPayResponse(response);
        RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(mPayData, response, payParam);
        riskVerifyInfo.setUseFullView(false);
        riskVerifyInfo.setBankCardVerify(false);
        riskVerifyInfo.setCurrentChannel(payParam.getPayChannel());
        RiskVerifyManager.toRiskVerify(recordKey, baseActivity, riskVerifyInfo);
    }

    /**
     * Logs one event that tells which password the account has. The mobile password is checked
     * first, so an account with both yields only RISK_REVERSION1. An account with neither, or any
     * missing config level, logs nothing.
     */
    public void initBury(PayData payData) {
        if(payData!=null && payData.getPayConfig()!=null && payData.getPayConfig().getAccountInfo()!=null) {
            if (payData.getPayConfig().getAccountInfo().isHasMobilePwd()) {
                BuryWrapper.onEvent("RISK_REVERSION1");
            } else if (payData.getPayConfig().getAccountInfo().isHasPcPwd()) {
                BuryWrapper.onEvent("RISK_REVERSION2");
            }
        }
    }

    /**
     * Logs the button links offered by an error dialog, skipping null entries. A null or empty
     * control list still logs the event, with an empty list; two entries with links a and b log
     * "[a, b]".
     */
    public void initDialogBury(LocalControlInfo controlInfo){
        try {
            ArrayList<String> buttons = new ArrayList<>();
            if (controlInfo!=null && ListUtil.isNotEmpty(controlInfo.getControlList())) {
                for (LocalControlInfo.ErrorInfo info : controlInfo.getControlList()) {
                    if(info!=null) {
                        buttons.add(info.getBtnLink());
                    }
                }
            }
            BuryWrapper.onEvent("DIALOG_BOX",buttons.toString());
        }catch (Exception e){
            e.printStackTrace();
            BuryManager.getEllaRia().onException("ExternalRealNameConfirmPay_initDialogBury_EXCEPTION", "ExternalRealNameConfirmPay initDialogBury 411 ", e);
        }
    }

    /**
     * Every outcome of the request arrives through the callback below, and
     * showLoading/dismissLoading tie the activity's progress indicator to it.
     */
    public void pay(CPPayInfo cpPayInfo) {
        // Runs before the request is sent, and requires mPayData to be non-null.
        cpPayInfo.setConfirmRealNameTag(mPayData.getConfirmRealNameTag());
        NetHelper.pay(recordKey, baseActivity, cpPayInfo,
                new BusinessCallback<LocalPayResponse, ControlInfo>() {
                    @MainThread
                    @Override
                    public void onSuccess(@Nullable LocalPayResponse data, @Nullable String message, @Nullable ControlInfo controlInfo) {
                        // A success with no body is only logged; no page opens.
                        if (data == null) {
                            BuryManager.getEllaRia().e("EXTERNALREALNAMECONFIRMPAY_ERROR", TAG + " pay(PayInfo) onSuccess() data is null");
                            return;
                        }
                        // Risk verification is tested before every other nextStep value and
                        // returns early, so none of the branches below run for it.
                        if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
                            toRiskVerify(data, cpPayInfo);
                            return;
                        }
                        // Any Throwable while building or starting the next page is reported and
                        // swallowed, so the current page stays as it is.
                        try {
                            // In server-guided flows, any SMS-type next step is saved on PayData
                            // first, whichever branch below then handles it.
                            if (mPayData.isGuideByServer() && LocalPayResponse.smsVerify(data.getNextStep())) {
                                mPayData.setPayResponse(data);
                            }
                            // Branches are tested in order: four nextStep values first, then the
                            // request's pay way type and channel. So a freepassword request whose
                            // nextStep is JDP_CHECKPWD goes to the password check, not the success
                            // page.
                            if ("ConfirmUpSMS".equals(data.getNextStep())) {
                                BuryManager.getEllaRia().i("EXTERNALREALNAMECONFIRMPAY_INFO", TAG + " pay(PayInfo) onSuccess() nextStep is UNION_CONTROL_CONFIRMUPSMS ");

                                // Union SMS confirmation: the page is shown outside full view,
                                // with a model built from the request and response and a presenter
                                // wired to it before start.
                                mPayData.getControlViewUtil().setUseFullView(false);
                                PayUPSMSFragment smsFragment = PayUPSMSFragment.create(recordKey, baseActivity);
                                SMSModel model = SMSModel.getSMSModel(mPayData, cpPayInfo, data);
                                new PayUPSMSPresenter(recordKey, smsFragment, mPayData, model);
                                toSMS(smsFragment);
                            } else if ("InputRiskDownSMS".equals(data.getNextStep()) || "InputRiskDownVoice".equals(data.getNextStep())) {//降级短验
                                mPayData.getControlViewUtil().setUseFullView(false);
                                BuryManager.getEllaRia().i("EXTERNALREALNAMECONFIRMPAY_INFO", TAG + " pay(PayInfo) onSuccess() nextStep is UNION_CONTROL_CONFIRMUPSMS || UNION_CONTROL_RISKDOWNVOICE");
                                PaySMSFragment smsFragment = PaySMSFragment.create(recordKey, baseActivity);
                                SMSModel model = SMSModel.getSMSModel(mPayData, cpPayInfo, data);
                                model.setUseFullView(false);
                                new PaySMSPresenter(recordKey, smsFragment, mPayData, model);
                                toSMS(smsFragment);
                            } else if ("FaceDetect".equals(data.getNextStep())) {//开通人脸
                                BuryManager.getEllaRia().i("EXTERNALREALNAMECONFIRMPAY_INFO", TAG + " pay(PayInfo) onSuccess() nextStep is UNION_CONTROL_FACEDETECT");
                                mPayData.setPayResponse(data);
                                GuideOpenFacePayFragment fragment = GuideOpenFacePayFragment.create(recordKey, baseActivity, false);
                                new GuideVerifyFacePayPresenter(recordKey, fragment, cpPayInfo, mPayData);
                                mPayData.getControlViewUtil().setComePayGuide(false);
                                fragment.start();
                            } else if ("JDP_CHECKPWD".equals(data.getNextStep())) { //校验密码
                                mPayData.setPayResponse(data);
                                BuryManager.getEllaRia().i("EXTERNALREALNAMECONFIRMPAY_INFO", TAG + " pay(PayInfo) onSuccess() nextStep is JDP_CHECKPWD");
                                initBury(mPayData);
                                toPayCheck(cpPayInfo);
                            } else if ("freepassword".equals(cpPayInfo.getPayWayType())) {  // 小额免密-- PaySuccess
                                BuryManager.getEllaRia().i("EXTERNALREALNAMECONFIRMPAY_INFO", TAG + " pay(PayInfo) onSuccess() SmallFreePreSuccessFragment start");
                                SmallFreePreSuccessFragment.create(recordKey, baseActivity, data).start();
                            } else if (cpPayInfo.isPayChannelNonEmpty() && cpPayInfo.getPayChannel().isVerifyTypeNo()) { //无验证支付
                                BuryManager.getEllaRia().i("EXTERNALREALNAMECONFIRMPAY_ERROR", TAG + " pay(PayInfo) onSuccess() PaySuccessTipFragment start");
                                PaySuccessTipFragment.getInstance(recordKey, baseActivity,data).start();
                            } else {
                                // Fallback: if the server sent a toast message, the payment ends
                                // with this response. Without one, the outcome depends on whether
                                // the server guides the next step.
                                String toastMessage = data.getToastMsg();
                                if (!StringUtils.isEmpty(toastMessage)) {
                                    ToastUtil.showText(toastMessage);
                                    BuryManager.getEllaRia().e("EXTERNALREALNAMECONFIRMPAY_ERROR", TAG + " pay(PayInfo) onSuccess() toastMessage is " + toastMessage + " ");
                                    ((CounterActivity) baseActivity).finishPay(data);
                                } else {
                                    // The response, message, nextStep, converted control info,
                                    // whether the request was a fingerprint payment and the host
                                    // fragment are bundled for GuideByServerUtil to choose the
                                    // page.
                                    if (mPayData.isGuideByServer()) {
                                        QuanoTorLog.e(QuanoTorLog.TAG, "isGuideByServer");
                                        mPayData.setPayResponse(data);
                                        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(baseActivity);
                                        serverGuideInfo.setPayData(mPayData);
                                        serverGuideInfo.setErrorMessage(message);
                                        serverGuideInfo.setNextStep(data.getNextStep());
                                        serverGuideInfo.setData(data);
                                        serverGuideInfo.setControlInfo(LocalControlInfo.from(controlInfo));
                                        serverGuideInfo.setFinger("fingerprint".equals(cpPayInfo.getPayWayType()));
                                        serverGuideInfo.setFragment(mFragment);
                                        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, cpPayInfo);
                                    } else {
                                        // Without server guidance the payment is finished with the
                                        // response as it stands.
                                        BuryManager.getEllaRia().i("EXTERNALREALNAMECONFIRMPAY_INFO", TAG + " pay(payInfo) onSuccess() isGuideByServer is false ");
                                        ((CounterActivity)baseActivity).finishPay(data);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            BuryManager.getEllaRia().onException("EXTERNALREALNAMECONFIRMPAY_ERROR", "ExternalRealNameConfirmPay pay(payInfo) onSuccess 214 data=" + data + " message=" + message + " controlInfo=" + controlInfo + " ", e);
                        }
                    }

                    // With no control buttons the failure is final: an optional toast, then
                    // JDP_PAY_FAIL status and the error code and message are stored, then the SDK
                    // closes after a delay keyed by the error code. With buttons, an error dialog
                    // is built and handed to CounterActivity with the message.
                    @MainThread
                    @Override
                    public void onFailure(int code, @Nullable String errorCode, @Nullable String msg, @Nullable ControlInfo control) {
                        BuryManager.getEllaRia().e("EXTERNALREALNAMECONFIRMPAY_ERROR", TAG + " pay(payInfo) onVerifyFailure() errorCode is " + errorCode + " errorMsg is " + msg + " control is " + control);
                        // A null control and an empty control list are treated alike.
                        if (control == null || ListUtil.isEmpty(control.getControlList())) {
                            if (((CounterActivity) baseActivity).isPrintToast()) {
                                ToastUtil.showText(msg);
                            }

                            // Status and error info are recorded on PayData before the close is
                            // scheduled.
                            mPayData.setPayStatus("JDP_PAY_FAIL");
                            mPayData.setErrorInfo(errorCode, msg);

                            ((CounterActivity) baseActivity).delayCloseSdk(errorCode);
                        } else {
                            // Converted once and captured by the listener, so the logged button
                            // list and the dialog's click handling use the same data.
                            final LocalControlInfo localControlInfo = LocalControlInfo.from(control);
                            initDialogBury(localControlInfo);
                            PayNewErrorDialog payNewErrorDialog = new PayNewErrorDialog(recordKey, baseActivity);
                            // Main-button clicks go to the activity's pay-info fragment when one
                            // exists. Otherwise, a button with no control action cancels a
                            // fingerprint, face or password-free payment, and any other click is
                            // handled against this class's fragment.
                            payNewErrorDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                                @Override
                                public void onMainClick(LocalControlInfo.ErrorInfo info) {
                                    // With a pay-info page behind the dialog, clicks are routed
                                    // there, as in CounterActivity.
                                    if(((CounterActivity)baseActivity).getPayInfoFragment()!=null){
                                        localControlInfo.onButtonClick(recordKey, ((CounterActivity)baseActivity).getPayInfoFragment(), info, mPayData, cpPayInfo);
                                    } else if(info.isControlEmpty() && ("fingerprint".equals(cpPayInfo.getPayWayType())||
                                            "jdFacePay".equals(cpPayInfo.getPayWayType())||
                                            "freepassword".equals(cpPayInfo.getPayWayType()))){  // 指纹、刷脸、免密且按钮无控制动作时直接取消支付
                                        ((CounterActivity)baseActivity).payCancel();
                                    }else {
                                        localControlInfo.onButtonClick(recordKey, mFragment, info, mPayData, cpPayInfo);
                                    }
                                }

                                // Dismiss and show need no handling here.
                                @Override
                                public void onDismiss() {

                                }

                                @Override
                                public void onShow() {

                                }
                            });
                            ((CounterActivity)baseActivity).processErrorControl(msg, localControlInfo, payNewErrorDialog);
                        }
                    }

                    @MainThread
                    @Override
                    public void onSMS(@Nullable LocalPayResponse data, @Nullable String message, @Nullable ControlInfo control) {
                        // The parameter is already typed LocalPayResponse, so this test fails only
                        // for a null response, which is just logged.
                        if (!(data instanceof LocalPayResponse)) {
                            BuryManager.getEllaRia().e("EXTERNALREALNAMECONFIRMPAY_ERROR", TAG + " pay(PayInfo) onSMS() !(data instanceof CPPayResponse) ");
                        } else {
                            BuryManager.getEllaRia().i("EXTERNALREALNAMECONFIRMPAY_INFO", TAG + " pay(PayInfo) onSMS() PaySMSFragment start ");

                            // Same setup as the downgraded-SMS branch in onSuccess: full view off
                            // on the view util and the model, and the presenter wired before
                            // start.
                            mPayData.getControlViewUtil().setUseFullView(false);
                            PaySMSFragment smsFragment = PaySMSFragment.create(recordKey, baseActivity);
                            SMSModel model = SMSModel.getSMSModel(mPayData, cpPayInfo, data);
                            model.setUseFullView(false);
                            new PaySMSPresenter(recordKey, smsFragment, mPayData, model);
                            toSMS(smsFragment);
                            QuanoTorLog.e(QuanoTorLog.TAG, "toSMS(smsFragment, false)");
                        }
                    }

                    @MainThread
                    @Override
                    public void showLoading() {
                        // The activity's progress indicator is shown while the request is in
                        // flight.
                        baseActivity.showProcess();
                    }

                    @MainThread
                    @Override
                    public void dismissLoading() {
                        baseActivity.dismissProcess();
                    }

                    @MainThread
                    @Override
                    public void onException(@NonNull String message, @NonNull Throwable t) {
                        // A local exception is handled like a failure with no control buttons,
                        // using the fixed code local_001 in place of a server error code.
                        BuryManager.getEllaRia().e("EXTERNALREALNAMECONFIRMPAY_ERROR", TAG + " pay(payInfo) onFailure() errorCode is " + "local_001" + " errorMsg is " + message + " ");
                        if (((CounterActivity) baseActivity).isPrintToast()) {
                            ToastUtil.showText(message);
                        }

                        mPayData.setPayStatus("JDP_PAY_FAIL");
                        mPayData.setErrorInfo("local_001", message);

                        ((CounterActivity) baseActivity).delayCloseSdk("local_001");
                    }
                });
    }

    /**
     * Opens the password check page for the request after clearing the pay type on the view util.
     * The model turns off finger downgrade and is set up from PayData and the request. If init
     * returns false, this only logs, and no page opens.
     */
    public void toPayCheck(CPPayInfo payParam) {
        mPayData.getControlViewUtil().clearPayType();

        PayCheckPasswordFragment payCheckPasswordFragment = new PayCheckPasswordFragment(recordKey, baseActivity);

        PayCheckPasswordModel model = new PayCheckPasswordModel();
        model.setFingerDowngrade(false);
        boolean isSign = model.init(mPayData, payParam);
        if (isSign) {

            new PayCheckPasswordPresenter(recordKey, payCheckPasswordFragment, model, mPayData);
            BuryManager.getEllaRia().i("EXTERNALREALNAMECONFIRMPAY_INFO", TAG + " toPayCheck() PayCheckPasswordFragment start ");
            payCheckPasswordFragment.start();
        } else {
            BuryManager.getEllaRia().e("EXTERNALREALNAMECONFIRMPAY_ERROR", TAG + " toPayCheck(CPPayInfo payParam, boolean needReplaceCurrentFragment) model.init(mPayData, payParam) is false ");
        }
    }

    /**
     * Sets the common SMS tip on PayData, then starts the page; with null PayData the tip is
     * skipped but the page still starts.
     */
    public void toSMS(BaseFragment smsFragment) {
        if (mPayData != null) {
            mPayData.setSmsCommonTip();
        }
        smsFragment.start();
    }
}

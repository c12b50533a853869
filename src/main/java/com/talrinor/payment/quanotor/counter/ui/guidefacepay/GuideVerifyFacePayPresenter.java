/*
 * Drives a face-verification payment step: it fills the screen from the current pay response, runs
 * face verification when the button is clicked, and then submits the payment with the returned
 * face token. The flow runs start → updateViewData → (user click) clickOnSetButton →
 * goIdentityFace → FaceManager callback → goPay. goPay then calls either payConfirm or pay, and
 * their network callbacks either open an SMS step, finish the payment on CounterActivity, or show
 * a risk dialog or toast. mPayData, the payInfo copy and signResult are shared by all of these
 * paths. updateViewData must run before the click, or signResult is never applied to the request.
 */
package com.talrinor.payment.quanotor.counter.ui.guidefacepay;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.MethodMonitor;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSMode;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSPresenter;
import com.talrinor.payment.quanotor.face.FaceManager;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.util.PayUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;

/**
 * Presenter for the guide-verify screen. The view passed to the constructor is bound both ways,
 * and every UI, resource and activity access goes through it.
 */
public class GuideVerifyFacePayPresenter implements GuideOpenFacePayContract.Presenter {

    /**
     * Passed to every CPPayParam, NetHelper call and RecordStore lookup here, and to each SMS
     * fragment and presenter this class creates.
     */
    private final int recordKey;

    private GuideOpenFacePayContract.View mView;

    /**
     * Shared pay state. It supplies the face credentials and the next-step decision, and it
     * receives the SMS response and the failure statuses set in the callbacks.
     */
    private PayData mPayData;

    /**
     * Built with CPPayInfo's constructor from the caller's object rather than stored directly. pay
     * and gotoSMS write face fields and signResult onto this instance.
     */
    private CPPayInfo payInfo;

    /**
     * Stays null until updateViewData sees a non-empty sign result. Both pay routes only copy it
     * into the request when it is non-empty.
     */
    private String signResult;

    private final String TAG = "GuideVerifyFacePayPresenter";

    public GuideVerifyFacePayPresenter(final int recordKey,
                                       @NonNull GuideOpenFacePayContract.View view,
                                       @NonNull CPPayInfo curPayInfo,
                                       @NonNull PayData payData) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = payData;
        payInfo = new CPPayInfo(curPayInfo);

        // Registers itself with the view, which then calls back into start, clickOnSetButton,
        // onBackPressed and the other contract methods.
        mView.setPresenter(this);
    }


    @Override
    public void clickOnSetButton(final boolean isLogin) {
        // Each click starts a fresh face verification, so a cancelled or failed attempt can be
        // retried from the same button.
        goIdentityFace();
    }

    /**
     * 开启验证人脸
     */
    private void goIdentityFace() {
        // The monitor is closed only from the face callbacks below: onSuccess, onFailure or
        // onError.
        MethodMonitor monitor = MethodMonitor.obtain("METHOD_FACE_VERIFY");
        BuryManager.getEllaRia().onEvent("FACE_VERIFY", true);

        String businessId = null;
        String token = null;
        String faceRequestId = null;
        // All three face values come from the stored pay response. If any is null, for example a
        // missing face token, the method logs and returns, so FaceManager is never called and the
        // user sees no message.
        if (mPayData != null && mPayData.getPayResponse() != null) {
            LocalPayResponse payResponse = mPayData.getPayResponse();
            businessId = payResponse.getFaceBusinessId();
            token = payResponse.getFaceToken();
            faceRequestId = payResponse.getFaceRequestId();
        }
        if (businessId == null || token == null || faceRequestId == null) {
            BuryManager.getEllaRia()
                    .e("GuideVerifyFacePayPresenter_goIdentityFace_ERROR",
                            "GuideVerifyFacePayPresenter goIdentityFace 193 businessId == null || token == null || faceRequestId == null");
            return;
        }

        BuryManager.getEllaRia().onPage("PAY_FACE_PAGE_OPEN", GuideOpenFacePayFragment.class);
        // Local copies are needed because the anonymous callback can only capture effectively
        // final locals, and businessId and faceRequestId are reassigned above.
        final String finalBusinessId = businessId;
        final String finalFaceRequestId = faceRequestId;
        // The token passed in is the one from the pay response. The token delivered to onSuccess
        // shadows it, and that returned token is the one sent with the payment.
        FaceManager.getInstance().identity(mView.getBaseActivity(), businessId, token, new FaceManager.FaceCallback() {
            @Override
            public void onSuccess(String token) {
                // The payment request is started before the monitor reports success, so the
                // monitor result does not depend on the payment outcome.
                goPay(finalBusinessId, token, finalFaceRequestId);
                monitor.onSuccess();
            }


            @Override
            public void onFailure(int faceSdkCode, String errMsg, String bizErrorMsg, String subCode) {
                BuryManager.getEllaRia().onMethodFail("FACE_VERIFY_FAILURE", String.valueOf(faceSdkCode), errMsg, true);
                // The message shown falls back in order: errMsg, then bizErrorMsg, then the
                // network-error resource. For example, an empty errMsg with bizErrorMsg "x" shows
                // "x".
                String showErrMsg = errMsg;
                if (TextUtils.isEmpty(showErrMsg)) {
                    if (!TextUtils.isEmpty(bizErrorMsg)) {
                        showErrMsg = bizErrorMsg;
                    } else {
                        showErrMsg = mView.getBaseActivity().getResources().getString(R.string.jpay_network_error_2);
                    }
                }
                ToastUtil.showText(showErrMsg);
                StringBuilder errorMessage = new StringBuilder()
                        .append("GuideVerifyFacePayPresenter").append(" ")
                        .append("goIdentityFace()").append(" ")
                        .append("onVerifyResult()").append(" ")
                        .append("fail").append(" ")
                        .append("verifyMsg").append(" ")
                        .append("=").append(" ")
                        .append(showErrMsg);
                BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", errorMessage.toString());

                monitor.onFailure(faceSdkCode, "");
            }



            @Override
            public void onNoPermission() {
                // Missing permission only asks the view to leave face verification. No toast is
                // shown and no payment is attempted.
                mView.exitFaceVerify();
            }


            @Override
            public void onException(Throwable e) {
                // Whatever the throwable is, the user sees the generic network-error string. The
                // throwable itself goes only to the exception report and the monitor.
                String errMsg = mView.getBaseActivity().getResources().getString(R.string.jpay_network_error_2);
                ToastUtil.showText(errMsg);
                BuryManager.getEllaRia()
                        .onException("GuideVerifyFacePayPresenter_goIdentityFace_EXCEPTION",
                                "GuideVerifyFacePayPresenter goIdentityFace 243 " + errMsg, e);
                monitor.onError(e);
            }


            @Override
            public void onCancel() {
                // Cancelling only records events. The screen stays as it is, so the user can click
                // again.
                BuryWrapper.onEvent("FACE_VERIFY_CANCEL");
                BuryManager.getEllaRia().onClick("PAY_FACE_PAGE_CLOSE", GuideOpenFacePayFragment.class);
            }
        });
    }

    /**
     * Chooses between the two submit routes using mPayData.nextStepNeedPayConfirm(). Both routes
     * carry the verified face token, business id and request id.
     */
    private void goPay(String businessId, String token, String faceRequestId) {
        if (mPayData == null) {
            StringBuilder errorMsg = new StringBuilder()
                    .append("GuideVerifyFacePayPresenter").append(" ")
                    .append("goPay()").append(" ").append(" ");
            BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", errorMsg.toString());
            return;
        }
        if (mPayData.nextStepNeedPayConfirm()) {
            StringBuilder errorMsg = new StringBuilder()
                    .append("GuideVerifyFacePayPresenter").append(" ")
                    .append("goPay()").append(" ")
                    .append("payConfirm支付");
            BuryManager.getEllaRia().i("GUIDEVERIFYFACEPAYPRESENTER_INFO", errorMsg.toString());
            payConfirm(businessId, token, faceRequestId);
        } else {
            StringBuilder errorMsg = new StringBuilder()
                    .append("GuideVerifyFacePayPresenter").append(" ")
                    .append("goPay()").append(" ")
                    .append("pay支付");
            BuryManager.getEllaRia().i("GUIDEVERIFYFACEPAYPRESENTER_INFO", errorMsg.toString());
            pay(businessId, token, faceRequestId);
        }
    }

    /**
     * Builds a new CPPayParam for the confirm request. The face values go onto that param, so
     * payInfo's own face fields stay unchanged unless gotoSMS later writes them.
     */
    private void payConfirm(String businessId, String token, String faceRequestId) {
        if (mPayData == null || payInfo == null) {
            StringBuilder errorMsg = new StringBuilder()
                    .append("GuideVerifyFacePayPresenter").append(" ")
                    .append("externalPay()").append(" ")
                    .append("mPayData").append(" ")
                    .append("==").append(" ")
                    .append("null").append(" ")
                    .append("||").append(" ")
                    .append("payInfo").append(" ")
                    .append("==").append(" ")
                    .append("null").append(" ");
            BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", errorMsg.toString());
            return;
        }
        CPPayParam cpPayParam = new CPPayParam(recordKey);
        // The channel is set even when it is null. The biz method is read only when the channel is
        // non-null, which avoids a null dereference.
        cpPayParam.setPayChannelInfo(payInfo.getPayChannel());

        if (payInfo.getPayChannel() != null) {
            cpPayParam.setBizMethod(payInfo.getPayChannel().getBizMethod());
        }
        // The clone runs before signResult and the face fields are set, so those are the last
        // values written to the param.
        cpPayParam.clonePayParamByPayInfo(payInfo);
        if (!TextUtils.isEmpty(signResult)) {
            cpPayParam.setSignResult(signResult);
        }
        cpPayParam.setFaceVerifyToken(token);
        cpPayParam.setFaceBusinessId(businessId);
        cpPayParam.setFaceRequestId(faceRequestId);

        PayBizData payBizData = new PayBizData();
        // Certificate data is filled into both cpPayParam and payBizData before they are sent
        // together to NetHelper.payConfirm.
        PayUtil.fillCert(recordKey, mView.getBaseActivity(), cpPayParam, payBizData);
        NetHelper.payConfirm(recordKey, cpPayParam, payBizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {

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
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String message, @Nullable ControlInfo control) {
                // A null response is only logged. Nothing else is shown and the payment state is
                // not changed.
                if (data == null) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "server data return null");
                    StringBuilder errorMsg = new StringBuilder()
                            .append("GuideVerifyFacePayPresenter").append(" ")
                            .append("externalPay()").append(" ")
                            .append("onSuccess()").append(" ")
                            .append("data").append(" ")
                            .append("==").append(" ")
                            .append("null").append(" ");
                    BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", errorMsg.toString());
                    return;
                }

                // "InputSMS" opens the normal SMS step and "InputBigSMS" opens it full-screen. Any
                // other value, including null, ends the payment through CounterActivity.finishPay,
                // which assumes the host activity is a CounterActivity.
                if ("InputSMS".equals(data.getNextStep())) {
                    gotoSMS(data,businessId,token,faceRequestId,false);
                } else if ("InputBigSMS".equals(data.getNextStep())) {
                    gotoSMS(data,businessId,token,faceRequestId,true);
                } else {
                    ((CounterActivity) mView.getBaseActivity()).finishPay(data);
                }
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String errCode, @Nullable String message, @Nullable ControlInfo control) {

                StringBuilder errorMsg = new StringBuilder()
                        .append("GuideVerifyFacePayPresenter").append(" ")
                        .append("externalPay()").append(" ")
                        .append("onVerifyFailure()").append(" ")
                        .append("message=").append(message).append(" ")
                        .append("errorCode=").append(errCode).append(" ")
                        .append("control=").append(control).append(" ");
                BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", errorMsg.toString());

                // If the view is no longer attached, the method stops after logging. No UI is
                // touched and the pay status is left as it was.
                if (!mView.isAdded()) {
                    StringBuilder errorMessage = new StringBuilder()
                            .append("GuideVerifyFacePayPresenter").append(" ")
                            .append("externalPay()").append(" ")
                            .append("onVerifyFailure()").append(" ")
                            .append("!mView.isViewAdded()").append(" ");
                    BuryManager.getEllaRia().w("GUIDEVERIFYFACEPAYPRESENTER_ERROR", errorMessage.toString());
                    return;
                }
                // With control info, showControlDialog decides between a dialog and a toast.
                // Without it, the server message is toasted. On this route the fail status is set
                // after the UI step.
                if (control != null) {
                    LocalControlInfo localControlInfo = LocalControlInfo.from(control);
                    showControlDialog(message, localControlInfo);
                } else {
                    ToastUtil.showText(message);
                }
                mPayData.setPayStatusFailNoErrorInfo();
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable throwable) {

                StringBuilder errorMsg = new StringBuilder()
                        .append("GuideVerifyFacePayPresenter").append(" ")
                        .append("externalPay()").append(" ")
                        .append("onFailure()").append(" ")
                        .append("msg=").append(message).append(" ");
                BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", errorMsg.toString());
                if (!mView.isAdded()) {
                    StringBuilder wMsg = new StringBuilder()
                            .append("GuideVerifyFacePayPresenter").append(" ")
                            .append("externalPay()").append(" ")
                            .append("onFailure()").append(" ")
                            .append("!mView.isViewAdded()").append(" ");
                    BuryManager.getEllaRia().w("GUIDEVERIFYFACEPAYPRESENTER_ERROR", wMsg.toString());
                    return;
                }
                // The pay status is marked failed before the exception message is toasted.
                mPayData.setPayStatusFailNoErrorInfo();
                ToastUtil.showText(message);
            }

            @MainThread
            @Override
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String message, @Nullable ControlInfo control) {
                // Every non-null SMS response leads to gotoSMS. The branches differ only in the
                // full-screen flag, which is true just for "InputBigSMS". A null response is
                // ignored.
                if (data != null) {

                    if ("InputSMS".equals(data.getNextStep())) {
                        gotoSMS(data,businessId,token,faceRequestId,false);
                    } else if ("InputBigSMS".equals(data.getNextStep())) {
                        gotoSMS(data,businessId,token,faceRequestId,true);
                    } else {
                        gotoSMS(data,businessId,token,faceRequestId,false);

                    }
                }
            }


        });

    }

    /**
     * Unlike payConfirm, this route writes the face values and signResult into payInfo itself and
     * sends that object with the activity. It builds no CPPayParam and does no certificate fill.
     */
    private void pay(String businessId, String token, String faceRequestId) {
        if (mPayData == null || payInfo == null) {
            StringBuilder errorMsg = new StringBuilder()
                    .append("GuideVerifyFacePayPresenter").append(" ")
                    .append("internalPay()").append(" ")
                    .append("mPayData").append(" ")
                    .append("==").append(" ")
                    .append("null").append(" ")
                    .append("||").append(" ")
                    .append("payInfo").append(" ")
                    .append("==").append(" ")
                    .append("null").append(" ");
            BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", errorMsg.toString());
            return;
        }
        // Writing into payInfo means these face values remain on it for later steps, such as the
        // SMS presenters and the error-dialog button handler.
        payInfo.setFaceToken(token);
        payInfo.setFaceBusinessId(businessId);
        payInfo.setFaceRequestId(faceRequestId);
        if (!TextUtils.isEmpty(signResult)) {
            payInfo.setSignResult(signResult);
        }
        NetHelper.pay(recordKey, mView.getBaseActivity(), payInfo, new BusinessCallback<LocalPayResponse, ControlInfo>() {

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
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String message, @Nullable ControlInfo control) {
                if (data == null) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "server data return null");
                    StringBuilder errorMsg = new StringBuilder()
                            .append("GuideVerifyFacePayPresenter").append(" ")
                            .append("internalPay()").append(" ")
                            .append("onSuccess()").append(" ")
                            .append("data").append(" ")
                            .append("==").append(" ")
                            .append("null").append(" ");
                    BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", errorMsg.toString());
                    return;
                }
                // Same next-step routing as the confirm route: the two SMS step names open the SMS
                // screen, and anything else finishes the payment on CounterActivity.
                if ("InputSMS".equals(data.getNextStep())) {
                    gotoSMS(data,businessId,token,faceRequestId,false);
                } else if ("InputBigSMS".equals(data.getNextStep())) {
                    gotoSMS(data,businessId,token,faceRequestId,true);
                } else {
                    ((CounterActivity) mView.getBaseActivity()).finishPay(data);
                }
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String errCode, @Nullable String message, @Nullable ControlInfo control) {

                StringBuilder errorMsg = new StringBuilder()
                        .append("GuideVerifyFacePayPresenter").append(" ")
                        .append("internalPay()").append(" ")
                        .append("onVerifyFailure()").append(" ")
                        .append("message=").append(message).append(" ")
                        .append("errorCode=").append(errCode).append(" ")
                        .append("control=").append(control).append(" ");
                BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", errorMsg.toString());

                // After a detached-view check like the confirm route's, this route marks the
                // status failed before showing any message.
                if (!mView.isAdded()) {
                    StringBuilder wMsg = new StringBuilder()
                            .append("GuideVerifyFacePayPresenter").append(" ")
                            .append("internalPay()").append(" ")
                            .append("onVerifyFailure()").append(" ")
                            .append("!mView.isViewAdded()").append(" ");
                    BuryManager.getEllaRia().w("GUIDEVERIFYFACEPAYPRESENTER_ERROR", wMsg.toString());
                    return;
                }
                mPayData.setPayStatusFailNoErrorInfo();
                if (control != null) {
                    LocalControlInfo localControlInfo = LocalControlInfo.from(control);
                    showControlDialog(message, localControlInfo);
                } else {
                    ToastUtil.showText(message);
                    // The close-SDK code is checked only when there is no control info. It
                    // replaces the plain fail status with one carrying errCode and message, then
                    // asks CounterActivity to close after a delay.
                    if ("ERROR_CODE_CLOSE_SDK".equals(errCode)) {
                        mPayData.setPayStatusFail(errCode, message);
                        ((CounterActivity) mView.getBaseActivity()).delayCloseSdk(errCode);
                    }
                }
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable throwable) {

                StringBuilder errorMsg = new StringBuilder()
                        .append("GuideVerifyFacePayPresenter").append(" ")
                        .append("internalPay()").append(" ")
                        .append("onFailure()").append(" ")
                        .append("message=").append(message).append(" ");
                BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", errorMsg.toString());

                // When the view is detached, this returns without a warning log and without
                // changing the pay status.
                if (!mView.isAdded()) {
                    return;
                }
                mPayData.setPayStatusFailNoErrorInfo();
                ToastUtil.showText(message);
            }

            @MainThread
            @Override
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String message, @Nullable ControlInfo control) {
                if (data != null) {
                        // When isSYL is true, a protocol SMS fragment is opened and its presenter
                        // receives the face credentials directly, whatever nextStep says.
                        // Otherwise the same gotoSMS routing as the confirm route applies.
                        if (data.isSYL()) {
                            PayProtocolSMSFragment payProtocolSMSFragment = new PayProtocolSMSFragment(recordKey, mView.getBaseActivity(), mView.isAffectPre());
                            PayProtocolSMSMode PayProtocolSMSMode = new PayProtocolSMSMode(mPayData, payInfo, data);
                            // The new presenter is not kept in a field. It is given the fragment,
                            // pay data, mode and face credentials, and only the fragment is passed
                            // on to toSMS.
                            new PayProtocolSMSPresenter(recordKey, payProtocolSMSFragment, mPayData, PayProtocolSMSMode, businessId, token, faceRequestId);
                            CounterActivity activity = (CounterActivity) mView.getBaseActivity();
                            activity.toSMS(payProtocolSMSFragment);
                        } else {
                            if ("InputSMS".equals(data.getNextStep())) {
                                gotoSMS(data,businessId,token,faceRequestId,false);
                            } else if ("InputBigSMS".equals(data.getNextStep())) {
                                gotoSMS(data,businessId,token,faceRequestId,true);
                            } else {
                                gotoSMS(data,businessId,token,faceRequestId,false);
                            }
                        }
                }
            }


        });
    }

    /**
     * Stores the SMS response in mPayData and writes the face credentials into payInfo so the SMS
     * model is built from up-to-date values. It then wires a PaySMSPresenter to a new fragment and
     * asks CounterActivity to show that fragment.
     */
    private void gotoSMS(LocalPayResponse data,String businessId,String token,String faceRequestId,boolean isFullScreenSMS){
        mPayData.setPayResponse(data);
        // This turns off full view on the shared control view util. The SMS screen's own
        // full-screen choice is set separately on the model below.
        mPayData.getControlViewUtil().setUseFullView(false);
        PaySMSFragment paySMSFragment = PaySMSFragment.create(recordKey, mView.getBaseActivity(), mView.isAffectPre());
        payInfo.setFaceBusinessId(businessId);
        payInfo.setFaceToken(token);
        payInfo.setFaceRequestId(faceRequestId);
        SMSModel smsModel = SMSModel.getSMSModel(mPayData, payInfo, data);
        // isFullScreenSMS is true only when the caller saw "InputBigSMS".
        smsModel.setUseFullView(isFullScreenSMS);
        new PaySMSPresenter(recordKey, paySMSFragment, mPayData, smsModel);

        StringBuilder infoMsg = new StringBuilder()
                .append("GuideVerifyFacePayPresenter").append(" ")
                .append("gotoSMS()").append(" ")
                .append("PaySMSPresenter").append(" ")
                .append("人脸核验后跳到短信验证");
        BuryManager.getEllaRia().i("GUIDEVERIFYFACEPAYPRESENTER_INFO", infoMsg.toString());
        CounterActivity activity = (CounterActivity) mView.getBaseActivity();
        activity.toSMS(paySMSFragment);

    }
    /**
     * The two checks are independent. If the record hides the brand and a bottom description also
     * exists, hideBottomLogo runs first and showBottomLogo runs last.
     */
    private void setBottomLogo() {
        if (RecordStore.getRecord(recordKey).isHideBrand()) {
            mView.hideBottomLogo();
        }
        if (isPayBottomDescNonEmpty()) {
            mView.showBottomLogo(payBottomDesc());
        }
    }


    /**
     * 展示风控弹层
     */
    private void showControlDialog(String errMsg, final LocalControlInfo controlInfo) {

        StringBuilder errorMsg = new StringBuilder()
                .append("GuideVerifyFacePayPresenter").append(" ")
                .append("showControlDialog()").append(" ")
                .append("message=").append(errMsg).append(" ")
                .append("control=").append(controlInfo).append(" ");
        BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", errorMsg.toString());

        // A dialog needs a non-empty control list. Null control info or an empty list falls back
        // to a toast of errMsg.
        if (controlInfo != null && !ListUtil.isEmpty(controlInfo.getControlList())) {

            mView.showErrorDialog(errMsg, controlInfo);
        } else {
            ToastUtil.showText(errMsg);
        }
    }

    @Override
    public void guideOpenFacePay() {

    }

    @Override
    public void updateViewData() {
        // Without pay data or a pay response, the screen is left unfilled and only an error is
        // logged.
        if (mPayData == null || mPayData.getPayResponse() == null) {
            StringBuilder errorMsg = new StringBuilder()
                    .append("GuideVerifyFacePayPresenter").append(" ")
                    .append("updateViewData()").append(" ")
                    .append("mPayData").append(" ")
                    .append("==").append(" ")
                    .append("null").append(" ")
                    .append("||").append(" ")
                    .append("mPayData.mPayResponse").append(" ")
                    .append("==").append(" ")
                    .append("null");
            BuryManager.getEllaRia().e("GUIDEVERIFYFACEPAYPRESENTER_ERROR", errorMsg.toString());
            return;
        }
        LocalPayResponse data = mPayData.getPayResponse();

        //需要在判断signresult之前，先赋值
        if (!StringUtils.isEmpty(data.getSignResult())) {
            // An empty sign result in a later response keeps the value from an earlier call
            // instead of clearing it.
            signResult = data.getSignResult();
        }


        // Title and description start from resources and are replaced one at a time by non-empty
        // display data. For example, an empty title with commonTip "abc" keeps the default title
        // and shows "abc" as the description.
        String title = mView.getBaseActivity().getResources().getString(R.string.jdpay_guide_verify_pay_title);
        String description = mView.getBaseActivity().getResources().getString(R.string.jdpay_guide_verify_pay_description);
        if (data.getDisplayData() != null) {
            LocalPayResponse.DisplayData displayData = data.getDisplayData();
            if (!TextUtils.isEmpty(displayData.getTitle())) {
                title = displayData.getTitle();
            }
            if (!TextUtils.isEmpty(displayData.getCommonTip())) {
                description = displayData.getCommonTip();
            }
        }

        mView.showTitleNoRightbtn(title);
        mView.showMainDesc(description);

        String btnTxt = mView.getBaseActivity().getResources().getString(R.string.jdpay_guide_identity_button);
        mView.showIdentityButton(btnTxt);
        // Runs last, after the title, description and button have been set.
        setBottomLogo();

    }

    @Override
    public boolean isPayBottomDescNonEmpty() {
        // Returns false when mPayData is null, which also makes payBottomDesc return null.
        return mPayData != null && mPayData.isPayBottomDescNonEmpty();
    }

    @Override
    public void onNotSetClick() {

    }

    /**
     * Back press cancels the whole payment through CounterActivity instead of only closing this
     * screen.
     */
    @Override
    public void onBackPressed() {

        ((CounterActivity) mView.getBaseActivity()).payCancel();
    }


    @Override
    public void onErrorDialogMainClick(LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo mainButton) {
        // The button click is handled by the control info itself, using this presenter's payInfo
        // copy with any face fields already written to it.
        controlInfo.onButtonClick(recordKey, mView.getBaseFragment(), mainButton, mPayData, payInfo);
    }

    @Override
    public String payBottomDesc() {
        // Returns null whenever isPayBottomDescNonEmpty is false. Otherwise it returns the new
        // bottom description from the pay config.
        return isPayBottomDescNonEmpty() ? mPayData.getPayConfig().getNewBottomDesc() : null;
    }

    @Override
    public void onCreate() {
        // Only reports that the page was opened. The view contents are filled later, in start.
        BuryManager.getEllaRia().onPage("PAY_PAGE_GUIDE_VERIFY_FACE_PAY_OPEN", GuideOpenFacePayFragment.class);
    }

    @Override
    public void start() {
        // Every start refreshes the view and signResult from the current pay response.
        updateViewData();
    }
}

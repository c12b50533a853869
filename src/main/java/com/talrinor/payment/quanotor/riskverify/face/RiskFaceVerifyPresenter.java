/*
 * Runs a risk-control step in the payment counter that asks for face verification and then
 * resubmits the payment. The constructor binds the presenter to its view. start() fills the prompt
 * from the model's display alert, and the sure button launches FaceManager.identity. A successful
 * face check sends the model's face business id, token and request id into either payConfirm or
 * pay. Each server reply leads to one of four outcomes: an SMS fragment,
 * CounterActivity.finishPay, an error dialog, or backOrExitSdk. The shared PayData carries the
 * failure status and the SMS response to later screens. The isFaceRunning flag tracks whether the
 * face SDK is currently open.
 */
package com.talrinor.payment.quanotor.riskverify.face;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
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
import com.talrinor.payment.quanotor.riskverify.IRiskCtrlCallBack;
import com.talrinor.payment.quanotor.util.ListUtil;

public class RiskFaceVerifyPresenter implements RiskFaceVerifyContract.Presenter {
    private static final String TAG = "RiskNoVerifyPresenter";
    /**
     * Passed unchanged into every network call, SMS fragment, SMS presenter and control click
     * handled here.
     */
    private final int recordKey;
    private final RiskFaceVerifyModel mModel;
    private final RiskFaceVerifyContract.View mView;
    /**
     * Read once from the model in the constructor. Failure paths write their pay status into it,
     * and toSMS stores the server response in it for the SMS screen.
     */
    private final PayData mPayData;
    /**
     * Set true just before FaceManager.identity runs. Each of the five face callbacks resets it
     * first, so it stays true only while the face SDK is open.
     */
    private boolean isFaceRunning = false;

    public RiskFaceVerifyPresenter(int recordKey, @NonNull RiskFaceVerifyContract.View mView, @NonNull RiskFaceVerifyModel mModel) {
        this.recordKey = recordKey;
        this.mView = mView;
        this.mModel = mModel;
        mPayData = this.mModel.getPayData();

        // The view must hold this presenter before it can call start, onSureButtonListener or the
        // close listeners.
        this.mView.setPresenter(this);
    }

    /**
     * 回退或者退出sdk
     */
    private void backOrExitSdk(String code, String msg) {
        // When the view has no history background page, or is not the entrance page, the presenter
        // only steps back one page. Otherwise it marks the payment failed and ends it through
        // CounterActivity, so the base activity must be a CounterActivity there.
        if (mView.isNoHistoryBgPage() || !mView.isBelongToEntrance()) {
            mView.back();
        } else {
            // With a null code the generic failure status is used. With a non-null code, the code
            // and message are recorded on PayData.
            if (code == null) {
                mPayData.setPayStatusFail();
            } else {
                mPayData.setPayStatusFail(code, msg);
            }
            ((CounterActivity) mView.getBaseActivity()).payStatusFinish(null, null);
        }
    }

    /**
     * 去做人脸识别
     */
    private void goIdentityFace() {
        BuryManager.getEllaRia().onEvent("FACE_VERIFY",true);
        // All three face values must be non-empty. If any is empty, the method shows a toast and
        // exits before the face SDK starts, so goPay is never reached from here with an empty id.
        if (TextUtils.isEmpty(mModel.getFinalBusinessId()) || TextUtils.isEmpty(mModel.getToken()) || TextUtils.isEmpty(mModel.getFinalFaceRequestId())) {
            BuryManager.getEllaRia().e("RISK_FACE_VERIFY_PRESENTER_E",TAG+" goIdentityFace() businessId = " + mModel.getFinalBusinessId() + " faceToken = " + mModel.getToken() + " requestId = " + mModel.getFinalFaceRequestId());
            String msg = mView.getBaseActivity().getResources().getString(2131822889);
            ToastUtil.showText(msg);
            backOrExitSdk(null, null);
            return;
        }

        BuryManager.getEllaRia().onPage("PAY_FACE_PAGE_OPEN", RiskFaceVerifyPresenter.class);
        BuryManager.getEllaRia().onEvent("PAY_RISK_FACE_INVOKE");

        // The risk prompt popup is dismissed before the face SDK takes the screen.
        mView.dismissPopup();
        isFaceRunning = true;
        FaceManager.getInstance().identity(mView.getBaseActivity(), mModel.getFinalBusinessId(), mModel.getToken(), new FaceManager.FaceCallback() {
            @Override
            public void onCancel() {
                // Cancel only notifies the view. The pay status is left unchanged and
                // backOrExitSdk is not called.
                isFaceRunning = false;
                BuryWrapper.onEvent("FACE_VERIFY_CANCEL");//统计人脸取消
                BuryManager.getEllaRia().onClick("PAY_FACE_PAGE_CLOSE", GuideOpenFacePayFragment.class);
                mView.onCancel();
            }

            @Override
            public void onNoPermission() {
                isFaceRunning = false;
                // A missing permission is treated like a failure: the user sees a toast, then the
                // flow steps back or exits.
                ToastUtil.showText(mView.getBaseActivity().getResources().getString(2131822818));

                backOrExitSdk(null, null);
            }

            @Override
            public void onSuccess(String verifyToken) {
                isFaceRunning = false;
                BuryManager.getEllaRia().onEvent("PAY_RISK_FACE_SUCCESS");
                // The verifyToken argument is not forwarded. goPay reads the business id, token
                // and request id from the model again at callback time.
                goPay(mModel.getFinalBusinessId(), mModel.getToken(), mModel.getFinalFaceRequestId());
            }

            @Override
            public void onFailure(int verifyCode, String message, String verifyMsg, String payToken) {
                isFaceRunning = false;
                BuryManager.getEllaRia().onMethodFail("FACE_VERIFY_FAILURE", String.valueOf(verifyCode), message, true);
                BuryManager.getEllaRia().onEvent("PAY_RISK_FACE_FAILURE");
                // The message falls back in order: message, then verifyMsg, then a resource
                // string. For example, message "" with verifyMsg "retry" shows "retry". If both
                // are empty, the resource text is shown.
                if (TextUtils.isEmpty(message)) {
                    if (TextUtils.isEmpty(verifyMsg)) {
                        message = mView.getBaseActivity().getResources().getString(2131822889);
                    } else {
                        message = verifyMsg;
                    }
                }
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("RISK_FACE_VERIFY_PRESENTER_E", TAG+" goIdentityFace() onFailure() verifyMsg = " + message);

                backOrExitSdk(null, null);
            }

            @Override
            public void onException(Throwable exception) {
                isFaceRunning = false;
                // Any exception from the face SDK shows the same resource text as an empty failure
                // message, then steps back or exits.
                String exMsg = mView.getBaseActivity().getResources().getString(2131822889);
                ToastUtil.showText(exMsg);
                BuryManager.getEllaRia().onException("RISK_FACE_VERIFY_PRESENTER_E", TAG+" goIdentityFace() onException() "+exMsg, exception);
                backOrExitSdk(null, null);
            }
        });
    }

    /**
     * 支付
     */
    private void goPay(String faceBusinessId, String faceToken, String faceRequestId) {
        // The model decides which endpoint handles the verified payment. payConfirm sends a
        // CPPayParam with certificate data, while pay sends the CPPayInfo itself.
        if (mModel.nextStepNeedPayConfirm()) {
            payConfirm(faceBusinessId, faceToken, faceRequestId);
            return;
        }

        pay(faceBusinessId, faceToken, faceRequestId);
    }

    /**
     * showErrorDialog中主按钮点击的回调
     */
    private void onErrorMainClick(@NonNull LocalControlInfo control, LocalControlInfo.ErrorInfo errorInfo) {
        // A new CPPayInfo is built from the model's pay info for each click and handed to the
        // control's own button handling.
        CPPayInfo payInfo = new CPPayInfo(mModel.getPayInfo());
        // 处理控件
        control.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, payInfo, new LocalControlInfo.ControlCallBack() {
            @Override
            public void onOtherBtnClick(String link) {
                BuryManager.getEllaRia().onEvent("RISK_VERIFY_CONTROL_ONLY_DISMISS"," btnLink = "+link);
                // Other buttons only leave the page if the view is still attached, so a click
                // arriving after detach does nothing here.
                if (mView.isAdded()) {
                    backOrExitSdk(null, null);
                }
            }
        });
    }

    /**
     * 支付
     */
    private void pay(String faceBusinessId, String faceToken, String faceRequestId) {
        // Without pay data or pay info no request is sent, and the flow steps back or exits at
        // once.
        if (mPayData == null || mModel.getPayInfo() == null) {
            BuryManager.getEllaRia().e("RISK_FACE_VERIFY_PRESENTER_E", TAG+" pay() mPayData == null || payInfo == null ");
            backOrExitSdk(null, null);
            return;
        }

        // The face fields and risk info are set on this new CPPayInfo. The same object is later
        // handed to toSMS or toSYLSMS.
        CPPayInfo payInfo = new CPPayInfo(mModel.getPayInfo());
        // 把人脸返回的token 放进pay接口中
        payInfo.setFaceToken(faceToken);
        payInfo.setFaceBusinessId(faceBusinessId);
        payInfo.setFaceRequestId(faceRequestId);
        if (mModel.getDisplayAlert() != null) {
            payInfo.setRiskInfo(mModel.getDisplayAlert().getRiskInfo());
        }

        // A sign result is added only when non-empty. Otherwise whatever the copied pay info
        // carried is kept.
        if (!TextUtils.isEmpty(mModel.getSignResult())) {
            payInfo.setSignResult(mModel.getSignResult());
        }
        NetHelper.pay(recordKey, mView.getBaseActivity(), payInfo, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String menu, @Nullable ControlInfo track) {

                if (data == null) {
                    BuryManager.getEllaRia().e("RISK_FACE_VERIFY_PRESENTER_E", TAG+" pay() onSuccess() data == null");
                    backOrExitSdk(null, null);
                    return;
                }

                // Routing by nextStep: "InputSMS" opens the normal SMS page and "InputBigSMS"
                // opens the full-view one. Every other value, including null, empty and
                // "JDP_FINISH", finishes the payment.
                if ("InputSMS".equals(data.getNextStep())) {
                    toSMS(data, payInfo, faceBusinessId, faceToken, faceRequestId, false);
                } else if ("InputBigSMS".equals(data.getNextStep())) {
                    toSMS(data, payInfo, faceBusinessId, faceToken, faceRequestId, true);
                } else {
                    // Any non-empty nextStep other than "JDP_FINISH" is logged as a warning before
                    // finishPay still runs.
                    if (!TextUtils.isEmpty(data.getNextStep()) && !"JDP_FINISH".equals(data.getNextStep())) {
                        BuryManager.getEllaRia().w("RISK_VERIFY_DOUBLE_CHECK",TAG+" pay() onSuccess() 二次加验 nextStep="+data.getNextStep());
                    }
                    ((CounterActivity) mView.getBaseActivity()).finishPay(data);
                }
            }

            @Override
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String menu, @Nullable ControlInfo track) {
                if (data == null) {
                    BuryManager.getEllaRia().e("RISK_FACE_VERIFY_PRESENTER_E", TAG+" pay() onSMS() data == null");
                    backOrExitSdk(null, null);
                    return;
                }

                // 三元联合处理
                if (data.isSYL()) {
                    // A response flagged by isSYL goes to the protocol SMS page, which receives
                    // the face values through its presenter. All other responses go to toSMS.
                    toSYLSMS(data, payInfo, faceBusinessId, faceToken, faceRequestId);
                } else {
                    // In the SMS callback the page type again comes from nextStep. Any value other
                    // than "InputBigSMS" gives the normal page.
                    boolean isFullSMS = "InputBigSMS".equals(data.getNextStep());
                    toSMS(data, payInfo, faceBusinessId, faceToken, faceRequestId, isFullSMS);
                }
            }

            @Override
            public void onFailure(int responseCode, @Nullable String code, @Nullable String msg, @Nullable ControlInfo track) {
                BuryManager.getEllaRia().e("RISK_FACE_VERIFY_PRESENTER_E",TAG+" pay() onFailure() message=" + msg + " errorCode=" + code + " control=" + track+" ");

                // A non-empty control list replaces the toast-and-leave path with a dialog whose
                // buttons decide what happens next.
                if (track != null && !ListUtil.isEmpty(track.getControlList())) {
                    // 定制新的控件登场
                    showErrorDialog(track, msg);
                } else {
                    ToastUtil.showText(msg);
                    backOrExitSdk(code, msg);

                    // For "ERROR_CODE_CLOSE_SDK", backOrExitSdk has already run. Afterwards the
                    // status is set again with the code and message, and
                    // CounterActivity.delayCloseSdk is called.
                    if ("ERROR_CODE_CLOSE_SDK".equals(code)) {
                        mPayData.setPayStatusFail(code, msg);
                        ((CounterActivity) mView.getBaseActivity()).delayCloseSdk(code);
                    }
                }
            }

            @Override
            public void showLoading() {
                // Progress display is driven entirely by NetHelper through these two hooks.
                mView.showProgress();
            }

            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            public void onException(@NonNull String message, @NonNull Throwable exception) {
                // The status is marked failed without error info before the toast, so an exit
                // through backOrExitSdk finishes with that status.
                mPayData.setPayStatusFailNoErrorInfo();
                ToastUtil.showText(message);
                exception.printStackTrace();
                BuryManager.getEllaRia().onException("RISK_FACE_VERIFY_PRESENTER_E",TAG+" payConfirm() onException() ",exception);
                backOrExitSdk(null, null);
            }
        });
    }

    /**
     * 校验支付接口
     */
    private void payConfirm(String faceBusinessId, String faceToken, String faceRequestId) {
        if (mPayData == null || mModel.getPayInfo() == null) {
            BuryManager.getEllaRia().e("RISK_FACE_VERIFY_PRESENTER_E", TAG+" payConfirm() mPayData == null || payInfo == null ");
            backOrExitSdk(null, null);
            return;
        }

        // The pay info is only a source here: its fields are copied into CPPayParam, but it is
        // still passed to toSMS on an SMS reply.
        CPPayInfo payInfo = new CPPayInfo(mModel.getPayInfo());

        CPPayParam payParam = new CPPayParam(recordKey);
        payParam.setPayChannelInfo(payInfo.getPayChannel());
        // The bizMethod is taken from the pay channel only when a channel exists. The channel info
        // itself is set even when it is null.
        if (payInfo.getPayChannel() != null)
            payParam.setBizMethod(payInfo.getPayChannel().getBizMethod());
        payParam.clonePayParamByPayInfo(payInfo);

        // The sign result, face fields and risk info are applied after clonePayParamByPayInfo, so
        // these setters run last.
        if (!TextUtils.isEmpty(mModel.getSignResult())) {
            payParam.setSignResult(mModel.getSignResult());
        }

        payParam.setFaceVerifyToken(faceToken);
        payParam.setFaceBusinessId(faceBusinessId);
        payParam.setFaceRequestId(faceRequestId);
        if (mModel.getDisplayAlert() != null) {
            payParam.setRiskInfo(mModel.getDisplayAlert().getRiskInfo());
        }

        PayBizData bizData = new PayBizData();
        // Certificate data is filled into both payParam and bizData before the request is built
        // from them.
        PayUtil.fillCert(recordKey, this.mView.getBaseActivity(), payParam, bizData);

        NetHelper.payConfirm(recordKey, payParam, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String menu, @Nullable ControlInfo track) {
                if (data == null) {
                    BuryManager.getEllaRia().e("RISK_FACE_VERIFY_PRESENTER_E", TAG+" payConfirm() onSuccess() data == null");
                    backOrExitSdk(null, null);
                    return;
                }

                if ("InputSMS".equals(data.getNextStep())) {
                    toSMS(data, payInfo, faceBusinessId, faceToken, faceRequestId, false);
                } else if ("InputBigSMS".equals(data.getNextStep())) {
                    toSMS(data, payInfo, faceBusinessId, faceToken, faceRequestId, true);
                } else {
                    if (!TextUtils.isEmpty(data.getNextStep()) && !"JDP_FINISH".equals(data.getNextStep())) {
                        BuryManager.getEllaRia().w("RISK_VERIFY_DOUBLE_CHECK",TAG+" payConfirm() onSuccess() 二次加验 nextStep="+data.getNextStep());
                    }
                    ((CounterActivity) mView.getBaseActivity()).finishPay(data);
                }

            }

            @Override
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String menu, @Nullable ControlInfo track) {
                if (data == null) {
                    BuryManager.getEllaRia().e("RISK_FACE_VERIFY_PRESENTER_E",TAG+" payConfirm() onSMS() data == null");
                    backOrExitSdk(null, null);
                    return;
                }

                // Unlike pay(), this SMS callback does not check isSYL, so it always opens the
                // normal SMS page.
                boolean isFullSMS = "InputBigSMS".equals(data.getNextStep());
                toSMS(data, payInfo, faceBusinessId, faceToken, faceRequestId, isFullSMS);
            }

            @Override
            public void onFailure(int responseCode, @Nullable String code, @Nullable String msg, @Nullable ControlInfo track) {
                BuryManager.getEllaRia().e("RISK_FACE_VERIFY_PRESENTER_E",TAG+ " payConfirm() onFailure() message=" + msg + " errorCode=" + code + " control=" + track+" ");

                // This is the same dialog-or-leave choice as in pay(), but with no extra handling
                // for "ERROR_CODE_CLOSE_SDK".
                if (track != null && !ListUtil.isEmpty(track.getControlList())) {
                    // 定制新的控件登场
                    showErrorDialog(track, msg);
                } else {
                    ToastUtil.showText(msg);
                    backOrExitSdk(code, msg);
                }
            }

            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            public void onException(@NonNull String message, @NonNull Throwable exception) {
                mPayData.setPayStatusFailNoErrorInfo();
                ToastUtil.showText(message);
                exception.printStackTrace();
                BuryManager.getEllaRia().onException("RISK_FACE_VERIFY_PRESENTER_E",TAG+" payConfirm() onException() ", exception);

                backOrExitSdk(null, null);
            }
        });
    }

    /**
     * 半屏二级页面的出现
     */
    private void showErrorDialog(ControlInfo controlInfo, String mess) {
        // The failure status is set as soon as the dialog appears, before the user picks any
        // button.
        mPayData.setPayStatusFailNoErrorInfo();
        LocalControlInfo control = LocalControlInfo.from(controlInfo);

        // The dialog's main button is routed to onErrorMainClick, which hands the control, the
        // error info and a new pay info to the control's own handler.
        mView.showErrorDialog(control, mess, new IRiskCtrlCallBack() {
            @Override
            public void onErrorDialogMainClick(@NonNull LocalControlInfo control, LocalControlInfo.ErrorInfo errorInfo) {
                onErrorMainClick(control, errorInfo);
            }
        });
    }

    /**
     * 跳转到短信短验
     */
    private void toSMS(LocalPayResponse payResponse, CPPayInfo payInfo, String faceBusinessId, String faceToken, String faceRequestId, boolean isFullSMS) {
        // The response is stored on the shared PayData, and the full-view flag is set on both its
        // control view util and the SMS model, so both agree on which page to show.
        mPayData.setPayResponse(payResponse);
        // 标记是否是长短信页面（全屏页面）
        mPayData.getControlViewUtil().setUseFullView(isFullSMS);
        PaySMSFragment fragmentSMS = PaySMSFragment.create(recordKey, mView.getBaseActivity(), mView.isAffectPre());
        // The face fields are written onto the pay info passed to SMSModel.getSMSModel. For the
        // pay() path they are already set, and for payConfirm they are set here for the first
        // time.
        payInfo.setFaceBusinessId(faceBusinessId);
        payInfo.setFaceToken(faceToken);
        payInfo.setFaceRequestId(faceRequestId);
        SMSModel smsModel = SMSModel.getSMSModel(mPayData, payInfo, payResponse);
        smsModel.setUseFullView(isFullSMS);
        // The PaySMSPresenter is built with the fragment and model but is not stored by this
        // class.
        new PaySMSPresenter(recordKey, fragmentSMS, mPayData, smsModel);
        // 带入信息到短信短验界面
        BuryManager.getEllaRia().i("RISK_FACE_VERIFY_PRESENTER_E", TAG+" toSMS() 人脸核验后跳到短信验证");
        ((CounterActivity) mView.getBaseActivity()).toSMS(fragmentSMS);
    }

    @Override
    public void start() {
        // With no display alert, start() changes nothing, and the view keeps whatever title,
        // prompt and button text it already had.
        if (mModel.getDisplayAlert() != null) {
            mView.setTitle(mModel.getDisplayAlert().getTitle());
            mView.setVerifyPrompt(mModel.getDisplayAlert().getRiskDesc());
            mView.setBtnTxt(mModel.getDisplayAlert().getBtnMsg());
        }
    }

    @Override
    public void onCreate() {
        // These lifecycle and close hooks only record tracking events. Closing does not change the
        // pay status or the navigation here.
        BuryManager.getEllaRia().onPage("PAY_RISK_FACE_OPEN", RiskFaceVerifyPresenter.class);
    }

    @Override
    public void onCloseListener() {
        BuryManager.getEllaRia().onClick("PAY_RISK_FACE_CLOSE", RiskFaceVerifyPresenter.class);
    }

    @Override
    public void onSureButtonListener() {
        BuryManager.getEllaRia().onClick("PAY_RISK_FACE_NEXT", RiskFaceVerifyPresenter.class);
        // The sure button is the only path in this class that starts face verification.
        goIdentityFace();
    }

    @Override
    public void onPageViewListener() {
        // Page-view notifications are only logged as a warning.
        BuryManager.getEllaRia().w("RISK_VERIFY_PAGE_EXIT_W",TAG+" onPageViewListener");
           }

    /**
     * 三元联合短信验证
     */
    private void toSYLSMS(LocalPayResponse payResponse, CPPayInfo payInfo, String faceBusinessId, String faceToken, String faceRequestId) {
        // The protocol SMS path keeps the face values out of the pay info and passes them to
        // PayProtocolSMSPresenter instead. It also does not store the response on PayData.
        PayProtocolSMSFragment payProtocolSMSFragment = new PayProtocolSMSFragment(recordKey, mView.getBaseActivity(), mView.isAffectPre());
        PayProtocolSMSMode payProtocolSMSMode = new PayProtocolSMSMode(mPayData, payInfo, payResponse);
        new PayProtocolSMSPresenter(recordKey, payProtocolSMSFragment, mPayData, payProtocolSMSMode, faceBusinessId, faceToken, faceRequestId);
        ((CounterActivity) mView.getBaseActivity()).toSMS(payProtocolSMSFragment);
    }

    @Override
    public boolean isFaceRunning() {
        // Lets the view check whether the face SDK is still open, for example before handling a
        // back press.
        return isFaceRunning;
    }
}

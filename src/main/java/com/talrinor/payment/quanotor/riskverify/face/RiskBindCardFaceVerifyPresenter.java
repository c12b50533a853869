/*
 * Runs the risk-control face check during a bind-card payment. When the user taps the confirm
 * button, the view's popup is hidden and a face identity is started with the model's business id
 * and token. On success, those values and the face request id are set on the model's pay
 * parameters and sent in a bind-card pay request. The response then leads to an SMS page (small or
 * full-screen view), to a control error dialog, or to the counter activity's finishPay. Most
 * failure paths end in backOrExitSdk, which either pops the page or marks PayData failed and
 * finishes the flow. isFaceRunning is true while the face check is in flight, so the view can tell
 * whether a background tap may close it.
 */
package com.talrinor.payment.quanotor.riskverify.face;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterBankCard;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.face.FaceManager;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.IRiskCtrlCallBack;
import com.talrinor.payment.quanotor.util.ListUtil;

/**
 * 绑卡支付时风控弹框 点击下一步 人脸验证 成功后 的presenter层
 */
public class RiskBindCardFaceVerifyPresenter implements RiskFaceVerifyContract.Presenter {

    private static final String TAG = "RiskBindCardFaceVerifyPresenter";
    /**
     * Passed unchanged to the bind-card request, the control-button handler, and the SMS fragment
     * and SMS presenter this class creates.
     */
    private final int recordKey;
    private final RiskFaceVerifyContract.View mView;
    private final RiskFaceVerifyModel mModel;
    /**
     * Taken from the model once in the constructor; this presenter writes fail status, the pay
     * response and SMS view flags into it, and passes it to the control handler and SMS presenter.
     */
    private final PayData mPayData;
    /**
     * Set true just before the face identity starts and reset to false in each of its five
     * callbacks; the view reads it to avoid closing the fragment while the check runs.
     */
    private boolean isFaceRunning = false;

    public RiskBindCardFaceVerifyPresenter(int recordKey, @NonNull RiskFaceVerifyContract.View view,
                                           @NonNull RiskFaceVerifyModel model) {
        this.recordKey = recordKey;
        mView = view;
        mModel = model;
        mPayData = model.getPayData();
        // Registers with the view so fragment events reach this presenter, which means the view
        // must already exist when the presenter is built.
        mView.setPresenter(this);
    }

    /**
     * 返回上一页或退出sdk
     *
     * @param errorCode 订单失败时接口返回的errorCode
     * @param errorMsg  订单失败时接口返回的错误信息
     */
    private void backOrExitSdk(String errorCode, String errorMsg) {
        // Pops only this page when isNoHistoryBgPage() is true or the page does not belong to the
        // entrance; otherwise the whole payment ends here as failed.
        if (mView.isNoHistoryBgPage() || !mView.isBelongToEntrance()) {
            mView.back();
        } else {
            // A null code means no server error is known, so the plain fail status is used; only
            // the onFailure branch without control buttons passes a real code and message.
            if (errorCode == null) {
                mPayData.setPayStatusFail();
            } else {
                mPayData.setPayStatusFail(errorCode, errorMsg);
            }
            ((CounterActivity) mView.getBaseActivity()).payStatusFinish(null, null);
        }
    }

    /**
     * 人脸验证成功后 绑卡支付
     *
     * @param businessId 人脸 token businessId
     * @param faceToken  人脸 token
     * @param requestId  人脸 token requestId
     */
    private void bindCardPay(String businessId, String faceToken, String requestId) {
        // Built before the request, so the one payInfo object is captured by the callbacks for the
        // SMS and error-dialog branches.
        CPPayInfo payInfo = CPPayInfo.getPayInfoFromPayChannel(mPayData, mModel.getAddNewCard());
        CPPayParam payParam = mModel.getPayParam();
        // Without pay parameters no request can be built, so the flow is logged and abandoned
        // before any face value is used.
        if (payParam == null) {
            BuryManager.getEllaRia().e("RISK_BIND_CARD_FACE_VERIFY_PRESENTER_E", "RiskBindCardFaceVerifyPresenter bindCardPay() payParam == null");
            backOrExitSdk(null, null);
            return;
        }
        // The three values from the completed face check go into the request; the sign result and
        // risk info are added only when the model has them.
        payParam.setFaceVerifyToken(faceToken);
        payParam.setFaceBusinessId(businessId);
        payParam.setFaceRequestId(requestId);
        if (!TextUtils.isEmpty(mModel.getSignResult())) {
            payParam.setSignResult(mModel.getSignResult());
        }
        if (mModel.getDisplayAlert() != null) {
            payParam.setRiskInfo(mModel.getDisplayAlert().getRiskInfo());
        }
        // showLoading and dismissLoading drive the view's progress; the result callbacks below
        // choose the next page.
        NetHelper.bindCardPay(recordKey, payParam, mModel.getBizData(), new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            public void onException(@NonNull String errorCode, @NonNull Throwable error) {
                // The error code itself is used as the toast text, and the status is set failed
                // with no error info before backing out.
                mPayData.setPayStatusFailNoErrorInfo();
                ToastUtil.showText(errorCode);
                error.printStackTrace();
                BuryManager.getEllaRia().onException("RISK_BIND_CARD_FACE_VERIFY_PRESENTER_E", "RiskBindCardFaceVerifyPresenter bindCardPay() onException() ", error);
                backOrExitSdk(null, null);
            }

            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            public void onFailure(int status, @Nullable final String errCode, @Nullable final String message, @Nullable final ControlInfo data) {
                BuryManager.getEllaRia().e("RISK_BIND_CARD_FACE_VERIFY_PRESENTER_E", "RiskBindCardFaceVerifyPresenter bindCardPay() onFailure() message=" + message + " errorCode=" + errCode + " control=" + data + " ");
                // A failure with control buttons keeps the page and shows a dialog; with null data
                // or an empty control list, the server message is shown and its code and message
                // become the fail reason.
                if (data == null || ListUtil.isEmpty(data.getControlList())) {
                    ToastUtil.showText(message);
                    backOrExitSdk(errCode, message);
                } else {
                    showErrorDialog(data, message, payInfo);
                }
            }

            @Override
            public void onSMS(@Nullable final LocalPayResponse data, @Nullable final String message, @Nullable final ControlInfo control) {
                if (data == null) {
                    BuryManager.getEllaRia().e("RISK_BIND_CARD_FACE_VERIFY_PRESENTER_E", "RiskBindCardFaceVerifyPresenter bindCardPay() onSMS() data == null");
                    backOrExitSdk(null, null);
                    return;
                }
                // 是大短信时
                boolean useBigMsgView = !"InputSMS".equals(data.getNextStep());
                toBindCardSMS(data, payInfo, businessId, faceToken, requestId, useBigMsgView);
            }

            @Override
            public void onSuccess(@Nullable final LocalPayResponse data, @Nullable final String message, @Nullable final ControlInfo control) {
                if (data == null) {
                    BuryManager.getEllaRia().e("RISK_BIND_CARD_FACE_VERIFY_PRESENTER_E", "RiskBindCardFaceVerifyPresenter bindCardPay() onSuccess() data == null");
                    backOrExitSdk(null, null);
                    return;
                }
                //小短信
                if ("InputSMS".equals(data.getNextStep())) {
                    toBindCardSMS(data, payInfo, businessId, faceToken, requestId, false);
                }
                //大短信
                else if ("InputBigSMS".equals(data.getNextStep())) {
                    toBindCardSMS(data, payInfo, businessId, faceToken, requestId, true);
                } else {
                    // A non-empty step that is neither SMS step nor the finish marker is only
                    // logged as a second check and still goes to finishPay; an empty step goes
                    // there without logging.
                    if (!TextUtils.isEmpty(data.getNextStep()) && !"JDP_FINISH".equals(data.getNextStep())) {
                        BuryManager.getEllaRia().w("RISK_VERIFY_DOUBLE_CHECK", "RiskBindCardFaceVerifyPresenter bindCardPay() onSuccess() 二次加验 nextStep=" + data.getNextStep());
                    }
                    ((CounterActivity) mView.getBaseActivity()).finishPay(data);
                }
            }
        });
    }

    /**
     * 跳转人脸识别
     */
    private void goIdentityFace() {
        BuryManager.getEllaRia().onEvent("FACE_VERIFY", true);
        // All three ids must be non-empty before the face check is called; if any is empty, a
        // toast from a fixed string resource is shown and the flow exits without setting
        // isFaceRunning.
        if (TextUtils.isEmpty(mModel.getFinalBusinessId()) || TextUtils.isEmpty(mModel.getToken()) || TextUtils.isEmpty(mModel.getFinalFaceRequestId())) {
            BuryManager.getEllaRia().e("RISK_BIND_CARD_FACE_VERIFY_PRESENTER_E", "RiskBindCardFaceVerifyPresenter goIdentityFace() businessId = " + mModel.getFinalBusinessId() + " faceToken = " + mModel.getToken() + " requestId = " + mModel.getFinalFaceRequestId());
            ToastUtil.showText(mView.getBaseActivity().getResources().getString(2131822889));
            backOrExitSdk(null, null);
            return;
        }
        BuryManager.getEllaRia().onPage("PAY_FACE_PAGE_OPEN", RiskFaceVerifyPresenter.class);
        BuryManager.getEllaRia().onEvent("PAY_RISK_FACE_INVOKE");
        // The popup is hidden and the flag set before identity starts, so a background tap during
        // the check is logged but does not close the fragment.
        mView.dismissPopup();
        isFaceRunning = true;
        // Only the business id and token go to identity; the request id stays in the model until
        // the pay request after success.
        FaceManager.getInstance().identity(mView.getBaseActivity(), mModel.getFinalBusinessId(), mModel.getToken(), new FaceManager.FaceCallback() {
            @Override
            public void onCancel() {
                isFaceRunning = false;
                BuryWrapper.onEvent("FACE_VERIFY_CANCEL");
                BuryManager.getEllaRia().onClick("PAY_FACE_PAGE_CLOSE", GuideOpenFacePayFragment.class);
                // Cancel hands control to the view, which presses back instead of ending the
                // payment.
                mView.onCancel();
            }

            @Override
            public void onSuccess(String bizCode) {
                isFaceRunning = false;
                //人脸核验成功后 绑卡支付
                bindCardPay(mModel.getFinalBusinessId(), mModel.getToken(), mModel.getFinalFaceRequestId());
            }

            /**
             * 识别失败
             *
             * @param errorCode   错误码
             * @param errorMsg    错误信息
             * @param fallbackMsg 错误信息为空时提示的信息
             * @param bizSubCode  内部子错误码
             */
            @Override
            public void onFailure(int errorCode, String errorMsg, String fallbackMsg, String bizSubCode) {
                isFaceRunning = false;
                BuryManager.getEllaRia().onMethodFail("FACE_VERIFY_FAILURE", String.valueOf(errorCode), errorMsg, true);
                String verifyMsg;
                // The message is chosen in this order: errorMsg, then fallbackMsg, then the fixed
                // string resource. For example, errorMsg "" with fallbackMsg "x" shows "x".
                if (TextUtils.isEmpty(errorMsg)) {
                    if (!TextUtils.isEmpty(fallbackMsg)) {
                        verifyMsg = fallbackMsg;
                    } else {
                        verifyMsg = mView.getBaseActivity().getResources().getString(2131822889);
                    }
                } else {
                    verifyMsg = errorMsg;
                }
                ToastUtil.showText(verifyMsg);
                BuryManager.getEllaRia().e("RISK_BIND_CARD_FACE_VERIFY_PRESENTER_E", "RiskBindCardFaceVerifyPresenter goIdentityFace() onFailure() verifyMsg = " + verifyMsg);
                backOrExitSdk(null, null);
            }

            @Override
            public void onNoPermission() {
                isFaceRunning = false;
                // Missing camera permission is treated like a failed check, so the flow leaves
                // this page.
                ToastUtil.showText(mView.getBaseActivity().getResources().getString(R.string.jdpay_face_camera_no_permission));
                backOrExitSdk(null, null);
            }

            @Override
            public void onException(Throwable error) {
                isFaceRunning = false;
                String errorMsg = mView.getBaseActivity().getResources().getString(2131822889);
                ToastUtil.showText(errorMsg);
                BuryManager.getEllaRia().onException("RISK_BIND_CARD_FACE_VERIFY_PRESENTER_E", "RiskBindCardFaceVerifyPresenter goIdentityFace() onException() " + errorMsg, error);
                backOrExitSdk(null, null);
            }
        });
    }

    /**
     * Passes a dialog button press to the control info; the callback here backs out only while the
     * view is still added, so nothing runs against a detached fragment.
     */
    private void onErrorMainClick(@NonNull LocalControlInfo info, LocalControlInfo.ErrorInfo errorInfo, CPPayInfo payInfo) {
        info.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, payInfo, new LocalControlInfo.ControlCallBack() {
            @Override
            public void onOtherBtnClick(String link) {
                BuryManager.getEllaRia().onEvent("RISK_VERIFY_CONTROL_ONLY_DISMISS", " btnLink = " + link);
                if (mView.isAdded()) {
                    backOrExitSdk(null, null);
                }
            }
        });
    }

    /**
     * 显示弹框
     *
     * @param data    control对象
     * @param message 错误信息
     * @param payInfo 支付信息
     */
    private void showErrorDialog(ControlInfo data, String message, CPPayInfo payInfo) {
        // The fail status is set before the dialog appears, whichever button the user presses
        // later.
        mPayData.setPayStatusFailNoErrorInfo();
        mView.showErrorDialog(LocalControlInfo.from(data), message, new IRiskCtrlCallBack() {
            @Override
            public void onErrorDialogMainClick(@NonNull final LocalControlInfo info, LocalControlInfo.ErrorInfo errorInfo) {
                onErrorMainClick(info, errorInfo, payInfo);
            }
        });
    }


    private void toBindCardSMS(LocalPayResponse payResponse, CPPayInfo payInfo, String businessId, String faceToken, String requestId, boolean useBigMsgView) {
        // Uses the same new-card value that built payInfo; without it the SMS page is not built
        // and the flow exits.
        if (mModel.getAddNewCard() == null) {
            BuryManager.getEllaRia().e("RISK_BIND_CARD_FACE_VERIFY_PRESENTER_E", "RiskBindCardFaceVerifyPresenter toBindCardSMS() payChannel == null ");
            backOrExitSdk(null, null);
            return;
        }
        // The response, the full-view flag and the bank-card origin are written to PayData before
        // the SMS model is derived from it.
        mPayData.setPayResponse(payResponse);
        mPayData.getControlViewUtil().setUseFullView(useBigMsgView);
        mPayData.markComeFromBankCardView();
        // The face values are copied onto payInfo, so the SMS step carries the same three values
        // as the pay request.
        payInfo.setFaceBusinessId(businessId);
        payInfo.setFaceToken(faceToken);
        payInfo.setFaceRequestId(requestId);
        SMSModel smsModel = SMSModel.getSMSModel(mPayData, payInfo, payResponse);
        smsModel.setUseFullView(useBigMsgView);
        if (mModel.getBizData() != null) {
            smsModel.setOriginalPricePay(mModel.getBizData().isOriginalPricePay());
        }
        PaySMSFragment smsFragment = PaySMSFragment.create(recordKey, mView.getBaseActivity(), mView.isAffectPre());
        new PaySMSPresenterBankCard(recordKey, smsFragment, mPayData, smsModel);
        BuryManager.getEllaRia().i("RISK_BIND_CARD_FACE_VERIFY_PRESENTER_E", "RiskBindCardFaceVerifyPresenter toBindCardSMS() 绑卡人脸核验后跳到短信验证");
        ((CounterActivity) mView.getBaseActivity()).toSMS(smsFragment);
    }

    // ------------------------------------------------------------- presenter 继承方法 start
    @Override
    public boolean isFaceRunning() {
        return isFaceRunning;
    }

    @Override
    public void onCloseListener() {
        // Only logs the close; the view does the actual closing.
        BuryManager.getEllaRia().onClick("PAY_RISK_FACE_CLOSE", RiskBindCardFaceVerifyPresenter.class);
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_RISK_FACE_OPEN", RiskBindCardFaceVerifyPresenter.class);
    }

    @Override
    public void onPageViewListener() {
        // Reached on a background tap after the popup is hidden; it only logs, and the view
        // decides whether to close.
        BuryManager.getEllaRia().w("RISK_VERIFY_PAGE_EXIT_W", "RiskBindCardFaceVerifyPresenter onPageViewListener");
    }

    @Override
    public void onSureButtonListener() {
        BuryManager.getEllaRia().onClick("PAY_RISK_FACE_NEXT", RiskBindCardFaceVerifyPresenter.class);
        // The confirm button is the only path in this presenter that starts the face check.
        goIdentityFace();
    }

    // ------------------------------------------------------------- presenter 必须继承方法 start
    @Override
    public void start() {
        // Without a display alert, the view keeps its layout text; with one, an empty title or
        // button text falls back to the view's default strings.
        if (mModel.getDisplayAlert() != null) {
            mView.setTitle(mModel.getDisplayAlert().getTitle());
            mView.setVerifyPrompt(mModel.getDisplayAlert().getRiskDesc());
            mView.setBtnTxt(mModel.getDisplayAlert().getBtnMsg());
        }
    }
}

/*
 * Drives an SMS-code confirmation page for a quick pay that follows a face check: it fills the
 * page from an SMS model, sends the entered code with the face values and bank card in a confirm
 * request, and routes the reply. start() runs first; it checks the pay data, builds the view,
 * copies channel and pay info from the model and shows tips, logo, title, amount and plan. The
 * sure button leads to btQuickPayConfirm, which builds its parameters in getBTQuickPayConfirmParam
 * and hands the reply to onRequestSuccess, onRequestFailure or onRequestVerifyFailure. Resending
 * goes through repeatSendSMS, whose reply replaces the SMS response kept in the model, so its
 * token is the one a later confirm sends.
 */
package com.talrinor.payment.quanotor.counter.ui.sms.loan;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.NotReceiveSmsCodeDialog;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSContract;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPBTQuickPayConfirmParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryBtFastSendSmsParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.BTQuickSendSMSResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;

/**
 * Presenter for the SMS page; the view it is given calls back into it for clicks and dialog
 * actions.
 */
public class PaySMSPresenterLoanFace implements PaySMSContract.Presenter {
    protected final PaySMSContract.View mView;
    protected SMSModel mSmsModel;
    protected PayData mPayData;
    protected String PAY_CODE = null;
    /**
     * Key passed to every request, request parameter object and guide or control helper this
     * presenter calls.
     */
    private final int recordKey;

    protected LocalPayConfig.CPPayChannel mCurrentChannel;
    protected CPPayInfo mPayInfo;

    /**
     * The face values are set once here and not checked until confirm, where an empty token or
     * business id stops the request.
     */
    private String mFaceBusinessId;
    private String mFaceToken;
    private String mFaceRequestId;
    /**
     * Bank card put on the biz data of both the confirm request and the resend request.
     */
    private PayBizData.BankCardInfo mBankCardInfo;

    /**
     * Stores the collaborators and registers this presenter on the view, so the view's listeners
     * reach it.
     */
    public PaySMSPresenterLoanFace(int key, @NonNull PaySMSContract.View view, @NonNull PayData payData, @NonNull SMSModel smsModel
            , String faceBusinessId, String faceToken, String faceRequestId, PayBizData.BankCardInfo bankCardInfo) {

        recordKey = key;

        mView = view;
        mPayData = payData;
        mSmsModel = smsModel;

        mFaceBusinessId = faceBusinessId;
        mFaceToken = faceToken;
        mFaceRequestId = faceRequestId;
        mBankCardInfo = bankCardInfo;

        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Without pay data or its counter processor the page is neither built nor filled; only a
        // log and a report are made.
        if (initPayDataFail()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is exception");
            BuryManager.getEllaRia().e(
                    "PaySMSPresenterLoanFace_start_initPayDataFail",
                    "PaySMSPresenterLoanFace start() data is exception");
            return;
        }

        // The view is built, then filled, then given listeners, so channel and pay info are copied
        // from the model before any click can come in.
        mView.initView(isUseFullView());
        initViewData();
        mView.initListener();
    }

    /**
     * Does nothing when the model is absent, leaving tips, logo and amounts unset.
     */
    private void initViewData() {
        if (mSmsModel == null) return;

        mCurrentChannel = mSmsModel.getCurrentPayChannel();
        mPayInfo = mSmsModel.getPayInfo();

        initCommonTips();
        setBottomLogo();
        initDisplayData();

        // The SMS widget is set up before the code check starts on it.
        mView.initSMSWidget();
        mView.startCheckSMSCode();

        PAY_CODE = null;
        mView.waitingForCloseLoadingDialog();
    }


    /**
     * A new biz data object is made for each confirm; the parameter builder puts the bank card on
     * it, and both go out together.
     */
    private void btQuickPayConfirm() {

        PayBizData data = new PayBizData();
        CPBTQuickPayConfirmParam param = getBTQuickPayConfirmParam(data);
        // Null comes back when model, pay info or pay data is missing, or when a face token or
        // business id is empty; in the last case the user has already seen a warning toast.
        if (param == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "param is null");
            BuryManager.getEllaRia().e(
                    "PaySMSPresenterLoanFace_btQuickPayConfirm_param_is_empty",
                    "PaySMSPresenterLoanFace btQuickPayConfirm() param is null");
            return;
        }

        NetHelper.btQuickPayConfirm(recordKey, param, data, new BusinessCallback<LocalPayResponse, ControlInfo>() {

            // The sure button stays disabled while the request runs, which keeps a second confirm
            // from being sent, and dismissLoading turns it back on.
            @Override
            public void showLoading() {
                mView.setSureButtonDisabled();
                mView.startLoadingAnimation();
            }

            @Override
            public void dismissLoading() {
                mView.setSureButtonEnabled();
            }

            @Override
            public void onException(@NonNull String msg, @NonNull Throwable t) {
                onRequestFailure(msg);
            }

            @Override
            public void onSuccess(@Nullable LocalPayResponse response, @Nullable String msg, @Nullable ControlInfo controlInfo) {
                // The reply can arrive after the page is detached; then nothing is shown and the
                // pay status is left as it was.
                if (!mView.isAdded() || mPayData == null) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "!mView.isViewAdded()");
                    BuryManager.getEllaRia().e(
                            "PaySMSPresenterLoanFace_btQuickPayConfirm_onSuccess_view_is_not_added",
                            "PaySMSPresenterLoanFace onSuccess() !mView.isViewAdded()");
                    return;
                }

                // In server-guided mode a null response counts as a failure, because guideByServer
                // reads the next step from the response; outside that mode a null response still
                // goes on to onRequestSuccess.
                if (response == null && mSmsModel != null && mSmsModel.isGuideByServer()) {
                    onRequestFailure(msg);
                    return;
                }
                // Success is stored on the pay data before routing, so later steps see it whether
                // the flow is guided or finishes.
                mPayData.setPayStatusSuccess();
                onRequestSuccess(response, LocalControlInfo.from(controlInfo), msg);
            }

            @Override
            public void onFailure(int type, @Nullable String errorCode, @Nullable String msg, @Nullable ControlInfo controlInfo) {
                // Server rejections take the dialog-or-toast path; the error code it logs is
                // passed as an empty string here.
                onRequestVerifyFailure(msg, "", LocalControlInfo.from(controlInfo));
            }
        });
    }

    @Override
    public void onReSendSmsListenerClick() {
        // The old code is cleared before a new one is asked for.
        mView.clearSMSInput();
        repeatSendSMS();
    }

    @Override
    public void onSureButtonListenerClick() {
        if (mSmsModel == null) return;

        // The custom keyboard is hidden only in the compact layout, and only when it is showing.
        if (!mSmsModel.isUseFullView() && mView.hasKeyBoard()) {
            mView.hideCustomKeyboard();
        }

        // Same test as initPayDataFail; a confirm without a counter processor is not sent.
        if (mPayData == null || mPayData.getCounterProcessor() == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is null");
            BuryManager.getEllaRia().e(
                    "PaySMSPresenterLoanFace_onSureButtonListenerClick_counterProcessor_is_empty",
                    "PaySMSPresenterLoanFace onSureButtonListenerClick() data is null");
            return;
        }

        //调用快捷确认接口，验证验证码
        btQuickPayConfirm();
    }

    @Override
    public boolean isUseFullView() {
        // False when there is no model, which also keeps initDisplayData from filling anything.
        return mSmsModel == null ? false : mSmsModel.isUseFullView();
    }

    /**
     * Casts the host activity to CounterActivity; any other host would throw a ClassCastException
     * here.
     */
    @Override
    public void onAbandonPayDialogCancelListenerClick() {
        ((CounterActivity) mView.getBaseActivity()).payCancel();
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
    public void onErrorDialogMainClick(LocalControlInfo ctrl, LocalControlInfo.ErrorInfo model) {
        if (mSmsModel == null) return;

        // The control object acts on the chosen error entry with pay data first refreshed from the
        // model.
        ctrl.onButtonClick(recordKey, mView.getBaseFragment(), model, mSmsModel.updatePayData(mPayData), mSmsModel.getPayInfo());
    }

    @Override
    public void onNotReceiveSmsCodeListenerClick() {
        if (mSmsModel == null) return;

        // The rebind-card type is copied from the model's stored response onto the model before
        // the dialog, which receives the model, is shown.
        mSmsModel.setReBindCardType(mSmsModel.getResponse().getReBindCardType());
        NotReceiveSmsCodeDialog dialog = new NotReceiveSmsCodeDialog(mView.getBaseActivity(), mView.getPageHeight());
        dialog.setSmsModel(mSmsModel);
        dialog.show();
    }

    @Override
    public void getTDSignRiskCodeSuccess(String param) {
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onInput() {

    }

    /**
     * Bundles the refreshed pay data, message, next step, full response, control info and
     * fragment, then lets the guide helper open the page the server names; payResponse must not be
     * null, which the null check in the confirm callback ensures in guided mode.
     */
    protected void guideByServer(LocalPayResponse payResponse, @Nullable LocalControlInfo ctrlInfo, String msg) {
        if (mSmsModel == null) return;
        ServerGuideInfo info = new ServerGuideInfo(mView.getBaseActivity());
        info.setPayData(mSmsModel.updatePayData(mPayData));
        info.setErrorMessage(msg);
        info.setNextStep(payResponse.getNextStep());
        info.setData(payResponse);
        info.setControlInfo(ctrlInfo);
        info.setFragment(mView.getBaseFragment());
        GuideByServerUtil.toGuideFragment(recordKey, info, mSmsModel.getPayInfo());
    }

    /**
     * Back is blocked while the result is routed. Guided mode stops the loading animation, saves
     * the response and hands off to guideByServer; otherwise the success animation plays and the
     * pay finishes with this response when the circle listener fires.
     */
    protected void onRequestSuccess(final LocalPayResponse payResponse, @Nullable LocalControlInfo control, String msg) {
        if (mPayData == null) return;
        mPayData.setCanBack(false);
        if (mSmsModel.isGuideByServer()) {
            mView.stopLoadingAnimation();
            mSmsModel.saveResponse(payResponse);
            guideByServer(payResponse, control, msg);
        } else {
            mView.startAnimationOk();
            mView.setCircleFinishListener(new IJdPayCircleListener() {
                @Override
                public void isFinished(boolean isToMainActivity) {
                    ((CounterActivity) mView.getBaseActivity()).finishPay(payResponse);
                    mPayData.setCanBack(true);
                }
            });
        }
        // Back is allowed again in both branches once routing is set up.
        mPayData.setCanBack(true);
    }

    /**
     * Used for request exceptions and for null replies in guided mode: stops loading, allows back,
     * shows the message as a toast and reports it.
     */
    protected void onRequestFailure(String msg) {
        mView.stopLoadingAnimation();
        mPayData.setCanBack(true);
        ToastUtil.showText(msg);
        BuryManager.getEllaRia().e(
                "PaySMSPresenterLoanFace_onRequestFailure_ERROR",
                "PaySMSPresenterLoanFace onRequestFailure 478  message=" + msg + " ");
    }

    /**
     * With control info the message goes to showControlDialog, which itself falls back to a toast
     * when the control list is empty; without it the message is only toasted.
     */
    protected void onRequestVerifyFailure(String msg, String errorCode, LocalControlInfo control) {
        mView.stopLoadingAnimation();
        if (control != null) {
            showControlDialog(msg, control);
        } else {
            ToastUtil.showText(msg);
        }
        mPayData.setCanBack(true);
        BuryManager.getEllaRia().e(
                "PaySMSPresenterLoanFace_onRequestVerifyFailure_ERROR",
                "PaySMSPresenterLoanFace onRequestVerifyFailure 491  message=" + msg + " errorCode=" + errorCode + " control=" + control + " ");
    }

    /**
     * A dialog is shown only when the control list has entries; either way the event is reported.
     */
    private void showControlDialog(String message, LocalControlInfo control) {
        if (control != null && !ListUtil.isEmpty(control.getControlList())) {
            mView.showErrorDialog(message, control);
        } else {
            ToastUtil.showText(message);
        }
        BuryManager.getEllaRia().e(
                "PaySMSPresenterLoanFace_showControlDialog_ERROR",
                "PaySMSPresenterLoanFace showControlDialog 512  message=" + message + " control=" + control + " ");
    }

    /**
     * Quietly does nothing when pay data, model or pay info is missing, so the user sees no error.
     */
    private void repeatSendSMS() {
        if (mPayData == null || mSmsModel == null || mSmsModel.getPayInfo() == null)
            return;

        QueryBtFastSendSmsParam param = new QueryBtFastSendSmsParam(recordKey);
        param.setPayChannelInfo(mSmsModel.getPayInfo().getPayChannel());
        param.clonePayParamByPayInfo(mSmsModel.getPayInfo());
        // Reuses the token from the last SMS response when one is stored; otherwise no token is
        // set.
        if (mSmsModel.getQuickSendSMSResponse() != null) {
            param.setToken(mSmsModel.getQuickSendSMSResponse().getToken());
        }
        // Same code, vocation and income as the confirm request, so resend and confirm describe
        // the same pay.
        param.setBtQuickCode("1");
        param.setVocation(mSmsModel.getVocation());
        param.setIncome(mSmsModel.getIncome());

        PayBizData bizData = new PayBizData();
        bizData.setBankCard(mBankCardInfo);


        // The countdown starts as the request starts, not when it succeeds, so it also runs on a
        // failed send.
        NetHelper.btQuickPaySendSMS(recordKey,
                param,
                bizData,
                new BusinessCallback<BTQuickSendSMSResponse, ControlInfo>() {
                    @MainThread
                    @Override
                    public void showLoading() {
                        mView.startCountDown();
                    }

                    @MainThread
                    @Override
                    public void onSMS(@Nullable BTQuickSendSMSResponse response, @Nullable String msg,
                                      @Nullable ControlInfo controlInfo) {
                        // Both onSMS and onSuccess replace the stored SMS response; a null one is
                        // ignored in onSMS and reported in onSuccess, and the previous response is
                        // kept.
                        if (response != null) {
                            mSmsModel.setQuickSendSMSResponse(response);
                        }
                    }

                    @MainThread
                    @Override
                    public void onSuccess(@Nullable BTQuickSendSMSResponse response, @Nullable String msg,
                                          @Nullable ControlInfo controlInfo) {
                        if (response == null) {
                            BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "btQuickPaySendSMS");
                            return;
                        }
                        mSmsModel.setQuickSendSMSResponse(response);
                    }

                    @Override
                    public void dismissLoading() {
                    }

                    @MainThread
                    @Override
                    public void onFailure(int statusCode, @Nullable String errCode,
                                          @Nullable String msg, @Nullable ControlInfo controlInfo) {
                        // A failed resend marks the pay as failed without error info, shows the
                        // message and resets the code input; onException does the same.
                        mPayData.setPayStatusFailNoErrorInfo();
                        ToastUtil.showText(msg);
                        mView.initSMSInput();
                        BuryManager.getEllaRia().e(
                                "PaySMSPresenterLoanFace_onFailure_ERROR",
                                "PaySMSPresenterLoanFace onFailure 311  code=" + statusCode + " msg=" + msg + " errorCode=" + errCode + " ctrl=" + controlInfo + " ");
                    }

                    @MainThread
                    @Override
                    public void onException(@NonNull String msg, @NonNull Throwable throwable) {
                        mPayData.setPayStatusFailNoErrorInfo();
                        ToastUtil.showText(msg);
                        mView.initSMSInput();
                        BuryManager.getEllaRia().e(
                                "PaySMSPresenterLoanFace_onVerifyFailure_ERROR",
                                "PaySMSPresenterLoanFace onVerifyFailure 293  msg=" + msg + " ");
                    }
                });
    }

    private void setBottomLogo() {
        if (mSmsModel == null) return;

        // The bottom text is set only when the model has a non-empty description.
        if (!TextUtils.isEmpty(mSmsModel.getPayBottomDesc())) {
            mView.setBottomLogo(mSmsModel.getPayBottomDesc());
        }
    }

    private void initDisplayData() {
        // Fills the page only in the full layout and only when model, SMS response, pay data and
        // pay config all exist.
        if (mSmsModel == null
                || mSmsModel.getQuickSendSMSResponse() == null
                || mPayData == null
                || mPayData.getPayConfig() == null
                || !isUseFullView()) {
            return;
        }

        String payWay = mSmsModel.getQuickSendSMSResponse().getTitle();
        if (!TextUtils.isEmpty(payWay)) {
            mView.setPayTargetDesc(payWay);
            mView.setPayTargetDescPosition();
        }

        // The amount comes from the quick channel in the pay config, not from the channel cached
        // from the model.
        LocalPayConfig.CPPayChannel channel = mPayData.getPayConfig().getBtQuickChannel();
        if (channel != null && !TextUtils.isEmpty(channel.getRealAmount())) {
            mView.setPayAccount(channel.getRealAmount());
            mView.setPayAccountPosition();
        }

        //分期计划描述
        String planDesc = mSmsModel.getQuickSendSMSResponse().getPlanDesc();
        // Each of title, amount and plan description is shown only when it is non-empty, so any
        // one can be absent on its own.
        if (!TextUtils.isEmpty(planDesc)) {
            mView.setFenQi(planDesc);
        }
    }

    private boolean initPayDataFail() {
        return mPayData == null || mPayData.getCounterProcessor() == null;
    }

    /**
     * Token and order info come from the last SMS response, and the code is read from the view at
     * call time.
     */
    private CPBTQuickPayConfirmParam getBTQuickPayConfirmParam(@NonNull PayBizData bizData) {
        if (mSmsModel == null || mSmsModel.getPayInfo() == null || mPayData == null) {
            return null;
        }
        CPBTQuickPayConfirmParam param = new CPBTQuickPayConfirmParam(recordKey);
        param.setPayChannelInfo(mSmsModel.getPayInfo().getPayChannel());
        param.clonePayParamByPayInfo(mSmsModel.getPayInfo());
        if (mSmsModel.getQuickSendSMSResponse() != null) {
            param.setToken(mSmsModel.getQuickSendSMSResponse().getToken());
            param.setAuthOrderInfo(mSmsModel.getQuickSendSMSResponse().getAuthOrderInfo());
        }
        param.setActiveCode(mView.getCheckCode());
        param.setFaceVerifyToken(mFaceToken);
        param.setFaceBusinessId(mFaceBusinessId);
        param.setFaceRequestId(mFaceRequestId);
        // The face values are checked after being set on the parameters; an empty token or
        // business id returns null, while the request id is not checked.
        if (TextUtils.isEmpty(mFaceToken) || TextUtils.isEmpty(mFaceBusinessId)) {
            String msg = mView.getBaseActivity().getString(R.string.jdpay_sdk_warning_params_error);
            ToastUtil.showText(msg);
            BuryManager.getEllaRia().e(
                    "PaySMSPresenterLoanFace_getBTQuickPayConfirmParam_ERROR",
                    "PaySMSPresenterLoanFace getBTQuickPayConfirmParam 433 " + msg);
            return null;
        }
        param.setBtQuickCode("1");
        param.setVocation(mSmsModel.getVocation());
        param.setIncome(mSmsModel.getIncome());

        // The bank card is written into the caller's biz data, which is why btQuickPayConfirm
        // passes a fresh object in.
        bizData.setBankCard(mBankCardInfo);

        return param;
    }

    private void initCommonTips() {
        // Tips are shown only when a stored SMS response has a non-empty common tip.
        if (mSmsModel == null
                || mSmsModel.getQuickSendSMSResponse() == null
                || TextUtils.isEmpty(mSmsModel.getQuickSendSMSResponse().getCommonTip())) {
            return;
        }
        mView.initCommonTips(mSmsModel.getQuickSendSMSResponse().getCommonTip());
    }
}

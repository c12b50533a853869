/*
 * Runs the SMS verification step of a loan quick-pay flow. It fills the view from the SMS model
 * and pay data, lets the user resend the code, and on confirm sends the typed code to the server
 * along with the channel, card, token and authorization data. start() must run first: it checks
 * for a counter processor, builds the view, then caches the channel and pay info. Confirm results
 * go through onRequestSuccess, which either hands off to server-guided navigation or plays the
 * success animation and finishes the payment. Failures stop the animation, show a toast or control
 * dialog and re-allow back. The SMS model is shared state: a resend replaces its stored send-SMS
 * response, whose token the next confirm reads.
 */
package com.talrinor.payment.quanotor.counter.ui.sms.loan;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.record.RecordStore;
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

public class PaySMSPresenterLoan implements PaySMSContract.Presenter {

    /**
     * View driven by this presenter; the constructor registers the presenter on it, so the view
     * can call back into this instance.
     */
    protected final PaySMSContract.View mView;

    /**
     * Refreshed from the SMS model on each initViewData call.
     */
    protected LocalPayConfig.CPPayChannel mCurrentChannel;

    protected PayData mPayData;
    protected CPPayInfo mPayInfo;
    protected SMSModel mSmsModel;
    protected String PAY_CODE = null;

    /**
     * Identifies the payment session; it is passed to the request params, the NetHelper calls, the
     * RecordStore lookup and the guide and control handlers so they all refer to the same record.
     */
    private final int recordKey;

    public PaySMSPresenterLoan(int recordKey, @NonNull final PaySMSContract.View smsView, @NonNull final PayData payData, @NonNull SMSModel smsModel) {
        this.recordKey = recordKey;
        mView = smsView;
        mPayData = payData;
        this.mSmsModel = smsModel;
        // Registration comes last, so the view receives a presenter whose fields are already set.
        mView.setPresenter(this);
    }

    /**
     * Builds the confirm request and sends it. A null param means the builder found no bank card
     * and already showed a toast, so this method only logs and returns. The bizData object is
     * filled by the builder as a side effect before it is sent.
     */
    private void btQuickPayConfirm() {
        final PayBizData bizData = new PayBizData();
        CPBTQuickPayConfirmParam param = getBTQuickPayConfirmParam(bizData);
        if (param == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "param is null");
            BuryManager.getEllaRia().e("PaySMSPresenterLoan_btQuickPayConfirm_onSuccess_param_is_empty", "PaySMSPresenterLoan btQuickPayConfirm() param is null");
            return;
        }
        NetHelper.btQuickPayConfirm(recordKey, param, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>(){

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String errorCode, @Nullable String msg, @Nullable ControlInfo control) {
                // Verification failures carry an empty error code here; the server control info is
                // converted so that a risk-control list can be shown as a dialog instead of a
                // toast.
                onRequestVerifyFailure(msg, "", LocalControlInfo.from(control));
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable final LocalPayResponse data, @Nullable String msg, @Nullable ControlInfo control) {
                // If the fragment has been detached, the result is dropped: the pay status is not
                // marked and neither success path runs.
                if (!mView.isAdded()) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "!mView.isViewAdded()");
                    BuryManager.getEllaRia().e("PaySMSPresenterLoan_btQuickPayConfirm_view_is_not_added", "PaySMSPresenterLoan btQuickPayConfirm() onSuccess() !mView.isViewAdded()");
                    return;
                }
                // Success status is recorded before onRequestSuccess, so the guide and finish
                // paths read a successful pay status.
                mPayData.setPayStatusSuccess();
                onRequestSuccess(data, LocalControlInfo.from(control), msg);

            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable t) {
                // Network or parsing exceptions only produce a toast; no control dialog is
                // possible because there is no control info.
                onRequestFailure(msg);
            }

            @Override
            @MainThread
            public void showLoading() {
                // Disabling the button stops a second confirm while the first is in flight.
                // dismissLoading re-enables it but leaves the animation for the success and
                // failure handlers to stop.
                mView.setSureButtonDisabled();
                mView.startLoadingAnimation();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mView.setSureButtonEnabled();
            }
        });
    }

    /**
     * Copies into the param the pay channel, the pay info, the token and auth order from the last
     * send-SMS response, the card info, the code typed now, and vocation and income. The model's
     * pay info, send-SMS response and card-query response must be non-null, because each is
     * dereferenced without a check.
     */
    private CPBTQuickPayConfirmParam getBTQuickPayConfirmParam(@NonNull PayBizData bizData) {
        final CPBTQuickPayConfirmParam param = new CPBTQuickPayConfirmParam(recordKey);
        param.setPayChannelInfo(mSmsModel.getPayInfo().getPayChannel());
        // The local mark channel id replaces the channel id only when it is non-empty.
        if (!TextUtils.isEmpty(mSmsModel.getLocalMarkChannelId())) {
            param.setPayChannelId(mSmsModel.getLocalMarkChannelId());
        }
        param.clonePayParamByPayInfo(mSmsModel.getPayInfo());
        param.setToken(mSmsModel.getQuickSendSMSResponse().getToken());
        param.setAuthOrderInfo(mSmsModel.getQuickSendSMSResponse().getAuthOrderInfo());
        param.setCardInfo(mSmsModel.getBankCardInfoQueryBtFastResponse().getCardInfo());
        param.setActiveCode(mView.getCheckCode());
        param.setVocation(mSmsModel.getVocation());
        param.setIncome(mSmsModel.getIncome());

        // With a local mark channel id, the bank card from pay data is required and goes into
        // bizData. If it is missing, a string resource is shown as a toast and null is returned,
        // which btQuickPayConfirm treats as an abort.
        if (!TextUtils.isEmpty(mSmsModel.getLocalMarkChannelId())) {
            if (mPayData != null && mPayData.getBankCardInfo() == null) {
                String errorMsg = mView.getBaseActivity().getString(2131821973);
                ToastUtil.showText(errorMsg);
                BuryManager.getEllaRia().e("PaySMSPresenterLoan_getBTQuickPayConfirmParam_ERROR", "PaySMSPresenterLoan getBTQuickPayConfirmParam 421 " + errorMsg);
                return null;
            }

            bizData.setBankCard(mPayData.getBankCardInfo());

        }
        return param;
    }

    private void initCommonTips() {
        // Tips are shown only when a send-SMS response exists and its common tip is non-empty.
        if (mSmsModel.getQuickSendSMSResponse() == null) {
            return;
        }
        if (!TextUtils.isEmpty(mSmsModel.getQuickSendSMSResponse().getCommonTip())) {
            mView.initCommonTips(mSmsModel.getQuickSendSMSResponse().getCommonTip());
        }
    }

    /**
     * Runs only in full view with a response and pay config present. Title, real amount and plan
     * description are each applied only when non-empty, so the view keeps its own default for any
     * missing piece.
     */
    private void initDisplayData() {
        if (mSmsModel == null || mSmsModel.getQuickSendSMSResponse() == null || mPayData == null || mPayData.getPayConfig() == null) {
            return;
        }
        if (!isUseFullView()) {
            return;
        }
        final String title = mSmsModel.getQuickSendSMSResponse().getTitle();
        if (!TextUtils.isEmpty(title)) {
            mView.setPayTargetDesc(title);
            mView.setPayTargetDescPosition();
        }

        // The amount shown comes from the quick channel in the pay config, not from the SMS
        // response.
        LocalPayConfig.CPPayChannel btQuickPayChannel = mPayData.getPayConfig().getBtQuickChannel();
        if (btQuickPayChannel != null && !TextUtils.isEmpty(btQuickPayChannel.getRealAmount())) {
            mView.setPayAccount(btQuickPayChannel.getRealAmount());
            mView.setPayAccountPosition();
        }

        final String planDesc = mSmsModel.getQuickSendSMSResponse().getPlanDesc();
        if (!TextUtils.isEmpty(planDesc)) {
            mView.setFenQi(planDesc);
        }

    }

    /**
     * Returns true when there is no counter processor; start() uses this to refuse to build the
     * page.
     */
    private boolean initPayDataFail() {
        if (mPayData.getCounterProcessor() == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Order matters: tips, logo and display data are set before the SMS widget starts checking the
     * code, and the loading dialog is closed last.
     */
    private void initViewData() {
        mCurrentChannel = mSmsModel.getCurrentPayChannel();

        mPayInfo = mSmsModel.getPayInfo();

        initCommonTips();
        setBottomLogo();
        initDisplayData();

        mView.initSMSWidget();
        mView.startCheckSMSCode();
        PAY_CODE = null;

        mView.waitingForCloseLoadingDialog();

    }

    /**
     * Mirrors the confirm param but tolerates a missing card response or send response, and sends
     * no code or auth order. bizData stays null unless a local mark channel id is set.
     */
    private void repeatSendSMS() {
        final QueryBtFastSendSmsParam param = new QueryBtFastSendSmsParam(recordKey);
        param.setPayChannelInfo(mSmsModel.getPayInfo().getPayChannel());
        if (!TextUtils.isEmpty(mSmsModel.getLocalMarkChannelId())) {
            param.setPayChannelId(mSmsModel.getLocalMarkChannelId());
        }
        param.clonePayParamByPayInfo(mSmsModel.getPayInfo());

        if (mSmsModel.getBankCardInfoQueryBtFastResponse() != null) {
            param.setCardInfo(mSmsModel.getBankCardInfoQueryBtFastResponse().getCardInfo());
        }
        if (mSmsModel.getQuickSendSMSResponse() != null) {
            param.setToken(mSmsModel.getQuickSendSMSResponse().getToken());
        }
        param.setVocation(mSmsModel.getVocation());
        param.setIncome(mSmsModel.getIncome());


        PayBizData bizData = null;

        // Same card requirement as confirm: without a card on pay data, the resend is cancelled
        // after a toast.
        if (!TextUtils.isEmpty(mSmsModel.getLocalMarkChannelId())) {
            if (mPayData != null && mPayData.getBankCardInfo() == null) {
                String errorMsg = mView.getStringResources(2131821973);
                ToastUtil.showText(errorMsg);
                BuryManager.getEllaRia().e("PaySMSPresenterLoan_repeatSendSMS_ERROR", "PaySMSPresenterLoan repeatSendSMS 252 " + errorMsg);
                return;
            }

            bizData = new PayBizData();

            if (mPayData.getBankCardInfo() != null) {
                bizData.setBankCard(mPayData.getBankCardInfo());
            }

        }

        NetHelper.btQuickPaySendSMS(recordKey, param, bizData, new BusinessCallback<BTQuickSendSMSResponse, ControlInfo>() {
            @Override
            @MainThread
            public void onFailure(int code, @Nullable String errorCode, @Nullable String msg, @Nullable ControlInfo control) {
                // A failed send marks the payment failed, shows the server message and reopens the
                // input, so the user can retry.
                mPayData.setPayStatusFailNoErrorInfo();
                ToastUtil.showText(msg);
                // 即便验证码发送未成功，也让用户重新输入
                mView.initSMSInput();
                BuryManager.getEllaRia().e("PaySMSPresenterLoan_onFailure_ERROR", "PaySMSPresenterLoan onFailure 304 " + " code=" + code + " msg=" + msg + " errorCode=" + errorCode + " ctrl=" + control + " ");

            }

            @Override
            @MainThread
            public void onSuccess(@Nullable BTQuickSendSMSResponse baseResponse, @Nullable String msg, @Nullable ControlInfo control) {

                // On a null body the previous response stays stored, so the next confirm reuses
                // its token.
                if (baseResponse == null) {
                    // 接口未返回数据
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "btQuickPaySendSMS");
                    return;
                }
                // 保存验证码短信所需字段
                mSmsModel.setQuickSendSMSResponse(baseResponse);

            }

            @Override
            @MainThread
            public void onSMS(@Nullable BTQuickSendSMSResponse quickSendSMSResponse, @Nullable String errorCode, @Nullable ControlInfo control) {
                // 保存验证码短信所需字段
                mSmsModel.setQuickSendSMSResponse(quickSendSMSResponse);
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable t) {
                mPayData.setPayStatusFailNoErrorInfo();
                ToastUtil.showText(msg);
                // 即便验证码发送异常，也让用户重新输入
                mView.initSMSInput();
                BuryManager.getEllaRia().e("PaySMSPresenterLoan_onVerifyFailure_ERROR", "PaySMSPresenterLoan onVerifyFailure 287 " + " msg=" + msg + " ");

            }

            @Override
            @MainThread
            public void showLoading() {
                // The countdown starts when the request starts, not on success; dismissLoading
                // does nothing, so the countdown keeps running after a failure.
                mView.startCountDown();
            }

            @Override
            @MainThread
            public void dismissLoading() {

            }
        });
    }

    private void setBottomLogo() {
        // Hiding the brand and setting the bottom text are independent checks, so both may apply.
        if (RecordStore.getRecord(recordKey).isHideBrand()) {
            mView.hideBottomLogo();
        }
        final String payBottomContent = mSmsModel.getPayBottomDesc();
        if (!TextUtils.isEmpty(payBottomContent)) {
            mView.setBottomLogo(payBottomContent);
        }
    }

    /**
     * Falls back to a toast when control is null or its list is empty, otherwise shows an error
     * dialog with the control's options; both cases are logged.
     */
    private void showControlDialog(String msg, LocalControlInfo control) {
        if (control == null || ListUtil.isEmpty(control.getControlList())) {
            ToastUtil.showText(msg);
        } else {
            mView.showErrorDialog(msg, control);
        }
        BuryManager.getEllaRia().e("PaySMSPresenterLoan_showControlDialog_ERROR", "PaySMSPresenterLoan showControlDialog 494 " + " message=" + msg + " control=" + control + " ");
    }

    /**
     * Packs pay data updated by the model, the message, the next step and the response into a
     * ServerGuideInfo and hands navigation to GuideByServerUtil. payResponse must be non-null
     * because getNextStep is called on it.
     */
    protected void guideByServer(LocalPayResponse payResponse, @Nullable LocalControlInfo control, String msg) {
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
        serverGuideInfo.setPayData(mSmsModel.updatePayData(mPayData));
        serverGuideInfo.setErrorMessage(msg);
        serverGuideInfo.setNextStep(payResponse.getNextStep());
        serverGuideInfo.setData(payResponse);
        serverGuideInfo.setControlInfo(control);
        serverGuideInfo.setFragment(mView.getBaseFragment());
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, mSmsModel.getPayInfo());
    }

    @Override
    public boolean isUseFullView() {
        return mSmsModel.isUseFullView();
    }

    @Override
    public void onAbandonPayDialogCancelListenerClick() {
        ((CounterActivity) mView.getBaseActivity()).payCancel();
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onErrorDialogMainClick(LocalControlInfo control, LocalControlInfo.ErrorInfo errorInfo) {
        // Button handling is delegated to the control info, which receives pay data refreshed from
        // the model.
        control.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mSmsModel.updatePayData(mPayData), mSmsModel.getPayInfo());
    }

    @Override
    public void onInput() {
    }

    @Override
    public void onNotReceiveSmsCodeListenerClick() {
        // Copies the rebind-card type from the model's response before the dialog, which then
        // receives the same model.
        mSmsModel.setReBindCardType(mSmsModel.getResponse().getReBindCardType());
        NotReceiveSmsCodeDialog dialog = new NotReceiveSmsCodeDialog(mView.getBaseActivity(), mView.getPageHeight());
        dialog.setSmsModel(mSmsModel);
        dialog.show();
    }

    @Override
    public void onReSendSmsListenerClick() {
        // The old code is cleared before the resend, so a stale entry is not submitted with the
        // new token.
        mView.clearSMSInput();
        repeatSendSMS();
    }

    /**
     * Stops the animation and lets the user leave the page again after an exception.
     */
    protected void onRequestFailure(String msg) {
        mView.stopLoadingAnimation();
        mPayData.setCanBack(true);
        ToastUtil.showText(msg);
        BuryManager.getEllaRia().e("PaySMSPresenterLoan_onRequestFailure_ERROR", "PaySMSPresenterLoan onRequestFailure 460 " + " message=" + msg + " ");
    }

    /**
     * Back is blocked while the result is handled. The guided path stops the animation, saves the
     * response and navigates; otherwise the success animation plays and its finish listener
     * completes the payment through the activity.
     */
    protected void onRequestSuccess(final LocalPayResponse payResponse, @Nullable LocalControlInfo control, String msg) {
        mPayData.setCanBack(false);
        if (mSmsModel.isGuideByServer()) {
            mView.stopLoadingAnimation();
            mSmsModel.saveResponse(payResponse);
            guideByServer(payResponse, control, msg);
        } else {
            mView.startAnimationOk();
            mView.setCircleFinishListener(new IJdPayCircleListener() {
                @Override
                public void isFinished(boolean isFinished) {
                    ((CounterActivity) mView.getBaseActivity()).finishPay(payResponse);

                    mPayData.setCanBack(true);
                }
            });
        }
        // Runs as soon as either branch has started, before the circle listener fires.
        mPayData.setCanBack(true);
    }

    /**
     * A non-null control goes through showControlDialog, which can still fall back to a toast; a
     * null control shows the message directly.
     */
    protected void onRequestVerifyFailure(String message, String errorCode, LocalControlInfo control) {
        mView.stopLoadingAnimation();
        if (control != null) {
            showControlDialog(message, control);
        } else //非风控提示信息
        {
            ToastUtil.showText(message);
        }
        mPayData.setCanBack(true);
        BuryManager.getEllaRia().e("PaySMSPresenterLoan_onRequestVerifyFailure_ERROR", "PaySMSPresenterLoan onRequestVerifyFailure 473 " + " message=" + message + " errorCode=" + errorCode + " control=" + control + " ");

    }

    @Override
    public PayBizData fillParamAndGetBizData(CPPayParam param) {
        // Both fill methods return null and leave the given param unchanged.
        return null;
    }

    @Override
    public PayBizData fillReSmsParamAndGetBizData(CPPayParam param) {
        return null;
    }

    @Override
    public void getTDSignRiskCodeSuccess(String signData) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Hides the custom keyboard only in the compact view and only when it is showing, then
     * confirms, provided a counter processor exists.
     */
    @Override
    public void onSureButtonListenerClick() {

        if (!mSmsModel.isUseFullView() && mView.hasKeyBoard()) {
            mView.hideCustomKeyboard();
        }

        if (mPayData.getCounterProcessor() == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is null");
            BuryManager.getEllaRia().e("PaySMSPresenterLoan_onSureButtonListenerClick_counterProcessor_is_empty", "PaySMSPresenterLoan onSureButtonListenerClick() counterProcessor is null");
            return;
        }

        btQuickPayConfirm();

    }

    @Override
    public void start() {
        // When the check fails, no view or listener is set up, so the page stays uninitialized.
        if (initPayDataFail()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is exception");
            BuryManager.getEllaRia().e("PaySMSPresenterLoan_start_initPayDataFail", "PaySMSPresenterLoan start() data is exception");
            return;
        }
        // The view is built for the current layout mode before the data is bound, and listeners
        // are attached last.
        mView.initView(isUseFullView());
        initViewData();
        mView.initListener();
    }


}

/*
 * Runs the SMS-code step of a payment that also carries face-verification values and a bank card,
 * all given to the constructor and sent with every pay request. start() checks that the pay data
 * has a counter processor, then fills the view from the SMS model and caches the current channel
 * and pay info. A confirm tap sets PAY_CODE and either pays at once or first fetches a risk sign
 * asynchronously. goPay then builds CPPayParam and PayBizData and calls NetHelper.bindCardPay,
 * whose callback either finishes the pay, hands off to a server-chosen next step, or shows a toast
 * or control dialog. A server-guided resend may store signResultFromServer, which later pay params
 * carry.
 */
package com.talrinor.payment.quanotor.counter.ui.sms.loan;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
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
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.util.PayUtil;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;

/**
 * Presenter for the SMS page; it registers itself with its view when constructed.
 */
public class PaySMSPresenterExternalLoanFace implements PaySMSContract.Presenter {

    private static final String TAG = PaySMSPresenterExternalLoanFace.class.getSimpleName();

    /**
     * The payId from the constructor; it keys RecordStore, CPPayParam, NetHelper,
     * PayUtil.fillCert, RiskCodeManager and GuideByServerUtil, so every call here targets the same
     * pay record.
     */
    private final int recordKey;

    @NonNull
    protected PayData mPayData;
    private final PaySMSContract.View mView;

    @NonNull
    protected SMSModel mSmsModel;

    /**
     * Stays null until initViewData copies it from the SMS model, so the confirm, resend-param and
     * risk paths depend on start() having run.
     */
    protected LocalPayConfig.CPPayChannel mCurrentChannel;
    protected CPPayInfo mPayInfo;
    /**
     * Set to "JDPAY_COMMON_PAY" by a confirm tap and read by getTDSignRiskCodeSuccess, which pays
     * only on a match and then clears it; one risk-sign callback therefore starts at most one
     * payment.
     */
    protected String PAY_CODE = null;
    /**
     * Written only by a successful server-guided resend whose response has a non-empty sign
     * result. Both fill methods pass it to setSignResult together with the model response's own
     * sign result.
     */
    protected String signResultFromServer = null; //保存签名结果

    // 外单白条人脸新增参数
    private String mFaceToken;
    /**
     * The face values are stored once and copied unchanged into every pay param built here;
     * nothing in this class changes them.
     */
    private String mFaceBusinessId;
    private String mFaceRequestId;
    private PayBizData.BankCardInfo mBankCardInfo;

    public PaySMSPresenterExternalLoanFace(int payId, @NonNull PaySMSContract.View view, @NonNull PayData payData,
                                           @NonNull SMSModel model, String faceBusinessId, String faceToken,
                                           String faceRequestId, PayBizData.BankCardInfo bankCardInfo) {
        recordKey = payId;
        mView = view;
        mPayData = payData;
        mSmsModel = model;
        mFaceBusinessId = faceBusinessId;
        mFaceToken = faceToken;
        mFaceRequestId = faceRequestId;
        mBankCardInfo = bankCardInfo;
        // Runs after all fields are assigned, so the view never receives a presenter whose fields
        // are still unset.
        mView.setPresenter(this);
    }


    /**
     * 设置底部的logo
     */
    public void setBottomLogo() {
        // The two checks are independent: a record can hide the brand logo and the view still
        // receives a non-empty bottom description.
        if (RecordStore.getRecord(recordKey).isHideBrand()) {
            mView.hideBottomLogo();
        }
        if (!TextUtils.isEmpty(mSmsModel.getPayBottomDesc())) {
            mView.setBottomLogo(mSmsModel.getPayBottomDesc());
        }
    }

    @Override
    public void start() {
        // On failure the view is never initialized; the page only logs and reports the empty-data
        // event.
        if (initPayDataFail()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is exception");
            /**
             * 支付异常监控，数据异常时上报
             */
            BuryManager.getEllaRia()
                    .e("PaySMSPresenterExternalLoanFace_start_data_is_empty",
                            "PaySMSPresenterExternalLoanFace start() data is empty");
            return;
        }
        // Widgets are created before initViewData fills them, and listeners are attached last,
        // after the channel and pay info have been read.
        mView.initView(isUseFullView());
        initViewData();
        mView.initListener();
    }

    /**
     * 初始化数据
     *
     * @return true: 异常 ； false: 没异常
     */
    private boolean initPayDataFail() {
        // Inverted sense: true means the counter processor is missing, which is the failure case.
        return mPayData.getCounterProcessor() == null;
    }

    /**
     * 根据服务端数据来刷新界面数据
     */
    private void initViewData() {
        // The field is annotated non-null but is still checked; on null nothing is cached or
        // shown.
        if (mSmsModel == null) {
            return;
        }
        mCurrentChannel = mSmsModel.getCurrentPayChannel();
        mPayInfo = mSmsModel.getPayInfo();
        initCommonTips();
        setBottomLogo();
        initDisplayData();
        mView.initSMSWidget();
        initInputBoxHint();
        // Clears any pay code left from an earlier confirm, so a late risk-sign callback does not
        // start a payment.
        PAY_CODE = null;
        // 设置验证码输入环节结束的提示框
        mView.waitingForCloseLoadingDialog();
    }

    /**
     * 初始化顶部提示
     */
    private void initCommonTips() {
        // Without display data the tip step is skipped; an empty tip also leaves the view
        // untouched.
        if (mSmsModel.getDisplayData() == null) {
            return;
        }
        String tips = mSmsModel.getDisplayData().getCommonTip();
        if (!TextUtils.isEmpty(tips)) {
            mView.initCommonTips(tips);
        }
    }

    private void initDisplayData() {
        if (mSmsModel != null && mSmsModel.getDisplayData() != null) {
            String title = mSmsModel.getDisplayData().getTitle();
            if (!StringUtils.isEmpty(title)) {
                mView.setTitle(title);
            }
        }
    }

    private void initInputBoxHint() {
        // Unlike the title and tips, the hint is passed through even when empty or null.
        String hintTips = mSmsModel.getSmsHintByServer();
        mView.setInputBoxHint(hintTips);
    }

    /**
     * 填充支付参数，获取biz参数对象
     *
     * @param param CPPayParam
     * @return PayBizData，数据缺失时为null
     */
    private PayBizData initParamAndGetBizData(CPPayParam param) {
        // Returns null when the model has no pay info or no current channel. The pay info is
        // cloned into the param before the channel check, so on a null result the param may
        // already be partly filled. On success the param gets channel id, pay enum, channel sign,
        // token, face values and sign results, and the biz data gets the bank card, the address
        // and the code typed in the view.
        if (mSmsModel != null && mSmsModel.getPayInfo() != null) {
            param.clonePayParamByPayInfo(mSmsModel.getPayInfo());
            LocalPayConfig.CPPayChannel currentPayChannel = mSmsModel.getCurrentPayChannel();
            if (currentPayChannel == null) {
                return null;
            }
            param.setPayChannelId(currentPayChannel.getId());
            param.setPayEnum(currentPayChannel.getPayEnum());
            param.setChannelSign(currentPayChannel.getChannelSign());
            param.setToken(currentPayChannel.getToken());
            param.setFaceVerifyToken(mFaceToken);
            param.setFaceBusinessId(mFaceBusinessId);
            param.setFaceRequestId(mFaceRequestId);
            param.setSignResult(signResultFromServer, mSmsModel.getResponse().getSignResult());
            PayBizData bizData = new PayBizData();
            bizData.setBankCard(mBankCardInfo);
            bizData.setAddressInfo(mSmsModel.getAddressInfo());
            bizData.setActiveCode(mView.getCheckCode());
            // Certificate data is added to both the param and the biz data, after all other fields
            // are set.
            PayUtil.fillCert(recordKey, mView.getBaseActivity(), param, bizData);
            return bizData;
        }
        return null;
    }

    /**
     * 一步支付动作
     */
    private void goPay(String tdSign) {
        // A new param is built for each attempt; tdSign is the risk sign, or "" when the channel
        // needs none.
        final CPPayParam cpPayParam = new CPPayParam(recordKey);
        PayBizData bizData = initParamAndGetBizData(cpPayParam);
        if (bizData == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "param is empty");
            /**
             * 支付异常监控，参数为空时上报
             */
            BuryManager.getEllaRia()
                    .e("PaySMSPresenterExternalLoanFace_goPay_param_is_empty",
                            "PaySMSPresenterExternalLoanFace goPay() param is empty");
            return;
        }
        // The risk sign is set only after the biz data has been built successfully.
        cpPayParam.setTdSignedData(tdSign);
        NetHelper.bindCardPay(recordKey, cpPayParam,
                bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {

                    @Override
                    public void onException(@NonNull String errorMsg, @NonNull Throwable ex) {
                        // Transport errors go to onRequestFailure, which only toasts; they are
                        // reported with the fixed code "local_001".
                        onRequestFailure(errorMsg);
                        BuryManager.getEllaRia().onMethodFail("PAY_MESSAGE_PAGE_FALE", "外单白条人脸短信", "local_001", errorMsg);
                    }

                    @Override
                    public void showLoading() {
                        // The confirm button stays disabled while the request runs and is
                        // re-enabled in dismissLoading.
                        mView.setSureButtonDisabled();
                        mView.startLoadingAnimation();
                    }

                    @Override
                    public void onFailure(int reply, String errCode, String msg, ControlInfo controlInfo) {
                        // Business failures go to onRequestVerifyFailure, where the converted
                        // control info decides between a dialog and a toast.
                        onRequestVerifyFailure(msg, errCode, LocalControlInfo.from(controlInfo));
                        BuryManager.getEllaRia().onMethodFail("PAY_MESSAGE_PAGE_FALE", "外单白条人脸短信", errCode, msg);
                    }

                    @Override
                    public void onSuccess(LocalPayResponse response, String msg, ControlInfo controlInfo) {
                        // If the fragment is detached, the result is dropped before any view call
                        // and onRequestSuccess never runs.
                        if (!mView.isAdded()) {
                            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "!mView.isAdded()");
                            /**
                             * 支付异常监控，View未绑定时上报
                             */
                            BuryManager.getEllaRia()
                                    .e("PaySMSPresenterExternalLoanFace_goPay_onSuccess_view_is_not_added",
                                            "PaySMSPresenterExternalLoanFace goPay() onSuccess() !mView.isAdded()");
                            return;
                        }

                        // A null response is only reported here; onRequestSuccess then does
                        // nothing with it.
                        if (response == null) {
                            // 快捷支付成功，服务器返回信息异常
                            BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL_SMS", "combindPay");
                        }
                        onRequestSuccess(response, LocalControlInfo.from(controlInfo), msg);
                        BuryManager.getEllaRia()
                                .onMethodSuccess("PAY_MESSAGE_PAGE_SUCC", "外单白条人脸短信");
                    }

                    @Override
                    public void dismissLoading() {
                        mView.setSureButtonEnabled();
                    }
                });
    }

    /**
     * initParam，获取biz参数对象
     *
     * @param param CPPayParam
     * @return PayBizData
     */
    @Override
    public PayBizData fillParamAndGetBizData(CPPayParam param) {
        // Unlike initParamAndGetBizData, this sets no channel fields and no bank card and has no
        // null checks. It fills the certificate before setting the sign result, where goPay's
        // builder sets the sign result first.
        param.clonePayParamByPayInfo(mSmsModel.getPayInfo());

        param.setFaceVerifyToken(mFaceToken);
        param.setFaceBusinessId(mFaceBusinessId);
        param.setFaceRequestId(mFaceRequestId);
        PayBizData bizData = new PayBizData();
        bizData.setAddressInfo(mSmsModel.getAddressInfo());
        bizData.setActiveCode(mView.getCheckCode());
        PayUtil.fillCert(recordKey, mView.getBaseActivity(), param, bizData);
        // 设置签名数据
        param.setSignResult(signResultFromServer, mSmsModel.getResponse().getSignResult());
        return bizData;
    }

    /**
     * initReSmsParam，填充重发短信参数
     *
     * @param param CPPayParam
     * @return PayBizData
     */
    @Override
    public PayBizData fillReSmsParamAndGetBizData(CPPayParam param) {
        // The channel is set even when null; the method returns null on every path, so callers get
        // no biz data from it.
        param.setPayChannelInfo(mCurrentChannel);
        if (mCurrentChannel == null) {
            return null;
        }
        // Dereferences mPayInfo, which initViewData assigns together with the channel. BtAll
        // channels get setCouponExtraInfo and all others get setCommonCouponExtraInfo.
        if (mPayInfo.hasExtraInfo()) { // 设置营销信息
            CPPayInfo.ExtraInfo ei = mPayInfo.getExtraInfo();
            // 获取Btall
            if (mCurrentChannel.isBtAll()) {
                param.setCouponExtraInfo(ei);
            } else {
                param.setCommonCouponExtraInfo(ei);
            }
        }
        return null;
    }

    /**
     * 监听确定按钮的点击
     */
    @Override
    public void onSureButtonListenerClick() {
        // The custom keyboard is closed only in the non-full-view layout, and only when it is
        // showing.
        if (!mSmsModel.isUseFullView() && mView.hasKeyBoard()) { // 面板起着就必须关闭
            mView.hideCustomKeyboard();
        }
        // Same check as initPayDataFail; a missing counter processor makes the tap a no-op.
        if (mPayData.getCounterProcessor() == null) {
            /**
             * 有异常
             */
            return;
        }
        PAY_CODE = "JDPAY_COMMON_PAY";
        if (mCurrentChannel == null) {
            return;
        }
        // Channels that need a risk sign take the async path: riskTdSigned leads to
        // getTDSignRiskCodeSuccess, then goPay(tdSign). Other channels pay at once with an empty
        // sign.
        if (mCurrentChannel.isNeedTdSigned()) {
            riskTdSigned();
        } else {
            goPay("");
        }
    }

    /**
     * 点击重新获取验证码的处理方式
     */
    @Override
    public void onReSendSmsListenerClick() {
        BuryManager.getEllaRia().onClick("PAY_MESSAGE_PAGE_REGAIN", PaySMSFragment.class);
        // The input is cleared even when no resend request is sent.
        mView.clearSMSInput();
        // Only server-guided flows send a resend request, built from the repeat param of the last
        // saved response.
        if (mSmsModel.isGuideByServer()) {
            // 由服务端接管
            NetHelper.repeatActiveCode(recordKey, "",
                    mSmsModel.getResponse().getRepeatParam(),
                    new BusinessCallback<LocalPayResponse, ControlInfo>() {
                        @Override
                        public void onException(@NonNull String errorMsg, @NonNull Throwable ex) {
                            // The exception, refuse and failure paths each toast and re-enable the
                            // SMS input; failure also marks the pay status as failed without error
                            // info.
                            ToastUtil.showText(errorMsg);
                            mView.initSMSInput();
                            BuryManager.getEllaRia()
                                    .e("PaySMSPresenter_onVerifyFailure_ERROR",
                                            "PaySMSPresenter onVerifyFailure 248  msg=" + errorMsg + " ");
                        }

                        @Override
                        public void onRefuse() {
                            ToastUtil.showText("网络异常");
                            mView.initSMSInput();
                        }

                        @Override
                        public void onFailure(int reply, String errCode, String msg, ControlInfo controlInfo) {
                            mPayData.setPayStatusFailNoErrorInfo();
                            ToastUtil.showText(msg);
                            mView.initSMSInput();
                            BuryManager.getEllaRia()
                                    .e("PaySMSPresenter_onFailure_ERROR",
                                            "PaySMSPresenter onFailure 265  code=" + reply + " msg=" + msg + " errorCode=" + errCode + " ctrl=" + controlInfo + " ");
                        }

                        @Override
                        public void onSuccess(LocalPayResponse response, String msg, ControlInfo controlInfo) {
                            // 有可能有也有可能没有signResult，有就传下去，没有就不用管
                            if (response != null && !TextUtils.isEmpty(response.getSignResult())) {
                                signResultFromServer = response.getSignResult();
                            }
                        }

                        @Override
                        public void showLoading() {
                            // The countdown starts when the request starts, not when it succeeds.
                            mView.startCountDown();
                        }

                        @Override
                        public void dismissLoading() {
                        }
                    });
        }
    }

    /**
     * 请求失败处理
     *
     * @param errorMsg 错误信息
     */
    protected void onRequestFailure(String errorMsg) {
        // Stops the loading animation and lets the user go back; the confirm button is re-enabled
        // by dismissLoading, not here.
        mView.stopLoadingAnimation();
        mPayData.setCanBack(true);
        ToastUtil.showText(errorMsg);
        BuryManager.getEllaRia().e("PAYSMSPRESENTER_ERROR", "PaySMSPresenterExternalLoanFace onRequestFailure() errorMsg = "
                + errorMsg + " ");
    }

    /**
     * 请求业务成功
     *
     * @param response    {@link LocalPayResponse}
     * @param msg
     * @param controlInfo {@link LocalControlInfo}
     */
    protected void onRequestSuccess(LocalPayResponse response, @Nullable LocalControlInfo controlInfo, String msg) {
        if (response != null) {
            // Back is blocked while the response is saved and the next screen is chosen, then
            // allowed again. A finished next step ends the pay in the activity; any other step
            // goes to guideByServer.
            mPayData.setCanBack(false);
            mView.stopLoadingAnimation();
            mSmsModel.saveResponse(response);
            if (response.nextStepIsFinish()) {
                ((CounterActivity) mView.getBaseActivity()).finishPay(response);
            } else {
                guideByServer(response, controlInfo, msg);
            }
            mPayData.setCanBack(true);
        }
    }

    /**
     * 接管交给服务端
     *
     * @param response    {@link LocalPayResponse}
     * @param controlInfo {@link LocalControlInfo}
     * @param msg
     */
    protected void guideByServer(LocalPayResponse response, @Nullable LocalControlInfo controlInfo, String msg) {
        // Bundles the pay data updated from the model, the message, next step, response, control
        // info and fragment for the guided screen.
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
        serverGuideInfo.setPayData(mSmsModel.updatePayData(mPayData));
        serverGuideInfo.setErrorMessage(msg);
        serverGuideInfo.setNextStep(response.getNextStep());
        serverGuideInfo.setData(response);
        serverGuideInfo.setControlInfo(controlInfo);
        serverGuideInfo.setFragment(mView.getBaseFragment());

        // Clearing the common tip first means initCommonTips finds an empty tip and shows nothing
        // if this page is built again.
        onBack();
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, mSmsModel.getPayInfo());
    }

    /**
     * 显示弹框
     */
    private void showControlDialog(String errorMsg, LocalControlInfo controlInfo) {
        // With no control info or an empty control list the message is only toasted; otherwise the
        // view shows a dialog built from the controls.
        if (controlInfo == null || ListUtil.isEmpty(controlInfo.getControlList())) {
            ToastUtil.showText(errorMsg);
        } else {
            mView.showErrorDialog(errorMsg, controlInfo);
        }
        BuryManager.getEllaRia().e("PAYSMSPRESENTER_ERROR", "PaySMSPresenterExternalLoanFace showControlDialog() errorMsg = "
                + errorMsg + " control=" + controlInfo + " ");
    }

    /**
     * 请求验证失败
     *
     * @param errorMsg 错误信息
     */
    protected void onRequestVerifyFailure(String errorMsg, String errorCode, LocalControlInfo controlInfo) {
        mView.stopLoadingAnimation();
        mPayData.setCanBack(true);
        // With control info the dialog path is taken and the close-SDK code is not checked.
        // Without it, "ERROR_CODE_CLOSE_SDK" marks the pay failed and asks the activity to close
        // the SDK after a delay.
        if (controlInfo != null) {
            showControlDialog(errorMsg, controlInfo);
        } else {

            ToastUtil.showText(errorMsg);

            if ("ERROR_CODE_CLOSE_SDK".equals(errorCode)) { //关闭sdk
                mPayData.setPayStatusFail(errorCode, errorMsg);
                (((CounterActivity) mView.getBaseActivity())).delayCloseSdk(errorCode);
            }

        }
        BuryManager.getEllaRia().e("PAYSMSPRESENTER_ERROR", "PaySMSPresenterExternalLoanFace onRequestVerifyFailure() errorMsg = "
                + errorMsg + " errorCode=" + errorCode + " control=" + controlInfo + " ");
    }


    /**
     * 点击错误dialog的按钮的处理方式
     *
     * @param info
     * @param tag  {@link LocalControlInfo.ErrorInfo}
     */
    @Override
    public void onErrorDialogMainClick(LocalControlInfo info, LocalControlInfo.ErrorInfo tag) {
        // Button handling is left to the control info, given the pay data freshly updated from the
        // SMS model.
        info.onButtonClick(recordKey, mView.getBaseFragment(),
                tag, mSmsModel.updatePayData(this.mPayData), mSmsModel.getPayInfo());
    }

    /**
     * 点击 收不到短信 的处理方式
     */
    @Override
    public void onNotReceiveSmsCodeListenerClick() {
        if (mSmsModel == null) {
            return;
        }
        // Copies the rebind-card type from the latest saved response into the model before the
        // dialog reads the model.
        mSmsModel.setReBindCardType(mSmsModel.getResponse().getReBindCardType());
        // The dialog is given the page height from the view.
        NotReceiveSmsCodeDialog mDialog = new NotReceiveSmsCodeDialog(mView.getBaseActivity(), mView.getPageHeight());
        mDialog.setSmsModel(mSmsModel);
        mDialog.show();
    }

    /**
     * 点击输入框开始输入验证码的处理
     */
    @Override
    public void onInput() {
        BuryManager.getEllaRia().onClick("PAY_MESSAGE_PAGE_INPUT", PaySMSFragment.class);
    }

    /**
     * 点击返回的处理方式
     */
    @Override
    public void onBack() {
        // Back only clears the common tip; it does not change pay state.
        if (mSmsModel != null && mSmsModel.getDisplayData() != null) {
            mSmsModel.getDisplayData().setCommonTip("");
        }
    }

    @Override
    public void onCreate() {
        // Reports the page-open event; onDestroy reports the matching close event.
        BuryManager.getEllaRia().onPage("PAY_MESSAGE_PAGE_OPEN", PaySMSFragment.class);
    }

    @Override
    public void onDestroy() {
        BuryManager.getEllaRia().onPage("PAY_MESSAGE_PAGE_CLOSE", PaySMSFragment.class);
    }

    /**
     * 当点击取消按钮的时候，弹出确认是否取消的dialog的时候，这个dialog的取消支付按钮的点击事件的处理方式
     */
    @Override
    public void onAbandonPayDialogCancelListenerClick() {
        ((CounterActivity) mView.getBaseActivity()).payCancel();
    }

    @Override
    public boolean isUseFullView() {
        // Delegates to the model, which is also what start() passes to initView.
        return mSmsModel.isUseFullView();
    }

    @Override
    public void getTDSignRiskCodeSuccess(final String tdSign) {
        // The code is cleared on every call, even when no payment starts.
        if ("JDPAY_COMMON_PAY".equals(PAY_CODE)) {
            goPay(tdSign);
        }
        PAY_CODE = null;
    }

    /**
     * 风控介入,获取tdsign
     */
    void riskTdSigned() {
        // Asks for a risk code with a fixed type; onFinal forwards tdSign whatever the request
        // code.
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY",
                new RiskCodeCallback() {
                    @Override
                    protected void onFinal(int requestCode, String tdSign) {
                        getTDSignRiskCodeSuccess(tdSign);
                    }
                });
    }
}

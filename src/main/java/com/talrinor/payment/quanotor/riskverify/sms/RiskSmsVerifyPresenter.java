/*
 * Runs the SMS risk-verify step of a payment. It fills the view from the model's alert and display
 * data, sends the typed code through pay or payConfirm when the user confirms, and asks for a new
 * code through an external or internal request when the user resends. When the current channel
 * needs a TD signature, both actions first fetch a security string from RiskCodeManager, and
 * PAY_CODE records which action to resume once it arrives. signResultFromServer is updated by
 * resend responses and sent with later requests. Results go to CounterActivity, to the server
 * guide, or to an error dialog or toast.
 */
package com.talrinor.payment.quanotor.riskverify.sms;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.util.PayUtil;
import com.talrinor.payment.quanotor.riskverify.IRiskCtrlCallBack;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.ListUtil;

public class RiskSmsVerifyPresenter implements RiskSmsVerifyContract.Presenter {
    private static final String TAG = "RiskSmsVerifyPresenter";

    /**
     * Key of the payment record; passed to RecordStore.getRecord and to every NetHelper call, and
     * its isExternal flag picks both the resend path and the success path.
     */
    private final int recordKey;
    /**
     * Read from the model once in the constructor; failure paths below mark its pay status as
     * failed.
     */
    private final PayData mPayData;
    private final RiskSmsVerifyContract.View mView;
    private final RiskSmsVerifyModel mModel;

    /**
     * 服务端返回的signResult，未返回时为null
     */
    private String signResultFromServer = null;

    /**
     * Holds which action waits for the security string: the resend code or the pay code. It is set
     * just before getJDTDSecurityStringByType and cleared to null after the callback handles it.
     */
    protected String PAY_CODE = null;

    /**
     * Reads the pay data from the model, then registers this presenter with the view as the last
     * step, so the view receives a presenter whose fields are all set.
     */
    public RiskSmsVerifyPresenter(int recordKey, @NonNull RiskSmsVerifyContract.View view,
                                  @NonNull RiskSmsVerifyModel model) {
        super();
        this.recordKey = recordKey;
        mView = view;
        mModel = model;
        mPayData = model.getPayData();
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // With no display alert, the view keeps its own title, prompt, tips and button text, but
        // the SMS widget and input hint are still set up below.
        if (mModel.getDisplayAlert() != null) {
            mView.setTitle(mModel.getDisplayAlert().getTitle());
            mView.setVerifyPrompt(mModel.getDisplayAlert().getRiskDesc());
            mView.setCommonTips(mModel.getDisplayAlert().getInputTips());
            mView.setBtnTxt(mModel.getDisplayAlert().getBtnMsg());
        }
        mView.initSMSWidget();
        initInputBoxHint();
    }

    @Override
    public void onCloseListener() {
        //打点-关闭
        BuryManager.getEllaRia().onClick("PAY_RISK_MESSAGE_CLOSE", RiskSmsVerifyPresenter.class);
    }

    @Override
    public void onCreate() {
        //打点-创建
        BuryManager.getEllaRia().onPage("PAY_RISK_MESSAGE_OPEN", RiskSmsVerifyPresenter.class);
    }

    @Override
    public void onInput() {
        //打点-输入
        BuryManager.getEllaRia().onClick("PAY_RISK_MESSAGE_INPUT", RiskSmsVerifyPresenter.class);
    }

    @Override
    public void onPageViewListener() {
        //页面退出打点
        BuryManager.getEllaRia().w("RISK_VERIFY_PAGE_EXIT_W", TAG + " onPageViewListener");
    }

    @Override
    public void onReSendSmsListener() {
        //清除原短信验证码
        mView.clearSMSInput();
        // External records resend with the repeat parameter from the saved response; internal
        // records rebuild a full pay parameter and may need a signature first.
        if (RecordStore.getRecord(recordKey).isExternal()) {
            reSendSmsForExternal();
        } else {
            // Set before the async signature fetch so the callback knows to resend rather than
            // pay.
            PAY_CODE = "JDPAY_REPEAT_SEND_SMS";
            // With no current channel, or one that needs no TD signature, the request goes out at
            // once with an empty security string.
            if (mModel.getCurrentChannel() != null && mModel.getCurrentChannel().isNeedTdSigned()) {
                getJDTDSecurityStringByType();
            } else {
                reSendSmsForInternal("");
            }
        }
    }

    @Override
    public void onSureButtonListener() {
        //打点-下一步
        BuryManager.getEllaRia().onPage("PAY_RISK_MESSAGE_NEXT", RiskSmsVerifyPresenter.class);
        // Hides the keyboard before the request starts, so it does not cover the progress shown by
        // showLoading.
        mView.hideKeyBoard();
        // Tells the signature callback to confirm the payment once the security string arrives.
        PAY_CODE = "JDPAY_COMMON_PAY";
        if (mModel.getCurrentChannel() != null && mModel.getCurrentChannel().isNeedTdSigned()) {
            getJDTDSecurityStringByType();
        } else {
            confirmSmsPay("");
        }
    }

    /**
     * 获取风控签名串，成功后根据PAY_CODE发起不同的请求
     */
    private void getJDTDSecurityStringByType() {
        // The callback only forwards the security string; bioId is not used here.
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int bioId, String securityString) {
                getTDSignRiskCodeSuccess(securityString);
            }
        });
    }

    /**
     * 根据PAY_CODE使用风控签名串发起对应请求
     * @param securityString 返回的风控签名串
     */
    private void getTDSignRiskCodeSuccess(String securityString) {
        // The two checks are independent, but PAY_CODE holds a single value, so at most one
        // request is sent per callback.
        if ("JDPAY_REPEAT_SEND_SMS".equals(PAY_CODE)) {
            reSendSmsForInternal(securityString);
        }
        if ("JDPAY_COMMON_PAY".equals(PAY_CODE)) {
            confirmSmsPay(securityString);
        }
        // Reset after use, so a repeated or late callback with PAY_CODE still null sends nothing.
        PAY_CODE = null;
    }

    /**
     * 根据下一步决定调用支付确认或支付
     */
    private void confirmSmsPay(String securityString) {
        // The model decides the endpoint: payConfirm when the next step needs confirmation,
        // otherwise pay. Both use the same parameter filling.
        if (mModel.nextStepNeedPayConfirm()) {
            payConfirm(securityString);
        } else {
            pay(securityString);
        }
    }

    /**
     * 填充请求参数
     * @param payParam 提交的请求参数
     * @return 提交的bizData
     */
    private PayBizData fillParamAndGetBizData(@NonNull CPPayParam payParam) {
        // Cloning from the pay info comes first, so the face token, business id and request id set
        // next are the values that remain.
        payParam.clonePayParamByPayInfo(mModel.getPayInfo());
        payParam.setFaceVerifyToken(mModel.getFaceToken());
        payParam.setFaceBusinessId(mModel.getFaceBusinessId());
        payParam.setFaceRequestId(mModel.getFaceFaceRequestId());

        PayBizData bizData = new PayBizData();
        // The active code is read from the view at submit time, so it is whatever the user has
        // typed at that moment.
        bizData.setActiveCode(mView.getCheckCode());
        PayUtil.fillCert(recordKey, mView.getBaseActivity(), payParam, bizData);

        // Passes both the sign result from the latest resend (null until a resend returns one) and
        // the model's own value.
        payParam.setSignResult(signResultFromServer, mModel.getSignResult());

        // Risk info is attached only when a display alert exists; otherwise the parameter keeps
        // what the clone gave it.
        if (null != mModel.getDisplayAlert()) {
            payParam.setRiskInfo(mModel.getDisplayAlert().getRiskInfo());
        }
        return bizData;
    }

    /**
     * 其他套餐二次加验请求参数填充
     */
    private void fillReCombineSmsParam(@NonNull CPPayParam payParam, @NonNull LocalPayCombinationResponse.CombineChannelInfo combinationInfo) {
        // With no channel in the combination entry, the parameter keeps the values from
        // clonPayParamForRiskVerify.
        LocalPayConfig.CPPayChannel payChannel = combinationInfo.getCPPayChannel();
        if (payChannel != null) {
            payParam.setPayEnum(payChannel.getPayEnum());
            payParam.setPayChannelId(payChannel.getId());
            payParam.setToken(payChannel.getToken());
            payParam.setBizMethod(payChannel.getBizMethod());
            payParam.setChannelSign(payChannel.getChannelSign());

            // The combination id comes from the top channel's pid, and only when the model has a
            // top channel.
            if (mModel.getTopChannel() != null) {
                payParam.setExtraCombinId(mModel.getTopChannel().getPid());
            }
        }
    }

    /**
     * 二次加验卡支付请求参数填充
     */
    private void fillReSmsParam(@NonNull CPPayParam payParam, @NonNull CPPayInfo cpPayInfo) {
        // Uses the model's current channel, not the combination entry; a null channel leaves the
        // cloned values in place.
        LocalPayConfig.CPPayChannel payChannel = mModel.getCurrentChannel();
        if (payChannel != null) {
            payParam.setPayChannelInfo(payChannel);
            if (cpPayInfo.hasExtraInfo()) {
                CPPayInfo.ExtraInfo extraInfo = cpPayInfo.getExtraInfo();
                // The coupon extra info goes to a different setter depending on whether the
                // channel is marked isBtAll.
                if (payChannel.isBtAll()) {
                    payParam.setCouponExtraInfo(extraInfo);
                } else {
                    payParam.setCommonCouponExtraInfo(extraInfo);
                }
            }
        }
    }

    /**
     * 短信支付
     * @param securityString 返回的风控签名串
     */
    private void pay(final String securityString) {
        LocalPayConfig.CPPayChannel payChannel = mModel.getCurrentChannel();
        CPPayParam payParam = new CPPayParam(recordKey);
        // Unlike payConfirm, pay always starts from a fresh extra info object and also copies the
        // channel's biz method.
        payParam.setExtraInfo(new CPPayParam.CPPayExtraInfo());
        payParam.setTdSignedData(securityString);
        if (payChannel != null) {
            payParam.setPayChannelInfo(payChannel);
            payParam.setBizMethod(payChannel.getBizMethod());
        }
        // Filling runs after the channel is set, so the clone in fillParamAndGetBizData runs on a
        // parameter that already carries the channel info.
        PayBizData bizData = fillParamAndGetBizData(payParam);
        NetHelper.pay(recordKey, payParam, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @MainThread
            @Override
            public void showLoading() {
                // Disabling the button while loading stops a second submit of the same code.
                mView.setSureButtonDisabled();
                mView.showProgress();
            }

            @MainThread
            @Override
            public void dismissLoading() {
                // The input is cleared after every attempt, whatever the outcome, so a retry needs
                // the code typed again.
                mView.clearSMSInput();
                mView.setSureButtonEnabled();
                mView.dismissProgress();
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayResponse localPayResponse, @Nullable String resultMessage, @Nullable ControlInfo controlInfo) {
                // A null response is only logged; the screen stays as dismissLoading left it.
                if (localPayResponse == null) {
                    BuryManager.getEllaRia().e("RISK_SMS_VERIFY_PRESENTER_E", TAG+" pay() onSuccess() data == null");
                    return;
                }
                // The server control info is converted to LocalControlInfo before the shared
                // success handling.
                onRequestSuccess(localPayResponse, LocalControlInfo.from(controlInfo), resultMessage);
            }

            @MainThread
            @Override
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String resultMessage, @Nullable ControlInfo controlInfo) {
                BuryManager.getEllaRia().e("RISK_SMS_VERIFY_PRESENTER_E", TAG + " pay onFailure() " + "code=" + resultCode + " msg=" + resultMessage + " errorCode=" + errorCode + " ctrl=" + controlInfo + " ");
                // Business failures go to the shared handler, which chooses between the control
                // dialog and a toast.
                onRequestVerifyFailure(resultMessage, errorCode, LocalControlInfo.from(controlInfo));
            }

            @MainThread
            @Override
            public void onException(@NonNull String errorMsg, @NonNull Throwable throwable) {
                BuryManager.getEllaRia().onException("RISK_SMS_VERIFY_PRESENTER_E", TAG + " payConfirm() onException() ", throwable);
                // Exceptions show the message as a toast only; pay status is left unchanged.
                onRequestFailure(errorMsg);
            }
        });
    }

    /**
     * 短信支付确认
     * @param securityString 返回的风控签名串
     */
    private void payConfirm(final String securityString) {
        LocalPayConfig.CPPayChannel payChannel = mModel.getCurrentChannel();
        final CPPayParam payParam = new CPPayParam(recordKey);
        payParam.setTdSignedData(securityString);
        if (payChannel != null) {
            // Only the channel info is set here; extra info and biz method come from the clone in
            // fillParamAndGetBizData.
            payParam.setPayChannelInfo(payChannel);
        }
        PayBizData bizData = fillParamAndGetBizData(payParam);
        NetHelper.payConfirm(recordKey, payParam, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @MainThread
            @Override
            public void showLoading() {
                mView.setSureButtonDisabled();
                mView.showProgress();
            }

            @MainThread
            @Override
            public void dismissLoading() {
                mView.clearSMSInput();
                mView.setSureButtonEnabled();
                mView.dismissProgress();
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayResponse localPayResponse, @Nullable String resultMessage, @Nullable ControlInfo controlInfo) {
                if (localPayResponse == null) {
                    BuryManager.getEllaRia().e("RISK_SMS_VERIFY_PRESENTER_E", TAG + " payConfirm() onSuccess() data == null");
                    return;
                }
                onRequestSuccess(localPayResponse, LocalControlInfo.from(controlInfo), resultMessage);
            }

            @MainThread
            @Override
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String resultMessage, @Nullable ControlInfo controlInfo) {
                BuryManager.getEllaRia().e("RISK_SMS_VERIFY_PRESENTER_E", TAG + " payConfirm() onFailure() code=" + resultCode + " msg=" + resultMessage + " errorCode=" + errorCode + " ctrl=" + controlInfo + " ");
                onRequestVerifyFailure(resultMessage, errorCode, LocalControlInfo.from(controlInfo));
            }

            @MainThread
            @Override
            public void onException(@NonNull String errorCode, @NonNull Throwable throwable) {
                BuryManager.getEllaRia().onException("RISK_SMS_VERIFY_PRESENTER_E", TAG + " payConfirm() onException() ", throwable);
                onRequestFailure(errorCode);
            }
        });

    }

    /**
     * 全局错误弹窗主操作按钮点击的回调
     * @param controlInfo 服务端返回的控制信息
     */
    private void onErrorMainClick(@NonNull LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo) {
        // LocalControlInfo handles the button's own action. For the other button, the presenter
        // only backs out or exits, and only while the view is still added, so a detached fragment
        // is not navigated.
        controlInfo.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, mModel.getPayInfo(), new LocalControlInfo.ControlCallBack() {
            @Override
            public void onOtherBtnClick(String linkType) {
                BuryManager.getEllaRia().onEvent("RISK_VERIFY_CONTROL_ONLY_DISMISS", " btnLink = " + linkType);
                if (mView.isAdded()) {
                    backOrExitSdk();
                }
            }
        });
    }

    /**
     * @param errorMsg 错误提示信息
     */
    private void onRequestFailure(String errorMsg) {
        // Network-level failures only toast and log; the view and pay status stay as they are.
        ToastUtil.showText(errorMsg);
        BuryManager.getEllaRia().e("RISK_SMS_VERIFY_PRESENTER_E", TAG + " onRequestFailure() " + "errorMsg = " + errorMsg + " ");
    }

    /**
     * 加验返回成功之后处理
     * @param response    支付接口封装
     * @param controlInfo 全局错误弹窗对象
     */
    private void onRequestSuccess(@NonNull LocalPayResponse response, @Nullable LocalControlInfo controlInfo, String resultMessage) {
        BaseActivity baseActivity = mView.getBaseActivity();

        // A password-check next step always wins. The response is saved and control goes to the
        // pay check screen before the external or internal branch is tried. The cast assumes the
        // host activity is a CounterActivity.
        if ("JDP_CHECKPWD".equals(response.getNextStep())) {
            mModel.saveResponse(response);
            ((CounterActivity) baseActivity).toPayCheck(mModel.getPayInfo());
            return;
        }
        // External records save the response and follow the server's next step. Internal records
        // finish the pay with the response whatever the next step is.
        if (RecordStore.getRecord(recordKey).isExternal()) {
            mModel.saveResponse(response);
            guideByServer(response, controlInfo, resultMessage);
        } else {
            // A next step that is neither empty nor the finish step is only logged as a second
            // check before finishPay.
            if (!TextUtils.isEmpty(response.getNextStep()) && !"JDP_FINISH".equals(response.getNextStep())) {
                BuryManager.getEllaRia().w("RISK_VERIFY_DOUBLE_CHECK", TAG + " onRequestSuccess() 二次加验 nextStep=" + response.getNextStep());
            }
            ((CounterActivity) baseActivity).finishPay(response);
        }
    }

    /**
     * 外部短信加验重新发送短信验证码
     */
    private void reSendSmsForExternal() {
        // Needs the model to hold a saved response whose repeat parameter drives the resend; no
        // security string is sent on this path.
        NetHelper.repeatActiveCode(recordKey, "", mModel.getResponse().getRepeatParam(), new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @MainThread
            @Override
            public void showLoading() {
                // The resend state starts as soon as the request begins; the empty dismissLoading
                // never resets it.
                mView.startCheckSMSCode();
            }

            @MainThread
            @Override
            public void dismissLoading() {}

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayResponse localPayResponse, @Nullable String resultMessage, @Nullable ControlInfo controlInfo) {
                // The stored sign result is replaced only by a non-empty value, so an empty reply
                // keeps the earlier one.
                if (localPayResponse != null && !TextUtils.isEmpty(localPayResponse.getSignResult())) {
                    signResultFromServer = localPayResponse.getSignResult();
                }
            }

            @MainThread
            @Override
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String resultMessage, @Nullable ControlInfo controlInfo) {
                // Unlike the internal resend failure, this marks the pay status as failed before
                // resetting the input.
                mPayData.setPayStatusFailNoErrorInfo();
                ToastUtil.showText(resultMessage);
                mView.initSMSInput();
                BuryManager.getEllaRia().e("RISK_SMS_VERIFY_PRESENTER_E", TAG + " reSendSmsForExternal() onFailure() code=" + resultCode + " msg=" + resultMessage + " errorCode=" + errorCode + " ctrl=" + controlInfo + " ");
            }


            @MainThread
            @Override
            public void onRefuse() {
                // A refused request shows a fixed toast text and resets the SMS input, the same
                // reset used by the failure paths.
                ToastUtil.showText("\u7f51\u7edc\u5f02\u5e38");
                mView.initSMSInput();
            }

            @MainThread
            @Override
            public void onException(@NonNull String errorMsg, @NonNull Throwable throwable) {
                ToastUtil.showText(errorMsg);
                mView.initSMSInput();
                BuryManager.getEllaRia().onException("RISK_SMS_VERIFY_PRESENTER_E", TAG + " reSendSmsForExternal() onException() ", throwable);
            }
        });
    }

    /**
     * 内部短信加验重新发送短信验证码
     *
     * @param securityString 返回的风控签名串
     */
    private void reSendSmsForInternal(String securityString) {
        // Works on a new CPPayInfo built from the model's pay info.
        CPPayInfo data = new CPPayInfo(mModel.getPayInfo());

        CPPayParam payParam = new CPPayParam(recordKey);
        payParam.setTdSignedData(securityString);
        payParam.clonPayParamForRiskVerify(data);
        // Carries the sign result from any earlier resend, so chained resends send the latest
        // server value.
        payParam.setSignResult(signResultFromServer, mModel.getSignResult());
        payParam.setFaceVerifyToken(mModel.getFaceToken());
        payParam.setFaceBusinessId(mModel.getFaceBusinessId());
        payParam.setFaceRequestId(mModel.getFaceFaceRequestId());

        // The real-name confirmation tag is sent only when non-empty.
        if (!TextUtils.isEmpty(mModel.getmConfirmRealNameTag())) {
            payParam.setConfirmRealNameTag(mModel.getmConfirmRealNameTag());
        }

        // 其他套餐二次加验重发短信，构建参数要用CombineChannelInfo里的cpPayChannel数据
        if (mModel.getCombineChannelInfo() != null) {
            LocalPayCombinationResponse.CombineChannelInfo combinationChannel = mModel.getCombineChannelInfo();
            fillReCombineSmsParam(payParam, combinationChannel);
        } else {
            fillReSmsParam(payParam, data);
        }

        PayBizData defaultBizData = new PayBizData();
        // Falls back to an empty PayBizData when the model has none, so the request always has a
        // biz data object.
        PayBizData bizData = mModel.getBizData() != null ? mModel.getBizData() : defaultBizData;

        NetHelper.reSendSmsPay(recordKey, payParam, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @MainThread
            @Override
            public void showLoading() {
                mView.startCheckSMSCode();
            }

            @MainThread
            @Override
            public void dismissLoading() {}

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayResponse localPayResponse, @Nullable String resultMessage, @Nullable ControlInfo controlInfo) {
                if (localPayResponse == null) {
                    BuryManager.getEllaRia().e("RISK_SMS_VERIFY_PRESENTER_E", TAG+"reSendSmsForInternal() onSuccess() data == null");
                    return;
                }
                // Internal resends store the whole response and take its sign result as-is, even
                // when it is null or empty, unlike the external path.
                mModel.saveResponse(localPayResponse);
                signResultFromServer = localPayResponse.getSignResult();
            }

            @MainThread
            @Override
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String resultMessage, @Nullable ControlInfo controlInfo) {
                // Failure toasts the server message and resets the input without changing pay
                // status.
                ToastUtil.showText(resultMessage);
                mView.initSMSInput();
                BuryManager.getEllaRia().e("RISK_SMS_VERIFY_PRESENTER_E", TAG + " reSendSmsForInternal() onFailure() " + " resultCode=" + resultCode + " message=" + resultMessage + " errorCode=" + errorCode + " ");
            }

            @MainThread
            @Override
            public void onException(@NonNull String errorMsg, @NonNull Throwable throwable) {
                ToastUtil.showText(errorMsg);
                mView.initSMSInput();
                BuryManager.getEllaRia().onException("RISK_SMS_VERIFY_PRESENTER_E", TAG + " reSendSmsForInternal() onFailure() ", throwable);
            }
        });
    }

    /**
     * 二次加验验证失败时，只有返回值为显示错误弹窗的时候才显示错误弹窗，否则显示Toast提示
     */
    protected void onRequestVerifyFailure(String resultMessage, String errorCode, LocalControlInfo localControlInfo) {
        // A dialog is shown only when the control info has a non-empty control list; otherwise the
        // message appears as a toast.
        if (localControlInfo != null && !ListUtil.isEmpty(localControlInfo.getControlList())) {
            showErrorDialog(localControlInfo, resultMessage);
        } else {
            ToastUtil.showText(resultMessage);
            // Only this error code adds a failure status and a delayed SDK close after the toast.
            if ("ERROR_CODE_CLOSE_SDK".equals(errorCode)) {
                // 若服务器直接返回关闭SDK的ErrorCode，则关闭SDK
                mPayData.setPayStatusFail(errorCode, resultMessage);
                ((CounterActivity) mView.getBaseActivity()).delayCloseSdk(errorCode);
            }
        }
        // Logged on both branches, after the dialog or toast.
        BuryManager.getEllaRia().e("RISK_SMS_VERIFY_PRESENTER_E", TAG+" onRequestVerifyFailure() errorMsg = " + resultMessage + " errorCode=" + errorCode + " control=" + localControlInfo + " ");
    }

    /**
     * 按服务端返回的下一步进行引导
     */
    private void guideByServer(LocalPayResponse payResponse, @Nullable LocalControlInfo controlInfo, String resultMessage) {
        ServerGuideInfo guideInfo = new ServerGuideInfo(mView.getBaseActivity());
        // The guide receives the pay data after the model has updated it.
        guideInfo.setPayData(mModel.updatePayData(mPayData));
        guideInfo.setErrorMessage(resultMessage);
        guideInfo.setNextStep(payResponse.getNextStep());
        guideInfo.setData(payResponse);
        guideInfo.setControlInfo(controlInfo);
        guideInfo.setFragment(mView.getBaseFragment());
        // Clears the common tip before navigating, so the next screen built from the same display
        // data does not show the old SMS tip.
        clearSmsTip();
        GuideByServerUtil.toGuideFragment(recordKey, guideInfo, mModel.getPayInfo());
    }

    /**
     * 返回上一页或退出SDK
     */
    private void backOrExitSdk() {
        // Example: a page that keeps history and belongs to the entrance marks the pay as failed
        // and ends with null arguments; any other page simply goes back.
        if (!mView.isNoHistoryBgPage() && mView.isBelongToEntrance()) {
            mPayData.setPayStatusFail();
            ((CounterActivity) mView.getBaseActivity()).payStatusFinish(null, null);
        } else {
            mView.back();
        }
    }

    /**
     * 显示加验错误弹窗
     */
    private void showErrorDialog(LocalControlInfo controlInfo, String resultMessage) {
        // The failure flag is set before the dialog opens; the popup is dismissed after the dialog
        // is requested.
        mPayData.setPayStatusFailNoErrorInfo();//非全局错误更新全局支付失败标识
        mView.showErrorDialog(controlInfo, resultMessage, new IRiskCtrlCallBack() {
            @Override
            public void onErrorDialogMainClick(@NonNull LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo buttonInfo) {
                RiskSmsVerifyPresenter.this.onErrorMainClick(controlInfo, buttonInfo);
            }
        });
        mView.dismissPopup();
    }

    @Override
    public void clearSmsTip() {
        // Does nothing when there is no display data.
        if (mModel.getDisplayData() !=null ) {
            mModel.getDisplayData().setCommonTip("");
        }
    }

    /**
     * description:初始化SMSInputBox的hint属性
     */
    private void initInputBoxHint() {

        // The hint is an empty string when display data is missing or its description is empty, so
        // the view never gets null.
        String hint = (null != mModel.getDisplayData() && !TextUtils.isEmpty(mModel.getDisplayData().getInputBoxDesc())) ? mModel.getDisplayData().getInputBoxDesc() : "";
        mView.setInputBoxHint(hint);
    }
}

/*
 * Drives a risk-notice dialog that lets the user continue a payment without an extra check. start
 * fills the dialog's title, prompt and button text from the model's display alert. The sure button
 * may first fetch a risk code, then sends either a pay-confirm request or a plain pay request.
 * Each response is routed to one of three paths: success finishes the payment or hands navigation
 * to the server-guided flow, an SMS result opens a protocol or normal SMS screen, and a failure
 * shows a control dialog or a toast before going back or exiting. The record key and the PayData
 * taken from the model are shared by every request and every screen built here.
 */
package com.talrinor.payment.quanotor.riskverify.noverify;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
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
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.util.PayUtil;
import com.talrinor.payment.quanotor.riskverify.IRiskCtrlCallBack;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.ListUtil;

public class RiskNoVerifyPresenter implements RiskNoVerifyContract.Presenter {
    private static final String TAG = "RiskNoVerifyPresenter";

    /**
     * Passed unchanged to every RiskCodeManager, NetHelper, PayUtil and SMS fragment or presenter
     * call made here.
     */
    private final int recordKey;

    private final RiskNoVerifyContract.View mView;

    private final RiskNoVerifyModel mModel;

    private final PayData mPayData;

    public RiskNoVerifyPresenter(int recordKey, @NonNull RiskNoVerifyContract.View view, @NonNull RiskNoVerifyModel model) {
        this.recordKey = recordKey;
        mView = view;
        mModel = model;
        // Read once at construction. The same PayData goes to the SMS models, presenters and
        // ServerGuideInfo, and it has its pay status set on failure.
        mPayData = mModel.getPayData();
        // Registers this presenter with the view so that the view's click and lifecycle callbacks
        // reach it.
        mView.setPresenter(this);
    }

    /**
     * back or exit sdk
     *
     * @param payCallBack error message
     */
    private void backOrExitSdk(String errorCode, String payCallBack) {
        // The exit path is taken only when the page is not a no-history background page and
        // belongs to the entrance. It marks the payment failed and ends it through
        // CounterActivity, so the host activity must be a CounterActivity or the cast fails. A
        // null errorCode uses the no-argument fail status and ignores payCallBack.
        if (!mView.isNoHistoryBgPage() && mView.isBelongToEntrance()) {
            if (errorCode == null) {
                mPayData.setPayStatusFail();
            } else {
                mPayData.setPayStatusFail(errorCode, payCallBack);
            }
            ((CounterActivity) mView.getBaseActivity()).payStatusFinish(null, null);
        } else {
            mView.back();
        }
    }


    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_RISK_DIALOG_OPEN", RiskNoVerifyPresenter.class);
    }

    @Override
    public void start() {
        // If there is no display alert, all three texts keep whatever the view already shows.
        if (mModel.getDisplayAlert() != null) {

            mView.setTitle(mModel.getDisplayAlert().getTitle());
            mView.setVerifyPrompt(mModel.getDisplayAlert().getRiskDesc());
            mView.setBtnTxt(mModel.getDisplayAlert().getBtnMsg());

        }
    }

    private void getJDTDSecurityStringByType() {
        // The result arrives asynchronously in onFinal. Only riskCode is forwarded to doPay;
        // riskType is ignored.
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey,
                "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
                    @Override
                    protected void onFinal(int riskType, String riskCode) {
                        doPay(riskCode);
                    }
                });
    }

    private void doPay(String dataTD) {
        // The model decides the request. payConfirm sends a CPPayParam with extra biz data, while
        // pay sends the CPPayInfo itself.
        if (mModel.nextStepNeedConfirm()) {
            payConfirm(dataTD);
        } else {
            pay(dataTD);
        }
    }

    private void payConfirm(String data) {
        CPPayInfo cpPayInfo = new CPPayInfo(mModel.getPayInfo());
        CPPayParam param = new CPPayParam(recordKey);
        param.setTdSignedData(data);
        param.setPayChannelInfo(cpPayInfo.getPayChannel());
        // The channel info is set even when it is null, but the biz method is read only from a
        // non-null channel.
        if (cpPayInfo.getPayChannel() != null) {
            param.setBizMethod(cpPayInfo.getPayChannel().getBizMethod());
        }
        param.clonePayParamByPayInfo(cpPayInfo);

        if (mModel.getDisplayAlert() != null) {
            param.setRiskInfo(mModel.getDisplayAlert().getRiskInfo());
        }
        // Null and empty sign results both leave the parameter's sign result unset.
        if(!TextUtils.isEmpty(mModel.getSignResult())) {
            param.setSignResult(mModel.getSignResult());
        }

        PayBizData bizData = new PayBizData();
        // Fills certificate data into both param and bizData before they are sent together in
        // payConfirm.
        PayUtil.fillCert(recordKey, mView.getBaseActivity(), param, bizData);

        NetHelper.payConfirm(recordKey, param, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            public void showLoading() {
                // 显示进度条
                mView.showProgress();
                mView.dismissPopup();
            }

            @Override
            public void dismissLoading() {
                // 隐藏进度条
                param.setRiskInfo(null);
                mView.dismissProgress();
            }

            @Override
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String message,
                                     @Nullable ControlInfo control) {
                onRequestSuccess(data, message, control);
            }

            @Override
            public void onFailure(int bizType, @Nullable String errorCode, @Nullable String message,
                                     @Nullable ControlInfo control) {
                BuryManager.getEllaRia().e("RISK_NO_VERSION_PRESENTER_E",
                        TAG + " payConfirm() onFailure() " + "message=" + message + " errorCode=" + errorCode +
                                " control=" + control + " ");
                onRequestFailure(errorCode, message, control);
            }

            @Override
            public void onException(@NonNull String message, @NonNull Throwable t) {
                // An exception shows the message and logs it, then exits with a null error code,
                // which means the no-argument fail status.
                ToastUtil.showText(message);
                t.printStackTrace();
                BuryManager.getEllaRia().onException("RISK_NO_VERSION_PRESENTER_E",
                        TAG + " payConfirm() onException() ", t);
                backOrExitSdk(null, null);

            }

            @Override
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String message,
                                 @Nullable ControlInfo control) {
                // The SMS step receives the CPPayInfo built above. The TD data and risk info were
                // put on param, not on this object.
                onRequestSMS(data, cpPayInfo);

            }
        });
    }

    private void pay(String data) {
        final CPPayInfo payInfo = new CPPayInfo(mModel.getPayInfo());
        // Unlike payConfirm, the TD data, risk info and sign result are set directly on the pay
        // info that is sent.
        payInfo.setTdSignedData(data);
        if (mModel.getDisplayAlert() != null) {
            payInfo.setRiskInfo(mModel.getDisplayAlert().getRiskInfo());
        }
        if(!TextUtils.isEmpty(mModel.getSignResult())) {
            payInfo.setSignResult(mModel.getSignResult());
        }
        NetHelper.pay(recordKey, mView.getBaseActivity(), payInfo, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            public void showLoading() {
                // 显示进度条
                mView.showProgress();
                mView.dismissPopup();
            }

            @Override
            public void dismissLoading() {
                // 隐藏进度条
                payInfo.setRiskInfo(null);
                mView.dismissProgress();
            }

            @Override
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String message,
                                     @Nullable ControlInfo control) {
                onRequestSuccess(data, message, control);
            }

            @Override
            public void onFailure(int bizType, @Nullable String errorCode, @Nullable String message,
                                     @Nullable ControlInfo control) {
                BuryManager.getEllaRia().e("RISK_NO_VERSION_PRESENTER_E",
                        TAG + " pay() onFailure() " + "message=" + message + " errorCode=" + errorCode +
                                " control=" + control + " ");
                onRequestFailure(errorCode, message, control);
            }

            @Override
            public void onException(@NonNull String message, @NonNull Throwable t) {
                ToastUtil.showText(message);
                t.printStackTrace();
                BuryManager.getEllaRia().onException("RISK_NO_VERSION_PRESENTER_E",
                        TAG + " pay() onException() ", t);
                backOrExitSdk(null, null);
            }

            @Override
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String message,
                                 @Nullable ControlInfo control) {
                onRequestSMS(data, payInfo);
                }
        });
    }

    private void onRequestSuccess(@Nullable LocalPayResponse data, @Nullable String errorMessage, @Nullable ControlInfo control) {
        // A success with no body is handled like an exception: go back or exit without an error
        // code.
        if (data == null) {
            BuryManager.getEllaRia().e(TAG, " onRequestSuccess() data == null");
                backOrExitSdk(null, null);
            return;
        }
        // In server-guided mode the response is stored in PayData and the next page is chosen by
        // GuideByServerUtil. Otherwise CounterActivity.finishPay ends the flow.
        if (mPayData != null && mPayData.isGuideByServer()) {
            //收银台服务端指导收银台页面跳页
            mPayData.setPayResponse(data);
            guideByServer(data, LocalControlInfo.from(control), errorMessage);
        } else {
            // A pending next step only adds a warning log. For example, a nextStep of "X" logs the
            // warning and finishPay is still called. An empty step or "JDP_FINISH" skips the log.
            if(!TextUtils.isEmpty(data.getNextStep())
                    && !"JDP_FINISH".equals(data.getNextStep())) {
                BuryManager
                        .getEllaRia()
                        .w("RISK_VERIFY_DOUBLE_CHECK", TAG + " onRequestSuccess() 二次加验" + " nextStep="
                                + data.getNextStep());
                    }
            ((CounterActivity) mView.getBaseActivity()).finishPay(data);
        }
    }

    /**
     * 去二次验证
     */
    private void onRequestSMS(@Nullable LocalPayResponse data, CPPayInfo payInfo) {
        if (data == null) {
            BuryManager.getEllaRia().e(TAG, " onRequestSMS() data == null");
            backOrExitSdk(null, null);
            return;
        }
        // The full-view flag is copied to the control view util before either SMS screen is built.
        mPayData.getControlViewUtil().setUseFullView(mModel.isUseFullView());
        // isSYL selects the protocol-SMS screen; otherwise the normal SMS screen is used. In both
        // branches the new presenter is not stored here, and only the fragment is passed to toSMS.
        if (data.isSYL()) {
            // 协议短信
            PayProtocolSMSFragment smsFragment = new PayProtocolSMSFragment(recordKey, mView.getBaseActivity(), true);
            PayProtocolSMSMode sms = new PayProtocolSMSMode(mPayData, payInfo, data);
            new PayProtocolSMSPresenter(recordKey, smsFragment, mPayData, sms);
            ((CounterActivity) mView.getBaseActivity()).toSMS(smsFragment);
        } else {
            // 普通短信
            PaySMSFragment smsFragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
            SMSModel smsModel = SMSModel.getSMSModel(mPayData, payInfo, data);
            smsModel.setUseFullView(mModel.isUseFullView());
            new PaySMSPresenter(recordKey, smsFragment, mPayData, smsModel);
            ((CounterActivity) mView.getBaseActivity()).toSMS(smsFragment);
        }
    }


    private void onRequestFailure(@Nullable final String errorCode, final @Nullable String message,
                                  @Nullable final ControlInfo control) {
        // Only a control with a non-empty control list gets the error dialog, and its main button
        // is routed to onErrorMainClick. Any other failure shows a toast and goes back or exits
        // with the error code.
        if (control != null && !ListUtil.isEmpty(control.getControlList())) {
            mView.showErrorDialog(LocalControlInfo.from(control), message, new IRiskCtrlCallBack() {
                @Override
                public void onErrorDialogMainClick(@NonNull LocalControlInfo controlInfo,
                                                   LocalControlInfo.ErrorInfo errorInfo) {
                    onErrorMainClick(controlInfo, errorInfo);
                }
            });
        } else {
            ToastUtil.showText(message);
            backOrExitSdk(errorCode, message);
            // This runs after backOrExitSdk, so for this code the fail status is set and a delayed
            // SDK close is requested even when backOrExitSdk only went back.
            if ("ERROR_CODE_CLOSE_SDK".equals(errorCode)) {
                mPayData.setPayStatusFail(errorCode, message);
                ((CounterActivity) mView.getBaseActivity()).delayCloseSdk(errorCode);
            }
        }
    }

    private void onErrorMainClick(@NonNull LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo) {
        // LocalControlInfo handles the button action itself. Only the other-button callback is
        // handled here: it logs, then goes back or exits only while the view is still added.
        controlInfo.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, mModel.getPayInfo(),
                new LocalControlInfo.ControlCallBack() {
                    @Override
                    public void onOtherBtnClick(String btnLink) {
                        BuryManager.getEllaRia().onEvent("RISK_VERIFY_CONTROL_ONLY_DISMISS",
                                " btnLink = " + btnLink);
                        if (mView.isAdded()) {
                            backOrExitSdk(null, null);
                        }
                    }
                });
    }

    private void guideByServer(LocalPayResponse payResponse, @Nullable LocalControlInfo control, String errorMessage) {
        // Collects the activity, pay data, message, next step, response, control and fragment into
        // one ServerGuideInfo. GuideByServerUtil then picks the next fragment using the model's
        // pay info.
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
        serverGuideInfo.setPayData(mPayData);
        serverGuideInfo.setErrorMessage(errorMessage);
        serverGuideInfo.setNextStep(payResponse.getNextStep());
        serverGuideInfo.setData(payResponse);
        serverGuideInfo.setControlInfo(control);
        serverGuideInfo.setFragment(mView.getBaseFragment());
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, mModel.getPayInfo());
    }


    @Override
    public void onSureButtonListener() {
        BuryManager.getEllaRia().onClick("PAY_RISK_DIALOG_NEXT", RiskNoVerifyPresenter.class);
        // Channels that need TD signing fetch a risk code first and then pay asynchronously. A
        // null channel, or one that needs no signing, pays at once with an empty string as the TD
        // data.
        if (mModel.getCurrentChannel() != null && mModel.getCurrentChannel().isNeedTdSigned()) {
            getJDTDSecurityStringByType();
        } else {
            doPay("");
        }
    }

    @Override
    public void onCloseListener() {
        // Closing only records the click. This method neither dismisses the dialog nor changes the
        // pay status.
        BuryManager.getEllaRia().onClick("PAY_RISK_DIALOG_CLOSE", RiskNoVerifyPresenter.class);
    }

    @Override
    public void onPageViewListener() {
        // Only writes a warning log entry; no state changes.
        BuryManager.getEllaRia().w("RISK_VERIFY_PAGE_EXIT_W",
                TAG + " onPageViewListener");
    }

}

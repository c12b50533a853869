/*
 * Runs the quick-pay step after a card channel is chosen. start checks that PayData has a counter
 * processor, then onNext either fetches a risk code first (when the current channel needs signed
 * data) or pays at once with an empty string. pay builds a CPPayInfo from the model's pay info,
 * channel and coupon choice, turns it into a CPPayParam plus PayBizData, and sends it through
 * NetHelper.pay. The callback routes on the server's next step to risk verification, SMS or UP SMS
 * screens, face detection, password check, server guidance or finishing, while failures mark the
 * shared PayData as failed and hand control to CounterActivity. The loading callbacks toggle
 * PayData's can-back flag, so canBack reports false while the request shows loading.
 */
package com.talrinor.payment.quanotor.counter.ui.quicktocard;

import androidx.annotation.MainThread;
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
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideVerifyFacePayPresenter;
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
import com.talrinor.payment.quanotor.net.util.PayUtil;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;

/**
 * 快捷支付选卡
 */
public class QuickToCardPresenter implements QuickToCardContract.Presenter {
    /**
     * Key passed to every record, risk-code, network and child-screen call so they all act on the
     * same payment record.
     */
    private final int recordKey;
    @NonNull
    private final QuickToCardContract.View mView;
    @NonNull
    private final PayData mPayData;
    @NonNull
    private final QuickToCardMode mModel;

    /**
     * The constructor registers this presenter with the view through setPresenter, so building the
     * object is enough to connect the two and callers need not keep the instance.
     */
    public QuickToCardPresenter(int recordKey, @NonNull QuickToCardContract.View view, @NonNull PayData data, @NonNull QuickToCardMode model) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = data;
        mModel = model;
        mView.setPresenter(this);
    }

    /**
     * Asks for a risk code of the fixed type below and always continues into pay with whatever
     * string the callback delivers.
     */
    private void getJDTDSecurityStringByType() {
        String type = "TDSDK_TYPE_NOTHING_PAYWAY";
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey,type,new RiskCodeCallback(){

            @Override
            protected void onFinal(int resultCode, String s) {
                // resultCode is not checked, so pay runs after every completion of the risk-code
                // request, with s passed through as the signed data.
                pay(s);
            }
        });
    }

    /**
     * Packs the response, its next step, the error message and the optional control info into a
     * ServerGuideInfo and lets GuideByServerUtil pick the follow-up screen using the model's pay
     * info.
     */
    private void guideByServer(LocalPayResponse data, @Nullable LocalControlInfo ctrl, String message) {
        ServerGuideInfo guideInfo = new ServerGuideInfo(mView.getBaseActivity());
        guideInfo.setPayData(this.mPayData);
        guideInfo.setErrorMessage(message);
        guideInfo.setNextStep(data.getNextStep());
        guideInfo.setData(data);
        guideInfo.setControlInfo(ctrl);
        guideInfo.setFragment(mView.getBaseFragment());
        GuideByServerUtil.toGuideFragment(recordKey,guideInfo, mModel.getPayInfo());
    }

    /**
     * True when PayData has no counter processor; start uses it to stop before any request is
     * made.
     */
    private boolean initPayDataFail() {
        return mPayData.getCounterProcessor() == null;
    }

    /**
     * 支付
     */
    private void pay(String tdSignedData) {
        if ((mPayData == null) || (mModel == null)) {
            return;
        }
        // A fresh CPPayInfo is used only when the model has none.
        CPPayInfo payInfo = new CPPayInfo();
        if (mModel.getPayInfo() != null) {
            payInfo = mModel.getPayInfo();
        }
        // 设置支付渠道和营销信息
        payInfo.setPayChannel(mModel.getCurChannel());
        // The coupon choice is written through mModel.getPayInfo().getExtraInfo() rather than
        // through the local payInfo, and it happens before PayUtil builds the request below.
        setCommonCouponPayInfo(mModel.getCurChannel());
        payInfo.setTdSignedData(tdSignedData);
        payInfo.setPayWayType(null);

        if (mModel.getPayConfig() != null) {
            // The business type is copied only when the model has a pay config; otherwise it is
            // left as it was.
            payInfo.setBusinessTypeToPayParam(mModel.getPayConfig().getBusinessType());
        }
        // param and bizData are final because the success callback hands them on to toRiskVerify.
        final CPPayParam param = new CPPayParam(this.recordKey);
        final PayBizData bizData = PayUtil.initPayParamAndGetBizData(this.recordKey, mView.getBaseActivity(), payInfo, param);
        // The real-name tag is copied onto the param only when it equals "1"; any other value,
        // including null, leaves the param as PayUtil filled it.
        if ("1".equals(payInfo.getConfirmRealNameTag())) {
            param.setConfirmRealNameTag(payInfo.getConfirmRealNameTag());
        }

        // The record's default-channel setting is sent as the set-default flag; when it is false
        // an extra event is logged first.
        boolean isConfigDefaultChannel = RecordStore.getRecord(recordKey).isConfigDefaultPayChannel();
        if (!isConfigDefaultChannel) {
            BuryManager.getEllaRia().i("QUICK_TO_CARD_SELECT_TYPE_REFUSE_CONFIG_DEFAULT_CHANNEL", "");
        }
        param.setSetDefaultPay(isConfigDefaultChannel);
        // The from-bind-card mark is set on the record before the request goes out, so it stays
        // set even when the request fails.
        RecordStore.getRecord(recordKey).setFromBindCard(true);
        BuryManager.getEllaRia().onEvent("BANK_PAY_PAGE_PAYING", true);
        NetHelper.pay(recordKey,param, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {

            @Override
            @MainThread
            public void dismissLoading() {
                // Re-enables back navigation once the request's loading ends.
                setCanBack(true);
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable t) {
                // Exception path: the payment is marked failed with local code "local_001", then
                // payStatusFinish runs after the toast ends, or at once when toasts are off.
                BuryManager.getEllaRia().e("QuickToCardPresenter_onFailure_ERROR", "QuickToCardPresenter onFailure 448 " + " message=" + message + " errorCode=" + "local_001" + " ");
                mPayData.setPayStatus("JDP_PAY_FAIL");
                mPayData.setErrorInfo("local_001", message);
                // The host activity is cast to CounterActivity here and below; any other host
                // would throw ClassCastException.
                if (((CounterActivity) mView.getBaseActivity()).isPrintToast()) {
                    ToastUtil.showText(message, new ToastUtil.FinishCallback() {
                        @Override
                        public void onFinish() {
                            ((CounterActivity) mView.getBaseActivity()).payStatusFinish(null, null);
                        }
                    }
                    );
                } else {
                    ((CounterActivity) mView.getBaseActivity()).payStatusFinish(null, null);
                }
            }

            @Override
            @MainThread
            public void showLoading() {
                // Blocks back navigation while the request shows loading.
                setCanBack(false);
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo ctrl) {
                BuryManager.getEllaRia().e("QuickToCardPresenter_onVerifyFailure_ERROR", "QuickToCardPresenter onVerifyFailure 417 " + " message=" + message + " errorCode=" + errorCode + " " + "control=" + ctrl + " " + "");
                // Failures that arrive after the fragment is detached are dropped, so no dialog
                // opens and no finish is triggered on a removed view.
                if (!mView.isAdded()) {
                    return;
                }

                // With a non-empty control list, an error dialog is shown, its main button leads
                // to onErrorDialogMainClick, and the pay status is left untouched. Otherwise the
                // payment is marked failed with the server's error code and ends as in
                // onException.
                if (ctrl != null && !ListUtil.isEmpty(ctrl.getControlList())) {
                    mView.showErrorDialog(message, LocalControlInfo.from(ctrl));
                } else {
                    mPayData.setPayStatus("JDP_PAY_FAIL");
                    mPayData.setErrorInfo(errorCode, message);

                    if (((CounterActivity) mView.getBaseActivity()).isPrintToast()) {
                        ToastUtil.showText(message, new ToastUtil.FinishCallback() {
                            @Override
                            public void onFinish() {
                                ((CounterActivity) mView.getBaseActivity()).payStatusFinish(null, null);
                            }
                        }
                        );
                    } else {
                        ((CounterActivity) mView.getBaseActivity()).payStatusFinish(null, null);
                    }
                }
            }

            @Override
            @MainThread
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                // Goes straight to the SMS screen; toSMS does nothing when data is null.
                toSMS(data);
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String message, @Nullable ControlInfo ctrl) {
                if (!mView.isAdded()) { // 页面已移除时不再处理
                    return;
                }
                // A null response only logs an event: no status is set and the screen does not
                // change.
                if (data == null) {
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "pay");
                    return;
                }
                //新风控验证
                if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
                    // Risk verification takes priority over every other next step and reuses the
                    // param and bizData built for this request.
                    toRiskVerify(data, param, bizData);
                    return;
                }
                // With server guidance on and an SMS-verify next step, the response is stored in
                // PayData before the step branches below run.
                if (mPayData.isGuideByServer() && LocalPayResponse.smsVerify(data.getNextStep())) {
                    mPayData.setPayResponse(data);
                }
                // Routing: "ConfirmUpSMS" goes to toUPSMS, "InputRiskDownSMS" or
                // "InputRiskDownVoice" to toSMS, "FaceDetect" to the face guide, and
                // "JDP_CHECKPWD" stores the response and opens the pay check. Any other step,
                // including null, falls through to the last branch.
                if ("ConfirmUpSMS".equals(data.getNextStep())) {
                    toUPSMS(data);
                } else if ("InputRiskDownSMS".equals(data.getNextStep())
                        || "InputRiskDownVoice".equals(data.getNextStep())) {
                    toSMS(data);
                } else if ("FaceDetect".equals(data.getNextStep())) {
                    toFaceDetect(data);
                } else if ("JDP_CHECKPWD".equals(data.getNextStep())) {
                    mPayData.setPayResponse(data);
                    ((CounterActivity) mView.getBaseActivity()).toPayCheck(mModel.getPayInfo());
                } else {
                    // With server guidance, the response is saved as guide info, and only
                    // small-free channels may finish directly here; all other channels go to
                    // guideByServer.
                    if (mPayData.isGuideByServer()) {
                        mPayData.saveServerGuideInfo(data);

                        // Example: a small-free channel with step "Success" sets JDP_PAY_SUCCESS
                        // and calls finishPay, while the same channel with step "Confirm" goes to
                        // guideByServer.
                        if (mModel.getCurChannel().isSmallFree()) {
                            String curStep = data.getNextStep();
                            // Switching on a null String throws, so a null step is switched on as "".
                            switch (curStep == null ? "" : curStep) {
                                case "Finish":
                                case "Success":
                                case "JDP_FINISH":
                                    mPayData.setPayStatus("JDP_PAY_SUCCESS");
                                    finishPay(data);
                                    break;
                                default:
                                    guideByServer(data, LocalControlInfo.from(ctrl), message);
                            }
                        } else {
                            guideByServer(data, LocalControlInfo.from(ctrl), message);
                        }
                    } else {
                        // Without server guidance, every unmatched step, even null, is treated as
                        // a successful payment.
                        mPayData.setPayStatus("JDP_PAY_SUCCESS");
                        finishPay(data);
                    }
                }
            }
        });
    }

    /**
     * 设置是否允许返回
     */
    private void setCanBack(boolean isEnable) {
        if (mPayData != null) {
            mPayData.setCanBack(isEnable);
        }
    }

    /**
     * Picks the coupon string for the pay info. When the channel has a coupon label and an
     * available default coupon id, it uses the default coupon, or the model's not-use-now coupon
     * if the user opted out. In every other case it uses an empty string, and a null channel
     * leaves the value unchanged.
     */
    private void setCommonCouponPayInfo(LocalPayConfig.CPPayChannel curControl) {
        if (curControl == null) {
            return;
        }

        // Short-circuit evaluation keeps getDiscountOffInfo from being read when
        // hasDiscountOffInfo is false.
        if (curControl.hasDiscountOffInfo() && curControl.getDiscountOffInfo().hasCouponLabel()) {
            LocalPayConfig.CommonCouponInfo couponInfo = curControl.getDiscountOffInfo();
            if (couponInfo.hasAvailableDefaultCouponId()) {
                //优惠信息
                if (!couponInfo.isDoNotUseNow()) {
                    //使用默认优惠券
                    mModel.getPayInfo().getExtraInfo().setCouponPayInfo(couponInfo.getDefaultCouponPayInfo());
                } else {
                    //不使用优惠券
                    mModel.getPayInfo().getExtraInfo().setCouponPayInfo(mModel.getNotUseNowCommonCoupon().getCouponPayInfo());
                }
            } else {
                //没有默认可用优惠券
                mModel.getPayInfo().getExtraInfo().setCouponPayInfo("");
            }
        } else {
            //不支持优惠券或未加载出优惠券信息
            mModel.getPayInfo().getExtraInfo().setCouponPayInfo("");
        }
    }

    /**
     * 刷脸验证引导页面
     */
    private void toFaceDetect(LocalPayResponse payResponse) {
        // A null response does nothing. Otherwise the response is stored in PayData first, a
        // presenter is built for the guide fragment without being kept, and the come-pay-guide
        // flag is cleared before the fragment starts.
        if (payResponse != null) {
            mPayData.setPayResponse(payResponse);
            GuideOpenFacePayFragment fragment = GuideOpenFacePayFragment.create(recordKey,mView.getBaseActivity(), false);
            new GuideVerifyFacePayPresenter(recordKey,fragment, mModel.getPayInfo(), mPayData);
            mPayData.getControlViewUtil().setComePayGuide(false);
            fragment.start();
        }
    }

    /**
     * 风险校验
     */
    private void toRiskVerify(@NonNull LocalPayResponse data, CPPayParam payParam, PayBizData bizData) {
        // Logs an entry error and stops when pay data is missing.
        if (mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", " QuickToCardPresenter toRiskVerify() payData == null");
            return;

        }
        mPayData.setPayResponse(data);

        RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(this.mPayData, data, mModel.getPayInfo());
        // Risk verification runs in the non-full view and without bank-card verification, carrying
        // the current channel plus this request's param and biz data.
        riskVerifyInfo.setUseFullView(false);
        riskVerifyInfo.setBankCardVerify(false);
        riskVerifyInfo.setCurrentChannel(mModel.getCurChannel());
        riskVerifyInfo.setPayParam(payParam);
        riskVerifyInfo.setBizData(bizData);
        RiskVerifyManager.toRiskVerify(recordKey,mView.getBaseActivity(),riskVerifyInfo);
    }

    /**
     * 消息验证码
     */
    private void toSMS(LocalPayResponse data) {
        // Null data does nothing. Otherwise both the model and PayData's control view switch to
        // the non-full view before the SMS model is built and the fragment is handed to
        // CounterActivity.
        if (data != null) {
            mModel.setUseFullView(false);
            mPayData.getControlViewUtil().setUseFullView(false);
            PaySMSFragment mFragment = PaySMSFragment.create(recordKey,mView.getBaseActivity());
            final SMSModel smsModel = SMSModel.getSMSModel(mPayData, mModel.getPayInfo(), data);
            smsModel.setUseFullView(false);
            new PaySMSPresenter(this.recordKey,mFragment, mPayData, smsModel);
            ((CounterActivity) mView.getBaseActivity()).toSMS(mFragment);
        }
    }

    /**
     * Works like toSMS, except the SMSModel here keeps whatever full-view setting getSMSModel gave
     * it.
     */
    private void toUPSMS(LocalPayResponse data) {
        if (data != null) {
            mModel.setUseFullView(false);
            mPayData.getControlViewUtil().setUseFullView(false);
            PayUPSMSFragment mFragment = PayUPSMSFragment.create(recordKey,mView.getBaseActivity());
            final SMSModel smsModel = SMSModel.getSMSModel(mPayData, mModel.getPayInfo(), data);
            new PayUPSMSPresenter(recordKey,mFragment, mPayData, smsModel);
            ((CounterActivity) mView.getBaseActivity()).toSMS(mFragment);
        }
    }

    /**
     * @see QuickToCardContract.Presenter#abandonPay()
     */
    @Override
    public void abandonPay() {
        ((CounterActivity) mView.getBaseActivity()).payCancel();
    }

    /**
     * False when pay data is missing or while a pay request is showing loading.
     */
    @Override
    public boolean canBack() {
        return (mPayData != null) && mPayData.isCanBack();
    }

    /**
     * @see QuickToCardContract.Presenter#finishPay(LocalPayResponse)
     */
    @Override
    public void finishPay(LocalPayResponse data) {
        ((CounterActivity) mView.getBaseActivity()).finishPay(data);
    }

    /**
     * @return message
     * @see QuickToCardContract.Presenter#getMessage()
     */
    @NonNull
    @Override
    public String getMessage() {
        return mModel.getMessage();
    }

    /**
     * @return 是否为重复
     * @see QuickToCardContract.Presenter#isRepeat()
     */
    @Override
    public boolean isRepeat() {
        return mModel.isRepeat();
    }

    /**
     * Resets the activity's pay info before cancelling, and returns true so the back press counts
     * as handled.
     */
    @Override
    public boolean onBackPressed() {
        ((CounterActivity) mView.getBaseActivity()).resetPayInfo();
        abandonPay();
        return true;
    }

    @Override
    public void onErrorDialogMainClick(LocalControlInfo ctrl, LocalControlInfo.ErrorInfo info) {
        // The button click is delegated only when both the control info and the model exist.
        if ((ctrl != null) && (mModel != null)) {
            ctrl.onButtonClick(recordKey,mView.getBaseFragment(), info, mPayData, mModel.getPayInfo());
        }
    }

    @Override
    public void onNext() {
        // Without a current channel nothing happens, so no request is sent.
        if (mModel == null || mModel.getCurChannel() == null) {
            return;
        }

        // Channels that need signed data take the asynchronous risk-code path; all others pay at
        // once with an empty signed string.
        if (mModel.getCurChannel().isNeedTdSigned()) {
            getJDTDSecurityStringByType();
        } else {
            pay("");
        }
    }

    @Override
    public void start() {

        // Logs twice and stops when PayData lacks a counter processor; otherwise it proceeds
        // straight to onNext.
        if (initPayDataFail()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is exception");
            BuryManager.getEllaRia().e("QuickToCardPresenter_start_refresh_initPayDataFail", "QuickToCardPresenter start() " + "refresh initPayDataFail");
            return;
        }
        onNext();
    }
}

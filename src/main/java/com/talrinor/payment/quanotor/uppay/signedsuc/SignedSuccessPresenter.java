/*
 * Drives the screen shown after a union-pay signing step succeeds: it fills the view from the
 * model's auth response and, when the user agrees, either finishes opening the pay way or
 * continues straight into a payment. start() must run first so the listeners are attached and the
 * fields filled. onConfirm() picks the "set" or "pay" branch by isJDPSetEvoke(). Each branch goes
 * to an SMS page when isNeedSMS() is true, or else confirms the signing directly with the model's
 * flow number. After confirming, the set branch fetches a risk string and then the pay-way list
 * and opens the settings page. The pay branch optionally fetches the risk string, calls pay, and
 * routes on the response's nextStep. doPay stores its CPPayInfo in the model, and the later SMS,
 * face, password-check and error-dialog steps read that same object back through getPayInfo().
 */
package com.talrinor.payment.quanotor.uppay.signedsuc;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.info.CPShowSerParam;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.PaySetResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideVerifyFacePayPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.uppay.UPSignPaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.uppay.UPSignSetSMSPresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.UPPaySignConfirmParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.GetAuthInfoResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.UPPaySignConfirmResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPaywayFragment;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPresenter;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.List;

/**
 * 银联引导开通成功界面Presenter
 */
public class SignedSuccessPresenter implements SignedSuccessContract.Presenter {
    /**
     * Prefixes every error message this presenter sends through BuryManager.getEllaRia().e, so the
     * logs show which method failed.
     */
    private static final String TAG = "SignedPayPresenter";


    /**
     * Passed unchanged to every network call, fragment factory and child presenter, so all the
     * pages opened from here work on the same record.
     */
    private final int recordKey;
    private final SignedSuccessContract.View mView;
    private final PayData mPayData;
    /**
     * Supplies the channel, auth response, flow number and SMS flag, and holds the pay info that
     * doPay stores for the later steps.
     */
    private final SignedSuccessMode mModel;


    public SignedSuccessPresenter(int recordKey,
                                  @NonNull SignedSuccessContract.View view,
                                  @NonNull PayData payData,
                                  @NonNull SignedSuccessMode model) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = payData;
        mModel = model;

        // Registers this presenter with the view before anything else runs, so the view can call
        // back into onConfirm, onProtocolListener and the other handlers.
        view.setPresenter(this);
    }

    /**
     * 返回管理中心并刷新
     */
    private void backAndRefresh() {
        // Passing true sends the fetched risk string to updateShowPayWayList instead of doPay, so
        // the set branch ends on the refreshed settings page.
        getJDTDSecurityStringByType(true);
    }

    /**
     * 发起支付
     *
     * @param tdSignedData 京东同盾
     */
    private void doPay(final String tdSignedData) {

        // Declared final so the anonymous callback below can pass this same object on to
        // toRiskVerify.
        final CPPayInfo payInfo;

        // Without a current channel there is no default pay info to build from, so the error is
        // logged and no request is sent.
        if (mModel.getCurrentChannel() == null) {
            BuryManager.getEllaRia().e("UPPAY_SIGNED_SUCCESS_PRESENTER_ERROR",
                    TAG + " doPay() mMode.getUrrentChannel() == null");
            return;
        }
        // The channel's default pay info gets the risk string attached and its pay way type
        // cleared, and is then stored in the model. toUPSMS, toSMS, toFaceDetect, the password
        // check and onErrorDialogMainClick all read it back from there.
        payInfo = mModel.getCurrentChannel().getDefaultPayInfo();
        payInfo.setTdSignedData(tdSignedData);
        payInfo.setPayWayType(null);
        mModel.setPayInfo(payInfo);

        // showLoading and dismissLoading toggle the activity's process indicator for the length of
        // the request, and the outcome arrives in one of the three result callbacks.
        NetHelper.pay(recordKey, mView.getBaseActivity(), payInfo, new BusinessCallback<LocalPayResponse, ControlInfo>() {

            @Override
            public void dismissLoading() {
                mView.getBaseActivity().dismissProcess();
            }

            @Override
            public void onException(@NonNull String type, @NonNull Throwable exp) {
                BuryManager.getEllaRia().e("UPPAY_SIGNED_SUCCESS_PRESENTER_ERROR",
                        TAG + " doPay() onException()  msg = " + type + " throwable = " + exp);

                // The type string is shown as a toast only when it is non-empty; in every case the
                // exception is logged.
                if (!TextUtils.isEmpty(type)) {
                    ToastUtil.showText(type);
                }
            }

            @Override
            public void showLoading() {
                mView.getBaseActivity().showProcess();
            }

            @Override
            public void onFailure(int resultCode, @Nullable String responseCode, @Nullable String responseMsg, @Nullable ControlInfo responseData) {
                BuryManager.getEllaRia().e("UPPAY_SIGNED_SUCCESS_PRESENTER_ERROR",
                        TAG + " doPay() onFailure() code = " + resultCode + " errorCode = " + responseCode + " msg = "
                                + responseMsg + " ctrl = " + responseData);

                // When the server sends control data, showControlDialog decides between a dialog
                // and a toast. Without it, the message is simply toasted.
                if (responseData != null) {
                    showControlDialog(responseMsg, LocalControlInfo.from(responseData));
                } else {
                    ToastUtil.showText(responseMsg);
                }
            }

            @Override
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String resultCode, @Nullable ControlInfo control) {
                // A success with no body is logged and leaves the screen unchanged.
                if (data == null) {
                    BuryManager.getEllaRia().e("UPPAY_SIGNED_SUCCESS_PRESENTER_ERROR",
                            TAG + " doPay() data == null");
                    return;
                }
                // The risk-engine check runs before the string matches, so any nextStep that
                // needNewRisk accepts goes to toRiskVerify even if it would match a later branch.
                // The literals call equals, so a null nextStep matches none of them and falls
                // through to finishPay.
                if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
                    toRiskVerify(data, payInfo);

                } else if ("ConfirmUpSMS".equals(data.getNextStep())) {
                    toUPSMS(data);

                } else if ("InputRiskDownSMS".equals(data.getNextStep())
                        || "InputRiskDownVoice".equals(data.getNextStep())) {
                    toSMS(data);

                } else if ("FaceDetect".equals(data.getNextStep())) {
                    toFaceDetect(data);

                } else if ("JDP_CHECKPWD".equals(data.getNextStep())) {
                    // The response is stored before the password check so that page can read it
                    // from the shared PayData. The base activity must be a CounterActivity,
                    // because the cast would throw otherwise.
                    mPayData.setPayResponse(data);
                    ((CounterActivity) mView.getBaseActivity()).toPayCheck(mModel.getPayInfo());

                } else {
                    ((CounterActivity) mView.getBaseActivity()).finishPay(data);
                }

            }
        });
    }

    /**
     * 获取京东同盾字符串
     *
     * @param isSet true 开通 false 支付
     */
    private void getJDTDSecurityStringByType(final boolean isSet) {
        // The risk code is requested with a fixed type. onFinal forwards rcString to one of the
        // two follow-ups, chosen by the captured isSet flag.
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY",
                new RiskCodeCallback() {
                    @Override
                    protected void onFinal(int resultCode, String rcString) {
                        if (isSet) {
                            updateShowPayWayList(rcString);
                        } else {
                            doPay(rcString);
                        }
                    }
                });
    }

    /**
     * 初始化界面数据
     */
    private void initViewData() {
        // The title is always set. The other fields read the auth response, so they are filled
        // only when isValidData confirms that the response exists.
        setTitle();
        if (isValidData()) {
            setTopic();
            setRemind();
            setAccount();
            setID();
            setName();
            setBtn();
            setProtocol();
        }
    }

    private boolean isValidData() {
        // Returns false and logs the error when the model or its auth response is missing. The
        // fields then keep whatever the view showed before.
        if (mModel == null || mModel.getAuthResponse() == null) {
            BuryManager.getEllaRia().e("UPPAY_SIGNED_SUCCESS_PRESENTER_ERROR",
                    TAG + " isValidData() mMode == null || mMode.getAuthResponse() == null");
            return false;
        }
        return true;
    }

    /**
     * 打开设置页面
     */
    private void openSetting(@NonNull LocalShowPayWayResultData payWayList) {
        // Builds the settings fragment, wraps the pay-way list with a false flag, and creates a
        // PaySetPresenter for that fragment before backToAndStartNew switches to it.
        PaySetPaywayFragment paySetPayWay = PaySetPaywayFragment.newInstance(recordKey, mView.getBaseActivity());
        PaySetResultData localPayWayData = PaySetResultData.create(payWayList, false);
        new PaySetPresenter(recordKey, localPayWayData, paySetPayWay, mPayData);
        mView.getBaseActivity().backToAndStartNew(paySetPayWay);
    }

    private void setAccount() {
        mView.setAccount(mModel.getAuthResponse().getAccountName());
    }

    private void setBtn() {
        String buttonTitle = mModel.getAuthResponse().getAuthOpenButtonDesc();
        // Uses the server's button text, falling back to a string resource when that text is null
        // or empty.
        mView.setAgreeBtn(TextUtils.isEmpty(buttonTitle) ? mView.getBaseActivity().getResources().getString(2131822913) : buttonTitle);
    }

    private void setID() {
        mView.setID(mModel.getAuthResponse().getAccountCertNo());
    }


    private void setName() {
        mView.setName(mModel.getAuthResponse().getUserRelName());
    }

    private void setProtocol() {
        List<GetAuthInfoResult.UPProtocol> upProtocolList = mModel.getAuthResponse().getProtocols();
        // The protocol row, with its trailing description, appears only when the list has at least
        // one entry; a null or empty list hides it.
        if (!ListUtil.isEmpty(upProtocolList)) {
            mView.initProtocol(upProtocolList, mModel.getAuthResponse().getProtocolLastDesc());
        } else {
            mView.hideProtocol();
        }
    }


    private void setRemind() {
        mView.setRemind(mModel.getAuthResponse().getUnionOpenPointDesc());
    }


    private void setTitle() {
        mView.setTtle("");
    }

    private void setTopic() {
        mView.setTopic(mModel.getAuthResponse().getBankLogoUrl(), mModel.getAuthResponse().getBankTitileDesc());
    }


    private void showControlDialog(String errorMsg, LocalControlInfo control) {

        // A null control or an empty control list cannot drive a dialog, so the message is toasted
        // instead. The error is logged in both cases.
        if (control == null || ListUtil.isEmpty(control.getControlList())) {
            ToastUtil.showText(errorMsg);
        } else {
            mView.showErrorDialog(errorMsg, control);
        }
        BuryManager.getEllaRia().e("UPPAY_SIGNED_SUCCESS_PRESENTER_ERROR",
                TAG + " showControlDialog() errorMsg = " + errorMsg + " control=" + control + " ");
    }

    /**
     * 签约支付
     */
    private void signedPay() {
        // Pay branch: when an SMS is needed, toSignPaySMS opens the code page; otherwise the
        // signing is confirmed at once with isSet false, which leads on to upSignPay.
        if (mModel.isNeedSMS()) {//需要短信
            toSignPaySMS();
        } else {
            toSignConfirm(false);
        }

    }

    /**
     * 签约开通
     */
    private void signedSet() {
        // Set branch: works like signedPay, but confirms with isSet true, which leads on to
        // backAndRefresh and the settings page.
        if (mModel.isNeedSMS()) {//需要短信
            toSignSetSMS();
        } else {
            toSignConfirm(true);
        }
    }


    /**
     * 跳到人脸
     *
     * @param payResponse payResponse
     */
    private void toFaceDetect(@NonNull LocalPayResponse payResponse) {
        // The response is stored so the face-guide page and its presenter can read it. The
        // presenter is built with the pay info doPay saved, and comePayGuide is cleared before the
        // fragment starts.
        mPayData.setPayResponse(payResponse);
        //引导开通人脸支付界面
        GuideOpenFacePayFragment guideOpenFacePayFragment = GuideOpenFacePayFragment.create(recordKey,
                mView.getBaseActivity(), false);
        new GuideVerifyFacePayPresenter(recordKey, guideOpenFacePayFragment, mModel.getPayInfo(), mPayData);
        mPayData.getControlViewUtil().setComePayGuide(false);
        guideOpenFacePayFragment.start();
    }

    /**
     * 打开新风控引擎页面
     *
     * @param data    服务器返回数据
     * @param payInfo 支付数据
     */
    private void toRiskVerify(@NonNull LocalPayResponse data, @NonNull CPPayInfo payInfo) {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE",
                    TAG + " toRiskVerify() payData == null");
            return;
        }
        // The response is stored in PayData and then packed with the original pay info and the
        // current channel. The page is set to compact view with no bank-card verification before
        // RiskVerifyManager opens it.
        mPayData.setPayResponse(data);
        RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(mPayData, data, payInfo);
        riskVerifyInfo.setUseFullView(false);
        riskVerifyInfo.setBankCardVerify(false);
        riskVerifyInfo.setCurrentChannel(mModel.getCurrentChannel());

        RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), riskVerifyInfo);
    }

    /**
     * 普通短信页
     */
    private void toSMS(@NonNull LocalPayResponse data) {
        //打开短信界面
        mModel.setUseFullView(false);
        // The full-view flag is cleared on the presenter's model, on the shared control util and
        // on the SMS model, so the SMS page opens in compact form.
        mPayData.getControlViewUtil().setUseFullView(false);
        PaySMSFragment paySMSFragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
        SMSModel smsModel = SMSModel.getSMSModel(mPayData, mModel.getPayInfo(), data);
        smsModel.setUseFullView(false);
        // The SMS presenter is built from the pay info doPay saved plus this response, before the
        // activity switches to the fragment.
        new PaySMSPresenter(recordKey, paySMSFragment, mPayData, smsModel);
        ((CounterActivity) mView.getBaseActivity()).toSMS(paySMSFragment);
    }


    /**
     * 开始签约
     *
     * @param isSet true 开通 false 支付
     */
    private void toSignConfirm(final boolean isSet) {
        // The confirm request carries only the record key and the auth flow number held by the
        // model.
        UPPaySignConfirmParam signConfirmParam = new UPPaySignConfirmParam(recordKey);
        signConfirmParam.setAuthFlowNo(mModel.getFlowNo());
        NetHelper.upSignConfirm(recordKey, signConfirmParam, new BusinessCallback<UPPaySignConfirmResult, ControlInfo>() {

            @Override
            public void dismissLoading() {
                mView.getBaseActivity().dismissProcess();
            }

            @Override
            public void onException(@NonNull String type, @NonNull Throwable exp) {
                BuryManager.getEllaRia().e("UPPAY_SIGNED_SUCCESS_PRESENTER_ERROR",
                        TAG + " toSignConfirm() onException()  msg = " + type + " throwable = " + exp);

                if (!TextUtils.isEmpty(type)) {
                    ToastUtil.showText(type);
                }
            }

            @Override
            public void showLoading() {
                mView.getBaseActivity().showProcess();
            }

            @Override
            public void onFailure(int resultCode, @Nullable String responseCode, @Nullable String responseMsg, @Nullable ControlInfo responseData) {
                BuryManager.getEllaRia().e("UPPAY_SIGNED_SUCCESS_PRESENTER_ERROR",
                        TAG + " toSignConfirm() onFailure() code = " + resultCode + " errorCode = "
                                + responseCode + " msg = " + responseMsg + " ctrl = " + responseData);
                // Failures here are logged and toasted; control data is not turned into a dialog,
                // unlike in doPay.
                ToastUtil.showText(responseMsg);
            }

            @Override
            public void onSuccess(@Nullable UPPaySignConfirmResult data, @Nullable String resultCode, @Nullable ControlInfo control) {
                // The success event is logged before branching. The response body is not read, so
                // success alone triggers the next step.
                BuryManager.getEllaRia().onEvent("UP_SIGNED_SUCCESS");
                if (isSet) {//签约开通
                    backAndRefresh();
                } else {//签约支付
                    upSignPay();
                }
            }
        });
    }

    /**
     * 打开签约支付短信
     */
    private void toSignPaySMS() {
        if (mModel.getCurrentChannel() == null) {
            BuryManager.getEllaRia().e("UPPAY_SIGNED_SUCCESS_PRESENTER_ERROR",
                    TAG + " toSignPaySMS() mMode.getUrrentChannel() == null");
            return;
        }

        // The SMS page is created before its model so the presenter can be bound to it ahead of
        // start().
        PaySMSFragment paySMSFragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());

        //获取短信数据
        SMSModel smsModel = SMSModel.getSMSModel(mPayData, mModel.getCurrentChannel().getDefaultPayInfo(),
                LocalPayResponse.create());
        // The model is built from the channel's default pay info and an empty response from
        // LocalPayResponse.create(). It is set to full view and given the flow number, and
        // UPSignPaySMSPresenter takes over the signing from there.
        smsModel.setUseFullView(true);
        smsModel.setAuthFlowNo(mModel.getFlowNo());
        new UPSignPaySMSPresenter(recordKey, paySMSFragment, smsModel, mPayData);
        paySMSFragment.start();
    }


    /**
     * 打开签约开通短信
     */
    private void toSignSetSMS() {

        // The set branch makes no payment, so a fresh CPPayInfo stands in for channel data and no
        // channel check is needed.
        PaySMSFragment paySMSFragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());

        //获取短信数据
        SMSModel smsModel = SMSModel.getSMSModel(mPayData, new CPPayInfo(), LocalPayResponse.create());
        smsModel.setUseFullView(true);
        smsModel.setAuthFlowNo(mModel.getFlowNo());
        // Like toSignPaySMS, but UPSignSetSMSPresenter handles the code entry for opening rather
        // than paying.
        new UPSignSetSMSPresenter(recordKey, paySMSFragment, smsModel, mPayData);
        paySMSFragment.start();
    }

    /**
     * 打开银联短信界面
     */
    private void toUPSMS(@NonNull LocalPayResponse data) {
        // As in toSMS, compact view is set on the model and the shared control util, but the
        // union-pay SMS fragment and presenter are used for the "ConfirmUpSMS" step.
        mModel.setUseFullView(false);
        mPayData.getControlViewUtil().setUseFullView(false);
        PayUPSMSFragment payUPSMSFragment = PayUPSMSFragment.create(recordKey, mView.getBaseActivity());
        SMSModel smsModel = SMSModel.getSMSModel(mPayData, mModel.getPayInfo(), data);
        new PayUPSMSPresenter(recordKey, payUPSMSFragment, mPayData, smsModel);
        ((CounterActivity) mView.getBaseActivity()).toSMS(payUPSMSFragment);
    }

    /**
     * 签约后继续支付
     */
    private void upSignPay() {
        // Like doPay and toSignPaySMS, a null channel is logged and the attempt is dropped.
        if (mModel.getCurrentChannel() == null) {
            BuryManager.getEllaRia().e("UPPAY_SIGNED_SUCCESS_PRESENTER_ERROR",
                    TAG + " upSignPay() mMode.getUrrentChannel() == null");
            return;
        }
        // Channels that require the risk string fetch it first and reach doPay through the
        // callback; the others pay at once with an empty risk string.
        if (mModel.getCurrentChannel().isNeedTdSigned()) {
            getJDTDSecurityStringByType(false);
        } else {
            doPay("");
        }
    }

    /**
     * 查询显示支付列表
     *
     * @param tdSignedData 京东同盾字符串
     */
    private void updateShowPayWayList(String tdSignedData) {
        // The list query is made for the "account" business type and carries the risk string
        // fetched in backAndRefresh.
        CPShowSerParam showParam = new CPShowSerParam();
        showParam.setBizType("account");
        showParam.setTdSignedData(tdSignedData);

        NetHelper.showPayWayList(recordKey, showParam, new BusinessCallback<LocalShowPayWayResultData, Void>() {

            @Override
            public void dismissLoading() {
                // Uses the view's own progress indicator, whereas the pay and confirm calls use
                // the activity's.
                mView.dismissProgress();
            }

            @Override
            public void onException(@NonNull String type, @NonNull Throwable exp) {
                BuryManager.getEllaRia().e("UPPAY_SIGNED_SUCCESS_PRESENTER_ERROR",
                        TAG + " updateShowPayWayList() onException()  msg = " + type + " throwable = " + exp);
                // On an exception, a failure or a null body, the flow returns to the entrance
                // instead of staying on this page.
                mView.getBaseActivity().backToEntrance();

            }

            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            public void onFailure(int resultCode, @Nullable String responseCode, @Nullable String responseMsg, @Nullable Void responseData) {
                BuryManager.getEllaRia().e("UPPAY_SIGNED_SUCCESS_PRESENTER_ERROR",
                        TAG + " updateShowPayWayList() onFailure() code = " + resultCode + " errorCode = "
                                + responseCode + " msg = " + responseMsg + " ctrl = " + responseData);
                mView.getBaseActivity().backToEntrance();
            }

            @Override
            public void onSuccess(@Nullable LocalShowPayWayResultData data, @Nullable String resultCode, @Nullable Void control) {
                if (data == null) {
                    BuryManager.getEllaRia().e("UPPAY_SIGNED_SUCCESS_PRESENTER_ERROR",
                            TAG + " updateShowPayWayList() onSuccess() data == null");
                    mView.getBaseActivity().backToEntrance();
                    return;
                }
                // A success toast is shown before the settings page replaces this one.
                ToastUtil.showText(mView.getBaseActivity().getResources().getString(2131822912));
                openSetting(data);
            }
        });
    }


    @Override
    public void onConfirm() {
        //埋点：签约成功页点击同意
        BuryManager.getEllaRia().onEvent("UP_SIGNED_SUCCESS_AGREE_CLICK");
        // isJDPSetEvoke picks the set branch; any other entry is treated as payment.
        if (mModel.isJDPSetEvoke()) {
            signedSet();
        } else {
            signedPay();
        }
    }

    @Override
    public void onCreate() {
        //埋点：签约成功页打开
        BuryManager.getEllaRia().onEvent("PAY_PAGE_SIGNED_SUCCESS_OPEN");
    }

    @Override
    public void onErrorDialogMainClick(LocalControlInfo control, LocalControlInfo.ErrorInfo errorInfo) {

        // The dialog's control handles the button itself, using the pay info saved by doPay and
        // the shared PayData.
        control.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, mModel.getPayInfo());
    }

    @Override
    public void onProtocolListener(String url) {
        ((CounterActivity) mView.getBaseActivity()).openUrl(url, false);
    }

    @Override
    public void start() {
        // Listeners are attached before the fields are filled, and this call must come after
        // construction for the screen to show any data.
        mView.initListener();
        initViewData();
    }
}

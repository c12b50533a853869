/*
 * Drives the screen that guides the user to pay after password retrieval. start fills the view
 * from the mode's query page. onNext optionally fetches a risk code, then doPay sends the payment
 * with the face-verification fields, and the result leads to the OK animation, risk verification,
 * or an error dialog or toast. onTemporarilyNotPay fetches a URL, opens it, and presses back once
 * this screen shows again. finishPay hands off to the set-password step. Every network, risk and
 * navigation call shares recordKey, mPayData and mMode, and the constructor must run first because
 * it registers the presenter with the view.
 */
package com.talrinor.payment.quanotor.counter.ui.retrievepwd.guidepay;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalRetrievePwdGuidePayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.retrievepwd.guidesetpwd.RetrievePwdGuideSetFragment;
import com.talrinor.payment.quanotor.counter.ui.retrievepwd.guidesetpwd.RetrievePwdGuideSetMode;
import com.talrinor.payment.quanotor.counter.ui.retrievepwd.guidesetpwd.RetrievePwdGuideSetPresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.RetrievePwdGuidePayParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.ListUtil;

/**
 * Keeps no mutable fields of its own; shared state changes go to mPayData through setCanBack and
 * setPayResponse.
 */
public class RetrievePwdGuidePayPresenter implements RetrievePwdGuidePayContract.Presenter {

    private final RetrievePwdGuidePayContract.View mView;

    private final PayData mPayData;

    private final RetrievePwdGuidePayMode mMode;

    /**
     * Passed unchanged to every NetHelper, RiskCodeManager, RiskVerifyManager and next-step
     * fragment call, so they all act on the same record.
     */
    private final int recordKey;

    public RetrievePwdGuidePayPresenter(final int recordKey, @NonNull RetrievePwdGuidePayContract.View view,
                                        @NonNull PayData payData, @NonNull RetrievePwdGuidePayMode mode) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = payData;
        mMode = mode;

        // The presenter registers itself, so callers such as finishPay can construct one and drop
        // the reference.
        view.setPresenter(this);
    }

    /**
     * Writes the signed data and the mode's face token, business id and request id onto the mode's
     * own CPPayInfo before sending, so a retry through onNext reuses the same object with these
     * fields set.
     */
    private void doPay(String signedData, final CPPayInfo payInfo) {
        payInfo.setTdSignedData(signedData);
        payInfo.setVerifyPwdFaceStatus("1");
        payInfo.setFaceToken(mMode.getFaceVerifyToken());
        payInfo.setFaceBusinessId(mMode.getFaceBusinessId());
        payInfo.setFaceRequestId(mMode.getFaceRequestId());
        NetHelper.pay(recordKey, mView.getBaseActivity(), payInfo, new BusinessCallback<LocalPayResponse, ControlInfo>() {

            @Override
            @MainThread
            public void dismissLoading() {
                // Skips the view when the fragment is no longer attached; otherwise it re-enables
                // the button that onNext disabled, whatever the outcome.
                if (!mView.isAdded()) {
                    return;
                }
                mView.setSureButtonEnabled(true);
            }

            @Override
            @MainThread
            public void onException(@NonNull String errorCode, @NonNull Throwable throwable) {
                mView.stopLoadingAnimation(false);
                ToastUtil.showText(errorCode);

                // Uses errorCode as the toast text here, whereas onFailure shows the server
                // message.
                BuryManager.getEllaRia().e("RETRIEVEPWDGUIDEPAYPRESENTER_ERROR", " RetrievePwdGuidePayPresenter doPay() onFailure() message= " + errorCode + " ");
            }

            @Override
            @MainThread
            public void showLoading() {

            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayResponse response, @Nullable String errorCode, @Nullable ControlInfo control) {
                // A null response stops the loading as failed; the button comes back only through
                // dismissLoading.
                if (response == null) {
                    BuryManager.getEllaRia().e("RETRIEVEPWDGUIDEPAYPRESENTER_ERROR", " RetrievePwdGuidePayPresenter doPay() onSuccess()数据错误");
                    mView.stopLoadingAnimation(false);
                    return;
                }

                // A next step that needs the new risk flow takes precedence over success, so
                // neither the OK animation nor stopLoadingAnimation(true) runs.
                if (RiskVerifyManager.needNewRisk(response.getNextStep())) {
                    // 风控
                    toRiskVerify(response, payInfo);
                    return;
                }

                mView.stopLoadingAnimation(true);
                mView.startOkAnimation(response);
            }

            @Override
            @MainThread
            public void onFailure(int flag, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo control) {
                mView.stopLoadingAnimation(false);
                // A dialog with control buttons appears only when the control list is non-empty;
                // otherwise the message is just toasted.
                if (control != null && !ListUtil.isEmpty(control.getControlList())) {
                    mView.showErrorDialog(message, LocalControlInfo.from(control));
                } else {
                    ToastUtil.showText(message);
                }

                BuryManager.getEllaRia().e("RETRIEVEPWDGUIDEPAYPRESENTER_ERROR", " RetrievePwdGuidePayPresenter doPay() onVerifyFailure() errorCode = " + errorCode + " message= " + message + " control= " + control + " ");
            }
        });
    }

    /**
     * If validation fails, every view text keeps its default from initView.
     */
    private void initViewData() {
        if (isValidData()) {
            mView.setTitle(mMode.getQueryPayPage().getTitlePage());
            mView.setLogo(mMode.getQueryPayPage().getIconPage());
            mView.setMainDesc(mMode.getQueryPayPage().getDescPage());
            mView.setSubDesc(mMode.getQueryPayPage().getDescVicePage());
            mView.setSureTxt(mMode.getQueryPayPage().getBelowDesc());
            mView.setTemporarilyNot(mMode.getQueryPayPage().getBottomDesc());
        }
    }

    /**
     * Requires all three of mode, guide pay response and query page, because initViewData reads
     * the page six times without further checks.
     */
    private boolean isValidData() {
        if (mMode == null || mMode.getGuidePayResponse() == null || mMode.getQueryPayPage() == null) {
            BuryManager.getEllaRia().e("RETRIEVEPWDGUIDEPAYPRESENTER_ERROR", " RetrievePwdGuidePayPresenter isValidData() 数据错误");
            return false;
        }
        return true;
    }

    private void toRiskVerify(@NonNull LocalPayResponse response, @NonNull CPPayInfo payInfo) {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", " RetrievePwdGuidePayPresenter toRiskVerify() payData == null");
            return;
        }

        // The response is stored on the shared PayData before the verify info is built, so the
        // risk flow and later steps read the same response.
        mPayData.setPayResponse(response);
        RiskVerifyInfo info = new RiskVerifyInfo(mPayData, response, payInfo);
        info.setUseFullView(false);
        info.setBankCardVerify(false);
        info.setCurrentChannel(payInfo.getPayChannel());
        // 背景页不显示历史账单信息
        info.setNoHistoryBgPage(true);
        RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), info);
        // Loading stops as not successful because the flow has been handed to risk verification.
        mView.stopLoadingAnimation(false);
    }

    @Override
    public boolean canBack() {
        // Back is refused when no pay data exists.
        return mPayData != null && mPayData.isCanBack();
    }

    @Override
    public void finishPay(LocalPayResponse data) {
        RetrievePwdGuideSetFragment fragment = new RetrievePwdGuideSetFragment(recordKey, mView.getBaseActivity());
        // Only the token and face verify token are copied to the next mode; the face business and
        // request ids are not.
        RetrievePwdGuideSetMode mode = new RetrievePwdGuideSetMode(mPayData, data, mMode.getGuidePayResponse());
        mode.setToken(mMode.getToken());
        mode.setFaceVerifyToken(mMode.getFaceVerifyToken());
        // The constructor wires this presenter into the fragment before start is called.
        new RetrievePwdGuideSetPresenter(recordKey, fragment, mPayData, mode);
        fragment.start();
    }

    @Override
    public void onErrorDialogMainClick(LocalControlInfo control, LocalControlInfo.ErrorInfo errorInfo) {
        // The click is ignored without control info or a mode; otherwise the control handles it
        // with the mode's pay info.
        if (control != null && mMode != null) {
            control.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, mMode.getPayInfo());
        }
    }

    @Override
    public void onNext() {
        final CPPayInfo payInfo = mMode.getPayInfo();
        // Nothing is disabled or animated when data is missing, so the button stays usable.
        if (mPayData == null || payInfo == null) {
            BuryManager.getEllaRia().e("RETRIEVEPWDGUIDEPAYPRESENTER_ERROR", " RetrievePwdGuidePayPresenter onNext() 数据错误");
            return;
        }
        // The button is disabled before the async work and re-enabled in doPay's dismissLoading.
        mView.setSureButtonEnabled(false);
        mView.startLoadingAnimation();

        // Only a present channel that needs signing triggers the risk-code request; otherwise the
        // signed data is an empty string.
        if (payInfo.getPayChannel() != null && payInfo.getPayChannel().isNeedTdSigned()) {
            RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
                @Override
                protected void onFinal(int code1, String data) {

                    // The data is used whatever code1 holds, so the payment proceeds even when the
                    // risk-code result code is not checked.
                    doPay(data, payInfo);
                }
            });
        } else {
            doPay("", payInfo);
        }
    }

    @Override
    public void onTemporarilyNotPay() {
        // The order pay param acts as the precondition, and nothing is sent without it.
        if (mPayData.getOrderPayParam() == null) {
            BuryManager.getEllaRia().e("RETRIEVEPWDGUIDEPAYPRESENTER_ERROR", " RetrievePwdGuidePayPresenter onTemporarilyNotPay() 数据错误");
            return;
        }
        // The request carries the same token and face fields that doPay puts on the payment.
        RetrievePwdGuidePayParam retrievePwdGuidePayParam = new RetrievePwdGuidePayParam(recordKey);
        retrievePwdGuidePayParam.setToken(mMode.getToken());
        retrievePwdGuidePayParam.setFaceVerifyToken(mMode.getFaceVerifyToken());
        retrievePwdGuidePayParam.setFaceBusinessId(mMode.getFaceBusinessId());
        retrievePwdGuidePayParam.setFaceRequestId(mMode.getFaceRequestId());

        NetHelper.findPwdToFacePay(recordKey, retrievePwdGuidePayParam, new BusinessCallback<LocalRetrievePwdGuidePayResponse, ControlInfo>() {

            @Override
            @MainThread
            public void dismissLoading() {
                // This request uses the activity's process indicator instead of the fragment's
                // loading animation and button state.
                mView.getBaseActivity().dismissProcess();
            }

            @Override
            @MainThread
            public void onException(@NonNull String errorCode, @NonNull Throwable throwable) {
                ToastUtil.showText(errorCode);

                BuryManager.getEllaRia().e("RETRIEVEPWDGUIDEPAYPRESENTER_ERROR", " RetrievePwdGuidePayPresenter onTemporarilyNotPay() onVerifyFailure() msg= " + errorCode + " ");
            }

            @Override
            @MainThread
            public void showLoading() {
                mView.getBaseActivity().showProcess();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalRetrievePwdGuidePayResponse response, @Nullable String errorCode, @Nullable ControlInfo control) {
                // Both the response and its url object are needed; the activity is cast to
                // CounterActivity to open the pwd-union URL.
                if (response != null && response.getUrl() != null) {
                    ((CounterActivity) mView.getBaseActivity()).openUrl(response.getUrl().getPwdUnionUrl(), false, new Runnable() {
                        @Override
                        public void run() {
                            // The back press is deferred until this fragment shows again after the
                            // URL closes, so it pops this screen rather than the web page.
                            mView.getBaseFragment().postOnNextShow(new Runnable() {

                                @Override
                                public void run() {
                                    mView.getBaseActivity().pressBack();
                                }
                            });
                        }
                    });
                } else {
                    BuryManager.getEllaRia().e("RETRIEVEPWDGUIDEPAYPRESENTER_ERROR", " RetrievePwdGuidePayPresenter onTemporarilyNotPay() onSuccess()数据错误");
                }
            }

            @Override
            @MainThread
            public void onFailure(int flag, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo control) {
                ToastUtil.showText(message);

                BuryManager.getEllaRia().e("RETRIEVEPWDGUIDEPAYPRESENTER_ERROR", " RetrievePwdGuidePayPresenter onTemporarilyNotPay() onFailure() errorCode = " + errorCode + " message= " + message + " ctrl= " + control + " ");
            }
        });
    }

    @Override
    public void setCanBack(boolean b) {
        // With no pay data the flag is dropped, and canBack then returns false.
        if (mPayData != null) {
            mPayData.setCanBack(b);
        }
    }

    @Override
    public void start() {
        // The view is initialised and its listeners bound before the data is filled in.
        mView.initView();
        mView.initListener();
        initViewData();
    }
}

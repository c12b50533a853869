/*
 * Drives the screen where the user sets a mobile payment password. It fills the view, checks the
 * typed password against server-supplied patterns, sends the password with the business token, and
 * then closes out the payment. The constructor registers itself with the view, and the view then
 * calls back into regularCheck, setMobilePayPassword and the cancel handler. Success and cancel
 * both run onSetMobilePasswordSuccess, which clears the need-set flag on the shared PayData and
 * either finishes the pay in CounterActivity or opens the card real-name success page. Network
 * callbacks update progress, input and toasts on the view.
 */
package com.talrinor.payment.quanotor.counter.ui.setmobilepaypasswords;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.realname.CardRealNameSuccessFragment;
import com.talrinor.payment.quanotor.counter.ui.realname.CardRealNameSuccessModel;
import com.talrinor.payment.quanotor.counter.ui.realname.CardRealNameSuccessPresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.impl.VoidResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.input.CPSecureMobilePwdInput;

public class SetMobilePayPasswordPresenter implements SetMobilePayPasswordContract.Presenter {
    /**
     * Copied from the set-info at construction; when it is null, setMobilePayPassword sends
     * nothing.
     */
    private String mBizTokenKey;
    /**
     * Passed unchanged to the network call and to the real-name success fragment.
     */
    private final int mKey;
    private PayData mPayData;
    private LocalPayResponse.PaySetInfo mPaySetInfo;
    private final SetMobilePayPasswordContract.View mView;

    /**
     * paySetInfo must be non-null because its token is read here, and the view receives this
     * presenter before any other call is made.
     */
    public SetMobilePayPasswordPresenter(int key, SetMobilePayPasswordContract.View view, LocalPayResponse.PaySetInfo paySetInfo, PayData payData) {
        this.mKey = key;
        this.mView = view;
        this.mPayData = payData;
        this.mPaySetInfo = paySetInfo;
        this.mBizTokenKey = paySetInfo.getBizTokenKey();
        view.setPresenter(this);
    }

    @Override
    public void start() {
        this.mView.showTitleBar();
        this.mView.showInputTip();
        this.mView.showMobilePwdInput();
        this.mView.clickBlankSpaceHideKeyboard();
    }

    @Override
    public String regularCheck(CPSecureMobilePwdInput kbMobilePwdInput) {
        boolean matched;
        if (kbMobilePwdInput != null) {
            LocalPayResponse.PaySetInfo paySetInfo = this.mPaySetInfo;
            if (paySetInfo != null && ListUtil.isNotEmpty(paySetInfo.getPwdRegulars())) {
                for (String regular : this.mPaySetInfo.getPwdRegulars()) {
                    try {
                        matched = kbMobilePwdInput.checkRegexMatch(regular);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BuryManager.getEllaRia().onException("SetMobilePayPasswordPresenter_regularCheck_EXCEPTION", SetMobilePayPasswordPresenter.class.getSimpleName() + " regularCheck 76 ", e);
                        matched = false;
                    }
                    if (matched) {
                        return this.mPaySetInfo.getRegularMsg();
                    }
                }
            }
        }
        return "";
    }

    @Override
    public void setMobilePayPassword(String password) {
        // Without a token no request is made and no callback runs, so the view shows no progress
        // and no toast.
        if (this.mBizTokenKey == null) {
            return;
        }
        NetHelper.setPayPassword(this.mKey, password, this.mBizTokenKey, new BusinessCallback<VoidResultData, Void>() {
            @Override
            @MainThread
            public void showLoading() {
                SetMobilePayPasswordPresenter.this.mView.showProgress();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                SetMobilePayPasswordPresenter.this.mView.dismissProgress();
                // The input is cleared in the same callback that hides progress, not only on
                // success.
                SetMobilePayPasswordPresenter.this.mView.clearInputText();
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String errorCode, @Nullable String message, @Nullable Void control) {
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("SET_MOBILE_PAY_PASSWORD_PRESENTER_SET_MOBILE_PAY_PASSWORD_ON_FAILURE_E", SetMobilePayPasswordPresenter.class.getSimpleName() + " setMobilePayPassword onFailure 133 code=" + code + " errorCode=" + errorCode + " msg=" + message + " ctrl=" + control + " ");
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable VoidResultData voidResultData, @Nullable String message, @Nullable Void control) {
                // The response can arrive after the fragment is detached; in that case the success
                // path, which casts and uses the base activity, is skipped.
                if (!SetMobilePayPasswordPresenter.this.mView.isAdded()) {
                    return;
                }
                SetMobilePayPasswordPresenter.this.onSetMobilePasswordSuccess();
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("SET_MOBILE_PAY_PASSWORD_PRESENTER_SET_MOBILE_PAY_PASSWORD_ON_FAILURE_EX", SetMobilePayPasswordPresenter.class.getSimpleName() + " setMobilePayPassword onFailure 150 msg=" + message);
            }
        });
    }

    @Override
    public void onSetMobilePasswordSuccess() {
        // Cleared before either branch, so the pay response no longer asks for a password to be
        // set, whichever screen follows.
        this.mPayData.getPayResponse().setNeedSet(false);
        // A server-guided flow finishes the pay at once and never shows the real-name success
        // page.
        if (this.mPayData.isGuideByServer()) {
            ((CounterActivity) this.mView.getBaseActivity()).finishPay(this.mPayData.getPayResponse());
            return;
        }
        LocalPayResponse.DisplayData displayData = this.mPayData.getPayResponse().getDisplayData();
        PayData payData = this.mPayData;
        // The success page is shown only when display data exists and reports an auth result;
        // otherwise the pay finishes with the same response.
        if (payData != null && payData.getPayResponse() != null && displayData != null && displayData.isAuthResult()) {
            goToCardRealNameSuccess(this.mPayData.getPayResponse());
        } else {
            ((CounterActivity) this.mView.getBaseActivity()).finishPay(this.mPayData.getPayResponse());
        }
    }

    @Override
    public void onCancelSetMobilePassword() {
        // Cancelling takes the same route as success: the flag is cleared and the pay finishes or
        // moves on.
        onSetMobilePasswordSuccess();
    }

    private void goToCardRealNameSuccess(LocalPayResponse response) {
        this.mPayData.setPayResponse(response);
        // Response and status are stored on the shared PayData before the check, because the
        // success model is built from that PayData.
        this.mPayData.setPayStatus("JDP_PAY_SUCCESS");
        // When the check fails, nothing more happens here and this method does not finish the pay.
        if (CardRealNameSuccessModel.checkCardRealNameSuccessModel(this.mPayData)) {
            CardRealNameSuccessModel cardRealNameSuccessModel = CardRealNameSuccessModel.getCardRealNameSuccessModel(this.mPayData);
            CardRealNameSuccessFragment fragment = CardRealNameSuccessFragment.create(this.mKey, this.mView.getBaseActivity());
            // The presenter is built from the fragment and the model before the fragment starts.
            new CardRealNameSuccessPresenter(fragment, cardRealNameSuccessModel);
            fragment.start();
        }
    }
}

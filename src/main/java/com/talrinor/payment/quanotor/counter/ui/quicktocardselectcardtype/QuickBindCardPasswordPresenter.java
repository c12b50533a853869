package com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordContract;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.net.bean.request.impl.QuickBindCardVerifyParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickBindCardVerifyResult;

/**
 * The quick bind card's password verify page: the six-digit ("mobilePwd") or long ("pcPwd") pay
 * password of the server's verify answer is typed and sent with checkBindCardApi.
 */
public class QuickBindCardPasswordPresenter implements PayCheckPasswordContract.Presenter {

    private final int recordKey;
    @NonNull
    private final PayCheckPasswordContract.View mView;
    @NonNull
    private final QuickBindCardVerifyResult mVerifyResult;
    @NonNull
    private final PayData mPayData;

    public QuickBindCardPasswordPresenter(int recordKey, @NonNull PayCheckPasswordContract.View view,
                                          @NonNull QuickBindCardVerifyResult verifyResult, @NonNull PayData payData) {
        this.recordKey = recordKey;
        mView = view;
        mVerifyResult = verifyResult;
        mPayData = payData;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
        mView.resetView();
        mView.setTitle(mView.getResourceString(R.string.jdpay_input_password));
        if (useShortPassword()) {
            mView.showMobilePwd(false, null);
        } else {
            mView.showPcPwd(null);
        }
        mView.showSureButton(mView.getResourceString(R.string.jdpay_dialog_text_ok));
        mView.setSureButtonClick();
        mView.requestFocus();
        if (mPayData.isPayBottomDescNonEmpty()) {
            mView.setBottomDesc(mPayData.getPayConfig().getNewBottomDesc());
        } else {
            mView.hideBottomLogo();
        }
        mView.clickBlankSpaceHideKeyboard();
    }

    @Override
    public boolean useShortPassword() {
        return "mobilePwd".equals(mVerifyResult.getCommendPayWay());
    }

    @Override
    public void payAction() {
        final String password = useShortPassword() ? mView.getMobilePwd() : mView.getPcPwd();
        if (TextUtils.isEmpty(password)) {
            return;
        }
        QuickBindCardVerifyParam param = new QuickBindCardVerifyParam(recordKey);
        param.copyFrom(mVerifyResult);
        if (useShortPassword()) {
            param.setMobilePwd(password);
        } else {
            param.setPcPwd(password);
        }
        QuickBindCardVerifier.check(recordKey, mView, param, new Runnable() {
            @Override
            public void run() {
                mView.clearPwd();
            }
        });
    }

    @Override
    public void payWithTDString() {
        payAction();
    }

    @Override
    public void payWithoutTDString() {
        payAction();
    }

    @Override
    public void onPasswordInput() {
        // The sixth digit of a six-digit password sends it at once.
        if (useShortPassword()) {
            payAction();
        }
    }

    @Override
    public void onForgetPwd(String url) {
        ((CounterActivity) mView.getBaseActivity()).openUrl(url, false);
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_PAGE_QUICK_BIND_CARD_VERIFY_PWD_OPEN", PayCheckPasswordFragment.class);
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Nothing is paid on this page.
     */
    @Override
    public boolean isPaySuccess() {
        return false;
    }

    @Override
    public void finishPay() {
    }

    @Override
    public void onControlButtonClick(LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo) {
    }
}

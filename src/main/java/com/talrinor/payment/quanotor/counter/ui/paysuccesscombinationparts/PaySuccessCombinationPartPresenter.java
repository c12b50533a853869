package com.talrinor.payment.quanotor.counter.ui.paysuccesscombinationparts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.continuetopay.ContinuePaymentPresenter;
import com.talrinor.payment.quanotor.counter.ui.continuetopay.ContinueToPayFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

/**
 * The page after part of a combined payment went through: it shows each channel's result and
 * lets the rest be paid through the backup channels the pay answer offers (the continue-to-pay
 * page); leaving ends the pay as partly paid.
 */
public class PaySuccessCombinationPartPresenter implements PaySuccessCombinationPartContract.Presenter {

    private static final String TAG = "PaySuccessCombinationPartPresenter";

    private final int recordKey;
    private final PaySuccessCombinationPartContract.View mView;
    private final PayData mPayData;
    @Nullable
    private final LocalPayResponse.PayPartSuccessData mPartSuccessData;

    public PaySuccessCombinationPartPresenter(int recordKey, @NonNull PaySuccessCombinationPartContract.View view,
                                              @NonNull PayData payData, @Nullable LocalPayResponse.PayPartSuccessData partSuccessData) {
        this.recordKey = recordKey;
        this.mView = view;
        this.mPayData = payData;
        this.mPartSuccessData = partSuccessData;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showTitleBar();
        if (!mPayData.isPayConfigEmpty() && mPayData.getPayConfig().isPayBottomDescNonEmpty()) {
            mView.updateBottomLogo(mPayData.getPayConfig().getNewBottomDesc());
        }
        if (mPartSuccessData != null) {
            mView.showSuccessInfo(mPartSuccessData);
        }
        mView.setSureButtonEnable(getContinuePayInfo() != null);
    }

    @Nullable
    private LocalPayCombinationResponse getContinuePayInfo() {
        return mPartSuccessData == null ? null : mPartSuccessData.getContinuePayInfo();
    }

    @Override
    public void continueToPay() {
        LocalPayCombinationResponse continuePayInfo = getContinuePayInfo();
        if (continuePayInfo == null) {
            BuryManager.getEllaRia().e(TAG, "continueToPay() no continue pay info");
            stopToPay();
            return;
        }
        BaseActivity activity = mView.getBaseActivity();
        ContinueToPayFragment fragment = ContinueToPayFragment.getInstance(recordKey, activity);
        new ContinuePaymentPresenter(recordKey, mPayData, continuePayInfo, fragment);
        fragment.start();
    }

    @Override
    public void stopToPay() {
        ((CounterActivity) mView.getBaseActivity()).payStatusFinish(null, null);
    }

    @Override
    public void addNewCard() {
        continueToPay();
    }

    @Override
    public void cancelContinuePay() {
        BuryManager.getEllaRia().i(TAG, "cancelContinuePay()");
        stopToPay();
    }

    @Override
    public void onContinueToPaymentClick() {
        continueToPay();
    }

    @Override
    public String getBottomDescriptionURL() {
        if (mPayData.isPayConfigEmpty() || mPayData.getPayConfig().getUrl() == null) {
            return null;
        }
        return mPayData.getPayConfig().getUrl().getHelpUrl();
    }
}

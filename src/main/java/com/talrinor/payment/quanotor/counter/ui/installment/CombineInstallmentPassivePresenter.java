package com.talrinor.payment.quanotor.counter.ui.installment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.combinepayment.CombinePaymentModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

/**
 * The instalment page of the combined pay's passive (second, recommended) channel: the same
 * choice as the top channel's, on that channel.
 */
public class CombineInstallmentPassivePresenter extends CombineInstallmentPresenter {

    public CombineInstallmentPassivePresenter(int recordKey, @NonNull InstallmentContract.View view, @NonNull PayData payData,
                                              @NonNull CombinePaymentModel combinePaymentModel) {
        super(recordKey, view, payData, combinePaymentModel);
    }

    @Nullable
    @Override
    protected LocalPayCombinationResponse.CombineChannelInfo getChannel() {
        return mPayData.getCombinationResponse() == null ? null : mPayData.getCombinationResponse().getCommendChannelInfo();
    }
}

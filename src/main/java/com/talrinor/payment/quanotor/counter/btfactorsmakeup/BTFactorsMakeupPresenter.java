package com.talrinor.payment.quanotor.counter.btfactorsmakeup;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;

/**
 * Drives the app cashier's BT credit factors page from the channel's collect info: the replenish
 * page's flow on the counter's pay data; the channel goes on to pay once the factors are saved.
 */
public class BTFactorsMakeupPresenter extends BTFactorsReplenishPresenter {

    /**
     * onNext once the factors are saved and the page has gone back; onCancel after back.
     */
    public interface Callback extends BTFactorsReplenishPresenter.Callback {
    }

    public BTFactorsMakeupPresenter(int recordKey, @NonNull BTFactorsReplenishContract.View view,
                                    @NonNull LocalPayConfig.BtCollectInfo btCollectInfo,
                                    @NonNull LocalPayConfig.CPPayChannel payChannel, @NonNull Callback callback) {
        super(recordKey, view, new BTFactorsReplenishModel(recordKey, btCollectInfo, payChannel),
                ((CounterActivity) view.getBaseActivity()).getPayData(), callback);
    }
}

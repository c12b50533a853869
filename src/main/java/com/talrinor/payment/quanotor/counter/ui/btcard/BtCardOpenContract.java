/*
 * Pairs the BtCard opening screen's view with its presenter: the view holds a presenter, and the
 * presenter handles confirm and recommend clicks, the final back press and the no-history query.
 */
package com.talrinor.payment.quanotor.counter.ui.btcard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

public interface BtCardOpenContract {

    interface View extends BaseView<Presenter> {}

    interface Presenter extends BasePresenter {

        void onOkClick(@NonNull LocalPayConfig.CPPayChannel btPayChannel, @NonNull LocalPayConfig.BtCard btCard,
                @Nullable LocalPayConfig.H5Url h5Url);

        void onRecommend(@NonNull LocalPayConfig.CPPayChannel cpPayChannel);

        void onFinalBackPressed();

        boolean isNoHistory();
    }
}

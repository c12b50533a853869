package com.talrinor.payment.quanotor.counter.ui.btbrandsplit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import java.util.ArrayList;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the BtBrandSplit page and its presenter call on each other.
 */
public class BtBrandSplitContract {

    public interface Presenter extends BasePresenter {
        void onBackPressed();
        void onIdentificationClick(@NonNull String identificationUrl, @NonNull Runnable callback);
        void onIncomeClick(@NonNull ArrayList<LocalPayConfig.JDPTypeOptionItem> incomeOptions, @NonNull BtBrandMakeupListFragment.Callback callback);
        void onNotSetClick();
        void onOkBtnClick(@Nullable String protocolUrl, @Nullable String token, @Nullable LocalPayConfig.JDPTypeOptionItem vocationRes, @Nullable LocalPayConfig.JDPTypeOptionItem incomeRes);
        void onVocationClick(@NonNull ArrayList<LocalPayConfig.JDPTypeOptionItem> vocationOptions, @NonNull BtBrandMakeupListFragment.Callback callback);
    }

    public interface View extends BaseView<Presenter> {
        void updateIdentification(boolean isOk);
    }
}

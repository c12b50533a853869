package com.talrinor.payment.quanotor.counter.ui.btbrandspliteforexternal;

import androidx.annotation.NonNull;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the BtExternalBrandUpgrade page and its presenter call on each other.
 */
public class BtExternalBrandUpgradeContract {

    public interface Presenter extends BasePresenter {
        boolean hasUpgrade();
        void onAreaListener();
        boolean onBack();
        void onErrorDialogMainClick(LocalControlInfo ctrl, LocalControlInfo.ErrorInfo errorInfo);
        void onIDPhotoListener(@NonNull Runnable confirmCallback);
        void onIncomeListener();
        void onNextListener();
        void onVocationListener();
    }

    public interface View extends BaseView<Presenter> {
        String getAddressDetail();
        void hideAddressArea();
        void hideAddressDetail();
        void hideBottomBrand();
        void hideIDPhoto();
        void hideIncome();
        void hideVocation();
        void initListener();
        void setAddressDetail(String addressDetail);
        void setBottomBrand(String bootBrand);
        void setIncome(String income);
        void setName(String name);
        void setNextBtn(String nextBtn);
        void setPageReadOnly();
        void setPrompt(String prompt);
        void setPurpose(String purpose);
        void setTitle(String titleStr);
        void setVocation(String vocation);
        void showAddressArea(String addressArea);
        void showErrorDialog(String dialogTips, LocalControlInfo localControlInfo);
        void showIDPhoto();
        void updateArea(String area);
        void updateIDPhoto(boolean isUpLoad);
        void updateNextBtnState();
    }
}

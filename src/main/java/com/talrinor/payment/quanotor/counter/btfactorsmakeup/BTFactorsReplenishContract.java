package com.talrinor.payment.quanotor.counter.btfactorsmakeup;

import androidx.annotation.NonNull;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the BTFactorsReplenish page and its presenter call on each other.
 */
public class BTFactorsReplenishContract {

    public interface Presenter extends BasePresenter {
        void afterDefaultBackPressed();
        void onAreaListener();
        void onIDPhotoListener(@NonNull Runnable doWhenResume);
        void onNextListener();
        void onPhoneListener(@NonNull Runnable doWhenResume);
        void onVocationListener();
    }

    public interface View extends BaseView<Presenter> {
        String getAddressDetail();
        void hideAddressArea();
        void hideAddressDetail();
        void hideIDPhoto();
        void hidePhone();
        void hideVocation();
        void initListener();
        void setAddressDetail(String detail);
        void setName(String name);
        void setNextBtn(String text);
        void setPageReadOnly();
        void setPhone();
        void setRecommend(String recommend);
        void setRuleDoc(String value);
        void setTitle(String title);
        void setVocation(String value);
        void showAddressArea(String area);
        void showIDPhoto();
        void updateArea(String area);
        void updateIDPhoto(boolean isUpload);
        void updateNextBtnState();
        void updatePhone(boolean isInput);
    }
}

package com.talrinor.payment.quanotor.counter.ui.preauthorization;

import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the PreAuthorization page and its presenter call on each other.
 */
public class PreAuthorizationContract {

    public interface Presenter extends BasePresenter {
        void onNext();
    }

    public interface View extends BaseView<Presenter> {
        PayBizData.BankCardInfo getBankCardInfo();
        void hideBottomBrand();
        void hideCvv();
        void hideFreeze();
        void hideValidData();
        void initListener();
        void initTitleBar();
        void initView();
        void setBottomBrand(String str);
        void setFocus();
        void setSureButtonDisabled();
        void showCvv();
        void showFreeze(String str);
        void showValidData();
        void updateNextButtonState();
    }
}

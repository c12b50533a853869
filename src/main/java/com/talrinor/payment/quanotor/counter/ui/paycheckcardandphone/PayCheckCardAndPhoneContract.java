/*
 * Defines the view and presenter pair for a payment step that asks the user to enter a card
 * number, a phone number or both before paying. The presenter fills the view through the init
 * methods and shows errors through showErrorDialog. The view calls back pay() on confirm and
 * onControlButtonClick() from an error dialog's button.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckcardandphone;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

public interface PayCheckCardAndPhoneContract {

    interface View extends BaseView<Presenter> {

        void initTitleBar(int index, String bizShowName);
        
        void initViewData(int index, LocalPayConfig.CPActiveInfo activeInfo);

        void initView();

        String getCardNumber();

        String getPhoneNumber();

        void hideCustomKeyboard();

        void requestFocus();

        void setSureButtonEnable(boolean enable);  //设置确定按钮是否可用

        void setBottomLogo(String brandName);  // 设置底部商标区域的logo

        void showErrorDialog(int index, String message, LocalControlInfo control);

        PayCheckCardAndPhoneFragment getFragment();
    }

    interface Presenter extends BasePresenter {

        /**
         * Receives the control block that opened the error dialog together with the entry the user
         * tapped, so the presenter can act on that choice.
         */
        void onControlButtonClick(LocalControlInfo control, LocalControlInfo.ErrorInfo errorInfo);

        void pay();

    }
}

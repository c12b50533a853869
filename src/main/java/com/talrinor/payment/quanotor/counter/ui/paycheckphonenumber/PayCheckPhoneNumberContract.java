/*
 * Defines the phone-number step of payment in two halves: the view exposes the typed number and
 * its widget controls, and the presenter handles the confirm button and the buttons of the error
 * dialog.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckphonenumber;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;

public interface PayCheckPhoneNumberContract {

    interface Presenter extends BasePresenter {

        void onControlButtonClick(LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo);

        void pay();
    }

    interface View extends BaseView<Presenter> {
        String getPhoneNumber();

        void hideBottomLogo();

        void hideCustomKeyboard();

        void initTitleBar();

        void initView();

        void setBottomLogo(String bottomDesc);

        void setSureButtonEnable(boolean isEnable);

        /**
         * controlInfo may be null, and the fragment then has only the message to show.
         */
        void showErrorDialog(String message, LocalControlInfo controlInfo);
    }
}

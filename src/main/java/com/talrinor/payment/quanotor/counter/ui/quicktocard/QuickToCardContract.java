/*
 * Contract pairing the presenter and view of a screen that shows a message while payment
 * continues. The view shows error dialogs. The presenter handles back presses, dialog button
 * clicks, and finishing or abandoning the payment.
 */
package com.talrinor.payment.quanotor.counter.ui.quicktocard;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;

public class QuickToCardContract {
    interface Presenter extends BasePresenter {
        /**
         * The fragment asks this first and calls onBackPressed only when it returns true.
         */
        boolean canBack();

        void onNext();
        void finishPay(LocalPayResponse payResponse);

        @NonNull
        String getMessage();

        boolean onBackPressed();

        void abandonPay();

        boolean isRepeat();

        void onErrorDialogMainClick(LocalControlInfo control, LocalControlInfo.ErrorInfo mainBtnInfo);
    }

    interface View extends BaseView<Presenter> {

        void showErrorDialog(String message, LocalControlInfo control);
    }
}

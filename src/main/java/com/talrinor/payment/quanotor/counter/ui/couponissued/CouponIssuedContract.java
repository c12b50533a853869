/*
 * Defines the coupon dialog's two roles: a view whose OK button label can change, and a presenter
 * that handles back presses and OK clicks.
 */
package com.talrinor.payment.quanotor.counter.ui.couponissued;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

public interface CouponIssuedContract {

    interface View extends BaseView<Presenter>{
        void changeOKBtnTxt(String txt);
    }

    interface Presenter extends BasePresenter {
        void onBack();

        void onClickOK();
    }

}

/*
 * Declares the view and presenter for a screen that asks for a birthday before paying. The
 * presenter drives the view's title bar, input, button animation, tip text and finish callback,
 * and the view returns the entered birthday.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckbirthday;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;

public interface PayCheckBirthdayContract {
    interface View extends BaseView<Presenter> {
        void initTitleBar();

        void initView();

        void setAnimationLoading();

        void setAnimationOk();

        void setAnimationStop();

        void setBottomUrl(String str);

        void setCircleFinishListenner(IJdPayCircleListener iJdPayCircleListener);

        void setCommonTip(String str);

        /**
         * Returns the birthday the user typed, so the presenter can read it when the sure button
         * is tapped.
         */
        String getBirthday();
    }

    interface Presenter extends BasePresenter {
        void checkBirthDayGetTdSignedData();

        boolean isNeedTdSigned();

        boolean isNewPay();

        void onSureButtonClickListener();
    }
}

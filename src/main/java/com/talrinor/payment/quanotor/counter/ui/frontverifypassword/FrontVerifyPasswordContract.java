/*
 * Declares the view and presenter pair for the front password verification screen. The view covers
 * keyboard, password entry, loading and error display. The presenter handles verification,
 * forgotten passwords, abandoning or finishing payment, and the buttons of error controls.
 */
package com.talrinor.payment.quanotor.counter.ui.frontverifypassword;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;

public interface FrontVerifyPasswordContract {
    interface View extends BaseView<FrontVerifyPasswordContract.Presenter> {
        void clickBlankSpaceHideKeyboard();

        void clearPwd();

        String getMobilePwd();

        void hideKeyboard();

        void initView();

        void loadingCloseOrAnimationStop();

        void loadingShowOrAnimationStart();

        void payLoadingOk(LocalPayResponse localPayResponse);

        void setCommonTipView(String tipText);

        void setScreenHeight(float screenHeight);

        void setTitle();

        /**
         * The control info passed here has the same type that the presenter's onControlButtonClick
         * receives, along with one of its error infos.
         */
        void showErrorDialog(String message, LocalControlInfo localControlInfo);

        void showMobilePwd();
    }

    interface Presenter extends BasePresenter {
        void abandonPay();

        void finishPay(LocalPayResponse localPayResponse);

        void forgetMobilePwd();

        boolean isOneKeySet();

        void onControlButtonClick(LocalControlInfo localControlInfo, LocalControlInfo.ErrorInfo errorInfo);

        void onCreate();

        void verifyAction();
    }
}

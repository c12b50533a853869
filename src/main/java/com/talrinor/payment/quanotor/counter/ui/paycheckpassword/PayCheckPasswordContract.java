/*
 * Defines how the password-check pay screen's presenter and view talk to each other. The presenter
 * handles lifecycle, starting the pay with or without a TD string, forgotten passwords, control
 * buttons and the finish. The view exposes the typed mobile password, PC password and CVV2, and
 * takes text, images, button state, error dialogs, and loading or animation changes back from the
 * presenter.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckpassword;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;

public interface PayCheckPasswordContract {
    interface Presenter extends BasePresenter {

        /**
         * Two ways to start paying, one that sends a TD string and one that does not.
         */
        void payWithTDString();

        void payWithoutTDString();

        void onCreate();

        void onDestroy();

        void payAction();

        void onForgetPwd(String action);

        /**
         * Lets callers check the outcome before calling finishPay.
         */
        boolean isPaySuccess();

        void finishPay();

        boolean useShortPassword();

        void onPasswordInput(); //调起键盘

        void onControlButtonClick(LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo);
    }

    interface View extends BaseView<Presenter> {

        String getMobilePwd();

        String getPcPwd();

        String getCVV2();

        void setCommonTipView(String tip);

        void setTitle(String title);

        void setBottomDesc(String jdPayBottomDesc);

        void setShading(String shadingPic);

        void setAnimationOk();

        void hideBottomLogo();

        /**
         * Each of these three takes isUseFullView, which selects between the loading view and the
         * animation for the start, success and stop of a pay.
         */
        void loadingShowOrAnimationStart(boolean isUseFullView);

        void loadingOkOrAnimationOk(boolean isUseFullView,LocalPayResponse data);

        void loadingCloseOrAnimationStop(boolean isUseFullView);

        void showErrorDialog(String message, LocalControlInfo controlInfo);

        void initView();

        void clearPwd();

        void showCvv();

        void initBury(CPPayInfo baseBury);

        /**
         * panEncrypt may be null.
         */
        void showMobilePwd(boolean actionType, @Nullable String panEncrypt);

        void showPcPwd(@Nullable String panEncrypt);

        /**
         * Registers the listener that receives circle-animation callbacks.
         */
        void setCircleFinishListener(IJdPayCircleListener circleFinishListener);

        void resetView();

        String getResourceString(int resId);

        void showSureButton(String desc);

        void setSureButtonEnable(boolean b);

        void setSureButtonClick();

        void clickBlankSpaceHideKeyboard();

        void requestFocus();
    }
}

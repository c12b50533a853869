/*
 * Declares the contract between the SMS payment screen's presenter and its view. The presenter
 * side takes user events such as confirm, resend, back, input and error-dialog clicks, plus
 * lifecycle calls, and builds request data from a pay parameter. The view side exposes widgets,
 * texts, keyboard, countdown and loading animation for the presenter to drive. View is typed by
 * Presenter through BaseView, which ties each view to this kind of presenter.
 */
package com.talrinor.payment.quanotor.counter.ui.sms;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;

public interface PaySMSContract {

    public interface Presenter extends BasePresenter {
        /**
         * fillParamAndGetBizData and fillReSmsParamAndGetBizData share a signature: each takes a
         * pay parameter and returns business data.
         */
        PayBizData fillParamAndGetBizData(CPPayParam payParam);

        PayBizData fillReSmsParamAndGetBizData(CPPayParam payParam);

        void getTDSignRiskCodeSuccess(String riskCode);

        boolean isUseFullView();

        void onAbandonPayDialogCancelListenerClick();

        void onBack();

        void onCreate();

        void onDestroy();

        void onErrorDialogMainClick(LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo);

        void onInput();

        void onNotReceiveSmsCodeListenerClick();

        void onReSendSmsListenerClick();

        void onSureButtonListenerClick();
    }

    /**
     * Its methods are commands and queries the presenter calls; only getCheckCode, getPageHeight,
     * getStringResources, hasKeyBoard and abandonPayDialog return a value.
     */
    public interface View extends BaseView<Presenter> {
        void clearSMSInput();

        String getCheckCode();

        int getPageHeight();

        String getStringResources(int resId);

        boolean hasKeyBoard();

        void hideBottomLogo();

        void hideCustomKeyboard();

        void hideNotReceiveSmsCode();

        void hideOrderPayDesc();

        void hideShouldPay();

        /**
         * Unlike the hide methods around it, this returns a boolean to the presenter.
         */
        boolean abandonPayDialog();

        void hideSureImage();

        void initCommonTips(String tips);

        void initListener();

        void initSMSInput();

        void initSMSWidget();

        void initView(boolean useFullView);

        void setBottomLogo(String logo);

        /**
         * Written as android.view.View.OnClickListener because the nested View interface hides the
         * Android View type inside this contract.
         */
        void setCheckSMSCodeOnClickListener(android.view.View.OnClickListener onClickListener);

        void setCircleFinishListener(IJdPayCircleListener circleListener);

        void setFenQi(String fenQi);

        void setInputBoxHint(String hint);

        void setPayAccount(String account);

        void setPayAccountPosition();

        void setPayAccountSize(float size);

        void setPayTargetDesc(String desc);

        void setPayTargetDescPosition();

        void setShading(String shading);

        void setShouldPay(String shouldPay);

        void setShouldPayDesc(String desc);

        void setSureButtonDisabled();

        void setSureButtonEnabled();

        void setSureButtonText(String text);

        void setTitle(String title);

        void showErrorDialog(String message, LocalControlInfo controlInfo);

        void startAnimationOk();

        void startCheckSMSCode();

        void startCountDown();

        void startLoadingAnimation();

        void stopLoadingAnimation();

        void waitingForCloseLoadingDialog();
    }
}
